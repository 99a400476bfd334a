/*
 * Shows the character-choice screen, where the player taps a girl or boy image before the game
 * guide. Tapping one image stores its type in mPlayerType, hides the other image and plays a
 * translate animation on the chosen one; getPlayerType exposes the stored choice. The back button
 * returns to NameSushiBar. The next button opens the hard or normal guide, chosen from the
 * GameState singleton, and both buttons finish this activity. The hardware back key opens an exit
 * dialog instead of leaving.
 */
package com.elvavel.sushichain.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.elvavel.sushichain.sprite.Money;
import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.GameState;
import com.elvavel.sushichain.util.Utility;

public class SelectPlayer extends Activity implements View.OnClickListener{
	/**
	 * Starts as the girl type, so getPlayerType reports girl if neither image is ever tapped.
	 */
	private int mPlayerType = Constants.PLAYER_TYPE_GIRL;
	private ImageView mIvPlayerGirl = null;
	private ImageView mIvPlayerBoy = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utility.fullScreen(this, false);
		setContentView(R.layout.select_player);
		Button btn = (Button) findViewById(R.id.btn_player_back);
		btn.setOnClickListener(this);
		btn = (Button) findViewById(R.id.btn_player_next);
		btn.setOnClickListener(this);
		mIvPlayerGirl = (ImageView) findViewById(R.id.iv_player_girl);
		mIvPlayerGirl.setOnClickListener(this);
		mIvPlayerBoy = (ImageView) findViewById(R.id.iv_player_boy);
		mIvPlayerBoy.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		 case R.id.btn_player_back:
		    	Utility.startActivity(this, NameSushiBar.class);
		    	finish();
		    	break;
		 case R.id.btn_player_next:
		    	// Hard mode is read at click time, so a change made to GameState while this screen
		    	// is open still takes effect.
		    	Utility.startActivity(this, GameState.getInstance().isHardMode() ? GameGuideHard.class : GameGuide.class);
		    	finish();
		    	break;
		 case R.id.iv_player_girl:
		    	mPlayerType = Constants.PLAYER_TYPE_GIRL;
		    	// An invisible view receives no clicks, so after one pick the other image cannot
		    	// be tapped while this activity lives.
		    	mIvPlayerBoy.setVisibility(View.INVISIBLE);
		    	Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.girl_player_translate);
				// Fill-after keeps the image at the animation's end position; without it the image
				// would snap back once the animation ends.
				anim.setFillAfter(true);
				mIvPlayerGirl.startAnimation(anim);
		    	break;
		 case R.id.iv_player_boy:
		    	mPlayerType = Constants.PLAYER_TYPE_BOY;
		    	mIvPlayerGirl.setVisibility(View.INVISIBLE);
		    	anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.boy_player_translate);
				anim.setFillAfter(true);
				mIvPlayerBoy.startAnimation(anim);
		    	break;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	/**
	 * Get the player type.
	 * @return The player type.
	 */
	public final int getPlayerType() {
		return mPlayerType;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		       // Returning true consumes the back key, so the default behaviour of finishing the
		       // activity never runs; the dialog receives the current money count.
		       GameExitDialog dlg = new GameExitDialog(this, Money.getInstance().getCount(), false);
		       dlg.show();
		       return true;
		   }
		return super.onKeyDown(keyCode, event);
	}
}
