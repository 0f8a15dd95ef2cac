/*
 * Wraps a TV payment SDK behind a lazily created singleton: init registers the app with TVPayment,
 * and pay builds a one-item PayInfo, starts the order and routes the SDK's status callback to
 * GameData. The item id and extra value of the latest pay call live in static fields that the
 * callback reads only when it fires, so GameData receives the values of the most recent pay call
 * rather than values captured per order.
 */
package com.hl.CommData;

import android.content.Context;

import com.xmxgame.pay.PayInfo;
import com.xmxgame.pay.TVPayment;

import org.json.JSONException;
import org.json.JSONObject;

public class SfPort {
    
    private static SfPort instance;
    private static int id = 0;
    private static int payExtra = 0;

	
	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static SfPort getInstance(){
		if (instance == null) {
			instance = new SfPort();
		}
		return instance;
	}
	
	
	public void init(Context context) {
        TVPayment.init(context, "YOUR_APP_ID" , "YOUR_APP_KEY");
	}
	
	/**
	 * Stores _id and _ets into the static fields before the order starts, because the callback
	 * below reads those fields rather than the parameters.
	 */
	public void pay(int _id, int _ets, String _name,int _price) {
        PayInfo info = new PayInfo();
        JSONObject object = new JSONObject();
        id = _id;
        payExtra = _ets;
        try {
            // The custom data names the item as "id" followed by the number, so _id 3 becomes
            // "id3"; a JSONException here is only printed and the order still goes ahead.
            object.put("name", "id" + _id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        info.setCustomData(object);
        info.setName(_name);
        info.setQuantity(1);
        info.setPrice(_price);
        info.setExtras("收款信息：沙发管家","QQ群：123456789","电话：021-12345678");
        TVPayment.create(info, new TVPayment.Callback() {
            @Override
            public void onStatusChanged(int status, PayInfo info) {
                // The statuses logged as cancelled, failed and creation failed all call cancelFun,
                // and only the one logged as success calls successPay with the stored extra. Order
                // creation is only logged, and any other status is ignored.
                switch (status) {
                    case -1:
                        System.out.println("订单取消: 订单号 " + info.getCallbackOrderID());
                        GameData.cancelFun(SfPort.id);
                        break;
                    case 11:
                        System.out.println("支付成功 订单号" + info.getCallbackOrderID());
                        GameData.successPay(SfPort.id,payExtra);
                        break;
                    case 12:
                        System.out.println("支付失败 订单号 " + info.getCallbackOrderID());
                        GameData.cancelFun(SfPort.id);
                        break;
                    case 1:
                        System.out.println("订单创建成功 " + info.getCallbackOrderID());
                        break;
                    case 2:
                        System.out.println("订单创建失败");
                        GameData.cancelFun(SfPort.id);
                        break;
                }
            }
        });
	}
	
}
