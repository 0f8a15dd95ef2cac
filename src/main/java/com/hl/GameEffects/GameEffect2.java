/*
 * Plays a six-frame sprite animation once, one frame per update, then flags itself destroyed;
 * render draws the current frame's rectangle from the bitmap shifted by its offset from x,y.
 */
package com.hl.GameEffects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Util.TOOL;

public class GameEffect2 extends GameBasicEffect{

	public GameEffect2(int _id, int _x, int _y, int _num) {
		super(_id, _x, _y, _num);
		
        //组帧数据
		//图中x，图中y，w，h，绘制偏移ox，oy。
		fm = new int[][]{
				{69,92,210,152,-113,-97},
				{407,55,252,198,-130,-128},
				{721,23,313,260,-174,-164},
				{1071,16,357,264,-179,-177},
				{1525,9,160,203,-81,-180},
				{1882,0,158,204,-82,-179}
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
		play();
	}

	public void play() {
		// fi reaching 6 on the sixth update ends the effect, and the manager then removes it
		// before another render.
		fi++;
		if (fi>fs.length-1) {
			fi = 0;
			destroy = true;
		}
	}
}
