/*
 * Keeps up to 50 live effects in fixed slots plus one bitmap per effect id; initData and initImage
 * must run before update or render. create fills the first free slot, update advances effects and
 * frees finished ones, and render draws each with im[id].
 */
package com.hl.GameEffects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.Util.TOOL;

public class GameEffectManager {
	public GameBasicEffect[] effect;
	public Bitmap[] im;
	
	/**
	 * 初始化数据
	 */
	public void initData(){
		effect = new GameBasicEffect[50];
	}
	
	/**
	 * 初始化图片
	 */
	public void initImage(){
		im = new Bitmap[8];
		for (int i = 0; i < im.length; i++) {
			im[i] = TOOL.readBitmapFromAssetFile("imGame/imMcEffect"+i+".png");
		}
	}
	
	public void render(Canvas canvas, Paint paint){
		for (int i = 0; i < effect.length; i++) {
			if (effect[i] != null) {
				effect[i].render(canvas, im[effect[i].id], paint);
				
			}
		}
	}
	public void update(){
		
		for (int i = 0; i < effect.length; i++) {
			if (effect[i] != null) {
				effect[i].update();
				if (effect[i].destroy) {
					// The slot is freed right after the effect's finishing update, so the effect
					// is never drawn again and the slot is reusable.
					effect[i] = null;
				}
			}
		}
		
	}
	
	public void create(int _id,int _x,int _y,int _num){
		for (int i = 0; i < effect.length; i++) {
			if (effect[i] == null) {
				switch (_id) {
				case 0:
					effect[i] = new GameEffect0(_id, _x, _y, _num);
					break;
				case 1:
					effect[i] = new GameEffect1(_id, _x, _y, _num);
					break;
				case 2:
					effect[i] = new GameEffect2(_id, _x, _y, _num);
					break;
				case 3:
					effect[i] = new GameEffect3(_id, _x, _y, _num);
					break;
				case 4:
					effect[i] = new GameEffect4(_id, _x, _y, _num);
					break;
				case 5:
					effect[i] = new GameEffect5(_id, _x, _y, _num);
					break;
				case 6:
					effect[i] = new GameEffect6(_id, _x, _y, _num);
					break;
				case 7:
					effect[i] = new GameEffect7(_id, _x, _y, _num);
					break;

				default:
					break;
				}
				// Stops at the first empty slot; with all 50 full, or an id outside 0–7, nothing
				// is created.
				break;
			}
		}
		
	}
	
	public void freeImage(){
		TOOL.freeImgArr(im);
	}
}
