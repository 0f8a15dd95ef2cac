/*
 * Fire-spitting obstacle. In state 1 the body steps through the cells of bitmaps[0] and then holds
 * on the last one, while a flame from bitmaps[1] loops around the anchor (x+40, y+40). canHurt is
 * true only on one flame step of each loop. State 0 rewinds both animations.
 */
package com.hl.GameObstacles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Face.FaceGame;
import com.hl.Util.TOOL;

public class GameObstacles13 extends GameObstaclesBase{
	private int[][] fmFire;
	private int[] fsFire;
	private int fiFire;

	

	
	public GameObstacles13( int _id, int _x, int _y, int _width, int _height, int _downNodeNums, int _actWid, int _actHei, int _hitX, int _hitY, int _act)
	{
		super(_id, _x, _y, _width, _height, _downNodeNums, _actWid, _actHei, _hitX, _hitY, _act);
		
		fs = new int[]{0, 1, 2, 3};
		fi = 0;
		
		// Rows are {srcX, srcY, w, h, offsetX, offsetY}, and the negative offsets centre each
		// flame frame on the anchor.
		fmFire = new int[][]
				{
				 {16, 9, 117+1, 116+1, -61, -64},
				 {147, 4, 132+1, 135+1, -61, -70},
				 {280, 0, 137+1, 139+1, -68, -67},
				 {418, 0, 139+1, 139+1, -77, -70},
				 {558, 0, 141+1, 139+1, -76, -76},
				 };
		
		fsFire = new int[]{0, 0, 1, 1, 2, 2, 3,3,4,4};
		fiFire = 0;
	}
	public void render(Canvas canvas, Bitmap[] bitmaps, Paint mPaint)
	{
		TOOL.paintImage(canvas, bitmaps[0], x, y,
				fs[fi]*width,
				0, 
				width, 
				height, 
				mPaint);
		if ( state == 1){
			TOOL.paintImage(canvas, bitmaps[1], x+40+fmFire[fsFire[fiFire]][4], y+40+fmFire[fsFire[fiFire]][5],
					fmFire[fsFire[fiFire]][0], 
					fmFire[fsFire[fiFire]][1], 
					fmFire[fsFire[fiFire]][2], 
					fmFire[fsFire[fiFire]][3], 
					mPaint);
		}
	}
	public void update(final FaceGame mFaceGame)
	{
		switch (state)
		{
		case 0:
			fi = 0;
			fiFire = 0;
			break;
		case 1:
			play();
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
	// The body animation holds on its last frame while the fire loops; only fire frame 4 hurts
	public void play()
	{
		fi++;
		// Clamps fi at 3, so after three updates the body stays on cell 3 for as long as state 1
		// lasts.
		if(fi >= fs.length-1) fi = fs.length-1;
		fiFire++;
		
		if(fiFire == 4) canHurt = true;
		else canHurt = false;
		
		// fiFire is reset when it reaches 9, so the values seen after play() run 1 to 8 and then
		// 0. One loop takes nine updates, index 9 is never drawn, and canHurt is true in one
		// update of nine, at index 4, which shows flame row 2.
		if(fiFire >= fsFire.length-1) fiFire = 0;
	}
}
