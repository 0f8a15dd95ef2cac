/*
 * Shows a logo centred on a white screen and, after 40 updates, moves on to the menu through
 * Menu.ComeFace.
 */
package com.hl.Face;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

public class FaceLogo extends FaceBase {
	private Bitmap imMcLogo;
	private int waitTime;
	public void InitClass(byte time) {
		
	}
	
	public void InitDatas(byte time) {
		switch (time) {
		case 1:
			waitTime =0;
			// The image is read in the data stage, stage 1, because InitImage is empty and
			// ComeFace passes {1,1,1,1}.
			imMcLogo = TOOL.readBitmapFromAssetFile("uiMenu/imMcLogo.png");
			break;

		default:
			break;
		}
	}

	public void InitImage(byte time) {
	}

	public void FreeClass() {
		
	}

	public void FreeDatas() {
		
	}

	public void FreeImage() {
		TOOL.freeImg(imMcLogo);
	}

	public void render(Canvas g, Paint paint, MC Mc) {
		paint.setColor(0xffffffff);
		g.drawRect(0.0F, 0.0F, 1280.0F, 720.0F, paint);
		// The left edge is 640 minus half the image width, which centres the logo on the 1280-wide
		// screen.
		TOOL.drawBitmap(g, imMcLogo, 640-imMcLogo.getWidth()/2, 252, paint);
		
		paint.reset();
	}

	public void upData(MC Mc) {
		waitTime++;
		// Because the check is an equality, ComeFace is called only once, on the 40th tick, even
		// if updates continue.
		if(waitTime == 40){
			Mc.Face.Menu.ComeFace(Mc, 0);
		}
	}

	public void onTouchMove(float px, float py) {
		
	}

	public void LoadFace(byte time) {
		InitClass(time);
		InitDatas(time);
		InitImage(time);
	}

	public void ComeFace(MC Mc,int _intype) {
		Intype = _intype;
		
		Mc.Face.GotoFace(new int[]{1,1,1,1}, FaceManager.Face_Logo);
	}

	public void ExitFace(MC Mc) {
		FreeImage();
		FreeDatas();
		FreeClass();
	}

	public void enterFun(final int _option) {
		Option = _option;
		
	}

	public void exitFun() {
		
	}
}
