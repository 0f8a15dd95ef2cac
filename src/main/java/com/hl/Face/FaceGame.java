/*
 * Main play screen that builds the map, UI, NPC, bullet, reward, effect and obstacle objects plus
 * pause, win and lose sub-faces, then forwards drawing, updates and input to them. gameState picks
 * the route: 0 goes to the main UI and world managers, 1 to the pause face, and 2 to the lose face
 * when GameData.gameResult is 0, or to the win face otherwise. Setup is staged: stage 1 creates
 * objects, stage 2 initializes data, and stages 4 to 15 each load one group of images.
 */
package com.hl.Face;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.GameEffects.GameEffectManager;
import com.hl.GameMain.GameMainUi;
import com.hl.GameMain.GameMapBack;
import com.hl.GameMain.GameMapData;
import com.hl.GameNpc.GameNpcManager;
import com.hl.GameObstacles.GameObstaclesManager;
import com.hl.GamePBullet.GamePBulletManager;
import com.hl.GameReward.GameRewardManager;
import com.hl.Util.MediaUtil;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

public class FaceGame extends FaceBase {
	public GameMainUi mainUI;
	public GameMapBack map;
	public GameNpcManager npcM;
	public GameMapData mapData;
	public GamePBulletManager pBulletM;
	public GameRewardManager rewardM;
	public GameEffectManager effectM;
	public GameObstaclesManager obsManager;
	
	public FacePause pause;
	public FaceWin win;
	public FaceLose lose;
	public int gameState = 0;
	public boolean stopUpdate;
	
	/**
	 * When Intype is not 0, existing objects and data are kept and only images are reloaded.
	 * InitDatas needs the objects InitClass makes, so the two always run together.
	 */
	public void LoadFace(byte time) {
		if(Intype == 0){
			InitClass(time);
			InitDatas(time);
		}
		InitImage(time);
	}
	
	/**
	 * Intype is stored before switching faces because LoadFace reads it to choose between a full
	 * rebuild and an image-only reload.
	 */
	public void ComeFace(MC Mc, int _Intype) {
		Intype = _Intype;
		Mc.Face.GotoFace(new int[]{1,1,1,15},FaceManager.Face_Game);
	}

	private void init(){
		this.gameState = 0;
		this.stopUpdate = false;
	}
	
	// ###############################################################################//
	// -- 游戏初始化函数
	// 初始化类对象
	public void InitClass(byte time) {
		switch (time) {
		case 1:
			// Resets gameState to 0 and clears stopUpdate so a new game does not start paused or
			// frozen from the previous run.
			init();
			MediaUtil.getDis().pauseAll();
			map = new GameMapBack();
			mainUI = new GameMainUi();
			npcM = new GameNpcManager();
			pBulletM = new GamePBulletManager();
			effectM = new GameEffectManager();
			rewardM = new GameRewardManager();
			mapData = new GameMapData();
			obsManager = new GameObstaclesManager();
			
			pause = new FacePause();
			win = new FaceWin();
			lose = new FaceLose();
			break;
		}
	}

	// 初始化普通变量
	public void InitDatas(byte time) {
		switch (time) {
		case 2:
			// Global game data is reset before the individual managers initialize their own data.
			GameData.intiData();
			map.initData();
			mainUI.InitDatas(time);
			rewardM.initData();
			npcM.initData();
			pBulletM.initData();
			effectM.initData();
			obsManager.initData();
			break;
		}
	}

	// -- 初始化图片资源
	public void InitImage(byte time) {
		switch (time) {
		case 4:
			mainUI.InitImage(time);
			break;
		case 5:
			map.initImage();
			break;
		case 6:
			obsManager.initImage();
			break;
		case 7:
			rewardM.initImage();
			break;
		case 10:
			npcM.initImage();
			break;
		case 11:
			pBulletM.initImage();
			break;
		case 12:
			effectM.initImage();
			break;
		case 15:
			// Result-screen images are loaded only when gameResult is not -1.
			if(GameData.gameResult != -1){
				Data.instance.Face.Game.win.InitImage((byte)2);
				Data.instance.Face.Game.lose.InitImage((byte)2);
			}
			break;
		}
	}

	// ################################## 游戏释放函数
	// ###################################//
	public void FreeImage() {
		map.freeImage();
		mainUI.FreeImage();
		npcM.freeImage();
		pBulletM.freeImage();
		effectM.freeImage();
		rewardM.freeImage();
		obsManager.freeImage();
		// ExitFace on the result faces also hides them and runs their own free methods.
		lose.ExitFace(Data.instance);
		win.ExitFace(Data.instance);
	}

	public void FreeDatas() {

	}

	public void FreeClass() {

	}

	// ################################## 游戏渲染更新函数 ##############################//
	public void render(Canvas g, Paint paint, MC Mc) {
		// Drawn back to front in this order, with any pause or result overlay drawn last on top.
		map.render(g, paint);
		obsManager.render(g,paint);
		npcM.render(g, paint);
		pBulletM.renderUp(g, paint);
		rewardM.render(g, paint);
		effectM.render(g, paint);
		mainUI.render(g, paint, Data.instance);
		switch(gameState){
		case 1:
			pause.render(g, paint, Mc);
			break;
		case 2:
			if(GameData.gameResult == 0){
				lose.render(g, paint, Mc);
			}else{
				win.render(g, paint, Mc);
			}
			break;
		}
	}

	public void upData(MC Mc) {
		switch(gameState){
		case 0:
			// 无提示框、窗口或建造框显示时才更新游戏
			if(!Mc.twosTips.show && !Mc.twosWindow.show && !Mc.twosBuild.show){
				mainUI.upData(Data.instance);
				// mainUI keeps updating while timeStop or stopUpdate is set; only the world
				// managers stop, and they run in the order map, obstacles, NPCs, bullets, rewards,
				// effects.
				if (!mainUI.timeStop && !stopUpdate) {
				// 游戏数据变化
					map.update();
					obsManager.update(this);
					npcM.update(this);
					pBulletM.update(this);
					rewardM.update(this);
					effectM.update();
				}
			}
			break;
		case 1:
			// While paused or showing a result, only that face updates, so the world stays frozen.
			pause.upData(Mc);
			break;
		case 2:
			if(GameData.gameResult == 0){
				lose.upData(Mc);
			}else{
				win.upData(Mc);
			}
			break;
		}
	}

	// #################################################################//

	public int getGameState() {
		return gameState;
	}

	public void setGameState(int _state) {
		// Assigns only on change and has no side effects, so setting the current state again
		// changes nothing.
		if(this.gameState != _state){
			this.gameState = _state;
		}
	}
	
	public void keyPressed(int key, MC Mc) {
		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>game"+gameState);
		switch(gameState){
		case 0:
			mainUI.keyPressed(key, Mc);
			break;
		case 1:
			pause.keyPressed(key, Mc);
			break;
		case 2:
			TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>result"+GameData.gameResult);
			if(GameData.gameResult == 0){
				lose.keyPressed(key, Mc);
			}else{
				win.keyPressed(key, Mc);
			}
			break;
		}
	}
	
	public void keyRelease(int key, MC Mc){
		// Key releases and touch moves reach only the main UI in state 0; in states 1 and 2 they
		// are dropped.
		switch(gameState){
		case 0:
			mainUI.keyRelease(key, Mc);
			break;
		case 1:
			break;
		case 2:
			break;
		}
	}
	
	public void onTouchDown(float tx, float ty) {
		switch(gameState){
		case 0:
			mainUI.onTouchDown(tx, ty);
			break;
		case 1:
			pause.onTouchDown(tx, ty);
			break;
		case 2:
			if(GameData.gameResult == 0){
				lose.onTouchDown(tx, ty);
			}else{
				win.onTouchDown(tx, ty);
			}
			break;
		}
	}

	public void onTouchUp(float tx, float ty) {
		switch(gameState){
		case 0:
			mainUI.onTouchUp(tx, ty);
			break;
		case 1:
			pause.onTouchUp(tx, ty);
			break;
		case 2:
			if(GameData.gameResult == 0){
				lose.onTouchUp(tx, ty);
			}else{
				win.onTouchUp(tx, ty);
			}
			break;
		}
	}
	
	public void onTouchMove(float tx, float ty) {
		switch(gameState){
		case 0:
			mainUI.onTouchMove(tx, ty);
			break;
		case 1:
			break;
		case 2:
			break;
		}
	}
	
	
	public void enterFun(int _option) {
	}
	
	public void exitFun() {
		// State 0 hands control back to the main UI's own state, state 1 closes the pause, and
		// state 2 opens the dialog face with intype 0.
		switch(gameState){
		case 0:
			mainUI.setGameState(0);
			break;
		case 1:
			setGameState(0);
			break;
		case 2:
			Data.instance.Face.Dialog.ComeFace(Data.instance, 0);
			break;
		}
	}
}
