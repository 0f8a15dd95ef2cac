/*
 * Runs the level-select screen. It has four map pages with ten level buttons each, plus shop, back
 * and study buttons, and draws a pointing hand, stars, locks and page-specific clouds or snow.
 * Setup runs in stages: InitDatas takes offsets 1–3 and InitImage takes offsets 4–9, and the last
 * image stage enables render. Option indexes btnPositionData and is shared by key input, touch
 * input and enterFun. Changing page sets middlePage and starts the cover clouds; upData moves them
 * and swaps curPage and its buttons while the screen is covered. Input is handled only in cloud
 * state 2.
 */
package com.hl.Face;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.Tooltip.FaceTwosStory;
import com.hl.Util.MathUtils;
import com.hl.Util.MediaUtil;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

public class FaceChooseLv extends FaceBase{
	private Bitmap imBtnBackLv,imIconBoss,imMcCicle,imMcCloud0,imMcCloud1,imMcCloud2,imMcCloud3,imMcLock;
	private Bitmap imBtnBack,imMcJian,imMcBox,imMcHand,imMcStar0,imMcStar1,imMcCloud,imGuid,imIconStudy;
	private Bitmap[] imMcMap;
	private Bitmap imBtnAdd,imMcNumLv,imMcSwite,imMcTitleBack;
	private Bitmap imMcGoldBack,imMcStone,imMcNum;
	public void InitClass(byte offset) {
	}

	/** 当前显示的地图页**/
	private int curPage,middlePage;
	/**
	 * Set by resetSomeData from curPage and drawn centred under the top bar.
	 */
	private String titleName;
	/** 云移动方向**/
	private int cloudState;
	/**
	 * Positions of the two screen-covering clouds, which move 48 px per tick on a diagonal. The
	 * second cloud is drawn rotated 180 degrees.
	 */
	private int x1,y1,x2,y2;
	/** 背景云与手势偏移**/
	private int x1c,y1c,v1c,x2c,y2c,v2c,offsetY,interval;
	/** 雪花数组**/
	private int[][] switeData,cicleData;
	/**
	 * Per-flake scale, picked from 0.3 to 0.9 in steps of 0.1 and picked again when a flake
	 * respawns.
	 */
	private float[] sfData;
	/** 星星坐标**/
	private int[][] starPoint;
	/** 持续时间**/
	private int cloudHoldTime;
	
	/**
	 * Frame sequence for the study icon: frames 0–3 show for two ticks each, then frame 0 for ten
	 * ticks, 18 ticks per cycle. fiStudy is the position in this sequence.
	 */
	private int[] fsStudy;
	private int fiStudy;
	public void InitDatas(byte offset) {
		switch (offset) {
		case 1://关卡
			// Opens on the page and button of the highest unlocked level. For example, MaxLv 13
			// gives curPage 12/10 = 1 and Option 12%10+2 = 4, the button drawn as level 13.
			Option = (Data.MaxLv-1)%10+2;
			curPage = (Data.MaxLv-1)/10;
			middlePage = curPage;
			resetSomeData();
			// Background clouds start at random spots with a random negative, leftward speed.
			x1c = MathUtils.ranNumInt(0, 640);y1c = MathUtils.ranNumInt(160, 500);
			v1c = MathUtils.ranNumInt(-2, -1);
			x2c = MathUtils.ranNumInt(640, 1280);y2c = MathUtils.ranNumInt(160, 500);
			v2c = MathUtils.ranNumInt(-2, -1);
			
		// Case 1 has no break, so it also runs this snow setup.
		case 2:
			switeData = new int[][]{
					{933,31,MathUtils.ranNumInt(1, 4)},{1195,378,MathUtils.ranNumInt(1, 4)},{66,307,MathUtils.ranNumInt(1, 4)},{1040,265,MathUtils.ranNumInt(1, 4)},{985,384,MathUtils.ranNumInt(1, 4)},{929,438,MathUtils.ranNumInt(1, 4)},
					{1003,531,MathUtils.ranNumInt(1, 4)},{763,602,MathUtils.ranNumInt(1, 4)},{788,509,MathUtils.ranNumInt(1, 4)},{742,367,MathUtils.ranNumInt(1, 4)},{642,317,MathUtils.ranNumInt(1, 4)},{610,220,MathUtils.ranNumInt(1, 4)},
					{712,152,MathUtils.ranNumInt(1, 4)},{831,192,MathUtils.ranNumInt(1, 4)},{110,40,MathUtils.ranNumInt(1, 4)},{597,21,MathUtils.ranNumInt(1, 4)},{570,143,MathUtils.ranNumInt(1, 4)},{399,223,MathUtils.ranNumInt(1, 4)},
					{352,112,MathUtils.ranNumInt(1, 4)},{377,34,MathUtils.ranNumInt(1, 4)},{199,152,MathUtils.ranNumInt(1, 4)},{230,276,MathUtils.ranNumInt(1, 4)},{149,346,MathUtils.ranNumInt(1, 4)},{131,555,MathUtils.ranNumInt(1, 4)},
					{240,627,MathUtils.ranNumInt(1, 4)},{419,496,MathUtils.ranNumInt(1, 4)},{552,592,MathUtils.ranNumInt(1, 4)},{1193,466,MathUtils.ranNumInt(1, 4)},{1233,211,MathUtils.ranNumInt(1, 4)},{1169,87,MathUtils.ranNumInt(1, 4)},
			};
			sfData = new float[switeData.length];
			for (int i = 0; i < switeData.length; i++) {
				sfData[i] = new float[]{0.3f,0.4f,0.5f,0.6f,0.7f,0.8f,0.9f}[MathUtils.ranNumInt(0, 6)];
			}
			break;
			
		case 3:
			starPoint = new int[][]{
					{-34,5},{-10,8},{12,5}
			};
			// cloudState is first forced to 2 because setCloudState ignores a call that does not
			// change the state. State 0 is then really entered, so the screen opens fully covered
			// and the clouds part.
			cloudState = 2;setCloudState(0);
			fsStudy = new int[]{0,0,1,1,2,2,3,3,0,0,0,0,0,0,0,0,0,0};
			fiStudy = 0;
			// Rendering stays off until the last InitImage stage sets show and isRenderStart.
			isFreeEnd = isFreeStart = isRenderEnd = isRenderStart = show = false;
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Loads curPage's button rectangles {x, y, w, h}, its path dots and its title. Index 0 is the
	 * shop, 1 is back, 2–11 are the page's ten levels in order and 12 is study. keyPressed, render
	 * and enterFun all rely on this layout.
	 */
	private void resetSomeData() {
		switch (curPage) {
		case 0:
			btnPositionData = new int[][]{
					{388,35,63,63},//shop
					{1167,38,92,64},//back
					//lv
					{114,433,71,50},{334,377,71,50},{596,382,71,50},{442,511,71,50},{361,671,71,50},
					{679,629,71,50},{830,454,71,50},{1006,397,71,50},{1146,478,71,50},{1237,599,71,50},
					{1167,163,88,83}//study
			};
			cicleData = new int[][]{
					{184,406,40,38},{256,391,40,38},{405,363,40,38},{465,359,40,38},{521,366,40,38},{564,434,40,38},
					{511,477,40,38},{407,561,40,38},{379,616,40,38},{437,673,40,38},{521,677,40,38},{604,659,40,38},
					{734,588,40,38},{781,551,40,38},{803,505,40,38},{912,460,40,38},{981,439,40,38},{1063,403,40,38},
					{1111,429,40,38},{1159,526,40,38},{1181,570,40,38}
			};
			break;
			
		case 1:
			btnPositionData = new int[][]{
					{388,35,63,63},//shop
					{1167,38,92,64},//back
					//lv
					{107,584,71,50},{249,421,71,50},{495,411,71,50},{394,573,71,50},{491,661,71,50},
					{628,561,71,50},{739,495,71,50},{804,350,71,50},{995,415,71,50},{1114,518,71,50},
					{1167,163,88,83}//study
			};
			cicleData = new int[][]{
					{137,532,40,38},{162,486,40,38},{196,451,40,38},{318,410,40,38},{378,402,40,38},{432,399,40,38},
					{472,446,40,38},{454,490,40,38},{420,528,40,38},{436,617,40,38},{545,635,40,38},{585,597,40,38},
					{690,536,40,38},{758,451,40,38},{750,408,40,38},{750,371,40,38},{869,357,40,38},{936,383,40,38},
					{1042,440,40,38},{1074,483,40,38}
			};
			break;
			
		case 2:
			btnPositionData = new int[][]{
					{388,35,63,63},//shop
					{1167,38,92,64},//back
					//lv
					{170,597,71,50},{337,528,71,50},{445,597,71,50},{561,538,71,50},{689,459,71,50},
					{834,433,71,50},{938,560,71,50},{1001,459,71,50},{1054,324,71,50},{1236,488,71,50},
					{1167,163,88,83}//study
			};
			cicleData = new int[][]{
					{225,566,40,38},{269,545,40,38},{393,556,40,38},{512,566,40,38},{620,497,40,38},
					{760,445,40,38},{859,482,40,38},{995,404,40,38},{1009,357,40,38},{1120,350,40,38},
					{1163,385,40,38},{1200,432,40,38},{882,522,40,38},{978,520,40,38}
			};

			break;
			
		case 3:
			btnPositionData = new int[][]{
					{388,35,63,63},//shop
					{1167,38,92,64},//back
					//lv
					{93,539,71,50},{225,440,71,50},{392,325,71,50},{505,393,71,50},{632,482,71,50},
					{750,341,71,50},{847,231,71,50},{1026,337,71,50},{1099,441,71,50},{993,580,71,50},
					{1167,163,88,83}//study
			};
			cicleData = new int[][]{
					{145,509,40,38},{191,484,40,38},{260,402,40,38},{293,370,40,38},{333,346,40,38},
					{445,355,40,38},{547,424,40,38},{583,454,40,38},{672,447,40,38},{701,413,40,38},
					{721,377,40,38},{781,304,40,38},{807,263,40,38},{902,231,40,38},{942,259,40,38},
					{983,293,40,38},{1063,385,40,38},{1059,479,40,38},{1028,526,40,38},
			};

			break;
		}
		initSfArrData();
		String[] s = new String[]{"神秘海域","奇景绿原","银白雪峰","赤炎峡谷"};
		titleName = s[curPage];
	}
	
	/** 设置云的状态**/
	private void setCloudState(int intype) {
		// Only a real change resets the positions, so a repeated request during a transition does
		// not restart it.
		if (cloudState!=intype) {
			cloudState = intype;
			switch (cloudState) {
			case 0://散开
				// Parting starts from the covering positions.
				x1 = 0;y1 = 0;
				x2 = 1280;y2 = 720;
				break;
			case 1://聚集
				// Gathering starts from off-screen corners, 15 steps of 48 px from cover (-720 +
				// 15*48 = 0, 2000 - 15*48 = 1280).
				x1 = -720;y1 = 720;
				x2 = 2000;y2 = 0;
				cloudHoldTime = 10;
				break;
			}
		}
	}
	
	public void InitImage(byte offset) {
		switch (offset) {
		case 4:
			imBtnBackLv = TOOL.readBitmapFromAssetFile("uiChoose/imBtnBackLv.png");
			imIconBoss = TOOL.readBitmapFromAssetFile("uiChoose/imIconBoss.png");
			imMcCicle = TOOL.readBitmapFromAssetFile("uiChoose/imMcCicle.png");
			imMcCloud0 = TOOL.readBitmapFromAssetFile("uiChoose/imMcCloud0.png");
			imMcCloud1 = TOOL.readBitmapFromAssetFile("uiChoose/imMcCloud1.png");
			break;
		case 5:
			imMcCloud2 = TOOL.readBitmapFromAssetFile("uiChoose/imMcCloud2.png");
			imMcCloud3 = TOOL.readBitmapFromAssetFile("uiChoose/imMcCloud3.png");
			imMcLock = TOOL.readBitmapFromAssetFile("uiChoose/imMcLock.png");
			break;
		case 6:
			imMcMap = new Bitmap[4];
			imMcMap[0] = TOOL.readBitmapFromAssetFile("uiChoose/imMcMap0.jpg");
			imMcMap[1] = TOOL.readBitmapFromAssetFile("uiChoose/imMcMap1.jpg");
			imMcMap[2] = TOOL.readBitmapFromAssetFile("uiChoose/imMcMap2.jpg");
			imMcMap[3] = TOOL.readBitmapFromAssetFile("uiChoose/imMcMap3.jpg");
			imMcNumLv = TOOL.readBitmapFromAssetFile("uiChoose/imMcNumLv.png");
			imMcSwite = TOOL.readBitmapFromAssetFile("uiChoose/imMcSwite.png");
			imMcTitleBack = TOOL.readBitmapFromAssetFile("uiChoose/imMcTitleBack.png");
			break;
		case 7:
			imMcGoldBack = TOOL.readBitmapFromAssetFile("uiWaitGame/imMcGoldBack.png");
			imMcStone = TOOL.readBitmapFromAssetFile("uiWaitGame/imMcStone.png");
			imMcNum = TOOL.readBitmapFromAssetFile("uiWaitGame/imMcNum.png");
			imBtnAdd = TOOL.readBitmapFromAssetFile("uiWaitGame/imBtnAdd.png");
			break;
		case 8:
			imBtnBack = TOOL.readBitmapFromAssetFile("uiWaitGame/imBtnBack.png");
			imMcJian = TOOL.readBitmapFromAssetFile("uiWaitGame/imMcJian.png");
			imMcBox = TOOL.readBitmapFromAssetFile("uiChoose/imMcBox.png");
			imMcHand = TOOL.readBitmapFromAssetFile("uiMenu/imMcHand.png");
			imMcStar0 = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcStar0.png");
			break;
		case 9:
			imMcStar1 = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcStar1.png");
			imMcCloud = TOOL.readBitmapFromAssetFile("uiWaitGame/imMcCloud.png");
			imGuid = TOOL.readBitmapFromAssetFile("uiGame/imGuid.png");
			imIconStudy = TOOL.readBitmapFromAssetFile("uiChoose/imIconStudy.png");
			
			
			// Last stage: starts playback through MediaUtil and turns rendering on, after every
			// image above has loaded.
			MediaUtil.getDis().play(0, true);
			isRenderStart = true;
			show = true;
			break;
		}
	}
	
	public void FreeClass() {
	}
	public void FreeDatas() {
	}
	
	public void FreeImage() {
		// Bitmaps are freed only between frames, after render has set isRenderEnd. Otherwise show
		// is cleared so render stops drawing and isFreeStart makes upData retry. isFreeEnd makes
		// sure the images are freed only once.
		if (!isRenderEnd) {show = false;isFreeStart = true;return;}
		if (!isFreeEnd) {
			isFreeStart = true;TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free Start");
			isFreeEnd = true;
			
			TOOL.freeImg(imBtnBackLv);TOOL.freeImg(imIconBoss);TOOL.freeImg(imMcCicle);
			TOOL.freeImg(imMcCloud0);TOOL.freeImg(imMcCloud1);TOOL.freeImg(imMcCloud2);
			TOOL.freeImg(imMcCloud3);TOOL.freeImg(imMcLock);TOOL.freeImgArr(imMcMap);
			TOOL.freeImg(imMcNumLv);TOOL.freeImg(imMcSwite);TOOL.freeImg(imMcTitleBack);
			TOOL.freeImg(imMcBox);TOOL.freeImg(imMcGoldBack);TOOL.freeImg(imMcStone);
			TOOL.freeImg(imMcNum);TOOL.freeImg(imBtnAdd);TOOL.freeImg(imBtnBack);
			TOOL.freeImg(imMcJian);TOOL.freeImg(imMcHand);TOOL.freeImg(imMcStar0);
			TOOL.freeImg(imMcStar1);TOOL.freeImg(imMcCloud);TOOL.freeImg(imGuid);
			TOOL.freeImg(imIconStudy);
			
			TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free End");
		}
	}
	
	public void render(Canvas g, Paint p,MC gameView) 
	{
		if (!show) return;
		if (!isRenderStart) return;
		// isRenderEnd stays false for the whole draw, so FreeImage will not release bitmaps in the
		// middle of a frame.
		isRenderEnd = false;TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render Start");
		
		TOOL.drawBitmap(g, imMcMap[curPage], 0, 0,p);
		TOOL.drawBitmap(g, imMcGoldBack, 80, 6, p);
		TOOL.drawBitmap(g, imMcStone, 64, 8, p);
		TOOL.paintNums(g, imMcNum, Data.getStone(), 357, 35, (byte)2,p);
		paintButton(g, imBtnAdd, 0,p);
		paintButton(g, imBtnBack, 1,p);
		
		int i;
		// Every page has at least 14 dots, so the first ten passes also draw all ten level buttons
		// (indices 2–11).
		for (i = 0; i < cicleData.length; i++) {
			TOOL.drawBitmap(g, imMcCicle, cicleData[i][0], cicleData[i][1], imMcCicle.getWidth(), imMcCicle.getHeight(),p);
			
			if (i<10) {
				paintButton(g, imBtnBackLv, i+2,p);
				
				// Level curPage*10+i (0-based) is unlocked when MaxLv is greater than it; page 1
				// with i = 3 needs MaxLv of 14 or more. Filled stars are drawn up to the stored
				// count, empty stars after that.
				if (Data.MaxLv>curPage*10+i) {
					int starNum = Data.starLv[curPage*10+i];
					for (int j = 0; j < 3; j++) {
						if (starNum>j) {
							TOOL.drawBitmap(g, imMcStar0, btnPositionData[i+2][0]+starPoint[j][0], btnPositionData[i+2][1]+starPoint[j][1],p);
						}else {
							TOOL.drawBitmap(g, imMcStar1, btnPositionData[i+2][0]+starPoint[j][0], btnPositionData[i+2][1]+starPoint[j][1],p);
						}
					}
				}
				
				// The 3rd and 8th buttons show a box and the 5th and 10th show a boss icon in
				// place of a number. The others show the 1-based level number, or a lock if the
				// level is not unlocked.
				if (i==2||i==7) {
					TOOL.drawBitmap(g, imMcBox, btnPositionData[i+2][0], btnPositionData[i+2][1], imMcBox.getWidth(), imMcBox.getHeight()*2,p);
				}else if(i==4||i==9){
					TOOL.drawBitmap(g, imIconBoss, btnPositionData[i+2][0], btnPositionData[i+2][1], imIconBoss.getWidth(), imIconBoss.getHeight()*2,p);
				}else {
					if (Data.MaxLv>curPage*10+i) {
						TOOL.paintNums(g, imMcNumLv, curPage*10+i+1, btnPositionData[i+2][0], btnPositionData[i+2][1]-15,(byte)1,p);
					}else {
						TOOL.drawBitmap(g, imMcLock, btnPositionData[i+2][0], btnPositionData[i+2][1], imMcLock.getWidth(), imMcLock.getHeight()*2,p);
					}
				}
			}
		}
		
		if (Data.modelData[3]==1) {
			// The study icon's frames sit side by side, 88 px wide, and fsStudy picks the frame.
			TOOL.paintImage(g, imIconStudy, 1123, 121, fsStudy[fiStudy]*88, 0, 88, 83,p);
		}
		
		TOOL.drawBitmap(g, imMcTitleBack, 463, 106,p);
		TOOL.drawText(g, titleName, 640, 160, 40, Paint.Align.CENTER, 0xffffffff,255,p);
		// The hand bobs diagonally by offsetY over the selected button.
		TOOL.drawBitmap(g, imMcHand, btnPositionData[Option][0]+offsetY, btnPositionData[Option][1]+offsetY,p);
		
		switch (curPage) {
		case 0:
		case 1:
			TOOL.drawBitmap(g, imMcCloud0, x1c, y1c,p);
			TOOL.drawBitmap(g, imMcCloud1, x2c, y2c,p);
			break;
		case 2://雪花飘落
			for (i = 0; i < switeData.length; i++) {
				TOOL.paintSF(imMcSwite, g, switeData[i][0], switeData[i][1], imMcSwite.getWidth()/2, imMcSwite.getHeight()/2, sfData[i],p);
			}
			break;
		case 3:
			TOOL.drawBitmap(g, imMcCloud2, x1c, y1c,p);
			TOOL.drawBitmap(g, imMcCloud3, x2c, y2c,p);
			break;
		}
		
		// The cover clouds are drawn last, above everything, while they part or gather.
		if (cloudState!=2) {
			TOOL.drawBitmap(g, imMcCloud, x1, y1,p);
			TOOL.drawBitmapAngle(g, imMcCloud, x2, y2, 180, 0, 0,p);
		}
		
		TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render End");
		isRenderEnd = true;
	}
		
	public void upData(MC gameView) 
	{
		x1c+=v1c;
		// A cloud past the left edge respawns beyond the right edge with a new height and speed.
		if (x1c<=-imMcCloud1.getWidth()) {
			x1c = MathUtils.ranNumInt(1280, 1380);
			y1c = MathUtils.ranNumInt(160, 500);
			v1c = MathUtils.ranNumInt(-3,-1);
		}
		x2c+=v2c;
		if (x2c<=-imMcCloud1.getWidth()) {
			x2c = MathUtils.ranNumInt(1280, 1480);
			y2c = MathUtils.ranNumInt(160, 500);
			v2c = MathUtils.ranNumInt(-3,-1);
		}

		// interval 1–10 raises offsetY and 11–20 lowers it, then interval wraps, giving a 20-tick
		// bob of 10 px.
		interval++;
		if (interval<=10) {
			offsetY++;
		}else {
			offsetY--;
		}
		if (interval>=20) {
			interval = 0;
		}
		
		// Snow falls only on page 2. A flake below 720 respawns 20–50 px above the top.
		if (curPage==2) {
			for (int i = 0; i < switeData.length; i++) {
				switeData[i][1]+=switeData[i][2];
				if (switeData[i][1]>720) {
					switeData[i][0] = MathUtils.ranNumInt(50,1280);
					switeData[i][1] = MathUtils.ranNumInt(-50, -20);
					switeData[i][2] = MathUtils.ranNumInt(1, 4);
					sfData[i] = new float[]{0.3f,0.4f,0.5f,0.6f,0.7f,0.8f,0.9f}[MathUtils.ranNumInt(0, 6)];
				}
			}
		}
		
		updateCloud();
		
		fiStudy ++;
		if (fiStudy>fsStudy.length-1) {
			fiStudy = 0;
		}
		
		// Retries a deferred FreeImage once render has finished a frame.
		if (this.isFreeStart&&this.isRenderEnd) {
			this.FreeImage();
		}
	}

	/** 刷新云的位置**/
	private void updateCloud() {
		switch (cloudState) {
		case 0:
			// Both clouds need 15 steps to go from cover to off-screen. On the 16th tick this
			// branch sets state 2 and the y2 branch below runs in the same tick. The story request
			// is therefore made once per parting, and only when modelData[3] is 0.
			if (x1<=-720) {
				x1 = -720;y1 = 720;
				setCloudState(2);
			}else {
				x1-=48;
				y1+=48;
			}
			if (y2<=0) {
				x2 = 2000;y2 = 0;
				if (Data.modelData[3]==0) {
					FaceTwosStory.getDis().Show(FaceTwosStory.Talk_ID_Story, 0);
				}
			}else {
				x2+=48;
				y2-=48;
			}
			break;
			
		case 1:
			if (x1>=0) {
				x1 = 0;y1 = 0;
				// Once the gathering clouds cover the screen, they hold for cloudHoldTime (10)
				// ticks. Then the page content is swapped underneath and the clouds part again.
				// Option goes back to the first level button on every page change.
				cloudHoldTime--;
				if (cloudHoldTime==0) {
					setCloudState(0);
					curPage = middlePage;
					Option = 2;
					resetSomeData();
				}
			}else {
				x1+=48;
				y1-=48;
			}
			// The second cloud stops at its covering corner while the first one holds.
			if (y2>=720) {
				y2 = 720;x2 = 1280;
			}else {
				x2-=48;
				y2+=48;
			}
			break;
		}
	}
	
	/** 前去显示关卡选择**/
	public void ComeFace(MC gameView,int intype)
	{
		// Stores intype and the current canvas index in the FaceBase fields, then asks the face
		// manager to switch to this screen.
		Intype = intype;
		eFace = FaceManager.CanvasIndex;
		gameView.Face.GotoFace(new int[]{1,1,1,10},FaceManager.Face_ChooseLv);
	}
	
	public void keyPressed(int key,MC gameView) 
	{
		// Keys are ignored while the clouds move.
		if (cloudState==2) {
			switch (key) {
			// Moves from the top row to study, from the first five levels to the shop, from the
			// last five levels to back, and from study to the first level.
			case 14:
				switch (Option) {
				case 0:
				case 1:
					Option = 12;break;
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
					Option = 0;break;
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
					Option = 1;break;
				case 12:
					Option = 2;break;
				}
				break;
			// Moves from the top row to the first level, from any level to study, and from study
			// to back.
			case 13:
				switch (Option) {
				case 0:
				case 1:
					Option = 2;break;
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
					Option = 12;break;
				case 12:
					Option = 1;break;
				}
				break;
			// Toggles between shop and back. On levels it steps back, and stepping before the
			// first level picks the previous page (page 0 wraps to 3) and starts the gathering
			// clouds. Study has no case, so it stays selected.
			case 15:
				switch (Option) {
				case 0:
				case 1:
					Option = Option==0?1:0;
					break;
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
					Option--;
					if (Option<2) {
						Option = 2;middlePage--;
						if (middlePage<0) {
							middlePage = 3;
						}
						setCloudState(1);
					}
					break;
				}
				break;
			// Mirrors the step-back case: past the last level it picks the next page, and page 3
			// wraps to 0.
			case 16:
				switch (Option) {
				case 0:
				case 1:
					Option = Option==0?1:0;
					break;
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
					Option++;
					if (Option>11) {
						Option = 11;middlePage++;
						if (middlePage>3) {
							middlePage = 0;
						}
						setCloudState(1);
					}
					break;
				}
				break;
				
				
			case 10:
				enterFun(Option);
				break;
			}
		}
	}
	
	private int downX;
	public void onTouchDown(float x, float y) {
		if (cloudState==2) {
			// downX is recorded before the hit test so that onTouchMove can measure a swipe
			// starting anywhere.
			downX = (int)x;
			
			if (btnPositionData==null||btn_sf==null) return;
			for (int i = 0; i < btnPositionData.length; i++) {
				// The first rectangle hit wins. Its button scale drops to 0.9 and downOption
				// remembers it for onTouchUp.
				if (TOOL.hitTestPoint1(x, y, btnPositionData[i][0], btnPositionData[i][1], btnPositionData[i][2], btnPositionData[i][3])) {
					Option = i;
					btn_sf[Option] = 0.9f;
					SoundUtil.getDis().play(SoundUtil.SOUND_ID_CLICK, 0, 0, 1);
					downOption = i;
					return;
				}
			}
		}
	}
	
	public void onTouchUp(float x, float y)  {
		if (cloudState==2) {
			if (btnPositionData==null||btn_sf==null) return;
			initSfArrData();
			
			for (int i = 0; i < btnPositionData.length; i++) {
				if (TOOL.hitTestPoint1(x, y, btnPositionData[i][0], btnPositionData[i][1], btnPositionData[i][2], btnPositionData[i][3])) {
					Option = i;
					// A button activates only when released on the same button it was pressed on.
					if (downOption==Option) {
						enterFun(Option);
					}
					return;
				}
			}
		}
	}
	public void onTouchMove(float x, float y)  {
		if (cloudState==2) {
			if (x>0&&x<1280&&y>0&&y<720) {
				// A horizontal drag of at least 200 px from downX changes the page: dragging left
				// goes to the next page and dragging right to the previous one, wrapping within
				// 0–3. setCloudState(1) leaves state 2, so the rest of the drag is ignored and one
				// drag changes one page.
				if (MathUtils.abs(downX, (int)x)>=200) {
					Option = 2;
					if (downX>x) {
						middlePage++;
						if (middlePage>3) {
							middlePage = 0;
						}
					}else {
						middlePage--;
						if (middlePage<0) {
							middlePage = 3;
						}
					}
					setCloudState(1);
				}
			}
		}
	}
	
	public void enterFun(int option){
		if (cloudState==2) {
			Option = option;
			switch (Option) {
			case 0://商店
				Data.instance.Face.Pays.ComeFace(Data.instance,0);
				break;
				
			case 1://菜单
				exitFun();
				break;
				
			case 12://研究院
				// Study sets curMode to 4 before entering the game screen.
				GameData.curMode = 4;
				Data.instance.Face.Game.ComeFace(Data.instance,0);
				break;
				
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
				// Gives the 1-based level number; for example, page 1 with Option 5 gives 10+5-1 =
				// 14. The test MaxLv >= curChooseLv matches render's MaxLv > curPage*10+i, since i
				// = Option-2.
				int curChooseLv = curPage*10+Option-1;
				if (Data.MaxLv>=curChooseLv) {
					GameData.curLv = curChooseLv;
					Data.instance.twosLv.ComeFace();
				}else {
					// Otherwise shows a system notice saying the level is not yet unlocked.
					Data.instance.twosTips.ComeFace("系统提示", "当前关卡还未解锁",0,0,0);
				}
				break;
			}
		}
	}
	
	public void exitFun() 
	{
		// Back opens the dialog face rather than leaving the screen directly.
		Data.instance.Face.Dialog.ComeFace(Data.instance,0);
	}
}
