/*
 * Falls straight down by speed and is destroyed once y reaches 585, showing one of two frames
 * picked at random at construction.
 */
package com.hl.GamePBullet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Util.MathUtils;
import com.hl.Util.TOOL;

public class GamePBullet7 extends GameBasicPBullet{

	/**帧数据，[][0]为帧的x，[][1]为帧的y，[][2]为帧的width，[][3]为帧的height，[][4]为帧偏移量x，[][5]为偏移量y	*/ 
	private int[][] fm;
	private int[] fs;
	private int fi;
	
	public GamePBullet7(int _id,int _x,int _y,int _w,int _h,int _speed,int _actVal,float _angle,int _other){
		super(_id, _x, _y, _w, _h, _speed, _actVal, _angle, _other);
		fm=new int[][]{
				{0,0,73,272,-39,-223},//0
				{75,0,75,272,-41,-195},
		};
		fs=new int[]{0,1};
		fi=MathUtils.ranNumInt(0, 1);
		// Frame 0 gets a 55x86 box and any other index 70x140; since update never calls play, the
		// choice holds for the bullet's whole life.
		if (fi==0) {
			w=55;
			h=86;
		}else {
			w=70;
			h=140;
		}
	}
	
	@Override
	public void render(Canvas g, Bitmap im, Paint paint) {
		TOOL.paintImage(g, im, x+fm[fs[fi]][4], y+fm[fs[fi]][5], fm[fs[fi]][0], fm[fs[fi]][1], fm[fs[fi]][2], fm[fs[fi]][3], paint);
	}

	@Override
	public void update() {
		y+=speed;
		if (y>=585) {
			destroy=true;
		}
	}

}
