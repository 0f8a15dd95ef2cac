/*
 * Shows a single shared dialogue overlay that steps through scripted lines between two speakers,
 * with the script chosen by a task id, and runs a game-side action when the script ends. Show
 * accepts a task only while TaskID is -1, loads the script with initData and then the bitmaps with
 * initImage, which turns drawing on. Each frame, render draws the dimmed backdrop, the speaker
 * portrait and the current line, while update advances the ring animation and retries a deferred
 * image release. Any key or touch moves to the next line, and exitFace hides the overlay, frees
 * the images and resets TaskID so another Show can start.
 */
package com.hl.Tooltip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.Util.TOOL;

public class FaceTwosStory {// 界面单例
	private static FaceTwosStory instance;
	/**
	 * A value of -1 means no dialogue is active, and Show ignores calls while a task holds this.
	 */
	public int TaskID = -1;
	/**
	 * Vertical offset added to every y coordinate of the dialogue box and portraits in render.
	 */
	private int y;
	public boolean show = false;
	public static final int Talk_ID_Story = 0;// 开始剧情
	public static final int Talk_ID_StudyStart = 1;// 教学1

	public static final int Talk_ID_StudyIng = 2;// 教学2

	public static final int Talk_ID_StudyOver = 3;// 教学3
	public int curStep;
	/**
	 * Each row is {speaker id as a string, text}; a speaker id of 0 selects the queen layout, and
	 * any other value selects the doctor layout.
	 */
	private String[][] info;
	public boolean isRenderStart = false;
	public boolean isRenderEnd = false;
	public boolean isFreeStart = false;
	public boolean isFreeEnd = false;
	private int curPeopleId;
	private String curText;

	public static FaceTwosStory getDis() {
		if (instance == null) {
			instance = new FaceTwosStory();
			return instance;
		}
		return instance;
	}

	public void Show(int _taskID, int _y) {
		if (TaskID == -1) {
			TaskID = _taskID;
			y = _y;
			// initData sets show to false, so initImage must run after it to turn drawing back on.
			initData();
			initImage();
		}
	}

	private Bitmap imMcPeople0;
	private Bitmap imMcPeople1;
	private Bitmap imMcCicleEff;
	public int[][] fmCicle;
	/**
	 * Each entry is a row index into fmCicle, and every frame appears twice, so the animation
	 * advances every second update; fiCicle is the current position in this array.
	 */
	public int[] fsCicle;
	public int fiCicle;

	public void initData() {
		curStep = 0;
		switch (TaskID) {
		case Talk_ID_Story:
			info = new String[][] {
					{
							"0",
							"我们遇到了麻烦，怪兽来入侵我们的城堡了，我想他们一定是为了紫晶宝藏而来。必须想办法阻止他们的阴谋！" },
					{
							"1",
							"女王不用担心，我已经成功研制出“机械核心”，它可以召唤各种炮塔来帮助我们消灭怪兽的入侵！现在我把它交给你" },
					{ "0", "哇！我手上的就是“机械核心”吧？看起来好神奇！博士你真是太厉害了。现在我们赶紧将“机械核心”带到战场上去消灭怪兽吧！" },
					{
							"1",
							"女王别着急，我先把“机械核心”的使用方法告诉你，能够熟练使用“机械核心”召唤出来的炮塔才能更好的消灭怪兽！" },
					{ "0", "好的，那我们赶紧去战场吧！" },
					{ "1", "嗯，用实战来教学也挺好的，我们走！" } };

			break;

		case Talk_ID_StudyStart:
			// Pauses game updates while the dialogue is open; finishTask clears this flag again
			// only for the StudyIng task.
			Data.instance.Face.Game.stopUpdate = true;

			info = new String[][] {
					{
							"0",
							"天天小博士，我们已经来到战场了，快告诉我如何使用“机械核心”召唤炮塔吧！" },
					{
							"1",
							"好的，女王大人。下面我会教你如何召唤炮塔来消灭怪兽，按我说的做就可以了。" },
					{ "0", "好的，开始吧，我可是很聪明的！" } };
			break;
		case Talk_ID_StudyIng:
			Data.instance.Face.Game.stopUpdate = true;

			info = new String[][] {
					{ "1", "太厉害了！你已经成功建造了第一个炮塔，看来你已经学会了如何建造炮塔了。" },
					{
							"1",
							"炮塔会自动攻击攻击范围内的怪兽的，不同炮塔有不同的功能，这个需要你自己去在实战中学习，下面让我们来试试技能的威力吧" } };
			break;
		case Talk_ID_StudyOver:
			info = new String[][] {
					{ "0", "太好了，成功消灭了入侵的怪兽，天天小博士觉得我做的怎么样？" },
					{ "1", "很好，不愧是女王大人。现在有了“机械核心”召唤出来的炮塔我们就不用担心怪兽的入侵了。" },
					{ "0", "是的，以后我们就可以靠“机械核心”来守卫我们的城堡了。" } };
			break;
		default:
			break;
		}
		// Loads step 0 so that render has a speaker and text before the first input.
		setCurData();
		// 光圈帧: 源x, 源y, 宽, 高, 偏移x, 偏移y
		fmCicle = new int[][] {
				{ 3, 12, 161, 148, -79, -122 },
				{ 165, 0, 164, 160, -82, -134 },
				{ 331, 0, 161, 160, -81, -134 },
				{ 502, 9, 158, 151, -76, -125 } };
		fsCicle = new int[] { 0, 0, 1, 1, 2, 2, 3, 3 };
		fiCicle = 0;

		isFreeEnd = false;
		isFreeStart = false;
		isRenderEnd = false;
		isRenderStart = false;
		show = false;
	}

	private void setCurData() {
		curPeopleId = TOOL.strToInt(info[curStep][0]);
		curText = info[curStep][1];
	}

	public void initImage() {
		imMcPeople0 = TOOL.readBitmapFromAssetFile("uiMenu/imMcGirl.png");
		imMcPeople1 = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTt.png");
		imMcCicleEff = TOOL.readBitmapFromAssetFile("uiMenu/imMcCicleEff.png");
		isRenderStart = true;
		show = true;
	}

	public void render(Canvas g, Paint paint) {
		if (show) {
			if (isRenderStart) {
				isRenderEnd = false;
				TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render Start");
				TOOL.drawRect(g, 0, 0, 1280, 720, 0xff000000, 80, 1, paint);
				TOOL.drawRect(g, 0, 580 + y, 1280, 140, 0xffffffff, 200, 1,
						paint);
				TOOL.drawRect(g, 5, 585 + y, 1270, 130, 0xff071bac, 200, 1,
						paint);
				if (curPeopleId == 0) {
					TOOL.paintFImage(g, imMcPeople0, -144, 281 + y, 0, 0,
							imMcPeople0.getWidth(), imMcPeople0.getHeight(),
							paint);
					// The ring effect appears behind the queen in every study task, and in the
					// opening story only from the third line onward.
					if (TaskID > 0 || curStep >= 2) {
						TOOL.paintImage(
								g,
								imMcCicleEff,
								310 + fmCicle[fsCicle[fiCicle]][4],
								446 + fmCicle[fsCicle[fiCicle]][5],
								fmCicle[fsCicle[fiCicle]][0],
								fmCicle[fsCicle[fiCicle]][1],
								fmCicle[fsCicle[fiCicle]][2],
								fmCicle[fsCicle[fiCicle]][3], paint);
					}
					TOOL.drawText(g, "女王-杰西卡", 390, 617 + y, 28,
							Paint.Align.LEFT, 0xffec4542, 255, paint);
					TOOL.paintString(g, curText, 404, 655 + y, 830, 0xffffffff,
							20, 255, Paint.Align.LEFT, 5, paint);
					TOOL.drawText(g, ">按任意键继续<", 1260, 712 + y, 20,
							Paint.Align.RIGHT, 0xffffff00, 255, paint);

				} else {
					TOOL.drawBitmap(g, imMcPeople1, 1071, 377 + y, paint);
					TOOL.drawText(g, "天天小博士", 1105, 617 + y, 28,
							Paint.Align.RIGHT, 0xffff9000, 255, paint);
					TOOL.paintString(g, curText, 30, 655 + y, 1020, 0xffffffff,
							20, 255, Paint.Align.LEFT, 5, paint);
					TOOL.drawText(g, ">按任意键继续<", 15, 712 + y, 20,
							Paint.Align.LEFT, 0xffffff00, 255, paint);
				}
				TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render End");
				isRenderEnd = true;
			}
		}
	}

	public void update() {
		if (show) {
			fiCicle++;
			// Wraps after the eighth entry, so the four-frame cycle repeats every eight updates.
			if (fiCicle > fsCicle.length - 1) {
				fiCicle = 0;
			}
		}
		// Completes a release that FreeImage put off because no frame had finished drawing.
		if (isFreeStart) {
			if (isRenderEnd) {
				FreeImage();
			}
		}
	}

	public void keyPressed(int key) {
		enterFun();
	}

	public void onTouchDown(float tx, float ty) {
		enterFun();
	}

	private void enterFun() {
		if (show) {
			// With a three-line script, input on steps 0 and 1 advances the text, and input on
			// step 2 ends the dialogue.
			if (curStep < info.length - 1) {
				curStep++;
				setCurData();
			} else {
				// finishTask must run before exitFace, because exitFace resets TaskID and the
				// switch would then fall to its default case.
				finishTask();
				exitFace();
			}
		}
	}

	private void finishTask() {
		switch (TaskID) {
		case Talk_ID_Story:
			// When the opening story ends, the game mode is set to 4 and the game face is entered.
			GameData.curMode = 4;
			Data.instance.Face.Game.ComeFace(Data.instance, 0);
			break;
		case Talk_ID_StudyStart:
			break;
		case Talk_ID_StudyIng:
			Data.instance.Face.Game.stopUpdate = false;

			break;
		case Talk_ID_StudyOver:
			Data.instance.Face.Game.mainUI.setGameState(1);
			break;
		default:
			break;
		}
	}

	public void exitFace() {
		show = false;
		freeData();
		FreeImage();
		// Reset last, so the next Show call is accepted only after the images have been handed to
		// FreeImage.
		TaskID = -1;
	}

	public void freeData() {

	}

	/**
	 * If no frame has finished rendering, this hides the overlay and isFreeStart makes update
	 * retry. Otherwise the isFreeEnd flag lets the release run once.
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
				// initImage loads all three bitmaps for every task.
				TOOL.freeImg(imMcPeople0);
				TOOL.freeImg(imMcPeople1);
				TOOL.freeImg(imMcCicleEff);

				TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free End");
			}
		}

	}
}
