/*
 * Obstacle that, in state 1, plays six frames from bitmaps[0]. It is dangerous only on the update
 * where fi becomes 2, then rests 20 ticks on the final index before restarting. Rows 2 to 4 are
 * 120 pixels tall with offsetY -40, so those frames are drawn 40 pixels higher than the 80-pixel
 * ones.
 */
package com.hl.GameObstacles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Face.FaceGame;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;

public class GameObstacles3 extends GameObstaclesBase{
	public GameObstacles3( int _id, int _x, int _y, int _width, int _height, int _downNodeNums, int _actWid, int _actHei, int _hitX, int _hitY, int _act)
	{
		super(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, _act);
		time = 0;
		fm = new int[][]{
								{80*0, 40*1, 80, 80, -40*0, -40*0},
								{80*1, 40*1, 80, 80, -40*0, -40*0},
								{80*2, 40*0, 80, 120, -40*0, -40*1},
								{80*3, 40*0, 80, 120, -40*0, -40*1},
								{80*4, 40*0, 80, 120, -40*0, -40*1},
								{80*5, 40*1, 80, 80, -40*0, -40*0},
								};
		
		fs = new int[]{0,1, 2, 3, 4, 5, 0,};

		fi = 0;
	}
	public void render(Canvas canvas, Bitmap[] bitmaps, Paint mPaint)
	{
		TOOL.paintImage(canvas, bitmaps[0], x+fm[fs[fi]][4], y+fm[fs[fi]][5],
						fm[fs[fi]][0],
						fm[fs[fi]][1], 
						fm[fs[fi]][2], 
						fm[fs[fi]][3], 
						mPaint);
		

	}
	public void update(final FaceGame mFaceGame)
	{
		switch (state)
		{
		case 0:
			fi = 0;
			// Clearing canHurt and time here means re-entering state 1 starts from frame 0 without
			// leftover damage or rest count.
			canHurt = false;
			time = 0;
			break;
		case 1:
			// The final index 6 shows row 0; time counts to 20 there, then fi returns to 0 and the
			// next update resumes play().
			if(fi == fs.length-1)
			{
				time ++;
				if (time >= 20)
				{
					time = 0;
					fi = 0;
				}
			} else 
			{
				play();
				if (fi == 2)
				{
					canHurt = true;
					SoundUtil.getDis().play(SoundUtil.sound_build3, 0, 0, 1);
				} else 
				{
					canHurt = false;
				}
			}
			
			break;
		case 2:

			break;
		case 3:
			
			break;
		case 4:
			break;
		case 5:
			break;
		case 6:
			break;
		}
	}
	
	/**
	 * Any different state takes effect at once and restarts time at 0, unlike the guarded setState
	 * in GameObstacles1 and GameObstacles2.
	 */
	public void setState(int _state)
	{
		if (state != _state)
		{
			state = _state;
			time = 0;
		}
	}
}
