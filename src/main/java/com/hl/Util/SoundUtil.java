/*
 * Loads a fixed list of audio assets from the "music/" folder into one SoundPool and plays or
 * stops them by their index in that list, only while Data.isSound equals 1. initSound must run
 * before play, pause or release, because it creates the pool and the id arrays.
 */
package com.hl.Util;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.hl.CommData.Data;

public class SoundUtil {
	private String [] url;
	public SoundPool sp;
	public int []sid;
	private int []streamId;
	/**
	 * Each constant is a position in url, e.g. SOUND_ID_LOSE = 9 selects "sound_over.wav".
	 */
	public static final int SOUND_ID_CLICK = 0;
	public static final int SOUND_ID_LOSE = 9;
	public static final int SOUND_ID_WIN = 10;
	
	  public static final int sound_bossIn=1;
	  public static final int sound_build5=3;
	  public static final int sound_build1=2;
	  public static final int sound_build12=5;
	  public static final int sound_build11=4;
	  public static final int sound_getitem=6;
	  public static final int sound_npchit0=12;
	  public static final int sound_readygo=17;
	  public static final int sound_npchit1=7;
	  public static final int sound_npchit2=8;
	  public static final int sound_build3=13;
	  public static final int sound_cbact=11;
	  public static final int sound_skill0=14;
	  public static final int sound_skill1=15;
	  public static final int sound_skill2=16;
	private static SoundUtil sound;
	 /**
	  * Creates the instance on the first call and returns that same one afterwards.
	  */
	 public static SoundUtil getDis(){
		 
		 if (sound==null) {
			sound=new SoundUtil();
		}
		return sound;
	 }
	 
	 public void initSound(){
		   url = new String[] {"sound_click.wav", "sound_bossIn.ogg",
		   "sound_build1.ogg","sound_build5.wav",
		   "sound_build11.wav","sound_build12.wav",
		   "sound_getitem.wav","sound_npchit1.mp3",
		   "sound_npchit2.wav","sound_over.wav","sound_win.wav",
		   "sound_cbact.mp3","sound_npchit0.mp3","sound_build3.mp3",
		   "sound_skill0.wav","sound_skill1.wav","sound_skill2.wav",
		   "sound_readygo.mp3"};
		   
		   int count = url.length;
		   for (int i = 0; i < count; i++) {
		   // The prefix makes openFd look under the assets "music" folder.
		   url[i] = "music/" + url[i];
		   }
		   try { // 加载声音
		    // 创建SoundPool对象,参数1：声音池的容量，参数2：音频流类型，参数3：采样转换质量，目前无效
		    sp = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
		    sid = new int[count];
		    streamId = new int[count];
		    for (int i = 0; i < count; i++) {
		    AssetFileDescriptor afd = Data.context.getAssets().openFd(url[i]);
		    // The pool's sound id is kept at the same index as its file name.
		    sid[i] = sp.load(afd, 1);
		    afd.close();
		    }
		   } catch (Exception e) {
			   // A failed open ends the loop, so later entries keep sid 0.
			   System.out.println("sound error info is " + e.getMessage());
		   }
	 }
	 public void play(int id,int priority,int loop,int rate){
		 if (Data.isSound==1) {
	      // Keeping the returned stream id lets pause stop it; a later play of the same index
	      // overwrites it.
	      streamId[id] = sp.play(sid[id],1f, 1f, priority, loop, rate);
		}
	 }
	 public void pause(int id){
		 if (Data.isSound==1) {
		     // Stops, rather than pauses, the most recent stream started for this index.
		     sp.stop(streamId[id]);
		}
	 }
	 public void release(){
		     sp.release();
	 }
}
