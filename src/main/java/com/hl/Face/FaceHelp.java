/*
 * Shows the help overlay: a translucent black layer, a card with control and rule text split on
 * '#', a title and a close hint. Loading runs in two stages, with data at stage 1 and images at
 * stage 2. The render and free flags let FreeImage wait until a render pass has ended before it
 * releases the images. Key code 10 closes the overlay and clears the menu's showHelp flag.
 */
package com.hl.Face;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

public class FaceHelp extends FaceBase {
	private Bitmap imMcTwosBack;
	private Bitmap imMcYk;
	private Bitmap imMcTwosTitleBack;
	private String text;

	public void InitClass(byte time) {
	}

	/**
	 * Stage 1 resets the option, sets a single button covering the full 1280x720 screen, and
	 * clears the render and free flags, so each new visit starts hidden.
	 */
	public void InitDatas(byte time) {
		switch (time) {
		case 1:
			Option = 0;
			btnPositionData = new int[][] { { 640, 360, 1280, 720 } };
			initSfArrData();
			text = "游戏操作介绍：#   方向键：切换选项#   OK键：确认(建造炮塔/使用技能)#   返回键：返回/暂停游戏#     #游戏规则介绍：#   游戏胜利:城堡血值为0之前消灭所有怪兽#   游戏失败:城堡血值为0#      #游戏攻略：#   <1> 使用技能可以对怪物造成大量伤害#   <2> 合理摆放炮塔可以事半功倍#   <3> 合理搭配炮塔会有意外收获#";
			isFreeEnd = false;
			isFreeStart = false;
			isRenderEnd = false;
			isRenderStart = false;
			show = false;
			break;
		default:
			break;
		}
	}

	public void InitImage(byte time) {
		switch (time) {
		case 2:
			imMcTwosBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwosBack.png");
			imMcYk = TOOL.readBitmapFromAssetFile("uiMenu/imMcYk.png");
			imMcTwosTitleBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwosTitleBack.png");
			// Drawing only starts once the images exist, since render checks both show and
			// isRenderStart.
			isRenderStart = true;
			show = true;
			break;

		default:
			break;
		}
	}

	public void FreeClass() {
	}

	public void FreeDatas() {
	}

	/**
	 * Images are freed only after a full render pass has finished; before that the face is hidden
	 * and isFreeStart makes upData retry. isFreeEnd makes the release run once even if this is
	 * called on several ticks.
	 */
	public void FreeImage() {
		if (!isRenderEnd) {
			show = false;
			isFreeStart = true;
		} else {
			if (!isFreeEnd) {
				isFreeStart = true;
				isFreeEnd = true;
				TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free Start");
				TOOL.freeImg(imMcTwosBack);
				TOOL.freeImg(imMcYk);
				TOOL.freeImg(imMcTwosTitleBack);
				TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free End");
			}
		}
	}

	public void render(Canvas g, Paint paint, MC Mc) {
		if (show) {
			// isRenderEnd is false while drawing and true afterwards; FreeImage and upData read it
			// so that images are not freed in the middle of a pass.
			if (isRenderStart) {
				isRenderEnd = false;
				TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render Start");
				TOOL.paintRect(g, 0, 0, 1280, 720, 0xFF000000, 180, paint);
				TOOL.drawBitmap(g, imMcTwosBack, 209, 76, paint);
				paintString(g, 0xFF8C5200, text, "#", 570, 200, 20, "", Paint.Align.LEFT, paint);
				TOOL.drawBitmap(g, imMcYk, 260, 180, paint);
				TOOL.drawBitmap(g, imMcTwosTitleBack, 411, 0, paint);

				TOOL.drawText(g, "游戏帮助", 640, 120, 40, Paint.Align.CENTER, 0xFF2A476B, 255, paint);
				TOOL.drawText(g, "按任意键关闭本界面", 640, 600, 28, Paint.Align.CENTER, 0xFF8C5200, 255, paint);

				TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render End");
				isRenderEnd = true;
			}
		}
	}

	// 按分隔符拆分文本并逐行绘制
	private void paintString(Canvas g, int color, String text, String sep, int x, int y, int textSize, String font,
			Paint.Align textAlign, Paint paint) {
		paint.setColor(color);
		paint.setTextAlign(textAlign);

		String dStr[] = TOOL.splitString(text, sep);
		for (int i = 0; i < dStr.length; i++) {
			// Line i is drawn at y plus i times the text height plus 4 pixels, so consecutive
			// lines are 4 pixels apart.
			g.drawText(dStr[i], x, y + TOOL.getStrWH(g, paint, textSize)[1] * i + 4 * i, paint);
		}
		// Resetting the paint keeps the colour and alignment from carrying over into later
		// drawing.
		paint.reset();
	}

	public void upData(MC Mc) {
		if (isFreeStart) {
			// Retries a free that FreeImage put off because no render pass had finished yet.
			if (isRenderEnd) {
				FreeImage();
			}
		}
	}

	public void ComeFace(MC Mc, int _intype) {
		Intype = _intype;
		// Records the current face, then enters help with step lengths {1,1,1,2}; InitDatas acts
		// on stage 1 and InitImage on stage 2.
		eFace = FaceManager.CanvasIndex;
		Mc.Face.GotoFace(new int[] { 1, 1, 1, 2 }, FaceManager.Face_Help);
	}

	public void keyPressed(final int pkey, MC Mc) {
		switch (pkey) {
		// Only key code 10 is handled; it closes help through enterFun.
		case 10:
			enterFun(Option); // 进入/确定
			break;
		default:
			break;
		}
	}

	public void enterFun(final int _option) {
		Option = _option;
		ExitFace(Data.instance);
		Data.instance.Face.Menu.showHelp = false;
	}

	public void exitFun() {
		ExitFace(Data.instance);
		Data.instance.Face.Menu.showHelp = false;
	}
}
