/*
 * Stand-in for the order record of the TV payment SDK com.xmxgame.pay (see TVPayment): it only
 * holds what SfPort sets and the local order id that TVPayment.create gives it.
 */
package com.xmxgame.pay;

import org.json.JSONObject;

public class PayInfo {
	String orderId;
	private JSONObject customData;
	private String name;
	private int quantity;
	private int price;
	private String[] extras;

	public void setCustomData(JSONObject customData) {
		this.customData = customData;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setExtras(String payee, String group, String phone) {
		this.extras = new String[] {payee, group, phone};
	}

	public String getCallbackOrderID() {
		return orderId;
	}
}
