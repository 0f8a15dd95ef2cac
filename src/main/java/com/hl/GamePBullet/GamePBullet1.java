/*
 * Falls straight down by speed in state 0 until y reaches 585, then switches to state 1 and plays
 * its four-frame sheet once before flagging itself for destruction; render picks the sheet cell
 * through fs[fi].
 */
package com.hl.GamePBullet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Util.TOOL;

public class GamePBullet1 extends GameBasicPBullet{
	
	public GamePBullet1(int _id,int _x,int _y,int _w,int _h,int _speed,int _actVal,float _angle,int _other){
		super(_id, _x, _y, _w, _h, _speed, _actVal, _angle, _other);
		
		fm=new int[][]{
				{4,9,51,29,-26,-15},//0
				{67,0,59,38,-30,-22},
				{132,7,66,31,-33,-15},
				{198,7,66,31,-33,-15}
				};
		fs=new int[]{0,1,2,3};
		fi=0;
		state=0;
		w=51;
		h=29;
		isHurt=true;
	}
	
	/**
	 * 渲染子弹显示
	 * @see com.hl.GamePBullet.GameBasicPBullet#render(android.graphics.Canvas, android.graphics.Bitmap, android.graphics.Paint)
	 */
	@Override
	public void render(Canvas g, Bitmap im, Paint paint) {
		// The frame offsets make (x, y) the frame's anchor rather than its corner, e.g. frame 0 is
		// drawn at (x-26, y-15).
		TOOL.paintImage(g, im, x+fm[fs[fi]][4], y+fm[fs[fi]][5], fm[fs[fi]][0], fm[fs[fi]][1], fm[fs[fi]][2], fm[fs[fi]][3], paint);
	}

	/**
	 * 更新子弹的显示
	 * @see com.hl.GamePBullet.GameBasicPBullet#update()
	 */
	@Override
	public void update() {
		if (state==0) {
			y+=speed;
			if (y>=585) {
				setState(1);
			}
		}else {
			play();
			// After landing, fi goes 1, 2, 3, so destroy is set on the third update in state 1.
			if (fi==fs.length-1) {
				destroy=true;
			}
		}
		release();
	}
	
	/**
	 * 让动画更新，播放到最后一帧后停住
	 * @see com.hl.GamePBullet.GameBasicPBullet#play()
	 */
	@Override
	public void play() {
		fi++;
		if (fi>fs.length-1) {
			fi=fs.length-1;
		}
	}

}
