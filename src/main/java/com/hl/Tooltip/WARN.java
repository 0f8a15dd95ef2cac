/*
 * Shows a timed warning banner: a background bitmap centred at x 640 with text at a caller-chosen
 * y. ComeFace is static and fills shared static state, so every WARN instance renders and updates
 * the same message. upData counts Warn_Time down in frames and calls ExitFace at zero, as do key
 * 23 and any touch within the 1280x720 screen; ExitFace then frees the bitmap through the
 * render/free flag handshake.
 */
package com.hl.Tooltip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Global;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

public class WARN {

	/**
	 * Frames left to show the message; -1 means idle, and 0 triggers ExitFace on the next upData.
	 */
	static int Warn_Time = -1;
	private static boolean Warn_bool = false;
	public static String Warn_Info = "";

	private static int textColor = 0xfff0e028;
	private static int textSize = 45;
	private static int y;
	private static int x;

	
	public static boolean show = false;
	public static boolean isRenderStart = false;
	public static boolean isRenderEnd = false;
	public static boolean isFreeStart = false;
	public static boolean isFreeEnd = false;
	
	private static Bitmap imMcWarnBack;

	
	private static void  InitImage()
	{
		isFreeEnd=false;
		isFreeStart=false;
		isRenderEnd=false;
		isRenderStart=false;		
		show=false;	
		
		x=640;
		
		imMcWarnBack = TOOL.readBitmapFromAssetFile("uiMenu/imMcWarnBack.png");
		isRenderStart=true;
		show = true;
	}
	
	public boolean IfAppear() {

		return Warn_bool;
	}

	public void render(Canvas canvas, Paint paint) {
		if (show && isRenderStart) {
			isRenderEnd = false;
			TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render Start");

			if (!TOOL.equalString(Warn_Info, "") && Warn_Time > 0) {
				TOOL.drawBitmap(canvas, imMcWarnBack, 640-imMcWarnBack.getWidth()/2, y-imMcWarnBack.getHeight()/2, paint);
				TOOL.drawText(canvas, Warn_Info, x, y + 15, textSize,
						Paint.Align.CENTER, textColor, 0xff, paint);
			}
			
			TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render End");
			isRenderEnd = true;
		}
	}

	public void upData() {
		if (Warn_Time > 0) {
			Warn_Time--;
		} else if (Warn_Time == 0) {

			ExitFace();
		}

		// 释放资源
		if (isFreeStart && isRenderEnd) 
		{
			FreeImage();
		}
	}

	public static void ComeFace(String _info, int _time, int _y, int _color) 
	{
		Warn_bool = true;
		Warn_Info = _info;
		// Seconds become frames, e.g. _time 3 gives 3 * Global.FPS updates; _time 0 draws nothing
		// and closes on the next upData.
		Warn_Time = _time * Global.FPS;
		y = _y;
		// A color of 0 keeps the previous textColor, which persists across messages because it is
		// static.
		if (_color != 0) {
			textColor = _color;
		}

		InitImage();
	}

	public void ExitFace() {
		Warn_Info = "";
		Warn_Time = -1;
		Warn_bool = false;
		FreeImage();
	}
	
	private void  FreeImage()
	{
		if(isRenderEnd)
		{
			if(!isFreeEnd)
			{
				isFreeStart=true;
				isFreeEnd=true;
				TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free Start");
				
				TOOL.freeImg(imMcWarnBack);
					
				TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free End");
			}
		}else
		{
			show=false;
			isFreeStart=true;
		}
	}
	

	// -------- 按键与触碰事件-------------------
	public void keyPressed(int pkey, MC mc) {

		switch (pkey) {
		case 23:
			ExitFace();
			break;
		default:
			break;
		}
	}

	public void onTouchDown(float tx, float ty)
	{
		if (tx >= 0 && tx <= 1280 && ty >= 0
				&& ty <= 720) {
			ExitFace();
		}
	}
}
