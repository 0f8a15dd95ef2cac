/*
 * A lazily created singleton that keeps one looping MediaPlayer per asset track. initMedia must
 * run first because it reads Data.context, and it can be rerun. play pauses every other track
 * before starting the chosen one. Every public method is synchronized on the instance.
 */
package com.hl.Util;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.hl.CommData.Data;

public class MediaUtil {
	// Track 0 is the menu/lobby music, track 1 the battle music.
	private static final String[] url = { "music/bgm_menu.mp3", "music/bgm_game.mp3" };
	/**
	 * A slot is null after a failed load or after releaseAll, and every method checks for that.
	 */
	private MediaPlayer[] players = new MediaPlayer[url.length];
	private static MediaUtil media;

	public static synchronized MediaUtil getDis() {
		if (media == null) {
			media = new MediaUtil();
		}
		return media;
	}

	/** Prepares both looping tracks; a missing file is logged and that track stays silent. */
	public synchronized void initMedia() {
		// Releasing first lets initMedia be called again without keeping the previous players.
		releaseAll();
		for (int i = 0; i < url.length; i++) {
			MediaPlayer mp = null;
			try {
				AssetFileDescriptor afd = Data.context.getAssets().openFd(url[i]);
				mp = new MediaPlayer();
				try {
					mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				} finally {
					afd.close();
				}
				mp.setLooping(true);
				mp.prepare();
				players[i] = mp;
			} catch (Exception e) {
				System.out.println("media error info is " + url[i] + " : " + e.getMessage());
				if (mp != null) {
					try {
						// A player that failed partway is released, so its slot stays null.
						mp.release();
					} catch (Exception e2) {
					}
				}
			}
		}
	}

	/** Plays track and pauses the other; only when Data.isSound is 1; a playing track is left alone. */
	public synchronized void play(int track, boolean loop) {
		// Track is an index into url, so it is 0 or 1. An out-of-range index, or sound being off,
		// returns before the other track is paused.
		if (Data.isSound != 1 || track < 0 || track >= players.length) {
			return;
		}
		for (int i = 0; i < players.length; i++) {
			if (i != track) {
				pause(players[i]);
			}
		}
		MediaPlayer mp = players[track];
		if (mp == null) {
			return;
		}
		try {
			// Starting only when the track is idle means repeated calls do not restart it; for a
			// track already playing, loop is not applied.
			if (!mp.isPlaying()) {
				mp.setLooping(loop);
				mp.start();
			}
		} catch (IllegalStateException e) {
			System.out.println("media play error " + e.getMessage());
		}
	}

	public synchronized void pauseAll() {
		for (int i = 0; i < players.length; i++) {
			pause(players[i]);
		}
	}

	public synchronized void releaseAll() {
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null) {
				try {
					players[i].release();
				} catch (Exception e) {
				}
				players[i] = null;
			}
		}
	}

	private void pause(MediaPlayer mp) {
		if (mp == null) {
			return;
		}
		try {
			if (mp.isPlaying()) {
				mp.pause();
			}
		} catch (IllegalStateException e) {
			System.out.println("media pause error " + e.getMessage());
		}
	}
}
