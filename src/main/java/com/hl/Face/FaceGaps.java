/*
 * Runs the transition between two faces. FaceGoto loads this face and makes it current, and each
 * upData tick then advances runTime through the steps in order: save data (or load it when the
 * target is the logo), exit the old face, garbage collection, staged loading of the new face, and
 * the final switch. InitTimes turns the step lengths into the thresholds sTime, fTime, pTime and
 * lTime that the upData* methods compare runTime against, and EXEID holds the current step.
 * Meanwhile render shows either two sliding cloud images or, from the dialog or level choice into
 * the game, a black screen with a spinning ring and a tip.
 */
package com.hl.Face;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.Tooltip.WARN;
import com.hl.Util.MathUtils;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

//界面间隔
public class FaceGaps {
	private byte FaceExitID;//退出的界面
	private byte FaceIntoID;//加载的界面
	
	private Bitmap imMcCicle0;//背景
	private Bitmap imMcCicle1;//进度条
	
	private Bitmap imMcCloud;//动画
	
	/**
	 * Rotation of the spinner ring in degrees; it steps by 30 and wraps to 0 at 360, so it has 12
	 * positions.
	 */
	private int angle;
	/**
	 * Top-left of the first cloud; it starts at (-720, 720) and moves 50 right and 50 up per tick
	 * until clamped at (0, 0).
	 */
	private int x1;
	private int y1;
	/**
	 * Position of the second, rotated cloud; it starts at (2000, 0) and moves 50 left and 50 down
	 * per tick until clamped at (1280, 720).
	 */
	private int x2;
	private int y2;
	
	private String[] Talk;
	private int TalkID;
	
	/**
	 * Sum of the four step lengths given to InitTimes, without the extra ticks that the thresholds
	 * add.
	 */
	public  int totalTime;//整个间隔的时间
	
	private int waitTime;		//弹框界面的时间
	private int sTime;//保存数据的时间
	private int fTime;//释放的时间
	private int pTime;//清理垃圾的时间
	private int lTime;//加载画面的时间
	
	/**
	 * Current step: 0 waits, 1 saves, 2 frees, 3 collects garbage, 4 loads and 5 switches; each
	 * step sets the next one when runTime reaches its threshold.
	 */
	private int EXEID;
	private int runTime;
	
	public void InitClass() {
		
	}///初始化工具类
	
	public void InitDatas(byte eFace, byte iFace) {
		FaceExitID = eFace;
		FaceIntoID = iFace;
		runTime = 0;
		WARN.Warn_Info = "";
		EXEID = 0;
		
		angle = 0;
		x1 = -720;
		y1 = 720;
		x2 = 2000;
		y2 = 0;
		
		// Only a move from the dialog or level choice into the game gets a 60-tick hold before the
		// switch, the same case in which render and upData use the spinner screen.
		if((FaceExitID != FaceManager.Face_DIALOG && FaceExitID != FaceManager.Face_ChooseLv ) || FaceIntoID != FaceManager.Face_Game){
			waitTime = 0;	
		}else{
			waitTime = 60;
		}
	}///初始化变量参数
	
	public void InitImage() {
		imMcCicle0 = TOOL.readBitmapFromAssetFile("uiMenu/imMcCicle0.png");
		imMcCicle1 = TOOL.readBitmapFromAssetFile("uiMenu/imMcCicle1.png");
		imMcCloud = TOOL.readBitmapFromAssetFile("uiWaitGame/imMcCloud.png");
	}///初始化图片资源
	
	public void InitTalks() {
		Talk = new String[] {"适度游戏益脑，过渡游戏伤身",
				"使用技能可以对怪物造成大量伤害",
				"合理摆放炮塔可以事半功倍",
				"合理搭配炮塔会有意外收获",
				
				"飞刃：可以有效的攻击会飞的怪兽",
				"炎魔：可以对怪兽产生灼烧效果",
				"寒霜：可以有效的减速怪兽的移动速度",
				"黄金通道：可以有效的延长怪兽的移动路线",
				
				
				//炮塔
				
				"裂刃：可以对水平方向的怪兽造成大量伤害",
				"铁丝网：合理搭配攻击炮塔可以事半功倍",
				"陨落：可以对炮塔下方怪兽造成大量伤害",
				"雷光：可以对周围怪兽造成电击效果",
				"核发射器：大范围、远距离伤害炮塔",
				
				
				//召唤行动
				"技能-天火：女王召唤火球从天而降，可对怪兽造成大范围伤害",
				"技能-冰冻：女王召唤寒冰从天而降，可冰冻怪兽一段时间，使之不能移动",
				"技能-激光：女王召唤激光器攻击怪兽，可对怪兽造成大量伤害",
				};
		
		// One tip is chosen for the whole transition; render shows it only on the spinner screen.
		TalkID = MathUtils.ranNumInt(0, Talk.length-1);
	}
	
	/**
	 * Each threshold is the previous one plus that step's length plus one tick for the step
	 * change, so time {1,1,1,2} gives sTime 3, fTime 5, pTime 7, lTime 10 and totalTime 5.
	 */
	public void InitTimes(int[] time) {
		sTime = time[0] + 2;
		fTime = time[1] + sTime + 1;
		pTime = time[2] + fTime + 1;
		lTime = time[3] + pTime + 1;
		totalTime = time[0] + time[1] + time[2] + time[3];
	}
	
	public void FreeClass() {
		
	}///释放工具类资源
	
	public void FreeDatas() {
		
	}///释放变量参数
	
	public void FreeImage() {
		TOOL.freeImg(imMcCicle0);
		TOOL.freeImg(imMcCicle1);
		TOOL.freeImg(imMcCloud);
	}///释放图片资源
	
	public void keyPressed(int pkey, MC Mc) {
	}
	
	public void render(Canvas g, Paint paint, MC Mc) {
		// A negative exit id draws nothing.
		if (FaceExitID < 0) {
			return;
		}
		
		if((FaceExitID != FaceManager.Face_DIALOG && FaceExitID != FaceManager.Face_ChooseLv ) || FaceIntoID != FaceManager.Face_Game){
			// No clouds are drawn when leaving the logo or entering level choice.
			if (FaceExitID != FaceManager.Face_Logo && FaceIntoID != FaceManager.Face_ChooseLv) {
				TOOL.drawBitmap(g, imMcCloud, x1, y1, paint);
				
				TOOL.drawBitmapAngle(g, imMcCloud, x2, y2, 180, 0.0F, 0.0F, paint);
			}
		}else {
			TOOL.drawRect(g, 0, 0, 1280, 720, 0xff000000, 255, 1, paint);
			
			TOOL.drawBitmap(g, imMcCicle0, 640, 250, imMcCicle0.getWidth(), imMcCicle0.getHeight(), paint);
			TOOL.drawBitmapAngle(g, imMcCicle1, 640, 248, angle, imMcCicle1.getWidth()/2, imMcCicle1.getHeight()/2, paint);
			
			TOOL.drawText(g, "发现敌情！正在进入一级战备状态...", 640, 410, 20, Paint.Align.CENTER, 0xffff0000, 255, paint);
			
			TOOL.drawText(g, "温馨提示>>" + Talk[TalkID], 640, 650, 25, Paint.Align.CENTER, 0xffffffff, 255, paint);
		}
	}

	public void upData(MC Mc) {
		if ((FaceExitID == FaceManager.Face_DIALOG || FaceExitID == FaceManager.Face_ChooseLv ) && FaceIntoID == FaceManager.Face_Game) {
			angle += 30;
			if (angle >= 360) {
				angle = 0;
			}
		}else{
			// The first cloud clamps on the tick after x1 passes 0: from -720, 15 steps reach 30,
			// and the next tick sets (0, 0).
			if (x1 >= 0) {
				x1 = 0;
				y1 = 0;
			}else{
				x1 += 50;
				y1 -= 50;
			}
			
			// Likewise y2 reaches 750 after 15 steps and is then clamped to 720, with x2 set to
			// 1280.
			if (y2 >= 720) {
				y2 = 720;
				x2 = 1280;
			}else{
				x2 -= 50;
				y2 += 50;
			}
		}
		
		// The time step runs first, so each step sees this tick's runTime, and a new EXEID set by
		// a step only runs on the next tick.
		upDataTime(Mc);
		
		switch (EXEID) {
		case 1:
			TOOL.OutPut("保存数据开始-------------------->" + runTime);
			upDataSave(Mc);
			TOOL.OutPut("保存数据结束<---->" + runTime);
			break;

		case 2:
			TOOL.OutPut("释放资源开始-------------------->" + runTime);
			upDataFree(Mc);
			TOOL.OutPut("释放资源结束<---->" + runTime);
			break;
			
		case 3:
			TOOL.OutPut("垃圾回收开始-------------------->" + runTime);
			upDataPure(Mc);
			TOOL.OutPut("垃圾回收结束<---->" + runTime);
			break;
			
		case 4:
			TOOL.OutPut("加载数据开始-------------------->" + runTime);
			upDataLoad(Mc);
			TOOL.OutPut("加载数据结束<---->" + runTime);
			break;
			
		case 5:
			TOOL.OutPut("跳转界面开始-------------------->" + runTime);
			upDataInto(Mc);
			TOOL.OutPut("跳转界面结束<---->" + runTime);
			break;

		default:
			break;
		}
	}
	
	public void upDataTime(MC Mc){
	
		runTime++;
		
		TOOL.OutPut("Gaps-->runTime-->" + runTime);
		// Only runTime 2 starts the sequence, so the first tick does nothing.
		switch(runTime){
		
		case 2:
			EXEID = 1;
			break;
		}
	}
	
	public void upDataSave(MC Mc) {
		// Data is saved or loaded only at runTime 2, and the later ticks up to sTime just wait;
		// with time[0] of 0, sTime is 2 and the step moves on at once without saving or loading.
		if(runTime < sTime) {
			switch(runTime){
			
			case 2:
				if(FaceIntoID == FaceManager.Face_Logo){
					Data.LoadData();
				}else {
					Data.SaveData();
				}
				break;
			}
		}
		
		if(runTime == sTime){
			EXEID = 2;
		}
	}
	
	public void upDataFree(MC Mc) {
		// The old face's ExitFace is called on every tick while runTime is below fTime, which is
		// time[1] times in all.
		if(runTime < fTime) {
			switch(FaceExitID) {
			case FaceManager.Face_Logo:
				Mc.Face.Logo.ExitFace(Mc);
				break;
				
			case FaceManager.Face_Menu:
				Mc.Face.Menu.ExitFace(Mc);
				break;
				
			case FaceManager.Face_Help:
				Mc.Face.Help.ExitFace(Mc);
				break;
				
			case FaceManager.Face_ChooseLv:
				Mc.Face.ChooseLv.ExitFace(Mc);
				break;
				
			case FaceManager.Face_Game:
				Mc.Face.Game.ExitFace(Mc);
				break;
				
			case FaceManager.Face_Shop:
				Mc.Face.Shop.ExitFace(Mc);
				break;
				
			case FaceManager.Face_Pays:
				Mc.Face.Pays.ExitFace(Mc);
				break;
				
			case FaceManager.Face_DIALOG:
				Mc.Face.Dialog.ExitFace(Mc);
				break;
				
			case FaceManager.Face_SetSound:
				Mc.Face.setSound.ExitFace(Mc);
				break;
			case FaceManager.Face_Select:
				Mc.Face.select.ExitFace(Mc);
				break;

			case FaceManager.Face_PetShop:
				Mc.Face.PetShop.ExitFace(Mc);
				break;
			case FaceManager.Face_Story:
				Mc.Face.Story.ExitFace(Mc);
				break;
			}
		}
		
		if(runTime == fTime){
			EXEID = 3;
		}
	}
	
	public void upDataPure(MC Mc) {
		if(runTime < pTime) {
			// Asks the VM for a collection once per tick, time[2] times in all.
			System.gc();
		}
		
		if(runTime == pTime){
			EXEID = 4;
		}
	}
	
	public void upDataLoad(MC Mc) {
		if(runTime < lTime) {
			// The stage passed to LoadFace counts from 1 to time[3]:
			// pTime 7 and lTime 10 give stages 1 and 2.
			byte stage = (byte)(runTime - pTime);
			switch(FaceIntoID) {
			case FaceManager.Face_Logo:
				Mc.Face.Logo.LoadFace(stage);
				break;
				
			case FaceManager.Face_Menu:
				Mc.Face.Menu.LoadFace(stage);
				break;
				
			case FaceManager.Face_Help:
				Mc.Face.Help.LoadFace(stage);
				break;
				
			case FaceManager.Face_ChooseLv:
				Mc.Face.ChooseLv.LoadFace(stage);
				break;
				
			case FaceManager.Face_Game:
				Mc.Face.Game.LoadFace(stage);
				break;
				
			case FaceManager.Face_Shop:
				Mc.Face.Shop.LoadFace(stage);
				break;
				
			case FaceManager.Face_Pays:
				Mc.Face.Pays.LoadFace(stage);
				break;
				
			case FaceManager.Face_DIALOG:
				Mc.Face.Dialog.LoadFace(stage);
				break;
				
			case FaceManager.Face_SetSound:
				Mc.Face.setSound.LoadFace(stage);
				break;
			case FaceManager.Face_Select:
				Mc.Face.select.LoadFace(stage);
				break;

			case FaceManager.Face_PetShop:
				Mc.Face.PetShop.LoadFace(stage);
				break;
			case FaceManager.Face_Story:
				Mc.Face.Story.LoadFace(stage);
				break;
			}
		}
		
		if(runTime == lTime){
			EXEID = 5;
		}
	}
	
	public void upDataInto(MC Mc) {
		
		// With waitTime 60 the spinner keeps turning for 60 more ticks; ExitFace frees this face's
		// images before the target becomes current.
		if (waitTime <= 0) {
			ExitFace();
			
			FaceManager.CanvasIndex = FaceIntoID;
		}else {
			waitTime--;
		}
	}
	
	
	/**
	 * Resets the state and loads the images and a tip; the thresholds are set separately by
	 * InitTimes.
	 */
	public void LoadFace(byte eFace, byte iFace) {
		InitClass();
		InitDatas(eFace, iFace);
		InitImage();
		InitTalks();
	}///加载该界面所有资源
	
	public void FaceGoto(byte eFace, byte iFace) {
		TOOL.OutPut("==============================GAPS-Start================================");
		
		LoadFace(eFace, iFace);
		
		// This face stays current until upDataInto sets CanvasIndex to the target.
		FaceManager.CanvasIndex = FaceManager.Face_Gaps;
	}///进入该界面
	
	public void ExitFace() {
		
		FreeImage();
		FreeDatas();
		FreeClass();
	}///退出该界面
}
