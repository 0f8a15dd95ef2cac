package com.hl.ttwtf_sf;

import android.os.Handler;
import android.os.Looper;

import com.xmxgame.pay.PayInfo;
import com.xmxgame.pay.TVPayment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only: makes the payment stand-in pay. A test that needs a purchase to succeed uses
 * {@code @Config(shadows = PayingPayment.class, instrumentedPackages = "com.xmxgame.pay")}; every
 * order then answers "paid" (11) on the main thread.
 */
@Implements(TVPayment.class)
public class PayingPayment {
	@Implementation
	protected static void create(final PayInfo info, final TVPayment.Callback callback) {
		new Handler(Looper.getMainLooper()).post(() -> callback.onStatusChanged(11, info));
	}
}
