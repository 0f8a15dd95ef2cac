/*
 * Same cell sequence and state handling as GameObstacles5, but when fi is 3 it creates a single
 * type-3 bullet at (x+40, y+20) and plays the same sound. Only state 1 animates; state 0 rewinds
 * fi, and every other state, including those that fall to default, leaves the object unchanged.
 */
package com.hl.GameObstacles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Face.FaceGame;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;

public class GameObstacles6 extends GameObstaclesBase{


	public GameObstacles6( int _id, int _x, int _y, int _width, int _height, int _downNodeNums, int _actWid, int _actHei, int _hitX, int _hitY, int _act)
	{
		super(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, _act);
		
		fs = new int[]{0,0, 1,1, 2,2, 0,0,0,0,0,0,0,0,0,0,0};

		fi = 0;
	}
	public void render(Canvas canvas, Bitmap[] bitmaps, Paint mPaint)
	{
		TOOL.paintImage(canvas, bitmaps[0], x, y,
				fs[fi]*width,
				0, 
				width, 
				height, 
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
			if(fi == 3)
			{
				mFaceGame.pBulletM.create(3, x + 40, y + 20, 0, 0);
				SoundUtil.getDis().play(SoundUtil.sound_build5, 0, 0, 1);
			}

			
			break;
		case 2:
			
			break;
		case 3:
			
			break;
		case 4:
			break;
		case 6:
			break;
		default:
			break;
		}
	}
}
