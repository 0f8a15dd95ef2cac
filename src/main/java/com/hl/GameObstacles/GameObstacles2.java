/*
 * Obstacle that, in state 1, runs a 17-step cell sequence from bitmaps[0] and creates a type-1
 * bullet at (x+40, y+100) whenever fi is 3. setState keeps state 1 while the shown cell is
 * nonzero, so a request for state 0 in mid-attack is ignored until a cell-0 step.
 */
package com.hl.GameObstacles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Face.FaceGame;
import com.hl.Util.TOOL;

public class GameObstacles2 extends GameObstaclesBase {
	public GameObstacles2( int _id, int _x, int _y, int _width, int _height, int _downNodeNums, int _actWid, int _actHei, int _hitX, int _hitY, int _act)
	{
		super(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, _act);
		
		// Cells 1 and 2 each show for two steps, and the run of zeros is the rest before the
		// attack repeats.
		fs = new int[]{0,0, 1,1, 2,2, 0,0,0,0,0,0,0,0,0,0,0};

		fi = 0;
	}
	public void render(Canvas canvas, Bitmap[] bitmaps, Paint mPaint)
	{
		TOOL.paintImage(canvas,
		bitmaps[0],
		x,
		y,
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
				mFaceGame.pBulletM.create(1, x + 40, y + 100, 0, 0);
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
	
	public void setState(int _state)
	{
		// The dropped request is not stored; the caller has to send state 0 again later.
		if (_state == 0 && state == 1 && fs[fi] != 0)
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
