/*
 * Moves a bullet horizontally by speed on each update and marks it for removal once release()
 * finds it off screen; other picks the case, 0 meaning leftward with a plain draw and any other
 * value meaning rightward with a rotated draw.
 */
package com.hl.GamePBullet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Util.TOOL;

public class GamePBullet0 extends GameBasicPBullet{

	public GamePBullet0(int _id,int _x,int _y,int _w,int _h,int _speed,int _actVal,float _angle,int _other){
		super(_id, _x, _y, _w, _h, _speed, _actVal, _angle, _other);
		isHurt=true;
	}

	/**
	 * 默认的子弹的渲染函数
	 * @see com.hl.GamePBullet.GameBasicPBullet#render(android.graphics.Canvas, android.graphics.Bitmap, android.graphics.Paint)
	 */
	@Override
	public void render(Canvas g, Bitmap im, Paint paint) {
		if (other==0) {
			// Subtracting half the bitmap's width and height centres the image on (x, y).
			TOOL.drawBitmap(g, im, x-im.getWidth()/2, y-im.getHeight()/2, paint);
		}else {
			TOOL.paintBitmapClipRotate(g, im, x-im.getWidth()/2, y-im.getHeight()/2, 0, 0, im.getWidth(), im.getHeight(), 180, paint);
		}
	}

	/**
	 * 子弹的默认更新，让子弹水平飞行
	 * @see com.hl.GamePBullet.GameBasicPBullet#update()
	 */
	@Override
	public void update() {
		if (other==0) {
			x-=speed;
		}else {
			x+=speed;
		}
		release();
	}

}
