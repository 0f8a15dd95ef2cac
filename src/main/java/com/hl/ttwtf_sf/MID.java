/*
 * Hosts the game as a full-screen landscape activity. onCreate records the display size in
 * Global.SJ_SW and SJ_SH, then builds the MC view that reads them, makes it the content, and
 * registers a call-state listener and a close-system-dialogs receiver. Lifecycle and call events
 * park the game by saving FaceManager.CanvasIndex in pausedCanvasIndex and writing 70 to
 * Data.canvasIndex. onPause also clears Data.gameRun and pauses music, and onResume sets gameRun
 * again. Key codes pass through KEY.keyTransform and are routed, as MC routes touches, to the
 * first visible overlay and otherwise to the current screen.
 */
package com.hl.ttwtf_sf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.hl.CommData.Data;
import com.hl.CommData.GameData;
import com.hl.CommData.Global;
import com.hl.CommData.SfPort;
import com.hl.Face.FaceManager;
import com.hl.Tooltip.FaceTwosStory;
import com.hl.Util.HomeWatcherReceiver;
import com.hl.Util.KEY;
import com.hl.Util.MediaUtil;
import com.hl.Util.SoundUtil;
import com.hl.Util.TOOL;

public class MID extends Activity {
	public static MC mc;
	public int pausedCanvasIndex;
	private HomeWatcherReceiver mHomeKeyReceiver = null;
	
	/**
	 * Set in the constructor; exitTs reaches the activity through this static field.
	 */
	public static MID mid ;
	public MID()
	{
		mid= this;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		DisplayMetrics wh = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(wh);

		// These must be set before new MC, because MC's screen copy and touch scaling use these
		// sizes.
		Global.SJ_SW = wh.widthPixels;
		Global.SJ_SH = wh.heightPixels;
		TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
		// TeleListener is an inner class, so its call-state changes write this activity's
		// pausedCanvasIndex.
		mTelephonyMgr.listen(new TeleListener(), PhoneStateListener.LISTEN_CALL_STATE);

	       mc = new MC(this);  
	       setContentView(mc);
		// The MC constructor has just set Data.context to this activity, so registration has to
		// come after it.
		registerHomeKeyReceiver(Data.context);
		 TOOL.OutPut(">>>>>>>>>>>>>>>>>onCreate end");
		
		SfPort.getInstance().init(this);
		
	}
	private void registerHomeKeyReceiver(Context context) 
	{
        mHomeKeyReceiver = new HomeWatcherReceiver();  
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);  
         context.registerReceiver(mHomeKeyReceiver, homeFilter);  
    }  
      
    private void unregisterHomeKeyReceiver(Context context)
    {
        // The null check lets unregistering run harmlessly if registration never happened.
        if (null != mHomeKeyReceiver) {  
            context.unregisterReceiver(mHomeKeyReceiver);  
        }  
      
    } 
	protected void onStart() {
		super.onStart();
	}

	protected void onRestart() {
		super.onRestart();
	}

	protected void onResume() {
		super.onResume();
		Data.gameRun = true;
		// canvasIndex 70 is the value onPause and the call listener write. pausedCanvasIndex
		// holds the screen saved there, and music resumes only for the listed screens.
		if (Data.canvasIndex == 70) {
			switch (pausedCanvasIndex) {
				case FaceManager.Face_Menu:
				case FaceManager.Face_Help:
				case FaceManager.Face_ChooseLv:
				case FaceManager.Face_Shop:
				case FaceManager.Face_Pays:
				case FaceManager.Face_DIALOG:
				case FaceManager.Face_PetShop:
					MediaUtil.getDis().play(0, true);
					break;

				default:
					break;
			}
			
		}
	}

	
	
	protected void onPause() {
		super.onPause();
		// Saves the current screen before Data.canvasIndex is overwritten with 70, so onResume can
		// decide whether to restart music.
		pausedCanvasIndex = FaceManager.CanvasIndex;
		Data.canvasIndex = 70;
		// With gameRun false, MC's loop stops updating Face but keeps updating overlays and
		// drawing.
		Data.gameRun = false;
		MediaUtil.getDis().pauseAll();
	}

	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public boolean onKeyDown(int pkey, final KeyEvent keyevent) {
		  
		// Plays sound 0 for every key press, including the ones consumed just below.
		SoundUtil.getDis().play(0, 0,0,1);
		int key = KEY.keyTransform(pkey);
		
		System.out.println("key code is "+key);

		// Transformed codes 3, 82 and 26 are consumed here and reach no layer or screen.
		if (key == 3 || key == 82 || key == 26) {
			return true;
		}  
		// Code 4 calls exitFun on the first visible overlay, or else on the current screen; while
		// FaceTwosStory is shown it does nothing.
		if (key == 4) {
			if (FaceTwosStory.getDis().show) {
			 
			}else if (mc.twosEffect.show) {
				mc.twosEffect.exitFun();
			}else if (mc.twosTips.show) {
				mc.twosTips.exitFun();
			}else if (mc.twosWindow.show) {
				mc.twosWindow.exitFun();
			}else if (mc.twosCard.show) {
				mc.twosCard.exitFun();
			}else if (mc.twosBuild.show) {
				mc.twosBuild.exitFun();
			}else if (mc.twosSign.show) {
				mc.twosSign.exitFun();
			}else if (mc.twosBox.show) {
				mc.twosBox.exitFun();
			}else if (mc.twosLuck.show) {
				mc.twosLuck.exitFun();
			}else if (mc.twosLv.show) {
				mc.twosLv.exitFun();
			}else if (mc.twosModel.show) {
				mc.twosModel.exitFun();
			}else {
				switch (FaceManager.CanvasIndex) {
				case FaceManager.Face_Menu:
					mc.Face.Menu.exitFun();
					break;
				case FaceManager.Face_Select:
					mc.Face.select.exitFun();
					break;
				case FaceManager.Face_Help:
					mc.Face.Help.exitFun();
					break;
				case FaceManager.Face_ChooseLv:
					mc.Face.ChooseLv.exitFun();
					break;
				case FaceManager.Face_Game:
					// In mode 4 the game screen exits only when its gameState is 2; in any other
					// mode it always exits.
					if(GameData.curMode != 4){
						mc.Face.Game.exitFun();
					}else if(GameData.curMode == 4){
						if(Data.instance.Face.Game.gameState == 2){
							mc.Face.Game.exitFun();
						}    
					}    
					break;
				case FaceManager.Face_DIALOG:
					mc.Face.Dialog.exitFun();
					break;
				case FaceManager.Face_Shop:
					mc.Face.Shop.exitFun();
					break;
				case FaceManager.Face_Pays:
					mc.Face.Pays.exitFun();
					break;
				case FaceManager.Face_PetShop:
					mc.Face.PetShop.exitFun();
					break;
				default:
					break;
				}
			}
			return true;
		} else {
			// Other keys follow the same layer priority as touches, except that the guide is not
			// checked; the Face_Help screen has no keyPressed case, so there these keys reach no
			// screen.
			if (FaceTwosStory.getDis().show) {
				FaceTwosStory.getDis().keyPressed(key);
			}else if (mc.twosEffect.show) {
				mc.twosEffect.keyPressed(key, mc);
			}else if (mc.twosTips.show) {
				mc.twosTips.keyPressed(key, mc);
			}else if (mc.twosWindow.show) {
				mc.twosWindow.keyPressed(key, mc);
			}else if (mc.twosCard.show) {
				mc.twosCard.keyPressed(key, mc);
			}else if (mc.twosBuild.show) {
				mc.twosBuild.keyPressed(key, mc);
			}else if (mc.twosSign.show) {
				mc.twosSign.keyPressed(key, mc);
			}else if (mc.twosBox.show) {
				mc.twosBox.keyPressed(key, mc);
			}else if (mc.twosLuck.show) {
				mc.twosLuck.keyPressed(key, mc);
			}else if (mc.twosLv.show) {
				mc.twosLv.keyPressed(key, mc);
			}else if (mc.twosModel.show) {
				mc.twosModel.keyPressed(key, mc);
			} else {
				switch (FaceManager.CanvasIndex) {
				case FaceManager.Face_Menu:
					mc.Face.Menu.keyPressed(key, mc);
					break;
				case FaceManager.Face_Select:
					mc.Face.select.keyPressed(key, mc);
					break;

				case FaceManager.Face_ChooseLv:
					mc.Face.ChooseLv.keyPressed(key, mc);
					break;
				case FaceManager.Face_Game:
					mc.Face.Game.keyPressed(key, mc);
					break;
				case FaceManager.Face_DIALOG:
					mc.Face.Dialog.keyPressed(key, mc);
					break;
				case FaceManager.Face_Shop:
					mc.Face.Shop.keyPressed(key, mc);
					break;
				case FaceManager.Face_Pays:
					mc.Face.Pays.keyPressed(key, mc);
					break;
				case FaceManager.Face_PetShop:
					mc.Face.PetShop.keyPressed(key, mc);
					break;
				default:
					break;
				}
			}
		} 
		// The superclass receives the transformed key, not the raw pkey.
		return super.onKeyDown(key, keyevent);
	}

	@Override
	public boolean onKeyUp(int pkey, KeyEvent keyEvent) {
		int key = KEY.keyTransform(pkey);
		if (FaceTwosStory.getDis().show) {
		 
		}else if (mc.twosEffect.show) {
			mc.twosEffect.keyRelease(key, mc);
		}else if (mc.twosTips.show) {
			mc.twosTips.keyRelease(key, mc);
		}else if (mc.twosWindow.show) {
			mc.twosWindow.keyRelease(key, mc);
		}else if (mc.twosCard.show) {
			mc.twosCard.keyRelease(key, mc);
		}else if (mc.twosBuild.show) {
			mc.twosBuild.keyRelease(key, mc);
		}else if (mc.twosSign.show) {
			mc.twosSign.keyRelease(key, mc);
		}else if (mc.twosBox.show) {
			mc.twosBox.keyRelease(key, mc);
		}else if (mc.twosLuck.show) {
			mc.twosLuck.keyRelease(key, mc);
		}else if (mc.twosLv.show) {
			mc.twosLv.keyRelease(key, mc);
		}else if (mc.twosModel.show) {
			mc.twosModel.keyRelease(key, mc);
		} else {
			// When no overlay is shown, only the game screen receives key releases.
			switch (FaceManager.CanvasIndex) {
			case FaceManager.Face_Game:
				mc.Face.Game.keyRelease(key, mc);
				break;
			default:
				break;
			}
		}
		return super.onKeyUp(key, keyEvent);
	}
	
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// System.exit ends the whole process, which also stops MC's endless render thread.
		Data.gameRun = false;
		MediaUtil.getDis().releaseAll();
		SoundUtil.getDis().release();
		unregisterHomeKeyReceiver(Data.context);
		System.exit(0);
	}
 
	class TeleListener extends PhoneStateListener
	{
	/*	CALL_STATE_IDLE挂断
		CALL_STATE_RINGING 响铃
		CALL_STATE_OFFHOOK 摘机 */
		public void onCallStateChanged(int state, String incomingNumber)
		{
			super.onCallStateChanged(state, incomingNumber);
			// Idle, ringing and off-hook all save the screen and set 70; only a state outside
			// those three reaches the default branch, which restores the saved screen.
			switch (state) 
			{	case TelephonyManager.CALL_STATE_IDLE: 
				case TelephonyManager.CALL_STATE_RINGING:
				case TelephonyManager.CALL_STATE_OFFHOOK:
					pausedCanvasIndex = FaceManager.CanvasIndex;
					Data.canvasIndex = 70;
					break;  
				default:
					if (Data.canvasIndex == 70) {
						Data.canvasIndex = pausedCanvasIndex;
					}
					break;
			}
		}
	}
	
	
	public void exitTs() {
		      
		// Data.context is this activity, as set during MC construction.
		AlertDialog.Builder builder = new AlertDialog.Builder(Data.context);    
		    builder.setTitle("友情提示！！！");    
		    builder.setMessage("是否决定退出游戏？");   
		    builder.setNeutralButton("残忍退出",    
		     new DialogInterface.OnClickListener() {    
		      public void onClick(DialogInterface dialog, int which) {
		    	  MediaUtil.getDis().releaseAll();
		    	  SoundUtil.getDis().release();
		       dialog.dismiss();  
		       // Releases media and sound, then calls onDestroy directly, which releases them a
		       // second time and calls System.exit.
		       mid.onDestroy(); 
		    	  
		      }    
		     });    
		    builder.setPositiveButton("继续游戏",    
		     new DialogInterface.OnClickListener() {    
		      public void onClick(DialogInterface dialog, int which) {    
		       // Continuing only closes the dialog; the game loop never stopped.
		       dialog.dismiss();  
		      }    
		     });    
		        
		    builder.create();  
		    builder.show(); 

	}
}
