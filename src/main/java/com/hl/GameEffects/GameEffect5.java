/*
 * Plays a six-frame sprite animation once, one frame per update, then flags itself destroyed;
 * render copies the current frame's rectangle and draws it at its offset from x,y.
 */
package com.hl.GameEffects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Util.TOOL;

public class GameEffect5 extends GameBasicEffect{

	public GameEffect5(int _id, int _x, int _y, int _num) {
		super(_id, _x, _y, _num);
		
		//图中x，图中y，w，h，绘制偏移ox，oy。
		fm = new int[][]{
				{0,8,36,38,-18,-30-8},
				{36,0,36,46,-18,-46},
				{72,0,36,46,-18,-46},
				{0,46,36,46,-18,-48},
				{36,46,36,42,-18,-49},
				{72,46,36,38,-18,-49}
							};
		//组序列
		fs = new int[]{0,1,2,3,4,5};
		//帧索引
		fi = 0;
	}
	
	public void render(Canvas canvas, Bitmap image, Paint paint) {
		
		//绘制
		TOOL.paintImage(canvas, image, x+fm[fs[fi]][4], 
				y+fm[fs[fi]][5], 
				fm[fs[fi]][0],
				fm[fs[fi]][1],
				fm[fs[fi]][2],
				fm[fs[fi]][3], 
				paint);
	}

	public void update() {
		// Same stepping as play in the other effects, written inline; six steps end it.
		fi++;
		if (fi>fs.length-1) {
			fi = 0;
			destroy = true;
		}
		
	}

	
}
