/*
 * Defines a regular enemy for ids 14 to 21 that walks right across the screen, takes damage and
 * shows status overlays. The constructor picks a sprite frame table by id. Each update first
 * advances the status timers and overlay frames, then runs the current state: walking (0), fading
 * out after reaching the right edge (2), frozen (3) or flying off in a death arc (4). setHp moves
 * the enemy into state 4 when its hp runs out, and draw reads the same frame indices and timers
 * that update advances.
 */
package com.hl.GameNpc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.Face.FaceGame;
import com.hl.Util.MathUtils;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;

public class GameNpc1 extends GameBasicNpc {

	public GameNpc1(int _id, int _x, int _y, int _w, int _h, int _speed, int _hp, int _lv) {
		super(_id, _x, _y, _w, _h, _speed, _hp, _lv);
		// Maps the animation index fi to a row of fm, and each of the four rows appears twice in
		// the sequence.
		fs = new int[] { 0, 0, 1, 1, 2, 2, 3, 3 };
		// Selects the frame table by id. In each row, bx,by,bw,bh give the source rectangle in the
		// sheet, and rx,ry give the draw offset from (x, y), so a negative ry lifts the image
		// above the foot point.
		switch (id) {
		case 14:
			fm = new int[][] {
					// bx,by,bw,bh,rx,ry
					{ 0, 0, 41, 52, -29, -51 }, { 44, 10, 39, 40, -27, -40 },
					{ 91, 13, 35, 47, -21, -35 }, { 136, 14, 32, 37, -18, -35 } };
			break;
		case 15:
			fm = new int[][] {
					// bx,by,bw,bh,rx,ry
					{ 0, 0, 40, 40, -20, -39 }, { 41, 9, 40, 32, -20, -29 },
					{ 82, 10, 41, 43, -21, -28}, { 123, 11, 41, 31, -21,  -27} };
			break;
		case 16:
			fm = new int[][] {
					// bx,by,bw,bh,rx,ry
					{ 0, 0, 58, 53, -36, -53 }, { 62, 11, 56, 42, -32, -42 },
					{ 126, 21, 51, 57, -28, -31 }, { 185, 22, 50, 37, -25, -30 } };
			break;
		case 17:
			fm = new int[][] {
					// bx,by,bw,bh,rx,ry
					{ 0, 0, 54, 62, -34, -62 }, { 54, 18, 54, 43, -34,  -43 },
					{ 108, 17, 54, 70, -34, -43 }, { 162, 18, 54, 49, -34,  -43 } };
			break;
		case 18:
			fm = new int[][] {
					// bx,by,bw,bh,rx,ry
					{ 3, 0, 60, 59, -30, -59 }, { 63, 13, 63, 46,  -33, -45 },
					{ 137, 12, 52, 64, -22, -45 }, { 198, 13, 54, 52, -23, -45 } };
			break;
		case 19:
			fm = new int[][] {
					// bx,by,bw,bh,rx,ry
					{ 0, 0, 49, 60, -22, -58 }, { 53, 10, 49, 49, -22, -48 },
					{ 106, 8, 53, 72, -22, -50 }, { 159, 9, 53, 53, -22, -49 } };
			break;
		case 20:
			fm = new int[][] {
					// bx,by,bw,bh,rx,ry
					{ 0, 0, 98, 68, -68, -68 }, { 102, 16, 94, 52, -64, -52 },
					{ 203, 15, 91, 67, -61, -52 }, { 300, 15, 92, 56, -63, -53 } };
			break;
		case 21:
			fm = new int[][] {
					// bx,by,bw,bh,rx,ry
					{ 0, 0, 97, 79, -64, -79 }, { 102, 19, 92, 59, -59,  -59 },
					{ 202, 16, 88, 66, -56, -61 }, { 299, 18, 89, 60, -56,  -60 } };
			break;
		}
		fi = 0;
		// Size comes from the first frame only, and this is the size that getRect and drawHp read.
		width = fm[fs[fi]][2];
		height = fm[fs[fi]][3];

		// These are the launch values for the death arc in state 4. vy 15 shrinking by g 5 each
		// tick lifts y by 15, 10, 5 and 0, then 5 more on the first falling tick because vy is -5
		// when isUp turns off.
		vy = 15;
		vx = MathUtils.ranNumInt(-5, 5);
		g = 5;
		isUp = true;
		fmFire = new int[][]{
				{0, 0,  32, 58,  -16, -51,  },
				{34, 0, 35, 58, -19, -51,  },
		};
		// Fire overlay has two frames, each held for two ticks because playSpa advances fiFire
		// once per update.
		fsFire = new int[]{0,0,1,1};
		fiFire = 0;
		
		fmDian = new int[][]{
				{0, 13, 46, 39, -16, -39,},
				{65, 0, 55, 53,  -24, -53,},
				{0, 60, 60, 58,  -29, -58,},
				{69, 60, 54, 50,  -23, -50,},
		};
		// Electric overlay has four frames, each likewise held for two ticks.
		fsDian = new int[]{0,0,1,1,2,2,3,3};
		fiDian = 0;
	}
	private int vy,vx,g;
	private boolean isUp;
	@Override
	public void draw(Canvas canvas, Bitmap im, Paint paint) {
		TOOL.paintImage(canvas, im, x+fm[fs[fi]][4], y+fm[fs[fi]][5], fm[fs[fi]][0],
				fm[fs[fi]][1], fm[fs[fi]][2], fm[fs[fi]][3], paint);
		// The ice image is centred on x with its bottom edge on y while state 3 lasts.
		if(state==3)//冰冻了
					TOOL.drawBitmap(canvas, Data.instance.Face.Game.npcM.imIce, x- Data.instance.Face.Game.npcM.imIce.getWidth()/2, y-Data.instance.Face.Game.npcM.imIce.getHeight(), paint);
		if(fireTime>0){
			TOOL.splitBitmap(canvas, Data.instance.Face.Game.npcM.imFire, x+fmFire[fsFire[fiFire]][4], y+fmFire[fsFire[fiFire]][5], fmFire[fsFire[fiFire]][0], fmFire[fsFire[fiFire]][1], 
					fmFire[fsFire[fiFire]][2], fmFire[fsFire[fiFire]][3], 0, paint);
		}
		if(dianTime>0){
			TOOL.splitBitmap(canvas, Data.instance.Face.Game.npcM.imDian, x+fmDian[fsDian[fiDian]][4], y+fmDian[fsDian[fiDian]][5], fmDian[fsDian[fiDian]][0], fmDian[fsDian[fiDian]][1], 
					fmDian[fsDian[fiDian]][2], fmDian[fsDian[fiDian]][3], 0, paint);
		}
		// The save icon shows during the same window in which setHp ignores damage.
		if(saveTime>0)
			TOOL.drawBitmap(canvas, Data.instance.Face.Game.npcM.imIconSave, x- Data.instance.Face.Game.npcM.imIconSave.getWidth()/2, y-Data.instance.Face.Game.npcM.imIconSave.getHeight(), paint);
	}

	@Override
	public void drawHp(Canvas canvas, Bitmap im, Paint paint) {
		// 画生命值
		int hpWid = 30, hpHei = 4;
		// A white rectangle one pixel larger on each side forms the border. The black background
		// and then the green fill go over it, with the fill width scaled by TOOL.getCurHpWidth
		// from hp against totalHp.
		TOOL.drawRect(canvas, x - 15-1, y - height - 1, hpWid + 2, hpHei + 2,
				Color.WHITE, alpha, 1, paint);
		TOOL.drawRect(canvas, x - 15, y - height, hpWid, hpHei, Color.BLACK, alpha, 1,
				paint);
		TOOL.drawRect(canvas, x - 15, y - height, TOOL.getCurHpWidth(hp, totalHp, hpWid), hpHei,
				0xff63f75a, alpha, 1, paint);
	}

	@Override
	public void update(FaceGame game) {
		// Timers and overlay frames advance before the state switch, so they keep running while
		// the enemy is frozen or dying.
		updateFire();
		updateDian();
		updateSpeedAdd();
		updateSave();
		playSpa();
		switch (state) {
		case 0:
			play();
			updateSlowSpeed();
			x += speed;
			// Reaching x 1230 means the enemy got through: it fades in state 2 and then costs one
			// point of game hp.
			if (x >= 1230) {
				setState(2, 0);
			}
			break;
		case 2:
			play();
			alpha -= 15;
			if (alpha <= 0) {
				destroy = true;
				Data.instance.Face.Game.mainUI.setGameHp(-1);
			}
			break;
		case 3:
			time--;
			if (time <= 0) {
				time = 0;
				setState(0, 0);
			}
			break;
		case 4:
			// The enemy rises while isUp, then falls with growing speed until y passes 720. There
			// it is destroyed without touching game hp.
			x += vx;
			if (isUp) {
				y -= vy;
				vy -= g;
				if (vy < 0)
					isUp = false;
			} else {
				y += vy;
				vy += g;
				if (y > 720) {
					destroy = true;
				}
			}
			break;
		}
	}

	@Override
	public void setHp(int num) {
		// Hits are ignored before x passes 10, once the enemy is dead, and for damage while
		// saveTime is active; a positive num still heals then.
		if (x < 10 || hp <= 0 || (saveTime>0&&num<0))
			return;
		hp += num;
		if (num < 0){
			Data.instance.Face.Game.effectM.create(4, x, y - height - 30, Math.abs(num));
			SoundUtil.getDis().play(SoundUtil.sound_npchit1, 0, 0, 1);
		}
		if (hp <= 0) {
			hp = 0;
			// Death goes to state 4, so a killed enemy never reaches the state 2 penalty.
			setState(4, 0);
		}
	}

	@Override
	public int[] getRect() {
		int wid = width/2;
		// Returns left, top, right and bottom with (x, y) as the bottom centre. For width 41 and
		// height 52 at (100, 300) this gives {80, 248, 120, 300}, since 41/2 is 20.
		int[] rect = { x - wid, y - height, x + wid, y };
		return rect;
	}
	private int[][] fmFire;//火柱
	private int[] fsFire;
	private int fiFire;
	
	private int[][] fmDian;//电
	private int[] fsDian;
	private int fiDian;
	/**
	 * Loops the fire and electric frame indices only while their timers are positive; otherwise
	 * each index keeps its last value.
	 */
	private void playSpa(){
		//火柱
		if(fireTime>0){
			fiFire++;
			if(fiFire>fsFire.length-1)
				fiFire= 0;
		}
		//电
		if(dianTime>0){
			fiDian++;
			if(fiDian>fsDian.length-1)
				fiDian= 0;
		}
	}
}
