/*
 * Spawns, updates, draws and removes the enemies of a level, kept in a fixed 150-slot array. Each
 * frame, update advances every live enemy, clears destroyed ones and may end the level, then runs
 * the wave cycle. updateNpcCraet counts down createTimeStop between waves. When it reaches zero,
 * updateTimeStop fills curBoData as {enemy id, count, level}, and createNpcZl spawns one enemy
 * every 20 frames until the count is met, then advances curBo and may add a boss through
 * createBoss. Story mode (0) and hell mode (4) read wave rows from the tables in setCurlvNpcData,
 * while modes 1-3 build waves from curBo alone. initData must run before update or render because
 * it allocates the array and sets the first wave delay, and initImage loads the bitmaps that
 * render indexes by enemy id.
 */
package com.hl.GameNpc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.CommData.Global;
import com.hl.Face.FaceGame;
import com.hl.Util.MathUtils;
import com.hl.Util.TOOL;

public class GameNpcManager {
	/**
	 * Pool of enemy slots where null means free; create fills the lowest free slot, so no more
	 * than 150 enemies exist at once.
	 */
	public GameBasicNpc[] npc;
	
	/**
	 * Counts waves that have finished spawning; createNpcZl increments it before calling
	 * createBoss, so boss rules see the new value.
	 */
	public int curBo;//当前波数

	/**
	 * One row per wave, indexed by curBo in modes 0 and 4.
	 */
	private int[][] npcCreateData;//每波状态数据
	/**
	 * Active wave as {enemy id, count, level}; createNpcZl reads it only while canCreateNpc is
	 * true.
	 */
	private int[] curBoData;//当前波状态数据
	/**
	 * Frames since the last spawn in the active wave; an enemy is spawned when it reaches 20, then
	 * it returns to 0.
	 */
	private int time;//距上次刷新时间
	/**
	 * Set when a wave's data is built and cleared after its last enemy has spawned; while set, the
	 * between-wave countdown is paused.
	 */
	private boolean canCreateNpc;//是否继续插入小怪
	
	/**
	 * Enemies spawned so far in the active wave; it goes back to 0 when the wave ends.
	 */
	private int curCreateNpcNums;//每次当前刷小怪数量
	/**
	 * Raised in create and lowered in update when a slot is cleared; the level-end check runs when
	 * it falls to 0 or below.
	 */
	public int curNpcNums;//当前场景小怪数量
	/**
	 * Frames left before the next wave begins; it is only decremented while no wave is spawning.
	 */
	public int createTimeStop;//下次刷小怪间隔时长
	/**
	 * Number of wave rows in the loaded table; once curBo reaches it, story and hell modes start
	 * no more waves and may finish the level.
	 */
	public int totalBo;//总波数
	
	/** 可冰冻图片 */
	public Bitmap imIce;
	/** 可火烧图片 */
	public Bitmap imFire;
	/** 可电击图片 */
	public Bitmap imDian;
	
	/** 当前怪物图片 */
	public Bitmap[] imMcNpc;
	
	/** Boss 头部背景 */
	public Bitmap imMcHeardBack;
	/** Boss 来了 */
	public Bitmap[] imText;
	
	/** 保护对象图标 （家） */
	public Bitmap imIconSave;
	
	/**
	 * Live bosses (ids 22-25): create raises it and update lowers it when a boss slot is cleared.
	 */
	public int bossNum;
	
	public GameNpcManager(){
		
	}
	/**
	 * setNpcData reads GameData.curMode and curLv, so both must be set before this runs; the fresh
	 * array also drops every enemy from a previous level.
	 */
	public void initData(){
		npc = new GameBasicNpc[150];
		curBo = 0;
		curNpcNums = 0;

		canCreateNpc = false;
		curCreateNpcNums = 0;
		
		setNpcData();
		
		createTimeStop = 3;
		// First-wave delay in seconds per mode, minus one, then converted to frames: mode 0 waits
		// 2 seconds and mode 3 waits 14. Mode 4 gets 0, so its first wave starts on the first
		// countdown tick. A mode outside 0-4 throws ArrayIndexOutOfBoundsException here.
		createTimeStop = (new int[]{3,5,10,15,1})[GameData.curMode]-1;
		createTimeStop *= Global.FPS;
		
		bossNum = 0;
		
	}
	
	/**
	 * 初始化图片资源
	 */
	public void initImage(){
		// One bitmap per enemy id 0-25, so render's imMcNpc[id] matches every id that create
		// accepts.
		imMcNpc = new Bitmap[26];
		for(int i = 0; i<imMcNpc.length;i++){
			imMcNpc[i] = TOOL.readBitmapFromAssetFile("imGame/imNpc"+i+".png");
		}
		
		imIce = TOOL.readBitmapFromAssetFile("imGame/imIce.png");
		imFire = TOOL.readBitmapFromAssetFile("imGame/imFire.png");
		imDian = TOOL.readBitmapFromAssetFile("imGame/imDian.png");
		// Boss header, banner and home-icon images load in every mode except story, and in story
		// mode only on levels divisible by 5, the only story levels where createBoss spawns
		// bosses.
		boolean canInit = false;
		switch (GameData.curMode) {
		case 0:
			// 剧情模式
			if(GameData.curLv%5 == 0) canInit = true;
			break;
		default:
			canInit = true;
			break;
		}
		if(canInit){
			imMcHeardBack = TOOL.readBitmapFromAssetFile("imGame/imMcHeardBack.png");
			imText = new Bitmap[3];
			imText[0] = TOOL.readBitmapFromAssetFile("imGame/imText0.png");
			imText[1] = TOOL.readBitmapFromAssetFile("imGame/imText1.png");
			imText[2] = TOOL.readBitmapFromAssetFile("imGame/imText2.png");
			
			imIconSave = TOOL.readBitmapFromAssetFile("imGame/imIconSave.png");
		}
		
	}
	
	/**
	 * 怪物绘制
	 */
	public void render(Canvas g,Paint paint){
	
		// Two passes draw ordinary enemies (ids below 22) first and bosses second, so bosses are
		// painted over everything else.
		for (int i = 0; i < npc.length; i++) {
			if(npc[i] !=null){
				if(npc[i].id < 22){
					npc[i].render(g, imMcNpc[ npc[i].id ] , paint);
				}
			}
		}
		for (int i = 0; i < npc.length; i++) {
			if(npc[i] !=null){
				if(npc[i].id >= 22){
					npc[i].render(g, imMcNpc[ npc[i].id ] , paint);
				}
			}
		}
	}
	/**
	 * 怪物更新
	 */
	public void update(FaceGame game){
		for (int i = 0; i < npc.length; i++) {
			if(npc[i] !=null){
				// The enemy updates itself first, which may set destroy so it is removed in this
				// same pass.
				npc[i].update(game);
				
				if(npc[i].destroy){
					// Only an enemy destroyed with no health left counts as a kill; one destroyed
					// with hp above zero is cleared without changing the kill count.
					if(npc[i].hp <=0 ){
						GameData.gameCurKillNpcNum++;
					}
					if(npc[i].id >=22 ){
						bossNum --;
					}
					npc[i] = null;
					curNpcNums--;
					
					// curBo only reaches totalBo after the last wave has fully spawned, so an
					// empty field at that point means the level is cleared. An empty field between
					// waves does not end it. Modes 1-3 have no case here and never end this way.
					if(curNpcNums <= 0){
						switch (GameData.curMode) {
						case 0:
							// 剧情模式
							if(this.curBo >= totalBo){
								// On a cleared story level whose building is still locked, the
								// building is unlocked and shown through an effect; an id of 0 or
								// an already unlocked building leads to the upgrade screen (state
								// 1) instead.
								int id = GameData.getCurLvLockBuildId(GameData.curLv);
								if(id != 0 && Data.BuildData[id] <= 0){
									Data.BuildData[id] = 1;
									
									Data.instance.twosEffect.ComeFace(3, id , 1);
								}else{
									// 升级界面
									game.mainUI.setGameState(1);
								}
							}
							break;
						case 4:
							// 地狱模式
							if(this.curBo >= totalBo){
								// 升级界面
								game.mainUI.setGameState(1);
								
							}
							break;
						}
					
					}
				}
			}
		}
		// 创建小怪
		createNpcZl();
		// Spawning runs before the countdown, so a wave made ready this frame spawns its first
		// enemy only once time next reaches 20.
		updateNpcCraet();
	}
	
	/**
	 * The countdown advances only when no wave is spawning and no enemy of a new wave has been
	 * made yet.
	 */
	private void updateNpcCraet(){
		if(!this.canCreateNpc && this.curCreateNpcNums == 0){
			switch (GameData.curMode) {
			case 0:
				// 剧情模式
				if(this.curBo < totalBo){
					// Story and hell modes stop starting waves after totalBo. Modes 1-3 run
					// without end.
					updateTimeStop();
				}
				break;
			case 1:
				// 困难模式
				updateTimeStop();
				break;
			case 2:
				// 噩梦模式
				updateTimeStop();
				break;
			case 3:
				// 无限挑战
				updateTimeStop();
				break;
			case 4:
				// 地狱模式
				if(this.curBo < totalBo){
					updateTimeStop();
				}
				
				break;
			}
		}
	}
	
	/**
	 * Called once per frame between waves; when the countdown reaches zero it marks a wave as
	 * ready and builds curBoData for the current mode. In modes 0 and 4 the caller keeps curBo
	 * below totalBo, so the table lookup stays in range.
	 */
	private void updateTimeStop(){
		createTimeStop--;
		if(createTimeStop <= 0 ){
			createTimeStop = 0;
			canCreateNpc = true;
			// Drawn once per wave and used only by modes 1-3 to choose between the two enemy
			// groups.
			int ran = MathUtils.ranNumInt(0,100);
			switch (GameData.curMode) {
			case 0:	
				// 剧情模式
				// 出现的怪物数量
				this.curBoData = npcCreateData[curBo];
				// The wave takes its enemy id from the table row, its count from
				// getcurBoNumOfModel0 instead of the row, and the row's level plus 5. For example,
				// story level 2 wave 0, row {1,5,3}, becomes {1, 5, 8}.
				curBoData = new int[]{npcCreateData[curBo][0],getcurBoNumOfModel0(),npcCreateData[curBo][2] + 5};
				break;
			case 1:
				// 困难模式
				int no = curBo+5;
				int lv = curBo + 20;
				if(no > 30) no = 30;
				// Ids 0-13 are chosen when ran is below a threshold that falls with the wave
				// number: 70 at wave 0, 60 at wave 10, and 30 from wave 40 onward. Otherwise an id
				// from 14-21 is chosen.
				if(ran < (70 -curBo >= 30? 70 -curBo : 30) ){
					curBoData = new int[]{
							MathUtils.ranNumInt(0, 13),
							no,
							lv
					};
				}else{
					curBoData = new int[]{
							MathUtils.ranNumInt(14, 21),
							no,
							lv
					};
				}
				break;
			case 2:
				// 噩梦模式
				no = curBo+8;
				lv = curBo + 30;
				if(no > 30) no = 30;
				if(ran < (70 -curBo >= 30? 70 -curBo : 30) ){
					curBoData = new int[]{
							MathUtils.ranNumInt(0, 13),
							no,
							lv
					};
				}else{
					curBoData = new int[]{
							MathUtils.ranNumInt(14, 21),
							no,
							lv
					};
				}
				break;
			case 3:
				// 无限挑战
				no = curBo+8;
				lv = curBo + 30;
				if(no > 30) no = 30;
				if(ran < (70 -curBo >= 30? 70 -curBo : 30) ){
					curBoData = new int[]{
							MathUtils.ranNumInt(0, 13),
							no,
							lv
					};
				}else{
					curBoData = new int[]{
							MathUtils.ranNumInt(14, 21),
							no,
							lv
					};
				}
				break;
			case 4:
				// 地狱模式
				// 出现的怪物数量
				this.curBoData = npcCreateData[curBo];
				curBoData = new int[]{npcCreateData[curBo][0],getcurBoNumOfModel0(),npcCreateData[curBo][2] + 5};
				break;
			}
		}
	}
	/**
	 * 创建怪物逻辑<li>
	 * 每隔时间创建一个小怪
	 */
	private void createNpcZl(){
		if(canCreateNpc){
			if(curCreateNpcNums < curBoData[1] ){
				time++;
				// One enemy per 20 frames; for example, a wave of 8 spawns its last enemy 160
				// frames after it began.
				if(time >= 20){
					time = 0;
					
					int curId = curBoData[0];
					int curLv = curBoData[2];
					// Ids up to 13 spawn at (-40, 584), and higher ids at x -40 with a random y
					// from 230 to 320. The first enemy of each wave is replaced by a random id
					// from the same group, so only later enemies use the wave's id.
					if(curId<=13){
						if(curCreateNpcNums==0){
							curId = MathUtils.ranNumInt(0, 13);
						}
						create(curId , -40, 584,curLv);
					}else{
						if(curCreateNpcNums==0){
							curId = MathUtils.ranNumInt(14, 21);
						}
						
						create(curId , -40, MathUtils.ranNumInt(230,320),curLv);
					}
					curCreateNpcNums++;
				}
			}else{
				
				// The wave is complete: spawn state resets, curBo advances, and the next gap is
				// set to 2 seconds in every mode. Because createBoss runs in this same call, a new
				// boss raises curNpcNums before update can see an empty field.
				canCreateNpc = false;
				curCreateNpcNums =0;
				
				curBo++;
				// 小怪间隔时间
				createTimeStop = 3;
				createTimeStop = (new int[]{3,3,3,3,3})[GameData.curMode]-1;
				createTimeStop *= Global.FPS;
			
				createBoss();
		
			}
		}
	}
	
	/**
	 * Decides from the already advanced curBo whether a boss follows the completed wave; hell mode
	 * (4) has no case here, so it never adds one.
	 */
	private void createBoss(){
		
		int bossId = 0;
		switch (GameData.curMode) {
		case 0:
			// 剧情模式
			if(GameData.curLv%5 == 0){
				// A boss comes when curBo+1 is a multiple of 3 or curBo is one short of totalBo.
				// On level 5 (totalBo 8), bosses come at curBo 2, 5, 7 and 8, with ids 23, 24, 24
				// and 25.
				if((curBo + 1)%3 == 0 || curBo == totalBo-1){
					bossId = (curBo + 1)/3 % 4 + 22;
				
					// Boss level follows the story level: level 5 gives 30, level 10 gives 60, and
					// level 40 gives 200.
					int[]lvs = {30,60,90,120,130,140,150,200};
					create(bossId , -80, 321,lvs[GameData.curLv/5-1]);
				
				}
			}
			
			break;
		case 1:
			// A boss comes every fifth wave, with ids cycling through 22-24: curBo 5 gives 23, 10
			// gives 24 and 15 gives 22. Its level is curBo+30.
			if(curBo%5 == 0){
				
				bossId = curBo/5 % 3 + 22;
				int lv = curBo+30;
				
				create(bossId , -80, 321,lv);
				
			}
			
			break;
		case 2:
			// A random boss comes every second wave, and its level rises by 5 every 5 waves: curBo
			// 12 gives 10+30 = 40.
			if(curBo%2 == 0){
				
				bossId = MathUtils.ranNumInt(0, 3);
				bossId = new int[]{22,23,24,25}[bossId];
				
				int lv = curBo/5 * 5 + 30;
				create(bossId , -80, 321,lv);
				
			}
			
			break;
		case 3:
		
			// A boss comes after every wave, with its id cycling through 22-25 and its level
			// rising by 10 every 3 waves: curBo 7 gives id 25 at level 70.
			bossId = curBo%4 + 22;
			int	lv = curBo/3 * 10 +50;
			create(bossId , -80, 321,lv);
			
			break;
		}
		
	}
	
	/**
	 * 创建怪物
	 * @param _id
	 * @param _x
	 * @param _y
	 * @param _lv
	 */
	public void create(int _id,int _x,int _y,int _lv){
		
		// Only the first free slot is used. If all 150 are taken, or the id is outside 0-25,
		// nothing is created and no counter changes.
		for (int i = 0; i < npc.length; i++) {
			if (npc[i] == null) {
				switch (_id) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
					// Size, speed and health are looked up by id and level; every branch raises
					// curNpcNums, which update lowers when the enemy is removed.
					npc[i] = new GameNpc0(_id, _x,_y, getWH(_id)[0], getWH(_id)[1], getSpeed(_id), getCurHp(_id, _lv), _lv);
					curNpcNums++;
					break;
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:	
					npc[i] = new GameNpc1(_id, _x,_y, getWH(_id)[0], getWH(_id)[1], getSpeed(_id), getCurHp(_id, _lv), _lv);
					curNpcNums++;
					break;
				case 22:
				case 23:
				case 24:
				case 25:
					npc[i] = new GameNpc2(_id, _x,_y, getWH(_id)[0], getWH(_id)[1], getSpeed(_id), getCurHp(_id, _lv), _lv);
					curNpcNums++;
					// A boss also raises bossNum and starts effect 6 through the shared game
					// instance.
					bossNum ++;
					Data.instance.Face.Game.effectM.create(6, 0, 0, 0);
					break;
				}
				break;
			}
		}
	}
	/**
	 * 创建收集物
	 * @param id
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	public void createReward(int id,int x,int y,int w ,int h,int lv){
		// A boss drops 10 stone pickups scattered up to 50 px around the middle of its body
		// (y-h/2), plus one type-1 pickup. Each stone is worth a truncated tenth of
		// getStoneValue(lv); lv 30 gives 20/10 = 2 per pickup.
		if(id >= 22){
			int num = getStoneValue(lv)/10;
			for (int i = 0; i < 10; i++) {
				Data.instance.Face.Game.rewardM.create(0, x+MathUtils.ranNumInt(-50,50), y-h/2+MathUtils.ranNumInt(-50,50), num);
			}
			Data.instance.Face.Game.rewardM.create(1, x, y-h/2, 1);
			
			
		
		}else{
			
			// An ordinary enemy drops a single stone pickup worth the full getStoneValue(lv).
			Data.instance.Face.Game.rewardM.create(0, x, y, getStoneValue(lv));
			
			if(GameData.curMode == 0){
				// 剧情模式
				int ran = MathUtils.ranNumInt(0, 100);
				
				if(GameData.curLv+2==0){
					if(GameData.gameCurGetBoxNum < 5 && ran <=5){
						Data.instance.Face.Game.rewardM.create(1, x, y-h/2, 1);
					}
				}else{
					// In story mode, a type-1 pickup drops only while gameCurGetBoxNum is below 1
					// and the random roll ran is at most 2.
					if(GameData.gameCurGetBoxNum < 1 && ran <=2){
						Data.instance.Face.Game.rewardM.create(1, x, y-h/2, 1);
					}
				}
				
			}
		}
		
		
		
	}
	/**
	 * 怪物定身逻辑<li>
	 * 大招
	 */
	public void stopMoreNpc(int x,int y,int r,int act,FaceGame game){
		// Distance test around (x, y): each ordinary enemy within r goes into state 3 with a value
		// of 60, and bosses are skipped.
		int length = game.npcM.npc.length;
		for(int i=0;i<length;i++){
			if(game.npcM.npc[i] !=null && game.npcM.npc[i].id < 22){
				int wid = Math.abs(game.npcM.npc[i].x - x);
				int hei = Math.abs(game.npcM.npc[i].y - y);
				if(MathUtils.sqrt(wid*wid+hei*hei) <=r){
					game.npcM.npc[i].setState(3, 60);
				}
			}
		}
	}
	/**
	 * 怪物范围伤害逻辑<li>
	 *	大招 
	 */
	public void hurtMoreNpc(int x,int y, int r,int act,FaceGame game){
		// Same circle test as stopMoreNpc, but bosses are included; each enemy inside gets
		// setHp(-act).
		int length = game.npcM.npc.length;
		for(int i=0;i<length;i++){
			if(game.npcM.npc[i] !=null){
				int wid = Math.abs(game.npcM.npc[i].x - x);
				int hei = Math.abs(game.npcM.npc[i].y - y);
				if(MathUtils.sqrt(wid*wid+hei*hei) <=r){
					game.npcM.npc[i].setHp(-act);
				}
			}
		}
	}
	/**
	 * 怪物恢复逻辑<li>
	 * 大招
	 */
	public void restoreNpc(FaceGame game){
		// Each live enemy, bosses included, gets setHp with a third of its totalHp, and effects 5
		// and 7 are created at its position.
		int length = game.npcM.npc.length;
		for(int i=0;i<length;i++){
			if(game.npcM.npc[i] !=null){
				game.npcM.npc[i].setHp(game.npcM.npc[i].totalHp/3);
				
				game.effectM.create(5, game.npcM.npc[i].x, game.npcM.npc[i].y,0);
				game.effectM.create(7, game.npcM.npc[i].x, game.npcM.npc[i].y, 0);
			}
		}
	}
	/**
	 * 怪物移动速度提高逻辑<li>
	 * @param game
	 */
	public void speedAddNpc(FaceGame game){
		int length = game.npcM.npc.length;
		for(int i=0;i<length;i++){
			// Only ordinary enemies (ids below 22) get the speed change; bosses keep their speed.
			if(game.npcM.npc[i] !=null && game.npcM.npc[i].id < 22){
				game.npcM.npc[i].setSpeedAdd();
			}
		}
	}
	/**
	 * 解救村民逻辑<li>
	 * @param game
	 */
	public void saveNpc(FaceGame game){
		int length = game.npcM.npc.length;
		for(int i=0;i<length;i++){
			// Only ordinary enemies (ids below 22) receive setSave; bosses are skipped.
			if(game.npcM.npc[i] !=null && game.npcM.npc[i].id < 22){
				game.npcM.npc[i].setSave();
			}
		}
	}
	/**
	 * 根据怪物id获取怪物宽高
	 * @param id
	 * @return
	 */
	private int[] getWH(int id){
		// Rows are {width, height} indexed by enemy id; an id outside 0-25 throws.
		int[][] whData = {
				{30,30},{35,35},{35,30},{35,31},{33,33},{33,33},{44,40},{60,33},{49,39},{40,36} // id 0-9
				,{43,43},{44,44},{53,41},{59,39}  // id 10-13
				,{45,56},{45,45},{61,57},{56,62},{66,62},{53,56} // id 14-19
				,{99,70},{101,80},{204,167},{174,180},{227,167},{153,183}// id 20-25，22 起为 Boss
				
				};
		return whData[id];
	}
	/**
	 * 根据怪物id获取怪物移动速度
	 * @param id
	 * @return
	 */
	private int getSpeed(int id){
		int[] speed = {5,6,8,8,8,5,6,8,10,8, 10,10,10,10, 3,3,3,3,4,4,4,4, 1,1,1,1};
		
		int[] speedModel4 = {2,2,2,2,2,2,2,2,2,2, 2,2,2,2, 2,2,2,2,2,2,2,2, 2,2,2,2};
		
		int ss = 0;
		// In hell mode every id moves at 2. Elsewhere, ids 0-13 move at 5-10, ids 14-21 at 3-4,
		// and bosses at 1.
		if(GameData.curMode == 4){
			ss = speedModel4[id];
		}else{
			ss = speed[id];
		}
		
		return ss;
	}
	/**
	 * 根据怪物id 和 等级 获取血量
	 * @param _id
	 * @param lv
	 * @return
	 */
	public int getCurHp(int _id, int lv){
		int hp = 0;
		// Health grows linearly with level: lv 10 gives 450 for an ordinary enemy and 80*10+400 =
		// 1200 for a boss.
		if(_id < 22){
			hp = lv*45;
			
		}else{
			hp = lv*80+400;
			
		}
		
		return hp;
	}
	
	public int getStoneValue(int lv){
		// Integer division raises the value by 5 every 10 levels: lv 1-9 give 5, lv 10-19 give 10,
		// and lv 25 gives 15.
		return 5*((lv+10)/10);
	}
	
	private void setNpcData(){
		// Modes 1-3 load fixed tables 5, 15 and 20; hell mode loads table 99.
		switch (GameData.curMode) {
		case 0:
			setCurlvNpcData(GameData.curLv);
			
			// Only modes 0 and 4 set totalBo, from the table length. Modes 1-3 never compare
			// against it.
			totalBo = npcCreateData.length;
			break;
		case 1:
			setCurlvNpcData(5);
			break;
		case 2:
			setCurlvNpcData(15);
			break;
		case 3:
			setCurlvNpcData(20);
			break;
		case 4:
			setCurlvNpcData(99);

			totalBo = npcCreateData.length;
			break;
		}
		
		
	}
	/**
	 * 根据剧情数据获取出场数目
	 * @return
	 */
	private int getcurBoNumOfModel0(){
		// Indexed by story level minus one, so curLv must be in 1-40; level 15 gives 20 enemies
		// per wave.
		int[] bomOfzq = new int[]{5,5,7,8,10,10,10,12,12,15, // 1-10
								      10,12,12,15,20,15,15,15,18,20, // 11-20
								   22,22,22,25,25,25,25,25,26,30, // 21-30
								   25,28,28,30,30,30,30,30,30,30}; // 31-40
		
		return bomOfzq[GameData.curLv-1];
	}
	
	/**
	 * Each row becomes one wave, so the row count sets totalBo in modes 0 and 4. Only the id and
	 * level columns are read by updateTimeStop.
	 */
	private void setCurlvNpcData(int curLv){
	
		switch (curLv) {
		case 1:
			npcCreateData = new int[3][];
			npcCreateData[0] = new int[]{0, 5,1};
			npcCreateData[1] = new int[]{1, 5,3};
			npcCreateData[2] = new int[]{2, 5,3};
			break;
		case 2:
			
			npcCreateData = new int[][]{{1, 5,3},{2, 5,3},{3, 5,5},{4, 5,5},{5, 5,7}};
			
			break;
		case 3:
			
			npcCreateData = new int[5][];
			npcCreateData[0] = new int[]{2, 5,3};
			npcCreateData[1] = new int[]{1, 5,3};
			npcCreateData[2] = new int[]{2, 5,4};
			npcCreateData[3] = new int[]{0, 5,4};
			npcCreateData[4] = new int[]{14, 5,5};
			break;
		case 4:
			npcCreateData = new int[5][];
			npcCreateData[0] = new int[]{3, 7,4};
			npcCreateData[1] = new int[]{14, 7,4};
			npcCreateData[2] = new int[]{0, 7,5};
			npcCreateData[3] = new int[]{1, 7,5};
			npcCreateData[4] = new int[]{15, 7,6};
			break;
			
		case 5:
			npcCreateData = new int[8][];
			npcCreateData[0] = new int[]{0, 6,5};
			npcCreateData[1] = new int[]{1, 6,7};
			npcCreateData[2] = new int[]{2, 6,9};
			npcCreateData[3] = new int[]{3, 6,11};
			npcCreateData[4] = new int[]{4, 6,13};
			npcCreateData[5] = new int[]{5, 6,15};
			npcCreateData[6] = new int[]{17, 6,15};
			npcCreateData[7] = new int[]{17, 6,15};
			break;
		case 6:
			npcCreateData = new int[][]{{6, 6, 5},{14, 6, 5},{4, 6, 6},{15, 6, 6},{2, 6, 7},{16, 6, 7},{5, 6, 8},{17, 6, 8}};
			break;
		case 7:
			npcCreateData = new int[8][];
			npcCreateData[0] = new int[]{0, 6,2};
			npcCreateData[1] = new int[]{14, 6,2};
			npcCreateData[2] = new int[]{4, 6,3};
			npcCreateData[3] = new int[]{15, 6,3};
			npcCreateData[4] = new int[]{2, 6,3};
			npcCreateData[5] = new int[]{16, 6,2};
			npcCreateData[6] = new int[]{5, 6,4};
			npcCreateData[7] = new int[]{17, 6,4};
			break;
		case 8:
			npcCreateData = new int[8][];
			npcCreateData[0] = new int[]{0, 6,2};
			npcCreateData[1] = new int[]{18, 6,2};
			npcCreateData[2] = new int[]{2, 6,2};
			npcCreateData[3] = new int[]{14, 6,2};
			npcCreateData[4] = new int[]{4, 6,2};
			npcCreateData[5] = new int[]{15, 6,2};
			npcCreateData[6] = new int[]{6, 6,3};
			npcCreateData[7] = new int[]{19, 6,3};
			break;
		
		case 9:
			npcCreateData = new int[8][];
			npcCreateData[0] = new int[]{0, 6,3};
			npcCreateData[1] = new int[]{18, 6,3};
			npcCreateData[2] = new int[]{2, 6,3};
			npcCreateData[3] = new int[]{14, 6,3};
			npcCreateData[4] = new int[]{4, 6,4};
			npcCreateData[5] = new int[]{15, 6,4};
			npcCreateData[6] = new int[]{6, 6,5};
			npcCreateData[7] = new int[]{19, 6,5};
			break;
		case 10:
			npcCreateData = new int[][]{{1, 6,5},{18, 6,5},{2, 6,6},{14, 6,6},{4, 6,7},{15, 6,7},{6, 6,8},{19, 6,8},{10, 8,10},{10, 8,10},{18, 6,5}};
			break;
		case 11:
			npcCreateData = new int[][]{{2, 8,5},{1, 8,5},{2, 8,5},{14, 8,6},{4, 8,6},{15, 8,6},{6, 8,6},{16, 8,8},{8, 8,8},{17, 8,8}};
			break;
		case 12:
			npcCreateData = new int[][]{{3, 8,6},{21, 8,6},{2, 8,6},{3, 8,6},{20, 8,7},{5, 8,7},{6, 8,7},{19, 8,7},{8, 8,9},{18, 8,9}};
			break;
		case 13:
			npcCreateData = new int[][]{{17, 8,7},{1, 8,7},{16, 8,7},{3, 8,8},{15, 8,8},{5, 8,8},{14, 8,9},{7, 8,9},{13, 8,9},{12, 8,10}};
			break;
		case 14:
			npcCreateData = new int[10][];
			npcCreateData[0] = new int[]{14, 8,8};
			npcCreateData[1] = new int[]{15, 8,8};
			npcCreateData[2] = new int[]{16, 8,8};
			npcCreateData[3] = new int[]{0, 8,8};
			npcCreateData[4] = new int[]{1, 8,9};
			npcCreateData[5] = new int[]{17, 8,9};
			npcCreateData[6] = new int[]{18, 8,9};
			npcCreateData[7] = new int[]{5, 8,9};
			npcCreateData[8] = new int[]{6, 8,10};
			npcCreateData[9] = new int[]{20, 8,10};
			break;
		case 15:
			npcCreateData = new int[][]{{21, 8,10},{20, 8,10},{19, 8,8},{18, 8,8},{17, 8,8},{16, 8,9},{15, 8,9},{14, 8,9},{21, 8,10},{19, 8,10},{16, 8,10}};
			break;
		
		// 怪物id 数量 等级
		case 16:
			npcCreateData = new int[12][];
			npcCreateData[0] = new int[]{0, 10,10};
			npcCreateData[1] = new int[]{1, 10,11};
			npcCreateData[2] = new int[]{2, 10,12};
			npcCreateData[3] = new int[]{3, 10,13};
			npcCreateData[4] = new int[]{4, 10,14};
			npcCreateData[5] = new int[]{5, 10,15};
			npcCreateData[6] = new int[]{6, 10,14};
			npcCreateData[7] = new int[]{7, 10,13};
			npcCreateData[8] = new int[]{8, 10,12};
			npcCreateData[9] = new int[]{9, 10,11};
			
			npcCreateData[10] = new int[]{14, 10,10};
			
			npcCreateData[11] = new int[]{15, 10,15};
			
			break;
		case 17:
			npcCreateData = new int[][]{{8, 10,10},{1, 10,10},{2, 10,11},{3, 10,11},{4, 10,12},{5, 10,12},
					{6, 10,13},{7, 10,13},{8, 10,14},{17, 10,14},{8, 10,15},{17, 10,15}};
			break;
		case 18:
			npcCreateData = new int[][]{{9, 10,11},{1, 10,11},{2, 10,12},{3, 10,12},{4, 10,13},{5, 10,13},
						{6, 10,14},{7, 10,14},{8, 10,15},{17, 10,15},{8, 10,16},{17, 10,16}};
			break;
		case 19:
			npcCreateData = new int[][]{{10, 10,10},{1, 10,10},{2, 10,11},{3, 10,11},{4, 10,12},{5, 10,12},
					{6, 10,11},{7, 10,11},{8, 10,12},{17, 10,13},{8, 10,13},{17, 10,15}};
			break;
		case 20:
			npcCreateData = new int[][]{{11, 10,15},{1, 10,15},{2, 10,16},{3, 10,16},{4, 10,17},{5, 10,17},
					{6, 10,18},{7, 10,18},{8, 10,19},{17, 10,19},{8, 10,20},{17, 10,20}};
			break;
		case 21:
			npcCreateData = new int[][]{{12, 12,10},{1, 12,10},{2, 12,11},{3, 12,11},{4, 12,12},{5, 12,12},
					{6, 12,13},{7, 12,13},{8, 12,14},{17, 12,14},{5, 12,1},{6, 12,15},{7, 12,16},{8, 12,16},{17, 12,20}};
			break;
		case 22:
			npcCreateData = new int[][]{{13, 12,11},{1, 12,11},{2, 12,12},{3, 12,12},{4, 12,13},{5, 12,13},
					{6, 12,14},{7, 12,14},{8, 12,15},{17, 12,15},{5, 12,16},{6, 12,16},{7, 12,17},{8, 12,17},{17, 12,18}};
			break;
		case 23:
			npcCreateData = new int[][]{{12, 12,12},{1, 12,12},{2, 12,12},{3, 12,13},{4, 12,13},{5, 12,13},
					{6, 12,14},{7, 12,14},{8, 12,14},{17, 12,15},{5, 12,15},{6, 12,15},{7, 12,16},{8, 12,18},{17, 12,18}};
			break;
		case 24:
			npcCreateData = new int[][]{{11, 12,15},{1, 12,16},{2, 12,17},{3, 12,18},{4, 12,19},{5, 12,20},
					{6, 12,21},{7, 12,22},{8, 12,23},{17, 12,24},{5, 12,25},{6, 12,26},{7, 12,27},{8, 12,28},{17, 12,29}};
			break;
		case 25:
			npcCreateData = new int[][]{{10, 12,16},{1, 12,16},{2, 12,17},{3, 12,17},{4, 12,17},{5, 12,18},
					{6, 12,18},{7, 12,19},{8, 12,19},{17, 12,20},{5, 12,20},{6, 12,20},{7, 12,21},{8, 12,23},{17, 12,25}};
			break;
		case 26:
			npcCreateData = new int[][]{{9, 10,15},{1, 10,15},{2, 10,16},{3, 10,16},{4, 10,17},{5, 10,17},
					{6, 10,18},{7, 10,18},{8, 10,19},{17, 10,19},{2, 10,20},{3, 10,20},{4, 10,20},{5, 10,20},{6, 10,21},{7, 10,21},{8, 10,21},{17, 10,21}};
			break;
		case 27:
			npcCreateData = new int[][]{{8, 10,15},{1, 10,17},{2, 10,15},{3, 10,17},{4, 10,16},{5, 10,18},
					{6, 10,16},{7, 10,18},{8, 10,17},{17, 10,17},{2, 10,19},{3, 10,19},{4, 10,20},{5, 10,20},{6, 10,21},{7, 10,22},{8, 10,22},{17, 10,23}};
			break;
		case 28:
			npcCreateData = new int[][]{{7, 10,18},{1, 10,18},{2, 10,19},{3, 10,19},{4, 10,20},{5, 10,20},
					{6, 10,21},{7, 10,21},{8, 10,22},{17, 10,22},{2, 10,23},{3, 10,23},{4, 10,24},{5, 10,24},{6, 10,24},{7, 10,25},{8, 10,25},{17, 10,30}};
			break;
		case 29:
			npcCreateData = new int[][]{{6, 10,15},{1, 10,16},{2, 10,17},{3, 10,18},{4, 10,19},{5, 10,20},
					{6, 10,21},{7, 10,22},{8, 10,23},{17, 10,24},{2, 10,25},{3, 10,26},{4, 10,27},{5, 10,28},{6, 10,29},{7, 10,30},{8, 10,30},{17, 10,30}};
			break;
		case 30:
			npcCreateData = new int[][]{{5, 10,20},{1, 10,25},{2, 10,30},{3, 10,25},{4, 10,20},{5, 10,25},
					{6, 10,25},{7, 10,25},{8, 10,25},{17, 10,30},{2, 10,30},{3, 10,30},{4, 10,25},{5, 10,25},{6, 10,25},{7, 10,30},{8, 10,30},{17, 10,30}};
			break;
		
		case 31:
			npcCreateData = new int[20][];
			
			npcCreateData[0] = new int[]{4, 11,30};
			npcCreateData[1] = new int[]{1, 11,30};
			npcCreateData[2] = new int[]{2, 11,30};
			npcCreateData[3] = new int[]{3, 11,30};
			npcCreateData[4] = new int[]{4, 11,30};
			npcCreateData[5] = new int[]{5, 11,30};
			npcCreateData[6] = new int[]{6, 11,30};
			npcCreateData[7] = new int[]{7, 11,30};
			npcCreateData[8] = new int[]{8, 11,30};
			npcCreateData[9] = new int[]{17, 11,30};
			
			npcCreateData[10] = new int[]{0, 11,30};
			npcCreateData[11] = new int[]{1, 11,30};
			npcCreateData[12] = new int[]{2, 11,30};
			npcCreateData[13] = new int[]{3, 11,30};
			npcCreateData[14] = new int[]{4, 11,30};
			npcCreateData[15] = new int[]{5, 11,30};
			npcCreateData[16] = new int[]{6, 11,30};
			npcCreateData[17] = new int[]{7, 11,30};
			npcCreateData[18] = new int[]{8, 11,30};
			npcCreateData[19] = new int[]{17, 11,30};
			break;
			
		case 32:
			npcCreateData = new int[20][];
			
			npcCreateData[0] = new int[]{3, 12,25};
			npcCreateData[1] = new int[]{1, 12,25};
			npcCreateData[2] = new int[]{2, 12,30};
			npcCreateData[3] = new int[]{3, 12,30};
			npcCreateData[4] = new int[]{4, 12,31};
			npcCreateData[5] = new int[]{5, 12,31};
			npcCreateData[6] = new int[]{6, 12,32};
			npcCreateData[7] = new int[]{7, 12,32};
			npcCreateData[8] = new int[]{8, 12,32};
			npcCreateData[9] = new int[]{17, 12,33};
			
			npcCreateData[10] = new int[]{0, 12,33};
			npcCreateData[11] = new int[]{1, 12,33};
			npcCreateData[12] = new int[]{2, 12,33};
			npcCreateData[13] = new int[]{3, 12,34};
			npcCreateData[14] = new int[]{4, 12,34};
			npcCreateData[15] = new int[]{5, 12,34};
			npcCreateData[16] = new int[]{6, 12,34};
			npcCreateData[17] = new int[]{7, 12,35};
			npcCreateData[18] = new int[]{8, 12,35};
			npcCreateData[19] = new int[]{17, 12,35};
			break;
			
		case 33:	
			npcCreateData = new int[20][];
			
			npcCreateData[0] = new int[]{2, 13,25};
			npcCreateData[1] = new int[]{1, 13,25};
			npcCreateData[2] = new int[]{2, 13,26};
			npcCreateData[3] = new int[]{3, 13,26};
			npcCreateData[4] = new int[]{4, 13,27};
			npcCreateData[5] = new int[]{5, 13,27};
			npcCreateData[6] = new int[]{6, 13,28};
			npcCreateData[7] = new int[]{7, 13,28};
			npcCreateData[8] = new int[]{8, 13,29};
			npcCreateData[9] = new int[]{17, 13,29};
			
			npcCreateData[10] = new int[]{0, 13,29};
			npcCreateData[11] = new int[]{1, 13,30};
			npcCreateData[12] = new int[]{2, 13,30};
			npcCreateData[13] = new int[]{3, 13,30};
			npcCreateData[14] = new int[]{4, 13,31};
			npcCreateData[15] = new int[]{5, 13,31};
			npcCreateData[16] = new int[]{6, 13,32};
			npcCreateData[17] = new int[]{7, 13,32};
			npcCreateData[18] = new int[]{8, 13,33};
			npcCreateData[19] = new int[]{17, 13,33};
			break;
			
		case 34:
			
			npcCreateData = new int[20][];
			
			npcCreateData[0] = new int[]{1, 14,33};
			npcCreateData[1] = new int[]{1, 14,33};
			npcCreateData[2] = new int[]{2, 14,33};
			npcCreateData[3] = new int[]{3, 14,33};
			npcCreateData[4] = new int[]{4, 14,33};
			npcCreateData[5] = new int[]{5, 14,33};
			npcCreateData[6] = new int[]{6, 14,33};
			npcCreateData[7] = new int[]{7, 14,33};
			npcCreateData[8] = new int[]{8, 14,33};
			npcCreateData[9] = new int[]{17, 14,33};
			
			npcCreateData[10] = new int[]{0, 14,33};
			npcCreateData[11] = new int[]{1, 14,33};
			npcCreateData[12] = new int[]{2, 14,33};
			npcCreateData[13] = new int[]{3, 14,33};
			npcCreateData[14] = new int[]{4, 14,33};
			npcCreateData[15] = new int[]{5, 14,33};
			npcCreateData[16] = new int[]{6, 14,33};
			npcCreateData[17] = new int[]{7, 14,33};
			npcCreateData[18] = new int[]{8, 14,33};
			npcCreateData[19] = new int[]{17, 14,33};
			
			break;
		case 35:
			
			npcCreateData = new int[20][];
			
			npcCreateData[0] = new int[]{0, 15,35};
			npcCreateData[1] = new int[]{1, 15,35};
			npcCreateData[2] = new int[]{2, 15,35};
			npcCreateData[3] = new int[]{3, 15,35};
			npcCreateData[4] = new int[]{4, 15,35};
			npcCreateData[5] = new int[]{5, 15,35};
			npcCreateData[6] = new int[]{6, 15,35};
			npcCreateData[7] = new int[]{7, 15,35};
			npcCreateData[8] = new int[]{8, 15,35};
			npcCreateData[9] = new int[]{17, 15,35};
			
			npcCreateData[10] = new int[]{0, 15,35};
			npcCreateData[11] = new int[]{1, 15,35};
			npcCreateData[12] = new int[]{2, 15,35};
			npcCreateData[13] = new int[]{3, 15,35};
			npcCreateData[14] = new int[]{4, 15,35};
			npcCreateData[15] = new int[]{5, 15,35};
			npcCreateData[16] = new int[]{6, 15,35};
			npcCreateData[17] = new int[]{7, 15,35};
			npcCreateData[18] = new int[]{8, 15,35};
			npcCreateData[19] = new int[]{17, 15,35};
			break;
		case 36:
			npcCreateData = new int[25][];
			
			npcCreateData[0] = new int[]{1, 11,30};
			npcCreateData[1] = new int[]{1, 11,30};
			npcCreateData[2] = new int[]{2, 11,30};
			npcCreateData[3] = new int[]{3, 11,30};
			npcCreateData[4] = new int[]{4, 11,30};
			npcCreateData[5] = new int[]{5, 11,30};
			npcCreateData[6] = new int[]{6, 11,30};
			npcCreateData[7] = new int[]{7, 11,30};
			npcCreateData[8] = new int[]{8, 11,30};
			npcCreateData[9] = new int[]{17, 11,30};
			
			npcCreateData[10] = new int[]{0, 11,30};
			npcCreateData[11] = new int[]{1, 11,30};
			npcCreateData[12] = new int[]{2, 11,30};
			npcCreateData[13] = new int[]{3, 11,30};
			npcCreateData[14] = new int[]{4, 11,30};
			npcCreateData[15] = new int[]{5, 11,30};
			npcCreateData[16] = new int[]{6, 11,30};
			npcCreateData[17] = new int[]{7, 11,30};
			npcCreateData[18] = new int[]{8, 11,30};
			npcCreateData[19] = new int[]{17, 11,30};
			
			npcCreateData[20] = new int[]{5, 11,30};
			npcCreateData[21] = new int[]{6, 11,30};
			npcCreateData[22] = new int[]{7, 11,30};
			npcCreateData[23] = new int[]{8, 11,30};
			npcCreateData[24] = new int[]{17, 11,30};
			
			break;
			
		case 37:
			npcCreateData = new int[25][];
			
			npcCreateData[0] = new int[]{2, 12,25};
			npcCreateData[1] = new int[]{1, 12,25};
			npcCreateData[2] = new int[]{2, 12,25};
			npcCreateData[3] = new int[]{3, 12,33};
			npcCreateData[4] = new int[]{4, 12,33};
			npcCreateData[5] = new int[]{5, 12,33};
			npcCreateData[6] = new int[]{6, 12,33};
			npcCreateData[7] = new int[]{7, 12,33};
			npcCreateData[8] = new int[]{8, 12,33};
			npcCreateData[9] = new int[]{17, 12,33};
			
			npcCreateData[10] = new int[]{0, 12,33};
			npcCreateData[11] = new int[]{1, 12,33};
			npcCreateData[12] = new int[]{2, 12,33};
			npcCreateData[13] = new int[]{3, 12,33};
			npcCreateData[14] = new int[]{4, 12,33};
			npcCreateData[15] = new int[]{5, 12,33};
			npcCreateData[16] = new int[]{6, 12,33};
			npcCreateData[17] = new int[]{7, 12,33};
			npcCreateData[18] = new int[]{8, 12,33};
			npcCreateData[19] = new int[]{17, 12,33};
			
			npcCreateData[20] = new int[]{5, 12,33};
			npcCreateData[21] = new int[]{6, 12,33};
			npcCreateData[22] = new int[]{7, 12,33};
			npcCreateData[23] = new int[]{8, 12,33};
			npcCreateData[24] = new int[]{17, 12,33};
			
			break;
			
		case 38:
			npcCreateData = new int[25][];
			
			npcCreateData[0] = new int[]{3, 13,35};
			npcCreateData[1] = new int[]{1, 13,35};
			npcCreateData[2] = new int[]{2, 13,35};
			npcCreateData[3] = new int[]{3, 13,35};
			npcCreateData[4] = new int[]{4, 13,35};
			npcCreateData[5] = new int[]{5, 13,35};
			npcCreateData[6] = new int[]{6, 13,35};
			npcCreateData[7] = new int[]{7, 13,35};
			npcCreateData[8] = new int[]{8, 13,35};
			npcCreateData[9] = new int[]{17, 13,35};
			
			npcCreateData[10] = new int[]{0, 13,35};
			npcCreateData[11] = new int[]{1, 13,35};
			npcCreateData[12] = new int[]{2, 13,35};
			npcCreateData[13] = new int[]{3, 13,35};
			npcCreateData[14] = new int[]{4, 13,35};
			npcCreateData[15] = new int[]{5, 13,35};
			npcCreateData[16] = new int[]{6, 13,35};
			npcCreateData[17] = new int[]{7, 13,35};
			npcCreateData[18] = new int[]{8, 13,35};
			npcCreateData[19] = new int[]{17, 13,35};
			
			npcCreateData[20] = new int[]{5, 13,35};
			npcCreateData[21] = new int[]{6, 13,35};
			npcCreateData[22] = new int[]{7, 13,35};
			npcCreateData[23] = new int[]{8, 13,35};
			npcCreateData[24] = new int[]{17, 13,35};
			
			break;
			
		case 39:
			npcCreateData = new int[25][];
			
			npcCreateData[0] = new int[]{4, 14,26};
			npcCreateData[1] = new int[]{1, 14,28};
			npcCreateData[2] = new int[]{2, 14,30};
			npcCreateData[3] = new int[]{3, 14,30};
			npcCreateData[4] = new int[]{4, 14,26};
			npcCreateData[5] = new int[]{5, 14,28};
			npcCreateData[6] = new int[]{6, 14,30};
			npcCreateData[7] = new int[]{7, 14,30};
			npcCreateData[8] = new int[]{8, 14,32};
			npcCreateData[9] = new int[]{17, 14,32};
			
			npcCreateData[10] = new int[]{0, 14,34};
			npcCreateData[11] = new int[]{1, 14,34};
			npcCreateData[12] = new int[]{2, 14,36};
			npcCreateData[13] = new int[]{3, 14,36};
			npcCreateData[14] = new int[]{4, 14,38};
			npcCreateData[15] = new int[]{5, 14,38};
			npcCreateData[16] = new int[]{6, 14,40};
			npcCreateData[17] = new int[]{7, 14,40};
			npcCreateData[18] = new int[]{8, 14,42};
			npcCreateData[19] = new int[]{17, 14,42};
			
			npcCreateData[20] = new int[]{5, 14,25};
			npcCreateData[21] = new int[]{6, 14,45};
			npcCreateData[22] = new int[]{7, 14,47};
			npcCreateData[23] = new int[]{8, 14,47};
			npcCreateData[24] = new int[]{17, 14,50};
			break;
			
		case 40:
			npcCreateData = new int[25][];
			
			npcCreateData[0] = new int[]{5, 15,30};
			npcCreateData[1] = new int[]{1, 15,30};
			npcCreateData[2] = new int[]{2, 15,31};
			npcCreateData[3] = new int[]{14, 15,30};
			npcCreateData[4] = new int[]{15, 15,31};
			npcCreateData[5] = new int[]{5, 15,32};
			npcCreateData[6] = new int[]{6, 15,33};
			npcCreateData[7] = new int[]{7, 15,34};
			npcCreateData[8] = new int[]{8, 15,35};
			npcCreateData[9] = new int[]{15, 15,43};
			
			npcCreateData[10] = new int[]{10, 15,43};
			npcCreateData[11] = new int[]{11, 15,44};
			npcCreateData[12] = new int[]{12, 15,44};
			npcCreateData[13] = new int[]{13, 15,45};
			npcCreateData[14] = new int[]{14, 15,45};
			npcCreateData[15] = new int[]{15, 15,46};
			npcCreateData[16] = new int[]{16, 15,46};
			npcCreateData[17] = new int[]{7, 15,47};
			npcCreateData[18] = new int[]{8, 15,47};
			npcCreateData[19] = new int[]{19, 15,48};
			
			npcCreateData[20] = new int[]{20, 15,48};
			npcCreateData[21] = new int[]{21, 15,49};
			npcCreateData[22] = new int[]{3, 15,49};
			npcCreateData[23] = new int[]{4, 15,50};
			npcCreateData[24] = new int[]{21, 15,50};
			
			break;	
			
		case 99:
			// Hell mode's table holds only two waves, both of level 1 before the +5 that
			// updateTimeStop adds.
			npcCreateData = new int[2][];
			
			npcCreateData[0] = new int[]{0, 3,1};
			npcCreateData[1] = new int[]{1, 3,1};
			
			break;
		default:
			// Any level with no case above (outside 1-40 and 99) gets this 25-wave table.
			npcCreateData = new int[][]{{0, 15,10},{1, 15,10},{2, 15,11},{14, 15,10},{15, 15,11},{5, 15,12},{6, 15,13},
					{7, 15,14},{8, 15,15},{15, 15,23},{10, 15,23},{11, 15,24},{12, 15,24},{13, 15,25},{14, 15,25},{15, 15,26},
					{16, 15,26},{7, 15,27},{8, 15,27},{19, 15,28},{20, 15,28},{21, 15,29},{3, 15,29},{4, 15,30},{21, 15,30}};
		 break;
		}
	}
	public void freeClass(){
		
	}
	public void freeData(){
		
	}
	public void freeImage(){
		// Releases every bitmap field that initImage sets, including the boss-related ones that it
		// loads only on some levels.
		TOOL.freeImgArr(imMcNpc);
		TOOL.freeImg(imIce);
		TOOL.freeImg(imFire);
		TOOL.freeImg(imDian);
		
		TOOL.freeImg(imMcHeardBack);
		TOOL.freeImgArr(imText);
		TOOL.freeImg(imIconSave);
		
	}
}
