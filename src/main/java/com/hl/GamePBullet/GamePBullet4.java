/*
 * Falls by speed while looping three frames, enabling isHurt on every fifth update, and is
 * destroyed once y reaches 585 or release() finds it off screen.
 */
package com.hl.GamePBullet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Util.TOOL;

public class GamePBullet4 extends GameBasicPBullet{
	
	public GamePBullet4(int _id,int _x,int _y,int _w,int _h,int _speed,int _actVal,float _angle,int _other){
		super(_id, _x, _y, _w, _h, _speed, _actVal, _angle, _other);
		isHurt=true;
		fm=new int[][]{
				{0,17,66,97,-33,-73},//0
				{68,0,68,114,-33,-90},
				{136,0,68,114,-33,-90},
		};
		fs=new int[]{0,1,2};
		fi=0;
		// w and h are 45x35, independent of the 66 to 68 pixel wide frames drawn by render.
		w=45;
		h=35;
	}

	@Override
	public void render(Canvas g, Bitmap im, Paint paint) {
		TOOL.paintImage(g, im, x+fm[fs[fi]][4], y+fm[fs[fi]][5], fm[fs[fi]][0], fm[fs[fi]][1], fm[fs[fi]][2], fm[fs[fi]][3], paint);
		
	}

	@Override
	public void update() {
		time++;
		if (time%5==0) {
			isHurt = true;
		}else {
			isHurt = false;
		}
		play();
		y+=speed;
		// This check runs before release(), so the bullet is removed at y 585 even while still
		// inside the 720-high bounds.
		if (y>=585) {
			destroy=true;
		}
		release();
	}

}
