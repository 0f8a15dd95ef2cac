package com.hl.GameReward;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Face.FaceGame;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;

/**
 * Base class for pickups. A pickup collects itself: it flies from where the monster fell to its
 * counter on the top bar in FLY_TIME updates, plays the pick-up sound and sets destroy, which the
 * manager takes as "collected" and credits.
 */
public abstract class GameRewardBase {
	/**飞行的更新次数，要比胜利界面出现前的时间短*/ 
	public static final int FLY_TIME = 8;

	/**奖励的编号，0为紫晶，1为宝箱*/ 
	public int id;
	/**中心x坐标*/ 
	public int x;
	/**中心y坐标*/ 
	public int y;
	public int w;
	public int h;
	/**奖励的数值*/ 
	public int num;
	/**是否已被收取*/ 
	public boolean destroy;
	
	private int startX;
	private int startY;
	private int targetX;
	private int targetY;
	private int time;
	
	public GameRewardBase(int _id, int _x, int _y, int _w, int _h, int _num, int _targetX, int _targetY) {
		id = _id;
		x = startX = _x;
		y = startY = _y;
		w = _w;
		h = _h;
		num = _num;
		targetX = _targetX;
		targetY = _targetY;
		destroy = false;
	}
	
	public void render(Canvas g, Bitmap image, Paint paint) {
		TOOL.drawBitmap(g, image, x - w / 2, y - h / 2, paint);
	}
	
	public void update(FaceGame game) {
		time++;
		x = startX + (targetX - startX) * time / FLY_TIME;
		y = startY + (targetY - startY) * time / FLY_TIME;
		if (time >= FLY_TIME) {
			SoundUtil.getDis().play(SoundUtil.sound_getitem, 0, 0, 1);
			destroy = true;
		}
	}
}
