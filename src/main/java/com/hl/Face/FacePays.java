/*
 * Shows the pay screen: six purchase tiles in a two-column grid, a back button, the player's stone
 * count and two cloud images that slide off the screen diagonally. Bitmaps load over steps 2, 3
 * and 5 to 9, and only step 9 turns drawing on. enterFun opens a confirm window for the chosen pay
 * id, getPay grants the chosen tile's stones and tickets and shows a tip, and exitFun returns to
 * the face recorded in eFace. Bitmaps are freed only after a finished render, using the same
 * isRenderEnd handshake as the other faces.
 */
package com.hl.Face;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

public class FacePays extends FaceBase {

	@Override
	public void InitClass(byte ctime) {
		
	}

	@Override
	public void InitDatas(byte ctime) {
		switch (ctime) {
		case 1:
			Option = 0;
			//坐标
			btnPositionData = new int[][] {{437,227,379,126},{843,227,379,126},{437,355,379,126},
					{843,352,379,126},{437,482,379,126},{843,488,379,126},{1167,38,92,64}};
					
					// Rows 0–5 are the tiles at x 437 and 843, three rows down, and row 6 is the
					// back button in the top-right corner; Option indexes these rows.
					initSfArrData();
			//石头列表
			stoneArr = new int[]{20000,15000,10000,8000,6000,3000};
			// Per tile, -1 draws no extra icon and any other value indexes imIcon: tiles 0 and 1
			// use imIcon[0], tile 2 uses imIcon[1], tile 3 uses imIcon[2].
			typeArr = new int[]{0,0,1,2,-1,-1};
			//奖励列表
			rewardArr = new int[]{4,2000,3,666,0,0};
			// Entry 3 shows its own price (PAY_ID_PAY3, 5) plus 3: "原价8元".
			infoText = new String[]{"赠送扫荡券X"+rewardArr[0],"赠送紫晶"+rewardArr[1],"赠送扫荡券X"+rewardArr[2]+"(仅限3天)",
					"原价"+(GameData.getPayRmb(GameData.PAY_ID_PAY3)+3)+"元","全价","全价"};
					
					// One cloud starts at the top-left corner and one at the bottom-right corner
					// of the 1280x720 screen; upData moves them apart.
					x1 = 0;
					y1 = 0;
					x2 = 1280;
					y2 = 720;
					// Flags are reset so the face stays hidden until step 9 has loaded its last
					// images.
					isFreeEnd = false;
					isFreeStart  = false;
					isRenderEnd = false;
					isRenderStart = false;
					show = false;
					break;
		default:
			break;
		}
	}

	@Override
	public void InitImage(byte ctime) {
		switch (ctime) {
		case 2:
			imMcWaitBack = TOOL.readBitmapFromAssetFile("uiWaitGame/imMcWaitBack.jpg");
			imMcTwosBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwosBack.png");
			break;

		case 3:
			imMcTwosTitleBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwosTitleBack.png");
			imIconBack = TOOL.readBitmapFromAssetFile("uiPay/imIconBack.png");
			imIconStones = TOOL.readBitmapFromAssetFile("uiPay/imIconStones.png");
			break;
		case 5:
			imMcPayInfoBack = TOOL.readBitmapFromAssetFile("uiPay/imMcPayInfoBack.png");
			imTextPay = TOOL.readBitmapFromAssetFile("uiPay/imTextPay.png");
			break;

		case 6:
			imIcon = new Bitmap[3];
			imIcon[0] = TOOL.readBitmapFromAssetFile("uiTwosCard/imIcon0.png");
			imIcon[1] = TOOL.readBitmapFromAssetFile("uiTwosCard/imIcon1.png");
			imIcon[2] = TOOL.readBitmapFromAssetFile("uiTwosCard/imIcon2.png");
			break;
		case 7:
			imMcHand = TOOL.readBitmapFromAssetFile("uiMenu/imMcHand.png");
			imMcGoldBack = TOOL.readBitmapFromAssetFile("uiWaitGame/imMcGoldBack.png");
			imMcStone = TOOL.readBitmapFromAssetFile("uiWaitGame/imMcStone.png");
			break;
		case 8:
			imBtnAdd = TOOL.readBitmapFromAssetFile("uiWaitGame/imBtnAdd.png");
			imBtnBack = TOOL.readBitmapFromAssetFile("uiWaitGame/imBtnBack.png");
			break;
		case 9:	
			imMcNum = TOOL.readBitmapFromAssetFile("uiWaitGame/imMcNum.png");
			imMcCloud = TOOL.readBitmapFromAssetFile("uiWaitGame/imMcCloud.png");
			// Last load step, so render starts only when every bitmap used in it exists.
			isRenderStart = true;
			show = true;
			break;


		default:
			break;
		}
	}

	@Override
	public void FreeClass() {
		
	}

	@Override
	public void FreeDatas() {
		
	}

	@Override
	public void FreeImage() 
	{
		if(!isRenderEnd){
			show = false;
			isFreeStart = true;
		}else if(!isFreeEnd){
			isFreeStart = true;
			isFreeEnd = true;
			TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free Start");
			TOOL.freeImg(imMcWaitBack); 	
			TOOL.freeImg(imMcTwosBack); 	
			TOOL.freeImg(imMcTwosTitleBack); 	
			TOOL.freeImg(imIconBack); 	
			TOOL.freeImg(imIconStones); 	
			TOOL.freeImg(imMcPayInfoBack); 	
			TOOL.freeImg(imTextPay); 	
			TOOL.freeImgArr(imIcon);
			TOOL.freeImg(imMcHand); 	
			TOOL.freeImg(imMcGoldBack); 	
			TOOL.freeImg(imMcStone); 
			TOOL.freeImg(imBtnAdd);
			TOOL.freeImg(imBtnBack); 	
			TOOL.freeImg(imMcNum); 	
			TOOL.freeImg(imMcCloud); 	
			
			TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free End");

		}

	}

	@Override
	public void render(Canvas g, Paint p,MC Mc) 
	{
		if(!show ||!isRenderStart){	return;	}
		isRenderEnd = false;
		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render Start");
		TOOL.drawBitmap(g, imMcWaitBack, 0, 0,  p);
		TOOL.drawBitmap(g, imMcGoldBack, 80, 6,  p);
		TOOL.drawBitmap(g, imMcStone, 64, 8,  p);
		TOOL.paintNums(g, imMcNum, Data.getStone(), 357, 35, (byte)2, p);
		paintButton(g,imBtnBack,6,p);
		paintButton(g,imBtnAdd,0,p);
		paintButton(g,imBtnBack,4,p);
		TOOL.drawBitmap(g, imMcTwosBack, 209, 76, p);
		TOOL.drawBitmap(g, imMcTwosTitleBack, 411, 0, p);		
		TOOL.drawBitmap(g, imTextPay, 570, 80, p);
		//绘制每个充值选项
		for (int i = 0; i < 6; i++) {
			// Every part of a tile is placed relative to its row's first two entries, e.g. the
			// icon 130 px to the left and the stone count 58 px left and 15 px up.
			TOOL.drawBitmap(g, imMcPayInfoBack, btnPositionData[i][0], btnPositionData[i][1],
					imMcPayInfoBack.getWidth(), imMcPayInfoBack.getHeight(), p);
			//绘制头像背景以及头像
			TOOL.drawBitmap(g, imIconBack, btnPositionData[i][0]-130, btnPositionData[i][1],
					imIconBack.getWidth(), imIconBack.getHeight(), p);
			TOOL.drawBitmap(g, imIconStones, btnPositionData[i][0]-130, btnPositionData[i][1],
					imIconStones.getWidth(), imIconStones.getHeight(), p);
			TOOL.paintNums(g, imMcNum, stoneArr[i],  btnPositionData[i][0]-58, btnPositionData[i][1]-15, (byte)0, p);//绘制石头数量
			if(typeArr[i]!=-1){	//绘制扫荡统
				TOOL.drawBitmap(g, imIcon[typeArr[i]], btnPositionData[i][0]-150, btnPositionData[i][1]-20,
						imIcon[typeArr[i]].getWidth(), imIcon[typeArr[i]].getHeight(), p);
			}

			//绘制提示信息
			TOOL.drawText(g, infoText[i], btnPositionData[i][0]-65, btnPositionData[i][1]+40,
					20, Paint.Align.LEFT, 0xff0099ff, 255, p);
			//绘制价格信息
			TOOL.drawText(g, GameData.getPayToken(i + GameData.PAY_ID_PAY0)+"元", btnPositionData[i][0]+170, btnPositionData[i][1]-10,
					20, Paint.Align.RIGHT, 0xffbc8023, 255, p);
		}
		// On a tile the hand sits 150 px right of the tile's x, e.g. Option 1 gives 843+150=993
		// before offsetY; on the back button it sits at the button's x.
		TOOL.drawBitmap(g, imMcHand, btnPositionData[Option][0] + (Option==6?0:150) + Data.instance.offsetY, 
				btnPositionData[Option][1] + Data.instance.offsetY, p);		
		// The clouds are drawn only until x1 reaches -720; the second copy is rotated 180 degrees.
		if(x1 > -720){
			TOOL.drawBitmap(g, imMcCloud, x1, y1,p);
			TOOL.drawBitmapAngle(g, imMcCloud, x2, y2,180, 0, 0,p);
		}	
		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render End");
		isRenderEnd = true;
	}

	@Override
	public void upData(MC Mc) {
		// 释放开始后，等渲染结束再继续释放资源
		if(isFreeStart&&isRenderEnd){
			FreeImage();
		}
		// From x1=0, moving 48 px per tick reaches -720 after 15 ticks, and the cloud is then
		// pinned at (-720,720), which stops render drawing the clouds.
		if(x1<=-720){
			x1 = -720;
			y1 = 720;
		}else{
			x1-=48;
			y1+=48;
		}
		// y2 falls from 720 to 0 in 15 ticks, after which x2 jumps to 2000, beyond the 1280 px
		// screen.
		if(y2<=0){
			x2 = 2000;
			y2 = 0;
		}else{
			x2+=48;
			y2-=48;
		}
	}

	@Override
	public void ComeFace(MC Mc,int _intype) {
		Intype = _intype;
		// The face shown before this one; exitFun chooses the return face from it.
		eFace = FaceManager.CanvasIndex;	
		Mc.Face.GotoFace(new int[]{1,1,1,10}, FaceManager.Face_Pays);
	}

	/** 发放当前选项的紫晶和奖励，并弹出提示*/
	public void getPay(){
		// Every tile grants its stoneArr value; tiles 0 and 2 add 4 and 3 tickets, tile 1 adds
		// 2000 stones (15000+2000=17000), and tiles 3–5 grant stones only.
		int stone = stoneArr[Option];
		int sdNum = 0;
		switch (Option) {
		case 0:
		case 2:
			sdNum = rewardArr[Option];
			break;
		case 1:
			stone = stoneArr[Option] + rewardArr[Option];
			break;
		default:
			break;
		}
		Data.setStone(stone);
		Data.setSaoDqNum(sdNum);
		// With no tickets the stones-only tip is shown (type 3); otherwise the tip that names both
		// amounts is shown (type 4).
		if(sdNum <= 0){
			Data.instance.twosTips.ComeFace("系统提示", "恭喜您获得紫晶"+stone, 3, stone, 0);
		}else{
			Data.instance.twosTips.ComeFace("系统提示", "恭喜您获得紫晶"+stone+";扫荡券X"+sdNum, 4, stone, sdNum);
		}
	}

	@Override
	public void keyPressed(int pkey, MC Mc) 
	{
		switch (pkey) {
		case 10:
			enterFun(Option);
			break;
		case 14:	//下
			switch (Option) {
			case 0:
			case 1:
			case 2:
			case 3:
				// Down moves one grid row (0→2, 3→5); the bottom row 4 and 5 goes to the back
				// button, and the back button wraps to tile 0.
				Option += 2;
				break;
			case 4:
			case 5:
				Option = 6;
				break;
			case 6:
				Option = 0;
				break;
			}
			break;
		case 16:
			// Key 16 walks 0 to 6 in order and wraps from 6 to 0.
			Option++;
			if(Option>6){
				Option = 0;
			}
			break;
		case 13:
			// Up is the mirror of down: the top row goes to the back button, other tiles go up one
			// row, and the back button goes to tile 0.
			switch (Option) {
			case 0:
			case 1:
				Option = 6;
				break;
			case 2:
			case 3:
			case 4:
			case 5:
				Option -=2 ;
				break;
			case 6:
				Option = 0;
			}
			break;
		case 15:
			Option--;
			// Key 15 wraps from 0 to 6.
			if(Option<0){
				Option = 6;
			}
			break;
		}
	}

	@Override
	public void enterFun(int _option) {
		Option = _option;
		switch (Option) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			// The same pay id, Option+GameData.PAY_ID_PAY0, supplies the name, the price and the id
			// passed to the confirm window.
			String name = GameData.getPayName(Option+GameData.PAY_ID_PAY0);
			int price = GameData.getPayToken(Option+GameData.PAY_ID_PAY0);
			// The window receives the item name, a message with the price, the pay id and the
			// price.
			Data.instance.twosWindow.ComeFace(name, name+"将花费"+price+"元，选择确认进行操作。", Option+GameData.PAY_ID_PAY0, price,0,0);
			break;
		case 6:
			exitFun();
			break;
		}
	}

	@Override
	public void exitFun() {
		// From the game face, Intype 1 returns to Dialog and any other value re-enters Game with
		// 1; an unrecognised eFace falls back to the menu.
		switch (eFace) {
		case FaceManager.Face_ChooseLv:
			Data.instance.Face.ChooseLv.ComeFace(Data.instance, 0);
			break;

		case FaceManager.Face_Game:
			if(Intype==1){
				Data.instance.Face.Dialog.ComeFace(Data.instance, 0);
			}else{
				Data.instance.Face.Game.ComeFace(Data.instance, 1);
			}
			break;
		case FaceManager.Face_DIALOG:
			Data.instance.Face.Dialog.ComeFace(Data.instance, 0);
			break;
		default:
			Data.instance.Face.Menu.ComeFace(Data.instance, 0);
			break;
		}
	}


	//数字图片
	private Bitmap imMcNum;


	/** 充值界面以及一些支付后得信息*/

	private Bitmap imMcPayInfoBack,imIconBack,imIconStones,imTextPay;
	/** 充值界面以及一些支付后得信息*/
	private Bitmap[] imIcon;

	private Bitmap imBtnBack,imBtnAdd,imMcGoldBack,imMcHand;

	/** 等待界面相关*/
	private Bitmap imMcWaitBack,imMcStone,imMcCloud;

	/** 充值界面*/
	private Bitmap imMcTwosBack,imMcTwosTitleBack;

	//面板石头数字
	private int[] stoneArr;
	//类型属性
	private int[] typeArr;
	//提示文字
	private String[] infoText;
	//奖励列表
	private int[] rewardArr;

	/**
	 * Positions of the two cloud images, moved by upData and read by render.
	 */
	private int x1,y1,x2,y2;


}
