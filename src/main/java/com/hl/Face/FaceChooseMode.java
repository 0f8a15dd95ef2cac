/*
 * Screen whose setup, free, draw and update steps are all empty; its keyPressed override does
 * nothing, so the base class's arrow and enter handling never runs here.
 */
package com.hl.Face;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.ttwtf_sf.MC;

public class FaceChooseMode extends FaceBase {
	// ###############################################################################//
	// -- 游戏初始化函数
	// 初始化类对象
	public void InitClass(byte time) {
		switch (time) {
		case 1:
			break;
		}
	}

	// 初始化普通变量
	public void InitDatas(byte time) {
		switch (time) {
		case 2:
			break;
		case 3:
			break;
		}
	}

	// -- 初始化图片资源
	public void InitImage(byte time) {
		switch (time) {
		case 4:
			break;
		}
	}

	// ################################## 游戏释放函数
	// ###################################//
	public void FreeImage() {
	}

	public void FreeDatas() {

	}

	public void FreeClass() {

	}

	// ################################## 游戏渲染更新函数 ##############################//
	public void render(Canvas g, Paint paint, MC Mc) {
		
		
		
	}

	public void upData(MC Mc) {
		
	}

	public void ComeFace(MC Mc, int _intype) {
		
	}

	// #################################################################//
	public void keyPressed(int pkey, MC Mc) {
		
	}
	
	/**
	 * Only records the chosen option; no screen change follows.
	 */
	public void enterFun(int _option) {
		Option = _option;
	}
	
	public void exitFun() {
		
	}
	
	public void onTouchMove(float tx, float ty){
		
	}
}
