/*
 * Runs a mode-select screen: a back button, a 2×2 grid of large buttons, a row of four small
 * buttons, and a hand marker that follows the selected Option. InitDatas (time 1) sets up the
 * layout, the animation tables and the sign-in flag. InitImage (time 2) loads the bitmaps and only
 * then lets render draw. Each upData tick slides two cloud images away, steps the bobbing and
 * sprite-frame counters, and after ten ticks opens one popup. Key and touch input both end in
 * enterFun, which ignores input until the clouds finish, while render and FreeImage coordinate
 * through isRenderEnd.
 */
package com.hl.Face;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.Util.MathUtils;
import com.hl.Util.MediaUtil;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

public class FaceDialogue extends FaceBase {

	private Bitmap imBtnBack, imMcModel1, imMcModel2, imMcModel3, imBtnChoose, imBtnFind, imBtnHd, imBtnWrite, imMcBlueRect, imMcCardBack,
			imMcGoldBack, imMcJian, imMcKing, imMcKingName, imMcLittleLock, imMcNum, imMcRectFour, imMcRed, imMcStone,imMcHand,
			imMcWaitBack, imMcCloud,imIconZk,imMcLock;
	/**
	 * Fourteen card icons, loaded from imBuild/imMcIconBuild0..13, matching the 0..13 id range
	 * that initCurShowCardId wraps around.
	 */
	private Bitmap[] imMcCard;

	/**
	 * Five card ids centred on curCardId with wrap-around, rebuilt by initCurShowCardId.
	 */
	private int[] curShowCardIDArr;
	/**
	 * offsetY is the bob offset (0..10) added to the character's y in render; interval counts the
	 * ticks of one 20-tick bob cycle.
	 */
	private int curCardId, offsetY, interval;

	/**
	 * One row per card slot: a first value 0..4, a second value x spaced 100 apart around button
	 * 5's x, and a fourth value y 60–74 below button 5's y. paintCardSfData holds the matching
	 * scales, which shrink toward the outer slots.
	 */
	private int[][] paintCardData;
	private float[] paintCardSfData;

	/**
	 * Frames for imBtnFind: each row is source x, y, width, height, then the x and y offset added
	 * to the draw anchor. fsBox maps ticks to rows, and fiBox is the current tick.
	 */
	private int[][] fmBox;
	private int[] fsBox;
	/**
	 * waitSignTime counts ticks down to the automatic popup; downX and middleIndex hold the
	 * touch-down x and the card id at that moment.
	 */
	private int fiBox, waitSignTime, middleIndex, downX;
	/**
	 * Set in InitDatas by comparing Data.SignInDate with today's date; it drives the red marker
	 * and which popup upData opens.
	 */
	public boolean hasGet;

	/**
	 * Same row layout as fmBox, for the 13 frames of imBtnHd.
	 */
	private int[][] fmBao;
	private int[] fsBao;
	private int fiBao;
	//动画过渡效果
	private int x1, y1, x2, y2;

	public FaceDialogue() {
	}

	@Override
	public void InitClass(byte time) {
	}

	@Override
	public void InitDatas(byte time) {
		// Only phase 1 changes state; other time values do nothing.
		switch (time) {
		case 1:
			Option = 1;
			// Hit boxes as x, y, width, height, indexed by Option: 0 is back, 1–4 are the 2×2 grid
			// (rows at y 277 and 436), and 5–8 are the bottom row at y 645. Key navigation, the
			// hand and enterFun all use these indices.
			btnPositionData = new int[][] { 
					{ 1167, 38, 92, 64 },
				{ 752 + 1, 277, 314, 132 }, { 1088, 277, 314, 132 },
					{ 752 + 1, 436, 314, 132 }, { 1088, 436, 314, 132 },
					{ 719, 645, 106, 106 }, { 871, 645, 106, 106 },
					{ 1024, 645, 106, 106 }, { 1177, 645, 106, 106 } };
			initSfArrData();

			curCardId = 0;
			initCurShowCardId();
			paintCardData = new int[][] { { 0, btnPositionData[5][0] - 200, 12,
					btnPositionData[5][1] + 60 },
					{ 4, btnPositionData[5][0] + 200, 12, btnPositionData[5][1] + 60 },
					{ 1, btnPositionData[5][0] - 100, 15, btnPositionData[5][1] + 67 },
					{ 3, btnPositionData[5][0] + 100, 15, btnPositionData[5][1] + 67 },
					{ 2, btnPositionData[5][0], 18, btnPositionData[5][1] + 74 } };
			paintCardSfData = new float[] { 0.8f, 0.8f, 0.9f, 0.9f, 1.0f };
			hasGet = TOOL.equalString(Data.SignInDate,
					MathUtils.getCurrentDate());

			// Ten upData ticks pass before the automatic popup opens.
			waitSignTime = 10;
			// Cloud 1 starts at 0,0 and cloud 2 at 1280,720. upData moves each 48 px per tick, and
			// input stays blocked until x1 reaches -720.
			x1 = 0;
			y1 = 0;
			x2 = 1280;
			y2 = 720;
			fmBox = new int[][]{ { 12, 16, 81, 84, -41, -42 }, { 117, 22, 84, 78, -42, -36 },
					{ 223, 25, 84, 75, -42, -33 }, { 330, 16, 81, 84, -41, -42 },
					{ 438, 10, 77, 90, -39, -48 } };
			// Each frame is held for two ticks, so the find animation loops every 10 ticks.
			fsBox = new int[]{0,0,1,1,2,2,3,3,4,4};
			fiBox = 0;
			
			
			
			fmBao = new int[][]{ { 8, 8, 90, 92, -45, -46 }, { 114, 8, 90, 92, -45, -46 },
					{ 220, 8, 90, 92, -45, -46 }, { 326, 8, 90, 92, -45, -46 },
					{ 432, 8, 90, 92, -45, -46 }, { 538, 8, 90, 92, -45, -46 },
					{ 644, 8, 90, 92, -45, -46 }, { 750, 8, 90, 92, -45, -46 },
					{ 856, 8, 90, 95, -45, -46 }, { 962, 8, 90, 98, -45, -46 },
					{ 1068, 8, 90, 101, -45, -46 }, { 1174, 8, 90, 103, -45, -46 }, { 1276, 8, 97, 106, -49, -46 }};
			// Frames 0–12 are each held two ticks (26 ticks), then frame 8 is held for 20 more, so
			// one loop lasts 46 ticks and rests on frame 8.
			fsBao = new int[]{0,0,1,1,2,2,3,3,4,4,5,5,6,6,7,7,8,8,9,9,10,10,11,11,12,12,
					8,8,8,8,8,8,8,8,8,8,8,8,8,8,8,8,8,8,8,8};
			fiBao = 0;
			
			// Clears the render/free handshake flags so a reopened face can draw again; show stays
			// false until InitImage finishes.
			isFreeEnd = false;
			isFreeStart = false;
			isRenderEnd 	= false;
			isRenderStart 	= false;
			show 			= false;
			break;
		}
	}

	/**
	 * Builds five ids centred on curCardId, wrapping over 0..13. For example, 0 gives
	 * {12,13,0,1,2} and 12 gives {10,11,12,13,0}. The default branch keeps ids within 0..13 only
	 * for curCardId 2..11.
	 */
	private void initCurShowCardId() {
		switch (curCardId) {
		case 0:
			curShowCardIDArr = new int[]{12, 13, 0, 1, 2};
			break;
		case 1:
			curShowCardIDArr = new int[]{13, 0, 1, 2, 3};
			break;
		case 12:
			curShowCardIDArr = new int[]{10, 11, 12, 13, 0};
			break;
		case 13:
			curShowCardIDArr = new int[]{11, 12, 13, 0, 1};
			break;
		default:
			curShowCardIDArr = new int[]{curCardId - 2, curCardId - 1, curCardId,
					curCardId + 1, curCardId + 2};
			break;
		}
	}

	@Override
	public void InitImage(byte time) {
		// Images load in phase 2 only; render stays idle until this phase sets isRenderStart and
		// show.
		switch (time) {
		case 2:
			imBtnBack 		= TOOL.readBitmapFromAssetFile("uiWaitGame/imBtnBack.png");
			imMcModel1 		= TOOL.readBitmapFromAssetFile("uiWaitGame/imMcModel1.png");
			imMcModel2 		= TOOL.readBitmapFromAssetFile("uiWaitGame/imMcModel2.png");
			imMcModel3 		= TOOL.readBitmapFromAssetFile("uiWaitGame/imMcModel3.png");
			imBtnChoose 	= TOOL.readBitmapFromAssetFile("uiWaitGame/imBtnChoose.png");
			imBtnFind 		= TOOL.readBitmapFromAssetFile("uiWaitGame/imBtnFind.png");
			imBtnHd 		= TOOL.readBitmapFromAssetFile("uiWaitGame/imBtnHd.png");
			imBtnWrite 		= TOOL.readBitmapFromAssetFile("uiWaitGame/imBtnWrite.png");
			imMcBlueRect 	= TOOL.readBitmapFromAssetFile("uiWaitGame/imMcBlueRect.png");
			imMcCardBack 	= TOOL.readBitmapFromAssetFile("uiWaitGame/imMcCardBack.png");
			imMcGoldBack 	= TOOL.readBitmapFromAssetFile("uiWaitGame/imMcGoldBack.png");
			imMcJian 		= TOOL.readBitmapFromAssetFile("uiWaitGame/imMcJian.png");
			imMcKing 		= TOOL.readBitmapFromAssetFile("uiMenu/imMcGirl.png");
			imMcKingName 	= TOOL.readBitmapFromAssetFile("uiWaitGame/imMcKingName.png");
			imMcLittleLock 	= TOOL.readBitmapFromAssetFile("uiWaitGame/imMcLittleLock.png");
			imMcNum 		= TOOL.readBitmapFromAssetFile("uiWaitGame/imMcNum.png");
			imMcRectFour 	= TOOL.readBitmapFromAssetFile("uiWaitGame/imMcRectFour.png");
			imMcRed 		= TOOL.readBitmapFromAssetFile("uiWaitGame/imMcRed.png");
			imMcStone 		= TOOL.readBitmapFromAssetFile("uiWaitGame/imMcStone.png");
			imMcWaitBack 	= TOOL.readBitmapFromAssetFile("uiWaitGame/imMcWaitBack.jpg");
			imMcHand 		= TOOL.readBitmapFromAssetFile("uiMenu/imMcHand.png");
			imMcCard		=new Bitmap[14];
			for (int i = 0; i < imMcCard.length; i++) {
				imMcCard[i] =TOOL.readBitmapFromAssetFile("imBuild/imMcIconBuild"+i+".png");
			}
			imMcCloud = TOOL.readBitmapFromAssetFile("uiWaitGame/imMcCloud.png");
			
			imIconZk = TOOL.readBitmapFromAssetFile("uiWaitGame/imIconZk.png");
			imMcLock 		= TOOL.readBitmapFromAssetFile("uiTwosCard/imMcLock.png");
			
			// Starts looping background track 0 once every image is loaded.
			MediaUtil.getDis().play(0, true);
			isRenderStart = true;
			show = true;
			
			break;
		default:
			break;
		}
	}

	@Override
	public void FreeClass() {
	}

	@Override
	public void FreeDatas() {
	}

	@Override
	public void FreeImage() {
		// Bitmaps are freed only after render has finished a full pass. Until then the face is
		// hidden, so a draw in progress never touches a freed bitmap, and upData retries the free.
		if (!isRenderEnd) {
			show = false;
			isFreeStart = true;
			return;
		}
		// isFreeEnd makes the free run once, even though upData may call FreeImage again.
		if (!isFreeEnd) {
			isFreeStart = true;
			isFreeEnd = true;
			TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free Start");
			TOOL.freeImg(imBtnBack);
			TOOL.freeImg(imBtnChoose);
			TOOL.freeImg(imBtnFind);
			TOOL.freeImg(imBtnHd);
			TOOL.freeImg(imBtnWrite);
			TOOL.freeImg(imMcBlueRect);
			TOOL.freeImg(imMcCardBack);
			TOOL.freeImg(imMcGoldBack);
			TOOL.freeImg(imMcJian);
			TOOL.freeImg(imMcKing);
			TOOL.freeImg(imMcKingName);
			TOOL.freeImg(imMcLittleLock);
			TOOL.freeImg(imMcNum);
			TOOL.freeImg(imMcRectFour);
			TOOL.freeImg(imMcRed);
			TOOL.freeImg(imMcStone);
			TOOL.freeImg(imMcWaitBack);
			TOOL.freeImg(imMcHand);
			TOOL.freeImgArr(imMcCard);
			TOOL.freeImg(imMcCloud);
			TOOL.freeImg(imIconZk);
			TOOL.freeImg(imMcModel1);
			TOOL.freeImg(imMcModel2);
			TOOL.freeImg(imMcModel3);
			TOOL.freeImg(imMcLock);

			TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free End");
		}
	}

	@Override
	public void render(Canvas g, Paint paint, MC gameView) {
		// Nothing is drawn before InitImage has run or after FreeImage has hidden the face.
		if (!show || !isRenderStart) {
			return;
		}
		// isRenderEnd stays false for the whole draw, so FreeImage and upData postpone freeing
		// until the pass completes.
		isRenderEnd		= false;
		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render Start");
		TOOL.drawBitmap(g, imMcWaitBack, 0, 0, paint);

		// The character bobs vertically by offsetY from updateHand.
		TOOL.paintFImage(g, imMcKing, -44, offsetY+51, 0, 0, imMcKing.getWidth(), imMcKing.getHeight(), paint);
		TOOL.drawBitmap(g, imMcKingName, 138, 617, paint);
		TOOL.drawBitmap(g, imMcGoldBack, 80, 6, paint);
		TOOL.drawBitmap(g, imMcStone, 64, 8, paint);
		TOOL.paintNums(g, imMcNum, Data.getStone(), 357, 35, (byte) 2, paint);
		paintButton(g, imBtnBack, 0, paint);
		
		TOOL.drawBitmap(g, imBtnWrite, 673, 594, paint);
		TOOL.drawBitmap(g, imIconZk, 824, 594, paint);
		
		
		// The current tick picks a frame through fsBao or fsBox. The frame's last two values
		// offset the fixed anchor (1019,644 or 1181,644), and its first four select the source
		// rectangle. For example, fiBox 0 gives frame 0, drawn at 1140,602 from source 12,16 at
		// size 81×84.
		TOOL.paintImage(g, imBtnHd, fmBao[fsBao[fiBao]][4]+1019,fmBao[fsBao[fiBao]][5]+ 644, fmBao[fsBao[fiBao]][0],
				fmBao[fsBao[fiBao]][1], fmBao[fsBao[fiBao]][2], fmBao[fsBao[fiBao]][3], paint);
		TOOL.paintImage(g, imBtnFind,fmBox[fsBox[fiBox]][4]+1181, 644+fmBox[fsBox[fiBox]][5], fmBox[fsBox[fiBox]][0],
				fmBox[fsBox[fiBox]][1], fmBox[fsBox[fiBox]][2], fmBox[fsBox[fiBox]][3], paint);
		// The marker near button 5 shows while today's sign-in is not done or SignInVipTime is not
		// positive.
		if (!hasGet || Data.SignInVipTime <= 0) {
			TOOL.drawBitmap(g, imMcRed, 738, 630, paint);
		}
		paintButton(g, imBtnChoose, 1, paint);
		paintButton(g, imMcModel1, 2, paint);
		paintButton(g, imMcModel2, 3, paint);
		paintButton(g, imMcModel3, 4, paint);
		
		//未解锁的模式显示锁图标
		for (int i = 0; i < 3; i++) {
			// Index i maps to buttons 2–4; enterFun sends a locked mode to payment instead of the
			// tips.
			if(Data.modelData[i] == 0){
				TOOL.drawBitmap(g, imMcLock, btnPositionData[i+2][0], btnPositionData[i+2][1], imMcLock.getWidth(), imMcLock.getHeight(), paint);
			}
		}
		
		
		// The hand is hidden while twosWindow is shown, such as during the purchase dialog that
		// enterFun opens.
		if (!Data.instance.twosWindow.show) {
			// 绘制小手 内部为偏移量
			TOOL.drawBitmap(g, imMcHand, btnPositionData[Option][0]+ Data.instance.offsetY,
					btnPositionData[Option][1]+ Data.instance.offsetY, paint);
		}

		// Clouds stop drawing once x1 reaches -720, the same test enterFun uses to unblock input.
		if (x1 > -720) {
			// 云层过渡动画
			TOOL.drawBitmap(g, imMcCloud, x1, y1, paint);
			TOOL.drawBitmapAngle(g, imMcCloud, x2, y2, 180, 0, 0, paint);
		}
		
		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render End");
		isRenderEnd	= true;
	}

	@Override
	public void upData(MC gameView) {

		// Cloud 1 moves left and down 48 px per tick: from 0 it reaches -720 after 15 ticks, then
		// stays pinned there.
		if(x1 <= -720){
			x1 = -720;
			y1 = 720;
		}else{
			x1-=48;
			y1+=48;
		}
		// Cloud 2 moves right and up from 1280,720; after 15 ticks y2 reaches 0 and x2 is parked
		// at 2000.
		if(y2 <= 0){
			x2 = 2000;
			y2 = 0;
		}else{
			x2+=48;
			y2-=48;
		}
		
		updateHand();
		// When the countdown hits zero, which happens once per InitDatas, a draw below 60 from
		// ranNumInt(0, 100) opens twosLuck. Otherwise, if today's sign-in is not done, a second
		// draw below 50 opens twosSign and any other value opens twosBox; if it is done, twosBox
		// opens.
		if(waitSignTime > 0){
			waitSignTime --;
			if(waitSignTime == 0){
				if(MathUtils.ranNumInt(0, 100) < 60){
					Data.instance.twosLuck.ComeFace();
				}else{
					if(!hasGet) {
						if(MathUtils.ranNumInt(0, 100) < 50){
							Data.instance.twosSign.ComeFace();
						}else{
							Data.instance.twosBox.ComeFace();
						}
					}else{
						Data.instance.twosBox.ComeFace();
					}
				}
			}
		}
		// Retries a free that FreeImage deferred because a draw was in progress.
		if (isFreeStart && isRenderEnd) {
			FreeImage();
		}
		
	}

	/**
	 * offsetY rises 1 per tick for ticks 1–10 and falls for ticks 11–20, then interval resets,
	 * tracing 0→10→0 over 20 ticks. fiBox and fiBao advance one per tick and wrap at the ends of
	 * fsBox (10) and fsBao (46).
	 */
	private void updateHand() {
		interval++;
		if (interval <= 10) {
			offsetY++;
		} else {
			offsetY--;
		}
		if (interval >= 20) {
			interval = 0;
		}
		
		
		fiBox++;
		if (fiBox > fsBox.length - 1) {
			fiBox = 0;
		}
		
		fiBao++;
		if (fiBao > fsBao.length - 1) {
			fiBao = 0;
		}
		
	}

	@Override
	public void ComeFace(MC gameView,int _intype) {
		// eFace records the face that was current before the switch. The array passed to GotoFace
		// holds 1 and 2, the time values that InitDatas and InitImage act on.
		Intype = _intype;
		eFace = FaceManager.CanvasIndex;
		gameView.Face.GotoFace(new int[] { 1, 1, 1, 2 }, FaceManager.Face_DIALOG);
	}

	@Override
	public void keyPressed(int pkey, MC gameView) {
		// Key 10 confirms. Keys 13 and 14 move to the button above or below in the layout,
		// wrapping between back (0) and the bottom row. Keys 15 and 16 move left and right,
		// toggling within each grid row and cycling through 5–8.
		switch (pkey) {

		case 10:
			enterFun(Option);
			break;
		case 13:
			switch (Option) {
			case 0:
				Option = 8;
				break;
			case 1:
				Option = 0;
				break;
			case 2:
				Option = 0;
				break;
			case 3:
				Option = 1;
				break;
			case 4:
				Option = 2;
				break;
			case 5:
				Option = 3;
				break;
			case 6:
				Option = 3;
				break;
			case 7:
				Option = 4;
				break;
			case 8:
				Option = 4;
				break;
			}
			break;
		case 14:
			
			switch (Option) {
			case 0:
				Option = 1;
				break;
			case 1:
				Option = 3;
				break;
			case 2:
				Option = 4;
				break;
			case 3:
				Option = 5;
				break;
			case 4:
				Option = 8;
				break;
			case 5:
				Option = 0;
				break;
			case 6:
				Option = 0;
				break;
			case 7:
				Option = 0;
				break;
			case 8:
				Option = 0;
				break;
			}
			break;
		case 15:
			
			switch (Option) {
			case 0:
				Option = 1;
				break;
			case 1:
				Option = 2;
				break;
			case 2:
				Option = 1;
				break;
			case 3:
				Option = 4;
				break;
			case 4:
				Option = 3;
				break;
			case 5:
				Option = 8;
				break;
			case 6:
				Option = 5;
				break;
			case 7:
				Option = 6;
				break;
			case 8:
				Option = 7;
				break;
			}
			
			break;
		case 16:
			switch (Option) {
			case 0:
				Option = 1;
				break;
			case 1:
				Option = 2;
				break;
			case 2:
				Option = 1;
				break;
			case 3:
				Option = 4;
				break;
			case 4:
				Option = 3;
				break;
			case 5:
				Option = 6;
				break;
			case 6:
				Option = 7;
				break;
			case 7:
				Option = 8;
				break;
			case 8:
				Option = 5;
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onTouchDown(float tx, float ty) {
		downX = (int)tx;
		middleIndex = curCardId;
		// downOption stays -1 when the press misses every button, so a later release on a button
		// won't fire.
		downOption = -1;
		for (int i = 0; i < btnPositionData.length; i++) {
			if (TOOL.hitTestPoint1(tx, ty, btnPositionData[i][0],
					btnPositionData[i][1], btnPositionData[i][2],
					btnPositionData[i][3])) {
				// The first hit wins: the button's btn_sf scale is set to 0.9 and a click sound
				// plays.
				Option = i;
				btn_sf[i] = 0.9f;
				SoundUtil.getDis().play(SoundUtil.SOUND_ID_CLICK, 0, 0, 1);
				downOption = Option;
				break;
			}
		}
	}

	@Override
	public void onTouchUp(float tx, float ty) {
		for (int i = 0; i < btnPositionData.length; i++) {
			if (TOOL.hitTestPoint1(tx, ty, btnPositionData[i][0],
					btnPositionData[i][1], btnPositionData[i][2],
					btnPositionData[i][3])) {
				Option = i;
				upOption = Option;
				// An action fires only when press and release land on the same button; releasing
				// on a different button just moves the selection.
				if (downOption == upOption) {
					enterFun(Option);
				}
				break;
			}
		}
	}

	@Override
	public void onTouchMove(float tx, float ty) {
	}

	@Override
	public void enterFun(int _option) {
		//动画过渡效果
		if(x1 > -720){
			return;
		}
		this.Option = _option;
		switch (Option) {
		case 0:
			exitFun();
			break;
		case 1:
			GameData.curMode = 0;
			Data.instance.Face.ChooseLv.ComeFace(Data.instance, 0);
			break;
		case 2:
		case 3:
		case 4:
			// Buttons 2–4 map to modelData indices and pay ids 0–2 past PAY_ID_OPENMODEL1. A
			// locked mode opens twosWindow with the pay name and a message that the purchase costs
			// realToken yuan, asking for confirmation.
			if(Data.modelData[Option-2] == 0){
				String payName = GameData.getPayName(GameData.PAY_ID_OPENMODEL1 + Option - 2);
				int realToken = GameData.getPayToken(GameData.PAY_ID_OPENMODEL1 + Option - 2);
				Data.instance.twosWindow.ComeFace(payName, 
						payName+"将花费"+realToken+"元，选择确认进行操作。", GameData.PAY_ID_OPENMODEL1 + Option - 2, realToken, 0, 0);
				break;
			}
			
			
			// Names and rule texts are indexed by Option - 2; '#' separates the rules, reward and
			// hint sections of each text.
			String[] modelName = new String[]{"无尽模式", "多塔试炼", "终极兽王"};
			String[] tipsContent = new String[]{
					"规则介绍：本模式将不限制怪兽的波数，城堡生命值为0,游戏结束。#奖励内容：大量紫晶、扫荡券#提示：消灭怪兽波数越多，获得的奖励也将越多#", 
					"规则介绍：本模式将不限制怪兽的波数，但会限制炮塔的建造种类和建造个数，城堡生命值为0,游戏结束。#奖励内容：大量紫晶#提示：消灭怪兽波数越多，获得的奖励也将越多#", 
					"规则介绍：规定时间内城堡生命值不为0,游戏胜利;城堡生命值为0，游戏失败；#奖励内容：少量紫晶、大量扫荡券#提示：本模式难度较大，建议解锁全部炮塔后进入#"
					};
			// The third argument is Option + 4, giving 6, 7 or 8 for buttons 2, 3 and 4.
			Data.instance.twosTips.ComeFace(modelName[Option - 2], tipsContent[Option - 2], Option + 6 - 2, 0,0);
			break;
		case 5:
			Data.instance.twosSign.ComeFace();
			break;
		case 6:
			Data.instance.Face.Pays.ComeFace(Data.instance, 0);
			break;
		case 7:
			Data.instance.twosLuck.ComeFace();
			break;
		case 8:
			Data.instance.twosBox.ComeFace();
			break;
		}
	}

	@Override
	public void exitFun() {
		Data.instance.Face.Menu.ComeFace(Data.instance, 0);
	}
}
