/*
 * Rises by speed on each update while spinning 60 degrees per update around the bitmap centre, and
 * enables isHurt only on every fifth update before release() checks the screen bounds.
 */
package com.hl.GamePBullet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Util.TOOL;

public class GamePBullet3 extends GameBasicPBullet{

	/**子弹的旋转角度*/ 
	private int rotation;
	
	public GamePBullet3(int _id,int _x,int _y,int _w,int _h,int _speed,int _actVal,float _angle,int _other){
		super(_id, _x, _y, _w, _h, _speed, _actVal, _angle, _other);
		isHurt=true;
		rotation=0;
	}

	/**
	 * 渲染子弹显示
	 * @see com.hl.GamePBullet.GameBasicPBullet#render(android.graphics.Canvas, android.graphics.Bitmap, android.graphics.Paint)
	 */
	@Override
	public void render(Canvas g, Bitmap im, Paint paint) {
		TOOL.drawBitmapAngle(g, im, x, y, rotation, im.getWidth()/2,im.getHeight()/2,paint);
	}

	/**
	 * 更新子弹的显示
	 * @see com.hl.GamePBullet.GameBasicPBullet#update()
	 */
	@Override
	public void update() {		
		time++;
		if (time%5==0) {
			isHurt = true;
		}else {
			isHurt = false;
		}
		y-=speed;
		rotation+=60;
		// rotation runs 0, 60, ..., 360, and the next step, 420, exceeds 360 and resets to 0.
		if (rotation>360) {
			rotation=0;
		}
		release();
	}

}
