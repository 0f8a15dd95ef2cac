/*
 * Shows the end-of-round result panel. On entry it scores the finished round according to
 * GameData.curMode, passes the stone and voucher counts to Data and saves. It then slides the
 * panel down from above and animates stars, a counting stone total and a row of five flip cards.
 * render reads arrays and counters that InitDatas (time 1) creates and only draws once InitImage
 * (time 2) has set show and isRenderStart; upData advances all of the shared animation fields.
 * keyPressed moves Option among the cards, two buttons and a corner icon, enterFun acts on Option,
 * and both ignore input until the slide-in ends.
 */
package com.hl.Face;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.Util.MathUtils;
import com.hl.Util.MediaUtil;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

public class FaceWin extends FaceBase {
    private Bitmap imBtnBack;
    private Bitmap imBtnPause;
    private Bitmap imIconGet;
    private Bitmap imIconNewScore;
    private Bitmap imIconSD;
    private Bitmap imMcBackLight;
    private Bitmap imMcCard;
    private Bitmap imMcHand;
    private Bitmap imMcInfoBack;
    private Bitmap imMcNum;
    private Bitmap imMcStarBlue;
    private Bitmap imMcStarYellow;
    private Bitmap imMcStone;
    private Bitmap imMcTitleBack;
    private Bitmap imTextCard;
    private Bitmap imTextGetall;
    private Bitmap imTextGoon;
    private Bitmap imTextStudy;
    private Bitmap imTextTestOver;
    private Bitmap imTextWin;
    /**
     * Stones granted for the round, and the target that curGold counts up to.
     */
    private int rewardGold;
    /**
     * Rotation in degrees of the back light, advanced 60 per update.
     */
    private int showAngle;
    /**
     * Top-left x, y of the three star slots, left to right; render adds curY and lifts them by 20.
     */
    private int[][] starPosition;
    /**
     * Set when the round beat the stored star count or best kill record; render then shows the
     * new-score icon.
     */
    private boolean newScore;
    /**
     * Stars earned, 1 to 3; it decides how many yellow stars render draws.
     */
    private int curLevelStar;
    /**
     * Voucher count passed to Data.setSaoDqNum and drawn beside imIconSD.
     */
    private int curGetSaoD;
    /**
     * Scale of each yellow star; each starts at 5 and shrinks to 1, and a star only shrinks after
     * the previous one has reached 1.
     */
    private float starScale1;
    private float starScale2;
    private float starScale3;
    /**
     * Displayed stone count; it climbs by goldStep until it reaches rewardGold.
     */
    private int curGold;
    /**
     * Vertical offset of the whole panel: it starts one backdrop height (720) above and rises to
     * 0.
     */
    private int curY;

    @Override
    public void InitClass(byte time) {
    }

    @Override
    public void InitDatas(byte time) {
        switch (time) {
        case 1:
            MediaUtil.getDis().pauseAll();
            Option = 0;
            // Rows are x, y, w, h per selectable item, indexed by Option: 0 to 4 are the five
            // cards, 5 and 6 the two bottom buttons, 7 the corner icon drawn at 1214, 65. render
            // places the hand pointer from the row's first two values.
            btnPositionData = new int[][]{{373, 472, 111, 149}, {506, 472, 111, 149}, {640, 472, 111, 149},
                    {773, 472, 111, 149}, {907, 472, 111, 149}, {458, 627, 262, 100}, {821, 627, 262, 100},
                    {1214, 65, 84, 88}};
            initSfArrData();
            // With +50 per update, curY goes -720, -670 … -20, 30, so the panel needs 15 updates,
            // and the next update snaps it to 0.
            curY = -720;
            newScore = false;
            curLevelStar = 0;
            curGetSaoD = 0;
            switch (GameData.curMode) {
            case 0:
                // A level unlocks only when the one just cleared is the furthest reached. For
                // example, MaxLv 5 and curLv 5 give MaxLv 6, capped at gameLvMax.
                if (Data.MaxLv <= GameData.curLv) {
                    Data.MaxLv++;
                    if (Data.MaxLv >= GameData.gameLvMax) {
                        Data.MaxLv = GameData.gameLvMax;
                    }
                }
                // Star rule: full HP gives 3, otherwise at least 6 HP gives 2, else 1. For
                // example, total 10 with 7 left gives 2, and with 5 left gives 1.
                if (Data.instance.Face.Game.mainUI.getCurHp() == Data.instance.Face.Game.mainUI.getTotalHp()) {
                    curLevelStar = 3;
                } else {
                    if (Data.instance.Face.Game.mainUI.getCurHp() >= 6) {
                        curLevelStar = 2;
                    } else {
                        curLevelStar = 1;
                    }
                }
                int addStarGetStones = 0;
                // starLv is indexed by curLv - 1, so levels count from 1. Each star gained over
                // the stored best adds 50 stones and is written back.
                if (Data.starLv[GameData.curLv - 1] < curLevelStar) {
                    addStarGetStones = (curLevelStar - Data.starLv[GameData.curLv - 1]) * 50;
                    Data.starLv[GameData.curLv - 1] = curLevelStar;
                    newScore = true;
                }
                // For example, level 5, stored 1 star, now 3: bonus (3 - 1) * 50 = 100, reward 5 *
                // 20 + 100 + 100 = 300.
                rewardGold = (GameData.curLv * 20) + 100 + addStarGetStones;
                if (curLevelStar == 3 && MathUtils.ranNumInt(0, 100) > 30) {
                    curGetSaoD = 1;
                }
                // Clearing while MaxLv is 1, or improving the star record, always grants one
                // voucher, whatever the random roll above gave.
                if (Data.MaxLv == 1 || addStarGetStones > 0) {
                    curGetSaoD = 1;
                    break;
                }
                break;
            case 1:
                // Best kill count is compared with gameCurKillNpcNum, while stars come from the
                // wave count curBo: above 30 gives 3, 20 to 30 gives 2, below 20 gives 1.
                if (Data.model2Bo < GameData.gameCurKillNpcNum) {
                    Data.model2Bo = GameData.gameCurKillNpcNum;
                    newScore = true;
                }
                if (Data.instance.Face.Game.npcM.curBo > 30) {
                    curLevelStar = 3;
                    rewardGold = Data.instance.Face.Game.npcM.curBo * 200;
                } else {
                    if (Data.instance.Face.Game.npcM.curBo >= 20) {
                        curLevelStar = 2;
                        rewardGold = Data.instance.Face.Game.npcM.curBo * 100;
                    } else {
                        curLevelStar = 1;
                        rewardGold = Data.instance.Face.Game.npcM.curBo * 50;
                    }
                }
                if (curLevelStar == 3) {
                    curGetSaoD = MathUtils.ranNumInt(1, 3);
                }
                curGetSaoD = 0;
                rewardGold = 0;
                break;
            case 2:
                // Same pattern with higher thresholds: above 60 gives 3, 30 to 60 gives 2, below
                // 30 gives 1.
                if (Data.model3Bo < GameData.gameCurKillNpcNum) {
                    Data.model3Bo = GameData.gameCurKillNpcNum;
                    newScore = true;
                }
                if (Data.instance.Face.Game.npcM.curBo > 60) {
                    curLevelStar = 3;
                    rewardGold = Data.instance.Face.Game.npcM.curBo * 400;
                } else {
                    if (Data.instance.Face.Game.npcM.curBo >= 30) {
                        curLevelStar = 2;
                        rewardGold = Data.instance.Face.Game.npcM.curBo * 200;
                    } else {
                        curLevelStar = 1;
                        rewardGold = Data.instance.Face.Game.npcM.curBo * 100;
                    }
                }
                if (Data.instance.Face.Game.npcM.curBo < 10) {
                    rewardGold = Data.instance.Face.Game.npcM.curBo * 50;
                }
                curGetSaoD = 0;
                rewardGold = 0;
                break;
            case 3:
                // Stars follow the same HP rule as mode 0, and rewards scale with waves. For
                // example, curBo 12 gives 600 stones and 12 / 5 = 2 vouchers.
                if (Data.instance.Face.Game.mainUI.getCurHp() == Data.instance.Face.Game.mainUI.getTotalHp()) {
                    curLevelStar = 3;
                } else {
                    if (Data.instance.Face.Game.mainUI.getCurHp() >= 6) {
                        curLevelStar = 2;
                    } else {
                        curLevelStar = 1;
                    }
                }
                rewardGold = Data.instance.Face.Game.npcM.curBo * 50;
                curGetSaoD = Data.instance.Face.Game.npcM.curBo / 5;
                break;
            case 4:
                // The first clear (modelData[3] still 0) marks it done and pays 2000 stones and
                // one voucher; every later clear pays 10 and none.
                curLevelStar = 3;
                newScore = false;
                if (Data.modelData[3] == 0) {
                    Data.modelData[3] = 1;
                    rewardGold = 2000;
                    curGetSaoD = 1;
                } else {
                    rewardGold = 10;
                    curGetSaoD = 0;
                }
                break;
            }
            // The payout runs for every mode with whatever rewardGold and curGetSaoD hold at this
            // point.
            Data.setStone(rewardGold);
            Data.setSaoDqNum(curGetSaoD);
            // Boxes picked up during the round are added to the stored total.
            Data.boxNum += GameData.gameCurGetBoxNum;
            this.starPosition = new int[][]{{531, 126}, {640, 95}, {749, 126}};
            // All three stars start at 5x so they visibly shrink into place; see upData.
            starScale3 = 5.0f;
            starScale2 = 5.0f;
            starScale1 = 5.0f;
            curGold = 0;
            // The stone counter spreads the reward over about 20 updates. For example, 300 gives a
            // step of 15; a reward below 20 (including 0) uses step 1.
            goldStep = rewardGold / 20;
            if (goldStep < 1) {
                goldStep = 1;
            }
            // card flip frames: source x, y, w, h, then draw offset x, y
            fmCard = new int[][]{{0, 0, 112, 149, -56, -75}, {141, 0, 54, 149, -27, -75},
                    {279, 0, 2, 149, -2, -75}, {365, 0, 57, 149, -29, -75}, {449, 0, 111, 149, -56, -75}};
            // Maps each of the 15 animation ticks to a frame row of fmCard, three ticks per frame;
            // tick 14 is the fully turned card.
            fsCard = new int[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4};
            // Per card: fiCard is the current tick index into fsCard, and fiPlay 1 means the card
            // is animating.
            fiCard = new int[5];
            fiPlay = new int[5];
            // A zero entry marks a card with no value yet; enterFun relies on this to fill the
            // unchosen cards.
            cardGold = new int[5];
            showAngle = 0;
            // -1 means no card has been picked yet; render checks curFan >= 0 before indexing
            // fiCard with it.
            curFan = -1;
            hasFan = false;
            fanTimes = 0;
            totalFanGold = 0;
            // The four values always sum to 15000. For example, 3000, 2500 and 3500 leave 15000 -
            // 9000 = 6000 for the fourth.
            int[] stones = new int[4];
            stones[0] = MathUtils.ranNumInt(2000, 4000);
            stones[1] = MathUtils.ranNumInt(2000, 4000);
            stones[2] = MathUtils.ranNumInt(2000, 4000);
            stoneArr = stones;
            stoneArr[3] = ((15000 - stoneArr[0]) - stoneArr[1]) - stoneArr[2];
            // Saving happens here, after the level, star, stone, voucher and box updates above, so
            // they are stored before any animation runs.
            Data.SaveData();
            // Clears the render/free handshake flags, so a new visit starts with nothing pending
            // and nothing freed.
            isFreeEnd = false;
            isFreeStart = false;
            isRenderEnd = false;
            isRenderStart = false;
            show = false;
            break;
        }
    }

    @Override
    public void InitImage(byte time) {
        switch (time) {
        case 2:
            imMcBackLight = TOOL.readBitmapFromAssetFile("uiLast/imMcBackLight.png");
            imMcStarBlue = TOOL.readBitmapFromAssetFile("uiLast/imMcStarBlue.png");
            imMcStarYellow = TOOL.readBitmapFromAssetFile("uiLast/imMcStarYellow.png");
            imMcTitleBack = TOOL.readBitmapFromAssetFile("uiLast/imMcTitleBack.png");
            imMcInfoBack = TOOL.readBitmapFromAssetFile("uiLast/imMcInfoBack.png");
            imMcCard = TOOL.readBitmapFromAssetFile("uiLast/imMcCard.png");
            imBtnBack = TOOL.readBitmapFromAssetFile("uiLast/imBtnBack.png");
            imTextGetall = TOOL.readBitmapFromAssetFile("uiLast/imTextGetall.png");
            imMcStone = TOOL.readBitmapFromAssetFile("uiWaitGame/imMcStone.png");
            imBtnPause = TOOL.readBitmapFromAssetFile("uiGame/imBtnPause.png");
            imMcHand = TOOL.readBitmapFromAssetFile("uiMenu/imMcHand.png");
            imMcNum = TOOL.readBitmapFromAssetFile("uiGame/imMcNum.png");
            imIconSD = TOOL.readBitmapFromAssetFile("uiTwosCard/imIconSD.png");
            imIconGet = TOOL.readBitmapFromAssetFile("uiLast/imIconGet.png");
            imTextGoon = TOOL.readBitmapFromAssetFile("uiLast/imTextGoon.png");
            imTextCard = TOOL.readBitmapFromAssetFile("uiLast/imTextCard.png");
            imTextWin = TOOL.readBitmapFromAssetFile("uiLast/imTextWin.png");
            imTextTestOver = TOOL.readBitmapFromAssetFile("uiLast/imTextTestOver.png");
            imIconNewScore = TOOL.readBitmapFromAssetFile("uiLast/imIconNewScore.png");
            imTextStudy = TOOL.readBitmapFromAssetFile("uiLast/imTextStudy.png");
            // Loading is done before show and isRenderStart are set, so render never touches a
            // null bitmap from this load.
            SoundUtil.getDis().play(10, 0, 0, 1);
            isRenderStart = true;
            show = true;
            break;
        }
    }

    @Override
    public void FreeClass() {
    }

    @Override
    public void FreeDatas() {
    }

    /**
     * Bitmaps are released only after a render pass has finished, and only once because of
     * isFreeEnd. While a pass is still running, it clears show so render stops drawing and sets
     * isFreeStart so upData retries.
     */
    @Override
    public void FreeImage() {
        if (!isRenderEnd) {
            show = false;
            isFreeStart = true;
        } else if (!isFreeEnd) {
            isFreeStart = true;
            isFreeEnd = true;
            TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free Start");
            TOOL.freeImg(imMcBackLight);
            TOOL.freeImg(imMcStarBlue);
            TOOL.freeImg(imMcStarYellow);
            TOOL.freeImg(imMcTitleBack);
            TOOL.freeImg(imMcInfoBack);
            TOOL.freeImg(imMcCard);
            TOOL.freeImg(imBtnBack);
            TOOL.freeImg(imTextGetall);
            TOOL.freeImg(imMcStone);
            TOOL.freeImg(imMcHand);
            TOOL.freeImg(imBtnPause);
            TOOL.freeImg(imMcNum);
            TOOL.freeImg(imIconSD);
            TOOL.freeImg(imIconGet);
            TOOL.freeImg(imTextGoon);
            TOOL.freeImg(imTextCard);
            TOOL.freeImg(imTextWin);
            TOOL.freeImg(imIconNewScore);
            TOOL.freeImg(imTextTestOver);
            TOOL.freeImg(imTextStudy);
            TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free End");
        }
    }

    /**
     * Draws only while show and isRenderStart are both set. isRenderEnd is false for the length of
     * the pass, which FreeImage and upData check before releasing bitmaps.
     */
    @Override
    public void render(Canvas g, Paint paint, MC Mc) {
        if (show && isRenderStart) {
            isRenderEnd = false;
            TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render Start");
            // Dims the whole 1280x720 screen with black at alpha 200 under the panel.
            TOOL.paintRect(g, 0, 0, 1280, 720, 0xff000000, 200, paint);
            // The light rotates around its own center by showAngle, and it moves with the panel
            // through curY.
            TOOL.drawBitmapAngle(g, imMcBackLight, 640, curY + 246, showAngle, this.imMcBackLight.getWidth() / 2, this.imMcBackLight.getHeight() / 2, paint);
            TOOL.drawBitmap(g, imMcTitleBack, 426, curY + 135, paint);
            // The caption depends on the mode; modes 1 and 2 also print the number of waves
            // survived.
            switch (GameData.curMode) {
            case 0:
            case 3:
                TOOL.drawBitmap(g, imTextWin, 517, curY + 166, paint);
                break;
            case 1:
            case 2:
                TOOL.drawBitmap(g, imTextTestOver, 508, curY + 172, paint);
                TOOL.drawText(g, "本次坚持波数:" + Data.instance.Face.Game.npcM.curBo, 640, curY + 265, 18, Paint.Align.CENTER, 0xffb43100, 255, paint);
                break;
            case 4:
                TOOL.drawBitmap(g, imTextStudy, 508, curY + 172, paint);
                TOOL.drawText(g, "关卡模式已经开启", 640, curY + 265, 18, Paint.Align.CENTER, 0xffb43100, 255, paint);
                break;
            }
            // Modes 1 and 2 show this round's kills against the stored best; the other modes show
            // the counting stone total and the voucher count.
            if (GameData.curMode == 1 || GameData.curMode == 2) {
                if (GameData.curMode == 1) {
                    paint.setColor(0xff000000);
                    paint.setAlpha(200);
                    RectF rect = new RectF();
                    rect.left = 300.0f;
                    rect.top = curY + 310;
                    rect.right = 980.0f;
                    rect.bottom = curY + 360;
                    g.drawRoundRect(rect, 20.0f, 20.0f, paint);
                    paint.reset();
                    TOOL.drawText(g, "本次成绩：杀怪" + GameData.gameCurKillNpcNum + "   最佳成绩：杀怪" + Data.model2Bo, 640, curY + 345, 30, Paint.Align.CENTER, 0xffffff00, 255, paint);
                    paint.reset();
                } else {
                    paint.setColor(0xff000000);
                    paint.setAlpha(200);
                    RectF rect = new RectF();
                    rect.left = 300.0f;
                    rect.top = curY + 310;
                    rect.right = 980.0f;
                    rect.bottom = curY + 360;
                    g.drawRoundRect(rect, 20.0f, 20.0f, paint);
                    paint.reset();
                    TOOL.drawText(g, "本次成绩：杀怪" + GameData.gameCurKillNpcNum + "   最佳成绩：杀怪" + Data.model3Bo, 640, curY + 345, 30, Paint.Align.CENTER, 0xffffff00, 255, paint);
                }
            } else {
                TOOL.drawBitmap(g, imMcInfoBack, 370, (curY + 321) - 20, paint);
                TOOL.drawBitmap(g, imMcStone, 351, (curY + 317) - 20, paint);
                // curGold, not rewardGold, is drawn, so the number counts up as upData advances
                // it.
                TOOL.paintNums(g, imMcNum, curGold, 627, (curY + 347) - 20, (byte) 2, paint);
                TOOL.drawBitmap(g, imMcInfoBack, 662, (curY + 321) - 20, paint);
                TOOL.drawBitmap(g, imIconSD, 645, (curY + 317) - 20, paint);
                TOOL.paintNums(g, imMcNum, curGetSaoD, 891, (curY + 347) - 20, (byte) 2, paint);
            }

            // Blue outlines are drawn in every slot, so unearned stars stay visible as empty
            // slots.
            for (int i = 0; i < 3; i++) {
                TOOL.drawBitmap(g, imMcStarBlue, starPosition[i][0], (starPosition[i][1] + curY) - 20, imMcStarBlue.getWidth(), imMcStarBlue.getHeight(), paint);
            }

            // Stars, buttons, the hint line and the hand are drawn only once the panel has slid
            // in.
            if (curY >= 0) {
                TOOL.paintSF(imMcStarYellow, g, starPosition[0][0], starPosition[0][1] - 20, imMcStarYellow.getWidth() / 2, imMcStarYellow.getHeight() / 2, starScale1, paint);
                // A later star appears only after the previous one has shrunk to full size, and
                // only if enough stars were earned.
                if (starScale1 <= 1.0f && curLevelStar >= 2) {
                    TOOL.paintSF(imMcStarYellow, g, starPosition[1][0], starPosition[1][1] - 20, imMcStarYellow.getWidth() / 2, imMcStarYellow.getHeight() / 2, starScale2, paint);
                }
                if (starScale2 <= 1.0f && curLevelStar >= 3) {
                    TOOL.paintSF(imMcStarYellow, g, starPosition[2][0], starPosition[2][1] - 20, imMcStarYellow.getWidth() / 2, imMcStarYellow.getHeight() / 2, starScale3, paint);
                }
                
                if(newScore){
                    TOOL.drawBitmap(g, imIconNewScore, 760, curY+220,  paint);
                }
                
                // The two button backs sit at the same points as btnPositionData rows 5 and 6.
                TOOL.drawBitmap(g, imBtnBack, 458, 627, imBtnBack.getWidth(), imBtnBack.getHeight(), paint);
                TOOL.drawBitmap(g, imTextGetall, 359, 597, paint);

                TOOL.drawBitmap(g, imBtnBack, 821, 627, imBtnBack.getWidth(), imBtnBack.getHeight(), paint);
                TOOL.drawBitmap(g, imTextGoon, 771, 597, paint);
                

                TOOL.drawBitmap(g, imBtnPause, 1214, 65, imBtnPause.getWidth(), imBtnPause.getHeight(), paint);

    			TOOL.drawText(g, "小秘密：胜利后将获得免费翻牌的机会，三星过关或刷新星级可能获得“扫荡券”",
    					640, 710, 18, Paint.Align.CENTER, 0xffffffff, 180, paint);
            }

            // The card center is 373 + i * 133, and the frame's offset centers its narrower slice.
            // For example, card 2 at tick 0 uses frame 0: 266 - 56 + 373 = 583.
            int xIniX;
            for (int i = 0; i < 5; i++) {
                xIniX = ((i * 133) + fmCard[this.fsCard[this.fiCard[i]]][4]) + 373;
                TOOL.paintImage(g, imMcCard, xIniX, (fmCard[this.fsCard[this.fiCard[i]]][5] + 472) + curY - 20, fmCard[this.fsCard[this.fiCard[i]]][0], fmCard[this.fsCard[this.fiCard[i]]][1], fmCard[this.fsCard[this.fiCard[i]]][2], fmCard[this.fsCard[this.fiCard[i]]][3], paint);
                // Once a card reaches its last tick, it shows a stone icon and its value from
                // cardGold.
                if (this.fiCard[i] == this.fsCard.length - 1) {
                    TOOL.drawBitmap(g, imMcStone, i * 133 + 373, 432, imMcStone.getWidth(), imMcStone.getHeight(), paint);
                    TOOL.drawText(g, String.valueOf(cardGold[i]), i * 133 + 373, 505, 20, Paint.Align.CENTER, 0xffffff00, 255, paint);
                }
                // After a full purchase every card gets the icon; otherwise only the picked card
                // does, and only once it is fully turned.
                if (GameData.hasGetAllCard) {
                    TOOL.drawBitmap(g, imIconGet, (i * 133) + 317, 378, paint);
                } else if (curFan >= 0 && this.fiCard[curFan] == this.fsCard.length - 1) {
                    TOOL.drawBitmap(g, imIconGet, (curFan * 133) + 317, 378, paint);
                }
            }

            // Shown once a card has been picked, while the row stays on screen.
            if (hasFan) {
                TOOL.drawBitmap(g, imTextCard, 295, 528, paint);
            }
            // The hand pointer follows Option through btnPositionData.
            if (curY >= 0) {
                TOOL.drawBitmap(g, imMcHand, btnPositionData[Option][0] + Data.instance.offsetY, btnPositionData[Option][1] + Data.instance.offsetY, paint);
            }

            TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render End");
            isRenderEnd = true;
        }
    }

    @Override
    public void upData(MC Mc) {
        // Finishes a release that FreeImage put off because a render pass was running.
        if (isFreeStart && isRenderEnd) {
            FreeImage();
        }

        // Once curY reaches 0 or beyond, it stays at 0 and the post-slide animations run each
        // update.
        if (curY >= 0) {
            curY = 0;
            // The angle steps 0, 60 … 360, then wraps to 0 on the next step.
            showAngle += 60;
            if (showAngle > 360) {
                showAngle = 0;
            }
            float speed = 0.8f;
            // Shrinking cascades: the first star goes 5, 4.2, 3.4, 2.6, 1.8, about 1 over roughly
            // five updates, then clamps, and only then does the second begin.
            starScale1 -= speed;
            if (starScale1 <= 1.0f) {
                starScale1 = 1.0f;
                starScale2 -= speed;
                if (starScale2 <= 1.0f) {
                    starScale2 = 1.0f;
                    starScale3 -= speed;
                    if (starScale3 <= 1.0f) {
                        starScale3 = 1.0f;
                        // The stone count starts only after the third scale settles, even if fewer
                        // than three stars were earned, and it is clamped so the last step never
                        // overshoots.
                        this.curGold += goldStep;
                        if (this.curGold > rewardGold) {
                            this.curGold = rewardGold;
                        }
                    }
                }
            }
            // Card flips advance only after the slide-in, matching when input is accepted.
            updateCardFrame();
        } else {
            // Still sliding: the panel moves 50 pixels down per update.
            curY += 50;
        }
    }

    @Override
    public void ComeFace(MC Mc, int _intype) {
        // Records the entry type and the current canvas index, then asks the face manager to
        // switch to this face.
        this.Intype = _intype;
        this.eFace = FaceManager.CanvasIndex;
        Mc.Face.GotoFace(new int[]{1, 1, 1, 2}, FaceManager.Face_Past);
    }

    @Override
    public void keyPressed(int pkey, MC Mc) {
        // Keys are ignored while curY is negative, so nothing can be chosen during the slide-in.
        if (curY >= 0) {
            switch (pkey) {
            // Key 10 activates whatever Option currently points to.
            case 10:
                enterFun(Option);
                return;
            // Key 13: after a pick, the cards are out of reach and it toggles between the corner
            // item 7 and button 5. Before that, cards go to 7, buttons to card 0, and 7 to button
            // 5.
            case 13:
                if (hasFan) {
                    Option = Option != 7 ? 7 : 5;
                    return;
                }
                switch (Option) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    Option = 7;
                    return;
                case 5:
                case 6:
                    Option = 0;
                    return;
                case 7:
                    Option = 5;
                    return;
                default:
                    return;
                }
            // Key 14: after a pick, it toggles 7 and 5 as above. Otherwise cards go to button 5, 5
            // goes to 6, and 6 and 7 go to card 0.
            case 14:
                if (hasFan) {
                    Option = Option != 7 ? 7 : 5;
                    return;
                }
                switch (Option) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    Option = 5;
                    return;
                case 5:
                    Option = 6;
                    return;
                case 6:
                    Option = 0;
                    return;
                case 7:
                    Option = 0;
                    return;
                default:
                    return;
                }
            // Key 15: after a pick, it swaps between buttons 5 and 6, and 7 goes to 5. Otherwise
            // it steps left along the cards, wrapping from 0 to 4.
            case 15:
                if (hasFan) {
                    switch (Option) {
                    case 5:
                        Option = 6;
                        return;
                    case 6:
                        Option = 5;
                        return;
                    case 7:
                        Option = 5;
                        return;
                    default:
                        return;
                    }
                }
                switch (Option) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    Option--;
                    if (Option < 0) {
                        Option = 4;
                        return;
                    }
                    return;
                case 5:
                    Option = 6;
                    return;
                case 6:
                    Option = 5;
                    return;
                case 7:
                    Option = 5;
                    return;
                default:
                    return;
                }
            // Key 16: after a pick, it behaves the same as key 15. Otherwise it steps right along
            // the cards, wrapping from 4 to 0.
            case 16:
                if (hasFan) {
                    switch (Option) {
                    case 5:
                        Option = 6;
                        return;
                    case 6:
                        Option = 5;
                        return;
                    case 7:
                        Option = 5;
                        return;
                    default:
                        return;
                    }
                }
                switch (Option) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    Option++;
                    if (Option > 4) {
                        Option = 0;
                        return;
                    }
                    return;
                case 5:
                    Option = 6;
                    return;
                case 6:
                    Option = 5;
                    return;
                case 7:
                    Option = 5;
                    return;
                default:
                    return;
                }
            default:
                return;
            }
        }
    }

    @Override
    public void enterFun(int _option) {
        // Does nothing during the slide-in; otherwise stores the chosen option and acts on it.
        if (curY >= 0) {
            Option = _option;
            int i;
            switch (Option) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                // Only the first card pick counts; later picks return without change.
                if (!hasFan) {
                    hasFan = true;
                    fiPlay[Option] = 1;
                    curFan = Option;
                    // The picked card is worth this round's kill count, raised to at least 1.
                    int chosenCardGold = GameData.gameCurKillNpcNum;
                    if (chosenCardGold <= 0) {
                        chosenCardGold = 1;
                    }
                    this.cardGold[Option] = chosenCardGold;
                    // Only the picked card's value is paid here; the other four are revealed with
                    // their values but not paid.
                    Data.setStone(chosenCardGold);
                    // The chosen card already holds at least 1, so exactly four slots are still
                    // zero and they take stoneArr[0..3] in order. If the chosen card could be 0, a
                    // fifth zero slot would read past stoneArr. That is why chosenCardGold is raised
                    // to 1 above.
                    int curIndex = 0;
                    for (i = 0; i < this.cardGold.length; i++) {
                        if (this.cardGold[i] == 0) {
                            this.cardGold[i] = this.stoneArr[curIndex];
                            curIndex++;
                            totalFanGold += this.cardGold[i];
                        }
                    }
                    // Moves the selection to button 5 after a pick.
                    Option = 5;
                    return;
                }
                return;
            // Button 5 starts a purchase of all cards, unless that was already done.
            case 5:
                if (!GameData.hasGetAllCard) {
                    if (!hasFan) {
                        // With no pick made, all five cards flip at once with fresh random values.
                        fiPlay = new int[]{1, 1, 1, 1, 1};
                        for (i = 0; i < this.cardGold.length - 1; i++) {
                            this.cardGold[i] = MathUtils.ranNumInt(2000, 4000);
                        }
                        // The fifth value makes the total exactly 15000. For example, 3000 + 2500
                        // + 3500 + 2000 leaves 4000.
                        this.cardGold[4] = ((((15000 - this.cardGold[0]) - this.cardGold[1]) - this.cardGold[2]) - this.cardGold[3]);
                        totalFanGold = 15000;
                    }
                    // Opens the payment window for the card item. Its price comes from GameData,
                    // and totalFanGold is passed as the amount on offer.
                    Data.instance.twosWindow.ComeFace(GameData.getPayName(GameData.PAY_ID_CARD), GameData.getPayName(GameData.PAY_ID_CARD) + "将花费" + GameData.getPayToken(GameData.PAY_ID_CARD) + "元，选择确认进行操作。", GameData.PAY_ID_CARD, GameData.getPayToken(GameData.PAY_ID_CARD), 0, totalFanGold);
                    return;
                }
                // All cards already obtained: only a notice is shown.
                Data.instance.twosTips.ComeFace("系统提示", "您已经全部获得！", 0, 0, 0);
                return;
            case 6:
                // Button 6 opens the luck window when ranNumInt(0, 1) returns 0, and the box
                // window otherwise.
                if (MathUtils.ranNumInt(0, 1) == 0) {
                    Data.instance.twosLuck.ComeFace();
                    return;
                } else {
                    Data.instance.twosBox.ComeFace();
                    return;
                }
            case 7:
                // The corner item leaves: mode 4 goes to level selection; otherwise the Pays face
                // opens when ranNumInt(0, 100) is below 20, else the Dialog face.
                if (GameData.curMode == 4) {
                    Data.instance.Face.ChooseLv.ComeFace(Data.instance, 0);
                    return;
                } else if (MathUtils.ranNumInt(0, 100) < 20) {
                    Data.instance.Face.Pays.ComeFace(Data.instance, 1);
                    return;
                } else {
                    Data.instance.Face.Dialog.ComeFace(Data.instance, 0);
                    return;
                }
            default:
                return;
            }
        }
    }

    /**
     * Counts updates in which a card sits past its last tick; only the value 1 matters, and it
     * triggers the flip of all cards.
     */
    private int fanTimes;
    private int goldStep;
    /**
     * True once a card has been picked; it locks the card row in keyPressed and enterFun.
     */
    private boolean hasFan;
    private int curFan;
    /**
     * The four pre-rolled values for the unpicked cards, set in InitDatas and used in enterFun.
     */
    private int[] stoneArr;
    /**
     * Sum of the values shown on the cards not paid by the pick, passed to the purchase window.
     */
    private int totalFanGold;
    private int[] fsCard;
    private int[][] fmCard;
    private int[] cardGold;
    private int[] fiPlay;
    private int[] fiCard;

    /**
     * Moves on after a result: mode 0 advances to the next level, capped at gameLvMax, and
     * restarts the game face. Modes 1 to 3 pick the Pays or Dialog face with the same 20-in-100
     * roll as enterFun, and mode 4 goes to level selection.
     */
    public void goonFun() {
        switch (GameData.curMode) {
        case 0:
            GameData.curLv++;
            if (GameData.curLv > GameData.gameLvMax) {
                GameData.curLv = GameData.gameLvMax;
            }
            Data.instance.Face.Game.ComeFace(Data.instance, 0);
            return;
        case 1:
        case 2:
        case 3:
            if (MathUtils.ranNumInt(0, 100) < 20) {
                Data.instance.Face.Pays.ComeFace(Data.instance, 1);
                return;
            } else {
                Data.instance.Face.Dialog.ComeFace(Data.instance, 0);
                return;
            }
        case 4:
            Data.instance.Face.ChooseLv.ComeFace(Data.instance, 0);
            return;
        default:
            return;
        }
    }

    /**
     * Moves every animating card one tick forward. A card runs ticks 0 to 14 over 14 updates, and
     * the 15th update pushes it past the end, where it is clamped back to 14.
     */
    private void updateCardFrame() {
        for (int i = 0; i < this.fiCard.length; i++) {
            if (this.fiPlay[i] == 1) {
                this.fiCard[i]++;
                if (this.fiCard[i] > this.fsCard.length - 1) {
                    this.fiCard[i] = this.fsCard.length - 1;
                    fanTimes++;
                    // When the first card finishes, fiPlay is replaced with all ones, so the other
                    // four start turning. Those later in this loop even start in the same pass,
                    // because each iteration reads the new array.
                    if (fanTimes == 1) {
                        fiPlay = new int[]{1, 1, 1, 1, 1};
                    }
                }
            }
        }
    }
    
    
    
	/**
	 * Leaving the result panel always goes to the Dialog face, whatever the mode.
	 */
	@Override
	public void exitFun() {
		Data.instance.Face.Dialog.ComeFace(Data.instance, 0);
	}
}
