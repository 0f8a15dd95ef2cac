/*
 * Runs a step-by-step tutorial overlay driven by the shared counter Data.newGuidStep, which
 * indexes parallel tables for each step: a hit rectangle that also places the hand image, a bubble
 * position, a tip text and the face the step belongs to. getCanShow gates drawing and input, and
 * only lets them through while the step is below GameData.maxStep, the current face matches the
 * step's face, the gap face and twosWindow are not showing, and canShow is set. A matching tap or
 * key forwards a fixed option to the underlying face's enterFun. It then advances the step and
 * recomputes canShow. For in-game steps, upData turns canShow on and pauses the game through
 * Game.stopUpdate until the player acts.
 */
package com.hl.Tooltip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.CommData.Global;
import com.hl.Face.FaceBase;
import com.hl.Face.FaceManager;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

//新手引导
public class FaceTwosGuide extends FaceBase {
	/**
	 * Drawn by render at the current step's hit-rectangle corner, shifted by
	 * Data.instance.offsetY; released in FreeImage together with the bubble background.
	 */
	private Bitmap imMcHand;
	private Bitmap imMcNewguidBack;
	/**
	 * Set per step by initCanShow; in-game steps 3 to 12 start false so play continues until
	 * upData switches the tip on.
	 */
	public boolean canShow;
	// 背景的坐标
	private int[][] backPosition;
	// 文字
	private String[] talkText;
	// 每一步对应的FaceId
	private int[] idToFaceId;
	// 结束引导
	public boolean guidEnd;

	/**
	 * Builds the step tables at once so render and the touch handlers can index them from the
	 * first frame.
	 */
	public FaceTwosGuide() {
		InitDatas((byte) 0);
		InitImage((byte) 0);
	}

	@Override
	public void InitClass(byte time) {
	}

	@Override
	public void FreeClass() {
	}

	@Override
	public void InitDatas(byte time) {
		// Cleared so the tables below are always built; getCanShow or enterFun set it again once
		// the step reaches GameData.maxStep.
		guidEnd = false;
		if (!guidEnd) {
			initCanShow();

			// Each row is {x, y, width, height} of the area the player must tap for that step,
			// with one row per step 0 to 22. Device type 0 differs only in the first row, whose y
			// is 340 + 95 = 435 instead of 340.
			if (Global.getDeviceType() == 0) {
				btnPositionData = new int[][] {
						new int[] { 400, 340 + 95, 580, 270 },
						new int[] { 495, 429, 151, 50 },
						new int[] { 75 + 26, 88 + 40, 53, 52 },
						new int[] { 680 + 77, 358 + 89, 80, 79 },
						new int[] { 680 + 77, 358 + 89, 80, 79 },
						new int[] { 680 + 77, 358 + 89, 80, 79 },
						new int[] { 680 + 77, 358 + 89, 80, 79 },
						new int[] { 690, 360 + 90, 48, 48 },
						new int[] { 680 + 77, 358 + 89, 80, 79 },
						new int[] { 773, 164 + 34, 48, 48 
						},
						new int[] { 680 + 77, 358 + 89, 80, 79 },
						new int[] { 680 + 77, 358 + 89, 80, 79 },
						new int[] { 560 + 62, 287 + 93, 50, 53 },
						new int[] { 480 + 77, 440, 96, 35 },
						new int[] { 314, 174, 76, 41 },
						new int[] { 446 + 84, 340 + 36, 96, 33 },
						new int[] { 156 + 60, 377 + 11, 139, 41 },
						new int[] { 580 + 76, 59 + 40, 57, 58 },
						new int[] { 577 + 94, 337 + 39, 96, 33 },
						new int[] { 125 + 41, 372 + 24, 80, 38 },
						new int[] { 578 + 78, 84 + 34, 56, 58 },
						new int[] { 495, 429, 151, 50 ,
						},
						new int[] { 156 + 45, 113 + 15, 53, 52 },
				};
				// Called right after btnPositionData is assigned; btn_sf is later indexed by the
				// same step numbers in the touch handlers.
				initSfArrData();
				// One tip per step, in the same order as btnPositionData; render wraps it inside
				// the bubble at backPosition.
				talkText = new String[] {
						"你好，欢迎进入《火力冒险王》，点击屏幕开始你的冒险之旅吧！",
						"点击“选关模式”选择关卡",
						"点击当前关卡，进入游戏",
						"点击”跳跃按钮“跳跃",
						"点击“跳跃按钮”跳跃",
						"点击”跳跃按钮“跳跃",
						"道路上的建筑会对人物造成伤害，可以通过跳跃来躲避它，点击“跳跃按钮”跳跃",
						"“保护盾”可以保护人物不受到伤害，点击“保护盾”按钮使用”保护盾“（新手引导中他会一直保护人物不受伤害哦）",
						"点击”跳跃按钮“跳跃",
						"使用“吸铁石”可以吸取道路上的金币和积分，金币可以同来升级装备和人物，点击小手位置使用“吸铁石”（新手引导中吸铁石效果时间延长）",
						" BOSS来临！消灭BOSS会有冲刺奖励哦，赶紧消灭它吧！点击”跳跃按钮“跳跃",
						"通过跳跃提升高度可以更容易的攻击BOSS，点击”跳跃按钮“跳跃",
						"刷新积分记录可获得免费礼包，点击小手位置打开礼包",
						"请点击”主菜单“按钮切换到主菜单界面",
						"请点击”升级“按钮，将破坏者升级到10级",
						"请点击”人物升级按钮“",
						"请点击”升级“按钮将人物升级到5级",
						"人物升级成功，请点击”关闭”按钮",
						"请点击”更换宠物“按钮",
						"请点击小手位置购买宠物",
						"宠物购买成功，请点击”关闭”按钮",
						"请点击”选关模式“按钮", "请点击当前关卡按钮开始游戏" };
			} else {
				// --------------其他机型-----------------
				btnPositionData = new int[][] {
						new int[] { 400, 340, 580, 270 },
						new int[] { 495, 429, 151, 50 },
						new int[] { 75 + 26, 88 + 40, 53, 52 },
						new int[] { 680 + 77, 358 + 89, 80, 79 },
						new int[] { 680 + 77, 358 + 89, 80, 79 },
						new int[] { 680 + 77, 358 + 89, 80, 79 },
						new int[] { 680 + 77, 358 + 89, 80, 79 },
						new int[] { 690, 360 + 90, 48, 48 },
						new int[] { 680 + 77, 358 + 89, 80, 79 },
						new int[] { 773, 164 + 34, 48, 48 },
						new int[] { 680 + 77, 358 + 89, 80, 79 },
						new int[] { 680 + 77, 358 + 89, 80, 79 },
						new int[] { 560 + 62, 287 + 93, 50, 53 },
						new int[] { 480 + 77, 440, 96, 35 },
						new int[] { 314, 174, 76, 41 },
						new int[] { 446 + 84, 340 + 36, 96, 33 },
						new int[] { 156 + 60, 377 + 11, 139, 41 },
						new int[] { 580 + 76, 59 + 40, 57, 58 },
						new int[] { 577 + 94, 337 + 39, 96, 33 },
						new int[] { 125 + 41, 372 + 24, 80, 38 },
						new int[] { 578 + 78, 84 + 34, 56, 58 },
						new int[] { 495, 429, 151, 50 },
						new int[] { 156 + 45, 113 + 15, 53, 52 },
				};
				initSfArrData();
				talkText = new String[] {
						"你好，欢迎进入《火力冒险王》，点击屏幕开始你的冒险之旅吧！",
						"点击“选关模式”选择关卡",
						"点击当前关卡，进入游戏",
						"点击”跳跃按钮“跳跃",
						"点击“跳跃按钮”跳跃",
						"点击”跳跃按钮“跳跃",
						"道路上的建筑会对人物造成伤害，可以通过跳跃来躲避它，点击“跳跃按钮”跳跃",
						"“保护盾”可以保护人物不受到伤害，点击“保护盾”按钮使用”保护盾“（新手引导中他会一直保护人物不受伤害哦）",
						"点击”跳跃按钮“跳跃",
						"使用“吸铁石”可以吸取道路上的金币和积分，金币可以同来升级装备和人物，点击小手位置使用“吸铁石”（新手引导中吸铁石效果时间延长）",
						" BOSS来临！消灭BOSS会有冲刺奖励哦，赶紧消灭它吧！点击”跳跃按钮“跳跃",
						"通过跳跃提升高度可以更容易的攻击BOSS，点击”跳跃按钮“跳跃",
						"刷新积分记录可获得免费礼包，点击小手位置打开礼包",
						"请点击”主菜单“按钮切换到主菜单界面",
						"请点击”升级“按钮，将破坏者升级到10级",
						"请点击”人物升级按钮“",
						"请点击”升级“按钮将人物升级到5级",
						"人物升级成功，请点击”关闭”按钮",
						"请点击”更换宠物“按钮",
						"请点击小手位置购买宠物",
						"宠物购买成功，请点击”关闭”按钮",
						"请点击”选关模式“按钮", "请点击当前关卡按钮开始游戏" };
				// ---------------------------------------
			}
			// 背景位置
			backPosition = new int[][] { new int[] { 0, 250 },
					new int[] { 255, 221 }, new int[] { 155, 8 },
					new int[] { 295, 0 + 10 + 10 + 110 },
					new int[] { 295, 0 + 10 + 10 + 110 },
					new int[] { 295, 0 + 10 + 10 + 110 },
					new int[] { 295, 0 + 10 + 10 + 110 },
					new int[] { 295, 0 + 10 + 10 + 110 },
					new int[] { 295, 0 + 10 + 10 + 110 },
					new int[] { 295, 0 + 10 + 10 + 110 },
					new int[] { 295, 0 + 10 + 10 + 110 },
					new int[] { 295, 0 + 10 + 10 + 110 },
					new int[] { 295 + 80 + 13, 0 + 10 + 20 + 110 },
					new int[] { 185 + 120 + 20, 3 + 10 + 220 },
					new int[] { 345 + 20 + 20, 59 },
					new int[] { 0 + 114 + 25, 226 },
					new int[] { 1 + 284 + 20, 237 },
					new int[] { 287, 11 },
					new int[] { 264, 226 },
					new int[] { 196, 203 },
					new int[] { 222 + 60, 1 },
					new int[] { 1 + 254, 2 + 219 },
					new int[] { 7 + 248, 6 + 2 } };

			// The face each step belongs to; getCurFaceDoneNew compares it with
			// FaceManager.CanvasIndex, so for example step 16 only shows while the shop face is
			// current.
			idToFaceId = new int[] { FaceManager.Face_Menu, FaceManager.Face_DIALOG, FaceManager.Face_ChooseLv,
					FaceManager.Face_Game, FaceManager.Face_Game, FaceManager.Face_Game, FaceManager.Face_Game,
					FaceManager.Face_Game, FaceManager.Face_Game, FaceManager.Face_Game, FaceManager.Face_Game,
					FaceManager.Face_Game, FaceManager.Face_Game, FaceManager.Face_Game,
					FaceManager.Face_DIALOG, FaceManager.Face_DIALOG, FaceManager.Face_Shop, FaceManager.Face_Shop,
					FaceManager.Face_DIALOG, FaceManager.Face_PetShop, FaceManager.Face_PetShop,
					FaceManager.Face_DIALOG, FaceManager.Face_ChooseLv, };
		}
	}

	/**
	 * Steps 3 to 12 are left out so their tips wait for upData to raise canShow during play.
	 */
	public void initCanShow() {
		switch (Data.newGuidStep) {
		case 0:
		case 1:
		case 2:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
			canShow = true;
			break;

		default:
			canShow = false;
			break;
		}
	}

	@Override
	public void InitImage(byte time) {
	}

	@Override
	public void FreeDatas() {
	}

	@Override
	public void FreeImage() {
		TOOL.freeImg(imMcHand);
		TOOL.freeImg(imMcNewguidBack);
	}

	/**
	 * 是否应该显示
	 */
	public boolean getCanShow() {
		// Marks the tutorial finished as a side effect, so later calls fail at the first
		// condition.
		if (Data.newGuidStep >= GameData.maxStep) {
			guidEnd = true;
		}
		// Short-circuit order matters: while guidEnd is true, getCurFaceDoneNew is never reached,
		// so idToFaceId is not indexed with a step at or past GameData.maxStep.
		return !guidEnd
				&& FaceManager.CanvasIndex != FaceManager.Face_Gaps
				&& canShow && !Data.instance.twosWindow.show
				&& getCurFaceDoneNew();
	}

	@Override
	public void ComeFace(MC Mc, int _intype) {

	}

	public boolean getCurFaceDoneNew() {
		// 现在的FaceId跟新手引导中的FaceID能对应起来
		return FaceManager.CanvasIndex == idToFaceId[Data.newGuidStep];
	}

	@Override
	public void render(Canvas g, Paint p, MC Mc) {
		// Draws nothing unless every getCanShow condition holds, so the overlay disappears on its
		// own when the player leaves the step's face.
		if (getCanShow()) {
			TOOL.drawBitmap(g, imMcNewguidBack,
					backPosition[Data.newGuidStep][0],
					backPosition[Data.newGuidStep][1], p);
			// Text starts 159 pixels right of and 53 pixels below the bubble origin, in black at
			// size 14; for steps 3 to 11 that is (295 + 159, 130 + 53) = (454, 183).
			TOOL.paintString(g, talkText[Data.newGuidStep],
					backPosition[Data.newGuidStep][0] + 20 + 139,
					backPosition[Data.newGuidStep][1] + 3 + 50, 175, Color.BLACK,
					14, 255, Paint.Align.LEFT, 0, p);
			// The hand uses the step's hit-rectangle origin, so moving a rectangle in
			// btnPositionData also moves the hand.
			TOOL.drawBitmap(g, imMcHand,
					(btnPositionData[Data.newGuidStep][0])
							+ Data.instance.offsetY,
					(btnPositionData[Data.newGuidStep][1])
							+ Data.instance.offsetY, p);
		}
	}

	@Override
	public void upData(MC Mc) {
		// Only reacts while the current face matches the step, so a step's trigger cannot fire on
		// another screen.
		if (!guidEnd) {
			// 这里的FaceIndex选的是Guid的，而不是游戏的
			if (FaceManager.CanvasIndex != FaceManager.Face_Gaps
					&& getCurFaceDoneNew()) {
				// 行进距离，目前始终为0
				int dis = 0;
				switch (Data.newGuidStep) {
				case 3:
					if (!canShow && dis >= 390 && dis != 0) {
						canShow = true;
						// Freezes the game while the tip is up; enterFun clears stopUpdate before
						// passing the tap on.
						Mc.Face.Game.stopUpdate = true;
					}
					break;
				case 4:
					if (!canShow && dis >= 450) {
						canShow = true;
						Mc.Face.Game.stopUpdate = true;
					}
					break;
				case 5:
					if (!canShow && dis >= 520) {
						canShow = true;
						Mc.Face.Game.stopUpdate = true;
					}
					break;
				case 6:
					if (!canShow && dis >= 600) {
						canShow = true;
						Mc.Face.Game.stopUpdate = true;
					}
					break;
				case 7:
					if (!canShow && dis >= 690) {
						canShow = true;
						Mc.Face.Game.stopUpdate = true;
					}
					break;
				case 8:
					if (!canShow && dis >= 820) {
						canShow = true;
						Mc.Face.Game.stopUpdate = true;
					}
					break;
				case 9:
					// 游戏开始之前需要停止更新
					if (!canShow && dis >= 970) {
						canShow = true;
						Mc.Face.Game.stopUpdate = true;
					}
					break;
				case 10:
					if (!canShow && dis >= 1070) {
						canShow = true;
						Mc.Face.Game.stopUpdate = true;
					}
					break;
				case 11:
					if (!canShow && dis >= 1380) {
						canShow = true;
						Mc.Face.Game.stopUpdate = true;
					}
					break;
				case 12:
					// Step 12 waits for game state 2 rather than a distance before showing its
					// tip.
					if (!canShow && Mc.Face.Game.gameState == 2) {
						canShow = true;
						Mc.Face.Game.stopUpdate = true;
					}
					break;
				default:
					break;
				}
			}
		}

	}

	@Override
	public void keyPressed(int pkey, MC Mc) {
		// Key 10 advances the steps that tap a screen button, the shield or the magnet; key 13
		// advances the steps handled by mainUI option 0. Any other key, or another step, does
		// nothing.
		if (getCanShow())
			switch (pkey) {
			case 10:
				switch (Data.newGuidStep) {
				case 0:
				case 1:
				case 2:
				case 7:
				case 9:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
					enterFun(Data.newGuidStep);
					break;
				default:
					break;
				}
				break;
			case 13:
				switch (Data.newGuidStep) {
				case 3:
				case 4:
				case 5:
				case 6:
				case 8:
				case 10:
				case 11:
					enterFun(Data.newGuidStep);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
	}

	@Override
	public void keyRelease(int key, MC Mc) {
		// Called only for its side effect of setting guidEnd once the step reaches
		// GameData.maxStep.
		getCanShow();
	}

	@Override
	public void onTouchDown(float tx, float ty) {
		if (getCanShow()) {
			downOption = -1;
			// Runs exactly once, with i equal to the current step, so only that step's rectangle
			// can register a press.
			for (int i = Data.newGuidStep; i < Data.newGuidStep + 1; i++) {
				if (TOOL.hitTestPoint1(tx, ty, btnPositionData[i][0],
						btnPositionData[i][1], btnPositionData[i][2],
						btnPositionData[i][3])) {
					Option = i;
					// Shrinks the pressed button to 0.9 as feedback, and records downOption so
					// onTouchUp can require the press and the release on the same rectangle.
					btn_sf[i] = 0.9f;
					SoundUtil.getDis().play(SoundUtil.SOUND_ID_CLICK, 0, 0, 1);
					downOption = Option;
					return;
				}
			}
		}
	}

	@Override
	public void onTouchUp(float tx, float ty) {
		if (getCanShow() && btnPositionData != null) {
			if (btn_sf != null) {
				// Resets the press scale on every release, before any hit test.
				initSfArrData();
				// Takes the first rectangle hit from the current step onward; the action fires
				// only if it is the current step and matches the press. Steps 3 to 6 share one
				// rectangle, so at step 4 a release there matches i = 4 first and calls
				// enterFun(4).
				for (int i = Data.newGuidStep; i < btnPositionData.length; i++) {
					if (TOOL.hitTestPoint1(tx, ty, btnPositionData[i][0],
							btnPositionData[i][1], btnPositionData[i][2],
							btnPositionData[i][3])) {
						Option = i;
						if (downOption == Option && Option == Data.newGuidStep) {
							enterFun(Data.newGuidStep);
						}
						break;
					}
				}
			}
		}
	}

	@Override
	public void enterFun(int _option) {
		// The _option argument is not read; the action is chosen from Data.newGuidStep alone.
		if (getCanShow()) {
			boolean doSome = true;
			switch (Data.newGuidStep) {
			case 0:
				Data.instance.Face.Menu.enterFun(5);
				break;
			case 1:
			case 21:
				Data.instance.Face.Dialog.enterFun(10);
				break;
			case 2:
			case 22:
				Data.instance.Face.ChooseLv.enterFun(1);
				break;
			case 10:
			case 11:
			case 6:
			case 5:
			case 4:
			case 3:
			case 8:
				// The game is unpaused before mainUI receives option 0, so the action takes effect
				// in the resumed game.
				Data.instance.Face.Game.stopUpdate = false;
				Data.instance.Face.Game.mainUI.enterFun(0);
				break;
			case 7:
				Data.instance.Face.Game.stopUpdate = false;
				Data.instance.Face.Game.mainUI.enterFun(9);
				break;
			case 9:
				Data.instance.Face.Game.stopUpdate = false;
				Data.instance.Face.Game.mainUI.enterFun(10);
				break;
			case 12:
				Data.instance.Face.Game.stopUpdate = false;
				Data.instance.Face.Game.win.enterFun(2);
				break;
			case 13:
				Data.instance.Face.Game.stopUpdate = false;
				Data.instance.Face.Game.win.enterFun(1);
				break;
			case 14:
				Data.instance.Face.Dialog.enterFun(2);
				break;
			case 15:
				Data.instance.Face.Dialog.enterFun(8);
				break;
			case 16:
				Data.instance.Face.Shop.enterFun(1);
				break;
			case 17:
				Data.instance.Face.Shop.enterFun(0);
				break;
			case 18:
				Data.instance.Face.Dialog.enterFun(9);
				break;
			case 19:
				Data.instance.Face.PetShop.enterFun(3);
				break;
			case 20:
				Data.instance.Face.PetShop.enterFun(2);
				break;
			default:
				doSome = false;
				break;
			}
			// Only a recognised step advances. Recomputing canShow hides the next tip when needed;
			// for example, moving from step 2 to 3 sets it false until upData turns it on again.
			if (doSome) {
				Data.newGuidStep++;
				initCanShow();
				// 引导结束的判断
				if (Data.newGuidStep >= GameData.maxStep) {
					guidEnd = true;
				}
			}
		}
	}

	@Override
	public void exitFun() {
	}
}
