/*
 * Holds the bamboo mat where picked ingredients gather before they become sushi. Food sprites call
 * createFood to add an ingredient, and draw lays the gathered items over the mat three to a row.
 * Touching a non-empty mat while the plate count is below Constants.MAX_SUSHI_NUM hands the list
 * to the sushi factory and empties it. It also starts a short handler-driven animation that slides
 * the rolled mat left and then puts the flat one back. draw and touch are synchronized on the mat.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.SoundManager;
import com.elvavel.sushichain.view.EndlessGameSurfaceView;
import com.scoreloop.client.android.ui.R;

import java.util.ArrayList;

public class EndlessMat implements Sprite {

	private BitmapDrawable mMatDrawable;
	/**
	 * One entry per ingredient type, each with its own count, and never more than 8 entries.
	 */
	private ArrayList<Food> mFoods;

	private EndlessGameSurfaceView mParent;
	private Handler mHandler;
	private int top;
	private int left;
	private int right;
	private int bottom;

	// Drawable Animation
	private int mIterationCount;
	private int mIndex;
	private long mInterval;

	public EndlessMat(EndlessGameSurfaceView Parent) {
		mMatDrawable = null;
		mFoods = new ArrayList<Food>();
		mParent = Parent;
		mHandler = null;

		// Drawable Animation
		mIterationCount = 25;
		mIndex = 0;
		// Delay between slide steps: 500 / 25 = 20. The runnable steps while mIndex <= 25, which
		// makes 26 moves before it resets.
		mInterval = 500 / (long) mIterationCount;

		mMatDrawable = ResourceManager.getDrawable(R.drawable.bamboo_01);

		top = (int) (270 * Constants.hScale);
		left = bottom = 172;
		right = left + mMatDrawable.getBitmap().getWidth();
		bottom = top + mMatDrawable.getBitmap().getHeight();
		mMatDrawable.setBounds(left, top, right, bottom);

		mHandler = new Handler();
	}

	@Override
	public synchronized void draw(Canvas canvas) {
		mMatDrawable.draw(canvas);
		for (int i = 0; i < mFoods.size(); i++) {
			// Item i sits at column i % 3 and row i / 3, spaced 44 by 38 pixels. Item 4, for
			// example, goes to column 1 and row 1, at (left + 50, top + 44).
			mFoods.get(i).draw(canvas, left + 6 + (i % 3) * 44, top + 6 + (i / 3) * 38);
		}
	}

	@Override
	public synchronized void touch() {
		if (!mFoods.isEmpty()) {
			// With too many sushi on plates, the bulletin shows a warning and the ingredients stay
			// on the mat.
			if (EndlessSushiFactory.getInstance().getSushisCount() >= Constants.MAX_SUSHI_NUM) {
				mParent.getBulletin().setText("Too many sushis in plates!", true);
			} else {
				SoundManager.getInstance(mParent.getContext()).playSound(R.raw.mat_touch);
				// Drawable Animation
				mHandler.post(mMatRunnable);
				mMatDrawable = ResourceManager.getDrawable(R.drawable.bamboo_02);

				top = (int) (270 * Constants.hScale);
				left = bottom = 297;
				right = left + mMatDrawable.getBitmap().getWidth();
				bottom = top + mMatDrawable.getBitmap().getHeight();
				mMatDrawable.setBounds(left, top, right, bottom);
				// createSushi has to read mFoods before clear() removes each item and empties the
				// list, so these two calls must stay in this order.
				EndlessSushiFactory.getInstance().createSushi(mFoods);
				clear();
			}
		}
	}

	@Override
	public Rect getRect() {
		return mMatDrawable.getBounds();
	}

	/**
	 * A type already on the mat gets its count raised instead of a second entry. A new type is
	 * dropped without notice once 8 types are present.
	 */
	public void createFood(int foodType) {

		boolean isExist = false;

		int i;
		for (i = 0; i < mFoods.size(); i++) {
			if (mFoods.get(i).mType == foodType) {
				isExist = true;
				break;
			}
		}

		if (isExist) {
			mFoods.get(i).mCount++;
		} else if (mFoods.size() < 8) {
			mFoods.add(new Food(foodType));
		}
	}

	private void clear() {
		for (Food item : mFoods) {
			item.remove();
		}
		mFoods.clear();
	}

	// Drawable Animation
	private Runnable mMatRunnable = new Runnable() {
		// Each step moves the mat 5 pixels left and posts itself again. After 26 steps the mat has
		// moved 130 pixels, and the flat bamboo image goes back to its starting place.
		public void run() {
			if (mIndex <= mIterationCount) {
				mIndex++;
				left -= 5;
				right = left + mMatDrawable.getBitmap().getWidth();
				mMatDrawable.setBounds(left, top, right, bottom);
				mHandler.postDelayed(mMatRunnable, mInterval);
			} else {

				// Loop is done, just reset
				mMatDrawable = ResourceManager.getDrawable(R.drawable.bamboo_01);

				top = (int) (270 * Constants.hScale);
				left = bottom = 172;
				right = left + mMatDrawable.getBitmap().getWidth();
				bottom = top + mMatDrawable.getBitmap().getHeight();
				mMatDrawable.setBounds(left, top, right, bottom);

				mIndex = 0;

				// Remove all pending posts of mRunnable from the event queue.
				// This allows us to stop the animation
				mHandler.removeCallbacks(mMatRunnable);
			}
		}
	};
}
