/*
 * Pauses all background music when the system closes its dialogs because the Home key was pressed;
 * a null intent or any other broadcast is ignored.
 */
package com.hl.Util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HomeWatcherReceiver extends BroadcastReceiver {
	public HomeWatcherReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null || !Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
			return;
		}
		if ("homekey".equals(intent.getStringExtra("reason"))) {
			MediaUtil.getDis().pauseAll();
		}
	}
}
