/*
 * Drifts left by speed while sinking 3 pixels per update to a level 30 pixels below its start,
 * looping two frames until release() marks it off screen.
 */
package com.hl.GamePBullet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Util.TOOL;

public class GamePBullet5 extends GameBasicPBullet{

	/**帧数据，[][0]为帧的x，[][1]为帧的y，[][2]为帧的width，[][3]为帧的height，[][4]为帧偏移量x，[][5]为偏移量y	*/ 
	private int[][] fm;
	/**
	 * These private fields hide the inherited fm, fs and fi, so render and play here read this
	 * class's own copies.
	 */
	private int[] fs;
	private int fi;
	
	private int curY;
	
	public GamePBullet5(int _id,int _x,int _y,int _w,int _h,int _speed,int _actVal,float _angle,int _other){
		super(_id, _x, _y, _w, _h, _speed, _actVal, _angle, _other);
		fm=new int[][]{
				{0,0,100,29,-50,-14},
				{0,29,100,28,-50,-14},
				};
		fs=new int[]{0,1};
		fi=0;
		
		curY=y+30;
	}
	
	@Override
	public void render(Canvas g, Bitmap im, Paint paint) {
		TOOL.paintImage(g, im, x+fm[fs[fi]][4], y+fm[fs[fi]][5], fm[fs[fi]][0], fm[fs[fi]][1], fm[fs[fi]][2], fm[fs[fi]][3], paint);
	}

	@Override
	public void update() {
		x-=speed;
		y+=3;
		// Clamping at curY makes the descent stop after 10 updates (30 / 3) and then stay level.
		if (y>=curY) {
			y=curY;
		}
		play();
		release();
	}
	/**
	 * 循环播放帧动画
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
