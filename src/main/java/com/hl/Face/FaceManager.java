/*
 * Holds one instance of each screen and sends the frame loop and input to whichever screen
 * CanvasIndex names. InitClass must run first: it creates every screen and then enters the logo
 * screen. GotoFace passes screen changes to Gaps with a time array, along with the current and
 * target ids. render, upData and the three touch handlers each switch on CanvasIndex, so an id
 * with no case gets no drawing, updating or input. The touch handlers have no Gaps case, so
 * touches during a transition are dropped.
 */
package com.hl.Face;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.ttwtf_sf.MC;

/**
 * 界面管理类
 */
public class FaceManager
{

	// 画布页面类型
	public static final byte	Face_Gaps		= 0x00;
	/**
	 * Screen ids are byte switch labels in every dispatch method below, so each must be distinct.
	 */
	public static final byte	Face_Logo		= 0x01;
	public static final byte	Face_Menu		= 0x02;
	public static final byte	Face_Help		= 0x03;
	public static final byte	Face_ChooseMode	= 0x04;
	public static final byte	Face_ChooseLv	= 0x05;

	
	/**
	 * Starts at -123, which matches no face id. Until CanvasIndex is set
	 * to a face id, nothing renders, updates or takes touches.
	 */
	public static byte			CanvasIndex		= -123;

	// 游戏进行
	public static final byte	Face_Game		= 0x06;
	// 过往战绩
	public static final byte	Face_Past		= 0x07;
	// 失败时
	public static final byte	Face_Fail		= 0x08;
	//商城
	public static final byte	Face_Shop		=0x09;
	//储值
	public static final byte	Face_Pays		=0x0A;
	//暂停界面	11
	public static final byte	Face_Pause		=0x0B;
	//功成排行界面		12
	public static final byte	Face_Honor		=0x0C;
	//对话框	13
	public static final byte	Face_DIALOG		=0x0D;
	//功能界面  14
	public static final byte	Face_Func		=0x0E;
	// 排行榜 15
	public static final byte	Face_Rank		=0x0F;
	//更多		16
	public static final byte	Face_More		=0x10;
	//积分兑换 17
	public static final byte	Face_ScoreExchange		=0x11;
	//扭蛋机	18
	public static final byte	Face_HitEgg		=0x12;
	//双按钮提示框	19
	public static final byte	Face_Twos		=0x13;
	//优惠套餐	20
	public static final byte	Face_ChooseG	=0x14;
	//道具双按钮提示框	21
	public static final byte	Face_ItemTwos	=0x15;
	//退出页面	22
	public static final byte	Face_Quit		=0x16;
	//道具购买	23
	public static final byte	Face_ItemBuy	=0x17;
	//设置声音	24
	public static final byte	Face_SetSound	=0x18;
	//多选界面	25
	public static final byte	Face_Select		=0x19;
	//宠物店	26
	public static final byte	Face_PetShop		=0x1A;
	//故事介绍	27
	public static final byte	Face_Story		=0x1B;
	
	/**
	 * Created only in InitClass; until then these are null, and dispatching to a matching
	 * CanvasIndex would throw a NullPointerException.
	 */
	public FaceSelect			select;
	public FaceGaps				Gaps;
	public FaceLogo				Logo;
	public FaceMenu				Menu;
	public FaceChooseLv			ChooseLv;
	public FaceSetSound			setSound;
	public FaceHelp				Help;
	public FaceDialogue			Dialog;
	public FaceGame				Game;
	public FaceShop				Shop;
	public FacePays				Pays;
	public FacePetShop			PetShop;
	public FaceStory			Story;

	public FaceManager()
	{

	}

	/**
	 * The time array is handed to Gaps before FaceGoto starts the change from the current
	 * CanvasIndex to iFace; FaceLose passes {1,1,1,2}.
	 */
	public void GotoFace(int[] time, byte iFace)
	{
		Gaps.InitTimes(time);
		Gaps.FaceGoto(CanvasIndex, iFace);
	}

	/**
	 * Every screen is built before Logo.ComeFace, so the first transition can reach any of them.
	 */
	public void InitClass(final MC Mc)
	{
		select = new FaceSelect();
		Gaps = new FaceGaps();
		Logo = new FaceLogo();
		Menu = new FaceMenu();
		ChooseLv = new FaceChooseLv();
		setSound = new FaceSetSound();
		Help = new FaceHelp();
		Dialog = new FaceDialogue();
		Shop = new FaceShop();
		Pays = new FacePays();
		Game = new FaceGame();
		PetShop = new FacePetShop();
		Story = new FaceStory();
		Logo.ComeFace(Mc, 0);
	}

	public void render(Canvas g, Paint paint, final MC Mc)
	{
		// Only ids with a case here are drawn; any other value of CanvasIndex leaves the frame
		// untouched apart from the Paint reset.
		switch (CanvasIndex)
		{
			case Face_Gaps:
				Gaps.render(g, paint, Mc);
				break;
			case Face_Logo:
				Logo.render(g, paint, Mc);
				break;
			case Face_Menu:
				Menu.render(g, paint, Mc);
				break;
			case Face_ChooseLv:
				ChooseLv.render(g, paint, Mc);
				break;
			case Face_Game:
				Game.render(g, paint, Mc);
				break;
			case Face_Help:
				Help.render(g, paint, Mc);
				break;
			case Face_SetSound:
				setSound.render(g, paint, Mc);
				break;
			case Face_Select:
				select.render(g, paint, Mc);
				break;
			case Face_Shop:
				Shop.render(g, paint, Mc);
				break;
			case Face_Pays:
				Pays.render(g, paint, Mc);
				break;
			case Face_DIALOG:
				Dialog.render(g, paint, Mc);
				break;
			case Face_PetShop:
				PetShop.render(g, paint, Mc);
				break;
			case Face_Story:
				Story.render(g, paint, Mc);
				break;
		}
		// Paint.reset clears the colour, alpha and other settings a screen left behind, so the
		// next frame starts from defaults.
		paint.reset();
	}

	public void upData(final MC Mc)
	{
		// Uses the same cases as render, so each screen that is drawn is also ticked.
		switch (CanvasIndex)
		{
			case Face_Gaps:
				Gaps.upData(Mc);
				break;
			case Face_Logo:
				Logo.upData(Mc);
				break;
			case Face_Menu:
				Menu.upData(Mc);
				break;
			case Face_ChooseLv:
				ChooseLv.upData(Mc);
				break;
			case Face_Game:
				Game.upData(Mc);
				break;
			case Face_Help:
				Help.upData(Mc);
				break;
			case Face_SetSound:
				setSound.upData(Mc);
				break;
			case Face_Select:
				select.upData(Mc);
				break;
			case Face_Shop:
				Shop.upData(Mc);
				break;
			case Face_Pays:
				Pays.upData(Mc);
				break;
			case Face_DIALOG:
				Dialog.upData(Mc);
				break;
			case Face_PetShop:
				PetShop.upData(Mc);
				break;
			case Face_Story:
				Story.upData(Mc);
				break;
	}
	}

	public void onTouchDown(final float x, final float y)
	{
		// Unlike render and upData, there is no Gaps case, so a touch during a transition reaches
		// no screen.
		switch (CanvasIndex)
		{
			case Face_Logo:
				Logo.onTouchDown(x, y);
				break;
			case Face_Menu:
				Menu.onTouchDown(x, y);
				break;
			case Face_ChooseLv:
				ChooseLv.onTouchDown(x, y);
				break;
			case Face_Game:
				Game.onTouchDown(x, y);
				break;
			case Face_Help:
				Help.onTouchDown(x, y);
				break;
			case Face_SetSound:
				setSound.onTouchDown(x, y);
				break;
			case Face_Select:
				select.onTouchDown(x, y);
				break;
			case Face_Shop:
				Shop.onTouchDown(x, y);
				break;
			case Face_Pays:
				Pays.onTouchDown(x, y);
				break;
			case Face_DIALOG:
				Dialog.onTouchDown(x, y);
				break;
			case Face_PetShop:
				PetShop.onTouchDown(x, y);
				break;
			case Face_Story:
				Story.onTouchDown(x, y);
				break;
		}

	}

	/**
	 * 移动事件
	 * 
	 * @param x
	 * @param y
	 */
	public void onTouchMove(final float x, final float y)
	{
		// Has the same screen list as onTouchDown, so a drag is routed to the screen that took the
		// press.
		switch (CanvasIndex)
		{
			case Face_Logo:
				Logo.onTouchMove(x, y);
				break;
			case Face_Menu:
				Menu.onTouchMove(x, y);
				break;
			case Face_ChooseLv:
				ChooseLv.onTouchMove(x, y);
				break;
			case Face_Game:
				Game.onTouchMove(x, y);
				break;
			case Face_Help:
				Help.onTouchMove(x, y);
				break;
			case Face_SetSound:
				setSound.onTouchMove(x, y);
				break;
			case Face_Select:
				select.onTouchMove(x, y);
				break;
			case Face_Shop:
				Shop.onTouchMove(x, y);
				break;
			case Face_Pays:
				Pays.onTouchMove(x, y);
				break;
			case Face_DIALOG:
				Dialog.onTouchMove(x, y);
				break;
			case Face_PetShop:
				PetShop.onTouchMove(x, y);
				break;
			case Face_Story:
				Story.onTouchMove(x, y);
				break;
		}
	}

	/**
	 * 触碰释放事件
	 * 
	 * @param x
	 * @param y
	 */
	public void onTouchUp(final float x, final float y)
	{
		// Has the same screen list as the other touch handlers; only CanvasIndex at release time
		// picks the receiver.
		switch (CanvasIndex)
		{
			case Face_Logo:
				Logo.onTouchUp(x, y);
				break;
			case Face_Menu:
				Menu.onTouchUp(x, y);
				break;
			case Face_ChooseLv:
				ChooseLv.onTouchUp(x, y);
				break;
			case Face_Game:
				Game.onTouchUp(x, y);
				break;
			case Face_Help:
				Help.onTouchUp(x, y);
				break;
			case Face_SetSound:
				setSound.onTouchUp(x, y);
				break;
			case Face_Select:
				select.onTouchUp(x, y);
				break;
			case Face_Shop:
				Shop.onTouchUp(x, y);
				break;
			case Face_Pays:
				Pays.onTouchUp(x, y);
				break;
			case Face_DIALOG:
				Dialog.onTouchUp(x, y);
				break;
			case Face_PetShop:
				PetShop.onTouchUp(x, y);
				break;
			case Face_Story:
				Story.onTouchUp(x, y);
				break;
		}
	}

	/**
	 * Empty, so key releases reach no screen.
	 */
	public void keyReleased(final int pPressed, final MC Mc)
	{

	}
}
