/*
 * A full-screen dialog for choosing a level from two maps: Japan, with levels 1 to 7, and
 * international, with levels 8 to 15. Switching maps replaces the whole content view, and each
 * init method rebinds its buttons and hides the start button. Tapping a location sets the
 * background picture, reveals start, stops the music and records mClickedLevel. Start dismisses
 * the parent dialog, clears the running game view when the host is SushiChain, finishes the host,
 * and launches a new SushiChain with the chosen level. The constructor requires an Activity
 * context because it casts to one.
 */
package com.elvavel.sushichain.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.elvavel.sushichain.util.SoundManager;

public class UnlockedLevels extends Dialog implements View.OnClickListener {
	/**
	 * The constructor casts the context to Activity, so passing a non-Activity context throws
	 * ClassCastException; the activity is needed for finish().
	 */
	private Activity mContext = null;
	/**
	 * Dismissed once when start is pressed and then set to null, so a later start press does not
	 * dismiss it again.
	 */
	private Dialog mParent = null;
	private RelativeLayout mUnlockedBg = null;
	/**
	 * Defaults to 1 and is not reset when the map changes. For example, picking China stores 8;
	 * going back to Tokyo hides start, and it reappears only after a new pick such as Ueno 2,
	 * which stores 2.
	 */
	private int mClickedLevel = 1;
	private Button mBtnStart = null;
	public UnlockedLevels(Context context, Dialog parent) {
		super(context, R.style.dialog_fullscreen);
		mContext = (Activity) context;
		mParent = parent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Japan map is always the first one shown when the dialog is created.
		initJapan();
	}
	
	/**
	 * Initialize the japan map.
	 */
	private void initJapan() {
		// Setting a new layout drops the previous view tree, so every listener and the mUnlockedBg
		// and mBtnStart references must be fetched again for this layout.
		setContentView(R.layout.unlockedlevels_japan);
		Button btn = (Button) findViewById(R.id.btn_unlocked_japan_go_inter);
		btn.setOnClickListener(this);
		btn = (Button) findViewById(R.id.btn_unlocked_japan_ueno_1);
		btn.setOnClickListener(this);
		btn = (Button) findViewById(R.id.btn_unlocked_japan_ueno_2);
		btn.setOnClickListener(this);
		btn = (Button) findViewById(R.id.btn_unlocked_japan_ueno_3);
		btn.setOnClickListener(this);
		btn = (Button) findViewById(R.id.btn_unlocked_japan_shibuya);
		btn.setOnClickListener(this);
		btn = (Button) findViewById(R.id.btn_unlocked_japan_harajuku);
		btn.setOnClickListener(this);
		btn = (Button) findViewById(R.id.btn_unlocked_japan_roppongi);
		btn.setOnClickListener(this);
		btn = (Button) findViewById(R.id.btn_unlocked_japan_shinjuku);
		btn.setOnClickListener(this);
		btn = (Button) findViewById(R.id.btn_unlocked_japan_back);
		btn.setOnClickListener(this);
		mUnlockedBg = (RelativeLayout) findViewById(R.id.unlocked_bg);
		mUnlockedBg.setOnClickListener(this);
		mBtnStart = (Button) findViewById(R.id.btn_unlocked_japan_start);
		mBtnStart.setOnClickListener(this);
		// Start stays hidden until a location is tapped, so start cannot be pressed on a freshly
		// shown map before something is chosen.
		mBtnStart.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Initialize the international map.
	 */
	private void initInternational() {
		setContentView(R.layout.unlockedlevels_international);
		Button btn = (Button) findViewById(R.id.btn_unlocked_inter_goto_tokyo);
		btn.setOnClickListener(this);
		btn = (Button) findViewById(R.id.btn_unlocked_inter_china);
		btn.setOnClickListener(this);
		btn = (Button) findViewById(R.id.btn_unlocked_inter_usa);
		btn.setOnClickListener(this);
		btn = (Button) findViewById(R.id.btn_unlocked_inter_france);
		btn.setOnClickListener(this);
		btn = (Button) findViewById(R.id.btn_unlocked_inter_indonesia);
		btn.setOnClickListener(this);
		btn = (Button) findViewById(R.id.btn_unlocked_inter_bali);
		btn.setOnClickListener(this);
		btn = (Button) findViewById(R.id.btn_unlocked_inter_singapore);
		btn.setOnClickListener(this);
		btn = (Button) findViewById(R.id.btn_unlocked_inter_thailand);
		btn.setOnClickListener(this);
		btn = (Button) findViewById(R.id.btn_unlocked_inter_india);
		btn.setOnClickListener(this);
		mUnlockedBg = (RelativeLayout) findViewById(R.id.unlocked_bg);
		mUnlockedBg.setOnClickListener(this);
		mBtnStart = (Button) findViewById(R.id.btn_unlocked_inter_start);
		mBtnStart.setOnClickListener(this);
		mBtnStart.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_unlocked_japan_go_inter:
			initInternational();
			break;
		case R.id.btn_unlocked_japan_back:
			dismiss();
			break;
		case R.id.btn_unlocked_japan_start:
		case R.id.btn_unlocked_inter_start:
			if (mParent != null) {
				mParent.dismiss();
				mParent = null;
			}
			Log.i("clear", "clear0");
			// Only a SushiChain host has a game view to clear; its mode decides which of its two
			// views is cleared, and each view is skipped if it is already null.
			if (mContext instanceof SushiChain) {
				Log.i("clear", "clear1");
				if (((SushiChain) mContext).getMode() == 0) {
			  	    Log.i("clear", "clear2");
					if (((SushiChain) mContext).getGameView() != null) {
						((SushiChain) mContext).getGameView().clear();
						Log.i("clear", "clear3");
					}
			    } else {
			    	Log.i("clear", "clear4");
					if (((SushiChain) mContext).getEndlessGameView() != null) {
						((SushiChain) mContext).getEndlessGameView().clear();
						Log.i("clear", "clear5");
					}
			    }
			}
			// The new intent carries no "mode" extra, so the new SushiChain reads mode 0 and
			// starts the level game at mClickedLevel.
			mContext.finish();
			Intent intent = new Intent(getContext(), SushiChain.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("level", mClickedLevel);
            getContext().startActivity(intent);
            dismiss();
			break;
		case R.id.btn_unlocked_inter_goto_tokyo:
			initJapan();
			break;
		case R.id.btn_unlocked_japan_ueno_1:
			// All three Ueno buttons share one background picture but select levels 1, 2 and 3.
			mUnlockedBg.setBackgroundResource(R.drawable.tokyo_bg_3);
			mBtnStart.setVisibility(View.VISIBLE);
			SoundManager.getInstance(mContext).stopMusic();
			mClickedLevel = 1;
			break;
		case R.id.btn_unlocked_japan_ueno_2:
			mUnlockedBg.setBackgroundResource(R.drawable.tokyo_bg_3);
			mBtnStart.setVisibility(View.VISIBLE);
			SoundManager.getInstance(mContext).stopMusic();
			mClickedLevel = 2;
			break;
		case R.id.btn_unlocked_japan_ueno_3:
			mUnlockedBg.setBackgroundResource(R.drawable.tokyo_bg_3);
			mBtnStart.setVisibility(View.VISIBLE);
			SoundManager.getInstance(mContext).stopMusic();
			mClickedLevel = 3;
			break;
		// Shinjuku is level 4 even though its listener is bound after Roppongi; the level comes
		// from this case, not from the order of binding.
		case R.id.btn_unlocked_japan_shinjuku:
			mUnlockedBg.setBackgroundResource(R.drawable.tokyo_bg_4);
			mBtnStart.setVisibility(View.VISIBLE);
			SoundManager.getInstance(mContext).stopMusic();
			mClickedLevel = 4;
			break;
		case R.id.btn_unlocked_japan_shibuya:
			mUnlockedBg.setBackgroundResource(R.drawable.tokyo_bg_5);
			mBtnStart.setVisibility(View.VISIBLE);
			SoundManager.getInstance(mContext).stopMusic();
			mClickedLevel = 5;
			break;
		case R.id.btn_unlocked_japan_harajuku:
			mUnlockedBg.setBackgroundResource(R.drawable.tokyo_bg_6);
			mBtnStart.setVisibility(View.VISIBLE);
			SoundManager.getInstance(mContext).stopMusic();
			mClickedLevel = 6;
			break;
		case R.id.btn_unlocked_japan_roppongi:
			mUnlockedBg.setBackgroundResource(R.drawable.tokyo_bg_7);
			mBtnStart.setVisibility(View.VISIBLE);
			SoundManager.getInstance(mContext).stopMusic();
			mClickedLevel = 7;
			break;
		// The international locations continue the numbering from 8 (China) to 15 (India).
		case R.id.btn_unlocked_inter_china:
			mUnlockedBg.setBackgroundResource(R.drawable.china_map);
			mBtnStart.setVisibility(View.VISIBLE);
			SoundManager.getInstance(mContext).stopMusic();
			mClickedLevel = 8;
			break;
		case R.id.btn_unlocked_inter_usa:
			mUnlockedBg.setBackgroundResource(R.drawable.usa_map);
			mBtnStart.setVisibility(View.VISIBLE);
			SoundManager.getInstance(mContext).stopMusic();
			mClickedLevel = 9;
			break;
		case R.id.btn_unlocked_inter_france:
			mUnlockedBg.setBackgroundResource(R.drawable.france_map);
			mBtnStart.setVisibility(View.VISIBLE);
			SoundManager.getInstance(mContext).stopMusic();
			mClickedLevel = 10;
			break;
		case R.id.btn_unlocked_inter_indonesia:
			mUnlockedBg.setBackgroundResource(R.drawable.indonesia_map);
			mBtnStart.setVisibility(View.VISIBLE);
			SoundManager.getInstance(mContext).stopMusic();
			mClickedLevel = 11;
			break;
		case R.id.btn_unlocked_inter_bali:
			mUnlockedBg.setBackgroundResource(R.drawable.bali_map);
			mBtnStart.setVisibility(View.VISIBLE);
			SoundManager.getInstance(mContext).stopMusic();
			mClickedLevel = 12;
			break;
		case R.id.btn_unlocked_inter_singapore:
			mUnlockedBg.setBackgroundResource(R.drawable.singapore_map);
			mBtnStart.setVisibility(View.VISIBLE);
			SoundManager.getInstance(mContext).stopMusic();
			mClickedLevel = 13;
			break;
		case R.id.btn_unlocked_inter_thailand:
			mUnlockedBg.setBackgroundResource(R.drawable.thailand_map);
			mBtnStart.setVisibility(View.VISIBLE);
			SoundManager.getInstance(mContext).stopMusic();
			mClickedLevel = 14;
			break;
		case R.id.btn_unlocked_inter_india:
			mUnlockedBg.setBackgroundResource(R.drawable.india_map);
			mBtnStart.setVisibility(View.VISIBLE);
			SoundManager.getInstance(mContext).stopMusic();
			mClickedLevel = 15;
			break;
		}
	}
	
	/**
	 * Runs the same dismiss, launch and finish steps as the start case, but on its own thread and
	 * with the level passed to start(int).
	 */
	class StartUnlockLevel extends Thread {
		private int mLevel = 1;
		/**
		 * mLevel is set before the thread begins so that run reads the requested level; a Thread
		 * can start only once, so a second call throws IllegalThreadStateException from
		 * super.start.
		 */
		public synchronized void start(int level) {
			mLevel = level;
			super.start();
		}
		
		@Override
		public void run() {
			// Unlike the start case, this leaves mParent set, and it finishes the host only after
			// launching the new activity and dismissing this dialog.
			if (mParent != null) {
				mParent.dismiss();
			}
			Intent intent = new Intent(getContext(), SushiChain.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("level", mLevel);
            getContext().startActivity(intent);
            dismiss();
            mContext.finish();
		}
		
	}
	
}
