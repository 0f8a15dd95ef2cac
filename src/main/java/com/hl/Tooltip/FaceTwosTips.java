/*
 * A modal tip dialog drawn over the game, set up by the five-argument ComeFace, which stores the
 * title, text, id and two counts, then runs LoadFace (InitClass, InitDatas, InitImage). Each
 * upData tick grows the panel scale backSf towards 1 and spins showAngle. Once backSf reaches 1,
 * render draws content chosen by id. Reward ids 3 and 4 close themselves after a countdown; the
 * others close through keyPressed or enterFun, which may open another face first. Bitmaps are
 * freed only after render has finished a frame, with isFreeStart marking a pending free.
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
import com.hl.ttwtf_sf.MID;

public class FaceTwosTips extends FaceBase{
	
	public String titleText;
	public String infoText;
	public String etsText1;
	public String etsText2;
	private Bitmap imMcTwosBack;
	private Bitmap imBtnBack;
	private Bitmap imTextEnter;
	private Bitmap imMcHand;
	private Bitmap imBtnClose;
	private Bitmap imMcTwosTitleBack;
	private Bitmap imMcBackLight;
	private Bitmap imShow0;
	private Bitmap imShow1;
	private Bitmap imShow2;
	
	private float backSf;
	public boolean show;
	private int id;
	private static int showAngle;
	private int ets1,ets2;
	private int showTime;
	
	@Override
	public void InitClass(byte time) {
		
	}

	@Override
	public void InitDatas(byte time) {
		Option=0;
		// Row 0 is where the hand sits over the confirm button; row 1 is the close button drawn by
		// paintButton. Option picks which row the hand follows.
		btnPositionData = new int[][]{
				 {641,512,200,80},
				 {940,156,65,67}
		 };
		 initSfArrData();

		// drawing data
		backSf=0.7f;showAngle=0;
		// Id 0 starts with the hand on the close button; every other id starts on confirm.
		switch (id) {
		case 0:Option=1;break;
		default:Option=0;break;
		}
		
		// Number of upData ticks before ids 3 and 4 close themselves.
		showTime=30;
		
		// logic data
		isFreeEnd=false;
		isFreeStart=false;
		isRenderEnd=false;
		isRenderStart=false;
		
		// show becomes true only in InitImage, after the bitmaps are loaded, so render never draws
		// before they exist.
		show=false;
		}

	@Override
	public void InitImage(byte time) {
		imMcTwosBack=TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwoWinBack.png");
		imBtnBack=TOOL.readBitmapFromAssetFile("uiTwosCard/imBtnTwosBack.png");
		imTextEnter=TOOL.readBitmapFromAssetFile("uiTwosCard/imTextOK.png");
		imMcHand=TOOL.readBitmapFromAssetFile("uiMenu/imMcHand.png");
		imBtnClose=TOOL.readBitmapFromAssetFile("uiTwosCard/imBtnClose.png");
		imMcTwosTitleBack=TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwosTitleBack.png");
		imMcBackLight=TOOL.readBitmapFromAssetFile("uiLast/imMcBackLight.png");
		// Only ids 3 and 4 load the reward icons, and render draws them only for those ids.
		switch (id) {
		case 3:
			imShow0=TOOL.readBitmapFromAssetFile("uiPay/imIconBack.png");
			imShow1=TOOL.readBitmapFromAssetFile("uiPay/imIconStones.png");
			break;
		case 4:
			imShow0=TOOL.readBitmapFromAssetFile("uiPay/imIconBack.png");
			imShow1=TOOL.readBitmapFromAssetFile("uiPay/imIconStones.png");
			imShow2=TOOL.readBitmapFromAssetFile("uiTwosCard/imIconSD.png");
			break;
		default:
			break;
		}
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
		// Bitmaps are freed only after render has finished a frame, so a free never lands in the
		// middle of a draw; otherwise it hides the dialog and isFreeStart makes upData retry.
		if(!isRenderEnd)
		{
			show=false;isFreeStart=true;return;
		}
		 // isFreeEnd makes the freeImg calls run at most once per load.
		 if(!isFreeEnd)
		 {
			 isFreeStart=true;
			 isFreeEnd=true;
			 TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free Start");
			 TOOL.freeImg(imMcTwosBack);
			 TOOL.freeImg(imBtnBack);
			 TOOL.freeImg(imTextEnter);
			 TOOL.freeImg(imBtnClose);
			 TOOL.freeImg(imMcHand);
			 TOOL.freeImg(imShow0);
			 TOOL.freeImg(imShow1);
			 TOOL.freeImg(imShow2);
			 TOOL.freeImg(imMcTwosTitleBack);
			 TOOL.freeImg(imMcBackLight);
			 TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free End");
		 }
	}

	@Override
	public void render(Canvas g, Paint paint, MC v) {
		 if(!show||!isRenderStart)
		 {
			 return;
		 }
		 // isRenderEnd stays false for the whole draw, so a FreeImage call during it defers
		 // instead of freeing.
		 isRenderEnd=false;
		 TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render Start");
		 TOOL.drawRect(g, 0, 0, 1280, 720, Color.BLACK, 200, 1, paint);
		 // Reward tips 3 and 4 skip the scaled panel and both buttons, showing only the light,
		 // icons and text.
		 if(id!=3&&id!=4)
		 {
			 // The position is the panel's unscaled top-left (331,150) plus half its size, with
			 // half-size as the pivot, so backSf scales it about its centre.
			 TOOL.paintSF(imMcTwosBack,g, 331+imMcTwosBack.getWidth()/2, 150+imMcTwosBack.getHeight()/2, imMcTwosBack.getWidth()/2,imMcTwosBack.getHeight()/2, backSf, paint);
		 }
		 
		 // Content waits for the grow animation: backSf goes 0.7, 0.8, 0.9, then is held at 1.
		 if(backSf>=1)
		 {
			 switch (id) {
			case 2:
				 TOOL.drawText(g, "是否决定退出游戏？", 640, 285, 40, Align.CENTER, 0xff2a476b,0xff, paint);
				 TOOL.drawText(g, "温馨提示：明日登陆可获得丰厚奖励", 640, 380, 20, Align.CENTER, 0xff2a476b,0xff, paint);
				break;
			case 3:
				TOOL.drawBitmapAngle(g, imMcBackLight, 640, 343, showAngle, imMcBackLight.getWidth()/2, imMcBackLight.getHeight()/2, paint);
				TOOL.drawText(g, infoText, 640, 245, 25, Align.CENTER, 0xff2a476b, 0xff, paint);
				TOOL.drawBitmap(g, imShow0, 578, 279, paint);
				TOOL.drawBitmap(g, imShow1, 596, 294, paint);
				TOOL.drawText(g, "紫晶"+ets1, 640, 423, 20, Align.CENTER, 0xff2a476b,0xff, paint);
				break;
			case 4:
				TOOL.drawBitmapAngle(g, imMcBackLight, 533, 343, showAngle, imMcBackLight.getWidth()/2, imMcBackLight.getHeight()/2, paint);
				TOOL.drawBitmapAngle(g, imMcBackLight, 743, 343, showAngle-360, imMcBackLight.getWidth()/2, imMcBackLight.getHeight()/2, paint);
				TOOL.drawText(g, infoText, 640, 245, 25, Align.CENTER, 0xff2a476b, 0xff, paint);
				
				TOOL.drawBitmap(g, imShow0, 468, 279, paint);
				TOOL.drawBitmap(g, imShow1, 486, 294, paint);
				TOOL.drawText(g, "紫晶"+ets1, 531, 423, 20, Align.CENTER, 0xff2a476b,0xff, paint);
				
				TOOL.drawBitmap(g, imShow0, 688, 279, paint);
				TOOL.drawBitmap(g, imShow2, 726, 318, paint);
				TOOL.drawText(g, "扫荡券X"+ets2, 751, 423, 20, Align.CENTER, 0xff2a476b,0xff, paint);
				
				break;
			case 6:
			case 7:
			case 8:
				// Ids 6–8 draw the three "#"-separated parts from ComeFace: the first two wrap at
				// width 500, and the third is one red line.
				TOOL.paintString(g, infoText, 375, 250, 500, 0xff2a476b,20,0xff, Align.LEFT, 5, paint);
				TOOL.paintString(g, etsText1, 375, 340, 500, 0xff2a476b,20,0xff, Align.LEFT, 5, paint);
				TOOL.drawText(g, etsText2, 375, 460, 20, Align.LEFT, 0xffff0000,0xff, paint);
				break;
			default:
				 TOOL.paintString(g, infoText, 640, 285, 530, 0xff2a476b,25,0xff, Align.CENTER, 0, paint);
				break;
			}
			 TOOL.drawBitmap(g, imMcTwosTitleBack, 410, 56, paint);
			 TOOL.drawText(g, titleText, 640, 175, 40, Align.CENTER, 0xff2a476b,0xff, paint);
			 if(id!=3&&id!=4)
			 {
				 TOOL.drawBitmap(g, imBtnBack, 541, 472, paint);
				 TOOL.drawBitmap(g, imTextEnter, 594, 494, paint);
			 }
			
			 if(id!=3&&id!=4)
			 {
				 this.paintButton(g, imBtnClose, 1, paint);
				 TOOL.drawBitmap(g, imMcHand, btnPositionData[Option][0]+Data.instance.offsetY, btnPositionData[Option][1]+Data.instance.offsetY, paint);
			 }
			 
		 }
		 TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render End");
		 isRenderEnd=true;
	}

	@Override
	public void upData(MC r) {
		if(show)
		 {
			if(backSf<1)
				backSf+=0.1f;
			else backSf=1;
			// showAngle is static, so all instances share it; it steps 60 per tick and wraps to 0,
			// giving 0, 60, …, 300.
			showAngle+=60;
			if(showAngle>=360)
				showAngle=0;
			
			// reward tips close themselves after a countdown
			if(id==3||id==4)
			{
				showTime--;
				// The == 0 test fires once, because exitFun clears show and stops further
				// decrements.
				if(showTime==0)
				{
					exitFun();
				}
			}
		 }
		 // Retries a FreeImage that was deferred while a frame was being drawn.
		 if((isFreeStart)&&(isRenderEnd))
		 {
			 FreeImage();
		 }
	}

	public void LoadFace()
	{
		InitClass((byte)1);
		InitDatas((byte)1);
		InitImage((byte)1);
	}
	
	/**
	 * Fields are set before LoadFace so that InitDatas and InitImage branch on the new id.
	 */
	public void ComeFace(String _titleText,String _infoText,int _id,int _ets1,int _ets2)
	{
		eFace=FaceManager.CanvasIndex;
		titleText=_titleText;
		infoText=_infoText;
		id=_id;
		ets1=_ets1;ets2=_ets2;
		LoadFace();
		show=true;
		switch (id) {
		case 3:
		case 4:
			SoundUtil.getDis().play(SoundUtil.sound_getitem, 0, 0, 1);
			break;
		case 6:
		case 7:
		case 8:
			// Ids 6–8 need at least three "#" parts; for example, "a#b#c" gives infoText "a",
			// etsText1 "b" and etsText2 "c".
			infoText=TOOL.splitString(_infoText,"#")[0];
			etsText1=TOOL.splitString(_infoText,"#")[1];
			etsText2=TOOL.splitString(_infoText,"#")[2];
			break;
		default:
			break;
		}
	}
	
	@Override
	public void ExitFace(MC r) {
		FreeImage();
		FreeDatas();
		FreeClass();
	}

	private void cancelFun()
	{
		
	}

	@Override
	public void ComeFace(MC r, int _intype) {
		
	}

	@Override
	public void keyPressed(int keyCode, MC r) {
		switch (keyCode) {
		// Key 10 confirms the current Option; keys 13–16 toggle Option between 0 and 1, moving the
		// hand between the two buttons.
		case 10:
			// 确定选项
			SoundUtil.getDis().play(SoundUtil.SOUND_ID_CLICK, 0, 0, 1);
			enterFun(Option);
			break;
		case 13:
		case 14:
		case 15:
		case 16:
			Option=(Option==0)?1:0;
			break;
		}
	}

	@Override
	public void onTouchMove(float tx, float ty) {
		
	}

	@Override
	public void enterFun(int _option) {
		// Only Option 0 triggers an id action; any other value just closes the dialog.
		Option=_option;
		show=false;
		if(Option==0)
		{
			
			switch (id) {
			case 1:
				Data.instance.twosBuild.exitFun();
				Data.instance.Face.Pays.ComeFace(Data.instance,0);
				break;
			case 2:
				MID.mid.onDestroy();
				break;
			case 5:
				// Opens twosBox when ranNumInt(0,100) is below 50, otherwise twosLuck.
				if(MathUtils.ranNumInt(0,100)<50)
					Data.instance.twosBox.ComeFace();
				else Data.instance.twosLuck.ComeFace();
				break;
			case 6:
			case 7:
			case 8:
				// Maps ids 6, 7 and 8 to modes 1, 2 and 3.
				GameData.curMode=id-5;
				Data.instance.Face.Game.ComeFace(Data.instance,0);
				Data.instance.twosModel.exitFun();
				break;
			}
		}
		// Runs after every branch, so the dialog closes even when confirm has opened another face.
		exitFun();
	}

	@Override
	public void exitFun() {
		// show is cleared first so render and upData stop. ExitFace then frees the images, or
		// defers the free if a frame has not finished.
		this.show=false;
		this.ExitFace(Data.instance);
		cancelFun();
	}

	
}
