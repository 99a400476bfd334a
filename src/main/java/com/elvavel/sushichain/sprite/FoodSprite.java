/*
 * Base class for ingredient sprites that hold a stock count and can be restocked through a timed
 * loading animation. notifyLoading resets the animation state and posts a runnable on a Handler.
 * The runnable swaps through sixteen frame images, one every mInterval ms. After the requested
 * number of passes it adds mAddFoodCount to mCount and clears the overlay. A subclass such as Nori
 * draws mLoadingDrawable while it is non-null, and it must set top/left/right/bottom, which the
 * frames are fitted to.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.scoreloop.client.android.ui.R;

abstract public class FoodSprite {
	protected int top = 0;
	protected int left = 0;
	protected int right = 0;
	protected int bottom = 0;
	/**
	 * Stock of this ingredient: subclasses take one per touch, and a finished loading cycle adds
	 * to it.
	 */
	protected int mCount = Constants.INIT_FOODS_COUNT;
	/**
	 * Target number of passes, and passes started so far, through the sixteen loading frames.
	 */
	private int mNotifyLoopCount = 0;
	private int mLoopCount = 0;
	private int mAddFoodCount = 0;
	private int mIndex = 0;
	/**
	 * Delay in ms between loading frames.
	 */
	private int mInterval = 130;
	protected BitmapDrawable mLoadingDrawable = null;
	private int[] mLoadingResIds = null;
	
	/**
	 * Only the loading runnable writes these here, back to true and false, when a cycle ends.
	 */
	protected boolean mCanTouchable = true;
	public boolean mBooking = false;
	
	abstract public void draw(Canvas canvas);
	
	abstract public void touch();
	
	abstract public Rect getRect();
	
	public void notifyLoading(int loopCount, int addFoodCount) {
		mNotifyLoopCount = loopCount;
		mAddFoodCount = addFoodCount;
		
		mLoadingResIds =
			new int[] {
				R.drawable.loading01, R.drawable.loading02,
				R.drawable.loading03, R.drawable.loading04,
				R.drawable.loading05, R.drawable.loading06,
				R.drawable.loading07, R.drawable.loading08,
				R.drawable.loading09, R.drawable.loading10,
				R.drawable.loading11, R.drawable.loading12,
				R.drawable.loading13, R.drawable.loading14,
				R.drawable.loading15, R.drawable.loading16
			};
		// Cancelling any queued run first makes a repeated call restart the animation instead of
		// running two chains at once.
		mLoadingHandler.removeCallbacks(mLoadingRunnable);
		mLoadingDrawable = null;
		mLoopCount = 0;
		mIndex = 0;
		mLoadingHandler.post(mLoadingRunnable);
	}
	
	
	private Handler mLoadingHandler = new Handler();
	private Runnable mLoadingRunnable = new Runnable() {

		@Override
		public void run() {
			// With loopCount N this ends after 16N+1 frames. For N = 1, runs 1 to 16 show frames 0
			// to 15, run 17 shows frame 0 again and raises mLoopCount to 2, and run 18 lands here.
			if (mLoopCount > mNotifyLoopCount) {
				mLoadingHandler.removeCallbacks(mLoadingRunnable);
				mLoadingDrawable = null;
				mLoopCount = 0;
				mIndex = 0;
				mCount += mAddFoodCount;
				mCanTouchable = true;
				mBooking = false;
			} else {
				// The index wraps at 16 because there are sixteen frame ids; each wrap, including
				// the first run, counts one pass.
				if (mIndex % 16 == 0) {
					mIndex = 0;
					mLoopCount++;
				}
				mLoadingDrawable = (BitmapDrawable)ResourceManager.mResources.getDrawable(mLoadingResIds[mIndex]);
				// Bounds are recomputed every frame from the current sprite edges, inset 6 px on
				// each side and 1 px at the bottom.
				mLoadingDrawable.setBounds(left + 6, top, right - 6, bottom - 1);
				mIndex++;
	            // Each run schedules the next one; the chain stops only through the finishing
	            // branch or removeCallbacks.
	            mLoadingHandler.postDelayed(mLoadingRunnable, mInterval);
			}
		}
		
	};

}
