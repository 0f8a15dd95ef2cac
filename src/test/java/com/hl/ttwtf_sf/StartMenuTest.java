package com.hl.ttwtf_sf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.hl.CommData.Data;
import com.hl.CommData.Global;
import com.hl.Face.FaceManager;
import com.hl.Util.MathUtils;
import com.hl.Util.MediaUtil;
import com.hl.Util.TOOL;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Start, main menu and the saved record that the start loads. */
public class StartMenuTest extends GameTestBase {
	private static final String OLD_DAY = "20200101";

	/** Saves record (unless null), then starts a new MID as a new process would and waits until the record is loaded. */
	private void startWith(String record) {
		if (record != null) {
			TOOL.SaveStr(record, Data.context);
		}
		resetProgress();
		controller = Robolectric.buildActivity(MID.class).setup();
		mid = controller.get();
		mc = MID.mc;
		waitFor("the logo", 5000, () -> FaceManager.CanvasIndex == FaceManager.Face_Logo);
	}

	private static void waitForMenu() {
		waitFor("the menu", 10000, () -> FaceManager.CanvasIndex == FaceManager.Face_Menu);
	}

	/** The record the game writes for the given day, stones, VIP sign-ins and lucky draws (other fields at their defaults). */
	private static String record(String day, int stones, int maxLv, int vip, int luck) {
		resetProgress();
		Data.loginTimePerDay = day;
		Data.setStone(stones - Data.getStone());
		Data.MaxLv = maxLv;
		Data.SignInVipTime = vip;
		Data.openLuckyBoxTimes = luck;
		String s = Data.SaveData();
		resetProgress();
		return s;
	}

	/** Whether the menu music (MediaUtil track 0) is playing. */
	private static boolean menuMusicPlaying() throws Exception {
		Field f = MediaUtil.class.getDeclaredField("players");
		f.setAccessible(true);
		MediaPlayer p = ((MediaPlayer[]) f.get(MediaUtil.getDis()))[0];
		assertNotNull("menu music prepared", p);
		return p.isPlaying();
	}

	/** Runs r with System.exit blocked and returns whether it tried to end the process. */
	@SuppressWarnings("removal")
	private static boolean triesToExit(Runnable r) {
		SecurityManager old = System.getSecurityManager();
		boolean[] exit = { false };
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(java.security.Permission p) { }
			@Override public void checkPermission(java.security.Permission p, Object ctx) { }
			@Override public void checkExit(int status) {
				exit[0] = true;
				throw new SecurityException("exit " + status);
			}
		});
		try {
			r.run();
		} catch (SecurityException e) {
			// the blocked System.exit
		} finally {
			System.setSecurityManager(old);
		}
		return exit[0];
	}

	/** The start shows the logo, then the menu; the saved progress is loaded, written back with today's date, and the version is set from the package. */
	@Test
	public void startLoadsProgressAndReachesMenu() throws Exception {
		stopGame();
		Global.VERSION = null;
		startWith(record(OLD_DAY, 4321, 7, 0, 0));
		assertEquals(4321, Data.getStone());
		assertEquals(7, Data.MaxLv);
		waitForMenu();
		assertEquals("written back with the new day", MathUtils.getCurrentDate(), savedSlot(1));
		assertEquals("4321", savedSlot(5));
		assertEquals("7", savedSlot(6));
		String version = mid.getPackageManager().getPackageInfo(mid.getPackageName(), 0).versionName;
		assertEquals("版本:" + version, Global.VERSION);
		waitFor("menu music", 3000, () -> {
			try {
				return menuMusicPlaying();
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
	}

	/** The menu's sound button turns the sound and the menu music off, and on again. */
	@Test
	public void soundButtonTogglesSound() throws Exception {
		toMenu();
		assertTrue(menuMusicPlaying());
		keys(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(0, Data.isSound);
		assertFalse(menuMusicPlaying());
		tap(169, 657);
		assertEquals(1, Data.isSound);
		assertTrue(menuMusicPlaying());
	}

	/** Help opens over the menu, keeps the menu frozen and closes with OK, or with back when opened by touch. */
	@Test
	public void helpOpensAndCloses() {
		toMenu();
		keys(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(mc.Face.Menu.showHelp);
		keys(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP);
		assertTrue("arrows leave help open", mc.Face.Menu.showHelp);
		assertEquals("the menu is frozen", 2, mc.Face.Menu.Option);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(mc.Face.Menu.showHelp);
		assertEquals(FaceManager.Face_Menu, FaceManager.CanvasIndex);
		tap(274, 657);
		assertTrue(mc.Face.Menu.showHelp);
		key(KeyEvent.KEYCODE_BACK);
		assertFalse(mc.Face.Menu.showHelp);
		assertEquals(FaceManager.Face_Menu, FaceManager.CanvasIndex);
	}

	/** The menu's quit button asks first (tips id 2, closable) and its confirm ends the process. */
	@Test
	public void quitButtonConfirmsThenExits() {
		toMenu();
		keys(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(mc.twosTips.show);
		assertTrue(mc.twosTips.infoText.startsWith("是否决定退出游戏？"));
		tap(940, 156);
		assertFalse("the close button keeps the game", mc.twosTips.show);
		tap(64, 657);
		assertTrue(mc.twosTips.show);
		assertTrue(triesToExit(() -> key(KeyEvent.KEYCODE_DPAD_CENTER)));
		assertFalse(Data.gameRun);
	}

	/** Back on the menu opens the exit dialog; "继续游戏" keeps the game, "残忍退出" ends the process. */
	@Test
	public void backKeyExitDialogExits() {
		toMenu();
		key(KeyEvent.KEYCODE_BACK);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals("是否决定退出游戏？", shadowOf(d).getMessage());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		pump(200);
		assertFalse(d.isShowing());
		assertTrue(Data.gameRun);
		key(KeyEvent.KEYCODE_BACK);
		AlertDialog d2 = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(triesToExit(() -> {
			d2.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
			pump(200);
		}));
	}

	/** Data: a record the game saves on a screen change is read back when a new MID starts (stones, level, sound). */
	@Test
	public void savedProgressSurvivesRestart() {
		toMenu();
		Data.setStone(2345 - Data.getStone());
		Data.MaxLv = 9;
		keys(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(0, Data.isSound);
		tap(1150, 590);
		waitFor("the lobby", 10000, () -> FaceManager.CanvasIndex == FaceManager.Face_DIALOG);
		stopGame();
		startWith(null);
		assertEquals(2345, Data.getStone());
		assertEquals(9, Data.MaxLv);
		assertEquals(0, Data.isSound);
	}

	/** Data: a short or damaged record still starts to the menu, loading what it holds and keeping the defaults for the rest. */
	@Test
	public void shortOrDamagedRecordIsTolerated() {
		stopGame();
		Data.TvExchangeNum = 3;
		Data.CloudExTimes = 4;
		String full = Data.SaveData();
		// without the last slot (CloudExTimes) and the closing separator: 76 slots
		startWith(full.substring(0, full.lastIndexOf('|', full.length() - 2)));
		assertEquals(3, Data.TvExchangeNum);
		assertEquals(0, Data.CloudExTimes);
		waitForMenu();

		stopGame();
		// seven slots, the fourth (SignInTime) damaged
		startWith("5|" + OLD_DAY + "|" + OLD_DAY + "|x|0|2500|3");
		assertEquals(5, Data.PlayerLoginGameTime);
		assertEquals(0, Data.SignInTime);
		assertEquals("slots after the damaged one still load", 2500, Data.getStone());
		assertEquals(3, Data.MaxLv);
		assertEquals(30, Data.newGuidStep);
		assertEquals(1, Data.isSound);
		assertArrayEquals(new int[] { 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, Data.BuildData);
		assertArrayEquals(new int[] { 0, 0, 0, 1 }, Data.modelData);
		assertEquals(MathUtils.getCurrentDate(), Data.loginTimePerDay);
		waitForMenu();
	}

	/** Data: a record from an earlier day resets the VIP sign-in and the lucky draws at start; one from today keeps them. */
	@Test
	public void dailyResetOnlyOnNewDay() {
		stopGame();
		startWith(record(OLD_DAY, 1000, 1, 1, 2));
		assertEquals(0, Data.SignInVipTime);
		assertEquals(0, Data.openLuckyBoxTimes);
		assertEquals(MathUtils.getCurrentDate(), Data.loginTimePerDay);

		stopGame();
		startWith(record(MathUtils.getCurrentDate(), 1000, 1, 1, 2));
		assertEquals(1, Data.SignInVipTime);
		assertEquals(2, Data.openLuckyBoxTimes);
	}
}
