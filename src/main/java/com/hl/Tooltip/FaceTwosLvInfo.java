/*
 * Shows a level-confirmation popup. It draws a dimmed screen and a panel that grows from 70% to
 * full size, then the level number, drops, sweep-ticket count, stars and three buttons. Keys or
 * enterFun choose between starting the level, sweeping it for rewards, or closing. The flags show,
 * isRenderStart, isRenderEnd, isFreeStart and isFreeEnd are shared by render, upData and
 * FreeImage, so the bitmaps are recycled only after a draw pass has finished. Open it with
 * ComeFace(), which runs InitClass, InitDatas and InitImage in that order.
 */
package com.hl.Tooltip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.Face.FaceBase;
import com.hl.Face.FaceManager;
import com.hl.Util.MathUtils;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

public class FaceTwosLvInfo extends FaceBase{
    /**
     * Gates both drawing and the grow animation. It is set once the images are loaded and cleared
     * by exitFun or a deferred FreeImage.
     */
    public boolean show;
    /**
     * Scale of the panel background. It starts at 0.7 and reaches 1.0 through upData, and the
     * panel contents are drawn only once it is at 1.0.
     */
    private float backSf;
    //2关卡主页
    private Bitmap imMcTwosBack;             //确认关卡背景框
    private Bitmap imMcTwosTitleBack;        //确认关卡标题背景
    private Bitmap imMcTextBack;             //内容背景
    private Bitmap imMcTou;                  //投条
    private Bitmap imBtnTwosBack;            //按钮背景框
    private Bitmap imTextStartGame;          //开始游戏按钮文字
    private Bitmap imTextSaoD;               //扫荡按钮
    private Bitmap imMcStar0;                //星级
    private Bitmap imMcStar1;                //星级
    private Bitmap imIconBack;               //紫晶背景框
    private Bitmap imIconStones;             //紫晶
    private Bitmap imIconSD;                 //扫荡券
    private Bitmap imMcHand;                 //手指
    private Bitmap imMcBox;                  //包含框
    private Bitmap imBtnClose;

    @Override
    public void InitClass(byte time) {

    }

    @Override
    public void InitDatas(byte time) {
        Option = 0;//默认开始游戏按钮
        // Rows are indexed by Option. Columns 0 and 1 place the hand pointer, and row 2 is also
        // what paintButton uses for the close button.
        btnPositionData = new int[][]{		//按钮对应坐标数据(3个按钮)
            {500,512,200,80},//开始游戏
            {780,512,200,80},//扫荡按钮
            {940,156,65,67}, //关闭按钮
        };
        //设置按钮图片的大小比例
        initSfArrData();

        // Resetting every free/render flag lets a reopened popup load, draw and recycle again;
        // with a stale isFreeEnd the next FreeImage would skip recycling.
        backSf = 0.7f;
        isFreeEnd = false;
        isFreeStart = false;
        isRenderEnd = false;
        isRenderStart = false;

        // Kept false until InitImage has loaded the bitmaps, so render never draws before they
        // exist.
        show = false;
    }

    @Override
    public void InitImage(byte time) {
        imMcTwosBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwoWinBack.png");
        imMcHand = TOOL.readBitmapFromAssetFile("uiMenu/imMcHand.png");
        imBtnClose = TOOL.readBitmapFromAssetFile("uiTwosCard/imBtnClose.png");
        imMcTwosTitleBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwosTitleBack.png");
        imBtnTwosBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imBtnTwosBack.png");
        imTextStartGame = TOOL.readBitmapFromAssetFile("uiTwosCard/imTextStartGame.png");
        imTextSaoD = TOOL.readBitmapFromAssetFile("uiTwosCard/imTextSaoD.png");
        imMcTextBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTextBack.png");
        imMcTou = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTou.png");
        imMcStar0 = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcStar0.png");
        imMcStar1 = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcStar1.png");
        imIconBack = TOOL.readBitmapFromAssetFile("uiPay/imIconBack.png");
        imIconStones = TOOL.readBitmapFromAssetFile("uiPay/imIconStones.png");
        imIconSD = TOOL.readBitmapFromAssetFile("uiTwosCard/imIconSD.png");
        imMcBox = TOOL.readBitmapFromAssetFile("uiChoose/imMcBox.png");
        // Set only after every bitmap is read, which keeps render away from half-loaded fields.
        isRenderStart = true;
        show = true;
    }

    @Override
    public void FreeClass() {

    }

    @Override
    public void FreeDatas() {

    }

    @Override
    public void FreeImage() {
        // Bitmaps are recycled only after render has completed at least once. Otherwise show is
        // cleared, so render stops touching them, and isFreeStart makes upData retry the recycle.
        if(!isRenderEnd){
            show = false;
            isFreeStart = true;
        }else{
            // isFreeEnd makes the recycle run once even if FreeImage is called again from
            // ExitFace or upData.
            if(!isFreeEnd){
                isFreeStart = true;
                isFreeEnd = true;
                TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free Start");
                TOOL.freeImg(imMcTwosBack);
                TOOL.freeImg(imMcTwosTitleBack);
                TOOL.freeImg(imBtnClose);
                TOOL.freeImg(imMcHand);
                TOOL.freeImg(imBtnTwosBack);
                TOOL.freeImg(imTextStartGame);
                TOOL.freeImg(imTextSaoD);
                TOOL.freeImg(imMcTextBack);
                TOOL.freeImg(imMcTou);
                TOOL.freeImg(imMcStar0);
                TOOL.freeImg(imMcStar1);
                TOOL.freeImg(imIconBack);
                TOOL.freeImg(imIconStones);
                TOOL.freeImg(imIconSD);
                TOOL.freeImg(imMcBox);
                TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free End");
            }

        }

    }

    @Override
    public void render(final Canvas g, final Paint paint, final MC Mc) {

        if(show&&isRenderStart) {
            // Cleared for the whole draw, so a FreeImage call made meanwhile defers instead of
            // recycling bitmaps still in use.
            isRenderEnd = false;
            TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render Start");
            // Dims the full 1280x720 screen behind the popup.
            TOOL.drawRect(g, 0, 0, 1280, 720, Color.BLACK, 100, 1, paint);
            // The pivot is the bitmap centre and the draw point is (331 + w/2, 150 + h/2), so the
            // panel grows about its own centre and sits with its top-left at (331,150) at full
            // scale.
            TOOL.paintSF(imMcTwosBack,
                    g,
                    331 + imMcTwosBack.getWidth() / 2,
                    150 + imMcTwosBack.getHeight() / 2,
                    imMcTwosBack.getWidth() / 2,
                    imMcTwosBack.getHeight() / 2,
                    backSf,
                    paint);
            // Contents wait until the grow animation has finished.
            if(backSf>=1.0f) {
                //确认关卡标题背景
                TOOL.drawBitmap(g, imMcTwosTitleBack, 410, 56, paint);
                TOOL.drawText(g, "第" + GameData.curLv + "关", 640, 180, 45, Paint.Align.CENTER, 0xff243e69, 255, paint);
                //内容背景
                TOOL.drawBitmap(g, imMcTextBack, 420, 206, paint);
                //内容背景
                TOOL.drawBitmap(g, imMcTextBack, 420, 442, paint);
                TOOL.drawBitmap(g, imMcTou, 382, 254, paint);
                TOOL.drawBitmap(g, imMcTou, 640, 254, paint);
                //关卡任务信息
                TOOL.drawText(g, "关卡任务:保护城堡抵挡怪兽攻击", 640, 227, 20, Paint.Align.CENTER, 0xff392402, 255, paint);
                //关卡掉落
                TOOL.drawText(g, "关卡掉落：", 412, 296, 20, Paint.Align.LEFT, 0xff469fd8, 255, paint);
                //扫荡卡
                TOOL.drawText(g, "扫荡券：", 671, 296, 20, Paint.Align.LEFT, 0xff469fd8, 255, paint);
                //掉落物品
                TOOL.paintSF(imIconBack, g, 444, 367, imIconBack.getWidth() / 2, imIconBack.getHeight() / 2, 0.5f, paint);
                TOOL.paintSF(imIconBack, g, 510, 367, imIconBack.getWidth() / 2, imIconBack.getHeight() / 2, 0.5f, paint);
                TOOL.paintSF(imIconBack, g, 575, 367, imIconBack.getWidth() / 2, imIconBack.getHeight() / 2, 0.5f, paint);
                //扫荡券
                TOOL.paintSF(imIconBack, g, 708, 367, imIconBack.getWidth() / 2, imIconBack.getHeight() / 2, 0.5f, paint);
                TOOL.paintSF(imIconStones, g, 444, 367, imIconStones.getWidth() / 2, imIconStones.getHeight() / 2, 0.6f, paint);
                TOOL.drawBitmap(g, imMcBox, 476, 347, paint);
                TOOL.drawBitmap(g, imIconSD, 549, 341, paint);
                TOOL.drawBitmap(g, imIconSD, 682, 341, paint);
                TOOL.drawText(g, "" + Data.getSaoDqNum(), 854, 375, 30, Paint.Align.RIGHT, 0xffffff00, 255, paint);
                //关卡星级
                TOOL.drawText(g, "关卡星级：", 640, 465, 20, Paint.Align.RIGHT, 0xffffff00, 255, paint);
                // curLv is 1-based, so level 1 reads starLv[0]; a curLv of 0 would index -1 and
                // throw.
                int curStar = Data.starLv[GameData.curLv - 1];
                // Each slot draws the empty star first and the earned star over it. With curStar
                // 2, the slots at x 640 and 668 are filled and the one at 696 stays empty.
                for (int i = 0; i < 3; i++) {
                    TOOL.drawBitmap(g, imMcStar1, i * 28 + 640, 447, paint);
                    if (curStar > i) {
                        TOOL.drawBitmap(g, imMcStar0, i * 28 + 640, 447, paint);
                    }
                }
                //按钮背景
                TOOL.drawBitmap(g, imBtnTwosBack, 400, 472, paint);
                TOOL.drawBitmap(g, imTextStartGame, 434, 497, paint);
                TOOL.drawBitmap(g, imBtnTwosBack, 680, 472, paint);
                TOOL.drawBitmap(g, imTextSaoD, 716, 497, paint);
                paintButton(g, imBtnClose, 2, paint);
                // The hand follows the selected button's row, shifted by offsetY on both axes.
                TOOL.drawBitmap(g, imMcHand, btnPositionData[Option][0] + Data.instance.offsetY, btnPositionData[Option][1] + Data.instance.offsetY, paint);
            }
            TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render End");
            // Marks a finished pass so upData can now run a deferred recycle.
            isRenderEnd = true;
        }
    }

    @Override
    public void upData(MC Mc) {
        if(show){
            // Adds 0.1 per tick while below 1.0. Once it is at or past 1.0, the else branch pins
            // it to exactly 1.0, so any float overshoot lasts at most one tick.
            if(backSf<1.0f){
                backSf+=0.1f;
            }else{
                backSf = 1.0f;
            }
        }
        // Completes a free that FreeImage postponed because a draw pass had not yet finished.
        if(isFreeStart&&isRenderEnd){
            FreeImage();
        }

    }

    @Override
    public void ComeFace(MC Mc, int _intype) {

    }

    /**
     * InitDatas must run before InitImage: it clears show and the render flags, and InitImage sets
     * them back after loading.
     */
    public void LoadFace(){
        InitClass((byte) 1);
        InitDatas((byte) 1);
        InitImage((byte) 1);
    }

    public void ComeFace(){
        // Records the current canvas index before the popup loads.
        eFace=FaceManager.CanvasIndex;
        LoadFace();
        show=true;
    }

    @Override
    public void ExitFace(MC Mc) {
        // Frees images first; FreeImage may postpone itself until upData sees a finished render.
        FreeImage();
        FreeDatas();
        FreeClass();
    }

    /**
     * 刷新和取消
     */
    private void cancelFun(){}

    @Override
    public void keyPressed(int pkey, MC Mc) {
        switch (pkey) {

            // Confirm plays the click sound and runs the selected button.
            case 10: // 确定

                SoundUtil.getDis().play(SoundUtil.SOUND_ID_CLICK, 0, 0, 1);
                enterFun(Option);
                break;
            // Keys 13 and 14 jump between the close button and the start button. From 0 or 1 they
            // go to 2, and from 2 they go to 0.
            case 13:
            case 14:
                switch (Option) {
                    case 2:
                        Option = 0;
                        break;
                    case 0:
                    case 1:
                        Option = 2;
                        break;
                    default:
                        break;
                }
                break;

            // Keys 15 and 16 swap start and sweep (0 to 1, 1 to 0). From close they return to
            // start.
            case 15:
            case 16:
                switch (Option) {
                    case 2:
                        Option = 0;
                        break;
                    case 0:
                    case 1:
                        Option = (Option == 0) ? 1 : 0;
                        break;
                    default:
                        break;
                }
                break;
        }

    }

    /**
     * 决定和确定
     * @param _option 0：开始游戏按钮，1：扫荡按钮，2：关闭按钮
     *
     */

    @Override
    public void enterFun(int _option) {
        // Storing the option means a direct call also moves the hand pointer.
        Option = _option;
        switch (Option) {
            case 0:
                // Mode 0 is set before the game face is entered, then the popup closes itself.
                GameData.curMode = 0;
                Data.instance.Face.Game.ComeFace(Data.instance, 0);
                exitFun();
                break;
            case 1:
                //扫荡
                //需要三星才能扫荡
                if(Data.starLv[GameData.curLv - 1]<3){
                    Data.instance.twosTips.ComeFace("系统提示", "关卡评价三星才能进行扫荡，您当前关卡评价为" + Data.starLv[GameData.curLv - 1] + "星", 0, 0, 0);
                    return;
                }
                //扫荡卷小于1
                if(Data.getSaoDqNum()<=0){
                    Data.instance.twosTips.ComeFace("系统提示","您当前扫荡券不足，无法进行扫荡！(提示：扫荡券可从折扣店、幸运宝箱、幸运夺宝中获得)是否马上获得扫荡券?", 5, 0, 0);
                    return;
                }
                // Called with -1 to spend one ticket before the rewards are granted.
                Data.setSaoDqNum(-1);
                // Stone reward grows with the level: 50 + 10 × curLv, so level 5 gives 100.
                int hDgStones = 50+GameData.curLv*10;
                // One ticket comes back only when the random draw is below 25; otherwise the
                // refund is 0.
                int saoDqNum = MathUtils.ranNumInt(0,100)<25?1:0;
                Data.setStone(hDgStones);
                Data.setSaoDqNum(saoDqNum);
                // The tip type is 3 when no ticket was returned and 4 when one was, and both carry
                // the stone and ticket amounts.
                if(saoDqNum==0){
                    Data.instance.twosTips.ComeFace("扫荡完成", "恭喜获得扫荡奖励：紫晶"+hDgStones,3,hDgStones,saoDqNum);
                }else{
                    Data.instance.twosTips.ComeFace("扫荡完成","恭喜获得扫荡奖励：紫晶"+hDgStones+"；扫荡券X"+saoDqNum,4,hDgStones,saoDqNum);
                }
                break;
            case 2:
                //退出
                exitFun();
                break;
        }

    }

    @Override
    public void exitFun() {
        // Clearing show first stops render and the animation before ExitFace recycles the bitmaps.
        show = false;
        ExitFace(Data.instance);
        cancelFun();
    }

    @Override
    public void onTouchMove(float tx, float ty) {

    }

}
