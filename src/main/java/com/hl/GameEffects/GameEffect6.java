/*
 * Draws the effect bitmap at a fixed screen spot, ignoring x and y, for 40 updates, then fades it
 * by 10 alpha per update.
 */
package com.hl.GameEffects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Util.TOOL;

public class GameEffect6 extends GameBasicEffect{

	private int time;
	private int alpha;
	public GameEffect6(int _id, int _x, int _y, int _num) {
		super(_id, _x, _y, _num);
		//计时
		time = 0;
		//透明度
		alpha = 255;
	}
	
	public void render(Canvas canvas, Bitmap image, Paint paint) {
		
		//绘制
		paint.setAlpha(alpha);
		TOOL.drawBitmap(canvas,image,291,261,paint);
		paint.reset();
	}

	public void update() {
		time++;
		if (time>40) {
			alpha -= 10;
		}
		// Alpha first goes negative (-5) on update 66, which ends the effect.
		if (alpha<0) {alpha=0;destroy = true;}
		
	}

	
}
