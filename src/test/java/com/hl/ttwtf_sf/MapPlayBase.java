package com.hl.ttwtf_sf;

import static org.junit.Assert.fail;

import android.view.KeyEvent;

import com.hl.Face.FaceGame;
import com.hl.Face.FaceManager;

import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.rules.ExternalResource;

/**
 * The way to the level map and into a level for LevelMapTest and PlayTest, without the fixed
 * waits of GameTestBase's helpers, which lose races on a busy machine: a popup may flag itself
 * shown before its loading clears and sets the flag again, and lobby and map ignore keys while
 * their clouds move.
 */
public abstract class MapPlayBase extends GameTestBase {
	protected static final int OK = KeyEvent.KEYCODE_DPAD_CENTER;
	protected static final int DOWN = KeyEvent.KEYCODE_DPAD_DOWN;
	protected static final int LEFT = KeyEvent.KEYCODE_DPAD_LEFT;
	protected static final int RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;
	protected static final int BACK = KeyEvent.KEYCODE_BACK;

	/**
	 * A new process starts with screen index -123. GameTestBase leaves the last test's index in
	 * this static; were it 6, the next start would free a game that was never loaded (an NPE that
	 * ends the frame thread).
	 */
	@Rule
	public final ExternalResource newProcessScreen = new ExternalResource() {
		@Override
		protected void before() {
			FaceManager.CanvasIndex = (byte) 0xFFFFFF85;
		}
	};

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

	/** Waits for the popup a screen opens by itself, lets it finish loading, and closes it. */
	protected void closeEntryPopup() {
		waitFor("the popup", 8000, this::overlayShown);
		frames(2);
		closeOverlays();
	}

	/** Start, the menu, then the lobby (screen 13), each with its popup closed. */
	@Override
	protected void toLobby() {
		reach(FaceManager.Face_Menu, false);
		closeEntryPopup();
		key(OK);
		reach(FaceManager.Face_DIALOG, false);
		closeEntryPopup();
	}

	/** The lobby, then the level map; OK is pressed until the lobby's clouds let it go. */
	@Override
	protected void toLevelMap() {
		toLobby();
		okUntil("the lobby to leave", () -> FaceManager.CanvasIndex != FaceManager.Face_DIALOG);
		reach(FaceManager.Face_ChooseLv, false);
	}

	/** The level map, then level MaxLv through its info popup, until the intro is over. */
	protected FaceGame play() {
		toLevelMap();
		okUntil("the level info", () -> mc.twosLv.show);
		key(OK);
		reach(FaceManager.Face_Game, false);
		waitFor("the intro to end", 10000, () -> !mc.Face.Game.mainUI.timeStop);
		return mc.Face.Game;
	}
}
