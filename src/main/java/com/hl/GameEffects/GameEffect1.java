/*
 * Plays a five-frame sprite animation once, showing each frame for two updates, then flags itself
 * destroyed; render cuts the current frame's rectangle from the bitmap and places it by its offset
 * from x,y.
 */
package com.hl.GameEffects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Util.TOOL;

public class GameEffect1 extends GameBasicEffect{

	public GameEffect1(int _id, int _x, int _y, int _num) {
		super(_id, _x, _y, _num);
		
        //组帧数据
		//图中x，图中y，w，h，绘制偏移ox，oy。
		fm = new int[][]{
				{11,3,96,91,-90+45,-90+41},
				{116,0,111,97,-89+32,-90+45},
				{235,5,113,87,-90+35,-90+41},
				{351,2,110,94,-90+37,-49},
				{473,2,96,94,-90+41,-90+42}
							};
		//组序列
		fs = new int[]{0,0,1,1,2,2,3,3,4,4};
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
