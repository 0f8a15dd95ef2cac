package com.hl.ttwtf_sf;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.hl.CommData.Data;
import com.hl.Face.FaceManager;
import com.hl.Util.MathUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The lobby (Dialog, screen 13) and its sign-in, box, luck, shop and mode buttons. */
public class LobbyTest extends GameTestBase {
	private static final String SIGNED = "今日已经签到，请明日再来！";

	/** Moves the lobby hand with keys from its preselected row (choose level) and presses OK. */
	private void lobbyButton(int... moves) {
		keys(moves);
		key(KEYCODE_DPAD_CENTER);
	}

	/** Confirms the shown pay window for id: the purchase pauses the game, the stand-in refuses, and the game resumes. */
	private void refusePay(int id) {
		assertTrue("pay window", mc.twosWindow.show);
		assertEquals(id, mc.twosWindow.id);
		mid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KEYCODE_DPAD_CENTER));
		mid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KEYCODE_DPAD_CENTER));
		assertFalse("the purchase pauses the game", Data.gameRun);
		waitFor("the refusal", 5000, () -> Data.gameRun);
		assertFalse(mc.twosWindow.show);
	}

	/** The lobby ignores OK while its clouds move, shows its popup, and back returns to the menu; each change saves the record. */
	@Test
	public void lobbyOpensAndReturnsToMenu() {
		toMenu();
		Data.setStone(777);
		key(KEYCODE_DPAD_CENTER);
		waitFor("the lobby", 10000, () -> FaceManager.CanvasIndex == FaceManager.Face_DIALOG);
		assertEquals("saved on the change", String.valueOf(Data.getStone()), savedSlot(5));
		key(KEYCODE_DPAD_CENTER);
		waitFor("the lobby popup", 5000, this::overlayShown);
		assertEquals("OK while the clouds move does nothing", FaceManager.Face_DIALOG, FaceManager.CanvasIndex);
		// the frame thread flags the popup shown before its LoadFace ends (the sign-in first of
		// all), so a back key before that is undone and the next back would leave the lobby
		frames(2);
		closeOverlays();
		Data.MaxLv = 4;
		key(KEYCODE_BACK);
		waitFor("the menu", 10000, () -> FaceManager.CanvasIndex == FaceManager.Face_Menu);
		assertEquals("4", savedSlot(6));
	}

	/** The free sign-in gives 500 stones and today's date once; a second try is refused. */
	@Test
	public void freeSignInOncePerDay() {
		toLobby();
		int stones = Data.getStone();
		lobbyButton(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN);
		assertTrue(mc.twosSign.show);
		keys(KEYCODE_DPAD_LEFT, KEYCODE_DPAD_CENTER);
		assertEquals(stones + 500, Data.getStone());
		assertEquals(MathUtils.getCurrentDate(), Data.SignInDate);
		assertTrue(mc.twosTips.show);
		waitFor("the reward tips to close", 5000, () -> !mc.twosTips.show);
		key(KEYCODE_DPAD_CENTER);
		assertTrue(mc.twosTips.show);
		assertEquals(SIGNED, mc.twosTips.infoText);
		assertEquals(stones + 500, Data.getStone());
	}

	/** The VIP sign-in opens pay window 14; refused, the game resumes and nothing is credited. */
	@Test
	public void vipSignInRefused() {
		toLobby();
		int stones = Data.getStone();
		lobbyButton(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN);
		key(KEYCODE_DPAD_CENTER);
		refusePay(14);
		assertEquals(0, Data.SignInVipTime);
		assertEquals(stones, Data.getStone());
		assertEquals(0, Data.getSaoDqNum());
		assertTrue("the sign-in stays open", mc.twosSign.show);
	}

	/** Paid, the VIP sign-in gives 8000 stones and 4 tickets and saves; with the free one also taken, the popup closes itself. */
	@Test
	@Config(shadows = PayingPayment.class, instrumentedPackages = "com.xmxgame.pay")
	public void vipSignInPaid() {
		toLobby();
		int stones = Data.getStone();
		lobbyButton(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN);
		keys(KEYCODE_DPAD_LEFT, KEYCODE_DPAD_CENTER);
		waitFor("the reward tips to close", 5000, () -> !mc.twosTips.show);
		keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		assertEquals(14, mc.twosWindow.id);
		key(KEYCODE_DPAD_CENTER);
		waitFor("the VIP reward", 5000, () -> Data.SignInVipTime == 1);
		assertEquals(stones + 500 + 8000, Data.getStone());
		assertEquals(4, Data.getSaoDqNum());
		assertEquals("1", savedSlot(4));
		assertEquals(MathUtils.getCurrentDate(), savedSlot(2));
		waitFor("the sign-in to close itself", 5000, () -> !mc.twosSign.show);
	}

	/** A stored box opens free (500-1000 stones, one box fewer); with none left the purchase (id 15) is offered and refused. */
	@Test
	public void commonBoxFreeThenOffered() {
		toLobby();
		Data.boxNum = 1;
		int stones = Data.getStone();
		lobbyButton(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_LEFT);
		assertTrue(mc.twosBox.show);
		keys(KEYCODE_DPAD_LEFT, KEYCODE_DPAD_CENTER);
		assertEquals(0, Data.boxNum);
		int won = Data.getStone() - stones;
		assertTrue("won " + won, won >= 500 && won <= 1000);
		assertFalse(mc.twosWindow.show);
		waitFor("the reward tips to close", 5000, () -> !mc.twosTips.show);
		key(KEYCODE_DPAD_CENTER);
		refusePay(15);
		assertEquals(stones + won, Data.getStone());
		assertEquals(0, Data.boxNum);
	}

	/** The mysterious box (preselected) opens pay window 16; refused, nothing is credited. */
	@Test
	public void mysteriousBoxRefused() {
		toLobby();
		int stones = Data.getStone();
		lobbyButton(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_LEFT);
		key(KEYCODE_DPAD_CENTER);
		refusePay(16);
		assertEquals(stones, Data.getStone());
		assertEquals(0, Data.getSaoDqNum());
		assertTrue(mc.twosBox.show);
	}

	/** The day's first spin is free, ignores OK while turning and lands on the TV voucher (saved); the next spin offers pay 17, refused. */
	@Test
	public void luckyDrawFreeThenPaid() {
		toLobby();
		lobbyButton(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT);
		assertTrue(mc.twosLuck.show);
		keys(KEYCODE_DPAD_CENTER, KEYCODE_DPAD_CENTER);
		assertFalse("OK while spinning does nothing", mc.twosWindow.show);
		assertEquals(0, Data.openLuckyBoxTimes);
		// the frame thread counts the spin, shows the effect, then saves
		waitFor("the wheel to stop and the reward to be saved", 15000,
				() -> mc.twosEffect.show && "1".equals(savedSlot(75)));
		assertEquals(1, Data.openLuckyBoxTimes);
		assertEquals(1, Data.TvExchangeNum);
		assertEquals("1", savedSlot(9));
		waitFor("the effect to close", 5000, () -> !mc.twosEffect.show);
		key(KEYCODE_DPAD_CENTER);
		refusePay(17);
		assertEquals(1, Data.openLuckyBoxTimes);
		assertEquals(1, Data.TvExchangeNum);
	}

	/** The shop (screen 10) offers stones through pay windows 18-23; refused, the stones stay; back returns to the lobby. */
	@Test
	public void shopPurchaseRefused() {
		toLobby();
		int stones = Data.getStone();
		lobbyButton(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT);
		waitFor("the shop", 10000, () -> FaceManager.CanvasIndex == FaceManager.Face_Pays);
		key(KEYCODE_DPAD_CENTER);
		refusePay(18);
		tap(843, 488);
		refusePay(23);
		assertEquals(stones, Data.getStone());
		assertEquals(0, Data.getSaoDqNum());
		assertEquals(FaceManager.Face_Pays, FaceManager.CanvasIndex);
		key(KEYCODE_BACK);
		waitFor("the lobby", 10000, () -> FaceManager.CanvasIndex == FaceManager.Face_DIALOG);
	}

	/** A locked mode offers its unlock (pay 27); refused, it stays locked. */
	@Test
	public void modeUnlockRefused() {
		toLobby();
		lobbyButton(KEYCODE_DPAD_RIGHT);
		refusePay(27);
		assertEquals(0, Data.modelData[0]);
		assertFalse(mc.twosTips.show);
	}

	/** Paid, the same button unlocks endless mode (saved), and then opens its rules (tips id 6). */
	@Test
	@Config(shadows = PayingPayment.class, instrumentedPackages = "com.xmxgame.pay")
	public void modeUnlockPaid() {
		toLobby();
		lobbyButton(KEYCODE_DPAD_RIGHT);
		assertEquals(27, mc.twosWindow.id);
		key(KEYCODE_DPAD_CENTER);
		waitFor("the unlock", 5000, () -> Data.modelData[0] == 1);
		assertTrue(Data.gameRun);
		assertEquals("1", savedSlot(71));
		closeOverlays();
		key(KEYCODE_DPAD_CENTER);
		assertFalse(mc.twosWindow.show);
		assertTrue(mc.twosTips.show);
		assertEquals("无尽模式", mc.twosTips.titleText);
	}
}
