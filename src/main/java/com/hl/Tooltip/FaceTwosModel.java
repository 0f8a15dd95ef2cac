/*
 * Draws and drives a three-mode selection panel with a close button. ComeFace loads data and
 * bitmaps, render paints the panel, keyPressed moves a pointer across four slots, and enterFun
 * acts on the chosen slot. Option indexes btnPositionData: 0 to 2 are the modes and 3 is close. A
 * mode whose Data.modelData entry is 0 is drawn locked and opens the shared twosWindow purchase
 * prompt, while an unlocked one opens twosTips with its rules. Bitmap freeing waits on
 * isRenderEnd, which render clears at its start and sets at its end, and upData repeats a free
 * that was deferred.
 */
package com.hl.Tooltip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.Face.FaceBase;
import com.hl.Face.FaceManager;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;
import com.hl.ttwtf_sf.MC;

public class FaceTwosModel extends FaceBase
{
    private Bitmap imMcTwosBack;//默认的边框背景
    private Bitmap imMcHand;//指针
    private Bitmap imBtnClose;//关闭按钮
    private Bitmap imMcTwosTitleBack;//标题背景
    private Bitmap imTitleMore;      //更多选择
    private Bitmap imMode0, imMode1, imMode2;          // 模式图片
    private Bitmap imTextIn;         //文字
    private Bitmap imBtnTwosBack;//按钮背景
    private Bitmap imMcMoreBack;//更多选择背景
    private Bitmap imMcLock;//锁

    /**
     * Gates render together with isRenderStart; exitFun and a deferred FreeImage clear it.
     */
    public boolean show;
    public void InitClass(byte time){}
    public void InitDatas(byte time)  //初始化数据
    {
        // The pointer starts on the first mode.
        Option = 0;

        // Rows are {x, y, width, height}, and the row index equals Option, so rows 0 to 2 are the
        // mode buttons and row 3 is the close button used by paintButton and the pointer.
        btnPositionData = new int[][]{
                {372, 596, 200, 80},//确认
                {642, 596, 200, 80},//确认
                {912, 596, 200, 80},//确认
                {1053, 86, 65, 67},//关闭
        };

        initSfArrData();
        // Resets the lifecycle flags so a re-entered face renders and frees afresh.
        isFreeEnd = false;
        isFreeStart = false;
        isRenderEnd = false;
        isRenderStart = false;
        show = false;
    }
    public void InitImage(byte time)  //初始化图片
    {
        imMcTwosBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwosBack.png");
        imMcHand = TOOL.readBitmapFromAssetFile("uiMenu/imMcHand.png");
        imBtnClose = TOOL.readBitmapFromAssetFile("uiTwosCard/imBtnClose.png");
        imMcTwosTitleBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwosTitleBack.png");
        imTitleMore = TOOL.readBitmapFromAssetFile("uiTwosCard/imTitleMore.png");
        imMode0 = TOOL.readBitmapFromAssetFile("uiTwosCard/imMode0.png");
        imMode1 = TOOL.readBitmapFromAssetFile("uiTwosCard/imMode1.png");
        imMode2 = TOOL.readBitmapFromAssetFile("uiTwosCard/imMode2.png");
        imTextIn = TOOL.readBitmapFromAssetFile("uiTwosCard/imTextIn.png");
        imBtnTwosBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imBtnTwosBack.png");
        imMcMoreBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcMoreBack.png");
        imMcLock = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcLock.png");
        // Rendering is enabled only after every bitmap is loaded, because render draws each of
        // them.
        isRenderStart = true;
        show = true;
    }
    public void FreeClass()
    {

    }
    public void FreeDatas()   //释放数据
    {

    }
    @Override
    public void FreeImage() {//释放图片
        // Frees nothing until a full render pass has finished; before that it hides the face and
        // sets isFreeStart so upData retries.
        if(!isRenderEnd)
        {
            show = false;
            isFreeStart = true;
            return;
        }
        // isFreeEnd makes sure the bitmaps are freed only once.
        if(!isFreeEnd)
        {
            isFreeStart = true;
            isFreeEnd = true;
            TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free Start");
            TOOL.freeImg(imMcTwosBack);
            TOOL.freeImg(imMcHand);
            TOOL.freeImg(imBtnClose);
            TOOL.freeImg(imMcTwosTitleBack);
            TOOL.freeImg(imTitleMore);
            TOOL.freeImg(imMode0);
            TOOL.freeImg(imMode1);
            TOOL.freeImg(imMode2);
            TOOL.freeImg(imTextIn);
            TOOL.freeImg(imBtnTwosBack);
            TOOL.freeImg(imMcMoreBack);
            TOOL.freeImg(imMcLock);
            TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free End");
        }
    }
    public void render(Canvas g, Paint paint, MC gameView)//渲染
    {
        if(show&&isRenderStart)
        {
            // Cleared before drawing, so a FreeImage call made before this pass finishes defers
            // instead of freeing.
            isRenderEnd = false;

            TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render Start");
            TOOL.drawRect(g, 0, 0, 1280, 720, 0xff000000, 150,1, paint);
            TOOL.drawBitmap(g, imMcTwosBack, 72 + 137, 76, paint);
            //标题
            TOOL.drawBitmap(g, imMcTwosTitleBack, 411, 0, paint);
            //更多选择
            TOOL.drawBitmap(g, imTitleMore, 548, 80, paint);
            //更多选择底图
            TOOL.drawBitmap(g, imMcMoreBack, 245, 174, paint);
            // The panel backgrounds sit 270 px apart (245, 515, 785), which is the same step used
            // by the lock icons and confirm buttons.
            TOOL.drawBitmap(g, imMcMoreBack, 515, 174, paint);
            TOOL.drawBitmap(g, imMcMoreBack, 785, 174, paint);

            //三个模式及提示
            TOOL.drawBitmap(g, imMode0, 237, 157, paint);
            TOOL.drawBitmap(g, imMode1, 506, 157 , paint);
            TOOL.drawBitmap(g, imMode2, 775, 157 , paint);

            //关闭按钮
            paintButton(g,imBtnClose,3,paint);
            TOOL.drawText(g, "怪兽不尽，防守不止", 371 , 463,
                    20,  Paint.Align.CENTER , 0xFF006298, 0XFF, paint);
            TOOL.drawText(g, "建议10关后进入", 371, 500, 20,
                    Paint.Align.CENTER , 0xFF006298, 0XFF, paint);

            TOOL.drawText(g, "限制炮塔，策略致胜", 640, 463, 20,
                    Paint.Align.CENTER , 0xFFE12B21, 0XFF, paint);
            TOOL.drawText(g, "建议20关后进入", 640, 500, 20,
                    Paint.Align.CENTER , 0xFFE12B21, 0XFF, paint);


            TOOL.drawText(g, "终极兽王，等你来战", 910, 463, 20,
                    Paint.Align.CENTER , 0XFFE52BDE, 0XFF, paint);
            TOOL.drawText(g, "建议30关后进入", 910, 500, 20,
                    Paint.Align.CENTER , 0XFFE52BDE, 0XFF, paint);

            TOOL.drawBitmap(g,imBtnTwosBack,272 ,  556, paint);
            TOOL.drawBitmap(g,imBtnTwosBack,542 ,  556, paint);
            TOOL.drawBitmap(g,imBtnTwosBack,812 ,  556, paint);

            TOOL.drawBitmap(g,imTextIn,334 ,  578, paint);
            TOOL.drawBitmap(g,imTextIn,604 ,  578, paint);
            TOOL.drawBitmap(g,imTextIn,874 ,  578, paint);

            // Each locked mode (modelData entry 0) gets a lock at x = 254 + 270 * i, so i = 0
            // gives 254 and i = 2 gives 794, each inside its panel.
            for(int i = 0; i < Data.modelData.length; i++)
            {
                if(Data.modelData[i] == 0)
                {
                    TOOL.drawBitmap(g,imMcLock,254 + 270 * i,  186, paint);
                }
            }
            // The pointer is hidden while the tips or purchase prompt is open. Otherwise it sits
            // at the top-left of the btnPositionData row for Option, shifted by
            // Data.instance.offsetY.
            if(!(Data.instance.twosTips.show || Data.instance.twosWindow.show))
                TOOL.drawBitmap(g,imMcHand ,btnPositionData[Option][0] + Data.instance.offsetY,
                        btnPositionData[Option][1] + Data.instance.offsetY, paint);

            TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render End");
            // Marks the pass complete, so FreeImage and upData may now free the bitmaps.
            isRenderEnd = true;
        }
    }
    public void upData(MC gameView) //数据操作
    {
        // Repeats a free that FreeImage deferred, once a render pass has completed.
        if(isFreeStart  && isRenderEnd)//释放图片
        {
            FreeImage();
        }
    }
    public void LoadFace()
    {
        InitClass((byte)1);
        InitDatas((byte)1);
        InitImage((byte)1);
    }
    public void ComeFace()
    {
        // Records FaceManager.CanvasIndex as this face's index before loading.
        eFace = FaceManager.CanvasIndex;
        LoadFace();
        show = true;
    }
    public void ExitFace(MC gameView)
    {
        // Bitmaps go first; FreeDatas and FreeClass do nothing here.
        FreeImage();
        FreeDatas();
        FreeClass();
    }
    private void cancelFun()
    {

    }
    public void keyPressed(int pkey,MC gameView)
    {
        switch (pkey) {
            // Code 10 plays the click sound and confirms the slot under the pointer.
            case 10:
                SoundUtil.getDis().play(SoundUtil.SOUND_ID_CLICK, 0, 0, 1);
                enterFun(Option);

                break;
            case 16:

                // Code 16 steps forward through the modes only. From close (3) it jumps to 0, and
                // from 2 it goes 2 -> 3 -> 0, so close is never reached this way.
                if(Option == 3)
                    Option = 0;
                else
                    Option++;
                if(Option > 2)
                {
                    Option = 0;
                }



                break;
            case 15:
                // Code 15 steps backward. From 0 it goes to -1 and wraps to 2, and from close (3)
                // it goes to 0.
                if(Option == 3)
                    Option = 0;
                else
                    Option--;

                if(Option < 0)
                {
                    Option = 2;
                }

                break;
            case 13:
            case 14:

                // Codes 13 and 14 toggle between the close button and the first mode, so from
                // Option 1 or 2 they land on close.
                Option = Option == 3 ? 0 : 3;

                break;
            default:
                break;

        }
    }

    @Override
    public void onTouchMove(float tx, float ty) {

    }

    @Override
    public void enterFun(int _option) {
        // Option is overwritten, so a caller can select a slot and act on it in one call.
        Option = _option;
        switch(Option)
        {
            case 0:
            case 1:
            case 2:
                // A locked mode opens twosWindow as a purchase prompt whose pay item id is Option
                // + 27; for example, mode 1 reads name and price from id 28 and builds the message
                // from them.
                if(Data.modelData[Option] == 0)
                {
                    String title = GameData.getPayName(Option + 27);
                    int price = GameData.getPayToken(Option + 27);
                    String introduction = title + "将花费" + price + "元" + "，选择确认进行操作。";
                    Data.instance.twosWindow.ComeFace(
                            title,
                            introduction,
                            Option + 27, price, 0,0 );
                }else
                {
                    // modeNames and modeInfos must follow the same 0 to 2 order as the mode
                    // buttons. The '#' marks separate the sections of the text.
                    String[] modeNames = {"无尽模式", "多塔试炼", "终极兽王"};
                    String title = modeNames[Option];
                    String[] modeInfos = {"规则介绍：" +
                            "本模式将不限制怪兽的波数，" +
                            "城堡生命值为0,游戏结束。#" +
                            "奖励内容：大量紫晶、扫荡券#" +
                            "提示：消灭怪兽波数越多，获得的奖励也将越多#",
                            "规则介绍：本模式将不限制怪兽的波数，但会" +
                                    "限制炮塔的建造种类和建造个数，" +
                                    "城堡生命值为0,游戏结束。#" +
                                    "奖励内容：大量紫晶#" +
                                    "提示：消灭怪兽波数越多，获得" +
                                    "的奖励也将越多#",
                            "规则介绍：" +
                                    "规定时间内城堡生命值不为0,游戏胜利;" +
                                    "城堡生命值为0，游戏失败；#" +
                                    "奖励内容：少量紫晶、大量扫荡券#" +
                                    "提示：本模式难度较大，建议解锁全部炮塔后进入#"};
                    String info = modeInfos[Option];
                    // An unlocked mode opens twosTips with the mode name, the rules text and the
                    // id Option + 6, which ranges from 6 to 8.
                    Data.instance.twosTips.ComeFace( title, info,Option + 6,0,0);

                }
                break;
            case 3:
                // Slot 3 is the close button.
                exitFun();
                break;
            default:
                break;
        }
    }

    @Override
    public void exitFun() {
        // show is cleared before ExitFace, so render stops drawing even when FreeImage defers the
        // actual free.
        show = false;
        ExitFace(Data.instance);
        cancelFun();
    }

    @Override
    public void ComeFace(MC gameView, int _intype) {

    }
}
