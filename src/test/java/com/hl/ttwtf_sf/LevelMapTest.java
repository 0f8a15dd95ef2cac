package com.hl.ttwtf_sf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.Face.FaceBase;
import com.hl.Face.FaceChooseLv;
import com.hl.Face.FaceManager;

import org.junit.Test;

/** The level map (screen 5), its LvInfo popup and sweep, and the input routing they rest on. */
public class LevelMapTest extends GameTestBase {
	/** The level map of MaxLv, then its newest level's info popup. */
	private void toLevelInfo() {
		toLevelMap();
		okUntil("the level info", () -> mc.twosLv.show);
		assertEquals(Data.MaxLv, GameData.curLv);
	}

	/** Right past a page's last level turns the page, left past its first level turns back. */
	@Test
	public void browsePagesAndPickLevel() {
		Data.MaxLv = 15;
		toLevelMap();
		FaceChooseLv map = mc.Face.ChooseLv;
		assertEquals("level 15 preselected", 6, map.Option);
		pressUntil(RIGHT, "level 16", () -> map.Option == 7);
		keys(RIGHT, RIGHT, RIGHT, RIGHT);
		assertEquals("level 20", 11, map.Option);
		key(RIGHT);
		waitFor("page 3 (levels 21-30)", 10000, () -> map.Option == 2);
		okUntil("a reaction to level 21", () -> mc.twosTips.show || mc.twosLv.show);
		assertFalse("level 21 is above MaxLv", mc.twosLv.show);
		assertEquals("当前关卡还未解锁", mc.twosTips.infoText);
		assertEquals(1, GameData.curLv);

		key(BACK);
		assertFalse(mc.twosTips.show);
		key(LEFT);
		okUntil("a reaction to level 11", () -> mc.twosTips.show || mc.twosLv.show);
		assertTrue("page 2 shows level 11 first", mc.twosLv.show);
		assertEquals(11, GameData.curLv);
		assertEquals(FaceManager.Face_ChooseLv, FaceManager.CanvasIndex);
	}

	/** A 3-star level swept with a ticket pays 50+curLv*10 stones, maybe a ticket back. */
	@Test
	public void sweepThreeStarLevel() {
		Data.MaxLv = 3;
		Data.starLv[2] = 3;
		Data.setSaoDqNum(2);
		toLevelInfo();
		int stones = Data.getStone();
		keys(RIGHT, OK);
		waitFor("the sweep tips", 2000, () -> mc.twosTips.show);
		int bonus = Data.getSaoDqNum() - 1;
		assertTrue("one ticket spent, at most one won: " + bonus, bonus == 0 || bonus == 1);
		assertEquals(stones + 80, Data.getStone());
		String text = "恭喜获得扫荡奖励：紫晶80";
		assertEquals(bonus == 0 ? text : text + "；扫荡券X1", mc.twosTips.infoText);
		waitFor("the reward tips to close itself", 5000, () -> !mc.twosTips.show);
		assertTrue(mc.twosLv.show);
	}

	/** Under 3 stars, then without tickets, the sweep is refused and nothing is spent. */
	@Test
	public void sweepRefusals() {
		Data.MaxLv = 3;
		Data.starLv[2] = 2;
		Data.setSaoDqNum(1);
		toLevelInfo();
		int stones = Data.getStone();
		keys(RIGHT, OK);
		assertTrue(mc.twosTips.show);
		assertEquals("关卡评价三星才能进行扫荡，您当前关卡评价为2星", mc.twosTips.infoText);
		assertEquals(1, Data.getSaoDqNum());

		key(BACK);
		assertFalse(mc.twosTips.show);
		assertTrue("back closes only the topmost popup", mc.twosLv.show);
		Data.starLv[2] = 3;
		Data.setSaoDqNum(-1);
		key(OK);
		assertTrue(mc.twosTips.show);
		assertTrue(mc.twosTips.infoText, mc.twosTips.infoText.startsWith("您当前扫荡券不足，无法进行扫荡！"));
		key(OK);
		assertTrue("tips 5 confirm offers a box or the lucky draw", mc.twosBox.show || mc.twosLuck.show);
		assertEquals(stones, Data.getStone());
		assertEquals(0, Data.getSaoDqNum());
	}

	/** Touch rule (FaceBase): press on one button and release on another fires neither. */
	@Test
	public void touchFiresOnlyWhenReleasedOnThePressedButton() {
		toLevelInfo();
		touch(MotionEvent.ACTION_DOWN, 500, 512);
		touch(MotionEvent.ACTION_UP, 780, 512);
		pump(300);
		assertTrue(mc.twosLv.show);
		assertFalse("sweep did not fire", mc.twosTips.show);
		assertEquals("start did not fire", FaceManager.Face_ChooseLv, FaceManager.CanvasIndex);

		tap(780, 512);
		assertTrue("sweep fired", mc.twosTips.show);
		assertEquals("关卡评价三星才能进行扫荡，您当前关卡评价为0星", mc.twosTips.infoText);
	}

	/** Key routing (MID): with the lobby's popup shown, keys act on the popup, not the lobby. */
	@Test
	public void keysReachThePopupBeforeTheScreen() {
		reach(FaceManager.Face_Menu, false);
		closeEntryPopup();
		key(OK);
		reach(FaceManager.Face_DIALOG, false);
		waitFor("the lobby popup", 5000, this::overlayShown);
		frames(2);
		FaceBase popup = mc.twosLuck.show ? mc.twosLuck : mc.twosSign.show ? mc.twosSign : mc.twosBox;
		assertTrue(mc.twosLuck.show || mc.twosSign.show || mc.twosBox.show);
		int before = popup.Option;
		key(RIGHT);
		assertNotEquals("the popup took the key", before, popup.Option);
		assertEquals("the lobby kept choose-level", 1, mc.Face.Dialog.Option);

		key(BACK);
		pump(300);
		assertFalse(overlayShown());
		assertEquals("back closed the popup, not the lobby", FaceManager.Face_DIALOG, FaceManager.CanvasIndex);
		key(RIGHT);
		assertEquals("now the lobby takes the key", 2, mc.Face.Dialog.Option);
	}
}
