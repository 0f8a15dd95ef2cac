package com.hl.ttwtf_sf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.Face.FaceGame;
import com.hl.Face.FaceManager;
import com.hl.GameMain.GameMainUi;
import com.hl.GameNpc.GameBasicNpc;
import com.hl.GamePBullet.GameBasicPBullet;
import com.hl.GameReward.GameRewardBase;

import java.lang.reflect.Field;
import java.util.IdentityHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The end of a level: story level 1 played to a win with towers, the pickups monsters drop, the
 * castle falling, and the win and lose screens with their cards.
 */
public class EndTest extends GameTestBase {
	/** Map columns for the towers: each tap builds a 2x2 tower that drops onto the monsters' ground path. */
	private static final int[] TOWER_COLUMNS = { 5, 9, 13, 17, 21 };
	/** Where a stone pickup flies to: the stone counter on the top bar. */
	private static final int BAR_X = 362, BAR_Y = 36;

	private boolean monstersWalked;
	private boolean towersShot;
	private final Map<GameBasicNpc, Integer> npcStartX = new IdentityHashMap<>();
	/** Every pickup seen: {id, num, first distance to the bar, last distance to the bar}. */
	private final Map<GameRewardBase, int[]> pickups = new IdentityHashMap<>();

	/** Level MaxLv started with stones to spare, then five towers (slot 1, 400 each) built by map taps and OK. */
	private int startLevelWithTowers() {
		Data.setStone(30000);
		toGame();
		int before = Data.getStone();
		for (int col : TOWER_COLUMNS) {
			tap(col * 40 + 20, 565);
			waitFor("the build panel", 3000, () -> mc.twosBuild.show);
			key(OK);
			waitFor("the build panel to close", 3000, () -> !mc.twosBuild.show);
		}
		assertEquals("five towers at 400 stones each", before - TOWER_COLUMNS.length * 400, Data.getStone());
		assertEquals(TOWER_COLUMNS.length, GameData.curBuildNum);
		return Data.getStone();
	}

	/** Lets the level run, watching monsters, bullets and pickups, until cond holds. */
	private void play(String what, long ms, java.util.function.BooleanSupplier cond) {
		waitFor(what, ms, () -> {
			watch();
			return cond.getAsBoolean();
		});
	}

	private void watch() {
		FaceGame g = game();
		if (g == null || g.npcM.npc == null || g.rewardM.reward == null || g.pBulletM.bullet == null) {
			return;
		}
		for (GameBasicNpc n : g.npcM.npc.clone()) {
			if (n != null) {
				Integer x0 = npcStartX.putIfAbsent(n, n.x);
				monstersWalked |= x0 != null && n.x - x0 >= 100;
			}
		}
		for (GameBasicPBullet b : g.pBulletM.bullet.clone()) {
			towersShot |= b != null && b.id == 0;
		}
		for (GameRewardBase r : g.rewardM.reward.clone()) {
			if (r != null) {
				int d = Math.abs(r.x - BAR_X) + Math.abs(r.y - BAR_Y);
				pickups.computeIfAbsent(r, k -> new int[] { k.id, k.num, d, d })[3] = d;
			}
		}
	}

	private boolean won() {
		return game().getGameState() == 2 && GameData.gameResult == 1 && game().win.show;
	}

	private boolean pickupsInFlight() {
		for (GameRewardBase r : game().rewardM.reward) {
			if (r != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True while a killed monster is still on the field: it drops its pickup when its hp reaches 0
	 * but is counted as a kill only when its death fall ends, after the pickup is credited.
	 */
	private boolean monstersDying() {
		for (GameBasicNpc n : game().npcM.npc.clone()) {
			if (n != null && n.hp <= 0) {
				return true;
			}
		}
		return false;
	}

	/** Stars by the castle's HP at the end (FaceWin): full 3, at least 6 gives 2, else 1. */
	private int stars() {
		GameMainUi ui = game().mainUI;
		return ui.getCurHp() == ui.getTotalHp() ? 3 : ui.getCurHp() >= 6 ? 2 : 1;
	}

	/** Waits until the win or lose panel has dropped in (its curY reached 0) and takes keys. */
	private void waitPanel(Object panel) {
		waitFor("the result panel to drop in", 5000, () -> {
			try {
				Field f = panel.getClass().getDeclaredField("curY");
				f.setAccessible(true);
				return f.getInt(panel) >= 0;
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		});
		pump(200);
	}

	/** Story level 1 won with five towers; returns the stones just before the win credited its reward. */
	private int winLevelOne() {
		int afterBuild = startLevelWithTowers();
		play("the win screen", 90000, this::won);
		waitPanel(game().win);
		return afterBuild;
	}

	/** Level 17 (fast monsters) started with nothing built; every escaped monster costs 1 HP until the relive window opens. */
	private void letCastleFall() {
		Data.MaxLv = 17;
		toGame();
		assertEquals(17, GameData.curLv);
		waitFor("the relive window", 60000, () -> mc.twosWindow.show);
		// it opens in the middle of the frame's monster update; a monster escaping later in that
		// pass loads the window again, so its keys wait for that pass to end
		frames(2);
		assertEquals(13, mc.twosWindow.id);
		assertEquals(0, game().mainUI.getCurHp());
	}

	/** From the relive window: confirm, the stand-in refuses, and the lose screen follows. */
	private void refuseRelive() {
		key(OK);
		waitFor("the lose screen", 5000, () -> game().getGameState() == 2 && GameData.gameResult == 0 && game().lose.show);
		waitPanel(game().lose);
	}

	/** Five towers on level 1 kill every wave; win screen, MaxLv 1 -> 2, stars, reward, record saved; back -> lobby. */
	@Test
	public void playsStoryLevelOneToAWin() {
		int afterBuild = winLevelOne();
		assertTrue("monsters walk along the path", monstersWalked);
		assertTrue("towers shoot", towersShot);
		assertEquals(FaceManager.Face_Game, FaceManager.CanvasIndex);
		assertEquals(3, game().npcM.curBo);
		assertEquals(0, game().npcM.curNpcNums);
		int kills = GameData.gameCurKillNpcNum;
		assertEquals("15 monsters, each killed or escaped", 15, kills + game().mainUI.getTotalHp() - game().mainUI.getCurHp());
		assertTrue("the towers killed most monsters", kills >= 10);
		int stars = stars();
		assertEquals(2, Data.MaxLv);
		assertEquals(stars, Data.starLv[0]);
		assertEquals("a star gain gives a ticket", 1, Data.getSaoDqNum());
		assertEquals("picked-up boxes are stored", GameData.gameCurGetBoxNum, Data.boxNum);
		// Each kill's pickup is worth 5 at monster levels 6 and 8; the win adds 1*20+100+50 per new star.
		assertEquals(afterBuild + 5 * kills + 120 + 50 * stars, Data.getStone());
		assertEquals("2", savedSlot(6));
		assertEquals(String.valueOf(Data.getStone()), savedSlot(5));
		Data.MaxLv = 1;
		Data.starLv[0] = 0;
		Data.LoadData();
		assertEquals(2, Data.MaxLv);
		assertEquals(stars, Data.starLv[0]);
		// Leave: back on the win screen goes to the lobby.
		key(BACK);
		reach(FaceManager.Face_DIALOG, false);
		assertEquals("2", savedSlot(6));
	}

	/** Rewards: a killed monster's stone pickup flies to the stone bar and is credited once; a box pickup counts a box. */
	@Test
	public void pickupsFlyToTheBarAndAreCredited() {
		int afterBuild = startLevelWithTowers();
		play("three kills with their pickups collected", 60000,
				() -> GameData.gameCurKillNpcNum >= 3 && !monstersDying() && !pickupsInFlight());
		int kills = GameData.gameCurKillNpcNum;
		int stoneSum = 0, boxes = 0;
		for (int[] p : pickups.values()) {
			if (p[0] == 0) {
				stoneSum += p[1];
				assertEquals("a level 6-8 monster's stone is worth 5", 5, p[1]);
				assertTrue("the stone flies towards the stone counter", p[3] < p[2]);
			} else {
				boxes++;
				assertEquals(1, p[0]);
			}
		}
		assertTrue("the kills dropped stones", stoneSum > 0);
		assertEquals("every kill's stone is credited once", afterBuild + 5 * kills, Data.getStone());
		assertTrue("each credited stone was seen as a pickup", stoneSum <= 5 * kills);
		// A box drops at random (about 3 in 100 kills, at most one per level); only a collected one counts.
		assertEquals(boxes, GameData.gameCurGetBoxNum);
		assertTrue(GameData.gameCurGetBoxNum <= 1);
	}

	/** No towers, monsters escape until HP 0; relive (pay 13) refused gives the lose screen (buy all refused); "again" restarts. */
	@Test
	public void castleFallsReliveRefusedThenAgain() {
		Data.setStone(2000);
		letCastleFall();
		int stones = Data.getStone();
		refuseRelive();
		assertTrue(Data.gameRun);
		assertEquals("not relived", 0, game().mainUI.getCurHp());
		assertEquals(stones, Data.getStone());
		assertEquals("a loss keeps MaxLv", 17, Data.MaxLv);
		// Refused: "get all" is preselected; pay 12 for the cards' 15000, the stand-in refuses.
		key(OK);
		waitFor("the pay window", 3000, () -> mc.twosWindow.show);
		assertEquals(12, mc.twosWindow.id);
		assertEquals(15000, mc.twosWindow.ets);
		key(OK);
		waitFor("the refusal", 5000, () -> !mc.twosWindow.show && Data.gameRun);
		pump(300);
		assertFalse(GameData.hasGetAllCard);
		assertEquals(stones, Data.getStone());
		assertTrue(game().lose.show);
		GameMainUi oldUi = game().mainUI;
		key(RIGHT);
		key(OK);
		waitFor("the level to restart", 15000,
				() -> FaceManager.CanvasIndex == FaceManager.Face_Game && game().mainUI != oldUi);
		assertEquals(17, GameData.curLv);
		assertEquals(0, game().getGameState());
		assertEquals(-1, GameData.gameResult);
		assertEquals(10, game().mainUI.getCurHp());
		assertEquals(0, game().npcM.curBo);
		assertFalse(overlayShown());
	}

	/** On the win screen one free flip credits the kills once; continue opens Luck or Box, closing it starts level 2. */
	@Test
	public void winScreenOneFreeFlipThenContinueToNextLevel() {
		winLevelOne();
		int stones = Data.getStone();
		int card = Math.max(GameData.gameCurKillNpcNum, 1);
		key(OK);
		assertEquals("the chosen card pays the kill count", stones + card, Data.getStone());
		tap(506, 472);
		tap(640, 472);
		assertEquals("only the first flip counts", stones + card, Data.getStone());
		tap(821, 627);
		waitFor("Luck or Box", 3000, () -> mc.twosLuck.show || mc.twosBox.show);
		GameMainUi oldUi = game().mainUI;
		key(BACK);
		waitFor("the next level", 15000,
				() -> FaceManager.CanvasIndex == FaceManager.Face_Game && game().mainUI != oldUi);
		assertEquals(2, GameData.curLv);
		assertEquals(0, game().getGameState());
		assertEquals("level 2 has five waves", 5, game().npcM.totalBo);
		assertEquals(stones + card, Data.getStone());
	}

	/** On the lose screen, paid: +15000 stones and all cards got; a second try says "您已经全部获得！". */
	@Test
	@Config(shadows = PayingPayment.class, instrumentedPackages = "com.xmxgame.pay")
	public void loseScreenBuyAllPaidThenAlreadyGot() {
		letCastleFall();
		key(BACK);
		// the lose panel is set up (curY -720) after the state changes; show is its last step
		waitFor("the lose screen", 5000, () -> game().getGameState() == 2 && GameData.gameResult == 0 && game().lose.show);
		waitPanel(game().lose);
		int stones = Data.getStone();
		key(OK);
		waitFor("the pay window", 3000, () -> mc.twosWindow.show);
		assertEquals(12, mc.twosWindow.id);
		key(OK);
		waitFor("the purchase", 5000, () -> GameData.hasGetAllCard);
		assertEquals(stones + 15000, Data.getStone());
		assertTrue(Data.gameRun);
		assertEquals(String.valueOf(stones + 15000), savedSlot(5));
		waitFor("the reward tips to close", 5000, () -> !mc.twosTips.show);
		key(OK);
		waitFor("the tips", 3000, () -> mc.twosTips.show);
		assertEquals("您已经全部获得！", mc.twosTips.infoText);
		assertEquals(stones + 15000, Data.getStone());
	}
}
