/*
 * Shows a short reward popup in one of five variants chosen by id, with a rotating light behind an
 * image that grows from 0.1 to full scale at screen centre. Variants 1 to 4 dim the screen and add
 * a title, frame and caption, where num gives a count for variants 1 and 2 and a tower index for
 * variant 3. ComeFace stores id, num and ets, resets the animation, loads images and plays a
 * pickup sound for variants 1 to 4. upData advances the animation and closes the popup after 21
 * ticks, and any key or touch closes it sooner. Closing variant 3 with ets 1 sets the game's main
 * UI state to 1.
 */
package com.hl.Tooltip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.Face.FaceBase;
import com.hl.Face.FaceManager;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

public class FaceTwosEffect extends FaceBase {
	/**
	 * These fields are static, so every instance shares them and they persist between popups.
	 * ComeFace resets them each time.
	 */
	private static int id;
	/**
	 * ets is read only by enterFun, for variant 3.
	 */
	private int ets;
	private static int num;
	private static int showAngle, x, y, showTime;
	private static float showSf = 0.1f;
	public boolean show;
	/**
	 * The bitmaps are static too. The switch in InitImage decides which of them are reloaded for
	 * the current variant.
	 */
	private static Bitmap imMcRect1, imMcTwosTitleBack, imMcEffRect, imMcEffectBack, imMcEffectText;
	
	public void InitClass(byte _InitData) {
		
	}
	
	public void InitDatas(byte _InitData) {
		isFreeEnd = false;
		isFreeStart = false;
		isRenderEnd = false;
		isRenderStart = false;
		show = false;
	}
	
	public void InitImage(byte _InitData) {
		// The light and title background are loaded for every variant.
		imMcEffectBack = TOOL.readBitmapFromAssetFile("uiLast/imMcBackLight.png");
		imMcTwosTitleBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwosTitleBack.png");
		// Variant 3 loads a build icon by num, so num has to be a valid build index. imMcRect1 is
		// loaded only for variants 1, 2 and 4, the same ones that draw it.
		switch (id) {
			case 0:
				imMcEffectText = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcEffectTextBuy.png");
				break;
			case 1:
				imMcEffectText = TOOL.readBitmapFromAssetFile("uiPay/imIconStones.png");
				imMcRect1 = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcRect1.png");
				imMcEffRect = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcEffRect.png");
				break;
			case 2:
				imMcEffectText = TOOL.readBitmapFromAssetFile("uiTwosCard/imIconSD.png");
				imMcRect1 = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcRect1.png");
				imMcEffRect = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcEffRect.png");
				break;
			case 3:
				imMcEffectText = TOOL.readBitmapFromAssetFile("imBuild/imMcIconBuild" + num + ".png");
				imMcEffRect = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcEffRect.png");
				break;
			case 4:
				imMcEffectText = TOOL.readBitmapFromAssetFile("uiTwosCard/imIconTv.png");
				imMcRect1 = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcRect1.png");
				imMcEffRect = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcEffRect.png");
				break;
		}
		isRenderStart = true;
		show = true;
	}
	
	public void FreeClass() {
		
	}
	
	public void FreeDatas() {
		
	}
	
	/**
	 * This uses the same deferred-free handshake with render and upData as the card panel.
	 */
	public void FreeImage() {
		if (!isRenderEnd) {
			show = false;
			isFreeStart = true;
		}
		else {
			if (!isFreeEnd) {
				isFreeStart = true;
				isFreeEnd = true;
				TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free Start");
				TOOL.freeImg(imMcEffectBack);
				TOOL.freeImg(imMcEffectText);
				TOOL.freeImg(imMcRect1);
				TOOL.freeImg(imMcTwosTitleBack);
				TOOL.freeImg(imMcEffRect);
				TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free End");
			}
		}
	}
	
	public void render(Canvas canvas, Paint pnt, MC mc) {
		if (!show)
			return;
		if (!isRenderStart)
			return;
		isRenderEnd = false;
		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render Start");
		// Returning here leaves isRenderEnd false, so a later FreeImage hides the popup and its
		// free stays pending.
		if (FaceManager.CanvasIndex == FaceManager.Face_Gaps)
			return;

		// Variant 0 skips the dark overlay and leaves the screen behind visible, while the other
		// variants dim it with alpha 200.
		if (id != 0)
			TOOL.drawRect(canvas, 0, 0, 1280, 720, 0xFF000000, 200,
							1, pnt);
		// The light is rotated by showAngle about its own centre at (x, y), which ComeFace sets to
		// (640, 360).
		TOOL.drawBitmapAngle(canvas, imMcEffectBack, x, y, showAngle,
						imMcEffectBack.getWidth() / 2, imMcEffectBack.getHeight() / 2, pnt);

		switch (id) {
			case 0:
				// The image is scaled by showSf about its centre, so it appears to grow out of the
				// popup centre.
				TOOL.paintSF(imMcEffectText, canvas, x, y, imMcEffectText.getWidth() / 2,
								imMcEffectText.getHeight() / 2, showSf, pnt);
				break;
			case 1:
				TOOL.drawBitmap(canvas, imMcTwosTitleBack, 410, 56, pnt);
				TOOL.drawText(canvas, "系统提示", 640, 175, 40, Paint.Align.CENTER, 0xFF2A476B, 255,
								pnt);
				TOOL.paintSF(imMcRect1, canvas, x, y, imMcRect1.getWidth() / 2, imMcRect1.getHeight() / 2, showSf, pnt);
				TOOL.paintSF(imMcEffectText, canvas, x, y, imMcEffectText.getWidth() / 2, imMcEffectText.getHeight() / 2, showSf, pnt);
				TOOL.drawBitmap(canvas, imMcEffRect, 403, 499, pnt);
				TOOL.drawText(canvas, "恭喜获得紫晶" + num, 640, 537, 36, Paint.Align.CENTER, 0xFFFFFF00, 180, pnt);
				break;
			case 2:
				TOOL.drawBitmap(canvas, imMcTwosTitleBack, 410, 56, pnt);
				TOOL.drawText(canvas, "系统提示", 640, 175, 40, Paint.Align.CENTER, 0xFF2A476B, 255,
								pnt);
				TOOL.paintSF(imMcRect1, canvas, x, y, imMcRect1.getWidth() / 2, imMcRect1.getHeight() / 2, showSf, pnt);
				TOOL.paintSF(imMcEffectText, canvas, x, y, imMcEffectText.getWidth() / 2, imMcEffectText.getHeight() / 2, showSf, pnt);
				TOOL.drawBitmap(canvas, imMcEffRect, 403, 499, pnt);
				TOOL.drawText(canvas, "恭喜获得扫荡券X" + num, 640, 537, 36, Paint.Align.CENTER, 0xFFFFFF00, 180, pnt);
				break;
			case 3:
				TOOL.drawBitmap(canvas, imMcTwosTitleBack, 410, 56, pnt);
				TOOL.drawText(canvas, "系统提示", 640, 175, 40, Paint.Align.CENTER, 0xFF2A476B, 255,
								pnt);
				TOOL.paintSF(imMcEffectText, canvas, x, y, imMcEffectText.getWidth() / 2, imMcEffectText.getHeight() / 2, showSf, pnt);
				TOOL.drawBitmap(canvas, imMcEffRect, 403, 499, pnt);
				// In this variant num is a tower index, which supplies both the icon and the name
				// shown here.
				TOOL.drawText(canvas, "恭喜获得新炮塔“" + GameData.getBuildName(num) + "”", 640, 537, 36,
								Paint.Align.CENTER, 0xFFFFFF00, 180, pnt);
				break;
			case 4:
				TOOL.drawBitmap(canvas, imMcTwosTitleBack, 410, 56, pnt);
				TOOL.drawText(canvas, "系统提示", 640, 175, 40, Paint.Align.CENTER, 0xFF2A476B, 255,
								pnt);
				TOOL.paintSF(imMcRect1, canvas, x, y, imMcRect1.getWidth() / 2, imMcRect1.getHeight() / 2, showSf, pnt);
				TOOL.paintSF(imMcEffectText, canvas, x, y, imMcEffectText.getWidth() / 2, imMcEffectText.getHeight() / 2, showSf, pnt);
				TOOL.drawBitmap(canvas, imMcEffRect, 403, 499, pnt);
				TOOL.drawText(canvas, "恭喜获得：4K电视兑换券X1", 640, 537, 36, Paint.Align.CENTER, 0xFFFFFF00, 180, pnt);
				break;
		}

		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render End");
		isRenderEnd = true;
	}
	
	public void upData(MC mc) {
		if (show) {
			// Starting from 0.1 and adding 0.1 per tick, the scale reaches about 1 after nine
			// ticks, and the clamp holds it there.
			showSf += 0.1f;
			if (showSf >= 1f) showSf = 1;

			// The light turns 60 degrees per tick, so after 300 the next step reaches 360 and
			// wraps to 0, completing a turn every six ticks.
			showAngle += 60;
			if (showAngle >= 360) showAngle = 0;
			
			// close automatically after a short delay
			showTime++;
			// Because the test is greater than 20, the popup closes on the 21st tick after
			// ComeFace.
			if (showTime > 20) {
				showTime = 0;
				enterFun(0);
			}
		}
		// This runs even when show is false, so a free deferred by FreeImage completes once a
		// frame has finished.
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
	
	public void ComeFace(int _id, int _num, int _ets) {
		id = _id;
		num = _num;
		ets = _ets;
		x = 640;
		y = 360;
		// The animation state is static, so it must be reset here or a new popup would resume the
		// previous one's scale and angle.
		showTime = showAngle = 0;
		showSf = 0.1f;
		LoadFace();
		show = true;
		// Variant 0 opens silently, while variants 1 to 4 play the pickup sound.
		if (id == 1 || id == 2 || id == 3 || id == 4) {
			SoundUtil.getDis().play(SoundUtil.sound_getitem,0,0,1);//获得道具
		}
	}
	
	public void ExitFace(MC mc) {
		FreeImage();
		FreeDatas();
		FreeClass();
	}
	
	private void cancelFun() {

	}
	
	public void keyPressed(int pkey, MC mc) {
		// Any key closes the popup immediately.
		enterFun(0);
	}

	public void onTouchDown(float x, float y) {
		// A touch down anywhere closes the popup immediately.
		enterFun(0);
	}
	
	public void enterFun(int Option) {
		switch (id) {
			case 3:
				// The main UI state changes only for the new-tower variant opened with ets 1.
				if (ets == 1) {
					Data.instance.Face.Game.mainUI.setGameState(1);
				}
				break;
		}
		exitFun();
	}
	
	public void exitFun() {
		// show is cleared before ExitFace so render stops drawing before the images are released.
		show = false;
		ExitFace(Data.instance);
		cancelFun();
	}
	
	@Override
	public void ComeFace(MC mc, int _intype) {
		
	}

	@Override
	public void onTouchMove(float x, float y) {
		
	}
}
