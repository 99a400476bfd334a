/*
 * Plays the game's sound effects and its looping background music for each level through one
 * lazily created instance. Effect players are built once and reused. Each playMusic call releases
 * the current music player and creates a new one in levelSound, and pauseMusic, resumeMusic,
 * stopMusic and exitMusic act on that one reference. Starts are gated by Prefers.isSoundEnable,
 * and an IllegalStateException from a player is logged rather than thrown.
 */
package com.elvavel.sushichain.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.scoreloop.client.android.ui.R;

public class SoundManager {

	/**
	 * This is set once by getInstance, and the context passed to any later call is ignored.
	 */
	private static SoundManager INSTANCE = null;
	private Context context = null;
	
	private MediaPlayer levelSound = null; //背景音乐播放控制
	
	private MediaPlayer levelSound3 = null; //背景音乐播放控制
	private MediaPlayer levelSound4 = null; //背景音乐播放控制
	private MediaPlayer levelSound5 = null; //背景音乐播放控制
	private MediaPlayer levelSound6 = null; //背景音乐播放控制
	private MediaPlayer levelSound7 = null; //背景音乐播放控制
	private MediaPlayer levelSound8 = null; //背景音乐播放控制
	private MediaPlayer levelSound9 = null; //背景音乐播放控制
	private MediaPlayer levelSound10 = null; //背景音乐播放控制
	private MediaPlayer levelSound11 = null; //背景音乐播放控制
	private MediaPlayer levelSound12 = null; //背景音乐播放控制
	private MediaPlayer levelSound13 = null; //背景音乐播放控制
	private MediaPlayer levelSound14 = null; //背景音乐播放控制
	private MediaPlayer levelSound15 = null; //背景音乐播放控制
	
	private MediaPlayer checkSound = null; //选择音效播放控制
	private MediaPlayer matClickSound = null; //点击音效播放控制
	private MediaPlayer loseSound = null; //失败音效播放控制

	
	/**
	 * This handler is built without a Looper, so it runs on the thread that first called
	 * getInstance. It releases levelSound only if a player exists when the message is handled.
	 */
	private Handler mHandlerExitMusic = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				if (levelSound != null) {
					levelSound.stop();
					levelSound.release();
					levelSound = null;
				}
			}
		}
	};
	
	/**
	 * Double-checked locking stops two concurrent first calls from building two instances.
	 */
	public static SoundManager getInstance(Context context) {
		if (INSTANCE == null) {
			synchronized (SoundManager.class) {
				if (INSTANCE == null) {
					INSTANCE = new SoundManager(context);

				}
			}
		}
		return INSTANCE;
	}
	private SoundManager(Context context) {
		// Only the application context is stored in the field. checkSound is created eagerly with
		// the context passed in, before any preference check.
		this.context = context.getApplicationContext();	
    	checkSound = MediaPlayer.create(context, R.raw.check); //选择音效
	}
	
    public void playCheck(){
    	if(Prefers.isSoundEnable(context)){
    		try {
    			checkSound.start();
    		} catch (IllegalStateException e) {
    			Log.d("SushiChain", "error: " + e.getMessage());
    		}
    	}   	
    }
    public void playSound(int sound_id){
		// The preference is read on each call, so turning sound off takes effect on the next
		// effect.
		boolean Enabled = Prefers.isSoundEnable(context)	;
    	try {
	    	if(Enabled){
	    		// Each effect player is created on first use and then reused. Ids other than lose
	    		// and mat_touch are ignored.
	    		if(sound_id==R.raw.lose) {
			    	if(loseSound==null)
			    		loseSound = MediaPlayer.create(context, R.raw.lose);
	    			loseSound.start();
	    		}
	    		else if(sound_id==R.raw.mat_touch){
	    			if(matClickSound==null)
	    				matClickSound = MediaPlayer.create(context, R.raw.mat_touch);
	    			matClickSound.start();
	    		}
	    	}	
    	} catch (IllegalStateException e) {
    		Log.d("SushiChain", "error: " + e.getMessage());
    	}	
    }
  
    public void playMusic(int level) {
		if (Prefers.isSoundEnable(context)) {
    		// Releasing the previous player first means levelSound never holds more than one music
    		// player.
    		stopMusic();
    		switch(level){
    		// Levels 1 to 3 share one track. Each of levels 4 to 14 has its own track, and every
    		// other value, such as 0 or 16, falls to level_15.
    		case 1:
    		case 2:
    		case 3:
    			levelSound3 = MediaPlayer.create(context, R.raw.level_3);
    			levelSound = levelSound3;
    			break;
    		case 4:
    			levelSound4 = MediaPlayer.create(context, R.raw.level_4);
    			levelSound = levelSound4;
    			break;
    		case 5:
    			levelSound5 = MediaPlayer.create(context, R.raw.level_5);
    			levelSound = levelSound5;
    			break;
    		case 6:
    			levelSound6 = MediaPlayer.create(context, R.raw.level_6);
    			levelSound = levelSound6;
    			break;
    		case 7:
    			levelSound7 = MediaPlayer.create(context, R.raw.level_7);
    			levelSound = levelSound7;
    			break;
    		case 8:
    			levelSound8 = MediaPlayer.create(context, R.raw.level_8);
    			levelSound = levelSound8;
    			break;
    		case 9:
    			levelSound9 = MediaPlayer.create(context, R.raw.level_9);
    			levelSound = levelSound9;
    			break;
    		case 10:
    			levelSound10 = MediaPlayer.create(context, R.raw.level_10);
    			levelSound = levelSound10;
    			break;
    		case 11:
    			levelSound11 = MediaPlayer.create(context, R.raw.level_11);
    			levelSound = levelSound11;
    			break;
    		case 12:
    			levelSound12 = MediaPlayer.create(context, R.raw.level_12);
    			levelSound = levelSound12;
    			break;
    		case 13:
    			levelSound13 = MediaPlayer.create(context, R.raw.level_13);
    			levelSound = levelSound13;
    			break;
    		case 14:
    			levelSound14 = MediaPlayer.create(context, R.raw.level_14);
    			levelSound = levelSound14;
    			break;
    		default:
    			levelSound15 = MediaPlayer.create(context, R.raw.level_15);
    			levelSound = levelSound15;
    			break;
    		}
    		// Looping keeps the track playing until pauseMusic, stopMusic or exitMusic acts on
    		// levelSound.
    		levelSound.setLooping(true);
			if (Prefers.isSoundEnable(context)) {
    			try {
   		    		levelSound.start();
    			} catch (IllegalStateException e) {
    				Log.d("SushiChain", "error: " + e.getMessage());
				}
    		}
    		Log.i("playmusic", "playmusic3");
		}
    }
    
	public void stopMusic() {
		Log.i("stopMusic", "stopMusic");
		if (levelSound != null) {
			try{
				levelSound.stop();
			} catch (IllegalStateException e) {
				Log.d("SushiChain", "error: " + e.getMessage());
			}
			try {
				Thread.sleep(0);
			} catch (InterruptedException e) {
				e.printStackTrace();				
				Log.d("SushiChain", "error: " + e.getMessage());
			}
			// A released player cannot be restarted, so the field is cleared. resumeMusic then
			// does nothing until playMusic runs again.
			levelSound.release();
			levelSound = null;
		}
	}

	public void exitMusic() {
		Log.i("exitMusic", "exitMusic");

		// With no current player, the stop is deferred through the handler. It then also catches a
		// player that playMusic creates before the message runs.
		if (levelSound == null) {
			mHandlerExitMusic.sendMessageDelayed(mHandlerExitMusic.obtainMessage(0), 0);
		} else {
			try{
				levelSound.stop();
				Log.i("levelSound.stop0", "levelSound.stop0");
			} catch (IllegalStateException e) {
				Log.d("SushiChain", "error: " + e.getMessage());
			}
			try {
				// This blocks the calling thread for two seconds between stop and release.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				Log.d("SushiChain", "error: " + e.getMessage());
			}
			levelSound.release();
			levelSound = null;
		}
	}
	
	public void pauseMusic() {
		Log.i("pauseMusic", "pauseMusic");
		if (levelSound != null) {
			try {
				// pause keeps the player and its position, so resumeMusic continues from that
				// point.
				levelSound.pause();
			} catch (IllegalStateException e) {
				Log.d("SushiChain", "error: " + e.getMessage());
			}
		}
	}
	
	public void resumeMusic() {
		Log.i("music", "music0");
		// Music stays paused when sound is disabled or no player exists. Neither case creates a
		// new player.
		if (!Prefers.isSoundEnable(context)) {
			Log.i("music", "music1");
		} else if (levelSound == null) {
			Log.i("music", "music2");
		} else {
			try {
				levelSound.start();
			} catch (IllegalStateException e) {
				Log.d("SushiChain", "error: " + e.getMessage());
			}
		}
	}
}
