/*
 * Shows a daily sign-in popup over a dimmed screen: a panel scales in, then two reward cards
 * appear, a free daily card and a VIP card, each with its own button, plus a close button, all
 * picked with keys and a hand cursor. ComeFace checks whether the stored sign-in date equals today
 * and then runs LoadFace, which loads data and then images. upData grows the panel each tick and
 * closes the popup once both rewards are claimed. render and FreeImage share isRenderEnd and
 * isFreeStart so bitmaps are released only between frames. Rewards go into Data and are announced
 * through twosTips, while the VIP purchase opens twosWindow.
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

public class FaceTwosSignin extends FaceBase {
    /**
     * Gates both render and the animation in upData. It is set by ComeFace and InitImage, and
     * cleared by InitDatas, exitFun and FreeImage when a frame is still in progress.
     */
    public boolean  show;
    
    private Bitmap    imMcTwosBack;
    private Bitmap    imMcTwosTitleBack;
    private Bitmap    imIconVip;
    private Bitmap    imTextSignTitle;
    private Bitmap    imBtnBack;
    private Bitmap    imTextSign;
    private Bitmap    imTextSignVIP;
    private Bitmap    imIconStones;
    private Bitmap    imMcCardBack;
    private Bitmap    imMcHand;
    private Bitmap    imMcSignBox;
    private Bitmap    imIconSignD;
    private Bitmap    imBtnClose;
    
    /**
     * Scale of the back panel. It starts at 0.7 and upData adds 0.1 per tick, so it reaches at
     * least 1 after about three ticks; the else branch then pins it to exactly 1.0, which render
     * needs before it draws the panel contents.
     */
    private float     backSf;
    /**
     * Daily reward amount: 500 plus 100 per recorded sign-in, capped at 2000. For example,
     * SignInTime 3 gives 800, and any SignInTime of 15 or more gives 2000.
     */
    private int stones;
    /**
     * True once today's free reward is taken. ComeFace sets it from the stored date, and enterFun
     * sets it after a claim.
     */
    private boolean   hasSign;
    
    /**
     * Tick countdown reset to 20; each time it runs out, upData checks whether both rewards are
     * claimed.
     */
    private int jainTime;
    
    public FaceTwosSignin( ) {}
    
    public void InitClass( byte time ){}

    /**
     * Resets every render and free flag so a reopened popup starts clean, and leaves show false
     * until InitImage has loaded every bitmap. Option 1 puts the hand on the VIP button first.
     */
    public void InitDatas( byte time ){
        Option = 1;
        // Rows 0 and 1 give the hand position for the two sign-in buttons, and paintButton reads
        // row 2 for the close button.
        btnPositionData = new int[][] {{500,512,200,80},{780,512,200,80},{940,156,65,67}};
        initSfArrData();
        backSf = 0.7f;
        stones = 500 + Data.SignInTime*100;
        if( stones > 2000 ) {
            stones = 2000;
        }
        jainTime = 20;
        isFreeEnd = false;
        isFreeStart = false;
        isRenderEnd = false;
        isRenderStart = false;
        show = false;
    }

    /**
     * isRenderStart and show are set only after every bitmap is assigned, so render, which needs
     * both, never draws an unloaded image.
     */
    public void InitImage( byte time ) {
        imMcTwosBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwoWinBack.png");
        imBtnBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imBtnTwosBack.png");
        imMcHand = TOOL.readBitmapFromAssetFile("uiMenu/imMcHand.png");
        imBtnClose = TOOL.readBitmapFromAssetFile("uiTwosCard/imBtnClose.png");
        imMcTwosTitleBack = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcTwosTitleBack.png");
        imTextSignTitle = TOOL.readBitmapFromAssetFile("uiTwosCard/imTextSignTitle.png");
        imTextSign = TOOL.readBitmapFromAssetFile("uiTwosCard/imTextSign.png");
        imTextSignVIP = TOOL.readBitmapFromAssetFile("uiTwosCard/imTextSignVIP.png");
        imMcCardBack = TOOL.readBitmapFromAssetFile("uiWaitGame/imMcCardBack.png");
        imIconStones = TOOL.readBitmapFromAssetFile("uiPay/imIconStones.png");
        imIconVip = TOOL.readBitmapFromAssetFile("uiTwosCard/imIconVip.png");
        imMcSignBox = TOOL.readBitmapFromAssetFile("uiTwosCard/imMcSignBox.png");
        imIconSignD = TOOL.readBitmapFromAssetFile("uiTwosCard/imIconSignD.png");
        
        isRenderStart = true;
        show = true;
    }

    public void FreeClass( ) {
        
    }

    public void FreeDatas( ) {
        
    }

    /**
     * Bitmaps are released only after a render pass has finished, so a frame is never drawn with
     * freed images; until then isFreeStart makes upData retry. isFreeEnd keeps them from being
     * freed twice.
     */
    public void FreeImage( ) {
        if(!isRenderEnd){
            show = false;
            isFreeStart = true;
        }else{
            if(!isFreeEnd){
                isFreeStart = true;
                isFreeEnd = true;
                TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free Start");
                TOOL.freeImg(imMcTwosBack);
                TOOL.freeImg(imBtnBack);
                TOOL.freeImg(imMcHand);
                TOOL.freeImg(imBtnClose);
                TOOL.freeImg(imMcTwosTitleBack);
                TOOL.freeImg(imTextSignTitle);
                TOOL.freeImg(imTextSign);
                TOOL.freeImg(imTextSignVIP);
                TOOL.freeImg(imMcCardBack);
                TOOL.freeImg(imIconStones);
                TOOL.freeImg(imIconVip);
                TOOL.freeImg(imMcSignBox);
                TOOL.freeImg(imIconSignD);
                TOOL.OutPut(">>>>>>>>>>>>>>>>>>>free End");
            }
        }
    }

    
    public void render( Canvas c, Paint p, MC gv ) {
        if(show && isRenderStart){
            // Held false while drawing so that FreeImage, if called meanwhile, hides the face and
            // defers the free instead of freeing bitmaps in use.
            isRenderEnd = false;
            TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render Start");
            // Dims the whole 1280x720 screen with black at alpha 150.
            TOOL.drawRect(c, 0, 0, 1280, 720, 0xff000000, 150, 1, p);
            // Passes the image centre offset by 331,150 and its half sizes as the pivot, with
            // backSf as the scale, so the panel grows in place.
            TOOL.paintSF(imMcTwosBack, c, imMcTwosBack.getWidth()/2+331, imMcTwosBack.getHeight()/2+150, imMcTwosBack.getWidth()/2, imMcTwosBack.getHeight()/2, backSf, p);
            // Card contents, buttons and the hand appear only after the scale-in has finished.
            if( backSf >= 1){
                TOOL.drawBitmap(c, imMcTwosTitleBack, 410, 56, p);
                TOOL.drawBitmap(c, imTextSignTitle, 547, 136, p);
                TOOL.drawBitmap(c, imMcCardBack, 423, 239, p);
                TOOL.drawBitmap(c, imMcCardBack, 703, 239, p);
                TOOL.drawBitmap(c, imIconStones, 452, 275, p);
                TOOL.drawBitmap(c, imIconVip, 704, 238, p);
                TOOL.drawBitmap(c, imMcSignBox, 709, 269, p);
                TOOL.drawText(c, stones+"紫晶", 500, 410, 20, Paint.Align.CENTER, 0x1d3a64, 255, p);
                // The VIP card label is fixed text and matches the reward that getVipBox hands
                // out.
                TOOL.drawText(c, "8000紫晶;扫荡券X4", 780, 410, 15, Paint.Align.CENTER, 0x1d3a64, 255, p);
                // A claimed stamp goes on each card: the daily card from hasSign, the VIP card
                // from the stored VIP count.
                if(hasSign){
                    TOOL.drawBitmap(c, imIconSignD, 534, 387, p);
                }
                if(Data.SignInVipTime>0){
                    TOOL.drawBitmap(c, imIconSignD, 814, 387, p);
                }
                TOOL.drawBitmap(c, imBtnBack, 400, 472, p);
                TOOL.drawBitmap(c, imTextSign, 463, 494, p);
                TOOL.drawBitmap(c, imBtnBack, 680, 472, p);
                TOOL.drawBitmap(c, imTextSignVIP, 713, 494, p);
                paintButton(c, imBtnClose, 2, p);
                // The hand is drawn at the first two values of the selected row.
                TOOL.drawBitmap(c, imMcHand, btnPositionData[Option][0] + Data.instance.offsetY, btnPositionData[Option][1] + Data.instance.offsetY, p);
            }
            TOOL.OutPut(">>>>>>>>>>>>>>>>>>>>>>>>>>>>render End");
            isRenderEnd = true;
        }
    }

    
    /**
     * Animation and the auto-close check run only while shown, but the deferred free below runs on
     * every tick, so a free requested mid-frame still completes.
     */
    public void upData( MC gv ) {
        if(show){
            if(backSf < 1){
                backSf += 0.1f;
            }else{
                backSf = 1.0f;
            }
            
            jainTime--;
            if(jainTime<=0){
                jainTime=20;
                // Closes the popup without a key press once both the daily and the VIP reward are
                // claimed.
                if(hasSign && Data.SignInVipTime>0){
                    exitFun();
                }
            }
        }
        // Retries a free that FreeImage deferred because a frame was in progress.
        if(isFreeStart && isRenderEnd){
            FreeImage();
        }
    }

    public void LoadFace( ) {
        InitClass((byte) 1);
        InitDatas((byte) 1);
        InitImage((byte) 1);
    }

    /**
     * The show guard stops a second call from reloading images while the popup is already open.
     * eFace records the canvas that was active on entry.
     */
    public void ComeFace( ) {
        if(!show){
            show = true;
            eFace = FaceManager.CanvasIndex;
            hasSign = TOOL.equalString(Data.SignInDate, MathUtils.getCurrentDate());
            LoadFace();
        }
    }

    /**
     * FreeImage may only hide the popup and defer the release to upData.
     */
    public void ExitFace( MC gv ) {
        FreeImage();
        FreeDatas();
        FreeClass();
    }
    private void cancelFun(){
        
    }
    
    /**
     * Keys 13 and 14 jump between a card and the close button; from close, the hand goes to the
     * VIP card if today is signed, else to the daily card. Keys 15 and 16 swap between the two
     * cards. Key 10 clicks and activates the selection. For example, from Option 0 key 13 gives 2,
     * and key 13 again gives 0 when unsigned.
     */
    public void keyPressed( int pkey, MC gv ) {
        switch ( pkey ){
            case 13:
            case 14:
                switch(Option){
                    case 0:
                    case 1:
                        Option = 2;
                        break;
                    case 2:
                        Option = hasSign ? 1 : 0;
                        break;
                }
                break;
            case 15:
            case 16:
                switch(Option){
                    case 0:
                    case 1:
                        Option = Option == 0 ? 1 : 0;
                        break;
                    case 2:
                        Option = hasSign ? 1 : 0;
                        break;
                }
                break;
            case 10:
                SoundUtil.getDis().play(SoundUtil.SOUND_ID_CLICK, 0, 0, 1);
                enterFun(Option);
                break;
        }
        
    }

    /**
     * Raising SignInVipTime marks the VIP reward as claimed, which render and enterFun read. The
     * method grants 8000 stones and 4 tickets, shows a notice, flags hasGet on the current face
     * and saves.
     */
    public void getVipBox(){
        Data.SignInVipTime++;
        MathUtils.ranNumInt(0, 3);
        // the random roll is ignored; the VIP box always grants the fixed reward
        int typeNum = 3;
        int stone = 0;
        int saoDqNum = 0;
        switch ( typeNum ){
            case 0:
                stone = MathUtils.ranNumInt(8000, 9000);
                saoDqNum = 2;
                Data.setStone(stone);
                Data.setSaoDqNum(saoDqNum);
                Data.instance.twosTips.ComeFace("系统提示", "恭喜您获得：紫晶"+stone+"；扫荡券X"+saoDqNum, 4, stone, saoDqNum);
                break;
            case 1:
                stone = MathUtils.ranNumInt(3000, 4000);
                saoDqNum = 7;
                Data.setStone(stone);
                Data.setSaoDqNum(saoDqNum);
                Data.instance.twosTips.ComeFace("系统提示", "恭喜您获得：紫晶"+stone+"；扫荡券X"+saoDqNum, 4, stone, saoDqNum);
                break;
            case 2:
                stone = MathUtils.ranNumInt(10000, 12000);
                Data.setStone(stone);
                Data.instance.twosTips.ComeFace("系统提示", "恭喜您获得：紫晶"+stone, 3, stone, 0);
                break;
            case 3:
                stone = 8000;
                saoDqNum =4;
                Data.setStone(stone);
                Data.setSaoDqNum(saoDqNum);
                Data.instance.twosTips.ComeFace("系统提示", "恭喜您获得：紫晶"+stone+"；扫荡券X"+saoDqNum, 4, stone, saoDqNum);
                break;
        }
        
        // hasGet is set on whichever face, dialog or menu, is currently shown.
        if(FaceManager.CanvasIndex == FaceManager.Face_DIALOG){
            Data.instance.Face.Dialog.hasGet = true;
        }else{
            Data.instance.Face.Menu.hasGet = true;
        }
        Data.SaveData();
    }

    /**
     * Option 0 grants the daily stones once per date by storing today's date and setting hasSign;
     * repeat presses only show a notice. Option 1 shows a notice if VIP is already claimed, else
     * opens the purchase window for pay item 14 with its name and price from GameData. Option 2
     * closes the popup.
     */
    public void enterFun( int _option ) {
        Option = _option;
        switch(Option){
            case 0:
                if(hasSign){
                    Data.instance.twosTips.ComeFace("系统提示", "今日已经签到，请明日再来！", 0, 0, 0);
                }else{
                    Data.setStone(stones);
                    Data.instance.twosTips.ComeFace("系统提示", "恭喜您获得紫晶"+stones, 3, stones, 0);
                    Data.SignInDate = MathUtils.getCurrentDate();
                    hasSign = true;
                    if(FaceManager.CanvasIndex == FaceManager.Face_DIALOG){
                        Data.instance.Face.Dialog.hasGet = true;
                    }else{
                        Data.instance.Face.Menu.hasGet = true;
                    }
                }
                break;
            case 1:
                if(Data.SignInVipTime>0){
                    Data.instance.twosTips.ComeFace("系统提示", "今日已经签到，请明日再来！", 0, 0, 0);
                }else{
                    int num = 14;
                    String goods = GameData.getPayName(num);
                    int price = GameData.getPayToken(num);
                    Data.instance.twosWindow.ComeFace(goods, goods+"将花费"+price+"元"+ "，选择确认进行操作。", num, price, 0, 0);
                }
                break;
            case 2:
                exitFun();
                break;
        }
    }
    
    /**
     * Flags hasGet on the current face before hiding, then frees, which is deferred if a frame is
     * still drawing.
     */
    public void exitFun( ) {
        if(FaceManager.CanvasIndex == FaceManager.Face_DIALOG){
            Data.instance.Face.Dialog.hasGet = true;
        }else{
            Data.instance.Face.Menu.hasGet = true;
        }
        show = false;
        ExitFace(Data.instance);
        cancelFun();
    }

    public void ComeFace( MC gv, int intype ) {
        
    }

    public void onTouchMove( float tx, float ty ) {
        
    }

}
