/*
 * The main menu screen: InitDatas(1) sets up layout and animation tables, InitImage(2) loads the
 * bitmaps and starts the music, and then upData advances the animation each tick while render
 * draws it. The title scales in first, then the bottom icon row slides up, and once it has settled
 * a sign-in, luck or box popup opens after a short delay. Touches and keys pick an entry in
 * btnPositionData and enterFun acts on it. While help is open, every input and update goes to
 * FaceHelp instead. The isRenderEnd and isFreeStart flags keep FreeImage from releasing bitmaps
 * while a frame is being drawn.
 */
package com.hl.Face;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.CommData.Global;
import com.hl.Util.MathUtils;
import com.hl.Util.MediaUtil;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;
import com.hl.ttwtf_sf.MID;

public class FaceMenu extends FaceBase{
	private Bitmap imIconBack,imBtnBack,imIconHelp,imIconSet0,imIconSet1;
	private Bitmap imMcBack,imMcTitle,imIconQuic,imMcHand,imMcCicleEff;
	private Bitmap imIconBuild0,imIconBuild1,imIconBuild2,imIconBuild3;
	private Bitmap imMcGirl,imMcCicle;
	private FaceHelp Help;
	private int InMenuTimes = 0;
	private float sfTitle;
	public int curY;
	public boolean showHelp,hasGet;
	public int[][] fmBtn,fmCicle;
	public int[] fsBtn,fsCicle;
	public int fiBtn,fiCicle;
	public int offsetY,interval;
	public int[][] pointArr;
	public int[] buildCurPoint;
	private int waitSignTime;//等待弹出窗口的时间
	@Override
	public void InitClass(byte time) {

	}

	@Override
	public void InitDatas(byte time) {
		// Only time code 1 does anything here, so calls with other codes leave the state
		// unchanged.
		switch(time){
		case 1:
			// Starts with the large button at 1150,590 selected, so the hand pointer appears
			// there.
			Option = 3;
			// Each row is {x, y, width, height}, used both for drawing and for hit tests; rows 0
			// to 2 hold the quit, sound and help icons, whose draw y is shifted by curY.
			btnPositionData = new int[][]{
					{64,657,106,106},
					{169,657,106,106},
					{274,657,106,106},
					{1150,590,200,182},
					{60, 500,121,131}
			};
			initSfArrData();
			sfTitle = 0.1f;
			curY = 120;
			// Columns 0 to 3 go to paintImage as the frame's region in the button strip, and
			// columns 4 and 5 are added to the draw position to centre each frame.
			fmBtn = new int[][]{
					{9,0,250,245,-125,-123},
					{275,0,249,245,-125,-123},
					{533,0,261,245,-133,-123},
					{796,0,264,245,-136,-123}
			};
			// Each frame index appears twice, so with play() stepping one index per tick, each
			// frame stays on screen for two ticks and a full loop takes 8 ticks.
			fsBtn = new int[]{0,0,1,1,2,2,3,3};
			fiBtn = 0;
			
			Help = new FaceHelp();
			showHelp = false;
			
			// The 30 points trace a closed path around the circle, and each orbiting building icon
			// is drawn at one of them.
			pointArr = new int[][]{
					{415,212},
					{477,181},
					{535,162},
					{592,147},
					{653,135},
					{717,130},
					{789,134},
					{866,140},
					{931,160},
					{985,183},
					{1036,212},
					{1081,250},
					{1101,310},
					{1101,377},
					{1069,420},
					{1025,454},
					{969,482},
					{909,508},
					{843,527},
					{775,536},
					{706,536},
					{644,532},
					{583,522},
					{521,505},
					{469,479},
					{418,448},
					{380,411},
					{355,364},
					{355,308},
					{377,257}
			};
			// The four icons start at different points along the path, so they stay spread apart
			// as they all advance together.
			buildCurPoint = new int[]{1,24,9,16};
			fmCicle = new int[][]{
					{3,12,161,148,-79,-122},
					{165,0,164,160,-82,-134},
					{331,0,161,160,-81,-134},
					{502,9,158,151,-76,-125},
			};
			fsCicle = new int[]{0,0,1,1,2,2,3,3};
			fiCicle = 0;
			
			// hasGet is true when the stored sign-in date matches today's date, which decides
			// which popup opens later.
			hasGet = TOOL.equalString(Data.SignInDate, MathUtils.getCurrentDate());
			// The counter persists across re-entries on the same instance; a value of 1 means this
			// is the first visit, which always gets the sign-in popup.
			InMenuTimes++;
			waitSignTime = 10;
			
			
			// Clears the free and render flags from any earlier load, so render stays idle until
			// InitImage sets isRenderStart.
			isFreeEnd = false;isFreeStart = false;
			isRenderEnd = false;isRenderStart = false;
			show = false;
			break;
		}

	}
	
	/**
	 * Advances every icon one point along pointArr and wraps the index at the end; for example 29
	 * becomes 30, which is greater than 29, so it resets to 0.
	 */
	public void updateBuildCurPoint(){
		for(int i = 0; i < buildCurPoint.length;++i){
			buildCurPoint[i]++;
			if(buildCurPoint[i] > pointArr.length -1){
				buildCurPoint[i] = 0;
			}
		}
	}

	@Override
	public void InitImage(byte time) {
		switch(time){
		case 2:
			imIconBack = TOOL.readBitmapFromAssetFile("uiMenu/imIconBack.png");
			imBtnBack = TOOL.readBitmapFromAssetFile("uiMenu/imBtnBack.png");
			imIconHelp = TOOL.readBitmapFromAssetFile("uiMenu/imIconHelp.png");
			imIconSet0 = TOOL.readBitmapFromAssetFile("uiMenu/imIconSet0.png");
			imIconSet1 = TOOL.readBitmapFromAssetFile("uiMenu/imIconSet1.png");
			imMcBack = TOOL.readBitmapFromAssetFile("uiMenu/imMcBack.jpg");
			imMcTitle = TOOL.readBitmapFromAssetFile("uiMenu/imMcTitle.png");
			imIconQuic = TOOL.readBitmapFromAssetFile("uiMenu/imIconQuic.png");
			imMcHand = TOOL.readBitmapFromAssetFile("uiMenu/imMcHand.png");
			imIconBuild0 = TOOL.readBitmapFromAssetFile("uiMenu/imIconBuild0.png");
			imIconBuild1 = TOOL.readBitmapFromAssetFile("uiMenu/imIconBuild1.png");
			imIconBuild2 = TOOL.readBitmapFromAssetFile("uiMenu/imIconBuild2.png");
			imIconBuild3 = TOOL.readBitmapFromAssetFile("uiMenu/imIconBuild3.png");
			imMcGirl = TOOL.readBitmapFromAssetFile("uiMenu/imMcGirl.png");
			imMcCicle = TOOL.readBitmapFromAssetFile("uiMenu/imMcCicle.png");
			imMcCicleEff = TOOL.readBitmapFromAssetFile("uiMenu/imMcCicleEff.png");
			
			MediaUtil.getDis().play(0, true);
			// Setting these only after every bitmap is loaded keeps render from drawing null
			// images.
			isRenderStart = true;
			show = true;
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
		// Images are freed only after a frame has finished drawing. If a frame is still in
		// progress, the menu is hidden so no new frame starts, and isFreeStart makes upData retry.
		if(!isRenderEnd){
			show = false;
			isFreeStart = true;
			return;
		}
		// isFreeEnd makes sure the bitmaps are freed at most once per load.
		if(!isFreeEnd){
			isFreeStart = true;
			isFreeEnd = true;
			TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free Start");
			TOOL.freeImg(imBtnBack);
			TOOL.freeImg(imIconHelp);
			TOOL.freeImg(imIconSet0);
			TOOL.freeImg(imIconSet1);
			TOOL.freeImg(imMcBack);
			TOOL.freeImg(imMcTitle);
			TOOL.freeImg(imIconQuic);
			TOOL.freeImg(imIconBack);
			TOOL.freeImg(imMcGirl);
			TOOL.freeImg(this.imIconBuild0);
			TOOL.freeImg(this.imIconBuild1);
			TOOL.freeImg(this.imIconBuild2);
			TOOL.freeImg(this.imIconBuild3);
			TOOL.freeImg(imMcCicle);
			TOOL.freeImg(imMcHand);
			TOOL.freeImg(imMcCicleEff);
			

			TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free End");
		}
	}

	@Override
	public void render(Canvas g, Paint paint, MC Mc) {
		// isRenderEnd stays false for the whole draw, which tells FreeImage to defer.
		if(!show || !isRenderStart){return;}
		isRenderEnd = false;
		TOOL.drawBitmap(g, imMcBack, 0, 0, paint);
		//drawTitle
		TOOL.paintSF(this.imMcTitle, g, imMcTitle.getWidth()/2+20, imMcTitle.getHeight()/2,
				imMcTitle.getWidth()/2,  imMcTitle.getHeight()/2, sfTitle, paint);		
		// Everything except the title waits until the title has finished scaling up.
		if(sfTitle >= 1f){
			
			TOOL.drawBitmap(g, imMcCicle, 332, 103 + offsetY, paint);
			// With sound off, the icons sit at fixed spots; with sound on, they are drawn along
			// pointArr, since updateBuildCurPoint only runs when isSound is 1.
			if(Data.isSound == 0){
				TOOL.drawBitmap(g, this.imIconBuild0, 344, 141 + offsetY, paint);
				TOOL.drawBitmap(g, this.imIconBuild1, 394, 372 + offsetY, paint);
				TOOL.drawBitmap(g, this.imIconBuild2, 946, 118 + offsetY, paint);
				TOOL.drawBitmap(g, this.imIconBuild3, 968, 362 + offsetY, paint);
			}
			else{
				TOOL.drawBitmap(g, this.imIconBuild0, 
						pointArr[buildCurPoint[0]][0], 
						pointArr[buildCurPoint[0]][1] + offsetY,
						imIconBuild0.getWidth(), imIconBuild0.getHeight(), paint);
				TOOL.drawBitmap(g, this.imIconBuild1, 
						pointArr[buildCurPoint[1]][0], 
						pointArr[buildCurPoint[1]][1] + offsetY,
						imIconBuild1.getWidth(), imIconBuild1.getHeight(), paint);
				TOOL.drawBitmap(g, this.imIconBuild2, 
						pointArr[buildCurPoint[2]][0], 
						pointArr[buildCurPoint[2]][1] + offsetY,
						imIconBuild2.getWidth(), imIconBuild2.getHeight(), paint);
				TOOL.drawBitmap(g, this.imIconBuild3, 
						pointArr[buildCurPoint[3]][0], 
						pointArr[buildCurPoint[3]][1] + offsetY,
						imIconBuild3.getWidth(), imIconBuild3.getHeight(), paint);
			}
			TOOL.drawBitmap(g, imMcGirl, 443, 0 + offsetY, paint);
			TOOL.paintImage(g, this.imMcCicleEff, 560 + fmCicle[fsCicle[fiCicle]][4], 
					165 + fmCicle[fsCicle[fiCicle]][5] + offsetY, 
					fmCicle[fsCicle[fiCicle]][0], fmCicle[fsCicle[fiCicle]][1], 
					fmCicle[fsCicle[fiCicle]][2], fmCicle[fsCicle[fiCicle]][3], paint);
			// Adding curY to y lets the row slide in from 120 pixels below its final place.
			TOOL.drawBitmap(g, imIconBack, btnPositionData[0][0], btnPositionData[0][1] + curY, 
					btnPositionData[0][2], btnPositionData[0][3], paint);
			TOOL.drawBitmap(g, imIconBack, btnPositionData[1][0], btnPositionData[1][1] + curY, 
					btnPositionData[1][2], btnPositionData[1][3], paint);
			TOOL.drawBitmap(g, imIconBack, btnPositionData[2][0], btnPositionData[2][1] + curY, 
					btnPositionData[2][2], btnPositionData[2][3], paint);
			TOOL.drawBitmap(g, imIconQuic, 34, 623 + curY, paint);
			if(Data.isSound == 0){
				TOOL.drawBitmap(g, this.imIconSet1, 139,632 + curY, paint);
			}
			else{
				TOOL.drawBitmap(g, this.imIconSet0, 139,632 + curY, paint);
			}
			TOOL.drawBitmap(g, this.imIconHelp, 243, 625 + curY, paint);
			// The large animated button appears only after the row has settled.
			if(curY <= 0){
				TOOL.paintImage(g, imBtnBack, btnPositionData[3][0] + fmBtn[fsBtn[fiBtn]][4], 
						btnPositionData[3][1] + fmBtn[fsBtn[fiBtn]][5], fmBtn[fsBtn[fiBtn]][0], fmBtn[fsBtn[fiBtn]][1], 
						fmBtn[fsBtn[fiBtn]][2], fmBtn[fsBtn[fiBtn]][3], paint);
			}
		}
		//drawHand
		if(!Data.instance.twosWindow.show && curY <= 0){
			// The pointer is hidden while twosWindow is showing, and the same
			// Data.instance.offsetY is added to both coordinates.
			TOOL.drawBitmap(g, imMcHand, btnPositionData[Option][0] + Data.instance.offsetY, 
					btnPositionData[Option][1] + Data.instance.offsetY, paint);
		}
		
		TOOL.drawText(g, Global.VERSION, 1270, 15, 15, Paint.Align.RIGHT, 0xff000000,200, paint);
		if(showHelp){
			Help.render(g, paint, Data.instance);
		}
		// Marks the frame as complete, so a deferred free can go ahead on the next upData.
		isRenderEnd = true;
	}

	@Override
	public void upData(MC Mc) {
		if(showHelp){
			Help.upData(Mc);
			return;
		}
		// Starting from 0.1, the scale reaches 1 after about nine ticks, and it is then clamped to
		// exactly 1.
		sfTitle += 0.1f;
		if(sfTitle >= 1f){
			sfTitle = 1;
			// The row moves 30 pixels per tick, so from 120 it reaches 0 in four ticks.
			curY -= 30;
			if(curY <= 0){
				curY = 0;
				// The countdown stops at 0 and never restarts, so at most one popup opens per
				// InitDatas call.
				if(waitSignTime > 0){
					waitSignTime--;
					if(waitSignTime == 0){
						if(!hasGet){
							if(InMenuTimes <= 1){
								Data.instance.twosSign.ComeFace();
							}
							else{
								// On later visits without a sign-in, a ranNumInt(0, 100) draw
								// below 50 picks the luck popup and any other value picks sign-in.
								if(MathUtils.ranNumInt(0, 100) < 50){
									Data.instance.twosLuck.ComeFace();
								}
								else{
									Data.instance.twosSign.ComeFace();
								}
							}
						}
						else{
							//二选一
							if(MathUtils.ranNumInt(0, 100) < 50){
								Data.instance.twosLuck.ComeFace();
							}
							else{
								Data.instance.twosBox.ComeFace();
							}
						}
					}
				}
				// The hand bobbing and the icon orbit are tied to the sound setting.
				if(Data.isSound == 1){
					updateHand();
					updateBuildCurPoint();
				}
			}
			// Frame animation keeps running even while the row is still sliding.
			play();
		}
		// Retries a free that FreeImage deferred because a frame was in progress.
		if(isFreeStart && isRenderEnd){
			FreeImage();
		}
	}
	/**
	 * Over each 20-tick cycle, interval values 1 to 10 raise offsetY and values 11 to 20 lower it
	 * by the same amount, so it returns to where it started.
	 */
	private void updateHand(){
		interval++;
		if(interval <= 10){
			offsetY++;
		}
		else{
			offsetY--;
		}
		if(interval >= 20){
			interval = 0;
		}
	}
	private void play(){
		fiBtn++;
		if(fiBtn > fsBtn.length - 1){
			fiBtn = 0;
		}
		fiCicle++;
		if(fiCicle > fsCicle.length - 1){
			fiCicle = 0;
		}
	}
	@Override
	public void ComeFace(MC Mc, int type) {
		Intype = type;
		eFace = FaceManager.CanvasIndex;
		// Records the entry type and the canvas that was active, then hands the switch to the face
		// manager.
		Mc.Face.GotoFace(new int[]{1,1,1,2}, FaceManager.Face_Menu);
	}

	@Override
	public void keyPressed(int pkey, MC Mc) {
		if(showHelp){
			Help.keyPressed(pkey, Mc);
			return;
		}
		switch(pkey){
		case 13:
		case 15:
			// Keys only cycle through options 0 to 3, so entry 4 can only be chosen by touch.
			Option -= 1;	if(Option < 0){Option = 3;}
			break;
		case 14:
		case 16:
			Option += 1;	if(Option > 3){Option = 0;}
			break;
		case 10:
			enterFun(Option);
			break;
		}
	}

	@Override
	public void onTouchDown(float tx, float ty) {
		if(showHelp){
			Help.onTouchDown(tx, ty);
			return;
		}
		downOption = -1;
		// The first box containing the point wins; it gets a 0.9 press scale and a click sound,
		// and is remembered as downOption.
		for(int i = 0; i < btnPositionData.length;++i){
			if(TOOL.hitTestPoint1(tx, ty, btnPositionData[i][0], btnPositionData[i][1], 
					btnPositionData[i][2], btnPositionData[i][3])){
				Option = i;
				btn_sf[Option] = 0.9f;
				SoundUtil.getDis().play(0, 0, 0, 1);
				downOption = Option;
				return;
			}
		}
	}

	@Override
	public void onTouchUp(float tx, float ty) {
		if(showHelp){
			Help.onTouchUp(tx, ty);
			return;
		}
		// Resets every press scale on release, whether or not a box was hit.
		initSfArrData();
		for(int i = 0; i < btnPositionData.length;++i){
			if(TOOL.hitTestPoint1(tx, ty, btnPositionData[i][0], btnPositionData[i][1], 
					btnPositionData[i][2], btnPositionData[i][3])){
				Option = i;
				// An action fires only when the press and the release land in the same box; a
				// release outside every box does nothing.
				if(downOption == Option){
					enterFun(Option);
				}
				return;
			}
		}
	}

	/**
	 * Loads help with the same time codes this face uses, 1 for data and 2 for images, before
	 * routing input to it.
	 */
	private void faceHelp(int type){
		Help.Intype = type;
		Help.InitDatas((byte)1);
		Help.InitImage((byte)2);
		showHelp = true;
	}
	@Override
	public void enterFun(int option) {
		Option = option;
		switch(Option){
		case 0:
			Data.instance.twosTips.ComeFace("系统提示", "是否决定退出游戏？"
					+ "（友情提示：明日登陆可获得丰厚奖励。）", 
					2, 0, 0);
			break;
		case 1:
			// Toggling sound pauses or restarts the menu music, and it also changes how the icons
			// and hand are animated and drawn.
			Data.isSound = Data.isSound ==0 ? 1 : 0;
			if(Data.isSound == 0){
				MediaUtil.getDis().pauseAll();
			}
			else{
				MediaUtil.getDis().play(0,true);
			}
			break;
		case 2:
			faceHelp(0);
			break;
		case 3:
			Data.instance.Face.Dialog.ComeFace(Data.instance, 0);
			break;
		}
	}

	@Override
	public void exitFun() {
		// The back action closes help if it is open; otherwise it calls MID.mid.exitTs().
		if(showHelp){
			Help.exitFun();
		}
		else{
			MID.mid.exitTs();
		}
	}

}
