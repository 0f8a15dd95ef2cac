/*
 * Flies horizontally by speed, cycling four frames on every update and dealing damage only on
 * every fifth update through isHurt; other chooses both direction and frame order, with 0 meaning
 * leftward and frames played 3, 2, 1, 0.
 */
package com.hl.GamePBullet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Util.TOOL;

public class GamePBullet2 extends GameBasicPBullet{
	
	public GamePBullet2(int _id,int _x,int _y,int _w,int _h,int _speed,int _actVal,float _angle,int _other){
		super(_id, _x, _y, _w, _h, _speed, _actVal, _angle, _other);
		fm=new int[][]{
				{0,0,67,66,-34,-33},//0
				{67,0,68,66,-34,-33},
				{135,0,69,66,-35,-33},
				{204,0,68,66,-34,-33}
		};
		if (other==0) {
			fs=new int[]{3,2,1,0};
		}else {			
			// Any nonzero other plays the frames forward to go with rightward flight.
			fs=new int[]{0,1,2,3};
		}
		fi=0;
		w=67;
		h=67;
	}

	
	/**
	 * 默认的子弹的渲染函数
	 * @see com.hl.GamePBullet.GameBasicPBullet#render(android.graphics.Canvas, android.graphics.Bitmap, android.graphics.Paint)
	 */
	@Override
	public void render(Canvas g, Bitmap im, Paint paint) {
		TOOL.paintImage(g, im, x+fm[fs[fi]][4], y+fm[fs[fi]][5], fm[fs[fi]][0], fm[fs[fi]][1], fm[fs[fi]][2], fm[fs[fi]][3], paint);
	}

	/**
	 * 子弹的默认更新，让子弹水平飞行
	 * @see com.hl.GamePBullet.GameBasicPBullet#update()
	 */
	@Override
	public void update() {
		time++;
		// time values 5, 10, 15 set isHurt true, and the four updates between them clear it.
		if (time%5==0) {
			isHurt = true;
		}else {
			isHurt = false;
		}
		play();
		if (other==0) {				
			x-=speed;
		}else {
			x+=speed;
		}
		release();
	}

}
