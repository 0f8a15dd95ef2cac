/*
 * Sweeps horizontally between x 50 and 1070 at y 380 while getSkillTime2() stays positive, then
 * flags itself for destruction, looping two frames and gating canHurt on a four-update cycle.
 */
package com.hl.GamePBullet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.Util.TOOL;

/**技能持续期间在屏幕上左右往返移动的子弹*/ 
public class GamePBullet8 extends GameBasicPBullet{

	private int timeJian;
	private boolean isLeft;
	/**帧数据，[][0]为帧的x，[][1]为帧的y，[][2]为帧的width，[][3]为帧的height，[][4]为帧偏移量x，[][5]为偏移量y	*/ 
	private int[][] fm;
	private int[] fs;
	private int fi;
	
	public GamePBullet8(int _id,int _x,int _y,int _w,int _h,int _speed,int _actVal,float _angle,int _other){
		super(_id, _x, _y, _w, _h, _speed, _actVal, _angle, _other);
		fm=new int[][]{
				{0,0,96,611,-50,-306},//0
				{98,0,96,611,-50,-306},
		};
		fs=new int[]{0,1};
		fi=0;
		// The position arguments are overridden, so every instance starts at (1070, 380).
		x=1070;
		y=380;
		timeJian = 4;
		
	}
	
	@Override
	public void render(Canvas g, Bitmap im, Paint paint) {
		TOOL.paintImage(g, im, x+fm[fs[fi]][4], y+fm[fs[fi]][5], fm[fs[fi]][0], fm[fs[fi]][1], fm[fs[fi]][2], fm[fs[fi]][3], paint);
	}

	@Override
	public void update() {
		if (Data.instance.Face.Game.pBulletM.getSkillTime2() <= 0) {
			destroy = true;
		}else {
			if (isLeft) {
				x-=speed;
				if (x<50) {
					isLeft=false;
				}
			}else {
				x+=speed;
				if (x>1070) {
					isLeft=true;
				}
			}
			
			// 每4帧中只有一帧能造成伤害
			timeJian++;
			// From the initial 4 the counter goes 5 (reset to 0), then 1, 2, and 3 where canHurt
			// turns on, then 4 resets it and turns canHurt off.
			if (timeJian == 3) {
				canHurt = true;
			}
			if (timeJian>=4) {
				timeJian = 0;
				canHurt = false;
			}
			play();
		}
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
