package com.hl.ttwtf_sf;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.hl.CommData.Data;
import com.hl.CommData.Global;
import com.hl.Face.FaceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game: Robolectric hosts MID, the game's own frame thread runs on the wall clock, and
 * the steps in -Dkeys are played in turn, e.g.
 * mvn -q test -Dtest=Launch -Dkeys=BACK,DPAD_CENTER,wait1500,BACK,DPAD_CENTER
 * A step is a KeyEvent name (DPAD_UP, DPAD_CENTER, BACK, ...), waitN (N ms), tap:X:Y (a touch at
 * X,Y in 1280x720) or dialog:POSITIVE|NEGATIVE|NEUTRAL (a button of the shown AlertDialog).
 * A shot is taken during the logo; -DstartMs (5000) is the wait after the start, -DstepMs (1000)
 * the wait after each step. After each step it prints the screen, the stones and the shown text,
 * and saves target/shots/NN-step.png.
 * The name matches none of surefire's default patterns, so a plain mvn test skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@SuppressWarnings("removal")
	@Test
	public void run() throws Exception {
		String keys = System.getProperty("keys", "");
		long stepMs = Long.getLong("stepMs", 1000);
		File dir = new File(System.getProperty("shots", "target/shots"));
		dir.mkdirs();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(java.security.Permission p) { }
			@Override public void checkPermission(java.security.Permission p, Object ctx) { }
			@Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		try {
			MID a = Robolectric.buildActivity(MID.class).setup().get();
			pump(1500);
			report(dir, 0, "logo");
			pump(Long.getLong("startMs", 5000) - 1500);
			report(dir, 1, "start");
			int n = 2;
			for (String k : keys.isEmpty() ? new String[0] : keys.split(",")) {
				k = k.trim();
				if (k.startsWith("wait")) {
					pump(Long.parseLong(k.substring(4)));
				} else {
					try {
						step(a, k);
					} catch (SecurityException e) {
						System.out.println(k + " -> the game ended its process (" + e.getMessage() + ")");
						return;
					}
					pump(stepMs);
				}
				report(dir, n++, k.replace(':', '_'));
			}
		} finally {
			ScreenSurfaceShadow.retire();
			System.setSecurityManager(old);
		}
	}

	private static void step(MID a, String k) {
		if (k.startsWith("tap:")) {
			String[] p = k.split(":");
			float x = Float.parseFloat(p[1]) * Global.SJ_SW / 1280f;
			float y = Float.parseFloat(p[2]) * Global.SJ_SH / 720f;
			long t = SystemClock.uptimeMillis();
			MID.mc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			MID.mc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		} else if (k.startsWith("dialog:")) {
			String b = k.substring(7);
			ShadowAlertDialog.getLatestAlertDialog().getButton(b.equals("POSITIVE") ? AlertDialog.BUTTON_POSITIVE
					: b.equals("NEGATIVE") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL).performClick();
		} else {
			int code = KeyEvent.keyCodeFromString("KEYCODE_" + k);
			if (code == KeyEvent.KEYCODE_UNKNOWN) {
				throw new IllegalArgumentException("unknown key " + k);
			}
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		}
	}

	/** Lets wall time pass while the main looper runs what was posted to it. */
	private static void pump(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	private static void report(File dir, int n, String name) throws Exception {
		MC mc = MID.mc;
		StringBuilder s = new StringBuilder(String.format("%02d %-14s screen=%d stones=%d", n, name,
				FaceManager.CanvasIndex, Data.getStone()));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d != null && d.isShowing()) {
			s.append(" dialog: ").append(shadowOf(d).getTitle()).append(" / ").append(shadowOf(d).getMessage());
		}
		if (mc.twosTips.show) {
			s.append(" tips: ").append(mc.twosTips.titleText).append(" / ").append(mc.twosTips.infoText);
		}
		if (mc.twosWindow.show) {
			s.append(" pay window: ").append(mc.twosWindow.titleText).append(" / ").append(mc.twosWindow.infoText);
		}
		Bitmap b = ScreenSurfaceShadow.screen;
		if (b != null) {
			File f = new File(dir, String.format("%02d-%s.png", n, name));
			try (FileOutputStream o = new FileOutputStream(f)) {
				b.compress(Bitmap.CompressFormat.PNG, 100, o);
			}
			s.append(" -> ").append(f);
		}
		System.out.println(s);
	}
}
