/*
 * Shows the defeat screen: a dimmed panel slides down from above, then a light spins, the three
 * stars settle in turn, and five prize cards flip over to show gold amounts. InitDatas(1) resets
 * every counter and rolls the card gold, and InitImage(2) loads the bitmaps and then lets render
 * draw. Each tick, upData advances the slide, spin, star and card-flip animations, and render
 * draws the current state. keyPressed moves Option between the buttons and enterFun acts on it.
 * FreeImage works with the isRenderEnd flag set by render and the isFreeStart check in upData, so
 * bitmaps are only released between frames.
 */
package com.hl.Face;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.Util.MathUtils;
import com.hl.Util.MediaUtil;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

/**
 * 失败面
 */
public class FaceLose extends FaceBase
{

	// 滑入动画的纵向偏移
	private int curY;
	// 星星的坐标
	private int[][] starPosition;
	//星星的缩放
	private float sf1,sf2,sf3;
	//当前显示的钱
	private int curGold;
	//钱的增值
	private int goldStep;
	//获得的钱
	private int rewardGold;
	//旋转的角度
	private int showAngle;
	
	private Bitmap imMcBackLight;	// 背景上的光
	private Bitmap imMcStarBlue;	// 蓝色的星星
	private Bitmap imMcTitleBack;	// 失败背景
	private Bitmap imMcInfoBack;	// 信息背景
	private Bitmap imMcCard;// 奖品卡牌
	private Bitmap imBtnBack;		//按钮背景
	private Bitmap imTextGetall;	//获得全部
	private Bitmap imMcStone;	//宝石
	private Bitmap imMcNum;		//数字
	private Bitmap imBtnPause;
	private Bitmap imMcHand;
	private Bitmap imMcAgain;		//再一次字体
	private Bitmap imIconGet;	//获得字体
	private Bitmap imTextCard;		//翻卡字体
	
	/**
	 * One row per card animation frame: columns 0 to 3 are passed to TOOL.paintImage after the
	 * position, and columns 4 and 5 are added to the card's x and y.
	 */
	private int[][] fmCard;		//卡片
	/**
	 * Maps each of the 15 flip steps to a frame row in fmCard, holding each of the 5 frames for 3
	 * ticks.
	 */
	private int[] fsCard;
	/**
	 * Per card, the current flip step, an index into fsCard from 0 to 14; at 14 the card shows its
	 * gold.
	 */
	private int[] fiCard;
	/**
	 * Per card, 1 once the card may advance its flip step in updateCardFrame.
	 */
	private int[] fiPlay;
	/**
	 * Gold shown on each card once its flip ends; all five together always sum to 15000.
	 */
	private int[] cardGold;
	/**
	 * Sum of cardGold, always 15000, passed to the pay prompt when the get-all button is chosen.
	 */
	private int totalFanGold;		//所有可翻的钱
	/**
	 * 初始化图片
	 */
	@Override
	public void InitImage(byte time)
	{
		// Only time 2 loads anything. show and isRenderStart are set after every bitmap is read,
		// so render never draws with an unloaded image.
		switch(time)
		{
		case 2:
			imMcBackLight = TOOL.readBitmapFromAssetFile("uiLast/imMcLightLose.png");
			imMcStarBlue = TOOL.readBitmapFromAssetFile("uiLast/imMcStarBlue.png");
			imMcTitleBack = TOOL.readBitmapFromAssetFile("uiLast/imMcLose.png");
			imMcInfoBack = TOOL.readBitmapFromAssetFile("uiLast/imMcInfoBack.png");
			imMcCard = TOOL.readBitmapFromAssetFile("uiLast/imMcCard.png");
			imBtnBack = TOOL.readBitmapFromAssetFile("uiLast/imBtnBack.png");
			imTextGetall = TOOL.readBitmapFromAssetFile("uiLast/imTextGetall.png");
			imMcStone = TOOL.readBitmapFromAssetFile("uiWaitGame/imMcStone.png");
			imBtnPause = TOOL.readBitmapFromAssetFile("uiGame/imBtnPause.png");
			imMcHand = TOOL.readBitmapFromAssetFile("uiMenu/imMcHand.png");
			imMcNum = TOOL.readBitmapFromAssetFile("uiGame/imMcNum.png");
			imMcAgain = TOOL.readBitmapFromAssetFile("uiLast/imMcAgain.png");
			imIconGet = TOOL.readBitmapFromAssetFile("uiLast/imIconGet.png");
			imTextCard = TOOL.readBitmapFromAssetFile("uiLast/imTextCard.png");
			SoundUtil.getDis().play(SoundUtil.SOUND_ID_LOSE, 0, 0, 1);
			isRenderStart = true;
			show = true;
			break;
		}
	}

	/**
	 * 释放图片
	 */
	@Override
	public void FreeImage()
	{

		// Bitmaps are not freed while a frame is being drawn. Mid-render this hides the face so
		// render returns early, and isFreeStart makes upData call again after isRenderEnd is
		// set.
		if (!isRenderEnd)
		{
			show = false;
			isFreeStart = true;
			return;
		}

		// isFreeEnd makes the freeing run once, so a repeated call cannot free the same bitmaps
		// twice.
		if (!isFreeEnd)
		{
			isFreeStart = true;
			isFreeEnd = true;
			TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free Start");
			TOOL.freeImg(imMcBackLight);
			TOOL.freeImg(imMcStarBlue);
			TOOL.freeImg(imMcTitleBack);
			TOOL.freeImg(imMcInfoBack);
			TOOL.freeImg(imMcCard);
			TOOL.freeImg(imBtnBack);
			TOOL.freeImg(imTextGetall);
			TOOL.freeImg(imMcStone);
			TOOL.freeImg(imMcHand);
			TOOL.freeImg(imBtnPause);
			TOOL.freeImg(imMcNum);
			TOOL.freeImg(imMcAgain);
			TOOL.freeImg(imIconGet);
			TOOL.freeImg(imTextCard);
			TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free End");
			return;
		}
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void InitDatas(byte time)
	{
		// Only time 1 resets data; any other value leaves the previous state untouched.
		switch(time)
		{
		case 1:
			// 暂停所有媒体播放
			MediaUtil.getDis().pauseAll();
			// 重置选项
			Option = 5;
			// Rows 0 to 4 are the five cards, rows 5 and 6 the two bottom buttons and row 7 the
			// pause button; render places the hand from the first two columns of row Option.
			btnPositionData = new int[][]{
					{373,472,111,149},{506,472,111,149},
					{640,472,111,149},{773,472,111,149},
					{907,472,111,149},{458,627,262,100},
					{821,627,262,100},{1214,65,84,88}
			};
			initSfArrData();
			rewardGold = 0;
			// The panel starts one screen height above and drops 50 per tick: after 15 ticks curY
			// is 30, and the next upData clamps it to 0.
			curY = -720;
			starPosition = new int[][]{{531,126},{640,95},{749,126}};
			// Each star scale starts at 5 and shrinks to 1 in turn in upData.
			sf3 = 5;
			sf2 = 5;
			sf1 = 5;
			curGold = 0;
			// Integer division; with rewardGold just set to 0, goldStep is 0, so the counter drawn
			// by render stays at 0.
			goldStep = rewardGold/20;
			
			//卡片信息
			fmCard = new int[][]{
					{0,0,112,149,-56,-75},{141,0,54,149,-27,-75},{279,0,2,149,-2,-75},
					{365,0,57,149,-29,-75},{449,0,111,149,-56,-75}
			};
			// Each frame index appears three times, so a full flip takes 14 ticks to go from step
			// 0 to step 14.
			fsCard = new int[]{0,0,0,1,1,1,2,2,2,3,3,3,4,4,4};
			fiCard = new int[5];
			fiPlay = new int[5];
			cardGold = new int[5];
			cardGold[0] = MathUtils.ranNumInt(2000,3000);
			cardGold[1] = MathUtils.ranNumInt(2000,3000);
			cardGold[2] = MathUtils.ranNumInt(2000,3000);
			cardGold[3] = MathUtils.ranNumInt(2000,3000);
			// The fifth card takes whatever remains of 15000; if the first four are each 2000, it
			// gets 7000.
			cardGold[4] = 15000-cardGold[0]-cardGold[1]-cardGold[2]-cardGold[3];
			showAngle = 0;
			totalFanGold = cardGold[0]+cardGold[1]+cardGold[2]+cardGold[3]+cardGold[4];
			// 变量数据
			isFreeEnd = false;
			isFreeStart = false;
			isRenderEnd = false;
			isRenderStart = false;
			show = false;
			break;
		}
	}

	/**
	 * 释放数据
	 */
	@Override
	public void FreeDatas()
	{

	}

	/**
	 * 初始化类
	 */
	@Override
	public void InitClass(byte time)
	{

	}

	/**
	 * 释放类
	 */
	@Override
	public void FreeClass()
	{

	}

	/**
	 * 绘图
	 */
	@Override
	public void render(Canvas g, Paint paint, MC Mc)
	{
		if (!show)
			return;
		if (!isRenderStart)
			return;
		// Cleared at the start and set again at the end of the frame, so FreeImage can tell
		// whether a draw is under way.
		isRenderEnd = false;
		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render Start");
		//背景
		TOOL.paintRect(g, 0, 0, 1280, 720, 0xFF000000, 200, paint);
		// The light rotates by showAngle about its own centre, and every panel element adds curY
		// so it slides in as one piece.
		TOOL.drawBitmapAngle(g, imMcBackLight, 640, curY+266-20, showAngle, imMcBackLight.getWidth()/2, imMcBackLight.getHeight()/2, paint);
		TOOL.drawBitmap(g, imMcTitleBack, 426, curY+155-20, paint);
		TOOL.drawBitmap(g, imMcInfoBack, 506, curY+321-20, paint);
		TOOL.drawBitmap(g, imMcStone, 487, curY+317-20, paint);
		TOOL.paintNums(g, imMcNum, curGold, 763, curY+347-20,(byte)2, paint);
		// 星星
		for (int i = 0; i < 3; i++)
		{
			TOOL.drawBitmap(g, imMcStarBlue, starPosition[i][0], starPosition[i][1]+curY-20, imMcStarBlue.getWidth(), imMcStarBlue.getHeight(),  paint);
		}
		// The buttons, pause icon and notice appear only after the slide ends, matching the curY
		// check in keyPressed and enterFun.
		if (curY>=0)
		{
			TOOL.drawBitmap(g, imBtnBack, 458, 627, imBtnBack.getWidth(), imBtnBack.getHeight(), paint);
			TOOL.drawBitmap(g, imTextGetall, 359, 597, paint);
			TOOL.drawBitmap(g, imBtnBack, 821, 627, imBtnBack.getWidth(), imBtnBack.getHeight(), paint);
			TOOL.drawBitmap(g, imMcAgain, 722, 597, paint);
			TOOL.drawBitmap(g, imBtnPause, 1214, 65, imBtnPause.getWidth(), imBtnPause.getHeight(), paint);
			TOOL.drawText(g, "温馨提示 ："+"失败后没有免费翻牌机会", 640, 710, 18, Paint.Align.CENTER, 0xFFFFFFFF,180, paint);
		}
		for (int i = 0; i < 5; i++)
		{
			// Card i sits 133 apart from x 373, moved by the frame's offset; for card 0 on frame 0
			// that is 373-56 = 317.
			TOOL.paintImage(g, imMcCard,i*133+ (fmCard[fsCard[fiCard[i]]][4]+373) ,472+fmCard[fsCard[fiCard[i]]][5]+curY-20,fmCard[fsCard[fiCard[i]]][0],
					fmCard[fsCard[fiCard[i]]][1],fmCard[fsCard[fiCard[i]]][2],fmCard[fsCard[fiCard[i]]][3], paint);
			// When a card reaches its last flip step, the gem and its gold amount are drawn over
			// it.
			if (fiCard[i] == fsCard.length-1)
			{
				TOOL.drawBitmap(g, imMcStone, i*133+373, 432, imMcStone.getWidth(), imMcStone.getHeight(), paint);
				TOOL.drawText(g, cardGold[i]+"", i*133+373, 505, 20, Paint.Align.CENTER, 0xFFFFFF00, 255,paint);
			}
			// Once every card has been bought, each card gets the 'got' marker.
			if (GameData.hasGetAllCard)
			{
				TOOL.drawBitmap(g, imIconGet, i*133+317, 378, paint);
			}
		}
		// The flip text appears once card 0 has finished flipping.
		if (fiCard[0] == fsCard.length-1)
		{
			TOOL.drawBitmap(g, imTextCard, 295, 528, paint);
		}
		if (curY>=0)
		{
			 TOOL.drawBitmap(g, imMcHand, btnPositionData[Option][0]+Data.instance.offsetY, btnPositionData[Option][1]+Data.instance.offsetY, paint);
		}
		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render End");
		isRenderEnd = true;
	}

	@Override
	public void upData(MC Mc)
	{
		// After the slide, curY is pinned at 0 and the idle animations run.
		if (curY>=0)
		{
			curY = 0;
			showAngle+=60;
			// Steps are 0, 60, and so on up to 360; only 420 exceeds 360 and wraps to 0.
			if (showAngle>360)
			{
				showAngle = 0;
			}
			sf1-=0.8f;
			// The stars settle one after another, each taking about five ticks of -0.8 to go from
			// 5 to 1, and the next star starts only after the one before it is clamped.
			if (sf1<=1)
			{
				sf1 = 1;
				sf2-=0.8f;
				if (sf2<=1)
				{
					sf2 = 1;
					sf3-=0.8f;
					if (sf3<=1)
					{
						sf3 = 1;
						// Once the third star has settled, all five cards are allowed to flip, and
						// the gold counter steps toward rewardGold.
						fiPlay = new int[]{1,1,1,1,1};
						curGold+=goldStep;
						if (curGold>rewardGold)
						{
							curGold = rewardGold;
						}
					}
				}
			}
			updateCardFrame();
		}else {
			curY+=50;
		}
		
		// Completes a FreeImage call that was put off because it arrived mid-frame.
		if (isFreeStart)
		{
			if (isRenderEnd)
			{
				FreeImage();
			}
		}
	}

	/**
	 * 进入界面
	 */
	@Override
	public void ComeFace(MC Mc, int _intype)
	{
		Intype = _intype;
		// Records the face that was active on entry before the transition changes CanvasIndex.
		eFace = FaceManager.CanvasIndex;
		// The time array goes to Gaps; this face's InitDatas acts on time 1 and InitImage on time
		// 2.
		Mc.Face.GotoFace(new int[] { 1, 1, 1, 2 }, FaceManager.Face_Past);
	}

	@Override
	public void keyPressed(int pkey, MC Mc)
	{
		if (curY>=0)
		{
			switch (pkey)
			{
				// Keys 13 and 14 swap between the bottom buttons (5, 6) and pause (7); keys 15 and
				// 16 swap 5 and 6, and move from 7 to 5; key 10 runs enterFun.
				case 13:
				case 14:
					switch (Option)
					{
					case 5:
					case 6:
						Option = 7;
						break;
					case 7:
						Option = 5;
						break;
					}
					break;
				case 15:
				case 16:
					switch (Option)
					{
					case 5:
						Option = 6;
						break;
					case 6:
						Option = 5;
						break;
					case 7:
						Option = 5;
						break;
					}
					break;
				case 10:
					enterFun(Option);
					break;
			}
		}
	}

	@Override
	public void enterFun(int option)
	{
		// Input is ignored while the panel is still sliding in.
		if ( curY>=0)
		{
			Option = option;
			switch (Option)
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
					// 点击卡片时把选项移回"获得全部"按钮
					Option = 5;
					break;
				case 5:
					// Opens the pay prompt for the card purchase with its price and the 15000
					// total; if the cards were already bought, a notice is shown instead.
					if (!GameData.hasGetAllCard)
					{
						Data.instance.twosWindow.ComeFace(GameData.getPayName(GameData.PAY_ID_CARD), GameData.getPayName(GameData.PAY_ID_CARD) + "将花费" + GameData.getPayToken(GameData.PAY_ID_CARD) + "元"
								+ "，选择确认进行操作。", GameData.PAY_ID_CARD, GameData.getPayToken(GameData.PAY_ID_CARD), 0, totalFanGold);
					} else
					{
						Data.instance.twosTips.ComeFace("系统提示", "您已经全部获得！", 0, 0, 0);
					}
					break;
				case 6:
					Data.instance.Face.Game.ComeFace(Data.instance, 0);
					break;
				case 7:
					Data.instance.Face.Dialog.ComeFace(Data.instance, 0);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void exitFun()
	{
		Data.instance.Face.Dialog.ComeFace(Data.instance, 0);
	}
	
	/**
	 * Advances each card that is allowed to flip by one step per tick and holds it on the last
	 * step, so repeated calls keep finished cards on their gold face.
	 */
	private void updateCardFrame()
	{
		for (int i = 0; i < fiCard.length; i++)
		{
			if (fiPlay[i] == 1)
			{
				fiCard[i]++;
				if (fiCard[i] > fsCard.length-1)
				{
					fiCard[i] = fsCard.length-1;
				}
			}
			
		}
	}
}
