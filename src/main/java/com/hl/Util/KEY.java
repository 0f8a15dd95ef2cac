package com.hl.Util;

import android.view.KeyEvent;

public class KEY {
	private KEY() {
	}

	/** D-pad to game codes (up 13, down 14, left 15, right 16, OK 10); other codes unchanged. */
	public static int keyTransform(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			return 13;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return 14;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return 15;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return 16;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			return 10;
		default:
			return keyCode;
		}
	}
}
