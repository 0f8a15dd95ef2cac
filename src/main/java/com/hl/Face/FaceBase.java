/*
 * Base for a screen (face) with a menu of rectangular buttons. Each row of btnPositionData is read
 * as x, y, width and height for drawing and hit testing, Option is the selected row, and btn_sf
 * holds one draw scale per button. LoadFace runs the subclass's setup for one stage number,
 * ExitFace hides the face and frees it in reverse order, and key and touch input move Option and
 * call enterFun.
 */
package com.hl.Face;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

public abstract class FaceBase {
	public boolean show = false;
	public boolean isRenderStart = false;
	public boolean isRenderEnd = false;
	public boolean isFreeStart = false;
	public boolean isFreeEnd = false;
	public byte eFace;// 界面位置
	public int[][] btnPositionData;
	public int[][] btnHitData;
	public int Option;// 菜单项
	public int upOption;
	public int downOption;
	public float[] btn_sf;
	public int Intype;

	/**
	 * Class setup runs before data and image setup for the same stage, so the data and image code
	 * can use objects created in InitClass.
	 */
	public void LoadFace(byte time) {
		InitClass(time);
		InitDatas(time);
		InitImage(time);
	}

	public abstract void ComeFace(MC Mc, int _intype);

	/**
	 * Builds one scale per button, all set to 1, which also clears any pressed 0.9 values; does
	 * nothing while btnPositionData is null.
	 */
	public void initSfArrData() {
		if (btnPositionData != null) {
			btn_sf = new float[btnPositionData.length];
			for (int i = 0; i < btn_sf.length; i++) {
				btn_sf[i] = 1;
			}
		}
	}

	public void paintButton(Canvas g, Bitmap im, int index, Paint paint) {
		TOOL.drawBitmap(g, im, btnPositionData[index][0],btnPositionData[index][1], btnPositionData[index][2],			btnPositionData[index][3], paint);
	}
	
	public void paintButtonXy(Canvas g, Bitmap im, int index, int x, int y, Paint paint) {
		TOOL.drawBitmap(g, im, btnPositionData[index][0] + x,btnPositionData[index][1] + y, btnPositionData[index][2],			btnPositionData[index][3], paint);
	}

	/**
	 * Passes half the width and height with the button's current scale, so the drawing shows the
	 * pressed effect that onTouchDown sets.
	 */
	public void paintButtonSf(Canvas g, Bitmap im, int index, Paint paint) {
		TOOL.paintSF(im, g, btnPositionData[index][0]
				,
				btnPositionData[index][1]
				, btnPositionData[index][2] / 2,
				btnPositionData[index][3] / 2, btn_sf[index], paint);
	}

	public void keyPressed(int pkey, MC Mc) {
		switch(pkey) {
		case 10:
			enterFun(Option);
			break;
		// Moving up wraps from the first item to the last: with three buttons, Option 0 becomes 2.
		// Moving down wraps 2 back to 0.
		case 13: // 上
		case 15:
			Option--;
			if (Option < 0) {
				Option = btnPositionData.length - 1;
			}
			break;
		case 14: // 下
		case 16:
			Option++;
			if (Option > btnPositionData.length - 1) {
				Option = 0;
			}
			break;
		}
	}
	
	public void keyRelease(int key, MC Mc){
		
	}

	public void onTouchDown(float tx, float ty) {
		if (btnPositionData == null || btn_sf == null) {
			return;
		}
		// Reset first so that a touch hitting no button cannot activate one on release.
		downOption = -1;
		for (int i = 0; i < btnPositionData.length; ++i) {
			if (TOOL.hitTestPoint1(
					tx,
					ty,btnPositionData[i][0]
							,btnPositionData[i][1]
									, btnPositionData[i][2],
									btnPositionData[i][3])) {
				Option = i;
				btn_sf[Option] = 0.9f;
				SoundUtil.getDis().play(SoundUtil.SOUND_ID_CLICK, 0, 0, 1);
				downOption = Option;
				return;
			}
		}
	}

	public void onTouchUp(float tx, float ty) {
		if (btnPositionData == null || btn_sf == null) {
			return;
		}
		// Restores every scale to 1 before the hit test, undoing the pressed look whether or not
		// the release lands on a button.
		initSfArrData();
		for (int i = 0; i < btnPositionData.length; ++i) {
			if (TOOL.hitTestPoint1(
					tx,
					ty,btnPositionData[i][0]
							,btnPositionData[i][1]
									, btnPositionData[i][2],
									btnPositionData[i][3])) {
				Option = i;
				// Fires only when press and release hit the same button: pressing button 1 and
				// releasing on button 2 selects 2 without calling enterFun.
				if (downOption == Option) {
					enterFun(Option);
				}
				return;
			}
		}
	}
	
	public void onTouchMove(float tx, float ty) {
		
	}

	/**
	 * 初始化图片资源
	 * @param time
	 */
	public abstract void InitImage(byte time);

	/**
	 * 初始化普通变量
	 * @param time
	 */
	public abstract void InitDatas(byte time);

	/**
	 * 初始化类对象
	 * @param time
	 */
	public abstract void InitClass(byte time);

	public abstract void FreeImage();

	public abstract void FreeDatas();

	public abstract void FreeClass();

	/**
	 * Frees in the reverse of load order: images, then data, then class objects.
	 */
	public void ExitFace(MC Mc) {
		show = false;
		FreeImage();
		FreeDatas();
		FreeClass();
	}

	public abstract void render(Canvas g, Paint paint, MC Mc);

	public abstract void upData(MC Mc);

	public abstract void enterFun(int _option);

	public abstract void exitFun();
}
