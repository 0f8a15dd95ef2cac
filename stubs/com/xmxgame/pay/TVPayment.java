/*
 * Stand-in for the TV payment SDK com.xmxgame.pay, a billing service that can't be had here.
 * It takes no money and asks no server: every create answers "order created" (1) and then
 * "payment failed" (12) on the main thread, so the game runs its cancel path and goes on unpaid.
 */
package com.xmxgame.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TVPayment {
	private static int orders;

	public interface Callback {
		void onStatusChanged(int status, PayInfo info);
	}

	public static void init(Context context, String appId, String appKey) {
	}

	public static void create(final PayInfo info, final Callback callback) {
		info.orderId = "local" + (++orders);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onStatusChanged(1, info);
				callback.onStatusChanged(12, info);
			}
		});
	}
}
