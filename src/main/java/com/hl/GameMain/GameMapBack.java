/*
 * Draws the map background, a row of icons while npc creation is paused, and, for some modes and
 * levels, an animated fire effect that fires a bullet when an npc is in range. initData must run
 * before update or render, because it builds the frame table and sets hasAct. initImage loads the
 * bitmaps that render draws, and freeImage releases them. Each tick, update advances the icon
 * counter, animation frame and shot timer, and render reads that same state.
 */
package com.hl.GameMain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;

public class GameMapBack {
	private Bitmap imMcMapBack;
	private Bitmap imIconOut;
	/**
	 * Cycles through 0 to 15 while createTimeStop is positive; render draws timeShowJ/4 icons, so
	 * 0 to 3.
	 */
	private int timeShowJ;
	
	private Bitmap imFireEff;
	// each frame: src x, src y, width, height, offset x, offset y
	private int[][] frames;
	/**
	 * Order in which rows of frames are shown; frameIndex walks it and wraps to 0.
	 */
	private int[] frameOrder;
	private int frameIndex;
	/**
	 * Shot countdown, reset to 20 whenever it drops below 0.
	 */
	private int time;
	
	private boolean hasAct;
	
	public void initData(){
		timeShowJ=0;
		frames=new int[][]{
				{0,0,38,53,-16,-27},
				{38,0,39,53,-15,-27},
				{78,0,37,53,-15,-27},
				{117,0,38,53,-16,-28}
		};
		frameOrder=new int[]{0,1,2,3};
		
		frameIndex = 0;
		time = 20;
		hasAct = false;
		// Modes other than 0, 1 and 4 leave hasAct false.
		switch (GameData.curMode) {
		case 0:
			// Indexed by curLv-1, so levels 1, 2, 5, 10, 15, 20, 25, 30, 35 and 40 enable the
			// effect; a curLv outside 1 to 40 throws.
			boolean[] hasActs = {true,true,false,false,true, 
								 false,false,false,false,true, 
								 false,false,false,false,true, 
								 false,false,false,false,true, 
								 false,false,false,false,true,
								 false,false,false,false,true,
								 false,false,false,false,true,
								 false,false,false,false,true};
			hasAct = hasActs[GameData.curLv-1] ? true : false;
			break;
		case 1:
			hasAct=true;
			break;
		case 4:
			hasAct=true;
			break;
		}
	}
	public void initImage(){	
		imMcMapBack=TOOL.readBitmapFromAssetFile("imGame/imMcMapBack.jpg");
		imIconOut=TOOL.readBitmapFromAssetFile("uiGame/imIconOut.png");
		imFireEff=TOOL.readBitmapFromAssetFile("imGame/imFireEff.png");
	}
	public void render(Canvas g,Paint paint){
		TOOL.drawBitmap(g, imMcMapBack, 0, 0, paint);
		
		if(!Data.instance.Face.Game.mainUI.timeStop){
			if(Data.instance.Face.Game.npcM.createTimeStop>0){
				// Icons are 30 pixels apart, e.g. timeShowJ 13 gives 3 icons at x 14, 44 and 74.
				for(int i=0;i<timeShowJ/4;i++){
					TOOL.drawBitmap(g, imIconOut, i*30+14, 544, paint);
				}
			}
		}
		
		if(hasAct){
			// Columns 4 and 5 shift the anchor at (1147,308) so frames of different sizes line up;
			// columns 0 to 3 give the source rectangle.
			TOOL.paintImage(g, imFireEff, 1147+frames[frameOrder[frameIndex]][4], 308+frames[frameOrder[frameIndex]][5], 
				frames[frameOrder[frameIndex]][0], frames[frameOrder[frameIndex]][1], 
				frames[frameOrder[frameIndex]][2], frames[frameOrder[frameIndex]][3], paint);
		}
	}
	public void update(){
		if(Data.instance.Face.Game.npcM.createTimeStop>0){
			timeShowJ++;
			if(timeShowJ>15){
				timeShowJ=0;
			}
		}
		
		if(hasAct){
		frameIndex++;
		if(frameIndex>frameOrder.length-1){
			frameIndex=0;
		}
		time--;
		// Going from 20 down to -1 takes 21 decrements, so the range check runs once every 21
		// updates, while the animation advances on every update.
		if(time<0){
			time=20;
			if(hasNpcInRange()){
				Data.instance.Face.Game.pBulletM.create(9, 1145, 307, 0, 0);
				SoundUtil.getDis().play(SoundUtil.sound_cbact, 0, 0,1);
			}
		}
		}
	}
	
	// true when a living npc stands within firing range
	private boolean hasNpcInRange(){
		boolean can=false;
		int leng=Data.instance.Face.Game.npcM.npc.length;
		for(int i=0;i<leng;i++){
			if(Data.instance.Face.Game.npcM.npc[i]!=null){
				if(Data.instance.Face.Game.npcM.npc[i].hp>0){
					// Both bounds are exclusive, so x 401 to 1029 counts; null slots and dead npcs
					// are skipped, and the loop stops at the first match.
					if(Data.instance.Face.Game.npcM.npc[i].x>400&&Data.instance.Face.Game.npcM.npc[i].x<1030){
						can=true;
						break;
					}
				}
			}
		}
		return can;
	}
	public void freeImage(){
		TOOL.freeImg(imMcMapBack);
		TOOL.freeImg(imIconOut);
		TOOL.freeImg(imFireEff);
	}
}
