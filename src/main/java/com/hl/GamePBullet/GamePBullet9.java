/*
 * Flies in a straight line along angle, given in degrees, with a per-update velocity fixed in the
 * constructor, and draws the bitmap turned by angle+180 with pivot arguments of its full width and
 * half its height.
 */
package com.hl.GamePBullet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Util.TOOL;

public class GamePBullet9 extends GameBasicPBullet{

	
	public GamePBullet9(int _id,int _x,int _y,int _w,int _h,int _speed,int _actVal,float _angle,int _other){
		super(_id, _x, _y, _w, _h, _speed, _actVal, _angle, _other);
		double _rotation = angle/180f*Math.PI; 
		// The casts truncate toward zero: speed 10 at 30 degrees gives vx 8 (from 8.66) and vy 5.
		vx = (int)(speed *Math.cos(_rotation)); 
		vy = (int)(speed *Math.sin(_rotation));
		
		
	}

	/**
	 * 默认的子弹的渲染函数
	 * @see com.hl.GamePBullet.GameBasicPBullet#render(android.graphics.Canvas, android.graphics.Bitmap, android.graphics.Paint)
 	 */
	@Override
	public void render(Canvas g, Bitmap im, Paint paint) {
		TOOL.drawBitmapAngle(g, im, x, y, (int)angle+180, im.getWidth(), im.getHeight()/2, paint);
	}

	/**
	 * 子弹的更新，让子弹沿角度方向飞行
	 * @see com.hl.GamePBullet.GameBasicPBullet#update()
	 */
	@Override
	public void update() {
		x+=vx;
		y+=vy;
		release();
	}
	
	/**
	 * 当前子弹的左边x坐标
	 * @return 子弹的左边x坐标
	 */
	@Override
	public int getX() {
		// Only the x getter is shifted, by half the width; getY returns y unchanged.
		return x-w/2;
	}

	@Override
	public int getY() {
		return y;
	}

}
