/*
 * Plays a one-shot sprite animation: each update steps through fs, render draws that fm frame
 * offset from x,y, and the effect flags itself destroyed after its last step.
 */
package com.hl.GameEffects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Util.TOOL;

public class GameEffect0 extends GameBasicEffect{

	public GameEffect0(int _id, int _x, int _y, int _num) {
		super(_id, _x, _y, _num);
		
        //组帧数据
		//图中x，图中y，w，h，绘制偏移ox，oy。
		fm = new int[][]{
				{29,13,74,51,-36,-44},
				{166,0,93,75,-48,-54},
				{303,12,122,68,-61,-55},
				{438,19,146,48,-75,-41}
							};
		//组序列
		fs = new int[]{0,0,1,1,2,2,3,3};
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
		fi++;
		// With 8 steps, fi reaches 8 on the eighth update; the reset to 0 keeps fi indexable if
		// render runs before removal.
		if (fi>fs.length-1) {
			fi = 0;
			destroy = true;
		}
	}
	
	
}
