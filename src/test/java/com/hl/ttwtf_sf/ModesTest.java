package com.hl.ttwtf_sf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.Face.FaceManager;
import com.hl.GameMain.GameMainUi;
import com.hl.GameReward.GameRewardBase;
import com.hl.Tooltip.FaceTwosStory;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;

/**
 * The challenge modes opened from the lobby (endless, multi-tower trial, ultimate) and the study
 * level opened from the level map. Modes 1-3 lie behind a purchase, so they are preset as bought.
 */
public class ModesTest extends GameTestBase {
	/** From the lobby: the mode button reached by the given keys, OK, and its rules (tips id). */
	private void openRules(String title, int... path) {
		keys(path);
		key(OK);
		waitFor("the rules of " + title, 3000, () -> mc.twosTips.show);
		assertEquals(title, mc.twosTips.titleText);
	}

	/** Confirms the shown rules and waits until play starts in the given mode. */
	private void startMode(int mode) {
		key(OK);
		reach(FaceManager.Face_Game, false);
		assertEquals(mode, GameData.curMode);
		waitFor("the intro to end", 8000, () -> !game().mainUI.timeStop);
	}

	/** The stones of the pickups still flying to the counter. */
	private int flyingStones() {
		int sum = 0;
		for (GameRewardBase r : game().rewardM.reward) {
			if (r != null && r.id == 0) {
				sum += r.num;
			}
		}
		return sum;
	}

	/**
	 * Waits for the result screen; returns the stones it added and the most that pickups still
	 * flying at the end could have added besides.
	 */
	private int[] resultStones(long ms) {
		long end = System.currentTimeMillis() + ms;
		int last = Data.getStone(), flying = 0;
		while (game().gameState != 2) {
			assertTrue("no result in time", System.currentTimeMillis() < end);
			int s = Data.getStone(), f = flyingStones();
			if (game().gameState != 2) {
				last = s;
				flying = f;
			}
			pump(20);
		}
		waitFor("the result screen", 3000, () -> game().win.show || game().lose.show);
		pump(300);
		return new int[] { Data.getStone() - last, flying };
	}

	/** The ultimate mode's timer, GameMainUi.gameTime (private, no accessor); set when value >= 0. */
	private int gameTime(int value) {
		try {
			Field f = GameMainUi.class.getDeclaredField("gameTime");
			f.setAccessible(true);
			if (value >= 0) {
				f.setInt(game().mainUI, value);
			}
			return f.getInt(game().mainUI);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Endless mode: waves go on without a level's end; castle falls, relive refused, test over. */
	@Test
	public void endlessModeRunsUntilTheCastleFalls() {
		Data.modelData[0] = 1;
		Data.SkillData = new int[] { 1, 1, 1 };
		Data.setStone(8000);
		toLobby();
		openRules("无尽模式", RIGHT);
		startMode(1);
		// The three skills (3000 stones each) from the skill bar, once monsters are on the field,
		// so that the game has kills to record.
		waitFor("monsters", 20000, () -> game().npcM.curNpcNums >= 4);
		keys(DOWN, OK, RIGHT, OK, RIGHT, OK);
		assertTrue("all three skills cast", Data.getStone() < 1000);
		waitFor("kills and a third wave", 40000,
				() -> GameData.gameCurKillNpcNum > 0 && game().npcM.curBo >= 2 || mc.twosWindow.show);
		assertEquals("endless mode has no level length", 0, game().npcM.totalBo);
		assertTrue(game().npcM.curBo >= 2);
		// Shortens the end: the castle keeps one point, so the next monster through brings it down.
		game().mainUI.setGameHp(1 - game().mainUI.getCurHp());
		waitFor("the relive offer", 40000, () -> mc.twosWindow.show);
		// the offer opens in the middle of the frame's monster update, which goes on (more escapes
		// load the window again, more kills may be counted); the world stops from the next frame
		frames(2);
		assertEquals(0, game().mainUI.getCurHp());
		assertTrue("the skills killed nothing", GameData.gameCurKillNpcNum > 0);
		key(BACK);
		int[] got = resultStones(5000);
		// monsters still falling when the offer came are counted during the two updates before the
		// result; from the result on the world stands still and this is the count the win recorded
		int kills = GameData.gameCurKillNpcNum;
		assertEquals("test over is the win screen", 1, GameData.gameResult);
		assertTrue(game().win.show);
		assertTrue("endless pays no stones: " + got[0], got[0] >= 0 && got[0] <= got[1]);
		assertEquals(0, Data.getSaoDqNum());
		assertEquals(kills, Data.model2Bo);
		assertEquals(String.valueOf(kills), savedSlot(12));
	}

	/** Closing the rules (key 4, then the close button) starts nothing and keeps the lobby. */
	@Test
	public void closingTheRulesStartsNoMode() {
		Data.modelData[0] = 1;
		toLobby();
		openRules("无尽模式", RIGHT);
		key(BACK);
		assertFalse(mc.twosTips.show);
		key(OK);
		waitFor("the rules again", 3000, () -> mc.twosTips.show);
		tap(940, 156);
		assertFalse(mc.twosTips.show);
		pump(1500);
		assertEquals(FaceManager.Face_DIALOG, FaceManager.CanvasIndex);
		assertEquals(0, GameData.curMode);
	}

	/** Multi-tower trial: a restricted tower is refused, and the 20th build is the last. */
	@Test
	public void multiTowerTrialRestrictsTowersAndCapsBuilds() {
		Data.modelData[1] = 1;
		Arrays.fill(Data.BuildData, 1);
		Data.setStone(3000);
		toLobby();
		openRules("多塔试炼", DOWN);
		startMode(2);
		int[] set = GameData.thirdModelBuildData;
		assertNotNull(set);
		assertTrue("not one of the three tower sets: " + Arrays.toString(set),
				Arrays.equals(set, new int[] { 1, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0 })
						|| Arrays.equals(set, new int[] { 1, 0, 1, 0, 0, 0, 1, 1, 0, 1, 0, 0, 0, 1 })
						|| Arrays.equals(set, new int[] { 1, 0, 0, 1, 1, 0, 0, 0, 1, 0, 1, 1, 0, 0 }));
		int banned = 1;
		while (set[banned] != 0) {
			banned++;
		}
		key(OK);
		assertTrue(mc.twosBuild.show);
		for (int i = 1; i < banned; i++) {
			key(RIGHT);
		}
		key(OK);
		assertTrue(mc.twosTips.show);
		assertEquals("当前炮塔被限制，无法进行建造！", mc.twosTips.infoText);
		assertEquals(4000, Data.getStone());
		assertEquals(0, GameData.curBuildNum);
		key(BACK);
		assertTrue("the build panel stays", mc.twosBuild.show);
		// Slot 0 (the wall, 100 stones) is in every set; it is the 20th build.
		for (int i = 0; i < banned; i++) {
			key(LEFT);
		}
		GameData.curBuildNum = 19;
		key(OK);
		assertFalse(mc.twosBuild.show);
		assertEquals(20, GameData.curBuildNum);
		assertEquals(3900, Data.getStone());
		keys(RIGHT, RIGHT, OK);
		assertFalse(mc.twosBuild.show);
		assertTrue(mc.twosTips.show);
		assertEquals("已经达到建造个数上限，无法进行建造！", mc.twosTips.infoText);
		assertEquals(20, GameData.curBuildNum);
		assertEquals(3900, Data.getStone());
	}

	/** Ultimate mode: the 6000-update timer runs, stops under the build panel, and its end wins. */
	@Test
	public void ultimateModeIsWonWhenTheTimerEnds() {
		Data.modelData[2] = 1;
		toLobby();
		openRules("终极兽王", RIGHT, DOWN);
		startMode(3);
		int start = gameTime(-1);
		assertTrue(start <= 6000 && start > 5900);
		waitFor("the timer to run", 3000, () -> gameTime(-1) < start - 10);
		key(OK);
		assertTrue(mc.twosBuild.show);
		// a pass that found the panel closed may still count the timer down once
		frames(2);
		int held = gameTime(-1);
		frames(12);
		assertEquals("the timer stops under the build panel", held, gameTime(-1));
		key(BACK);
		assertFalse(mc.twosBuild.show);
		waitFor("the timer to run again", 3000, () -> gameTime(-1) < held);
		// The five-minute wait is shortened: the game's own timer is set to its last 30 updates.
		gameTime(30);
		int[] got = resultStones(10000);
		assertEquals(0, gameTime(-1));
		assertEquals("the end of the timer is a win", 1, GameData.gameResult);
		assertTrue(game().win.show);
		assertEquals(0, game().npcM.curBo);
		assertTrue("curBo*50 stones: " + got[0], got[0] >= 0 && got[0] <= got[1]);
		assertEquals(0, Data.getSaoDqNum());
		assertEquals("a mode-3 win opens no level", 1, Data.MaxLv);
	}

	/** Study level from the map's row 12: story, one build, three free skills, first-clear reward. */
	@Test
	public void studyLevelGivesTheFirstClearReward() {
		toLevelMap();
		// The map's own story shows only when the clouds part; the first clear is preset after.
		Data.modelData[3] = 0;
		keys(UP, OK);
		reach(FaceManager.Face_Game, false);
		assertEquals(4, GameData.curMode);
		FaceTwosStory story = FaceTwosStory.getDis();
		waitFor("the story", 8000, () -> story.show);
		assertEquals(FaceTwosStory.Talk_ID_StudyStart, story.TaskID);
		key(BACK);
		assertTrue("key 4 is ignored by the story", story.show);
		assertEquals(0, story.curStep);
		key(LEFT);
		assertEquals(1, story.curStep);
		keys(DOWN, RIGHT);
		assertFalse(story.show);
		assertTrue("the world waits for the first build", game().stopUpdate);
		key(OK);
		assertTrue(mc.twosBuild.show);
		key(OK);
		assertFalse(mc.twosBuild.show);
		assertEquals(1, GameData.curBuildNum);
		assertEquals("slot 1 (400) is charged once", 600, Data.getStone());
		waitFor("the build story", 3000, () -> story.show);
		assertEquals(FaceTwosStory.Talk_ID_StudyIng, story.TaskID);
		keys(OK, OK);
		assertFalse(story.show);
		assertFalse(game().stopUpdate);
		// The three skills wait for the monsters; each OK casts the next one, for free.
		waitFor("all monsters", 30000, () -> game().npcM.curBo == 2);
		key(OK);
		assertTrue(game().pBulletM.getSkillTime0() > 0);
		key(OK);
		assertTrue(game().pBulletM.getSkillTime1() > 0);
		key(OK);
		assertTrue(game().pBulletM.getSkillTime2() > 0);
		assertFalse(mc.twosWindow.show);
		int[] got = resultStones(60000);
		assertEquals(1, GameData.gameResult);
		assertTrue(game().win.show);
		assertTrue("first clear: 2000 stones, got " + got[0], got[0] >= 2000 && got[0] <= 2000 + got[1]);
		assertEquals(1, Data.getSaoDqNum());
		assertArrayEquals(new int[] { 0, 0, 0, 1 }, Data.modelData);
		assertEquals("1", savedSlot(74));
	}

	/** On the first visit the map's own story opens; its last line starts the study level. */
	@Test
	public void firstMapVisitTellsTheStoryAndStartsTheStudyLevel() {
		Data.modelData[3] = 0;
		toLobby();
		key(OK);
		reach(FaceManager.Face_ChooseLv, false);
		FaceTwosStory story = FaceTwosStory.getDis();
		waitFor("the story", 5000, () -> story.show);
		assertEquals(FaceTwosStory.Talk_ID_Story, story.TaskID);
		key(BACK);
		assertTrue(story.show);
		assertEquals(FaceManager.Face_ChooseLv, FaceManager.CanvasIndex);
		for (int i = 0; i < 5; i++) {
			key(RIGHT);
		}
		assertTrue(story.show);
		assertEquals(0, GameData.curMode);
		key(OK);
		assertFalse(story.show);
		assertEquals(4, GameData.curMode);
		reach(FaceManager.Face_Game, false);
		waitFor("the study story", 8000, () -> story.show);
		assertEquals(FaceTwosStory.Talk_ID_StudyStart, story.TaskID);
	}
}
