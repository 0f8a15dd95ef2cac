package com.hl.ttwtf_sf;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.CommData.Global;
import com.hl.Face.FaceGame;
import com.hl.Face.FaceManager;
import com.hl.Tooltip.FaceTwosStory;
import com.hl.Util.TOOL;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts MID as the program does, with the game's own frame thread on the wall clock, and drives
 * it with remote keys and touches. The game keeps its progress in static fields, so each test
 * starts from the defaults of Data and GameData and an empty save.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected static final int OK = KeyEvent.KEYCODE_DPAD_CENTER;
	protected static final int UP = KeyEvent.KEYCODE_DPAD_UP;
	protected static final int DOWN = KeyEvent.KEYCODE_DPAD_DOWN;
	protected static final int LEFT = KeyEvent.KEYCODE_DPAD_LEFT;
	protected static final int RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;
	protected static final int BACK = KeyEvent.KEYCODE_BACK;
	protected ActivityController<MID> controller;
	protected MID mid;
	protected MC mc;

	@Before
	public void startGame() {
		resetProgress();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
		controller = Robolectric.buildActivity(MID.class).setup();
		mid = controller.get();
		mc = MID.mc;
	}

	/**
	 * Ends the frame thread, as ending the process would, and waits until it is gone: a retired
	 * thread still runs the rest of its pass on the shared statics before its next lockCanvas.
	 */
	@After
	public void stopGame() {
		ScreenSurfaceShadow.retire();
		waitFor("the frame thread to end", 10000, () -> !frameThreadRunning());
	}

	/** True while any thread is inside MC.run, the game's frame loop. */
	private static boolean frameThreadRunning() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement e : stack) {
				if (e.getClassName().equals(MC.class.getName()) && e.getMethodName().endsWith("run")) {
					return true;
				}
			}
		}
		return false;
	}

	/** The screen index and the defaults of Data and GameData that a new process starts with. */
	protected static void resetProgress() {
		FaceManager.CanvasIndex = -123;
		Data.gameRun = true;
		Data.canvasIndex = 0;
		Data.PlayerLoginGameTime = 0;
		Data.loginTimePerDay = "11112233";
		Data.SignInDate = "11112233";
		Data.SignInTime = 0;
		Data.SignInVipTime = 0;
		Data.setStone(-Data.getStone());
		Data.setStone(1000);
		Data.MaxLv = 1;
		Data.newGuidStep = 30;
		Data.isSound = 1;
		Data.openLuckyBoxTimes = 0;
		Data.setSaoDqNum(-Data.getSaoDqNum());
		Data.boxNum = 0;
		Data.model2Bo = 0;
		Data.model3Bo = 0;
		Data.TvExchangeNum = 0;
		Data.BuildData = new int[] { 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		Data.SkillData = new int[] { 0, 0, 0 };
		Arrays.fill(Data.starLv, 0);
		Data.modelData = new int[] { 0, 0, 0, 1 };
		Data.CloudExTimes = 0;
		GameData.curMode = 0;
		GameData.curLv = 1;
		GameData.gameResult = -1;
		GameData.gameCurGetBoxNum = 0;
		GameData.gameCurKillNpcNum = 0;
		GameData.curBuildNum = 0;
		GameData.hasGetAllCard = false;
		FaceTwosStory.getDis().show = false;
		FaceTwosStory.getDis().TaskID = -1;
	}

	/** Slot i of the record the game saved (see Data.SaveData for the order). */
	protected static String savedSlot(int i) {
		return TOOL.splitString(TOOL.readString(Data.context), "|")[i];
	}

	/** Lets ms of wall time pass while the main looper runs what was posted to it. */
	protected static void pump(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Waits until cond holds, at most ms of wall time. */
	protected static void waitFor(String what, long ms, BooleanSupplier cond) {
		long end = System.currentTimeMillis() + ms;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what + " (screen " + FaceManager.CanvasIndex + ")");
			}
			pump(20);
		}
	}

	/** Presses and releases a remote key (an Android key code), then lets two frames pass. */
	protected void key(int code) {
		mid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		mid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		pump(100);
	}

	protected void keys(int... codes) {
		for (int c : codes) {
			key(c);
		}
	}

	/** A touch at (x, y) of the 1280x720 space: down, then up at the same point. */
	protected void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		pump(100);
	}

	protected void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		mc.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x * Global.SJ_SW / 1280f, y * Global.SJ_SH / 720f, 0));
	}

	/** True while any overlay of MC (or the story) is shown. */
	protected boolean overlayShown() {
		return FaceTwosStory.getDis().show || mc.twosEffect.show || mc.twosTips.show || mc.twosWindow.show
				|| mc.twosCard.show || mc.twosBuild.show || mc.twosSign.show || mc.twosBox.show || mc.twosLuck.show
				|| mc.twosLv.show || mc.twosModel.show;
	}

	/** Lets n passes of the frame thread end (MC moves offsetY by one at the end of each). */
	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			int y = mc.offsetY;
			waitFor("a frame", 5000, () -> mc.offsetY != y);
		}
	}

	/** Presses a key until the game reacts with cond. */
	protected void pressUntil(int code, String what, BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 15000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("key " + code + " never gave " + what);
			}
			key(code);
		}
	}

	protected void okUntil(String what, BooleanSupplier cond) {
		pressUntil(OK, what, cond);
	}

	/**
	 * Waits for screen index to be current and, when popup is set, for the popup it opens by
	 * itself; the popup flags itself shown before its loading is done, so two frames pass before
	 * it is closed.
	 */
	protected void reach(int index, boolean popup) {
		waitFor("screen " + index, 15000, () -> FaceManager.CanvasIndex == index);
		if (popup) {
			closeEntryPopup();
		}
	}

	protected void closeEntryPopup() {
		waitFor("the popup", 8000, this::overlayShown);
		frames(2);
		closeOverlays();
	}

	/** Closes every shown overlay with the back key. */
	protected void closeOverlays() {
		for (int i = 0; i < 10 && overlayShown(); i++) {
			key(BACK);
			pump(300);
		}
	}

	/** Start, then the main menu with its daily popup closed. */
	protected void toMenu() {
		reach(FaceManager.Face_Menu, true);
	}

	/** The main menu, then the lobby with its popup closed; its buttons take keys once its clouds stop. */
	protected void toLobby() {
		toMenu();
		key(OK);
		reach(FaceManager.Face_DIALOG, true);
		frames(6);
	}

	/** The lobby, then the level map; OK is pressed until the lobby lets it go, then the clouds part. */
	protected void toLevelMap() {
		toLobby();
		okUntil("the lobby to leave", () -> FaceManager.CanvasIndex != FaceManager.Face_DIALOG);
		reach(FaceManager.Face_ChooseLv, false);
		frames(18);
	}

	/** The level map, then the preselected (newest) level through its info popup, until play starts. */
	protected FaceGame toGame() {
		toLevelMap();
		okUntil("the level info", () -> mc.twosLv.show);
		key(OK);
		reach(FaceManager.Face_Game, false);
		waitFor("the intro to end", 10000, () -> !mc.Face.Game.mainUI.timeStop);
		return mc.Face.Game;
	}

	/** The game screen of the running MC. */
	protected FaceGame game() {
		return mc.Face.Game;
	}
}
