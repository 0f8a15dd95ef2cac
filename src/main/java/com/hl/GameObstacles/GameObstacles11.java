/*
 * Obstacle with a two-cell body and an overlay effect. State 0 shows body cell 0. State 1 shows
 * body cell 1, loops a three-frame overlay from bitmaps[1] and plays a sound every 10 ticks. The
 * overlay is drawn only in state 1, around the anchor (x+40, y+40), and the negative offsets in
 * sdFrameRects centre it there.
 */
package com.hl.GameObstacles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Face.FaceGame;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;

public class GameObstacles11 extends GameObstaclesBase{
	/**
	 * sdFrameIndex indexes sdFrameSequence, and each entry of that sequence picks a row {srcX,
	 * srcY, w, h, offsetX, offsetY} of sdFrameRects.
	 */
	private int sdFrameIndex, sdFrameRects[][];
	private int[] sdFrameSequence;
	
	public GameObstacles11( int _id, int _x, int _y, int _width, int _height, int _downNodeNums, int _actWid, int _actHei, int _hitX, int _hitY, int _act)
	{
		super(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, _act);
		
		fs = new int[]{0, 1};
		fi = 0;
		
		sdFrameRects = new int[][]{
					{0, 1, 121, 121, -61, -61},
					{123, 0, 121, 122, -61, -61},
					{245, 0, 121, 122, -61, -61},
					};
		sdFrameSequence = new int[]{0, 1, 2};
		sdFrameIndex = 0;
	}
	public void render(Canvas canvas, Bitmap[] bitmaps, Paint mPaint)
	{
		// The source X is fs[fi]*width, so bitmaps[0] holds equal-width cells side by side; for
		// example, fi 1 with width 80 reads from x 80.
		TOOL.paintImage(canvas, bitmaps[0], x, y,
				fs[fi]*width,
				0, 
				width, 
				height, 
				mPaint);
		if ( state == 1){
			TOOL.paintImage(canvas, bitmaps[1], x+40+sdFrameRects[sdFrameSequence[sdFrameIndex]][4], y+40+sdFrameRects[sdFrameSequence[sdFrameIndex]][5],
					sdFrameRects[sdFrameSequence[sdFrameIndex]][0], 
					sdFrameRects[sdFrameSequence[sdFrameIndex]][1], 
					sdFrameRects[sdFrameSequence[sdFrameIndex]][2], 
					sdFrameRects[sdFrameSequence[sdFrameIndex]][3], 
					mPaint);
		}
		

	}
	public void update(final FaceGame mFaceGame)
	{
		switch (state)
		{
		case 0:
			fi = 0;
			break;
		case 1:
			fi = 1;
			playSd();
			time++;
			if (time%10 == 0)
			{
				SoundUtil.getDis().play(SoundUtil.sound_build11, 0, 0, 1);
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
	 * Advances the overlay one frame per call and wraps after index 2, giving 0, 1, 2, 0, and so
	 * on.
	 */
	public void playSd()
	{
		sdFrameIndex++;
		if( sdFrameIndex > sdFrameSequence.length-1) sdFrameIndex = 0;
	}
}
