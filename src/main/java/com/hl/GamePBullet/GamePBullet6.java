/*
 * Moves diagonally down and left by speed on each axis, looping four frames, and flags itself for
 * destruction once y reaches 585 or x reaches 0.
 */
package com.hl.GamePBullet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Util.TOOL;

public class GamePBullet6 extends GameBasicPBullet{

	/**帧数据，[][0]为帧的x，[][1]为帧的y，[][2]为帧的width，[][3]为帧的height，[][4]为帧偏移量x，[][5]为偏移量y	*/ 
	private int[][] fm;
	/**
	 * As in GamePBullet5, these private fields hide the inherited frame fields, and render and
	 * play use these copies.
	 */
	private int[] fs;
	private int fi;
	
	
	public GamePBullet6(int _id,int _x,int _y,int _w,int _h,int _speed,int _actVal,float _angle,int _other){
		super(_id, _x, _y, _w, _h, _speed, _actVal, _angle, _other);
		fm=new int[][]{
				{1,6,162,156,-44,-108},//0
				{173,8,181,151,-49,-106},
				{363,7,153,148,-36,-107},
				{540,6,147,150,-36,-108},
				};
		fs=new int[]{0,1,2,3};
		fi=0;
		h=70;
		w=70;
	}
	
	@Override
	public void render(Canvas g, Bitmap im, Paint paint) {
		TOOL.paintImage(g, im, x+fm[fs[fi]][4], y+fm[fs[fi]][5], fm[fs[fi]][0], fm[fs[fi]][1], fm[fs[fi]][2], fm[fs[fi]][3], paint);
	}

	/**
	 * 子弹向左下方斜着移动，到达地面或屏幕左边时销毁
	 * @see com.hl.GamePBullet.GameBasicPBullet#update()
	 */
	@Override
	public void update() {
		x-=speed;
		y+=speed;
		// With speed 10 from (500, 300), y first reaches 585 after 29 updates (590), at x 210.
		if (y>=585||x<=0) {
			destroy=true;
		}
		play();
	}
	/**
	 * 默认更新帧动画
	 * @see com.hl.GamePBullet.GameBasicPBullet#play()
	 */
	@Override
	public void play() {
		fi++;
		if (fi>fs.length-1) {
			fi=0;
		}
	}

}
