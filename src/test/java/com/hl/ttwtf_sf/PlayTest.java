package com.hl.ttwtf_sf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.Face.FaceGame;
import com.hl.Face.FaceManager;
import com.hl.GameMain.GameMainUi;
import com.hl.GameMain.GameMapData;
import com.hl.GameObstacles.GameObstaclesBase;
import com.hl.Tooltip.FaceTwosBuild;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Play in a story level: building and unlocking towers, skills, pause, and the cursor rules. */
public class PlayTest extends GameTestBase {
	/** The game's pause key 11 is the Android code 11 (KEYCODE_4), passed through unchanged. */
	private static final int PAUSE = KeyEvent.KEYCODE_4;

	/** True if the 2x2 tower cells at map line 10-11 and the given two columns are blocked. */
	private boolean towerAt(int column) {
		FaceGame g = mc.Face.Game;
		return g.mapData.getHasObs(10, column) && g.mapData.getHasObs(11, column)
				&& g.mapData.getHasObs(10, column + 1) && g.mapData.getHasObs(11, column + 1);
	}

	private int towers() {
		int n = 0;
		for (GameObstaclesBase o : mc.Face.Game.obsManager.obstacles) {
			n += o == null ? 0 : 1;
		}
		return n;
	}

	/** OK opens the build panel on slot 1; OK builds it for 400 stones under the cursor. */
	@Test
	public void buildTower() {
		toGame();
		key(OK);
		assertTrue(mc.twosBuild.show);
		assertEquals(1, mc.twosBuild.Option);
		key(OK);
		assertFalse(mc.twosBuild.show);
		assertEquals(600, Data.getStone());
		assertEquals(1, GameData.curBuildNum);
		assertEquals(1, towers());
		assertTrue("cursor row 8 covers columns 7-8", towerAt(7));
	}

	/** The build panel closed while a frame still draws it is freed once that frame ends. */
	@Test
	public void buildPanelClosedMidFrameIsFreedAfterTheFrame() throws Exception {
		toGame();
		key(OK);
		FaceTwosBuild build = mc.twosBuild;
		Field field = FaceTwosBuild.class.getDeclaredField("imMcLock");
		field.setAccessible(true);
		Bitmap lock = (Bitmap) field.get(build);
		build.isRenderEnd = false;
		key(BACK);
		assertFalse(build.show);
		build.isRenderEnd = true;
		waitFor("the deferred free", 3000, lock::isRecycled);
	}

	/** Too few stones gives tips "紫晶不足…" and spends nothing; a cheaper slot still builds. */
	@Test
	public void buildWithTooFewStones() {
		Data.setStone(-650);
		toGame();
		keys(OK, OK);
		assertTrue(mc.twosTips.show);
		assertEquals("紫晶不足，无法进行建造！是否马上获得紫晶？", mc.twosTips.infoText);
		assertEquals(350, Data.getStone());
		assertEquals(0, towers());

		key(BACK);
		assertTrue("the panel stays open under the tips", mc.twosBuild.show);
		keys(LEFT, OK);
		assertEquals("slot 0 costs 100", 250, Data.getStone());
		assertTrue(towerAt(7));
		key(OK);
		assertFalse("no panel on a cell that holds a tower", mc.twosBuild.show);
	}

	/** A locked slot offers its unlock (pay id slot-2); the refused payment unlocks nothing. */
	@Test
	public void unlockTowerRefused() {
		toGame();
		keys(OK, RIGHT, OK);
		assertTrue(mc.twosWindow.show);
		assertEquals(0, mc.twosWindow.id);
		key(OK);
		waitFor("the refusal", 5000, () -> Data.gameRun);
		assertFalse(mc.twosWindow.show);
		assertEquals(0, Data.BuildData[2]);
		assertTrue(mc.twosBuild.show);
		assertEquals(1000, Data.getStone());
		assertEquals(0, towers());
	}

	/** A paid unlock sets BuildData[slot]=1, and the slot then builds for its price. */
	@Test
	@Config(shadows = PayingPayment.class, instrumentedPackages = "com.xmxgame.pay")
	public void unlockTowerPaid() {
		toGame();
		keys(OK, RIGHT, RIGHT, OK);
		assertEquals(1, mc.twosWindow.id);
		key(OK);
		waitFor("the unlock", 5000, () -> Data.BuildData[3] == 1);
		assertTrue(Data.gameRun);
		waitFor("the new-tower effect to close", 5000, () -> !mc.twosEffect.show);
		assertTrue(mc.twosBuild.show);
		key(OK);
		assertEquals("slot 3 costs 300", 700, Data.getStone());
		assertTrue(towerAt(7));
	}

	/** A locked skill offers pay id 24+skill; the refusal leaves it locked. */
	@Test
	public void lockedSkillRefused() {
		toGame();
		keys(DOWN, RIGHT, OK);
		assertTrue(mc.twosWindow.show);
		assertEquals(25, mc.twosWindow.id);
		key(OK);
		waitFor("the refusal", 5000, () -> Data.gameRun);
		assertFalse(mc.twosWindow.show);
		assertEquals(0, Data.SkillData[1]);
		assertEquals(1000, Data.getStone());
	}

	/** A cast costs 3000 and starts the cooldown; under 3000 stones the tips shows. */
	@Test
	public void castSkills() {
		Data.SkillData[0] = 1;
		Data.SkillData[1] = 1;
		Data.setStone(4000);
		toGame();
		keys(DOWN, OK);
		assertEquals(2000, Data.getStone());
		key(OK);
		assertEquals("nothing during the cooldown", 2000, Data.getStone());
		assertFalse(mc.twosTips.show);
		keys(RIGHT, OK);
		assertTrue(mc.twosTips.show);
		assertEquals("使用当前技能需要紫晶3000，当前紫晶不足，是否马上获得？", mc.twosTips.infoText);
		assertEquals(2000, Data.getStone());
	}

	/** Pause with key 11, continue replays the intro; restart starts the level afresh. */
	@Test
	public void pauseContinueRestart() {
		FaceGame game = toGame();
		key(PAUSE);
		assertEquals(1, game.gameState);
		assertTrue(game.pause.show);
		key(OK);
		assertEquals(0, game.gameState);
		assertTrue("the intro replays", game.mainUI.timeStop);

		waitFor("the intro to end", 10000, () -> !game.mainUI.timeStop);
		keys(OK, LEFT, OK);
		assertTrue(towerAt(7));
		GameMainUi before = game.mainUI;
		keys(PAUSE, RIGHT, OK);
		waitFor("the level to start again", 15000,
				() -> FaceManager.CanvasIndex == FaceManager.Face_Game && mc.Face.Game.mainUI != before);
		assertEquals(0, mc.Face.Game.gameState);
		assertEquals(0, towers());
		assertFalse(towerAt(7));
		assertEquals("spent stones stay spent", 900, Data.getStone());
	}

	/** Back pauses too, back or key 11 in the pause resumes, and the pause's lobby button leaves. */
	@Test
	public void pauseToLobby() {
		FaceGame game = toGame();
		key(BACK);
		assertEquals(1, game.gameState);
		key(BACK);
		frames(2);
		assertEquals(0, game.gameState);
		assertEquals("back resumes and stays in the level", FaceManager.Face_Game, FaceManager.CanvasIndex);
		key(PAUSE);
		assertEquals(1, game.gameState);
		key(PAUSE);
		assertEquals(0, game.gameState);
		waitFor("the intro to end", 10000, () -> !game.mainUI.timeStop);
		keys(PAUSE, LEFT, OK);
		reach(FaceManager.Face_DIALOG, false);
	}

	/** Obstacles on the grid's top row, left column and last columns get their border inside the grid. */
	@Test
	public void obstaclesOnTheGridEdges() {
		GameMapData map = new GameMapData();
		map.changeMapData(0, 5, 1, 1, 0);
		assertEquals("border left of a top-row obstacle", 0, map.getNpcMapDataIndex(0, 9));
		map.changeMapData(5, 0, 1, 1, 0);
		assertEquals("border below a left-column obstacle", 2, map.getNpcMapDataIndex(14, 0));
		map.changeMapData(5, 24, 1, 1, 0);
		assertEquals(-1, map.getNpcMapDataIndex(10, 48));
		assertTrue(map.getHasObs(0, 5) && map.getHasObs(5, 0) && map.getHasObs(5, 24));
	}

	/** Cursor wrap: left from column 4 goes to 24, right from 24 to 4; both build there. */
	@Test
	public void cursorWrapsBetweenColumns4And24() {
		toGame();
		keys(LEFT, LEFT, LEFT, LEFT, LEFT, OK);
		assertTrue("column 24 is buildable", mc.twosBuild.show);
		keys(LEFT, OK);
		assertTrue("cursor column 24 covers cells 23-24", towerAt(23));
		keys(RIGHT, OK);
		assertTrue("column 4 is buildable", mc.twosBuild.show);
		keys(LEFT, OK);
		assertTrue("cursor column 4 covers cells 3-4", towerAt(3));
		assertEquals(2, towers());
		assertEquals(800, Data.getStone());
	}
}
