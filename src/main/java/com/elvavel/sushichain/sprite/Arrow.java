/*
 * Draws the corner arrow button and turns touches on it into pausing or resuming the game. The
 * constructor places the arrow image at a top scaled by Constants.hScale and a fixed left of 6.
 * pause() and resume() swap in the pause or arrow image at that same rectangle and set mIsPausing.
 * touch() reads that flag to choose between resuming the game view and pausing it with a
 * GamePauseDialog.
 */
package com.elvavel.sushichain.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.activity.GamePauseDialog;
import com.elvavel.sushichain.activity.SushiChain;
import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.scoreloop.client.android.ui.R;

public class Arrow implements Sprite {

	private BitmapDrawable mArrowDrawable = null;
	private int top = 0;
	private int left = 0;
	private int right = 0;
	private int bottom = 0;
	private SushiChain mContext = null;
	private boolean mIsPausing = false;

	public Arrow(Context context) {
		mContext = (SushiChain) context;
		mArrowDrawable = ResourceManager.getDrawable(R.drawable.arrow);

		top = (int) (9 * Constants.hScale);
		left = 6;
		right = left + mArrowDrawable.getBitmap().getWidth();
		bottom = top + mArrowDrawable.getBitmap().getHeight();
		mArrowDrawable.setBounds(left, top, right, bottom);
	}

	@Override
	public void draw(Canvas canvas) {
		mArrowDrawable.draw(canvas);
	}

	@Override
	public void touch() {
		
		// mIsPausing changes only through pause() and resume(), never here, so which branch runs
		// depends on those calls.
		if (mIsPausing) {
			mContext.getGameView().RecipeResume();
		} else {
			mContext.getGameView().pause();
			GamePauseDialog dlg = new GamePauseDialog(mContext);
			dlg.show();
		}		
	}

	@Override
	public Rect getRect() { 
		return mArrowDrawable.getBounds();
	}
	
	public void pause() {
		mIsPausing = true;
		mArrowDrawable = ResourceManager.getDrawable(R.drawable.pause);
		mArrowDrawable.setBounds(left, top, right, bottom);
	}
	
	public void resume() {
		mIsPausing = false;
		mArrowDrawable = ResourceManager.getDrawable(R.drawable.arrow);
		mArrowDrawable.setBounds(left, top, right, bottom);
	}
}
