/*
 * Floats num, drawn by TOOL.paintNumAddSym, upward at a per-instance random speed while fading
 * alpha by 15 per update.
 */
package com.hl.GameEffects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Util.MathUtils;
import com.hl.Util.TOOL;

public class GameEffect7 extends GameBasicEffect{

	private int speed;
	private int alpha;
	public GameEffect7(int _id, int _x, int _y, int _num) {
		super(_id, _x, _y, _num);
		
		speed = MathUtils.ranNumInt(5, 8);
		alpha = 255;
		
	}
	
	public void render(Canvas canvas, Bitmap image, Paint paint) {
		
		//绘制
		paint.setAlpha(alpha);
		TOOL.paintNumAddSym(canvas, image,num,x,y,paint);
		// Resetting the shared paint keeps this alpha from leaking into effects drawn after it.
		paint.reset();
	}

	public void update() {
		alpha -= 15;
		if (alpha<=0) {
			destroy = true;
		}
		y -= speed;
	}

	
}
