/*
 * Shows a pause overlay with three buttons (continue, restart, menu) and a hand cursor over the
 * dimmed game. InitDatas at step 1 resets the selection and flags, and InitImage at step 2 loads
 * the bitmaps and only then turns drawing on. keyPressed moves Option through 0–2 and enterFun
 * acts on it before leaving the face. render and FreeImage share isRenderEnd so that bitmaps are
 * never freed while a frame is drawing, and upData retries a deferred free.
 */
package com.hl.Face;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

public class FacePause extends FaceBase {

	@Override
	public void InitClass(byte ctime) {
		
	}

	@Override
	public void InitDatas(byte ctime) {
		switch (ctime) {
		case 1:
			Option = 0;
			// Each row is one button; render reads its first two entries as the place where the
			// hand cursor is drawn.
			btnPositionData = new int[][] {{464,346,84,88},
				{640,346,84,88},
				{816,346,84,88}
			};
			initSfArrData();
			// All flags and show are reset so a re-entered face stays hidden until step 2 has
			// loaded its images again.
			isFreeEnd = false;
			isFreeStart  = false;
			isRenderEnd = false;
			isRenderStart = false;
			show = false;
			break;
		default:
			break;
		}
	}

	@Override
	public void InitImage(byte ctime) {
		switch (ctime) {
		case 2:
			imMcTwoWinBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwoWinBack.png");
			imTextGoon = TOOL.readBitmapFromAssetFile("uiGame/imTextGoon.png");
			imTextRestart = TOOL.readBitmapFromAssetFile("uiGame/imTextRestart.png");
			imTextMenu = TOOL.readBitmapFromAssetFile("uiGame/imTextMenu.png");
			imMcHand=TOOL.readBitmapFromAssetFile("uiMenu/imMcHand.png");
			imMcTwosTitleBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwosTitleBack.png");
			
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
	public void FreeImage() 
	{
		// While a frame is mid-draw, hide the face and let upData retry. Bitmaps are freed after a
		// completed render, and only once because isFreeEnd guards it.
		if(!isRenderEnd){
			show = false;
			isFreeStart = true;
		}else if(!isFreeEnd){
			isFreeStart = true;
			isFreeEnd = true;
			TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free Start");
			TOOL.freeImg(imMcTwoWinBack); 	
			TOOL.freeImg(imTextGoon); 	
			TOOL.freeImg(imTextRestart); 	
			TOOL.freeImg(imTextMenu); 	
			TOOL.freeImg(imMcHand); 	
			TOOL.freeImg(imMcTwosTitleBack); 	
			TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free End");

		}

	}

	@Override
	public void render(Canvas g, Paint p,MC Mc) 
	{
		if(!show ||!isRenderStart){	return;	}
		// Cleared for the whole draw, so a FreeImage call made mid-frame only hides the face and
		// defers the free.
		isRenderEnd = false;
		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render Start");
		//给背景充满色
		TOOL.paintRect(g, 0, 0, 1280, 720, 0xff000000,180,p);
		TOOL.drawBitmap(g, imMcTwoWinBack, 331, 150, p);
		TOOL.drawBitmap(g, imMcTwosTitleBack, 410, 56, p);
		paintButtonSf(g,imTextGoon,0,p);
		paintButtonSf(g,imTextRestart,1,p);
		paintButtonSf(g,imTextMenu,2,p);
		//绘制关卡或暂停字样
		if(GameData.curMode == 0){
			TOOL.drawText(g,"第"+GameData.curLv+"关" , 640, 180, 46, Paint.Align.CENTER, 0xff184c76, 255, p);
		}else{
			TOOL.drawText(g,"游戏暂停" , 640, 180, 46, Paint.Align.CENTER, 0xff184c76, 255, p);
		}	
		// The selected button's first two entries plus Data.instance.offsetY, added on both axes,
		// place the cursor.
		TOOL.drawBitmap(g, imMcHand, btnPositionData[Option][0] + Data.instance.offsetY, btnPositionData[Option][1] + Data.instance.offsetY, p);
		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render End");
		isRenderEnd = true;
	}

	@Override
	public void upData(MC Mc) {
		// 释放开始后，等渲染结束再继续释放资源
		if(isFreeStart&&isRenderEnd){
			// Once the frame has finished, this second call takes the freeing branch.
			FreeImage();
		}
	}

	@Override
	public void ComeFace(MC Mc, int _intype) {
		Intype = _intype;
		eFace = FaceManager.CanvasIndex;
		Mc.Face.GotoFace(new int[]{1,1,1,2}, FaceManager.Face_Pause);
	}

	@Override
	public void keyPressed(int pkey, MC Mc) 
	{
		switch (pkey) {
		case 10:
			enterFun(Option);
			break;
		case 14:
		case 16:
			Option++;
			// Next-keys wrap from 2 back to 0.
			if(Option>2){
				Option = 0;
			}
			break;
		case 13:
		case 15:
			Option--;
			// Previous-keys wrap from 0 to 2.
			if(Option<0){
				Option = 2;
			}
			break;
		case 11:
			exitFun();
			break;
		default:
			break;
		}
	}

	@Override
	public void enterFun(int _option){
		Option = _option;
		switch (Option) {
		case 0:
			Data.instance.Face.Game.setGameState(0);
			Data.instance.Face.Game.mainUI.setTimeStop();
			break;
		case 1:
			Data.instance.Face.Game.ComeFace(Data.instance, 0);
			break;
		case 2:
			Data.instance.Face.Dialog.ComeFace(Data.instance, 0);
			break;
		default:
			break;
		}
		// Runs after every branch, including an unknown option, so the pause face always closes.
		ExitFace(Data.instance);
	}

	@Override
	public void exitFun() {
		// The back key does what option 0 does, without going through enterFun.
		Data.instance.Face.Game.setGameState(0);
		Data.instance.Face.Game.mainUI.setTimeStop();
		ExitFace(Data.instance);
	}
	

	private Bitmap imMcTwoWinBack,imTextGoon,imTextMenu,imTextRestart,
	imMcHand,imMcTwosTitleBack;
	
	
}
