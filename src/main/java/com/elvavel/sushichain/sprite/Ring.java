/*
 * Draws the sound on/off icon and flips the stored sound preference on each touch, pausing the
 * music or restarting it for the current level. The icon starts in the top-right corner with a
 * 6-pixel margin. setRect moves it beside the horizontal centre, and because touch reuses the
 * stored bounds, the moved position survives later toggles.
 */
package com.elvavel.sushichain.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.LevelManager;
import com.elvavel.sushichain.util.Prefers;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.SoundManager;
import com.scoreloop.client.android.ui.R;

public class Ring implements Sprite {
	private BitmapDrawable mRingDrawable = null;
	private Context mContext = null;
	private int top,left,right,bottom;
	public Ring(Context context){
		mContext = context ;
		if (Prefers.isSoundEnable(mContext)) {
			mRingDrawable = ResourceManager.getDrawable(R.drawable.sound);
		}else {
			mRingDrawable = ResourceManager.getDrawable(R.drawable.sound_close);
		}
		top = 6;
		// Example: a game width of 480 and a 40-pixel bitmap give left 434 and right 474.
		left = Constants.gameWidth - mRingDrawable.getBitmap().getWidth()-6;
		right = Constants.gameWidth-6;
		bottom = mRingDrawable.getBitmap().getHeight() + 6;
		mRingDrawable.setBounds(left, top, right, bottom);
	}
	@Override
	public void draw(Canvas canvas) {
		mRingDrawable.draw(canvas);
	}

	@Override
	public void touch() {
		if (Prefers.isSoundEnable(mContext)) {
			// The swapped-in drawable needs the current bounds before it can be drawn or
			// hit-tested.
			mRingDrawable = ResourceManager.getDrawable(R.drawable.sound_close);
			mRingDrawable.setBounds(left, top, right, bottom);
			Prefers.setSoundEnable(mContext, false);
			SoundManager.getInstance(mContext).pauseMusic() ;
			Log.i("mSoundEnabled", "false");
		}else {
			mRingDrawable = ResourceManager.getDrawable(R.drawable.sound);
			mRingDrawable.setBounds(left, top, right, bottom);
			Log.i("mSoundEnabled", "true");
			Prefers.setSoundEnable(mContext, true);
			SoundManager.getInstance(mContext).playMusic(LevelManager.getInstance().getLevel()) ;
		}
	}

	@Override
	public Rect getRect() {
		return mRingDrawable.getBounds();
	}
	
	/**
	 * Places the icon 20 pixels left of centre. A width of 480 and a 40-pixel bitmap give left 180
	 * and right 220.
	 */
	public void setRect(){
		top = 6;
		left = Constants.gameWidth /2 - mRingDrawable.getBitmap().getWidth()-20;
		right = Constants.gameWidth / 2 -20;
		bottom = mRingDrawable.getBitmap().getHeight() + 6;
		mRingDrawable.setBounds(left, top, right, bottom);
	}

}
