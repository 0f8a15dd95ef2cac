package com.hl.GameEffects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Base class for effects. It only holds the state: each subclass fills fm, fs and fi itself,
 * advances its own frames and sets destroy when it is done.
 */
public abstract class GameBasicEffect {

	/**帧数据，[][0]为帧的x，[][1]为帧的y，[][2]为帧的width，[][3]为帧的height，[][4]为帧偏移量x，[][5]为偏移量y	*/ 
	public int[][] fm;
	/**帧的顺序*/ 
	public int[] fs;
	/**帧索引，当前帧*/ 
	public int fi;
	
	/**特效的编号，也是图片的编号*/ 
	public int id;
	/**特效的x坐标*/ 
	public int x;
	/**特效的y坐标*/ 
	public int y;
	/**特效显示的数值*/ 
	public int num;
	/**特效是否要销毁*/ 
	public boolean destroy;
	
	public GameBasicEffect(int _id, int _x, int _y, int _num) {
		id = _id;
		x = _x;
		y = _y;
		num = _num;
		fi = 0;
		destroy = false;
	}
	
	public abstract void render(Canvas canvas, Bitmap image, Paint paint);
	
	public abstract void update();
}
