/*
 * Draws and drives the in-game HUD: a grid cursor for placing 2×2 obstacles, a bar of three skills
 * with stone costs and cooldowns, per-mode counters (waves, builds left, countdown clock) and an
 * opening "time stop" animation that blocks all input. upData plays that animation until frameSeq
 * runs out, then counts down skill cooldowns, the mode-3 clock and any pending win/lose delay.
 * Keys and touches move the cursor or pick a skill and end in enterFun. decideCurData has to run
 * after every cursor move so canBuild and curShowText match the cell, and upFun drops the new
 * obstacle onto the first occupied row below it. Game state is read from and written to the shared
 * Data.instance.Face.Game objects and GameData statics.
 */
package com.hl.GameMain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.CommData.Global;
import com.hl.Face.FaceBase;
import com.hl.Tooltip.FaceTwosStory;
import com.hl.Util.MediaUtil;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

public class GameMainUi extends FaceBase {

	public Bitmap imIconBoss;
	public Bitmap imMcBack;
	public Bitmap imMcGold;
	public Bitmap imMcNum;
	public Bitmap imMcHand;
	public Bitmap imIconM;
	public Bitmap imIconHp;
	public Bitmap imMcBox;
	public Bitmap imMcTips;
	public Bitmap imMcCloud;
	public Bitmap imMcClock;
	public Bitmap imTextCanB;
	public Bitmap[] imMc;
	public Bitmap imMcCicle;
	public Bitmap imGuid;
	public Bitmap imIconB;
	public Bitmap imRectEff;
	/**
	 * -1 while no result is pending; otherwise 0 means win and any other value means lose when
	 * delay reaches zero.
	 */
	private int delayToDoType = 0;// 延时要做的事情

	/**
	 * 0 means the cursor is on the map grid. Any other value (1, 2 or 11 are assigned) means it is
	 * on the skill bar, because the code only tests for 0.
	 */
	private int curHandMode;
	/**
	 * Index into frameSeq. It is advanced only by updateTime and reset by setTimeStop and when the
	 * intro ends.
	 */
	private int frameIndex;// 时间停顿动画的当前帧
	/**
	 * Starts true in InitDatas, so every level opens with the intro animation. While it is true,
	 * keys, touches, cooldowns and the clock are all ignored.
	 */
	public boolean timeStop;// 是否时间停顿
	public final int curObsWidth = 80;
	public final int curObsHeight = 80;
	/**
	 * Cursor grid line, 1-based: initCreateXY subtracts 1 before converting it to pixels.
	 */
	private int curHandLine;
	/**
	 * Cursor grid column, 1-based. Key movement wraps it within 4..24.
	 */
	private int curHandRow;
	private int createY;
	private int createX;
	private boolean canBuild;
	private int delay;
	private int gameTime;// 游戏时间
	private int curGameHp;
	private int totalGameHp;
	/**
	 * Remaining cooldown of each skill in frames. It is set to cdSkillTime * Global.FPS on use and
	 * decremented once per unpaused update.
	 */
	private int[] skillCD;
	/**
	 * Cooldown length in seconds. The render mask divides the icon height into this many steps.
	 */
	private int cdSkillTime;
	public int createSkill = 0;// 0表示技能不存在1表示技能；
	/**
	 * x1/y1 and x2/y2 are the pixel positions of the two cloud images that slide off screen in
	 * opposite directions during the intro.
	 */
	private int x1;
	private int y1;
	private int x2;
	private int y2;
	/**
	 * Mode-4 tutorial flags, one per skill: 0 means not yet used. Each free use sets the flag to
	 * 1.
	 */
	private int[] useSkill;
	private String curShowText;

	/**
	 * Frame of imMc to show for each intro tick: 11 ticks each of 0, 1 and 2, so the intro lasts
	 * 33 updates.
	 */
	private int[] frameSeq;
	private boolean hasCreateBuild;// 是否创建了建造物；
	/**
	 * Each row holds six numbers. Columns 0–3 are passed to paintImage after the position, and
	 * columns 4–5 are added to the (190, 720) anchor to give that position.
	 */
	private int[][] fmGuid;
	/**
	 * Row of fmGuid for each tick: each of the 7 rows is held for 2 ticks, a 14-tick loop.
	 */
	private int[] fsGuid;
	private int fiGuid;
	public Bitmap imMcXie;
	public Bitmap imMcRect;
	public Bitmap imMcTip;// 闯关模式的提示；
	public Bitmap imMcTimeBack;
	public Bitmap imIconSkillUp;
	public Bitmap[] imIconSkill;

	public GameMainUi() {
	}

	@Override
	public void InitDatas(byte i) {

		this.Option = 0;
		// Three skill buttons as {x, y, w, h}. onTouchDown hit-tests against them, and render
		// places the icons and the hand there.
		btnPositionData = new int[][] { { 517, 653, 118, 118 },
				{ 640, 653, 118, 118 }, { 763, 653, 118, 118 } };
		initSfArrData();

		this.cdSkillTime = 10;// 冷却10s
		this.totalGameHp = 10;// 全部生命值
		this.curGameHp = 10;
		this.delayToDoType = -1;
		this.delay = -1;
		this.curHandRow = 8;
		this.curHandLine = 11;
		this.curHandMode = 0;
		this.initCreateXY();// 设置闯关x y坐标
		this.curShowText = "按OK键进行建造";
		this.canBuild = true;

		this.timeStop = true;
		this.frameIndex = 0;
		this.frameSeq = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1,
				1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 };
		this.x1 = 0;
		this.y1 = 0;
		this.x2 = 1280;
		this.y2 = 720;
		this.skillCD = new int[3];

		// Mode-3 time limit counted in frames, so it lasts 6000 / Global.FPS seconds.
		this.gameTime = 6000;
		this.hasCreateBuild = false;
		this.fmGuid = new int[][] { { 0, 0, 312, 133, -156, -133 },
				{ 328, 0, 291, 133, -146, -133 }, { 624, 0, 312, 133, -156, -133 },
				{ 952, 0, 283, 133, -142, -133 }, { 1262, 0, 293, 133, -147, -133 },
				{ 1574, 0, 304, 133, -152, -133 }, { 1881, 0, 303, 133, -152, -133 } };
		this.fsGuid = new int[] { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6 };
		this.fiGuid = 0;

		createSkill = 0;
		useSkill = new int[3];

	}

	@Override
	public void InitClass(byte time) {

	}

	/**
	 * Converts the 1-based cursor cell to the pixel top-left of the 2×2 footprint. It must be
	 * called after any change to curHandRow or curHandLine, before decideCurData reads
	 * createX/createY.
	 */
	private void initCreateXY() {

		this.createX = GameMapData.startX + (this.curHandRow - 1)
				* GameMapData.node;
		this.createY = GameMapData.startY + (this.curHandLine - 1)
				* GameMapData.node;

	}

	@Override
	public void InitImage(byte time) {

		this.imMcBack = TOOL.readBitmapFromAssetFile("uiGame/imMcBack.png");
		this.imIconBoss=TOOL.readBitmapFromAssetFile("uiChoose/imIconBoss.png");
		this.imMcGold = TOOL
				.readBitmapFromAssetFile("uiWaitGame/imMcStone.png");
		this.imMcNum = TOOL.readBitmapFromAssetFile("uiGame/imMcNum.png");
		this.imMcHand = TOOL.readBitmapFromAssetFile("uiMenu/imMcHand.png");
		this.imIconSkill = new Bitmap[3];
		this.imIconSkill[0] = TOOL
				.readBitmapFromAssetFile("uiGame/imIconSkill0.png");
		this.imIconSkill[1] = TOOL
				.readBitmapFromAssetFile("uiGame/imIconSkill1.png");
		this.imIconSkill[2] = TOOL
				.readBitmapFromAssetFile("uiGame/imIconSkill2.png");
		this.imIconSkillUp = TOOL
				.readBitmapFromAssetFile("uiGame/imIconSkillUp.png");
		this.imMcXie = TOOL.readBitmapFromAssetFile("uiGame/imMcXie.png");
		this.imMcCicle = TOOL.readBitmapFromAssetFile("uiGame/imMcCicle.png");
		this.imMc = new Bitmap[4];
		for (int i = 0; i < this.imMc.length; i++) {
			this.imMc[i] = TOOL.readBitmapFromAssetFile("uiGame/imMc" + i
					+ ".png");
		}
		this.imMcTimeBack = TOOL
				.readBitmapFromAssetFile("uiGame/imMcTimeBack.png");
		this.imIconHp = TOOL.readBitmapFromAssetFile("uiGame/imIconHp.png");
		this.imMcBox = TOOL.readBitmapFromAssetFile("uiChoose/imMcBox.png");
		this.imMcTips = TOOL.readBitmapFromAssetFile("uiGame/imMcTips.png");
		this.imMcCloud = TOOL
				.readBitmapFromAssetFile("uiWaitGame/imMcCloud.png");
		this.imMcClock = TOOL.readBitmapFromAssetFile("uiGame/imMcClock.png");
		this.imIconM = TOOL.readBitmapFromAssetFile("uiGame/imIconM.png");
		this.imGuid = TOOL.readBitmapFromAssetFile("uiGame/imGuid.png");
		this.imIconB = TOOL.readBitmapFromAssetFile("uiGame/imIconB.png");
		this.imTextCanB = TOOL.readBitmapFromAssetFile("uiGame/imTextCanB.png");
		this.imRectEff = TOOL.readBitmapFromAssetFile("uiGame/imRectEff.png");

		this.imMcRect = TOOL.readBitmapFromAssetFile("imGame/imMcRect.png");

		// The tutorial tip image is loaded only in mode 4, and render draws it only in that mode.
		if (GameData.curMode == 4) {
			this.imMcTip = TOOL.readBitmapFromAssetFile("uiGame/imMcTip.png");
		}
	}

	@Override
	public void ComeFace(MC loadingView, int _inType) {

	}

	@Override
	public void render(Canvas g, Paint p, MC loadingView) {
		// / 关卡ui
		TOOL.drawBitmap(g, imMcBack, 50, 14, p);
		TOOL.drawBitmap(g, imMcBack, 363, 14, p);
		TOOL.drawBitmap(g, imMcBack, 677, 14, p);
		TOOL.drawBitmap(g, imMcBack, 990, 14, p);

// 显示波数
		TOOL.drawBitmap(g, this.imIconBoss, 22, 0, p);
		TOOL.drawBitmap(g, imMcGold, 334, 8, p);// 紫晶
		TOOL.drawBitmap(g, imMcBox, 655, 13, p);// 宝箱
		TOOL.drawBitmap(g, imIconHp, 973, 3, p);// 生命
		// The counter area depends on the mode: remaining and total waves, the current wave,
		// builds left (mode 2), or the countdown clock (mode 3).
		switch (GameData.curMode) {
		case 0:
		case 4:
			TOOL.drawBitmap(g, imMcXie, 166, 22, p);// 波数
			// In modes 0 and 4 this shows the waves left, totalBo - curBo.
			TOOL.paintNums(g, imMcNum, loadingView.Face.Game.npcM.totalBo
					- loadingView.Face.Game.npcM.curBo, 160, 36, (byte) 2, p);
			TOOL.paintNums(g, imMcNum, loadingView.Face.Game.npcM.totalBo, 182,
					36, (byte) 0, p);
			break;
		case 1:
			TOOL.paintNums(g, imMcNum, loadingView.Face.Game.npcM.curBo, 266,
					36, (byte) 2, p);// 波数
			break;
		case 2:
			TOOL.paintNums(g, imMcNum, loadingView.Face.Game.npcM.curBo, 266,
					36, (byte) 2, p);// 波数
			TOOL.drawBitmap(g, imMcBack, 990, 73, p);
			TOOL.drawBitmap(g, imIconB, 972, 63, p);
			TOOL.drawBitmap(g, imTextCanB, 1034, 81, p);
			TOOL.paintNums(g, imMcNum, GameData.thirdModelBuldMaxNum - GameData.curBuildNum, 1210, 95,
					(byte) 2, p);
			break;
		case 3:
			TOOL.paintNums(g, imMcNum, loadingView.Face.Game.npcM.curBo, 266,
					36, (byte) 2, p);// 波数
			TOOL.drawBitmap(g, imMcBack, 990, 73, p);
			TOOL.drawBitmap(g, imMcClock, 972, 65, p);// 时间
			TOOL.drawBitmap(g, imIconM, 1145, 81, p);// m
			// Example: 125 seconds left gives min 2 and second 5. Each value below 10 is drawn as
			// a separate 0 followed by the digit, giving "02" and "05".
			int min = gameTime / Global.FPS / 60;
			int second = gameTime / Global.FPS % 60;
			if (min >= 10) {
				TOOL.paintNums(g, imMcNum, min, 1144, 95, (byte) 2, p);
			} else {
				TOOL.paintNums(g, imMcNum, 0, 1118, 95, (byte) 2, p);
				TOOL.paintNums(g, imMcNum, min, 1144, 95, (byte) 2, p);
			}
			if (second >= 10) {
				TOOL.paintNums(g, imMcNum, second, 1165, 95, (byte) 0, p);
			} else {
				TOOL.paintNums(g, imMcNum, 0, 1160, 95, (byte) 0, p);
				TOOL.paintNums(g, imMcNum, second, 1188, 95, (byte) 0, p);
			}
			break;
		}

		TOOL.paintNums(g, imMcNum, Data.getStone(), 583, 36, (byte) 2, p);// 消耗物
		TOOL.paintNums(g, imMcNum, GameData.gameCurGetBoxNum, 897, 36,
				(byte) 2, p);// 宝箱
		TOOL.paintNums(g, imMcNum,
				Data.instance.Face.Game.mainUI.getCurHp(), 1210, 36, (byte) 2,
				p);// 生命

		TOOL.drawBitmap(g, imMcTips, 895, 602, p); // 技能背景
		// 技能
		for (int i = 0; i < this.imIconSkill.length; i++) {
			TOOL.drawBitmap(g, imIconSkill[i], this.btnPositionData[i][0],
					this.btnPositionData[i][1], imIconSkill[i].getWidth(),
					imIconSkill[i].getHeight(), p);
			// The mask has cooldown-seconds / cdSkillTime of the icon height. Example: a 100 px
			// mask with 4 s left gives offset 100 / 10 * 6 = 60 and a height of 40, so a lower
			// strip stays covered and shrinks each second.
			if (skillCD[i] > 0) {
				// 按剩余冷却时间裁剪遮罩
				TOOL.paintImage(
						g,
						imIconSkillUp,
						this.btnPositionData[i][0] - this.imIconSkillUp.getWidth()
								/ 2,
						this.btnPositionData[i][1]
								- this.imIconSkillUp.getHeight()
								/ 2
								+ this.imIconSkillUp.getHeight()
								/ this.cdSkillTime
								* (cdSkillTime - skillCD[i] / Global.FPS),
						0,
						this.imIconSkillUp.getHeight()
								/ this.cdSkillTime
								* (this.cdSkillTime - this.skillCD[i] / Global.FPS),
						this.imIconSkillUp.getWidth(),
						this.imIconSkillUp.getHeight() / this.cdSkillTime
								* (this.skillCD[i] / Global.FPS), p);
			}
		}

		// 提示倒计时炮塔
		if (Data.instance.Face.Game.npcM.createTimeStop > 0
				&& (GameData.curMode != 0 && GameData.curMode != 4 || loadingView.Face.Game.npcM.totalBo
						- loadingView.Face.Game.npcM.curBo > 0)) {
			TOOL.drawBitmap(g, this.imMcTimeBack, 640, 100,
					this.imMcTimeBack.getWidth(), this.imMcTimeBack.getHeight(),
					p);
			TOOL.drawText(
					g,
					(Data.instance.Face.Game.npcM.createTimeStop / Global.FPS + 1)
							+ "秒后怪兽来袭", 640, 110, 25, Align.CENTER,
					0xffffffff, 0xff, p);
		}

		// 提示内容
		TOOL.drawBitmap(g, this.imGuid, 0, 613, p);
		TOOL.drawText(g, this.curShowText, 84, 660, 21, Align.LEFT,
				0xffffffff, 0xff, p);
//流动光标
		TOOL.paintImage(g, this.imRectEff, this.fmGuid[this.fsGuid[this.fiGuid]][4] + 190,
				this.fmGuid[this.fsGuid[this.fiGuid]][5] + 720,
				this.fmGuid[this.fsGuid[this.fiGuid]][0],
				this.fmGuid[this.fsGuid[this.fiGuid]][1],
				this.fmGuid[this.fsGuid[this.fiGuid]][2],
				this.fmGuid[this.fsGuid[this.fiGuid]][3], p);

		// 手
		if (GameData.curMode != 4) {
			if (this.curHandMode == 0) {
				// The build frame and the hand on the grid are hidden while the intro animation
				// plays.
				if (!timeStop) {
					TOOL.drawBitmap(g, this.imMcRect, this.createX - 5,
							this.createY - 7, p);
					TOOL.drawBitmap(g, this.imMcHand, this.curHandRow
							* GameMapData.node + GameMapData.node / 2
							+ Data.instance.offsetY, GameMapData.startY
							+ this.curHandLine * GameMapData.node + 20
							+ Data.instance.offsetY, p);
				}

			} else {
				TOOL.drawBitmap(g, this.imMcHand, this.btnPositionData[Option][0]
						+ Data.instance.offsetY, this.btnPositionData[Option][1]
						+ Data.instance.offsetY, p);
			}
		}

		// 提示技能
		if (GameData.curMode == 4 && !timeStop
				&& !FaceTwosStory.getDis().show) {
			if (GameData.curBuildNum > 0) {
				for (int i = 0; i < this.useSkill.length; i++) {
					if (this.useSkill[i] == 0) {
						TOOL.drawBitmap(g, this.imMcTip,
								520 + i * 130
										+ Data.instance.offsetY, 623, p);
						TOOL.drawText(g, "按OK键使用技能", 536 + i * 130
								+ Data.instance.offsetY, 650, 16, Align.LEFT,
								0xff000000, 0xff, p);
						break;
					}
				}
			} else {
				TOOL.drawBitmap(g, this.imMcTip,
						360 + Data.instance.offsetY, 523, p);
				TOOL.drawText(g, "按OK键建造炮塔", 376 + Data.instance.offsetY, 550,
						16, Align.LEFT, 0xff000000, 0xff, p);
			}
		}

		// 移出动画
		if (this.x1 > -720) {
			TOOL.drawBitmap(g, this.imMcCloud, this.x1, this.y1, p);
			TOOL.drawBitmapAngle(g, this.imMcCloud, this.x2, this.y2, 180, 0, 0, p);
		}

		// 时间停顿
		if (timeStop) {
			// frameSeq holds only 0, 1 and 2, so the circle is drawn under every intro frame.
			if (this.frameSeq[frameIndex] != 3) {
				TOOL.drawBitmap(g, this.imMcCicle,
						640 - this.imMcCicle.getWidth() / 2, 360
								- this.imMcCicle.getHeight() / 2, p);
			}
			TOOL.drawBitmap(g, this.imMc[this.frameSeq[this.frameIndex]], 640
					- this.imMc[this.frameSeq[this.frameIndex]].getWidth() / 2,
					360
							- this.imMc[this.frameSeq[this.frameIndex]]
									.getHeight() / 2, p);
		}

	}

	@Override
	public void upData(MC loadingView) {

		// While not paused, pending results, skill cooldowns and the mode-3 clock advance. During
		// the intro, only the animation advances.
		if (!timeStop) {
			this.delayUpdate();
			for (int i = 0; i < this.skillCD.length; i++) {
				if (skillCD[i] > 0) {
					this.skillCD[i]--;
				}
			}
			if (GameData.curMode == 3) {// 计时模式
				this.gameTime--;
				// When the clock runs out, a delayed win is requested. Further calls while that
				// delay is pending are ignored by setDelay.
				if (this.gameTime <= 0) {
					this.gameTime = 0;
					this.setGameState(1);
				}
			}
		} else {
			this.updateTime();
			// frameIndex has already been incremented by updateTime, so the clouds start moving on
			// the 11th intro update and then move 48 px per tick.
			if (this.frameIndex > 10) {
				if (this.x1 <= -720) {
					this.x1 = -720;
					this.y1 = 720;
				} else {
					this.x1 -= 48;
					this.y1 += 48;
				}
				if (this.y2 <= 0) {
					this.x2 = 2000;
					this.y2 = 0;
				} else {
					this.x2 += 48;
					this.y2 -= 48;
				}
			}
			// hasCreateBuild guards createInitBuild so it runs once per InitDatas, on the first
			// intro tick.
			if (!this.hasCreateBuild) {
				this.hasCreateBuild = true;
				this.createInitBuild();
			}
		}
		// The guide-cursor animation loops on every update, paused or not.
		this.fiGuid++;
		if (this.fiGuid > this.fsGuid.length - 1) {
			this.fiGuid = 0;
		}
	}

	/**
	 * Restarts the intro animation from frame 0. Because timeStop is true again, input and timers
	 * stop until the 33 frames have played.
	 */
	public void setTimeStop() {
		this.timeStop = true;
		this.frameIndex = 0;
	}

	private void updateTime() {

		if (timeStop) {
			frameIndex++;
			// Frame 1 plays the start sound and frame 2 starts the music, each once per intro.
			if (frameIndex == 1) {
				SoundUtil.getDis().play(SoundUtil.sound_readygo, 0, 0, 1);
			}
			if (frameIndex == 2) {
				MediaUtil.getDis().play(1, true);
			}
			// End of the intro. If createSkill was set to 1 beforehand, all three skills fire at
			// once and the flag is cleared.
			if (frameIndex > frameSeq.length - 1) {
				frameIndex = 0;
				timeStop = false;
				if (this.createSkill == 1) {
					this.createSkill = 0;
					Data.instance.Face.Game.pBulletM.setSkillTime(0);
					Data.instance.Face.Game.pBulletM.setSkillTime(1);
					Data.instance.Face.Game.pBulletM.setSkillTime(2);
				}

				// In mode 4, a story talk opens if modelData[3] is 0; otherwise the Game's
				// stopUpdate flag is set.
				if (GameData.curMode == 4) {
					if (Data.modelData[3] == 0) {
						FaceTwosStory.getDis().Show(FaceTwosStory.Talk_ID_StudyStart, 0);
					} else {
						Data.instance.Face.Game.stopUpdate = true;
					}
				}

			}
		}

	}

	/**
	 * 生命
	 * 
	 * @param num
	 */
	public void setGameHp(int num) {
		// num is a delta: positive heals up to totalGameHp and negative damages. At 0 or below, hp
		// is held at 0 and a payment window for reviving opens; this method does not end the game
		// itself.
		this.curGameHp += num;
		if (this.curGameHp > this.totalGameHp) {
			this.curGameHp = this.totalGameHp;
		}
		if (this.curGameHp <= 0) {
			// 游戏结束
			this.curGameHp = 0;

			Data.instance.twosWindow.ComeFace("",
					GameData.getPayName(GameData.PAY_ID_RELIVE) + "将花费"
							+ GameData.getPayToken(GameData.PAY_ID_RELIVE)
							+ "元，选择确认进行操作。", GameData.PAY_ID_RELIVE,
					GameData.getPayToken(GameData.PAY_ID_RELIVE), 0, 0);

		}
	}

	public int getTotalHp() {
		return this.totalGameHp;
	}

	public int getCurHp() {
		return this.curGameHp;
	}

	/**
	 * Only the first request is kept: a second call while delay is not -1 is ignored, so a win and
	 * a lose cannot overwrite each other.
	 */
	private void setDelay(int delayTime, int delayType) {
		if (this.delay == -1) {
			this.delay = delayTime;
			this.delayToDoType = delayType;
		}
	}

	/**
	 * Counts down only from unpaused upData. On reaching 0 it runs the stored result once and
	 * resets delay to -1.
	 */
	private void delayUpdate() {
		if (delay > 0) {
			delay--;
			if (delay == 0) {
				if (this.delayToDoType == 0) {
					gameWin();
				} else {
					gameLose();
				}
				delay = -1;
			}
		}
	}

	/**
	 * 方块移动
	 */
	@Override
	public void keyPressed(int pkey, MC keyView) {
		// All input is ignored during the intro animation.
		if (!timeStop) {
			if (GameData.curMode == 4) {
				// Mode 4: once something is built, each press fires the first unused skill for
				// free (no stones, no cooldown) and marks it. With nothing built, the press opens
				// building as usual.
				if (pkey == 10) {
					if (GameData.curBuildNum > 0) {
						for (int i = 0; i < useSkill.length; i++) {
							if (this.useSkill[i] == 0) {
								Data.instance.Face.Game.pBulletM.setSkillTime(i);
								this.useSkill[i] = 1;
								return;
							}
						}
					} else {
						this.enterFun(this.Option);
					}
				}

			} else {
				if (this.curHandMode == 0) {// 手控
					switch (pkey) {
					case 10:
						this.enterFun(this.Option);
						break;
					case 11:
						this.setGameState(0);
						break;
					case 13:
						this.curHandLine--;
						if (this.curHandLine < 3) {
							this.curHandMode = 11;
						}
						this.initCreateXY();
						this.decideCurData();
						break;
					case 14:
						this.curHandLine++;
						if (this.curHandLine > 11) {
							this.curHandMode = 2;
						}
						this.initCreateXY();
						this.decideCurData();
						break;
					case 15:
						this.curHandRow--;
						// Columns wrap around: left of 4 goes to 24 and right of 24 goes to 4.
						if (this.curHandRow < 4) {
							this.curHandRow = 24;
						}
						this.initCreateXY();
						this.decideCurData();
						break;
					case 16:
						this.curHandRow++;
						if (this.curHandRow > 24) {
							this.curHandRow = 4;
						}
						this.initCreateXY();
						this.decideCurData();
						break;
					}
				} else {// 技能区
					switch (pkey) {
					case 10:
						SoundUtil.getDis().play(SoundUtil.SOUND_ID_CLICK, 0, 0, 1);
						this.enterFun(this.Option);
						break;
					case 13:
					case 14:
						this.curHandMode = 0;
						this.curHandRow = 15;
						this.curHandLine = 11;
						this.initCreateXY();
						this.decideCurData();
						break;
					case 15:
						// Option wraps among the three skills, 0..2.
						this.Option--;
						if (this.Option < 0) {
							this.Option = 2;
						}
						this.decideCurData();
						break;
					case 16:
						this.Option++;
						if (this.Option > 2) {
							this.Option = 0;
						}
						this.decideCurData();
						break;
					}
				}
			}

		}

	}

	@Override
	public void enterFun(int i) {
		if (this.curHandMode == 0) {
			// Building is offered only when the last decideCurData found the cell free. Mode 2
			// also refuses once curBuildNum reaches thirdModelBuldMaxNum.
			if (this.canBuild) {

				switch (GameData.curMode) {
				case 0:
				case 4:
					Data.instance.twosBuild.ComeFace();
					break;
				case 1:
					Data.instance.twosBuild.ComeFace();
					break;
				case 2:
					if (GameData.curBuildNum >= GameData.thirdModelBuldMaxNum) {
						Data.instance.twosTips.ComeFace("系统提示",
								"已经达到建造个数上限，无法进行建造！", 0, 0, 0);
					} else {
						Data.instance.twosBuild.ComeFace();
					}
					break;
				case 3:
					Data.instance.twosBuild.ComeFace();
					break;
				}
			}
		} else {
			// A skill with SkillData 0 is locked, and pressing it opens the payment window for
			// PAY_ID_SKILL1 + Option. This relies on the three skill pay ids being consecutive.
			if (Data.SkillData[this.Option] == 0) {
				String name = GameData.getPayName(GameData.PAY_ID_SKILL1 + this.Option);
				int price = GameData.getPayToken(GameData.PAY_ID_SKILL1 + this.Option);
				Data.instance.twosWindow.ComeFace(name, name + "将花费" + price
						+ "元" + "，选择确认进行操作。", GameData.PAY_ID_SKILL1 + this.Option,
						price, 0, 0);
			} else {
				// An unlocked skill fires only when off cooldown and affordable. It costs 3000
				// stones, passed to setStone as a negative amount, and sets the cooldown to
				// cdSkillTime * Global.FPS frames.
				if (this.skillCD[this.Option] <= 0) {
					int[] needPrice = new int[] { 3000,
							3000, 3000 };
					int curNeedStones = needPrice[this.Option];
					if (Data.getStone() >= curNeedStones) {
						Data.setStone(-curNeedStones);
						Data.instance.Face.Game.pBulletM.setSkillTime(this.Option);
						this.skillCD[this.Option] = (new int[] {
								this.cdSkillTime, this.cdSkillTime,
								this.cdSkillTime })[this.Option] * Global.FPS;
					} else {
						Data.instance.twosTips.ComeFace("系统提示", "使用当前技能需要紫晶"
								+ curNeedStones
								+ "，当前紫晶不足，是否马上获得？", 1, 0, 0);
					}

				}
			}
		}
	}

	@Override
	public void onTouchDown(float tx, float ty) {
		if (!timeStop) {
			if (GameData.curMode == 4) {
				if (GameData.curBuildNum > 0) {
					for (int i = 0; i < useSkill.length; i++) {
						if (this.useSkill[i] == 0) {
							Data.instance.Face.Game.pBulletM.setSkillTime(i);
							this.useSkill[i] = 1;
							return;
						}
					}
				} else {
					this.enterFun(this.Option);
				}
			} else {
				// 判断点击的地图区域
				if (tx > 120 && tx < 1040 && ty > GameMapData.startY + 80
						&& ty < GameMapData.startY + 480) {
					this.curHandMode = 0;
					this.curHandRow = (int) (tx / GameMapData.node);
					this.curHandLine = (int) ((ty - GameMapData.startY) / GameMapData.node);
					this.initCreateXY();
					this.decideCurData();
					this.enterFun(this.Option);
				} else {
					// Buttons are hit-tested only when btn_sf exists. The first button hit becomes
					// Option and is activated through skill-bar mode.
					if (this.btnPositionData != null && this.btn_sf != null) {
						for (int i = 0; i < this.btnPositionData.length; i++) {

							if (TOOL.hitTestPoint1(tx, ty,
									this.btnPositionData[i][0],
									this.btnPositionData[i][1],
									this.btnPositionData[i][2],
									this.btnPositionData[i][3])) {
								this.Option = i;
								this.curHandMode = 1;
								this.enterFun(this.Option);

								break;
							}
						}
					}

				}
			}
		}
	}

	@Override
	public void onTouchUp(float tx, float ty) {

	}

	/**
	 * 判断是否可以进行建造
	 */
	public void decideCurData() {
		// On the grid, three checks run in order: the footprint must be inside the map margins,
		// its 2×2 cells must be free of obstacles, and no monster may be at the drop position. The
		// first failure sets the message and clears canBuild.
		if (this.curHandMode == 0) {

			if (this.createX < GameMapData.startX + 120
					|| this.createX
							+ 2
							* GameMapData.node > GameMapData.startX
							+ GameMapData.width
							- 40
					|| this.createY < GameMapData.startY + 80
					|| this.createY + 2 * GameMapData.node > GameMapData.startY
							+ GameMapData.height) {
				this.canBuild = false;
				this.curShowText = "不可建造:超出网格范围";
				return;
			}

			if (!getHasObs()) {
				// The monster test uses the position the obstacle will fall to, not the cursor
				// position.
				if (!getHasNpc(this.createX,
						this.createY + this.getNeedDowNodeNums()
								* GameMapData.node)) {
					this.canBuild = true;
					this.curShowText = "按OK键进行建造";
				} else {
					this.canBuild = false;
					this.curShowText = "不可建造:范围内有怪兽 ";
				}

			} else {
				this.canBuild = false;
				this.curShowText = "不可建造:范围内有炮塔 ";
			}

		} else {
			// On the skill bar building is never allowed. The message depends on whether the
			// selected skill is unlocked.
			this.canBuild = false;
			if (Data.SkillData[this.Option] > 0) {
				this.curShowText = "按OK键使用技能";
			} else {
				this.curShowText = "按OK键解锁技能";
			}
		}
	}

	/**
	 * 加块
	 */
	public void upFun(int curObsId) {
		int nums = this.getNeedDowNodeNums();
		Data.instance.Face.Game.obsManager.create(curObsId, this.createX, this.createY
				+ nums * GameMapData.node, nums);
		Data.instance.Face.Game.mapData.changeMapData(this.curHandLine - 1 + nums,
				this.curHandRow - 1, 2, 2, curObsId);
		// Recomputed afterwards so canBuild reflects the new obstacle at the cursor.
		this.initCreateXY();
		this.decideCurData();
	}

	/**
	 * Checks the 2×2 cells under the cursor, converted to 0-based map indices.
	 */
	private boolean getHasObs() {

		int startLine = this.curHandLine - 1;
		int startRow = this.curHandRow - 1;

		int line = 2;
		int row = 2;
		for (int i = 0; i < line; i++) {
			for (int j = 0; j < row; j++) {
				if (Data.instance.Face.Game.mapData.getHasObs(startLine + i, startRow + j)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Only npcs with id below 14 count. Each one's position is hit-tested against an 80×80 box at
	 * the given pixel point.
	 */
	private boolean getHasNpc(int startX, int startY) {
		for (int i = 0; i < Data.instance.Face.Game.npcM.npc.length; i++) {
			if (Data.instance.Face.Game.npcM.npc[i] != null
					&& Data.instance.Face.Game.npcM.npc[i].id < 14) {
				int nx = Data.instance.Face.Game.npcM.npc[i].x;
				int ny = Data.instance.Face.Game.npcM.npc[i].y;
				if (TOOL.hitTestPoint2(nx, ny, startX, startY,
						this.curObsWidth, this.curObsHeight)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Counts the rows that are free under both footprint columns, starting just below the
	 * footprint's lower row, until an obstacle or the bottom of the map. The count is how far a
	 * new obstacle falls.
	 */
	private int getNeedDowNodeNums() {
		int startLine = this.curHandLine + 1;
		int startRow = this.curHandRow - 1;

		int line = GameMapData.line - startLine;
		int num = 0;
		for (int i = 0; i < line; i++) {
			for (int j = 0; j < 2; j++) {
				if (Data.instance.Face.Game.mapData.getHasObs(startLine + i, startRow
						+ j)) {
					return num;
				}
			}
			num++;
		}
		return num;

	}

	/**
	 * 0 opens the pause screen at once. 1 and 2 schedule a win or a lose 2 unpaused ticks later
	 * through setDelay.
	 */
	public void setGameState(int state) {
		switch (state) {
		case 0:
			gamePause();
			break;
		case 1:
			setDelay(2, 0);
			break;
		case 2:
			setDelay(2, 1);
			break;
		}
	}

	private void createInitBuild() {
		
	}

	/**
	 * 人为布置
	 * 
	 * @param id
	 * @param line
	 * @param row
	 */
	public void create(int id, int line, int row) {
		// Unlike upFun, line and row here are already 0-based, and the obstacle is not dropped.
		int x = GameMapData.startX + row * GameMapData.node;
		int y = GameMapData.startY + line * GameMapData.node;
		Data.instance.Face.Game.obsManager.create(id, x, y, 0);
		Data.instance.Face.Game.mapData.changeMapData(line, row, 2, 2, id);

	}

	private void gamePause() {
		Data.instance.Face.Game.setGameState(1);
		Data.instance.Face.Game.pause.InitDatas((byte) 1);
		Data.instance.Face.Game.pause.InitImage((byte) 2);
	}

	/**
	 * gameResult 1 records a win and 0 a loss. Both switch the Game to state 2 and initialise
	 * their own result screen.
	 */
	private void gameWin() {
		GameData.gameResult = 1;
		Data.instance.Face.Game.setGameState(2);
		Data.instance.Face.Game.win.InitDatas((byte) 1);
		Data.instance.Face.Game.win.InitImage((byte) 2);
	}

	private void gameLose() {
		GameData.gameResult = 0;
		Data.instance.Face.Game.setGameState(2);
		Data.instance.Face.Game.lose.InitDatas((byte) 1);
		Data.instance.Face.Game.lose.InitImage((byte) 2);
	}

	@Override
	public void exitFun() {
	}

	@Override
	public void FreeClass() {
	}

	@Override
	public void FreeDatas() {
	}

	@Override
	public void FreeImage() {
		// Releases every bitmap loaded in InitImage, including imMcTip, which InitImage loads only
		// in mode 4.
		TOOL.freeImg(this.imMcBack);
		TOOL.freeImg(this.imMcGold);
		TOOL.freeImg(this.imMcNum);
		TOOL.freeImg(this.imMcHand);
		TOOL.freeImg(this.imIconBoss);
		TOOL.freeImg(this.imMcXie);
		TOOL.freeImg(this.imIconSkillUp);
		TOOL.freeImgArr(this.imIconSkill);
		TOOL.freeImg(this.imMcCicle);
		TOOL.freeImgArr(imMc);
		TOOL.freeImg(this.imMcTimeBack);
		TOOL.freeImg(this.imIconHp);
		TOOL.freeImg(this.imMcBox);
		TOOL.freeImg(this.imMcTips);
		TOOL.freeImg(this.imMcCloud);
		TOOL.freeImg(this.imMcClock);
		TOOL.freeImg(this.imIconM);
		TOOL.freeImg(this.imGuid);
		TOOL.freeImg(this.imIconB);
		TOOL.freeImg(this.imTextCanB);
		TOOL.freeImg(this.imRectEff);
		TOOL.freeImg(this.imMcRect);
		TOOL.freeImg(this.imMcTip);

	}

}
