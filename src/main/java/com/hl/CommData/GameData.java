/*
 * Static game configuration and per-round state: text tables for buildings and skills, a
 * level-to-building unlock table, and a payment table indexed by the PAY_ID constants. startPay
 * pauses the game through Data.gameRun and passes the item name and price to SfPort. successPay
 * and cancelFun resume the game. successPay applies the reward to Data and the UI through
 * Data.instance, then saves. intiData resets the per-round counters and, in mode 2, picks a random
 * set of buildings.
 */
package com.hl.CommData;

import com.hl.Face.FaceManager;
import com.hl.Util.MathUtils;
import com.hl.Util.TOOL;

import java.util.Random;

public class GameData {

	public static final int TOKEN_TYPE0_ID = 0;
	public static final int TOKEN_TYPE1_ID = 1;
	public static final int TOKEN_TYPE2_ID = 2;
	public static final String TOKEN_TYPE0_NAME = "元";
	public static final String TOKEN_TYPE1_NAME = "紫晶";
	public static final String TOKEN_TYPE2_NAME = "金币";

	public static final int RMB_TO_TOKEN = 1; // 人民币与代币的兑换比例

	public static final String GAME_NAME = "天天玩塔防";
	/*--------模式定义---------*/
	public static final int maxStep=23; //  游戏新手当前指引最大值
	public static int curMode = 0; //当前模式 0:主模式1:无尽模式2:多塔试炼模式3:终极挑战模式
	public static int curLv = 1;	//当前关卡
	public static final int gameLvMax=40;
	public static int gameResult=-1;//0表示失败1表示成功
	public static int gameCurGetBoxNum=0;//一次游戏获取宝箱个数
	public static int gameCurKillNpcNum=0;//本局击杀怪物数
	public static int curBuildNum=0;//新手指引中当前建筑点击次数
	public static boolean hasGetAllCard=false;//判断是否获取
	/*----建筑数据----*/
	public static final String[][] achievementData={
		{"解锁神匠","解锁全部建筑"}
	};
	public static String[][] BuildData = {
			{ "0", "障碍墙","阻挡怪物前进","障碍","可阻挡怪兽前进，但必须和其他攻击炮塔搭配使用" },
			{ "1", "双向火炮", "双向发射炮弹攻击","单体攻击", "向两边发射炮弹进行攻击，只能攻击水平方向怪兽，攻击距离远" },
			{ "2", "落石器", "向下落石攻击","单体攻击", "向下释放石块进行攻击，仅能对炮塔下方怪兽造成伤害，攻击距离远"},
			{ "3", "突刺", "向上突刺攻击","单体攻击", "向上产生尖刺进行攻击，攻击距离较短", ""},
			{ "4", "四向突刺", "四向突刺攻击","群体攻击", "向四周产生尖刺进行攻击，攻击范围较大，但攻击距离较短", ""},
			{ "5", "裂刃", "双向飞刃攻击", "群体攻击","炮塔两边发射飞刃进行攻击，攻击距离远，炮塔伤害大", ""},
			{ "6", "飞刃","向上发射飞刃攻击","群体攻击", "向上发射飞刃进行攻击，可以有效的攻击会飞的怪兽"},
			{ "7", "铁丝网","可通过的铁丝网","通道", "可通过的铁丝网，一定要和其他炮塔搭配使用"},
			{ "8", "寒霜","减速附近的怪兽,","群体减速", "可以大幅降低周围怪兽的移动速度，和攻击炮塔搭配可以事半功倍"},
			{ "9", "陨落","向下抛火球进行攻击","群体攻击", "向下发射陨石攻击怪兽，可以对怪兽产生范围伤害"},
			{ "10", "黄金通道","下方为可行走通道", "通道","可以有效地延长怪兽的行走路线，搭配攻击炮塔效果更好"},
			{ "11", "雷光","四周产生雷光进行攻击","特殊攻击", "可以对周围的怪兽产生电击效果，电击效果持续一段时间后才会消失"},
			{ "12", "核发射器","发射核弹进行攻击","群体攻击", "水平发射核弹进行攻击，攻击距离远，伤害范围大"},
			{ "13", "炎魔","产生烈焰进行攻击","特殊灼烧", "可以对周围的怪兽造成灼烧效果，灼烧效果持续一段时间后才会消失"}
	};

	/**
	 * Indexed by level minus one. Nothing shown fills it, so every entry is 0.
	 */
	public static int[] lvToBuildLockData = new int[gameLvMax]; //0为默认
	/*----计费点编号----*/
	public static  final int PAY_ID_BUILD2 = 0;
	public static  final int PAY_ID_BUILD3 = 1;
	public static  final int PAY_ID_BUILD4 = 2;
	public static  final int PAY_ID_BUILD5 = 3;
	public static  final int PAY_ID_BUILD6 = 4;
	public static  final int PAY_ID_BUILD7 = 5;
	public static  final int PAY_ID_BUILD8 = 6;
	public static  final int PAY_ID_BUILD9 = 7;
	public static  final int PAY_ID_BUILD10 = 8;
	public static  final int PAY_ID_BUILD11 = 9;
	public static  final int PAY_ID_BUILD12 = 10;
	public static  final int PAY_ID_BUILD13 = 11;
	public static  final int PAY_ID_CARD = 12;
	public static  final int PAY_ID_RELIVE = 13;
	public static  final int PAY_ID_SINGIN = 14;
	public static  final int PAY_ID_GENERALBOX = 15;
	public static  final int PAY_ID_MYSTERIOSBOX = 16;
	public static  final int PAY_ID_LUCKDRAW = 17;
	public static  final int PAY_ID_PAY0 = 18;
	public static  final int PAY_ID_PAY1 = 19;
	public static  final int PAY_ID_PAY2 = 20;
	public static  final int PAY_ID_PAY3 = 21;
	public static  final int PAY_ID_PAY4 = 22;
	public static  final int PAY_ID_PAY5 = 23;
	public static  final int PAY_ID_SKILL1 =24;
	public static  final int PAY_ID_SKILL2 =25;
	public static  final int PAY_ID_SKILL3 =26;
	public static  final int PAY_ID_OPENMODEL1=27;
	public static  final int PAY_ID_OPENMODEL2=28;
	public static  final int PAY_ID_OPENMODEL3=29;

	public static String[][] skillData = { 
		{ "天火", "女王召唤天外陨石进行攻击，可对怪兽造成大量伤害" },
		{ "冰冻", "女王发动冰系魔法攻击怪兽，被攻击怪兽会被冰冻一段时间" },
		{ "激光", "女王召唤激光器攻击怪兽，可对怪兽造成大量伤害" }
	};

	/**
	 * Rows must stay in PAY_ID order, because getPayName and getPayRmb index by id. Column 1 is
	 * the price as a string. This table is declared after BuildData and skillData, and that order
	 * is required, because static initializers run in text order and the names are read here.
	 */
	private static String[][] payData = {
		{ "解锁" + getBuildName(2), "3" },
		{ "解锁" + getBuildName(3), "3" }, 
		{ "解锁" + getBuildName(4), "5" },
		{ "解锁" + getBuildName(5), "8" }, 
		{ "解锁" + getBuildName(6), "8" },
		{ "解锁" + getBuildName(7), "5" }, 
		{ "解锁" + getBuildName(8), "10" },
		{ "解锁" + getBuildName(9), "8" }, 
		{ "解锁" + getBuildName(10), "5" },
		{ "解锁" + getBuildName(11), "10" }, 
		{ "解锁" + getBuildName(12), "10" },
		{ "解锁" + getBuildName(13), "10" }, 
		{ "翻牌奖励", "10" },
		{ "复活", "5" }, 
		{ "VIP签到", "5" },
		{ "普通宝箱", "2" },
		{ "神秘宝箱", "10" },
		{ "幸运夺宝", "10"},
		{ "20000紫晶", "20" },
		{ "15000紫晶", "15" }, 
		{ "10000紫晶", "10" },
		{ "8000紫晶", "5" }, 
		{ "6000紫晶", "6" },
		{ "3000紫晶", "3" },
		{ "解锁" + skillData[0][0], "10" },
		{ "解锁" + skillData[1][0], "10" },
		{ "解锁" + skillData[2][0], "10" },
		{ "解锁无尽模式", "10" },
		{ "解锁多塔试炼", "10" },
		{ "解锁终极兽王", "10" }
	};

	public static String getBuildName(int id) {
		return BuildData[id][1];
	}

	public static String getBuildInfo(int id) {
		return BuildData[id][2];
	}
	public static String getBuildType(int id) {
		return BuildData[id][3];
	}
	public static String getBuildInfoMore(int id) {
		return BuildData[id][4];
	}
	/**
	 * lv is 1-based: level 1 reads index 0, and 0 or a value over 40 throws.
	 */
	public static int getCurLvLockBuildId(int lv) {
		return lvToBuildLockData[lv-1];
	}
	/**
	 * Returns the first 1-based level whose entry equals id, or 0 if none does. With the all-zero
	 * table, id 0 returns 1 and every other id returns 0.
	 */
	public static int getBuildOpenLockData(int id) {
		for(int i=0;i<lvToBuildLockData.length;i++){
			if(lvToBuildLockData[i]==id){
				return i+1;
			}
		}
		return 0;
	}

	
	public static void intiData(){
		gameResult= -1;
		hasGetAllCard=false;
		gameCurGetBoxNum = 0;
		curBuildNum=0;
		if(curMode==2){
			// Chooses one of three preset building sets. Any other value leaves
			// thirdModelBuildData unchanged.
			int thirdModeType=MathUtils.ranNumInt(0, 2);
			switch(thirdModeType){
			case 0:
				thirdModelBuildData =new int[] { 1, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0,0,1,0 };
				break;
			case 1:
				thirdModelBuildData =new int[] { 1, 0, 1, 0, 0, 0, 1, 1, 0, 1, 0,0,0,1 };
				break;
			case 2:
				thirdModelBuildData =new int[] { 1, 0, 0, 1, 1, 0, 0, 0, 1, 0, 1,1,0,0 };
				break;
			default: 
				break;
			}
		}
		gameCurKillNpcNum = 0;
	}
	public static final int thirdModelBuldMaxNum = 20;
	/**
	 * Null until intiData runs in mode 2.
	 */
	public static int[] thirdModelBuildData ;
	public static Random ran = new Random();
	public static String getPayName(int id) {
		return payData[id][0];
	}

	public static int getPayRmb(int id) {
		return TOOL.strToInt(payData[id][1]);
	}

	public static int getPayToken(int id) {
		// With RMB_TO_TOKEN at 1, the token count equals the price; for example PAY_ID_RELIVE
		// gives 5.
		return getPayRmb(id) * RMB_TO_TOKEN;
	}
	public static void successPay(int id, int ets) {
		System.out.println("消费成功"+id);
		// Resumes the game that startPay paused.
		Data.gameRun = true;
		switch (id) {
		case PAY_ID_BUILD2:
		case PAY_ID_BUILD3:
		case PAY_ID_BUILD4:
		case PAY_ID_BUILD5:
		case PAY_ID_BUILD6:
		case PAY_ID_BUILD7:
		case PAY_ID_BUILD8:
		case PAY_ID_BUILD9:
		case PAY_ID_BUILD10:
		case PAY_ID_BUILD11:
		case PAY_ID_BUILD12:
		case PAY_ID_BUILD13:
			// PAY_ID_BUILD2 to PAY_ID_BUILD13 are 0 to 11, so id+2 is the building index; for
			// example PAY_ID_BUILD5 (3) unlocks Data.BuildData[5].
			Data.BuildData[id + 2] = 1;
			Data.instance.twosEffect.ComeFace(3, id+2, 0);
			break;
		case PAY_ID_CARD:
			Data.setStone(15000);
			hasGetAllCard=true;
			String message = "恭喜您获得紫晶15000";
			Data.instance.twosTips.ComeFace("系统提示", message, 3, 15000, 0);
			break;
		case PAY_ID_RELIVE:
			// Revive: stops the timer, refills HP to the total, and sets game state 0.
			Data.instance.Face.Game.mainUI.setTimeStop();
			Data.instance.Face.Game.mainUI.setGameHp(Data.instance.Face.Game.mainUI.getTotalHp());
			Data.instance.Face.Game.setGameState(0);
			break;
			
		case PAY_ID_SINGIN: // VIP签到
			Data.instance.twosSign.getVipBox();
			break;
		case PAY_ID_GENERALBOX:		//普通宝箱
			Data.instance.twosBox.getBox0();
			break;
		case PAY_ID_MYSTERIOSBOX: 	//神秘宝箱
			Data.instance.twosBox.getBox1();		
			break;
		case PAY_ID_LUCKDRAW: 		//幸运夺宝
			Data.instance.twosLuck.setLuck();
			break;
		case PAY_ID_PAY0:
		case PAY_ID_PAY1:
		case PAY_ID_PAY2:
		case PAY_ID_PAY3:
		case PAY_ID_PAY4:
		case PAY_ID_PAY5:
			Data.instance.Face.Pays.getPay();
			break;
		case PAY_ID_SKILL1:
		case PAY_ID_SKILL2:
		case PAY_ID_SKILL3:
			// Ids 24 to 26 map to SkillData slots 0 to 2.
			Data.SkillData[id-PAY_ID_SKILL1]=1;
			break;
		case PAY_ID_OPENMODEL1:
		case PAY_ID_OPENMODEL2:
		case PAY_ID_OPENMODEL3:
			// Ids 27 to 29 map to modelData slots 0 to 2. Slot 3 already starts at 1.
			Data.modelData[id-PAY_ID_OPENMODEL1]=1;
			Data.instance.twosEffect.ComeFace(0, 0, 0);
			break;
		default:
			break;
		}
		// Saves after every id, including ones no case matched.
		Data.SaveData();
	}

	public static void startPay(int id, int ets) {
		Data.gameRun = false;
		// Price and name come from payData; gameRun stays false until successPay or cancelFun
		// runs.
		SfPort.getInstance().pay(id, ets, getPayName(id), getPayRmb(id));
	}

	public static void cancelFun(int id) {
		Data.gameRun = true;
		// Only on the game screen does a cancelled revive change state: modes 0 and 3 set state 2,
		// and modes 1 and 2 set state 1.
		if(FaceManager.CanvasIndex==FaceManager.Face_Game){
			switch (id) {
			case GameData.PAY_ID_RELIVE:
				switch (curMode) {
				case 0:
					Data.instance.Face.Game.mainUI.setGameState(2);
					break;
				case 1:
					Data.instance.Face.Game.mainUI.setGameState(1);
					break;
				case 2:
					Data.instance.Face.Game.mainUI.setGameState(1);
					break;
				case 3:
					Data.instance.Face.Game.mainUI.setGameState(2);
					break;
				}
			default:
				break;
			}
		}
		
		TOOL.OutPut("cancel end&&&&&&&&&&&&&&&&&&&&&&&&&index = "+FaceManager.CanvasIndex);
	}
}
