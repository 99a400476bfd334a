/*
 * Hosts one game session, either a level game or an endless game. onCreate writes the display size
 * into Constants, computes the resource scale, then uses the "mode" extra to inflate one of two
 * surface views and hands it mHandler. The views report events through that handler: a time-out
 * leads to LevelOver or GameOver, music messages go to SoundManager, and losing three opens the
 * endless exit dialog. Pause, resume and destroy are forwarded to whichever view exists. The back
 * key opens the exit dialog that matches the mode.
 */
package com.elvavel.sushichain.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;

import com.elvavel.sushichain.sprite.Money;
import com.elvavel.sushichain.sprite.Reputation;
import com.elvavel.sushichain.util.AdManager;
import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.GameProgress;
import com.elvavel.sushichain.util.GameState;
import com.elvavel.sushichain.util.LevelManager;
import com.elvavel.sushichain.util.Prefers;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.SoundManager;
import com.elvavel.sushichain.util.Utility;
import com.elvavel.sushichain.view.EndlessGameSurfaceView;
import com.elvavel.sushichain.view.GameSurfaceView;

public class SushiChain extends Activity {
	/**
	 * 0 selects the level game and any other value selects the endless game; it is read from the
	 * intent extras in onCreate.
	 */
	private int mMode = 0;
	private GameSurfaceView mGameView = null;
	private EndlessGameSurfaceView mEndlessGameView = null;
	/**
	 * Set to 1 by the lose-three message and never reset in this class, so from then on every
	 * later message is ignored.
	 */
	private int mExitShow = 0;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so the
	 * dialogs and activity starts below run on the main thread.
	 */
	public Handler mHandler = new Handler() {
		  @Override
		  public void handleMessage(Message msg) {
			  // MSG_LEVEL_LOSE_THREE sets mExitShow. After that, every later message is passed to the
			  // superclass without acting on it, so no game-over or music message runs while the
			  // endless exit dialog is up.
			  if (mExitShow != 0) {
				  super.handleMessage(msg);
				  return;
			  }
		      switch(msg.what) {
			       case Constants.MSG_LEVEL_TIME_OUT:
				       // Only at level 15, with money of at least 80000 and reputation of at least
				       // 0.45, does the game end in LevelOver. Any other case goes to GameOver.
				       // For example, 79999 money at level 15 still leads to GameOver.
				       if (LevelManager.getInstance().getLevel() == Constants.LEVEL_15) {
				    	   int money = Money.getInstance().getCount();
				    	   double reputation = Reputation.getInstance().getReputation();
				    	   if (money >= Constants.LEVEL_15_MONEY_TARGET && reputation >= Constants.LEVEL_15_REPUTATION) {
				    		   Intent intent = new Intent(SushiChain.this, LevelOver.class);
					           // Clear-top plus finish makes sure this activity does not stay on
					           // the back stack behind the result screen.
					           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					           startActivity(intent); 
					           finish(); 
					           // Returning here skips both the GameOver start below and the
					           // super.handleMessage call at the end.
					           return;
				    	   }
				       }
					   Intent intent = new Intent(SushiChain.this, GameOver.class);
		               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		               startActivity(intent); 
		               finish(); 
		  		  break;
			       case Constants.MSG_PLAY_MUSIC: {
		            	SoundManager.getInstance(SushiChain.this).playMusic(LevelManager.getInstance().getLevel());
		            	break;
		            }
			       case Constants.MSG_STOP_MUSIC:
		            	SoundManager.getInstance(SushiChain.this).stopMusic();
		            	break;
			       case Constants.MSG_LEVEL_LOSE_THREE:
			    	   	mExitShow = 1;
			   		    // A tie goes to the first branch: with money 500 and a stored last score
			   		    // of 500 the dialog gets false, while money 501 gets true.
			   		    if (Money.getInstance().getCount() <= Prefers.getLastScore(SushiChain.this)) {
			   		    	EndlessGameExitDialog dlg = new EndlessGameExitDialog(SushiChain.this,
			   		    	Money.getInstance().getCount(), false, false);
			   		    	dlg.show();
			   		    } else {
			   		    	EndlessGameExitDialog dlg = new EndlessGameExitDialog(SushiChain.this,
			   		    	Money.getInstance().getCount(), true, false);
			   		    	dlg.show();
			   		    }
			   		    break;
		      }
		      super.handleMessage(msg);
		  }
	};

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utility.fullScreen(this, false);
		Display display = getWindowManager().getDefaultDisplay();
		int gameWidth = display.getWidth();
		int gameHeight = display.getHeight();
		// The full display height is in place when calcScale runs, and both branches then lower
		// gameHeight by 50; for an 800-pixel display the scale uses 800 while the game area uses
		// 750.
		Constants.gameHeight = gameHeight;
		Constants.gameWidth = gameWidth;
		ResourceManager.calcScale();
		// Stored statically so the other game classes can load resources without holding this
		// activity.
		ResourceManager.mResources = this.getResources();
		Intent intent = getIntent();
		if (intent != null) {
			if (getIntent().getExtras() != null) {
				// Falls back to 0, the level game, when no "mode" extra is present.
				mMode = getIntent().getExtras().getInt("mode", 0);
			}
			if (mMode == 0) {
				Constants.gameHeight = gameHeight - 50;
				// Defaults to level 1 when the extra is missing; the level is saved as the last
				// level, and in hard mode it is also saved as hard-mode progress.
				int level = intent.getIntExtra("level", 1);
				LevelManager.getInstance().setLevel(level);
				Prefers.setLastLevel(SushiChain.this, level);
				if (GameState.getInstance().isHardMode()) {
					GameProgress.setHardLevel(SushiChain.this, level);
				}
				setContentView(R.layout.main);
				mGameView = (GameSurfaceView) findViewById(R.id.game_view);
				mGameView.setHandler(mHandler);
			} else {
				Constants.gameHeight = gameHeight - 50;
				setContentView(R.layout.endless_main);
				mEndlessGameView = (EndlessGameSurfaceView) findViewById(R.id.game_view);
				mEndlessGameView.setHandler(mHandler);
			}
		}
		// Set up the ad view.
		new AdManager().initAdViewByXML(this, R.id.ad_area_1, false);
	}
	
	@Override
	protected void onPause() {
		// Only one of the two views is ever inflated, so each call is null-guarded; the views are
		// paused before super.onPause.
		if (mGameView != null) {
			mGameView.pause();
		}
		
		if (mEndlessGameView != null) {
			mEndlessGameView.pause();
		}
		
		super.onPause();
	}
	

	@Override
	protected void onResume() {
		if (mGameView != null) {
			mGameView.resume();
		}
		if (mEndlessGameView != null) {
			mEndlessGameView.resume();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Each view is cleared and then nulled, so the getters return null after destroy;
		// UnlockedLevels checks for that null before clearing.
		if (mGameView != null) {
			mGameView.clear();
		}
		mGameView = null;
		if (mEndlessGameView != null) {
			mEndlessGameView.clear();
		}
		mEndlessGameView = null;
		super.onDestroy();
	}
	
	/**
	 * Get the game mode.
	 * @return The game mode.
	 */
	public int getMode() {
		return mMode;
	}

	/**
	 * Get the GameSurfaceView.
	 * @return The GameSurfaceView.
	 */
	public GameSurfaceView getGameView() {
		return mGameView;
	}
	
	/**
	 * Get the EndlessGameSurfaceView.
	 * @return The EndlessGameSurfaceView.
	 */
	public EndlessGameSurfaceView getEndlessGameView() {
		return mEndlessGameView;
	}
	
	public void notifyExit() {
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The level game passes true as the dialog's third argument, whereas SelectPlayer
			// passes false. The endless dialog gets true as its fourth argument here and false
			// from the lose-three message.
			if (mMode == 0) {
		       GameExitDialog dlg = new GameExitDialog(this, Money.getInstance().getCount(), true);
		       dlg.show();
			} else {
				if (Money.getInstance().getCount() <= Prefers.getLastScore(SushiChain.this)) {
	   		    	EndlessGameExitDialog dlg = new EndlessGameExitDialog(SushiChain.this,
	   		    	Money.getInstance().getCount(), false, true);
	   		    	dlg.show();
	   		    } else {
	   		    	EndlessGameExitDialog dlg = new EndlessGameExitDialog(SushiChain.this,
	   		    	Money.getInstance().getCount(), true, true);
	   		    	dlg.show();
	   		    }
			}
		   return true;
		 }
		return super.onKeyDown(keyCode, event);
	}
}
