/*
 * Draws a modal build-picker overlay on a 1280x720 canvas: fourteen build slots in two rows of
 * seven, a close button, a detail panel for the highlighted slot and a hand cursor. Key presses
 * and touches on it unlock or build through shared game state. LoadFace sets up data before
 * loading bitmaps, and render, upData and FreeImage share the isRenderStart, isRenderEnd,
 * isFreeStart and isFreeEnd flags so bitmaps are released only once a draw pass has finished. Mode
 * 4 narrows input to slot 1, and mode 2 can restrict slots and cap the build count.
 */
package com.hl.Tooltip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.Face.FaceBase;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

public class FaceTwosBuild extends FaceBase {

	private Bitmap imMcLock,imMcTwoRect,imMcTwosBack,imMcStone,imMcToken,imMcTip;
	private Bitmap[] imMcCard;
	/**
	 * Gates render and is cleared on exit, so the overlay stops drawing before its bitmaps are
	 * released.
	 */
	public boolean show;
	private Bitmap imBtnClose,imMcHand,imIconBuildUp,imMcRect;
	private Bitmap imTitleChooseBuild,imMcTwosTitleBack,imIconXZ;

	@Override
	public void InitClass(byte _type) {}

	@Override
	public void InitDatas(byte _type) {
		// Slot 1 starts highlighted, which is also the only slot mode 4 acts on.
		Option = 1;
		// Each row is {x, y, width, height}: indices 0-6 are the top row at y 213, 7-13 the bottom
		// row at y 313, and index 14 is the close button, so Option ranges 0..14.
		btnPositionData = new int[][]{{307,213,90,90},{418,213,90,90},{529,213,90,90},
				{640,213,90,90},{751,213,90,90},{863,213,90,90},{974,213,90,90},
				{307,313,90,90},{418,313,90,90},{529,313,90,90},
				{640,313,90,90},{751,313,90,90},{863,313,90,90},{974,313,90,90}
				,{1053,86,65,67}};
		initSfArrData();
		// Resetting the lifecycle flags lets a reloaded overlay be freed again, since FreeImage
		// releases only while isFreeEnd is false.
		isFreeEnd = false;
		isFreeStart = false;
		isRenderEnd = false;
		isRenderStart = false;
		show = false;
	}

	@Override
	public void InitImage(byte _type) {
		imMcLock = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcLock.png");
		imMcTwoRect = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwoRect.png");
		imMcTwosBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwosBack.png");
		imMcStone = TOOL.readBitmapFromAssetFile("uiWaitGame/imMcStone.png");
		imMcCard = new Bitmap[14];
		for (int i = 0; i < imMcCard.length; i++) {
			imMcCard[i] = TOOL.readBitmapFromAssetFile("imBuild/imMcIconBuild"+i+".png");
		}
		imBtnClose = TOOL.readBitmapFromAssetFile("uiTwosCard/imBtnClose.png");
		imMcHand = TOOL.readBitmapFromAssetFile("uiMenu/imMcHand.png");
		imIconBuildUp = TOOL.readBitmapFromAssetFile("uiTwosCard/imIconBuildUp.png");
		imMcRect = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcRect.png");
		imMcToken = TOOL.readBitmapFromAssetFile("uiWaitGame/imMcToken.png");
		imIconXZ = TOOL.readBitmapFromAssetFile("uiTwosCard/imIconXZ.png");
		imMcTwosTitleBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwosTitleBack.png");
		imTitleChooseBuild = TOOL.readBitmapFromAssetFile("uiTwosCard/imTitleChooseBuild.png");
		imMcTip = TOOL.readBitmapFromAssetFile("uiGame/imMcTip.png");
		// Set after every bitmap is assigned, so render draws nothing until loading has finished.
		isRenderStart = true;
		show = true;
	}

	@Override
	public void FreeClass() {}

	@Override
	public void FreeDatas() {}

	@Override
	public void FreeImage() {
		// Bitmaps are only freed after a render pass has finished. Before that, the overlay is
		// hidden and isFreeStart makes upData retry.
		if (!isRenderEnd) {
			show = false;
			isFreeStart = true;
			return;
		}
		// The isFreeEnd flag makes the release happen once per load.
		if (!isFreeEnd) {
			isFreeStart = true;
			isFreeEnd = true;
			TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free Start");
			TOOL.freeImg(imMcLock);
			TOOL.freeImg(imMcTwoRect);
			TOOL.freeImg(imMcTwosBack);
			TOOL.freeImg(imMcStone);
			TOOL.freeImg(imMcToken);
			TOOL.freeImgArr(imMcCard);
			TOOL.freeImg(imBtnClose);
			TOOL.freeImg(imIconBuildUp);
			TOOL.freeImg(imMcRect);
			TOOL.freeImg(imMcHand);
			TOOL.freeImg(imIconXZ);
			TOOL.freeImg(imMcTwosTitleBack);
			TOOL.freeImg(imTitleChooseBuild);
			TOOL.freeImg(imMcTip);
			TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free End");
		}
	}

	@Override
	public void render(Canvas g,Paint p,MC mc) {
		if (!show) return;
		if (!isRenderStart) return;
		// Cleared for the length of the pass; FreeImage and upData read it to avoid releasing
		// bitmaps mid-draw.
		isRenderEnd = false;
		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render Start");
		TOOL.drawRect(g, 0, 0, 1280, 720, 0xff000000, 150, 1, p);
		TOOL.drawBitmap(g, imMcTwosBack, 209, 76, p);
		TOOL.drawBitmap(g, imMcTwosTitleBack,411, 0, p);
		TOOL.drawBitmap(g, imTitleChooseBuild,548, 80, p);
		// Slots with BuildData at or below zero get a half-scaled lock over them; unlocked slots
		// in mode 2 get the imIconXZ mark when thirdModelBuildData for that slot is 0.
		for (int i = 0; i < 14; i++) {
			TOOL.drawBitmap(g, imMcCard[i], btnPositionData[i][0], btnPositionData[i][1], imMcCard[i].getWidth(), imMcCard[i].getHeight(), p);
			TOOL.drawBitmap(g, imIconBuildUp, btnPositionData[i][0], btnPositionData[i][1], imIconBuildUp.getWidth(), imIconBuildUp.getHeight(), p);
			if (Data.BuildData[i] <= 0) {
				TOOL.paintSF(imMcLock, g, btnPositionData[i][0] - 13, btnPositionData[i][1] - 10, 
						imMcLock.getWidth(), imMcLock.getHeight(), 0.5f, p);
			}else {
				if (GameData.curMode == 2) {
					if (GameData.thirdModelBuildData[i] == 0) {
						TOOL.drawBitmap(g, imIconXZ, btnPositionData[i][0], btnPositionData[i][1], imIconXZ.getWidth(), imIconXZ.getHeight(), p);
					}
				}
			}
		}
		TOOL.drawLine(g, 267, 373, 1015, 373, 0xffe2b173, 255, p);
		TOOL.drawLine(g, 267, 374, 1015, 374, 0xffe2b173, 255, p);
		TOOL.drawBitmap(g, imBtnClose, 1020, 53, p);
		TOOL.drawBitmap(g, imMcRect, 250, 449, p);
		renderCard(g, p);
		// Data.instance.offsetY is added to both coordinates, so the hand shifts diagonally from
		// the highlighted button's corner.
		TOOL.drawBitmap(g, imMcHand,
				btnPositionData[Option][0]+Data.instance.offsetY,
				btnPositionData[Option][1]+Data.instance.offsetY,
				p);
		// In mode 4 the tip appears only while the story overlay is hidden and nothing has been
		// built yet.
		if (GameData.curMode == 4) {
			if(!FaceTwosStory.getDis().show){
				if(GameData.curBuildNum<=0){
					TOOL.drawBitmap(g, imMcTip, 466+Data.instance.offsetY, 190, p);
					TOOL.drawText(g, "按OK键选择炮塔", 483+Data.instance.offsetY, 218, 16, Paint.Align.LEFT, 0xff000000, 255, p);
				}
			}
		}
		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render End");
		isRenderEnd = true;
	}
	
	public void renderCard(Canvas g,Paint p) {
		// The close button (Option 14) has no build of its own, so the panel then shows slot 0.
		int curId = Option;
		if (Option == 14) {
			curId = 0;
		}
		TOOL.drawText(g, GameData.getBuildName(curId), 255, 425, 45, Paint.Align.LEFT, 0xff46b4d9, 255, p);
		TOOL.drawText(g, GameData.getBuildType(curId), 479, 426, 26, Paint.Align.LEFT, 0xff46b4d9, 255, p);
		TOOL.paintString(g, GameData.getBuildInfoMore(curId), 257,481,  340, 0xff46b4d9, 20, 255, Paint.Align.LEFT,5, p);
		// Locked slots show an unlock-cost label and a hint, unlocked ones a build-cost label.
		if (Data.BuildData[curId] <= 0) {
			TOOL.drawText(g, "解锁花费：", 672, 425, 21, Paint.Align.LEFT, 0xffbd8832, 255, p);
			TOOL.drawText(g, "提示：解锁后才能进行建造", 672, 526, 21, Paint.Align.LEFT, 0xffbd8832, 255, p);
		}else {
			TOOL.drawText(g, "建造花费：", 672, 425, 21, Paint.Align.LEFT, 0xffbd8832, 255, p);
		}
		TOOL.drawBitmap(g, imMcTwoRect, 694, 452, p);
		// Locked slots show the token icon and unlocked slots the stone icon, matching which price
		// getBuyPrice returns.
		if (getBuyTokenType(curId) == 0) {
			TOOL.drawBitmap(g, imMcToken, 668, 440, p);
		}else {
			TOOL.drawBitmap(g, imMcStone, 668, 440, p);
		}
		TOOL.drawText(g, getBuyPrice(curId)+"", 850, 480, 25, Paint.Align.RIGHT, 0xffffffff, 255, p);
		if (Data.BuildData[curId] <= 0) {
			TOOL.drawText(g, "确认键进行解锁", 640, 600, 35, Paint.Align.CENTER, 0xfffdc600, 255, p);
		}else {
			TOOL.drawText(g, "确认键进行建造", 640, 600, 35, Paint.Align.CENTER, 0xfffdc600, 255, p);
		}
	}
	
	/**
	 * Returns 1 for an unlocked slot and 0 for a locked one.
	 */
	private int getBuyTokenType(int curId) {
		return Data.BuildData[curId] > 0?1:0;
	}
	
	
	/**
	 * Unlocked slots cost a fixed stone price by index, e.g. slot 5 gives 2500; locked slots ask
	 * GameData.getPayToken with the index shifted down by two, e.g. slot 5 asks for entry 3.
	 */
	private int getBuyPrice(int curId){
		int[] price = new int[]{
				100, 
				400, 300,
				300, 600, 2500, 1800,
				500, 1600, 2200,
				600, 2000, 2500, 3000
				};
		return Data.BuildData[curId] > 0 ? price[curId]:GameData.getPayToken(curId-2);
	}  

	@Override
	public void upData(MC mc) {
		// Completes a release that FreeImage deferred because a render pass had not yet ended.
		if (isFreeStart && isRenderEnd) {
			FreeImage();
		}
	}
	
	public void LoadFace() {
		InitClass((byte)1);
		InitDatas((byte)1);
		InitImage((byte)1);
	}
	
	/**
	 * InitImage already sets show, so the assignment here repeats it.
	 */
	public void ComeFace() {
		LoadFace();
		show = true;
	}

	@Override
	public void ExitFace(MC mc) {
		FreeImage();
		FreeDatas();
		FreeClass();
	}

	@Override
	public void ComeFace(MC mc, int _intype) {}
	
	private void cancelFun(){}
	
	@Override
	public void keyPressed(int pkey,MC mc) {
		// In mode 4 only key 10 acts, and enterFun ignores the passed option in that mode.
		if (GameData.curMode == 4) {
			switch (pkey) {
			case 10:
				enterFun(Option);
				break;
			default:
				break;
			}
		}else {
			switch (pkey) {
			// Key 15 steps back through slots 0..13 with wraparound (0 goes to 13); from the close
			// button it lands on slot 0.
			case 15:
				if (Option == 14) {
					Option = 0;
					break;
				}
				Option--;
				if (Option < 0) {
					Option = 13;
				}
				break;
			// Key 16 steps forward with wraparound (13 goes to 0); from the close button it lands
			// on slot 0.
			case 16:
				if (Option == 14) {
					Option = 0;
					break;
				}
				Option++;
				if (Option > 13) {
					Option = 0;
				}
				break;
			// Key 14 toggles between rows in the same column, e.g. 3 becomes 10 and 10 becomes 3.
			case 14:
				switch (Option) {
				case 0:case 1:case 2:case 3:case 4:case 5:case 6:
					Option += 7;
					break;
				case 7:case 8:case 9:case 10:case 11:case 12:case 13:
					Option -= 7;
					break;
				case 14:
					Option = 0;
					break;
				default:
					break;
				}
				break;
			// Key 13 sends any top-row slot to the close button and any bottom-row slot to the
			// slot above it, e.g. 12 becomes 5.
			case 13:
				switch (Option) {
				case 0:case 1:case 2:case 3:case 4:case 5:case 6:
					Option = 14;
					break;
				case 7:case 8:case 9:case 10:case 11:case 12:case 13:
					Option -= 7;
					break;
				case 14:
					Option = 0;
					break;
				default:
					break;
				}
				break;
			case 10:
				SoundUtil.getDis().play(SoundUtil.SOUND_ID_CLICK, 0, 0, 1);
				enterFun(Option);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void enterFun(int _option) {
		// Mode 4 always acts on slot 1: stone is taken only when the balance covers slot 1's
		// price, then mainUI.upFun(1) runs, the build count grows and the overlay closes.
		if (GameData.curMode == 4) {
			int price = getBuyPrice(1);
			if (Data.getStone() >= price) {
				Data.setStone(-price);
			}
			Data.instance.Face.Game.mainUI.upFun(1);
			GameData.curBuildNum++;
			exitFun();
			return;
		}
		Option = _option;
		if (Option == 14) {
			exitFun();
		}else {
			// A locked slot opens the purchase window with its pay name and token price, using the
			// index shifted down by two.
			if (Data.BuildData[Option] <= 0) {
				String name = GameData.getPayName(Option-2);
				int price = GameData.getPayToken(Option-2);
				Data.instance.twosWindow.
				ComeFace(name, name+"将花费"+price+"元"+"，选择确认进行操作。", Option-2, price, 0,0);
			}else {
				// In mode 2 a restricted slot, or a build count already at thirdModelBuldMaxNum,
				// shows a tip and builds nothing.
				if (GameData.curMode == 2) {
					if (GameData.thirdModelBuildData[Option] == 0) {
						Data.instance.twosTips.ComeFace("系统提示", "当前炮塔被限制，无法进行建造！", 0, 0, 0);
						return;
					}else if(GameData.curBuildNum>= GameData.thirdModelBuldMaxNum){
						Data.instance.twosTips.ComeFace("系统提示", "已经达到建造个数上限，无法进行建造！", 0, 0, 0);
						return;
					}
				}
				int price = getBuyPrice(Option);
				// With enough stone, the negated price is passed to setStone, the chosen build
				// goes to mainUI.upFun and the overlay closes; otherwise a tip of type 1 opens.
				if (Data.getStone() >= price) {
					Data.setStone(-price);
					Data.instance.Face.Game.mainUI.upFun(Option);
					GameData.curBuildNum++;
					exitFun();
				}else {
					Data.instance.twosTips.
					ComeFace("系统提示", "紫晶不足，无法进行建造！是否马上获得紫晶？", 1, 0, 0);
				}
			}
		}
	}

	@Override
	public void exitFun() {
		// Hiding first keeps render from drawing while ExitFace frees the bitmaps.
		show = false;
		ExitFace(Data.instance);
		cancelFun();
	}

	@Override
	public void onTouchDown(float x, float y) {
		if (btnPositionData == null || btn_sf == null)return;
		// Stays -1 when the press misses every button, so the release cannot trigger an action.
		downOption = -1;
		for (int i = 0; i < btnPositionData.length; i++) {
			if (TOOL.hitTestPoint1(x, y, btnPositionData[i][0], btnPositionData[i][1], 
					btnPositionData[i][2], btnPositionData[i][3])) {
				Option = i;
				// The first button hit wins: it is scaled to 0.9, becomes the highlighted option
				// and is recorded for the matching release.
				btn_sf[Option] = 0.9f;
				SoundUtil.getDis().play(SoundUtil.SOUND_ID_CLICK, 0, 0, 1);
				downOption = Option;
				return;
			}
		}
	}

	@Override
	public void onTouchUp(float x, float y) {
		// In mode 4 a release acts only when press and release both hit slot 1, and the highlight
		// is then forced back to slot 1 whichever button was hit.
		if (GameData.curMode == 4) {
			if (btnPositionData == null || btn_sf == null)return;
			initSfArrData();
			for (int i = 0; i < btnPositionData.length; i++) {
				if (TOOL.hitTestPoint1(x, y, btnPositionData[i][0], btnPositionData[i][1], 
						btnPositionData[i][2], btnPositionData[i][3])) {
					Option = i;
					if (downOption == Option && Option == 1) {
						enterFun(Option);
					}
					Option = 1;
					return;
				}
			}
		}else {
			if (btnPositionData == null || btn_sf == null)return;
			initSfArrData();
			for (int i = 0; i < btnPositionData.length; i++) {
				if (TOOL.hitTestPoint1(x, y, btnPositionData[i][0], btnPositionData[i][1], 
						btnPositionData[i][2], btnPositionData[i][3])) {
					Option = i;
					// Outside mode 4 a release over any button moves the highlight there, but only
					// acts when the press started on the same button.
					if (downOption == Option) {
						enterFun(Option);
					}
					return;
				}
			}
		}
	}

	@Override
	public void onTouchMove(float x, float y) {
		
	}

}
