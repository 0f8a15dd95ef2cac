/*
 * Shows a modal purchase or confirmation dialog whose artwork, layout and payment call depend on
 * an id from 0 to 29. ComeFace stores the caller's texts and id, then LoadFace runs the init
 * methods, so id must be set before images are chosen. Each update grows the background scale
 * toward 1.0 and, for id 13, counts down to an automatic exit, while render adds contents only
 * once the scale reaches 1.0. Confirming starts GameData.startPay; cancelling or the timeout frees
 * images through a show/isRenderEnd/isFreeStart/isFreeEnd handshake that keeps bitmaps from being
 * released mid-draw.
 */
package com.hl.Tooltip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.CommData.Global;
import com.hl.Face.FaceBase;
import com.hl.Face.FaceManager;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

public class FaceTwosWindow extends FaceBase {

	/**
	 * Extra value forwarded to GameData.startPay only when id is 12; every other id passes 0.
	 */
	public int ets;
	public int id;
	public int price ;

	/**
	 * Remaining frames of the id 13 countdown; render shows it as whole seconds via countDown /
	 * Global.FPS.
	 */
	private int countDown;
	/**
	 * Scale factor for the dialog background; starts at 0.7 and upData raises it to 1.0, which
	 * gates drawing of everything else.
	 */
	private float backSf;

	public int priceType;
	public String titleText;
	public String infoText;

	/**
	 * Master visibility flag: render draws and upData animates only while it is true; it is
	 * cleared on confirm, cancel, timeout or a deferred free.
	 */
	public boolean show;
	private Bitmap imMcTwosBack;
	private Bitmap imBtnBack,imTextEnter;
	private Bitmap imBtnClose;

	private Bitmap imMcTwosTitleBack;
	private Bitmap imMcHand;
	private Bitmap imShow1;
	private Bitmap imShow2;
	private Bitmap imShow0;

	@Override
	public void InitClass(byte _type) {

	}

	@Override
	public void InitDatas(byte _type) {
		Option = 0;
		// Row 0 is the confirm button and row 1 the close button; Option indexes these rows for
		// the hand cursor, and enterFun treats 0 as buy and anything else as cancel.
		btnPositionData = new int[][] { 
				{ 641, 512, 200, 80 },
				{ 940, 156, 65, 67 }
		};
		initSfArrData();

		backSf = 0.7f;
		// Ten seconds expressed in frames, since upData decrements it once per call; only id 13
		// uses it.
		countDown = 10 * Global.FPS;
		isFreeEnd = false;
		isFreeStart = false;
		isRenderEnd = false;
		isRenderStart = false;
		show = false;
	}

	@Override
	public void InitImage(byte _type) 
	{
		imMcTwosBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwoWinBack.png");
		imBtnBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imBtnTwosBack.png");
		imTextEnter = TOOL.readBitmapFromAssetFile("uiTwosCard/imTextOK.png");
		imMcHand = TOOL.readBitmapFromAssetFile("uiMenu/imMcHand.png");
		imBtnClose = TOOL.readBitmapFromAssetFile("uiTwosCard/imBtnClose.png");
		imMcTwosTitleBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwosTitleBack.png");

		// id selects the icon art; ids outside 0 to 29 load nothing into imShow0, and render's
		// default branch then draws no content.
		switch (id) {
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
			imShow0 = TOOL.readBitmapFromAssetFile("uiTwosCard/imIconBuildUp.png");
			// The building icon file number is offset by two, e.g. id 0 loads imMcIconBuild2.png
			// and id 11 loads imMcIconBuild13.png.
			imShow1 = TOOL.readBitmapFromAssetFile("imBuild/imMcIconBuild" + (id + 2)
					+ ".png");
			break;
		case 12:
			imShow0 = TOOL.readBitmapFromAssetFile("uiLast/imIconCard.png");
			break;
		case 13:
			imShow0 = TOOL.readBitmapFromAssetFile("uiGame/imMcRelive.png");
			imShow1 = TOOL.readBitmapFromAssetFile("uiGame/imMcNumre.png");
			break;
		case 14:
			imShow0 = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcSignBox.png");
			break;
		case 15:
			imShow0 = TOOL.readBitmapFromAssetFile("uiTwosCard/imBox0.png");
			break;
		case 16:
			imShow0 = TOOL.readBitmapFromAssetFile("uiTwosCard/imBox1.png");
			break;
		case 17:
			imShow0 = TOOL.readBitmapFromAssetFile("uiTwosCard/imIconLuck.png");
			break;
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
			imShow0 = TOOL.readBitmapFromAssetFile("uiPay/imIconStones.png");
			break;
		case 24:
			imShow0 = TOOL.readBitmapFromAssetFile("uiGame/imIconSkill0.png");
			break;
		case 25:
			imShow0 = TOOL.readBitmapFromAssetFile("uiGame/imIconSkill1.png");
			break;
		case 26:
			imShow0 = TOOL.readBitmapFromAssetFile("uiGame/imIconSkill2.png");
			break;
		case 27:
			imShow0 = TOOL.readBitmapFromAssetFile("uiTwosCard/imMode0.png");
			break;
		case 28:
			imShow0 = TOOL.readBitmapFromAssetFile("uiTwosCard/imMode1.png");
			break;
		case 29:
			imShow0 = TOOL.readBitmapFromAssetFile("uiTwosCard/imMode2.png");
			break;
		default:
			break;
		}
		isRenderStart = true;
		show = true;
	}

	@Override
	public void FreeClass() 
	{
	}

	@Override
	public void FreeDatas() 
	{
	}

	@Override
	public void FreeImage()
	{
		// Images are freed at most once (isFreeEnd), and only after a render pass has finished.
		// Otherwise clearing show makes render stop drawing and isFreeStart makes upData retry.
		if (isRenderEnd) 
		{
			if (!isFreeEnd)
			{
				isFreeStart = true;
				isFreeEnd = true;
				TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free Start");

				TOOL.freeImg(imMcTwosBack);
				TOOL.freeImg(imBtnBack);
				TOOL.freeImg(imTextEnter);
				TOOL.freeImg(imBtnClose);
				TOOL.freeImg(imMcHand);
				TOOL.freeImg(imShow0);
				TOOL.freeImg(imShow1);
				TOOL.freeImg(imShow2);
				TOOL.freeImg(imMcTwosTitleBack);
				
				TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free End");
			}
		} else {
			show = false;
			isFreeStart = true;
		}
	}

	@Override
	public void render(Canvas canvas, Paint paint, MC mc) {
		// isRenderEnd is cleared for the duration of the draw so FreeImage, if called meanwhile,
		// defers freeing instead of releasing bitmaps in use.
		if (show && isRenderStart)
		{

			isRenderEnd = false;
			TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render Start");

			TOOL.drawRect(canvas, 0, 0, 1280, 720, 0xff000000, 100, 1, paint);
			// The background is scaled about its own centre, so its unscaled top-left corner sits
			// at (331, 150) and it grows outward from the middle as backSf rises.
			TOOL.paintSF(imMcTwosBack, canvas, 331 + imMcTwosBack.getWidth() / 2, 150
					+ imMcTwosBack.getHeight() / 2, imMcTwosBack.getWidth() / 2,
					imMcTwosBack.getHeight() / 2, backSf, paint);

			// Contents, title and buttons appear only once the grow-in animation has finished.
			if (backSf >= 1.0f)
			{
				switch (id) {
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
					// The building image is drawn first and imShow0 over it, 5 px up and to the
					// left.
					TOOL.drawBitmap(canvas, imShow1, 600, 245, paint);
					TOOL.drawBitmap(canvas, imShow0, 595, 240, paint);
					TOOL.paintString(canvas, infoText, 640, 375, 530, 0xff2a476b, 25,
							255, Paint.Align.CENTER, 0, paint);
					break;
				case 12:
					TOOL.drawBitmap(canvas, imShow0, 640 - imShow0.getWidth() / 2,
							230, paint);
					TOOL.paintString(canvas, infoText, 640, 385, 530, 0xff2a476b, 25,
							255, Paint.Align.CENTER, 0, paint);
					break;
				case 13:
					TOOL.drawBitmap(canvas, imShow0, 331, 169, paint);
					// Shows whole seconds left: with countDown at 10 * FPS it shows 10, and after
					// one frame integer division already shows 9.
					TOOL.paintNums(canvas, imShow1, countDown / Global.FPS, 640, 235,
							(byte) 1, paint);
					TOOL.paintString(canvas, infoText, 640, 450, 530, 0xff374997, 21,
							255, Paint.Align.CENTER, 0, paint);
					break;
				case 14:
					TOOL.paintSF(imShow0, canvas, 640, 280,
							imShow0.getWidth() / 2, imShow0.getHeight() / 2, 0.6f,
							paint);
					TOOL.paintString(canvas, infoText, 640, 375, 530, 0xff2a476b, 25,
							255, Paint.Align.CENTER, 0, paint);
					break;
				case 15:
					TOOL.paintSF(imShow0, canvas, 640, 280,
							imShow0.getWidth() / 2, imShow0.getHeight() / 2, 0.5f,
							paint);
					TOOL.paintString(canvas, infoText, 640, 375, 530, 0xff2a476b, 25,
							255, Paint.Align.CENTER, 0, paint);
					break;
				case 16:
					TOOL.paintSF(imShow0, canvas, 640, 280,
							imShow0.getWidth() / 2, imShow0.getHeight() / 2, 0.5f,
							paint);
					TOOL.paintString(canvas, infoText, 640, 375, 530, 0xff2a476b, 25,
							255, Paint.Align.CENTER, 0, paint);
					break;
				case 17:
					TOOL.drawBitmap(canvas, imShow0, 640, 280,
							imShow0.getWidth(), imShow0.getHeight(), paint);
					TOOL.paintString(canvas, infoText, 640, 375, 530, 0xff2a476b, 25,
							255, Paint.Align.CENTER, 0, paint);
					break;
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
				case 23:
					TOOL.drawBitmap(canvas, imShow0, 640, 280,
							imShow0.getWidth(), imShow0.getHeight(), paint);
					TOOL.paintString(canvas, infoText, 640, 375, 530, 0xff2a476b, 25,
							255, Paint.Align.CENTER, 0, paint);
					break;
				case 24:
				case 25:
				case 26:
					TOOL.paintSF(imShow0, canvas, 640, 280,
							imShow0.getWidth() / 2, imShow0.getHeight() / 2, 0.7f,
							paint);
					TOOL.paintString(canvas, infoText, 640, 375, 530, 0xff2a476b, 25,
							255, Paint.Align.CENTER, 0, paint);
					break;
				case 27:
				case 28:
				case 29:
					TOOL.paintSF(imShow0, canvas, 640, 280,
							imShow0.getWidth() / 2, imShow0.getHeight() / 2, 0.5f,
							paint);
					TOOL.paintString(canvas, infoText, 640, 375, 530, 0xff2a476b, 25,
							255, Paint.Align.CENTER, 0, paint);
					break;
				default:
					break;

				}

				TOOL.drawBitmap(canvas, imMcTwosTitleBack, 410, 56, paint);
				TOOL.drawText(canvas, "系统提示", 640, 175, 40, Paint.Align.CENTER,
						0xff2a476b, 255, paint);

				TOOL.drawBitmap(canvas, imBtnBack, 541, 472, paint);
				TOOL.drawBitmap(canvas, imTextEnter, 594, 494, paint);

				paintButton(canvas, imBtnClose, 1, paint);

				if (backSf >= 1.0f) {
					TOOL.drawBitmap(canvas, imMcHand,
							btnPositionData[Option][0] + Data.instance.offsetY,
							btnPositionData[Option][1] + Data.instance.offsetY,
							paint);
				}

			}

			TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render End");
			isRenderEnd = true;
		}

	}

	@Override
	public void upData(MC mc)
	{
		if (show) 
		{
			// Each update adds 0.1, and the else branch clamps any overshoot to exactly 1.0 so the
			// >= 1.0f checks in render stay true.
			if (backSf < 1.0f) {
				backSf += 0.1f;
			} else {
				backSf = 1.0f;
			}

			// Only id 13 times out: when countDown reaches 0 the dialog closes as if cancelled,
			// through exitFun.
			if (id == 13) {
				countDown--;
				if (countDown <= 0) {
					exitFun();
				}
			}

		}

		// 释放资源
		if (isFreeStart && isRenderEnd) {
			FreeImage();
		}
	}

	/**
	 * Order matters: InitDatas resets the flags and countdown before InitImage sets isRenderStart
	 * and show.
	 */
	public void LoadFace() {
		InitClass((byte) 1);
		InitDatas((byte) 1);
		InitImage((byte) 1);
	}

	/**
	 * Fields must be assigned before LoadFace because InitImage reads id to choose the images.
	 */
	public void ComeFace(String _titleText, String _infoText, int _id,
			int _price, int _priceType, int _ets) {

		eFace = FaceManager.CanvasIndex;
		titleText = _titleText;
		infoText = _infoText;
		id = _id;
		price = _price;
		priceType = _priceType;
		ets = _ets;
		LoadFace();
		show = true;
	}

	@Override
	public void ExitFace(MC mc) {
		FreeImage();
		FreeDatas();
		FreeClass();
	}

	/**
	 * Every id from 0 to 29 starts a payment with its own id, only 12 also passes ets, and other
	 * ids do nothing.
	 */
	public void BuyItem(MC mc) {
		switch (id) {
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
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
			GameData.startPay(id, 0);
			break;
		case 12:
			GameData.startPay(id, ets);
			break;
		default:
			break;
		}
	}

	/**
	 * Only id 13 has a cancel action: it sets the main UI game state from GameData.curMode, modes
	 * 0 and 3 giving state 2 and modes 1 and 2 giving state 1.
	 */
	private void cancelFun() {
		switch (id) {
		case 13:

			switch (GameData.curMode) {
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
			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	// ///////////////////--------------按键处理-----------------------

	@Override
	public void keyPressed(int pkey, MC mc) {
		switch (pkey) {
		// Key 10 confirms the highlighted button, playing the click sound first.
		case 10:
			SoundUtil.getDis().play(SoundUtil.SOUND_ID_CLICK, 0, 0, 1);
			enterFun(Option);
			break;
		case 13:
		case 14:
		case 15:
		case 16:
			// Any of keys 13 to 16 toggles between the two buttons, e.g. Option 0 becomes 1 and 1
			// becomes 0.
			Option = (Option == 0 ? 1 : 0);
			break;
		default:
			break;
		}
	}

	@Override
	public void enterFun(int option) {
		Option = option;
		show = false;

		switch (Option) {
		case 0:
			BuyItem(Data.instance);
			break;
		// Any option other than 0 frees the dialog and then runs the id-specific cancel action.
		default:
			ExitFace(Data.instance);
			cancelFun();
			break;
		}
	}

	@Override
	public void ComeFace(MC mc, int _intype) {

	}

	@Override
	public void exitFun() {
		show = false;
		ExitFace(Data.instance);
		cancelFun();
	}

	@Override
	public void onTouchMove(float tx, float ty)
	{
	}
}
