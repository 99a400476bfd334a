/*
 * Keeps one shared tea cup sprite holding two servings, drawn as two stacked cup images. Touching
 * it selects or deselects it, but not while the bottle is selected, so at most one of the two is
 * selected at a time; while selected, the upper cup blinks. canObtainTea() spends one serving and
 * clears the selection, buyTea() refills to two, and restore() resets the state and drops the
 * shared instance.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.scoreloop.client.android.ui.R;

public class EndlessCup implements Sprite {

	private static EndlessCup mInstance = null;
	
	private BitmapDrawable mCup1Drawable = null;
	private BitmapDrawable mCup2Drawable = null;
	
	private int top = 0;
	private int left = 0;
	private int right = 0;
	private int bottom = 0;
	
	private boolean mIsTouched = false;
	private int mTouchCount = 0;
	
	private int index = 0;
	
	private int mTeaCount = 2;
	
	private EndlessCup() {
		Log.i("SushiChain", "new cap");
		
		mCup1Drawable = ResourceManager.getDrawable(R.drawable.cup_1);
		mCup2Drawable = ResourceManager.getDrawable(R.drawable.cup_2);
		
		top = (int)(223 * Constants.hScale);
		left = 169;
		right = left + mCup1Drawable.getBitmap().getWidth();
		bottom = top + mCup1Drawable.getBitmap().getHeight();
		
		mCup1Drawable.setBounds(left, top, right, bottom);
		// The second cup sits 16 scaled pixels lower than the first.
		mCup2Drawable.setBounds(left, top + (int)(16 * Constants.hScale), 
				right, bottom + (int)(16 * Constants.hScale));
	}
	
	public static EndlessCup getInstance() {
		if (mInstance == null) {
			synchronized (EndlessCup.class) {
				if (mInstance == null) {
					mInstance = new EndlessCup();
				}
			}
		}

		return mInstance;
	}
	
	public void draw(Canvas canvas) {
		// Two servings show both cups with the lower one steady; one shows only the upper cup;
		// zero shows nothing.
		if (mTeaCount == 2) {
			mCup2Drawable.draw(canvas);
			
			if (mIsTouched) {
				index++;
	
				// Same blink as the bottle: visible on 3 of every 20 frames while selected.
				if (index % 20 == 0 || index % 20 == 1 || index % 20 == 3) {
					mCup1Drawable.draw(canvas);
				}
			} else {
				mCup1Drawable.draw(canvas);
			}
		} else if (mTeaCount == 1) {
			if (mIsTouched) {
				index++;

				if (index % 20 == 0 || index % 20 == 1 || index % 20 == 3) {
					mCup1Drawable.draw(canvas);
				}
			} else {
				mCup1Drawable.draw(canvas);
			}
		}
	}

	public void touch() {
		if (!EndlessBottle.getInstance().isTouched()) {  
			mIsTouched = true;
			mTouchCount++;
			if (mTouchCount == 2) {
				mTouchCount = 0;
				mIsTouched = false;
			}
		}
	}
	
	public Rect getRect() {
		// The hit area runs from the upper cup's top to the lower cup's bottom, even when only one
		// serving is left.
		return new Rect(mCup1Drawable.getBounds().left, mCup1Drawable.getBounds().top, 
				mCup1Drawable.getBounds().right, mCup2Drawable.getBounds().bottom);
	}
	
	public boolean canObtainTea() {
		boolean canObtain = false;
		
		// Each success takes one serving, so two successful calls go 2 to 1 to 0 and a third
		// returns false.
		if (mIsTouched && mTeaCount > 0) {
			canObtain = true;
			mTouchCount = 0;
			mIsTouched = false;
			mTeaCount--;
		} else {
			canObtain = false;
		}
		
		return canObtain;
	}
	
	public void buyTea() {
		mTeaCount = 2;
		// Refilling also clears any selection.
		mIsTouched = false;
	}
	
	public boolean isTouched() {
		return mIsTouched;
	}
	
	public void restore() {
		mIsTouched = false;
		mTouchCount = 0;
		
		index = 0;
		
		mTeaCount = 2;
		
		mInstance = null;
	}
}
