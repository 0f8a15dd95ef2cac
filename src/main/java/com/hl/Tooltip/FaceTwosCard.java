/*
 * Shows a detail panel for one of fourteen towers, chosen by id. The panel draws the tower's icon,
 * name, type, description, unlock price and lock state, plus a hand cursor on the selected one of
 * two buttons. Keys and horizontal swipes step id with wrap-around, and a matching touch press and
 * release on a button calls enterFun. Button 0 opens the purchase window for a locked tower, and
 * button 1 hides the panel and releases it. ComeFace sets id before LoadFace runs InitClass,
 * InitDatas and InitImage in that order. render, FreeImage and upData share the isRender and
 * isFree flags so that bitmaps are not freed while a frame is being drawn.
 */
package com.hl.Tooltip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.Face.FaceBase;
import com.hl.Face.FaceManager;
import com.hl.Util.MathUtils;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

public class FaceTwosCard extends FaceBase {
	/**
	 * id indexes imMcCard and Data.BuildData, and the key and swipe handlers keep it within 0..13.
	 * downX holds the x of the last touch down or of the last accepted swipe step.
	 */
	private int id, downX;
	public boolean show;
	private Bitmap imMcToken, imMcTwosBack, imMcTwosTitleBack, imBtnClose, imTextHasLock,
	                imTitleBuildInfo, imBtnTwosBack, imTextOpenlock, imMcCicle, imMcLock,
	                imMcTwoRect, imMcJian, imMcHand;
	private Bitmap[] imMcCard;
	
	public void InitClass(byte _InitData) {
		
	}
	
	public void InitDatas(byte _InitData) {
		Option = 0;
		// Each row is x, y, width and height for hitTestPoint1. Row 0 is the unlock button at the
		// bottom and row 1 is the close button at the top right, matching how enterFun treats
		// Option 0 and 1.
		btnPositionData = new int[][] {{ 641, 591, 200, 80 }, { 1053, 86,
						65, 67 }, };
		initSfArrData();
		isFreeEnd = false;
		isFreeStart = false;
		isRenderEnd = false;
		isRenderStart = false;
		// show stays false until InitImage has loaded every bitmap, so render draws nothing in
		// between.
		show = false;
	}
	
	public void InitImage(byte _InitData) {
		imBtnTwosBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imBtnTwosBack.png");
		imMcCicle = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcCicle.png");
		imMcLock = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcLock.png");
		imMcTwoRect = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwoRect.png");
		imMcTwosBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwosBack.png");
		imTextOpenlock = TOOL.readBitmapFromAssetFile("uiTwosCard/imTextOpenlock.png");
		imMcJian = TOOL.readBitmapFromAssetFile("uiWaitGame/imMcJian.png");
		imMcToken = TOOL.readBitmapFromAssetFile("uiWaitGame/imMcToken.png");
		imTextHasLock = TOOL.readBitmapFromAssetFile("uiTwosCard/imTextHasLock.png");
		// Fourteen icons, one for each id value in 0..13.
		imMcCard = new Bitmap[14];
		for (int i = 0; i < imMcCard.length; i++) {
			imMcCard[i] = TOOL.readBitmapFromAssetFile("imBuild/imMcIconBuild" + i + ".png");
		}
		imBtnClose = TOOL.readBitmapFromAssetFile("uiTwosCard/imBtnClose.png");
		imMcHand = TOOL.readBitmapFromAssetFile("uiMenu/imMcHand.png");
		imMcTwosTitleBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwosTitleBack.png");
		imTitleBuildInfo = TOOL.readBitmapFromAssetFile("uiTwosCard/imTitleBuildInfo.png");
		// render needs both this flag and show, and both are set only after all images above
		// exist.
		isRenderStart = true;
		show = true;
	}
	
	public void FreeClass() {
		
	}
	
	public void FreeDatas() {
		
	}
	
	public void FreeImage() {
		// Bitmaps are freed only after a render has completed; otherwise the panel is hidden and
		// isFreeStart makes upData retry the free. isFreeEnd makes it happen at most once per load.
		if (!isRenderEnd) {
			show = false;
			isFreeStart = true;
		}
		else {
			if (!isFreeEnd) {
				isFreeStart = true;
				isFreeEnd = true;
				TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free Start");
				TOOL.freeImg(imBtnTwosBack);
				TOOL.freeImg(imMcCicle);
				TOOL.freeImg(imMcLock);
				TOOL.freeImg(imMcTwoRect);
				TOOL.freeImg(imMcTwosBack);
				TOOL.freeImg(imTextOpenlock);
				TOOL.freeImg(imMcJian);
				TOOL.freeImg(imMcToken);
				TOOL.freeImg(imTextHasLock);
				TOOL.freeImgArr(imMcCard);
				TOOL.freeImg(imBtnClose);
				TOOL.freeImg(imMcHand);
				TOOL.freeImg(imMcTwosTitleBack);
				TOOL.freeImg(imTitleBuildInfo);
				TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free End");
			}
		}
	}
	
	public void render(Canvas canvas, Paint pnt, MC mc) {
		if (!show)
			return;
		if (!isRenderStart)
			return;
		// This is cleared at the start and set at the end, so a FreeImage call that arrives
		// mid-frame sees false and defers instead of freeing bitmaps in use.
		isRenderEnd = false;
		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render Start");
		TOOL.drawRect(canvas, 0, 0, 1280, 720, 0xFF000000, 100, 1, pnt);
		TOOL.drawBitmap(canvas, imMcTwosBack, 209, 76, pnt);
		TOOL.drawBitmap(canvas, imMcTwosTitleBack, 411, 0, pnt);
		TOOL.drawBitmap(canvas, imTitleBuildInfo, 548, 80, pnt);
		TOOL.drawBitmap(canvas, imMcCicle, 303, 206, pnt);
		TOOL.drawBitmap(canvas, imMcJian, 249 + Data.instance.offsetY, 301, pnt);
		// The second arrow is mirrored by the -1 x scale and shifted by offsetY in the opposite
		// direction, so the two arrows move apart and together as offsetY changes.
		TOOL.drawBitmapScale(canvas, imMcJian, 564 - Data.instance.offsetY, 301, -1, 1, pnt);
		TOOL.drawBitmap(canvas, imMcCard[id], 392, 296, pnt);
		
		TOOL.drawLine(canvas, 694, 304, 1003, 304, 0xFFE2B173, 255, pnt);
		TOOL.drawLine(canvas, 694, 305, 1003, 305, 0xFFE2B173, 255, pnt);
		
		TOOL.drawRect(canvas, 225, 516, 829, 35, 0xFF000000, 20, 1, pnt);
		TOOL.drawBitmap(canvas, imMcTwoRect, 715, 356, pnt);
		TOOL.drawBitmap(canvas, imMcToken, 694, 347, pnt);
		TOOL.drawText(canvas, String.valueOf(getBuyPrice()), 871, 383, 21, Paint.Align.RIGHT, 0xFFFFFFFF, 255, pnt);

		TOOL.drawBitmap(canvas, imBtnClose, 1020, 53, pnt);
		TOOL.drawBitmap(canvas, imBtnTwosBack, 541, 554, pnt);
		String str = "";
		// A BuildData value of zero or less means locked, which adds the lock overlay. enterFun
		// applies the same test to decide whether to offer a purchase.
		if (Data.BuildData[id] <= 0) {
			TOOL.drawBitmap(canvas, imTextOpenlock, 594, 577, pnt);
			str = "当前炮塔还未解锁";
			TOOL.drawBitmap(canvas, imMcLock, 249, 190, pnt);
		}
		else {
			TOOL.drawBitmap(canvas, imTextHasLock, 594, 577, pnt);
			str = "当前炮塔已经解锁";
		}

		TOOL.drawText(canvas, str, 640, 540, 21, Paint.Align.CENTER, 0xFFBD8832, 255, pnt);

		TOOL.drawText(canvas, GameData.getBuildName(id), 691, 225, 60, Paint.Align.LEFT, 0xFF46B4D9, 255, pnt);
		TOOL.drawText(canvas, GameData.getBuildType(id), 691, 277, 31, Paint.Align.LEFT, 0xFFBD8832, 255, pnt);
		TOOL.drawText(canvas, "解锁花费：", 693, 338, 21, Paint.Align.LEFT, 0xFFBD8832, 255, pnt);
		TOOL.drawText(canvas, GameData.getBuildInfo(id), 691, 435, 21, Paint.Align.LEFT, 0xFFBD8832, 255, pnt);

		// The hand follows the selected button row, shifted by offsetY on both axes. For example,
		// Option 1 with offsetY 0 draws it at (1053, 86).
		TOOL.drawBitmap(canvas, imMcHand, btnPositionData[Option][0] + Data.instance.offsetY,
						btnPositionData[Option][1] + Data.instance.offsetY, pnt);
		
		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render End");
		isRenderEnd = true;
	}
	
	/**
	 * Towers 0 and 1 cost nothing. The pay table starts at tower 2, so tower 5 reads
	 * getPayToken(3).
	 */
	private int getBuyPrice() {
		return id == 0 || id == 1 ? 0 : GameData.getPayToken(id - 2);
	}
	
	/**
	 * This acts only after FreeImage has deferred. Once a render has completed it repeats the
	 * free, and isFreeEnd stops any second release.
	 */
	public void upData(MC mc) {
		if (!isFreeStart)
			return;
		if (!isRenderEnd)
			return;
		FreeImage();
	}
	
	public void LoadFace() {
		InitClass((byte) 0x01);
		InitDatas((byte) 0x01);
		InitImage((byte) 0x01);
	}
	
	public void ComeFace(int _id, int _ets) {
		// The current canvas index is stored in eFace before the panel loads.
		eFace = FaceManager.CanvasIndex;
		id = _id;
		LoadFace();
		show = true;
	}
	
	public void ExitFace(MC mc) {
		FreeImage();
		FreeDatas();
		FreeClass();
	}
	
	private void cancelFun() {

	}
	
	public void keyPressed(int pkey, MC mc) {
		switch (pkey) {
			// Key 10 confirms the highlighted button with a click sound. Keys 13 and 14 swap
			// between the two buttons, and keys 15 and 16 step through towers.
			case 10:
				SoundUtil.getDis().play(SoundUtil.SOUND_ID_CLICK, 0, 0, 1);
				enterFun(Option);
				break;
			case 13:
			case 14:
				Option = Option == 0 ? 1 : 0;
				break;
			case 15:
				// previous tower, wrapping around
				id--;
				if (id < 0) {
					id = 13;
				}
				break;
			case 16:
				// next tower, wrapping around
				id++;
				if (id > 13) {
					id = 0;
				}
				break;
		}
	}
	
	public void onTouchDown(float x, float y) {
		// downX is recorded before the null checks, so swipes work even when button data is
		// absent.
		downX = (int) x;
		if (btnPositionData == null)
			return;
		if (btn_sf == null)
			return;

		// The reset to -1 means a release fires a button only if the press landed on that same
		// button.
		downOption = -1;
		for (int i = 0; i < btnPositionData.length; i++) {
			if (TOOL.hitTestPoint1(x, y, btnPositionData[i][0], btnPositionData[i][1],
							btnPositionData[i][2], btnPositionData[i][3])) {
				Option = i;
				btn_sf[Option] = 0.9f;
				SoundUtil.getDis().play(SoundUtil.SOUND_ID_CLICK, 0, 0, 1);// 按键
				downOption = Option;
				break;
			}
		}
	}
	
	public void onTouchUp(float x, float y) {
		if (btnPositionData == null)
			return;
		if (btn_sf == null)
			return;

		initSfArrData();
		for (int i = 0; i < btnPositionData.length; i++) {
			if (TOOL.hitTestPoint1(x, y, btnPositionData[i][0], btnPositionData[i][1],
							btnPositionData[i][2], btnPositionData[i][3])) {
				Option = i;
				if (downOption == Option)
					enterFun(Option);
				break;
			}
		}
	}
	
	public void onTouchMove(float x, float y) {
		// Moves at or beyond the 1280x720 edges are ignored.
		if (x <= 0 || x >= 1280 || y <= 0 || y >= 720)
			return;
		// The swipe threshold is 300 px. A press at 900 that moves to 590 gives 310, so id
		// advances. downX then becomes 590, so another 300 px is needed for the next step.
		if (MathUtils.abs(downX, (int) x) < 300)
			return;

		// swipe left shows the next tower, swipe right the previous one
		if (downX > x) {
			id++;
			if (id > 13) {
				id = 0;
			}
		}
		else {
			id--;
			if (id < 0) {
				id = 13;
			}
		}
		downX = (int) x;
	}
	
	public void enterFun(int Option) {
		this.Option = Option;
		if (this.Option == 0) {
			// Only a locked tower opens the purchase window, so button 0 does nothing for an
			// unlocked one.
			if (Data.BuildData[id] <= 0) {
				String name = GameData.getPayName(id - 2);
				int price = GameData.getPayToken(id - 2);
				// The window receives the pay index id - 2 and the price, together with a
				// confirmation message built from the pay name and price.
				Data.instance.twosWindow.ComeFace(name, name + "将花费" + price + "元" + "，选择确认进行操作。", id - 2, price, 0, 0);
			}
		}
		else {
			exitFun();
		}
	}
	
	public void exitFun() {
		// show is cleared first so render stops drawing. ExitFace's FreeImage then frees at once
		// if the last frame finished, or defers the free to upData.
		show = false;
		ExitFace(Data.instance);
		cancelFun();
	}
	
	@Override
	public void ComeFace(MC mc, int _intype) {
		
	}
}
