/*
 * Runs the game's frame loop on a SurfaceView. The constructor publishes global state, starts
 * sound, creates the screen manager and every overlay layer, then starts a thread that loops
 * forever. Each frame may request garbage collection, updates Face only while Data.gameRun is
 * true, and updates all overlays. It then draws every layer into a bitmap at design size KF_SW by
 * KF_SH and stretches that bitmap onto the screen at SJ_SW by SJ_SH. Touches are scaled back to
 * design coordinates and go to the first visible layer in a fixed priority, otherwise to Face.
 */
package com.hl.ttwtf_sf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.hl.CommData.Data;
import com.hl.CommData.Global;
import com.hl.Face.FaceManager;
import com.hl.Tooltip.FaceTwosBox;
import com.hl.Tooltip.FaceTwosBuild;
import com.hl.Tooltip.FaceTwosCard;
import com.hl.Tooltip.FaceTwosEffect;
import com.hl.Tooltip.FaceTwosGuide;
import com.hl.Tooltip.FaceTwosLuck;
import com.hl.Tooltip.FaceTwosLvInfo;
import com.hl.Tooltip.FaceTwosModel;
import com.hl.Tooltip.FaceTwosSignin;
import com.hl.Tooltip.FaceTwosStory;
import com.hl.Tooltip.FaceTwosTips;
import com.hl.Tooltip.FaceTwosWindow;
import com.hl.Tooltip.WARN;
import com.hl.Util.MediaUtil;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;

public class MC extends SurfaceView implements Runnable {
	private SurfaceHolder holder;
	private Canvas canvas;
	private Canvas buf_g;
	/**
	 * Offscreen frame at design resolution; Panit draws into it through buf_g and run copies it,
	 * scaled, to the surface.
	 */
	private Bitmap buf;
	public FaceManager Face;
	public WARN Warn;
	public FaceTwosEffect twosEffect;
	public FaceTwosWindow twosWindow;
	public FaceTwosCard twosCard;
	public FaceTwosBuild twosBuild;
	public FaceTwosTips twosTips;
	public FaceTwosSignin twosSign;
	public FaceTwosBox twosBox;
	public FaceTwosLuck twosLuck;
	public FaceTwosLvInfo twosLv;
	public FaceTwosModel twosModel;
	public FaceTwosGuide guide;
	public int offsetY;
	public int timeIndex;
	public int interval;
	public static MID mid;
	/**
	 * Order matters: initAndroid sets Data.context, which InitDatas reads, and allocates the
	 * buffer; the thread starts last so run only sees fully built layers.
	 */
	public MC(Context _context) {
		super(_context);
		this.initAndroid(_context);
		this.initSound();
		this.InitClass();
		this.InitDatas();
		this.InitImage();
		Thread th = new Thread(this);
		th.start();
	}

	public void InitClass() 
	{
		this.Warn = new WARN();
		this.Face = new FaceManager();
		this.twosEffect = new FaceTwosEffect();
		this.twosWindow = new FaceTwosWindow();
		this.twosCard = new FaceTwosCard(); 
		this.twosBuild = new FaceTwosBuild(); 
		this.twosTips = new FaceTwosTips();
		this.twosSign = new FaceTwosSignin();
		this.twosBox = new FaceTwosBox();	
		this.twosLuck = new FaceTwosLuck();
		this.twosLv = new FaceTwosLvInfo();
		this.twosModel = new FaceTwosModel();
		this.guide = new FaceTwosGuide();
		
		Face.InitClass(this); 
	}

	public void InitDatas() {   
		timeIndex = 20;
		// 版本号显示
		Global.VERSION = "版本:" + TOOL.getVersionName(Data.context);
	}

	public void InitImage() {
	}

	private void initAndroid(Context _context) {
		Data.instance = this; 
		Data.context = _context;
		holder = getHolder();
		setFocusable(true);
		setKeepScreenOn(true);
		buf = Bitmap.createBitmap(Global.KF_SW, Global.KF_SH,
				Bitmap.Config.ARGB_8888);
		buf_g = new Canvas(buf);
	}

	public void initSound() {
		MediaUtil.getDis().initMedia();
		SoundUtil.getDis().initSound();
	}

	/**
	 * Layers are drawn bottom to top, so every overlay covers Face and twosEffect is painted over
	 * all of them. One anti-aliased, dithered Paint is shared, so any setting a layer leaves on it
	 * carries into later layers until the reset.
	 */
	public void Panit(Canvas g) 
	{	
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		 
		Face.render(g,paint,this); 
		twosLv.render(g, paint, this);
		twosCard.render(g, paint, this);
		twosBuild.render(g, paint, this);
		twosSign.render(g, paint, this);
		twosBox.render(g, paint, this);
		twosLuck.render(g, paint, this);
		twosModel.render(g, paint, this);
		twosWindow.render(g, paint,this); 
		twosTips.render(g, paint,this); 
		FaceTwosStory.getDis().render(g, paint); 
		Warn.render(g, paint); 
		guide.render(g, paint,this);
		twosEffect.render(g, paint, this);
		paint.reset();
	}
	

	@Override
	public void run() {
		// There is no exit condition: the loop stops only with the process, as when MID.onDestroy
		// calls System.exit.
		while (true) {
			if (holder == null)
				continue;

			long st = System.currentTimeMillis();
			// 回收内存
			this.clearing();
			// MID.onPause clears gameRun, so while paused Face freezes but overlays, updateHand
			// and drawing keep running.
			if (Data.gameRun){
				 Face.upData(this);
			}  
			twosCard.upData(this);
			twosBuild.upData(this);
			twosSign.upData(this);
			twosBox.upData(this);
			twosLuck.upData(this);
			
			twosLv.upData(this); 
			twosModel.upData(this); 
			twosWindow.upData(this); 
			twosTips.upData(this); 
			twosEffect.upData(this);
			Warn.upData();
			updateHand();
			guide.upData(this);	
			FaceTwosStory.getDis().update();					
			
			try 
			{
				Panit(buf_g);

				// lockCanvas returns null when the surface is not available, and that frame is
				// dropped.
				canvas = holder.lockCanvas();
				if (canvas != null) {
					// A null source rect takes the whole bitmap; for example, an 800 by 480 design
					// frame on a 1600 by 960 screen is doubled in each direction.
					canvas.drawBitmap(buf, null, new Rect(0, 0,Global.SJ_SW, Global.SJ_SH), new Paint()); 
					holder.unlockCanvasAndPost(canvas);
				}

				long et = System.currentTimeMillis();
				// Pads each frame to WHITING_TIME ms: with a 50 ms period and 12 ms of work it
				// sleeps 38 ms, while a slower frame gets no sleep and no catch-up.
				if ((et - st) < Global.WHITING_TIME)
					Thread.sleep(Global.WHITING_TIME - (et - st));

			} catch (Exception e) {
				// Any exception, including an interrupted sleep, is printed and the loop goes on
				// to the next frame.
				System.out.println("Mc happened error"+e.getMessage());
			}

		}
	}

	 
	private float pointX1,pointY1;
	/**
	 * Second pointer, refreshed only when exactly two pointers are down; action cases 5 and 6 read
	 * it.
	 */
	private float pointX2,pointY2; 
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Any other device type ignores touches, yet the event is still reported as consumed.
		if (Global.getDeviceType() == 0) {
			updatePoint(e);
			// Masking strips the pointer index, so 5 and 6 match ACTION_POINTER_DOWN and
			// ACTION_POINTER_UP.
			switch (e.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Priority is FaceTwosStory, twosEffect, twosTips, twosWindow, twosCard,
				// twosBuild, twosSign, twosBox, twosLuck, twosLv, twosModel, an unfinished guide
				// whose getCurFaceDoneNew is true, then Face. The first visible layer takes the
				// event even where its branch does nothing.
				if (FaceTwosStory.getDis().show) {
					FaceTwosStory.getDis().onTouchDown(pointX1, pointY1);
				}else if(twosEffect.show){
					twosEffect.onTouchDown(pointX1, pointY1);
				}else if (twosTips.show) {
					twosTips.onTouchDown(pointX1, pointY1);
				} else if (twosWindow.show) {
					twosWindow.onTouchDown(pointX1, pointY1);
				}else if (twosCard.show){
					twosCard.onTouchDown(pointX1, pointY1);
				}else if (twosBuild.show){
					twosBuild.onTouchDown(pointX1, pointY1);
				}else if (twosSign.show){
					twosSign.onTouchDown(pointX1, pointY1);
				}else if (twosBox.show){
					twosBox.onTouchDown(pointX1, pointY1);
				}else if (twosLuck.show){
					twosLuck.onTouchDown(pointX1, pointY1);
				}else if (twosLv.show){
					twosLv.onTouchDown(pointX1, pointY1);
				}else if (twosModel.show){
					twosModel.onTouchDown(pointX1, pointY1);
				}else if (!guide.guidEnd && guide.getCurFaceDoneNew()) {
					guide.onTouchDown(pointX1, pointY1);
				}else {
					Face.onTouchDown(pointX1, pointY1);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (FaceTwosStory.getDis().show) {

				}else if(twosEffect.show){
					twosEffect.onTouchUp(pointX1, pointY1);
				}else if (twosTips.show) {
					twosTips.onTouchUp(pointX1, pointY1);
				} else if (twosWindow.show) {
					twosWindow.onTouchUp(pointX1, pointY1);
				}else if (twosCard.show){
					twosCard.onTouchUp(pointX1, pointY1);
				}else if (twosBuild.show){
					twosBuild.onTouchUp(pointX1, pointY1);
				}else if (twosSign.show){
					twosSign.onTouchUp(pointX1, pointY1);
				}else if (twosBox.show){
					twosBox.onTouchUp(pointX1, pointY1);
				}else if (twosLuck.show){
					twosLuck.onTouchUp(pointX1, pointY1);
				}else if (twosLv.show){
					twosLv.onTouchUp(pointX1, pointY1);
				}else if (twosModel.show){
					twosModel.onTouchUp(pointX1, pointY1);
				}else if (!guide.guidEnd && guide.getCurFaceDoneNew()){
					guide.onTouchUp(pointX1, pointY1);
				}else {
					Face.onTouchUp(pointX1, pointY1);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (FaceTwosStory.getDis().show) {
					
				}else if(twosEffect.show){
					
				}else if (twosTips.show) {
					
				} else if (twosWindow.show) {
				
				}else if (twosCard.show){
					twosCard.onTouchMove(pointX1, pointY1);
				}else if (twosBuild.show){
					
				}else if (twosSign.show){
					
				}else if (twosBox.show){
					
				}else if (twosLuck.show){
					
				}else if (twosLv.show){
					
				}else if (twosModel.show){
					
				}else if (!guide.guidEnd && guide.getCurFaceDoneNew()){
					
				}
				else {
					Face.onTouchMove( pointX1,pointY1);
				}
				break;
			// A second finger reaches Face only when no overlay or guide is active.
			case 5:
				if (FaceTwosStory.getDis().show) {
				
				}else if(twosEffect.show){
					
				}else if (twosTips.show) {
					
				} else if (twosWindow.show) {
					 
				}else if (twosCard.show){
					
				}else if (twosBuild.show){
					
				}else if (twosSign.show){
					
				}else if (twosBox.show){
					
				}else if (twosLuck.show){
					
				}else if (twosLv.show){
					
				}else if (twosModel.show){
					
				}else if (!guide.guidEnd && guide.getCurFaceDoneNew()){
					
				}  
				else {
					Face.onTouchDown( pointX2,pointY2);
				}
				break;
			case 6:
				if (FaceTwosStory.getDis().show) {
					
				}else if(twosEffect.show){
					
				}else if (twosTips.show) {
					
				} else if (twosCard.show){
					
				}else if (twosBuild.show){
					
				}else if (twosWindow.show) {
					
				}else if (twosSign.show){
					
				}else if (twosBox.show){
					
				}else if (twosLuck.show){
					
				}else if (twosLv.show){
					
				}else if (twosModel.show){
					
				}else if (!guide.guidEnd && guide.getCurFaceDoneNew()){
					
				}
				else {
					Face.onTouchUp( pointX2,pointY2);
				}
				break;
			}
		} 

		// Returning true for every event keeps the rest of each gesture coming to this view.
		return true;
	}
	
	

	/**
	 * Converts screen pixels to design units: with a 1600-pixel screen and an 800-unit design
	 * width, x = 1000 becomes 500.
	 */
	private void updatePoint(MotionEvent e) {
		int index = e.getActionIndex();
		if (e.getPointerCount() == 2) {
			pointX2 = e.getX(index);
			pointY2 = e.getY(index);
			pointX2 = pointX2 * Global.KF_SW / Global.SJ_SW;
			pointY2 = pointY2 * Global.KF_SH / Global.SJ_SH;
		}

		pointX1 = e.getX(index);
		pointY1 = e.getY(index);
		pointX1 = pointX1 * Global.KF_SW / Global.SJ_SW;
		pointY1 = pointY1 * Global.KF_SH / Global.SJ_SH;
	}

	// 清理内存的时间步长
	private byte Gc_Time = 40;

	/**
	 * Called once per frame; System.gc runs on every 41st call, since 40 decrements reach 0 and
	 * the next one reaches -1 and resets the counter.
	 */
	private void clearing() {
		Gc_Time--;
		if (Gc_Time < 0) {
			Gc_Time = 40;
			System.gc();
		}

	}

	/**
	 * Calls with interval 1 to 10 add one to offsetY and calls with 11 to 20 subtract one, then
	 * interval resets at 20. As a result offsetY rises 10 and falls 10 every 20 frames.
	 */
	private void updateHand() {
		interval++;
		if(interval <= 10){
			offsetY ++;
		}else{
			offsetY --;
		}
		
		if(interval >= 20){
			interval = 0;
		}
	}
}
