/*
 * Plays a five-frame sprite animation once, one frame per update, drawing each frame's bitmap
 * rectangle at its offset from x,y and flagging the effect destroyed when the sequence ends.
 */
package com.hl.GameEffects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Util.TOOL;

public class GameEffect3 extends GameBasicEffect{

	public GameEffect3(int _id, int _x, int _y, int _num) {
		super(_id, _x, _y, _num);
		
        //组帧数据
		//图中x，图中y，w，h，绘制偏移ox，oy。
		fm = new int[][]{
				{23,32,76,83,-33,-43},
				{132,12,118,84,-57,-54},
				{257,19,121,87,-50,-57},
				{378,0,123,82,-64,-60},
				{505,18,122,46,-60,-32}
							};
		//组序列
		fs = new int[]{0,1,2,3,4,};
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
		if (fi>fs.length-1) {
			fi = 0;
			destroy = true;
		}
	}
}
