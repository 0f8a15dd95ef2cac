/*
 * Keeps a pool of 50 pickup slots, which create fills and update drains. create puts a reward of
 * id 0 or 1 in the first null slot, sized from its bitmap, and drops it when the pool is full.
 * When update sees a reward report destroy, id 0 passes its num to Data.setStone and id 1 adds one
 * to GameData.gameCurGetBoxNum; the slot is then freed.
 */
package com.hl.GameReward;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.Face.FaceGame;
import com.hl.Util.TOOL;

public class GameRewardManager {

	public GameRewardBase[] reward;
	
	private Bitmap[] im;
	
	
	public GameRewardManager() {

	}
	
	public void initData(){
		reward = new GameRewardBase[50];
	}
	
	public void initImage(){
		im = new Bitmap[2];
		im[0] = TOOL.readBitmapFromAssetFile("imGame/imMcReward0.png");
		im[1] = TOOL.readBitmapFromAssetFile("imGame/imMcReward1.png");
	}
	
	public void render(Canvas g , Paint paint){
		for(int i = 0 ; i < reward.length ; i++){
			if(reward[i] != null){
				reward[i].render(g, im[reward[i].id], paint);
			}
		}
	}
	
	public void update(FaceGame game){
		for(int i = 0 ; i < reward.length ; i++){
			if(reward[i] != null){
				reward[i].update(game);
				if(reward[i].destroy){
					switch(reward[i].id){
					case 0:
						Data.setStone(reward[i].num);
						break;
					case 1:
						GameData.gameCurGetBoxNum++;
						break;
					}
					reward[i] = null;
				}
			}
		}
	}
	
	public void create(int _id , int _x , int _y , int _num){
		// An id other than 0 or 1 leaves the slot null but still ends the search.
		for(int i = 0 , len = reward.length ; i < len ; i++){
			if(reward[i] == null){
				switch(_id){
				case 0:
					reward[i] = new GameReward0(_id, _x, _y, im[_id].getWidth(), im[_id].getHeight(), _num);
					break;
				case 1:
					reward[i] = new GameReward1(_id, _x, _y, im[_id].getWidth(), im[_id].getHeight(), _num);
					break;
				}
				break;
			}
		}
	}
	
	public void freeImage(){
		TOOL.freeImgArr(im);
	}
}
