/*
 * Defines the boss enemies with ids 22 to 25, which walk right in timed bursts and periodically
 * cast a skill that acts on other enemies. The constructor picks the frame table, run and stop
 * durations, and a title from id and level. Each update advances the talk display first, then the
 * state machine. While walking, updateTime drives both the run/stop cycle and the skill timer.
 * Escaping costs five game hp, and setHp has no save check.
 */
package com.hl.GameNpc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import com.hl.CommData.Data;
import com.hl.CommData.Global;
import com.hl.Face.FaceGame;
import com.hl.Util.MathUtils;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;

public class GameNpc2 extends GameBasicNpc {

	private int titleTextColor;
	private String titleText;
	private int runTime,stopTime;
	private void setTime(){
		// Durations in seconds are indexed by id-22 and scaled into ticks by Global.FPS. Boss 22
		// runs 10 s and stops 4 s, while boss 25 runs 4 s and stops 10 s.
		runTime = new int[]{10,8,5,4}[id-22]*Global.FPS;
		stopTime = new int[]{4,5,8,10}[id-22]*Global.FPS;
	}
	private void updateTime(){
		// Neither the run/stop cycle nor the skill timer advances until the boss is past x 100.
		if(x<=100)
			return;
		runTime--;
		// Once runTime hits zero it stays clamped there while stopTime counts down. When stopTime
		// runs out, setTime refills both, so the boss alternates between walking and standing.
		if(runTime<=0){
			runTime = 0;
			stopTime--;
			if(stopTime<=0)
				setTime();
		}
		time++;
		// The time field is shared with the freeze countdown in state 3 and is reset to 0 after
		// each cast. With skillCD at 5*FPS, a cast happens every 5*FPS counted ticks.
		if(time%skillCD==0){//放技能了
			time = 0;
			int skillID = 0;
			switch (id) {
			case 22:skillID = id-22;break;
			case 23:skillID = id-22;break;
			case 24:skillID = id-22;break;
			// Bosses 22 to 24 each use the one fixed skill at index id-22, while boss 25 picks one
			// at random on each cast.
			case 25:skillID = MathUtils.ranNumInt(0, 2);break;//救小兵//加速小兵//add血
			}	
			switch (skillID) {
			case 0://救小兵
				Data.instance.Face.Game.npcM.saveNpc(Data.instance.Face.Game);
				break;
			case 1:Data.instance.Face.Game.npcM.speedAddNpc(Data.instance.Face.Game);break;
			case 2:Data.instance.Face.Game.npcM.restoreNpc(Data.instance.Face.Game);break;
			}
			//显示说话
			setTalk(skillID);
		}
	}
	public GameNpc2(int _id, int _x, int _y, int _w, int _h, int _speed, int _hp, int _lv) {
		super(_id, _x, _y, _w, _h, _speed, _hp, _lv);
		fs = new int[] { 0, 0, 1, 1, 2, 2, 3, 3 };
		switch (id) {
		case 22:
			fm = new int[][] {
					// bx,by,bw,bh,rx,ry
					{ 3, 0, 197, 171, -93, -171 }, { 203, 0, 197, 171, -93, -171 },
					{ 401, 0, 199, 171, -95,  -171 }, { 600, 0, 200, 171,  -96, -171 } };
			break;
		case 23:
			fm = new int[][] {
					// bx,by,bw,bh,rx,ry
					{ 4, 0, 167, 181,  -84, -181 }, { 176, 0, 166, 181, -83, -181 },
					{ 344, 0, 169, 181, -86,  -181 }, { 513, 0, 171, 181,  -88, -181} };
			break;
		case 24:
			fm = new int[][] {
					// bx,by,bw,bh,rx,ry
					{ 0, 0, 228, 173, -113, -168 }, { 232, 0, 224, 173, -109,  -163 },
					{ 474, 0, 210, 173,  -95, -168 }, { 704, 0, 208, 173, -93,  -173 } };
			break;
		case 25:
			fm = new int[][] {
					// bx,by,bw,bh,rx,ry
					{ 0, 0, 149, 181, -75, -181 }, { 149, 0, 149, 181,  -75, -181 },
					{ 298, 0, 149, 181, -75,   -181}, { 447, 0, 149, 181,   -75,  -181 } };
			break;
		}
		fi = 0;
		width = fm[fs[fi]][2];
		height = fm[fs[fi]][3];
		setTime();
		
		vy = 15;
		vx = MathUtils.ranNumInt(-5, 5);
		g = 5;
		isUp = true;
		skillCD = 5*Global.FPS;
		// The title shows level and name, with a different suffix and colour from level 40 upward.
		name = new String[]{"骷髅王","烈火石怪","暗黑君者","炎魔兽王",}[id-22];
		if(lv<40){
			titleText = "Lv"+lv+" "+name+"·普通";
			titleTextColor = Color.YELLOW;
		}else{
			titleText = "Lv"+lv+" "+name+"·精英";
			titleTextColor = 0xffff00d8;
		}
	}
	private int vy,vx,g;
	private boolean isUp;
	private int skillCD;
	@Override
	public void draw(Canvas canvas, Bitmap im, Paint paint) {
		// Bosses are drawn shifted by Data.instance.offsetY, and drawHp applies the same shift to
		// the bar and title.
		TOOL.paintImage(canvas, im, x+fm[fs[fi]][4], y+fm[fs[fi]][5]+Data.instance.offsetY, fm[fs[fi]][0],
				fm[fs[fi]][1], fm[fs[fi]][2], fm[fs[fi]][3], paint);
	}

	@Override
	public void drawHp(Canvas canvas, Bitmap im, Paint paint) {
		// 画boss生命值
		int hpWid = 100, hpHei = 10;
		// The 100-wide red bar starts 15 pixels right of the sprite's left edge, inside a white
		// border one pixel larger.
		TOOL.drawRect(canvas, x - width/2+14, y - height - 1+Data.instance.offsetY, hpWid + 2, hpHei + 2,
				Color.WHITE, alpha, 1, paint);
		TOOL.drawRect(canvas, x - width/2+15, y - height+Data.instance.offsetY, hpWid, hpHei, Color.BLACK, alpha, 1,paint);
		TOOL.drawRect(canvas, x - width/2+15, y - height+Data.instance.offsetY, TOOL.getCurHpWidth(hp, totalHp, hpWid), hpHei, Color.RED,alpha, 1, paint);
		// While talkTime is positive, a speech bubble with text image talkId replaces the title
		// text.
		if(talkTime>0){
			TOOL.drawBitmap(canvas, Data.instance.Face.Game.npcM.imMcHeardBack,x - width/2+64-Data.instance.Face.Game.npcM.imMcHeardBack.getWidth()/2, y - height-40+Data.instance.offsetY, paint);
			TOOL.drawBitmap(canvas, Data.instance.Face.Game.npcM.imText[talkId],x - width/2+69-Data.instance.Face.Game.npcM.imText[talkId].getWidth()/2, y - height-30+Data.instance.offsetY, paint);
		}else
			TOOL.drawText(canvas, titleText,x - width/2+64, y - height-10+Data.instance.offsetY, 15, Align.CENTER, titleTextColor, 255, paint);
	}

	@Override
	public void update(FaceGame game) {
		updateTalk();
		switch (state) {
		case 0:
			play();
			updateSlowSpeed();
			updateTime();
			// During the stop phase, animation and timers continue but x does not change.
			if (runTime>0){
				x += speed;
				if (x >= 1230) {
					setState(2, 0);
				}
			}
			break;
		case 2:
			play();
			alpha -= 15;
			if (alpha <= 0) {
				destroy = true;
				// An escaped boss costs five points of game hp instead of one.
				Data.instance.Face.Game.mainUI.setGameHp(-5);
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
		// There is no saveTime check here, so damage applies whenever the boss is past x 10 and
		// alive.
		if (x < 10 || hp <= 0)
			return;
		hp += num;
		if (num < 0){
			Data.instance.Face.Game.effectM.create(4, x, y - height-20, Math.abs(num));
			SoundUtil.getDis().play(SoundUtil.sound_npchit2, 0, 0, 1);
		}
		if (hp <= 0) {
			hp = 0;
			// Killing the boss starts the same death arc as GameNpc1, with vy 15, g 5 and a random
			// vx.
			setState(4, 0);
		}
	}

	@Override
	public int[] getRect() {
		// The hit box uses the first frame's width, centred on x with its bottom on y.
		int wid = width/2;
		int[] rect = { x - wid, y - height, x + wid, y };
		return rect;
	}
}
