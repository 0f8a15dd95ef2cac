/*
 * Obstacle that, in state 1, plays a six-frame animation from an 80-pixel strip. When the sequence
 * reaches index 6, it creates one type-5 bullet at (x, y+20) with a sound, then pauses before
 * animating again. State 0 rewinds to the first step. It keeps its own frame fields and play()
 * instead of fm, fs and fi.
 */
package com.hl.GameObstacles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Face.FaceGame;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;

public class GameObstacles12 extends GameObstaclesBase{
	private int[][] frameRects;
	private int[] frameSequence;
	private int frameIndex;
	private boolean stop;
	

	
	public GameObstacles12( int _id, int _x, int _y, int _width, int _height, int _downNodeNums, int _actWid, int _actHei, int _hitX, int _hitY, int _act)
	{
		super(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, _act);
		time = 0;
		frameRects = new int[][]{
								{80*0, 80*0, 80, 80, 0*-1, 0*-1},
								{80*1, 80*0, 80, 80, 0*-1, 0*-1},
								{80*2, 80*0, 80, 80, 0*-1, 0*-1},
								{80*3, 80*0, 80, 80, 0*-1, 0*-1},
								{80*4, 80*0, 80, 80, 0*-1, 0*-1},
								{80*5, 80*0, 80, 80, 0*-1, 0*-1},
								};
		
		// Each frame is listed twice so it shows for two updates, and the trailing zeros hold the
		// first frame before the 18-entry sequence wraps.
		frameSequence = new int[]{0,0, 1,1, 2,2, 3,3, 4,4, 5,5, 0,0,0,0,0,0};
		frameIndex = 0;
		stop = false;
	}
	public void render(Canvas canvas, Bitmap[] bitmaps, Paint mPaint)
	{
		TOOL.paintImage(canvas, bitmaps[0], x+frameRects[frameSequence[frameIndex]][4], y+frameRects[frameSequence[frameIndex]][5],
				frameRects[frameSequence[frameIndex]][0],
				frameRects[frameSequence[frameIndex]][1], 
				frameRects[frameSequence[frameIndex]][2], 
				frameRects[frameSequence[frameIndex]][3], 
				mPaint);
	}
	public void update(final FaceGame mFaceGame)
	{
		switch (state)
		{
		case 0:
			frameIndex = 0;
			break;
		case 1:
			if (stop)
			{
				time ++;
				if (time > 20)
				{
					time = 0;
					stop = false;
				}
				break;
			}
			play();
			// Index 6 comes up once per pass through frameSequence; stop makes the bullet fire
			// once, and index 6 (row 3) stays on screen for the whole pause.
			if (frameIndex == 6 && !stop)
			{
				stop = true;
				mFaceGame.pBulletM.create(5, x, y + 20, 0, 0);
				// Starting from -60, time must climb to 21 before the pause ends, which is 81
				// updates with frameIndex frozen at 6.
				time =  -60;
				SoundUtil.getDis().play(SoundUtil.sound_build12, 0, 0, 1);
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
	 * Wraps to 0 after index 17, the last entry of frameSequence.
	 */
	public void play()
	{
		frameIndex++;
		if(frameIndex > frameSequence.length-1) frameIndex = 0;
	}
}
