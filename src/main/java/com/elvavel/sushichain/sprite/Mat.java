/*
 * Collects ingredients tapped from food sprites, holding at most seven distinct types, each with a
 * count. On touch it turns them into a sushi through SushiFactory and plays a slide animation.
 * draw lays the foods out in a grid over the mat image. touch checks the sushi limit, plays a
 * sound, swaps to the second mat image at x 297, hands the list to SushiFactory and empties it.
 * mMatRunnable then moves the image 5 px left every 20 ms for 26 steps and restores the first
 * image at x 172.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.SurfaceView;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.SoundManager;
import com.elvavel.sushichain.view.GameSurfaceView;
import com.scoreloop.client.android.ui.R;

import java.util.ArrayList;

public class Mat implements Sprite {
	// bamboo mat
	private BitmapDrawable mMatDrawable = null;
	
	// list of food, maximum size is 7
	private ArrayList<Food> mFoods = new ArrayList<Food>();

	private int top, left, right, bottom;
	public Mat (SurfaceView parent) {
		mParent = parent;
		mMatDrawable = (BitmapDrawable)ResourceManager.getDrawable(R.drawable.bamboo_01);
		// The vertical position scales with hScale; with hScale 1.0 the top is 315 - 50 = 265.
		top = (int) (315 * Constants.hScale - 50); left = 172;
		right = left + mMatDrawable.getBitmap().getWidth();
		bottom = top + mMatDrawable.getBitmap().getHeight();
		mMatDrawable.setBounds(left, top, right, bottom);
		mHandler = new Handler();
	}

	private SurfaceView mParent = null;
	/* (non-Javadoc)
	 * @see com.elvavel.sushichain.sprite.Sprite#draw(android.graphics.Canvas)
	 */
	public synchronized void draw(Canvas canvas) {
		mMatDrawable.draw(canvas);
		for (int i = 0; i < mFoods.size(); i++) {
			// Three items per row, 44 px apart across and 38 px apart down; item 4 lands in column
			// 1 of row 1, at left+50, top+44.
			mFoods.get(i).draw(canvas, left + 6 + i % 3 * 44, top + 6 + i / 3 * 38);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.elvavel.sushichain.sprite.Sprite#touch()
	 */
	public synchronized void touch() {
		if (!mFoods.isEmpty()) {
			// At the sushi limit only a message is shown, and the foods stay on the mat.
			if (SushiFactory.getInstance().getSushisCount() >= Constants.MAX_SUSHI_NUM) {
				if (mParent instanceof GameSurfaceView)
					((GameSurfaceView)mParent).getBulletin().setText("Too many sushis in plates!", true);
			} else {
	    		SoundManager.getInstance(mParent.getContext()).playSound(R.raw.mat_touch);
				mHandler.post(mMatRunnable);
				mMatDrawable = (BitmapDrawable)ResourceManager.getDrawable(R.drawable.bamboo_02);
				
				top = (int) (315 * Constants.hScale - 50); left = 297;
				right = left + mMatDrawable.getBitmap().getWidth();
				bottom = top + mMatDrawable.getBitmap().getHeight();
				mMatDrawable.setBounds(left, top, right, bottom);
				// The same list object is passed in and then emptied by clear, so createSushi has
				// to take what it needs before returning.
				SushiFactory.getInstance().createSushi(mFoods);
				
				clear();
			}
		}
	}
	
	private Handler mHandler = null;
	/**
	 * 500 ms spread over 25 iterations gives a 20 ms step.
	 */
	private int mIterationCount = 25;
	private int mIndex = 0;
	private long mInterval = 500 / mIterationCount;
    private Runnable mMatRunnable = new Runnable() {
		@Override
		public void run() {
			// mIndex runs from 0 to 25 here, so there are 26 moves of 5 px, 130 px in all, taking
			// x from 297 to 167 before the reset.
			if (mIndex <= mIterationCount) {
				mIndex++;
				left = left - 5;
				right = left + mMatDrawable.getBitmap().getWidth();
				mMatDrawable.setBounds(left, top, right, bottom);
				mHandler.postDelayed(mMatRunnable, mInterval);
			} else {
				mMatDrawable = (BitmapDrawable)ResourceManager.getDrawable(R.drawable.bamboo_01);
				top = (int) (315 * Constants.hScale - 50); left = 172;
				right = left + mMatDrawable.getBitmap().getWidth();
				bottom = top + mMatDrawable.getBitmap().getHeight();
				mMatDrawable.setBounds(left, top, right, bottom);
				
				// Resetting the index lets the next touch replay the full slide.
				mIndex = 0;
				mHandler.removeCallbacks(mMatRunnable);
			}
		}
    };
	
	/* (non-Javadoc)
	 * @see com.elvavel.sushichain.sprite.Sprite#getRect()
	 */
	public Rect getRect() {
		// The returned bounds belong to whichever mat image is current, and they move during the
		// slide.
		return mMatDrawable.getBounds();
	}

	public void createFood(int foodType) {
		// A repeated type only raises that entry's count. A new type is added only while fewer
		// than 7 entries are present.
		int i;
		boolean isExist = false;
		for (i = 0; i < mFoods.size(); i++) {
			if (mFoods.get(i).mType == foodType) {
				isExist = true;
				break;
			}
		}
		if (isExist) {
			mFoods.get(i).mCount++;
		} else if (mFoods.size() <= 6) {
			mFoods.add(new Food(foodType));
		}
	}
	
	/**
	 * Each food's remove runs before the list is emptied.
	 */
	private void clear() {
		for (Food f: mFoods) {
			f.remove();
		}
		mFoods.clear();
	}
	
}
