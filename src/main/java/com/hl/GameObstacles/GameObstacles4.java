/*
 * Obstacle that, in state 1, pushes four copies of bitmaps[1] out from its body and back, one per
 * side, rotated 0, 90, 180 and 270 degrees. Meanwhile the body from bitmaps[0] alternates between
 * two 80x80 cells. curXY is the extension distance, moving by speed each update between 0 and 40.
 * canHurt is set at full extension and cleared soon after. State 0 snaps the copies back and stops
 * damage.
 */
package com.hl.GameObstacles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Face.FaceGame;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;

public class GameObstacles4 extends GameObstaclesBase{
	private int[][] frameRects;
	private int[] frameSequence;
	private int frameIndex;
	private int curXY;	//x或y
	
	private int speed;
	/**
	 * isOut is true while extending and false while retracting.
	 */
	private boolean isOut;
	public GameObstacles4( int _id, int _x, int _y, int _width, int _height, int _downNodeNums, int _actWid, int _actHei, int _hitX, int _hitY, int _act)
	{
		super(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, _act);
		frameRects = new int[][]{
				{80*0, 80*0, 80, 80, 0*-1, 0*-1},
				{80*1, 80*0, 80, 80, 0*-1, 0*-1}
				};

		frameSequence = new int[]{0, 1};
		frameIndex = 0;
		curXY = 0;
        speed = 10;
		isOut = true;
	}
	
	public void render(Canvas canvas, Bitmap[] bitmaps, Paint mPaint)
	{
		// The four copies are drawn before the body, so the body paints over any overlap.
		if ( state == 1){
			TOOL.drawBitmap(canvas, bitmaps[1], x, y - curXY, mPaint);
			TOOL.paintBitmapClipRotate(canvas, bitmaps[1], x + 40 + curXY, y, 0, 0, bitmaps[1].getWidth(), bitmaps[1].getHeight(), 90, mPaint);
			TOOL.paintBitmapClipRotate(canvas, bitmaps[1], x, y + 40 + curXY, 0, 0, bitmaps[1].getWidth(), bitmaps[1].getHeight(), 180, mPaint);
			TOOL.paintBitmapClipRotate(canvas, bitmaps[1], x - curXY, y, 0, 0, bitmaps[1].getWidth(), bitmaps[1].getHeight(), 270, mPaint);

		}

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
			curXY = 0;
			canHurt = false;
			break;
		case 1:	
			play();
			if(isOut)
			{
				// With speed 10, curXY goes 10, 20, 30, 40 over four updates, then 30, 20, 10, 0
				// on the way back, so a full cycle takes eight updates and the sound plays once
				// per cycle.
				curXY += speed;
				if (curXY >= 40)
				{
					curXY = 40;
					canHurt = true;
					isOut = false;
					SoundUtil.getDis().play(SoundUtil.sound_build3, 0, 0, 1);
				}
			} else 
			{
				curXY -= speed;
				if (curXY <= 0)
				{
					curXY = 0;
					isOut = true;
				}
			}
			// time counts updates with canHurt true and clears it once it passes 1. Starting from
			// time 0, canHurt set at full extension is cleared on the following update, during the
			// retraction to 30.
			if (canHurt) 
			{
				time++;
				if (time > 1)
				{
					time = 0;
					canHurt = false;
				}
			}


			break;
		case 2:
			
			
			break;
		case 3:
			
			break;
		case 5:
			break;
		case 6:
			break;
		}
	}
	
	public void play()
	{
		frameIndex++;
		if(frameIndex > frameSequence.length-1) frameIndex = 0;
	}
}
