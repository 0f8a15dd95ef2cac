/*
 * Keeps a fixed pool of player projectiles and drives them each frame. initData and initImage must
 * run before create, update or renderUp, because those index the pool and the per-id bitmaps.
 * create places a bullet of a given id in the first free slot. update moves every bullet, applies
 * area damage for ids 4 to 7 as they are removed, and checks the remaining bullets against live
 * npcs in game.npcM. It then ticks the three skill timers, which spawn more bullets through
 * create.
 */
package com.hl.GamePBullet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.Face.FaceGame;
import com.hl.Util.MathUtils;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;

public class GamePBulletManager {

	/**
	 * A null entry is a free slot; initData sizes the pool to 70.
	 */
	public GameBasicPBullet[] bullet;
	
	/**
	 * Indexed by bullet id 0 to 9, and create takes most hitbox sizes from these bitmaps, so
	 * initImage must come first.
	 */
	private Bitmap[] im;

	
	/**
	 * Ticks left on each skill, set by setSkillTime and counted down once per update.
	 */
	private int skillTime0;
	private int skillTime1;
	private int skillTime2;
	
	public GamePBulletManager() {
		
	}
	
	public void initData(){
		bullet = new GameBasicPBullet[70];
	}
	
	public void initImage(){
		im = new Bitmap[10];
		im[0] = TOOL.readBitmapFromAssetFile("imBuild/bullet0.png");
		im[1] = TOOL.readBitmapFromAssetFile("imBuild/build21.png");
		im[2] = TOOL.readBitmapFromAssetFile("imBuild/build51.png");
		im[3] = TOOL.readBitmapFromAssetFile("imBuild/bullet1.png");
		im[4] = TOOL.readBitmapFromAssetFile("imBuild/bullet2.png");
		im[5] = TOOL.readBitmapFromAssetFile("imBuild/build121.png");
		im[6] = TOOL.readBitmapFromAssetFile("imBuild/imMcBullet6.png");
		im[7] = TOOL.readBitmapFromAssetFile("imBuild/imMcBullet7.png");
		im[8] = TOOL.readBitmapFromAssetFile("imBuild/imMcBullet8.png");
		im[9] = TOOL.readBitmapFromAssetFile("imGame/imBullet.png");
	}
	
	public void renderUp(Canvas g , Paint paint){
		for(int i = 0 ; i < bullet.length ; i++){
			if(bullet[i] != null){
				bullet[i].render(g, im[bullet[i].id], paint);
			}
		}
	}
	
	public void update(FaceGame game){
		int len = bullet.length;
		int npcCount = 0;
		int[] rect1 = new int[4];
		int[] rect2;
		for(int i = 0 ; i < len ; i++){
			if(bullet[i] != null){
				bullet[i].update();
				// Ids 4 to 7 act when they are removed: 4, 5 and 6 call hurtMoreNpc with radii 80,
				// 120 and 160, 7 calls stopMoreNpc with radius 160, and each spawns effect id
				// minus 4 at its last position.
				if(bullet[i].destroy){
					switch(bullet[i].id){
					case 4:
						Data.instance.Face.Game.npcM.hurtMoreNpc(bullet[i].x, bullet[i].y, 80, bullet[i].actVal, game);
						Data.instance.Face.Game.effectM.create(0 , bullet[i].x, bullet[i].y, 0);
						break;
					case 5:
						Data.instance.Face.Game.npcM.hurtMoreNpc(bullet[i].x, bullet[i].y, 120, bullet[i].actVal, game);
						Data.instance.Face.Game.effectM.create(1 , bullet[i].x, bullet[i].y, 0);
						break;
					case 6:
						Data.instance.Face.Game.npcM.hurtMoreNpc(bullet[i].x, bullet[i].y, 160, bullet[i].actVal, game);
						Data.instance.Face.Game.effectM.create(2 , bullet[i].x, bullet[i].y, 0);
						SoundUtil.getDis().play(SoundUtil.sound_skill0, 0, 0, 1);
						break;
					case 7:
						Data.instance.Face.Game.npcM.stopMoreNpc(bullet[i].x, bullet[i].y, 160, bullet[i].actVal, game);
						Data.instance.Face.Game.effectM.create(3 , bullet[i].x, bullet[i].y, 0);
						SoundUtil.getDis().play(SoundUtil.sound_skill1, 0, 0, 1);
						break;
					}
					// Clearing the slot here is what lets create reuse it.
					bullet[i] = null;
				}
			}
		}
		
		// Runs after removal, so a bullet flagged destroy in this loop is only removed on the next
		// update.
		for(int i = 0 ; i < len ; i++){
			if(bullet[i] != null && bullet[i].isHurt){
				npcCount = game.npcM.npc.length;
				for(int j = 0 ; j < npcCount ; j++){
					if(game.npcM.npc[j] != null && game.npcM.npc[j].hp > 0){
						// The bullet box is w by h, centred on getX/getY; for example x 100 and w
						// 20 give 90 to 110.
						rect1[0] = bullet[i].getX() - bullet[i].w / 2;
						rect1[1] = bullet[i].getY() - bullet[i].h / 2;
						rect1[2] = bullet[i].getX() + bullet[i].w / 2;
						rect1[3] = bullet[i].getY() + bullet[i].h / 2;
						rect2 = game.npcM.npc[j].getRect();
						if(MathUtils.IsRectCrossing(rect1, rect2)){
							switch(bullet[i].id){
							// Single-target shots pass -actVal to setHp and are flagged for
							// removal.
							case 0:
							case 9:
								game.npcM.npc[j].setHp(-bullet[i].actVal);
								bullet[i].destroy = true;
								break;
							// Hits one npc, then state 1 keeps it from hitting again.
							case 1:
								if(bullet[i].state != 1){
									game.npcM.npc[j].setHp(-bullet[i].actVal);
									bullet[i].setState(1);
								}
								break;
							// Ids 2 and 3 hit on every update in which they overlap an npc.
							case 2:
								game.npcM.npc[j].setHp(-bullet[i].actVal);
								break;
							case 3:
								game.npcM.npc[j].setHp(-bullet[i].actVal);
								break;
							// Damage scales with the target instead of actVal: totalHp 300 gives
							// setHp(-100) when the npc id is under 22 and setHp(-6) otherwise, by
							// integer division.
							case 8:
								if(bullet[i].canHurt){
									if(game.npcM.npc[j].id < 22){
										game.npcM.npc[j].setHp(-game.npcM.npc[j].totalHp / 3);
									}else{
										game.npcM.npc[j].setHp(-game.npcM.npc[j].totalHp / 50);
									}
								}
								break;
							// Ids 4 to 7 only burst on contact; their area effect runs in the
							// removal loop on the next update.
							default:
								bullet[i].destroy = true;
								break;
							}
							// Stops at the first crossing npc, so a bullet hits at most one npc
							// per update.
							break;
						}
					}
				}
			}
		}
		
		updateSkillFun();
	}
	
	public void create(int id ,int _x , int _y , float _angle , int _other){
		for(int i = 0 ; i < bullet.length ; i++){
			if(bullet[i] == null){
				// The tables are read before the switch, so an id outside 0 to 9 throws whenever a
				// free slot exists.
				int _speed = getSpeed(id);
				int _acttact = getActtact(id);
				switch(id){
				case 0:
					bullet[i] = new GamePBullet0(id, _x, _y, im[id].getWidth(), im[id].getHeight(), _speed, _acttact, _angle , _other);
					break;
				case 1:
					bullet[i] = new GamePBullet1(id, _x, _y, im[id].getWidth(), im[id].getHeight(), _speed, _acttact, _angle , _other);
					break;
				case 2:
					bullet[i] = new GamePBullet2(id, _x, _y, im[id].getWidth(), im[id].getHeight(), _speed, _acttact, _angle , _other);
					break;
				case 3:
					bullet[i] = new GamePBullet3(id, _x, _y, im[id].getWidth(), im[id].getHeight(), _speed, _acttact, _angle , _other);
					break;
				case 4:
					bullet[i] = new GamePBullet4(id, _x, _y, im[id].getWidth(), im[id].getHeight(), _speed, _acttact, _angle , _other);
					break;
				case 5:
					// Id 5 uses half the bitmap height as its box.
					bullet[i] = new GamePBullet5(id, _x, _y, im[id].getWidth(), im[id].getHeight() / 2, _speed, _acttact, _angle , _other);
					break;
				case 6:
					bullet[i] = new GamePBullet6(id, _x, _y, im[id].getWidth(), im[id].getHeight(), _speed, _acttact, _angle , _other);
					break;
				case 7:
					bullet[i] = new GamePBullet7(id, _x, _y, im[id].getWidth(), im[id].getHeight(), _speed, _acttact, _angle , _other);
					break;
				case 8:
					// Id 8 has a fixed 35 by 480 box and plays its sound on creation.
					bullet[i] = new GamePBullet8(id, _x, _y, 35, 480, _speed, _acttact, _angle , _other);
					SoundUtil.getDis().play(SoundUtil.sound_skill2, 0, 0, 1);
					break;
				case 9:
					// Id 9 ignores _angle and aims through getRotate, which may return -1.
					bullet[i] = new GamePBullet9(id, _x, _y, im[id].getWidth(), im[id].getHeight(), _speed, _acttact, getRotate(_x , _y) , _other);
					break;
				}
				// Only the first free slot is filled; when the pool is full the call does nothing.
				break;
			}
		}
	}

	/**
	 * Angle from (x1, y1) to the first live npc with x strictly between 400 and 1030, aimed
	 * height/2 above its y; returns -1 when no npc qualifies.
	 */
	private float getRotate(int x1 , int y1){
		int leng = Data.instance.Face.Game.npcM.npc.length;
		float angle = -1;
		for(int i = 0 ; i < leng ; i++){
			if(Data.instance.Face.Game.npcM.npc[i] != null && Data.instance.Face.Game.npcM.npc[i].hp > 0){
				if(Data.instance.Face.Game.npcM.npc[i].x > 400 && Data.instance.Face.Game.npcM.npc[i].x < 1030){
					angle = (float)TOOL.getAngle(x1, y1, Data.instance.Face.Game.npcM.npc[i].x, Data.instance.Face.Game.npcM.npc[i].y - Data.instance.Face.Game.npcM.npc[i].height / 2);
					break;
				}
			}
		}
		return angle;
	}
	
	/**
	 * A skill restarts only once its timer has run out; skill 2 also fires one id-8 bullet at
	 * (1070, 380) immediately.
	 */
	public void setSkillTime(int id){
		switch(id){
		case 0:
			if(skillTime0 <= 0){
				skillTime0 = 100;
			}
			break;
		case 1:
			if(skillTime1 <= 0){
				skillTime1 = 100;
			}
			break;
		case 2:
			if(skillTime2 <= 0){
				skillTime2 = 200;
				create(8, 1070, 380, 0, 0);
			}
			break;
		}
	}
	
	/**
	 * Each timer is decremented before the modulo test, so a 100-tick run spawns at 96, 90, ..., 6
	 * and 0, which is 17 bullets; skill 0 picks the top or the right edge at random, and skill 1
	 * always uses the top.
	 */
	public void updateSkillFun(){

		int side = 0;
		if(skillTime0 > 0){
			skillTime0--;
			if(skillTime0 % 6 == 0){
				side = MathUtils.ranNumInt(0, 1);
				if(side == 0){
					create(6, MathUtils.ranNumInt(640, 1280), MathUtils.ranNumInt(-150, -50), 0, 0);
				}else{
					create(6, MathUtils.ranNumInt(1280, 1480), MathUtils.ranNumInt(0, 150), 0, 0);
				}
			}
		}
		if(skillTime1 > 0){
			skillTime1--;
			if(skillTime1 % 6 == 0){
				create(7, MathUtils.ranNumInt(20, 1080), MathUtils.ranNumInt(-150, -50), 0, 0);
			}
		}
		if(skillTime2 > 0){
			skillTime2--;
		}
	}
	
	public int getSkillTime0() {
		return skillTime0;
	}

	public int getSkillTime1() {
		return skillTime1;
	}

	public int getSkillTime2() {
		return skillTime2;
	}

	public int getSpeed(int id){
		int[] tInt = {20 , 10 , 10 , 20 , 10 , 40 , 25 , 40 , 15 , 50};
		return tInt[id];
	}
	
	/**
	 * Base attack per id, shifted by ranNumInt(-10, 10) on each call, so bullets of the same id
	 * differ.
	 */
	public int getActtact(int id){
		int[] tInt = {50 , 50 , 50 , 150 , 50 , 150 , 150 , 150 , 100 , 150};
		return tInt[id] + MathUtils.ranNumInt(-10, 10);
	}
	
	public void freeImage(){
		TOOL.freeImgArr(im);
	}
}
