/*
 * Static obstacle that draws the whole of bitmaps[0] unscaled at (x, y) in render, while update
 * does nothing, so its behaviour is whatever GameObstaclesBase gives it.
 */
package com.hl.GameObstacles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Face.FaceGame;
import com.hl.Util.TOOL;

public class GameObstacles10 extends GameObstaclesBase{

	public GameObstacles10( int _id, int _x, int _y, int _width, int _height, int _downNodeNums, int _actWid, int _actHei, int _hitX, int _hitY, int _act)
	{
		super(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, _act);
		
	}
	public void render(Canvas canvas, Bitmap[] bitmaps, Paint mPaint)
	{
		TOOL.drawBitmap(canvas, bitmaps[0], x, y, mPaint);
	}
	public void update(FaceGame mFaceGame)
	{
		
	}
}
