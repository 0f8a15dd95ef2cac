/*
 * Rank face with no drawing, input or assets: LoadFace and ExitFace call the empty init and free
 * methods directly. ComeFace stores the previous face in returnFace instead of eFace, and upData
 * counts time down to zero.
 */
package com.hl.Face;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.ttwtf_sf.MC;

public class FaceRank extends FaceBase {

	byte returnFace;
	@Override
	public void InitClass(byte ctime) {

	}

	@Override
	public void InitDatas(byte ctime) {

	}

	@Override
	public void InitImage(byte ctime) {

	}

	@Override
	public void FreeClass() {

	}

	@Override
	public void FreeDatas() {

	}

	@Override
	public void FreeImage() {

	}

	@Override
	public void render(Canvas g, Paint p, MC Mc) {

	}

	@Override
	public void upData(MC Mc) {
		// time is a byte, and this check keeps it from going below zero.
		if(time>0){
			time--;
		}
	}


	@Override
	public void onTouchDown(float tx, float ty) {

	}

	@Override
	public void onTouchUp(float tx, float ty) {
	}

	@Override
	public void onTouchMove(float tx, float ty) {

	}

	@Override
	public void LoadFace(byte ctime) {	

		InitClass(ctime);
		InitDatas(ctime);
		InitImage(ctime);

	}

	@Override
	public void ComeFace(MC Mc,int _intype) {
		Intype = _intype;
		returnFace = FaceManager.CanvasIndex;
		Mc.Face.GotoFace(new int[]{1,1,1,3}, FaceManager.Face_Rank);
	}

	@Override
	public void ExitFace(MC Mc) {	

		FreeDatas();
		FreeImage();
		FreeClass();
	}

	byte time;
	@Override
	public void keyPressed(int pkey, MC Mc) {

	}

	@Override
	public void enterFun(int _option) {

	}

	@Override
	public void exitFun() {

	}

}
