package com.hl.GamePBullet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Base class for player bullets. Subclasses must fill fm, fs and fi before play() or render uses
 * them, because this class never assigns fs.
 */
public abstract class GameBasicPBullet {
	
	/**帧数据，[][0]为帧的x，[][1]为帧的y，[][2]为帧的width，[][3]为帧的height，[][4]为帧偏移量x，[][5]为偏移量y	*/ 
	public int[][] fm;
	/**帧的顺序*/ 
	public int[] fs;
	/**帧索引，当前帧*/ 
	public int fi;
	
	/**子弹的x坐标*/ 
	public int x;
	/**子弹的y坐标*/ 
	public int y;
	/**子弹的宽度*/ 
	public int w;
	/**子弹的高度*/ 
	public int h;
	/**子弹的编号*/ 
	public int id;
	/**子弹的x方向速度*/ 
	public int vx;
	/**子弹的y方向速度*/ 
	public int vy;
	/**子弹的速度*/ 
	public int speed;
	/**子弹的威力*/ 
	public int actVal;
	/**子弹的状态*/ 
	public int state;
	/**子弹的移动角度*/ 
	public float angle;
	/**子弹的时间，用于计算子弹的使用时间*/ 
	public int time;
	
	/**子员的是否伤害，默认为伤害*/ 
	public boolean isHurt;
	/**子员是否有碰撞伤害*/ 
	public boolean canHurt;
	/**子弹是否要销毁*/ 
	public boolean destroy;
	
	/**其他用处，比如控制子弹的飞行方向*/ 
	public int other;
	
	/**
	 * 构造函数，用于实例化对象
	 * @param _id 子弹的编号
	 * @param _x 子弹的x坐标
	 * @param _y 子弹的y坐标
	 * @param _w 子弹的宽度
	 * @param _h 子弹的高度
	 * @param _speed 子弹的速度
	 * @param _actVal 子弹的威力
	 * @param _angle 子弹的移动方向
	 * @param _other 其他用处
	 */
	public GameBasicPBullet(int _id,int _x,int _y,int _w,int _h,int _speed,int _actVal,float _angle,int _other){
		id=_id;
		x=_x;
		y=_y;
		w=_w;
		h=_h;
		speed=_speed;
		actVal=_actVal;
		angle=_angle;
		other=_other;
		destroy=false;
		isHurt = true;
		canHurt = true;
	}
	
	/**
	 * 渲染相关的图像
	 * @param g 画布
	 * @param im 需要渲染的图片
	 * @param paint 画笔
	 */
	public abstract void render(Canvas g,Bitmap im,Paint paint);
	
	/**
	 * 更新相关的数据
	 */
	public abstract void update();
	
	/**
	 * 让动画更新一下
	 */
	public void play(){
		// Loops the animation: after the last entry of fs, fi wraps back to 0. fs must not be
		// empty.
		fi++;
		if (fi>fs.length-1) {
			fi=0;
		}
	}
	
	/**
	 * 当子弹走出屏幕，就应该销毁，这个方法就是标记需要销毁的子弹
	 */
	public void release(){
		// Flags destroy once x leaves 0..1280 or y leaves 0..720. Values exactly on a bound still
		// count as inside.
		if (x>1280) {
			destroy=true;
		}else if (x<0) {
			destroy=true;
		}else if (y<0) {
			destroy=true;
		}else if (y>720) {
			destroy=true;
		}
	}
	
	/**
	 * 设置子弹是否有伤害
	 * @param _isHurt 是否有伤害
	 */
	public void setIshurt(boolean _isHurt) {
		isHurt = _isHurt;
	}
	
	/**
	 * 设置当前子弹的状态
	 * @param _state 需要修改成的状态
	 */
	public void setState(int _state) {
		if (state != _state) {
			state = _state;
		}
	}
	
	/**
	 * 得到当前子弹的x坐标
	 * @return 子弹的x坐标
	 */
	public int getX() {
		return x;
	}
	/**
	 * 得到当前子弹的y坐标
	 * @return 子弹的y坐标
	 */
	public int getY() {
		return y;
	}
}
