/*
 * Base state for an npc: position, size, hp, animation frame, speed and timed status effects.
 * Subclasses supply the rectangle, the per-tick update and the drawing. render sets the alpha,
 * draws the body, draws the hp bar only while hp is positive, then resets the paint. Status
 * effects come in set/update pairs: the set call starts a counter, and the matching update counts
 * it down each tick and applies or undoes the effect. Grid position uses 20-pixel npc cells
 * measured from GameMapData.startY.
 */
package com.hl.GameNpc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.Face.FaceGame;
import com.hl.GameMain.GameMapData;
import com.hl.Util.MathUtils;

public abstract class GameBasicNpc {
	public boolean destroy;
	public int id;
	public int x;
	public int y;
	public int width;
	public int height;
	public int totalHp;
	public int hp;
	public int lv;	
	
	public int state;
	
	public int fi;
	public int[][] fm;
	public int[] fs;
	
	public int time;
	public int direction;
	public int runDirection;
	
	private int curLine;
	private int curRow;
	
	public int speed;
	public int alpha;
	
	private int baseSpeed;
	
	public String name;
	
	private int speedTiem;
	
	public int speedAddTime;
	
	public int saveTime;
	public int fireTime;
	public int dianTime;
	
	public int talkId;
	public int talkTime;
	
	private int dianActValue;
	private int fireActValue;
	
	public GameBasicNpc(int _id,int _x,int _y,int _w,int _h,int _speed,int _hp,int _lv){
		id=_id;
		x=_x;
		y=_y;
		width=_w;
		height=_h;
		totalHp=_hp;
		hp=totalHp;
		lv=_lv;
		speed=_speed;
		baseSpeed=speed;
		state=0;
		runDirection=3;
		direction=runDirection;
		time=0;
		alpha=255;
	}
	public abstract int[] getRect();	
	public abstract void update(final FaceGame game);
	public abstract void drawHp(Canvas g,Bitmap im,Paint paint);
	public abstract void draw(Canvas g,Bitmap im,Paint paint);
	
	public void render(Canvas g,Bitmap im,Paint paint){
		paint.setAlpha(alpha);
		draw(g,im,paint);
		if(hp>0){
		drawHp(g,im,paint);
		}
		paint.reset();
	}
	public int GetLine() {
		// For example, y 305 with startY 105 gives line (305-105)/20 = 10.
		curLine=(y-GameMapData.startY)/20;
		return curLine;
	}
	public int GetRow() {
		curRow=x/20;
		return curRow;
	}
	public void SetDirection(int _dir){
		if(direction!=_dir){
			direction=_dir;
		}
	}
	
	// state 4 is final; state 3 carries a timer
	public void setState(int _state,int _ets){
		// Later calls are ignored, so entering state 4 spawns the reward once; a repeat call with
		// 3 refreshes time but keeps fi.
		if(state!=4){
			if(state!=_state){
				state=_state;
				fi=0;
				if(state==3){
					time=_ets;
				}
				if(state==4){
					Data.instance.Face.Game.npcM.createReward(id, x, y, width, height,lv);
				}
			}
			if(_state==3){
				time=_ets;
			}
		}
	}
	
	public void setHp(int num){
		// Npcs with x below 10 or with no hp ignore changes; damage shows a number effect above
		// the npc, and hp is clamped to 0..totalHp, with 0 marking the npc destroyed.
		if(x>=10){
			if(hp>0){
				hp+=num;
				if(num<0){
					Data.instance.Face.Game.effectM.create(4, x, y-height-20, Math.abs(num));
				}
				if(hp>totalHp){
					hp=totalHp;
				}else if(hp<=0){
					hp=0;
					destroy=true;
				}
			}
		}
	}
	
	public void play(){
		fi++;
		if(fi>fs.length-1){
			fi=0;
		}
	}
	
	public void setSlowSpeed(){
		speedTiem=20;
		// Halves the current speed, so a second slow before expiry quarters it; updateSlowSpeed
		// restores baseSpeed after 20 ticks.
		speed/=2;
		if(speed<1){
			speed=1;
		}
	}
	
	public void updateSlowSpeed(){
		if(speedTiem>0){
			speedTiem--;
		}else{
			speed=baseSpeed;
		}
	}
	
	public void setFire(int _fireAct){
		// Ignored while saveTime is active; setSave also clears fireTime and dianTime.
		if(saveTime>0){
			return;
		}
		fireTime=100;
		fireActValue=_fireAct;
	}
	public void updateFire(){
		if(fireTime>0&&hp>0){
			fireTime--;
			// Hits at fireTime 90, 80 and so on down to 0, ten hits in all, each fireActValue plus
			// the result of MathUtils.ranNumInt(-5, 5).
			if(fireTime%10==0){
				setHp(-(fireActValue+MathUtils.ranNumInt(-5, 5)));
			}
		}
	}
	public void setDian(int _dianAct){
		if(saveTime>0){
			return;
		}
		dianTime=100;
		dianActValue=_dianAct;
	}
	
	public void updateDian(){
		if(dianTime>0&&hp>0){
			dianTime--;
			if(dianTime%10==0){
				setHp(-(dianActValue+MathUtils.ranNumInt(-5, 5)));
			}
		}
	}
	
	public void setSpeedAdd(){
		speedAddTime=100;
		speed+=2;
	}
	
	public void updateSpeedAdd(){
		// Counts down from 100 and removes the +2 at 0; it then rests at -1, so the bonus is taken
		// off only once.
		if(speedAddTime>=0){
			speedAddTime--;
			if(speedAddTime==0){
				speed-=2;
				if(speed<1){
					speed=1;
				}
			}
		}
	}
	
	public void setSave(){
		saveTime=80;
		dianTime=0;
		fireTime=0;
	}
	
	public void updateSave(){
		if(saveTime>0){
			saveTime--;
		}
	}
	public void setTalk(int _talkId){
		talkTime=60;
		talkId=_talkId;
	}
	
	public void updateTalk(){
		if(talkTime>0){
			talkTime--;
		}
	}
}
