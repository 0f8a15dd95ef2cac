/*
 * Shooting obstacle. While in state 1 it creates a type-0 bullet at (x, y+40) with last argument 0
 * every 20 ticks, and in state 2 it does the same from (x+80, y+40) with last argument 1, playing
 * a sound each time. render cuts one 80x80 cell chosen by fm, fs and fi. setState ignores changes
 * for the first 20 ticks of a firing state, so each firing state lasts long enough for time to
 * reach 20 and fire once.
 */
package com.hl.GameObstacles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Face.FaceGame;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;

public class GameObstacles1 extends GameObstaclesBase{

	public GameObstacles1( int _id, int _x, int _y, int _width, int _height, int _downNodeNums, int _actWid, int _actHei, int _hitX, int _hitY, int _act)
	{
		super(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, _act);
		// Each row is {srcX, srcY, w, h, offsetX, offsetY}; render adds the last two to x and y,
		// and here they are zero.
		fm = new int[][]{
								{80*0, 80*0, 80, 80, 0*-1, 0*-1},
								{80*1, 80*0, 80, 80, 0*-1, 0*-1}
								};
		
		fs = new int[]{0, 1};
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
			break;
		case 1:
			play();
			time++;
			if (time%20 == 0 )
			{
				mFaceGame.pBulletM.create(0, x, y + 40, 0, 0);	//子弹（左射）
				SoundUtil.getDis().play(SoundUtil.sound_build1, 0, 0, 1);
			}

			break;
		case 2:
			play();
			time++;
			if (time%20 == 0)
			{
				mFaceGame.pBulletM.create(0, x + 80, y + 40, 0, 1);
				SoundUtil.getDis().play(SoundUtil.sound_build1, 0, 0, 1);
			}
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
	public void setState(int _state)
	{
		// The request is dropped rather than queued, so a caller must keep asking for the new
		// state once the 20 ticks have passed.
		if ((state == 1 || state == 2) && time < 20)
		{
			
		} else 
		{
			if (state != _state)
			{
				state = _state;
				time = 0;
			}
		}
	}
}
