/*
 * A lucky-draw overlay with twelve prize slots laid around a rectangle, a highlight that steps
 * through them, and a prize granted where it stops. setLuck picks a target slot and a total step
 * count, upData moves the highlight every other frame until that count is reached and then calls
 * getCurReward, and render draws the board from curRectIndex and curRewardID. The first draw
 * starts directly, while later ones open a payment window instead. Bitmaps are loaded in InitImage
 * and freed only after render has finished a pass, using the isRender and isFree flags.
 */
package com.hl.Tooltip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.Face.FaceBase;
import com.hl.Face.FaceManager;
import com.hl.Util.MathUtils;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

public class FaceTwosLuck extends FaceBase{
	private Bitmap imMcTwosBack;
	private Bitmap imMcHand;
	private Bitmap imBtnClose;
	private Bitmap imMcTwosTitleBack;
	private Bitmap imTextLuckTitle;
	private Bitmap imIconStones;
	private Bitmap imBtn0,imBtn1;
	private Bitmap imIconSD;
	private Bitmap imMcRect2;
	private Bitmap imMcRect0;
	private Bitmap imMcRect1;
	private Bitmap imIconTv;
	private Bitmap imIconPhone;
	private Bitmap imMcTips;
	/**
	 * Top-left corners of the twelve slots, clockwise from the top-left; the index is also the
	 * index into rewardData and the value of curRewardID.
	 */
	private int[][]rectPoint;
	private int curRewardID;
	/**
	 * Counts steps without wrapping, so render takes it modulo 12; -1 hides the moving highlight.
	 */
	private int curRectIndex;
	/**
	 * Total steps of the current run; its value modulo 12 is the winning slot.
	 */
	private int maxRextIndex;
	private boolean startLuck;
	private int time;
	/**
	 * Amount per slot; entries 0 and 6 are zero because those slots show a TV voucher and a phone
	 * instead of a number.
	 */
	private int[] rewardData;
	public boolean show;

	@Override
	public void InitClass(byte mInitClass) {

	}

	@Override
	public void InitDatas(byte mInitDatas) {
		Option=0;
		// Index 0 is the draw button and index 1 the close button; Option picks which one the hand
		// cursor points at.
		btnPositionData=new int[][]{{640,433-80,498,131},{1066-13,86,65,67}};
		initSfArrData();
		curRewardID=-1;
		curRectIndex=-1;
		rectPoint=new int[][]{
				{308,222},{474,222},{640,222},
				{806,222},{972,222},{972,353},
				{972,484},{806,484},{640,484},
				{474,484},{308,484},{308,353}
		};
		rewardData=new int[]{0,5,3000,12,7000,25,0,4,15000,8,25000,6};
		startLuck=false;
		isFreeEnd=false;
		isFreeStart=false;
		isRenderEnd=false;
		isRenderStart=false;
		show=false;
	}

	@Override
	public void InitImage(byte mInitImage) {
		imMcTwosBack=TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwosBack.png");
		imMcHand=TOOL.readBitmapFromAssetFile("uiMenu/imMcHand.png");
		imBtnClose=TOOL.readBitmapFromAssetFile("uiTwosCard/imBtnClose.png");
		imMcTwosTitleBack=TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwosTitleBack.png");
		imTextLuckTitle=TOOL.readBitmapFromAssetFile("uiTwosCard/imTextLuckTitle.png");
		imIconStones=TOOL.readBitmapFromAssetFile("uiPay/imIconStones.png");
		imBtn0=TOOL.readBitmapFromAssetFile("uiTwosCard/imBtn0.png");
		imBtn1=TOOL.readBitmapFromAssetFile("uiTwosCard/imBtn1.png");
		imIconSD=TOOL.readBitmapFromAssetFile("uiTwosCard/imIconSD.png");
		imMcRect0=TOOL.readBitmapFromAssetFile("uiTwosCard/imMcRect0.png");
		imMcRect1=TOOL.readBitmapFromAssetFile("uiTwosCard/imMcRect1.png");
		imMcRect2=TOOL.readBitmapFromAssetFile("uiTwosCard/imMcRect2.png");
		imIconTv=TOOL.readBitmapFromAssetFile("uiTwosCard/imIconTv.png");
		imIconPhone=TOOL.readBitmapFromAssetFile("uiTwosCard/imIconPhone.png");
		imMcTips=TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTips.png");
		isRenderStart=true;
		show=true;
	}

	@Override
	public void FreeClass() {
	}

	@Override
	public void FreeDatas() {

	}

	@Override
	public void FreeImage() {
		// Bitmaps are freed only after a render pass has finished. While isRenderEnd is false the
		// face is hidden and isFreeStart makes upData retry. isFreeEnd keeps them from being
		// freed twice.
		if(!isRenderEnd){
			show=false;
			isFreeStart=true;
			return;
		}
		if(isFreeEnd)return;
		isFreeStart=true;
		isFreeEnd=true;
		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free Start");
		TOOL.freeImg(imMcTwosBack);
		TOOL.freeImg(imMcHand);
		TOOL.freeImg(imBtnClose);
		TOOL.freeImg(imMcTwosTitleBack);
		TOOL.freeImg(imTextLuckTitle);
		TOOL.freeImg(imIconStones);
		TOOL.freeImg(imBtn0);
		TOOL.freeImg(imBtn1);
		TOOL.freeImg(imIconSD);
		TOOL.freeImg(imMcRect0);
		TOOL.freeImg(imMcRect1);
		TOOL.freeImg(imMcRect2);
		TOOL.freeImg(imIconTv);
		TOOL.freeImg(imIconPhone);
		TOOL.freeImg(imMcTips);
		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free End");
	}

	@Override
	public void upData(MC Mc) {
		if(show){
		// time also falls while idle, so it is already at or below zero when a run starts and the
		// first step happens at once.
		time--;
		if(startLuck){
			// Two decrements per frame while running: after a reset to 3 it goes 3, 1, -1, so the
			// highlight steps every second frame.
			time--;
			if(time<=0){
				time=3;
				curRectIndex++;
				// Clamp so the highlight rests on the target, e.g. maxRextIndex 44 gives slot 8,
				// which is 15000 stones.
				if(curRectIndex>=maxRextIndex){
					startLuck=false;
					curRectIndex=maxRextIndex;
					curRewardID=curRectIndex%12;
					getCurReward();
				}
			}
		}
		}
		// Finishes a free that FreeImage postponed because a render pass was still in progress.
		if(isFreeStart&&isRenderEnd)FreeImage();
	}
	public void setLuck(){
		if(!startLuck){
			startLuck=true;
			curRewardID=-1;
			curRectIndex=0;
			int ran=0,tran=0;
			ran=MathUtils.ranNumInt(0, 100);
			// The first draw is forced into the first band here and then overridden to slot 0, the
			// TV voucher, below.
			if(Data.openLuckyBoxTimes==0)ran=20;
			// Bands pick slots 1, 2, 4, 7, 9 or 11, then 3 or 8, then 5 or 10; none of them lists
			// slot 0 or slot 6.
			if(ran<60){
				tran=MathUtils.ranNumInt(0, 5);
				int []re=new int[]{1,2,4,7,9,11};
				ran=re[tran];
			}else if(ran<98){
				tran=MathUtils.ranNumInt(0, 1);
				int []re=new int[]{3,8};
				ran=re[tran];
			}else if(ran<=100){
				tran=MathUtils.ranNumInt(0, 1);
				int []re=new int[]{5,10};
				ran=re[tran];
			}
			if(Data.openLuckyBoxTimes==0)ran=0;
			// Whole laps from ranNumInt(2, 3) plus the target slot, e.g. 3*12+8 = 44.
			maxRextIndex=MathUtils.ranNumInt(2, 3)*12+ran;
		}
	}
	@Override
	public void render(Canvas g, Paint paint, MC Mc) {
		if(!show || !isRenderStart)return;
		// Kept false while drawing, so a FreeImage call in the meantime waits instead of freeing
		// bitmaps still in use.
		isRenderEnd=false;
		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render Start");
		TOOL.drawRect(g, 0, 0, 1280, 720,Color.BLACK,150,1, paint);
		TOOL.drawBitmap(g, imMcTwosBack, 209, 76, paint);
		TOOL.drawBitmap(g, imMcTwosTitleBack, 411, 0, paint);
		TOOL.drawBitmap(g, imTextLuckTitle, 548, 80, paint);
		for (int i = 0; i < rectPoint.length; i++) {
			TOOL.drawBitmap(g, imMcRect0, rectPoint[i][0], rectPoint[i][1], imMcRect0.getWidth(), imMcRect0.getHeight(), paint);
			if(curRewardID!=-1)
				if(curRewardID==i)
					TOOL.drawBitmap(g, imMcRect1, rectPoint[i][0], rectPoint[i][1], imMcRect1.getWidth(), imMcRect1.getHeight(), paint);
			// Slots 0 and 6 use fixed icons at absolute positions; the other even slots are stones
			// and the odd ones sweep tickets, the same split getCurRewardStr and getCurReward use.
			if(i==0){
				TOOL.drawBitmap(g, imIconTv, 241, 198, paint);
				TOOL.drawText(g, "4K电视兑换券", rectPoint[i][0], rectPoint[i][1]-30, 20, Align.CENTER, 0xFF003AAE, 255, paint);
			}else if(i==6){
				TOOL.drawBitmap(g, imIconPhone, 904, 463, paint);
				TOOL.drawText(g, "Iphone6S", rectPoint[i][0], rectPoint[i][1]-30, 20, Align.CENTER, 0xFF003AAE, 255, paint);
			}else if(i%2==0){
				TOOL.drawBitmap(g, imIconStones, rectPoint[i][0], rectPoint[i][1]+20, imIconStones.getWidth(), imIconStones.getHeight(), paint);
				TOOL.drawText(g, "紫晶"+rewardData[i], rectPoint[i][0], rectPoint[i][1]-30, 20, Align.CENTER, 0xFF003AAE, 255, paint);
			}else{
				TOOL.drawBitmap(g, imIconSD, rectPoint[i][0], rectPoint[i][1]+20, imIconSD.getWidth(), imIconSD.getHeight(), paint);
				TOOL.drawText(g, "扫荡券X"+rewardData[i], rectPoint[i][0], rectPoint[i][1]-30, 20, Align.CENTER, 0xFF003AAE, 255, paint);
			}
		}
		if(curRectIndex!=-1)TOOL.drawBitmap(g, imMcRect2, rectPoint[curRectIndex%12][0], rectPoint[curRectIndex%12][1], imMcRect2.getWidth(), imMcRect2.getHeight(), paint);
		// imBtn1 shows while idle and imBtn0 while the highlight is running.
		if(!startLuck)TOOL.drawBitmap(g, imBtn1, 391, 288, paint);
		else TOOL.drawBitmap(g, imBtn0, 391, 288, paint);
		TOOL.drawBitmap(g, imMcTips, 50, 150, paint);
		paintButton(g, imBtnClose, 1, paint);
		TOOL.drawText(g, "当前奖励：" + getCurRewardStr(), 640, 581, 20, Align.CENTER, 0xFFFFDD3F, 255, paint);
		// getCurReward caps TvExchangeNum at 9, so the remaining count shown here stays at 1 or
		// more.
		TOOL.drawText(g, "当前兑换券：" + Data.TvExchangeNum + "（再有" + (10 - Data.TvExchangeNum) + "张兑换券可兑换4K电视）", 640, 620, 20, Align.CENTER, 0xFFFFFFFF, 255, paint);
		TOOL.drawBitmap(g, imMcHand, btnPositionData[Option][0]+(Option==0?100:0)+Data.instance.offsetY, btnPositionData[Option][1]+Data.instance.offsetY, paint);
		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render End");
		isRenderEnd=true;
	}
	
	@Override
	public void onTouchMove(float tx, float ty) {

	}

	@Override
	public void keyPressed(int pkey, MC Mc) {
		// All keys are ignored while a draw is running.
		if(startLuck)return;
		switch (pkey) {
		// The four direction codes all toggle between the two buttons.
		case 13:
		case 14:
		case 15:
		case 16:
			Option=Option!=0?0:1;
			break;
		case 10:	
	        SoundUtil.getDis().play(SoundUtil.SOUND_ID_CLICK, 0, 0, 1);
			enterFun(Option);
			break;
		}
	}
	@Override
	public void enterFun(int _option) {
		if(startLuck)return;
		Option = _option;
		switch (Option) {
		case 0:
			// Only this branch calls setLuck; the other one just opens the confirmation window for
			// pay item 17 with its name and price.
			if(Data.openLuckyBoxTimes==0){
				setLuck();
			}else{
				String name = GameData.getPayName(17);
				int price = GameData.getPayToken(17);
				Data.instance.twosWindow.ComeFace(name, name + "将花费"+price+"元" + "，选择确认进行操作。",17,price,0,0);
			}
			break;
		case 1:
			exitFun();
			break;
		}
	}

	@Override
	public void exitFun() {
		// show is cleared first, so FreeImage hides the face and waits for a finished render
		// before freeing.
		show=false;
		ExitFace(Data.instance);
		cancelFun();
	}
	@Override
	public void ComeFace(MC Mc, int _intype) {

	}
	public void LoadFace() {
		InitClass((byte) 1);
		InitDatas((byte) 1);
		InitImage((byte) 1);
	}
	public void ComeFace() {
		// Stores the canvas index the overlay was opened from before loading data and images.
		eFace = FaceManager.CanvasIndex;	
		LoadFace();
		show=true;
	}
	@Override
	public void ExitFace(MC Mc) {
		FreeImage();
		FreeDatas();
		FreeClass();
	}

	private void cancelFun() {
		// Only the game face gets a resume call on close; from any other face nothing happens.
		switch (FaceManager.CanvasIndex) {
		case FaceManager.Face_Game:
			Data.instance.Face.Game.win.goonFun();
			break;
		default:
			break;
		}
	}

	
	//1(紫晶) 2(扫荡券) 4(4k电视兑换券)
	public String getCurRewardStr(){
		// Stays "无" while curRewardID is -1 and for slot 6, which has no case.
		String str="无";
		switch (curRewardID) {
		case 0:
			str="4K电视兑换券";
			break;
		case 1:
		case 3:
		case 5:
		case 7:
		case 9:
		case 11:
			str="扫荡券"+rewardData[curRewardID];
			break;
		case 2:
		case 4:
		case 8:
		case 10:
			str="紫晶"+rewardData[curRewardID];
			break;
		}
		return str;
	}
	public void getCurReward(){
		// Counted before granting, so after the first draw enterFun uses the payment path, even
		// for slot 6, which grants nothing.
		Data.openLuckyBoxTimes++;
		switch (curRewardID) {
		case 0:
			Data.TvExchangeNum++;
			// The voucher count is held at 9 at most.
			if(Data.TvExchangeNum>=10)Data.TvExchangeNum=9;
			Data.instance.twosEffect.ComeFace(4, 1,0);
			break;
		case 1:
		case 3:
		case 5:
		case 7:
		case 9:
		case 11:
			Data.setSaoDqNum(rewardData[curRewardID]);
			Data.instance.twosEffect.ComeFace(2, rewardData[curRewardID], 0);
			break;
		case 2:
		case 4:
		case 8:
		case 10:
			Data.setStone(rewardData[curRewardID]);
			Data.instance.twosEffect.ComeFace(1, rewardData[curRewardID], 0);
			break;
		}
		// Persists the counters and rewards right after granting them.
		Data.SaveData();
	}
}
