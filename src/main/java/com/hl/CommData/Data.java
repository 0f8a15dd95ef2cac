/*
 * Holds the player's saved progress in static fields and turns it into one "|"-separated string,
 * and back, through TOOL and the shared Context. LoadData reads the fields in a fixed order and
 * then resets the daily counters when the stored day is not today. SaveData writes the fields in
 * the same order and stores the string. context must be set before either call. Stone and SaoDqNum
 * change only by a delta, through setters that clamp at zero.
 */
package com.hl.CommData;

import android.content.Context;

import com.hl.Util.MathUtils;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

public class Data {
	public static int canvasIndex;
	public static Context context;//用于处理保存数据
	public static MC instance; // 主游戏类实例
	
	public static boolean gameRun = true;//判断暂停

	public static int PlayerLoginGameTime = 0;//玩家登录游戏时长
	
	public static String loginTimePerDay="11112233";

	public static String SignInDate="11112233";
	public static int SignInTime=0;
	public static int SignInVipTime=0;
	
	private static int Stone = 1000;//玩家宝石
	public static int MaxLv = 1;//玩家最高等级
	public static int newGuidStep=30;
	public static int isSound=1;
	public static int openLuckyBoxTimes=0;//每日打开幸运宝箱次数(每天次数重置)
	
	private static int SaoDqNum=0;//扫荡券的个数
	public static int boxNum=0;//宝箱累计个数
	public static int model2Bo=0;//无尽模式波数
	public static int model3Bo=0;//多塔模式波数
	public static int TvExchangeNum=0;//电信版兑换红包数目 默认值为0
	public static int[] BuildData = { 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0,0,0,0 };
	public static int[] SkillData = {0,0,0};//表示技能是否购买
	/**
	 * One rating per level, sized by GameData.gameLvMax (40), so the save string carries 40
	 * entries here.
	 */
	public static int[] starLv = new int[GameData.gameLvMax];//扫荡等级评分
	public static int[] modelData={0,0,0,1};//关卡模式解锁数据  1表示解锁 0表示未解锁
	public static int CloudExTimes=0;//存储摇一摇兑换次数
	
	public static int  getStone() {
		return Stone;
	}
	/**
	 * Adds num as a delta rather than assigning it, and floors the result at 0; for example 100
	 * with -150 gives 0.
	 */
	public static void  setStone(int num){
		Stone+=num;
		if(Stone<=0)Stone=0;
	}
	public static int getSaoDqNum(){
		return SaoDqNum;
	}
	public static void setSaoDqNum(int num){
		SaoDqNum+=num;
		if(SaoDqNum<=0)SaoDqNum=0;
	}
	public static void LoadData() {
		int i;
		String str = TOOL.readString(context);
		TOOL.OutPut("Data.loadData is" + str);
		// An empty result means nothing was saved yet, so parsing is skipped and the defaults
		// stay.
		if (str.length() > 1) {
			try {
				String[] strs = TOOL.splitString(str, "|");
				i = 0;
				PlayerLoginGameTime = TOOL.strToInt(strs[i]); i++;
				loginTimePerDay =strs[i++];
				SignInDate = strs[i++];
				SignInTime = TOOL.strToInt(strs[i++]);
				SignInVipTime = TOOL.strToInt(strs[i++]);
				Stone = TOOL.strToInt(strs[i++]);
				MaxLv = TOOL.strToInt(strs[i++]);
				newGuidStep=TOOL.strToInt(strs[i++]);
				isSound=TOOL.strToInt(strs[i++]);
				openLuckyBoxTimes=TOOL.strToInt(strs[i++]);
				SaoDqNum=TOOL.strToInt(strs[i++]);
				boxNum=TOOL.strToInt(strs[i++]);
				model2Bo=TOOL.strToInt(strs[i++]);
				model3Bo=TOOL.strToInt(strs[i++]);
				// The arrays follow the 14 scalar fields: 14 build, 3 skill, 40 star and 4 mode
				// entries, which fill indices 0 to 74.
				for (int j = 0; j < BuildData.length; j++, i++) {
					BuildData[j] = TOOL.strToInt(strs[i]);
				}
				for (int j = 0; j < SkillData.length; j++, i++) {
					SkillData[j] = TOOL.strToInt(strs[i]);
				}
				for (int j = 0; j < starLv.length; j++, i++) {
					starLv[j] = TOOL.strToInt(strs[i]);
				}
				for (int j = 0; j < modelData.length; j++, i++) {
					modelData[j] = TOOL.strToInt(strs[i]);
				}
				// Indices 75 and 76 follow the arrays; the length guards let a string with fewer
				// fields load without them.
				if(strs.length>=76)TvExchangeNum=TOOL.strToInt(strs[75]);
				if(strs.length>=77)CloudExTimes=TOOL.strToInt(strs[76]);
			} catch (Exception e) {
				TOOL.OutPut("Data loadData happend error :"+e.getMessage());
			}		
		}
		//改变每天重置内容
		if(!TOOL.equalString(loginTimePerDay, MathUtils.getCurrentDate())){
			loginTimePerDay=MathUtils.getCurrentDate();
			SignInVipTime = 0;
			openLuckyBoxTimes=0;
		}
	}

	/**
	 * Each field must sit in the same position LoadData reads it from, or every later field
	 * shifts.
	 */
	public static String SaveData() {
		String str = "";
		str += PlayerLoginGameTime + "|";
		str += loginTimePerDay + "|";
		str += SignInDate + "|";
		str += SignInTime + "|";
		str += SignInVipTime + "|";
		str += Stone + "|";
		str += MaxLv + "|";
		str += newGuidStep + "|";
		str += isSound + "|";
		str += openLuckyBoxTimes + "|";
		str += SaoDqNum + "|";
		str+=boxNum+"|";
		str+=model2Bo+"|";
		str+=model3Bo+"|";
		str += TOOL.arrToStr(BuildData, "|");
		str += TOOL.arrToStr(SkillData, "|");
		str += TOOL.arrToStr(starLv, "|");
		str += TOOL.arrToStr(modelData, "|");
		str+=TvExchangeNum+"|";
		str+=CloudExTimes+"|";
		TOOL.OutPut("Data saveData is :" + str);	
		TOOL.SaveStr(str, context);
		return str;
	}
}
