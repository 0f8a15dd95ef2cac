/*
 * Modal overlay offering two boxes: the left one opens free while Data.boxNum lasts, and
 * otherwise, like the right one, leads to a payment window. LoadFace runs InitClass, InitDatas and
 * InitImage in that order. InitDatas resets the flags, the selection and the scale, and InitImage
 * loads the bitmaps and enables show and isRenderStart. render draws the overlay, upData grows the
 * background scale, keyPressed moves Option over the btnPositionData rows, and enterFun acts on
 * the selection. FreeImage and render share isRenderEnd and isFreeStart, so bitmaps are released
 * only between renders.
 */
package com.hl.Tooltip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.Face.FaceBase;
import com.hl.Face.FaceManager;
import com.hl.Util.MathUtils;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

public class FaceTwosBox extends FaceBase {

	//Image rsc
	public boolean show;
	private Bitmap imMcTwosBack,imBtnBack,imMcHand,imBtnClose,imMcTwosTitleBack,imTextBoxTitle,imTextOpen0,imTextOpen1,imMcCicle,imBox0,imBox1;
	
	/**
	 * Background scale, set to 0.7 by InitDatas and raised by upData; the rest of the panel is
	 * drawn only once it reaches 1.
	 */
	private float backSf;//back翻页动画

	//构造方法
	public FaceTwosBox()
	{
		
	}
	
	/*****************************************************
	*描述：初始化Class
	*@ InPut --> Time 控制周期
	*@ OutPut --> NULL
	*****************************************************/
	@Override
	public void InitClass(byte Time)
	{
		
	}
	
	/*****************************************************
	*描述：初始化DATAS
	*@ InPut --> Time 控制周期
	*@ OutPut --> NULL
	*****************************************************/
	@Override
	public void InitDatas(byte Time)
	{
		// Starts on the right open button; Option picks a row of btnPositionData: 0 is the left
		// open button, 1 the right open button, 2 close.
		Option = 1;

		// Rows for the two open buttons and the close button.
		btnPositionData = new int[][]{{500 , 512 , 200 , 80},{780 , 512 , 200 , 80},{940 , 156 , 65 , 67}};
		
		initSfArrData();
		backSf = 0.7f;
		// Resets the render/free handshake so a reopened face can free its bitmaps again.
		isFreeEnd = false;
		isFreeStart = false;
		isRenderEnd = false;
		isRenderStart = false;
		show = false;
	}
	
	/*****************************************************
	*描述：加载图片
	*@ InPut --> Time 控制周期
	*@ OutPut --> NULL
	*****************************************************/
	@Override
	public void InitImage(byte Time)
	{
		imMcTwosBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwoWinBack.png");
		imBtnBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imBtnTwosBack.png");
		imMcHand = TOOL.readBitmapFromAssetFile("uiMenu/imMcHand.png");
		imBtnClose = TOOL.readBitmapFromAssetFile("uiTwosCard/imBtnClose.png");
		imMcTwosTitleBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwosTitleBack.png");
		imTextBoxTitle = TOOL.readBitmapFromAssetFile("uiTwosCard/imTextBoxTitle.png");
		imTextOpen0 = TOOL.readBitmapFromAssetFile("uiTwosCard/imTextOpen0.png");
		imTextOpen1 = TOOL.readBitmapFromAssetFile("uiTwosCard/imTextOpen1.png");
		imMcCicle = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcCicle.png");
		imBox0 = TOOL.readBitmapFromAssetFile("uiTwosCard/imBox0.png");
		imBox1 = TOOL.readBitmapFromAssetFile("uiTwosCard/imBox1.png");
		isRenderStart = true;
		show = true;
	}

	/*****************************************************
	*描述：释放Class
	*@ InPut --> NULL
	*@ OutPut --> NULL
	*****************************************************/
	@Override
	public void FreeClass()
	{

	}


	/*****************************************************
	*描述：释放Datas
	*@ InPut --> NULL
	*@ OutPut --> NULL
	*****************************************************/
	@Override
	public void FreeDatas()
	{

	}

	/*****************************************************
	*描述：释放图片
	*@ InPut --> NULL
	*@ OutPut --> NULL
	*****************************************************/
	@Override
	public void FreeImage()
	{
		// A render is still in progress, so the bitmaps are left alone and hidden; upData retries.
		if(!isRenderEnd)//当前还没有渲染完成
		{
			show = false;
			isFreeStart = true;
			return;
		}
		// isFreeEnd lets the release run only once per load.
		if(!isFreeEnd)
		{
			isFreeStart = true;//释放开始
			isFreeEnd = true;
			TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free Start");
			TOOL.freeImg(imMcTwosBack);
			TOOL.freeImg(imBtnBack);
			TOOL.freeImg(imMcHand);
			TOOL.freeImg(imBtnClose);
			TOOL.freeImg(imMcTwosTitleBack);
			TOOL.freeImg(imTextBoxTitle);
			TOOL.freeImg(imTextOpen0);
			TOOL.freeImg(imTextOpen1);
			TOOL.freeImg(imMcCicle);
			TOOL.freeImg(imBox0);
			TOOL.freeImg(imBox1);
			TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free End");
		}
	}

	/*****************************************************
	*描述：渲染
	*@ InPut --> Canvas g 画布；Paint paint画笔；MC Mc
	*@ OutPut --> NULL
	*****************************************************/
	@Override
	public void render(Canvas g, Paint paint, MC Mc)
	{
		if(!show || !isRenderStart)//不在运行状态或者未开始渲染
		{
			return;
		}
		// Marks the render as running, so FreeImage defers until this is set true again at the
		// end.
		isRenderEnd = false;
		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render Start");
		// Dims the whole 1280 by 720 screen behind the panel.
		TOOL.drawRect(g, 0, 0, 1280, 720, 0xFF000000, 150, 1, paint);
		// The back panel is scaled around its own centre by backSf, giving the opening zoom.
		TOOL.paintSF(imMcTwosBack, g, 331+imMcTwosBack.getWidth()/2, 150+imMcTwosBack.getHeight()/2, imMcTwosBack.getWidth()/2, imMcTwosBack.getHeight()/2, backSf, paint);
		if(backSf >= 1)
		{
			TOOL.drawBitmap(g, imMcTwosTitleBack, 410, 56, paint);
			TOOL.drawBitmap(g, imTextBoxTitle, 547, 136, paint);
			TOOL.drawBitmap(g, imMcCicle, 363, 212, paint);
			TOOL.drawBitmap(g, imMcCicle, 660, 212, paint);
			TOOL.drawBitmap(g, imBox0, 390, 263, paint);
			TOOL.drawBitmap(g, imBox1, 680, 252, paint);
			TOOL.drawBitmap(g, imBtnBack, 400, 472, paint);
			TOOL.drawBitmap(g, imTextOpen0, 428, 499, paint);
			TOOL.drawBitmap(g, imBtnBack, 680, 472, paint);
			TOOL.drawBitmap(g, imTextOpen1, 709, 499, paint);
			paintButton(g,imBtnClose,2,paint);
			// The count of free boxes is shown only while some are left.
			if(Data.boxNum > 0)
			{
				TOOL.drawText(g, "当前普通宝箱个数："+Data.boxNum, 350, 230, 22, Paint.Align.LEFT, 0xFFCE5100, 255, paint);
			}
			
			TOOL.drawBitmap(g,imMcHand,btnPositionData[Option][0]+Data.instance.offsetY,btnPositionData[Option][1]+Data.instance.offsetY,paint);
		}
		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render End");
		isRenderEnd = true;
	}

	/*****************************************************
	*描述：更新数据
	*@ InPut --> NULL
	*@ OutPut --> NULL
	*****************************************************/
	@Override
	public void upData(MC Mc)
	{
		if(show)//现在是运行状态
		{
			// Adds 0.1 per tick from 0.7; once the value is at least 1 it is pinned to 1.
			if(backSf < 1)
			{
				backSf += 0.1f;
			}else
			{
				backSf = 1;
			}
		}
		// Finishes a release that FreeImage had to defer because a render had not completed.
		if(isFreeStart && isRenderEnd)//需要立即释放图片
		{
			FreeImage();
		}
	}


	/*****************************************************
	*描述：加载界面
	*@ InPut --> NULL
	*@ OutPut --> NULL
	*****************************************************/
	public void LoadFace()
	{
		InitClass((byte)1);
		InitDatas((byte)1);
		InitImage((byte)1);
	}

	/*****************************************************
	*描述：进入其他界面处理
	*@ InPut --> ComeFaceIndex 控制界面
	*@ OutPut --> NULL
	*****************************************************/
	@Override
	public void ComeFace(MC Mc,int InType)
	{

	}
	
	/*****************************************************
	*描述：进入其他界面处理
	*@ InPut --> NULL
	*@ OutPut --> NULL
	*****************************************************/
	public void ComeFace()
	{
		eFace = FaceManager.CanvasIndex;
		LoadFace();
		show = true;
	}
	
	/*****************************************************
	*描述：退出其他界面处理
	*@ InPut --> MC Mc
	*@ OutPut --> NULL
	*****************************************************/
	@Override
	public void ExitFace(MC Mc)
	{
		// Only hides the face if a render has not completed; upData finishes the release later.
		FreeImage();
		FreeDatas();
		FreeClass();
	}

	/*****************************************************
	*描述：取消时执行的操作
	*@ InPut --> NULL
	*@ OutPut --> NULL
	*****************************************************/
	private void cancelFun(){
		// Outside the game screen, closing only hides the overlay.
		if(FaceManager.CanvasIndex == FaceManager.Face_Game)
		{
			Data.instance.Face.Game.win.goonFun();
		}
	}
	
	 @Override
	 public void onTouchMove(float x, float y){

	 }

	 @Override
	 public void keyPressed(int Key,MC Mc)
	{
		// Key 10 confirms the highlighted button, 13 and 14 jump between the open buttons and
		// close, and 15 and 16 swap the left and right open buttons or go from close to the left
		// one.
		switch(Key)
		{
			case 10:
				SoundUtil.getDis().play(SoundUtil.SOUND_ID_CLICK, 0, 0, 1);
				enterFun(Option);
				break;

			case 13:
			case 14:
				switch(Option)
				{
				case 0:
				case 1:
					Option = 2;
					break;
				case 2:
					Option = 0;
					break;
				}
				break;
			case 15:
			case 16:
				switch(Option)
				{
				case 0:
				case 1:
					Option = Option != 0 ? 0 : 1;
					break;
				case 2:
					Option = 0;
					break;
				}
				break;
		}

	}
	
	public void getBox0()
	{
		// The default range is 2000 to 2500, and while free boxes remain it is 500 to 1000; the
		// free path in enterFun checks boxNum first, so it always gets the lower range.
		int stone = MathUtils.ranNumInt(2000, 2500);
		if(Data.boxNum > 0)//还有免费的
		{
			stone = MathUtils.ranNumInt(500, 1000);
		}
		Data.setStone(stone);
		Data.instance.twosTips.ComeFace("系统提示", "恭喜您获得："+"紫晶"+stone,  3, stone, 0);
	}
	
	public void getBox1()
	{
		int stone;
		int saoDqNum;
		// index picks one of three bundles: 8000 to 9000 stone with saoDqNum 2, 3000 to 4000 with
		// 7, or 10000 to 12000 stone alone; the tips call gets type 4 when saoDqNum is included
		// and type 3 when it is not.
		int index = MathUtils.ranNumInt(0, 2);
		switch(index)
		{
		case 0:
			stone = MathUtils.ranNumInt(8000, 9000);
			saoDqNum = 2;
			Data.setStone(stone);
			Data.setSaoDqNum(saoDqNum);
			Data.instance.twosTips.ComeFace("系统提示", "恭喜您获得：紫晶"+stone+"；扫荡券X"+saoDqNum, 4, stone,saoDqNum);
			break;
		case 1:
			stone = MathUtils.ranNumInt(3000, 4000);
			saoDqNum = 7;
			Data.setStone(stone);
			Data.setSaoDqNum(saoDqNum);
			Data.instance.twosTips.ComeFace("系统提示", "恭喜您获得：紫晶"+stone+"；扫荡券X"+saoDqNum, 4, stone,saoDqNum);
			break;
		case 2:
			stone = MathUtils.ranNumInt(10000, 12000);
			Data.setStone(stone);
			Data.instance.twosTips.ComeFace("系统提示", "恭喜您获得："+"紫晶"+stone,  3, stone, 0);
			break;
		}
		
	}

	 @Override
	 public void enterFun(int _Option){
			Option = _Option;
			switch(Option)
			{
				case 0:
				{
					// The free box is granted before boxNum is decremented, so getBox0 still sees
					// the free count.
					if(Data.boxNum > 0)//有免费的
					{
						getBox0();
						Data.boxNum--;
					}else
					{
						// With no free boxes left, pay id 15 drives the purchase window; the right
						// box always uses pay id 16.
						String storeName = GameData.getPayName(15);
						int money = GameData.getPayToken(15);
						Data.instance.twosWindow.ComeFace(storeName, storeName+"将花费"+money+"元，选择确认进行操作。", 15, money, 0, 0);
					}
				 break;
				}
				case 1:
				{

					String storeName = GameData.getPayName(16);
					int money = GameData.getPayToken(16);
					Data.instance.twosWindow.ComeFace(storeName, storeName+"将花费"+money+"元，选择确认进行操作。", 16, money, 0, 0);
					break;
				}
				case 2://关闭
					exitFun();
					break;
			}
	 }

	 @Override
	 public void exitFun(){
		 // show goes false first, so render stops drawing even when the bitmaps cannot be freed
		 // yet.
		 show = false;
		 ExitFace(Data.instance);
		 cancelFun();
	}
	 
	
}
