/*
 * Holds the single wine bottle, shared through a lazily created instance, which a player selects
 * with one touch and deselects with a second. Selection is refused while Cup is selected, so
 * touches can't select both at once. canObtainWine consumes the selection and the one wine, which
 * hides the bottle until buyWine or restore refill it.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.scoreloop.client.android.ui.R;

public class Bottle implements Sprite {
	
	private static Bottle mInstance = null;
	private BitmapDrawable mBottleDrawable = null;
	private int top = 0;
	private int left = 0;
	private int right = 0;
	private int bottom = 0;
	private boolean mIsTouched = false;
	private int mTouchCount = 0;
	private int index = 0;
	private int mWineCount = 1;

	public static Bottle getInstance() {
		if (mInstance == null) {
			synchronized (Bottle.class) {
				if (mInstance == null) {
					mInstance = new Bottle();
				}
			}
		}
		return mInstance;
	}
	
	private Bottle() {
		mBottleDrawable = ResourceManager.getDrawable(R.drawable.bottle);
		top = (int) (212 * Constants.hScale);
		left = 206;
		right = left + mBottleDrawable.getBitmap().getWidth();
		bottom = top + mBottleDrawable.getBitmap().getHeight();
		mBottleDrawable.setBounds(left, top, right, bottom);
	}
	
	@Override
	public void draw(Canvas canvas) {
		if (mWineCount == 1) {
			if (mIsTouched) {
				index++;
				// While selected, the bottle is drawn only on frames where index mod 20 is 0, 1 or
				// 3, so it blinks on 3 frames in 20.
				if (index % 20 == 0 || index % 20 == 1 || index % 20 == 3) {
					mBottleDrawable.draw(canvas);
				}
			} else {
				mBottleDrawable.draw(canvas);
			}
		}
	}

	@Override
	public void touch() {
		if (!Cup.getInstance().isTouched()) { 
			mIsTouched = true;
			mTouchCount++;
			// The second touch clears both the count and the selection.
			if (mTouchCount == 2) {
				mTouchCount = 0 ;
				mIsTouched = false;
			}
		}
	}
	
	@Override
	public Rect getRect() {
		return mBottleDrawable.getBounds();
	}

	/**
	 * Returns true at most once per selection, and only while wine remains.
	 */
	public boolean canObtainWine() {
		boolean result = false;
		if (mIsTouched && mWineCount > 0) {
			result = true;
			mIsTouched = false;
			mTouchCount = 0;
			mWineCount--;
		}
		return result;
	}
	
	public void buyWine() {
		mWineCount =1 ;
	}

	public boolean isTouched() { 
		return mIsTouched;
	}
	public void restore(){
		mIsTouched = false;
		mTouchCount = 0;
		index = 0;
		mWineCount = 1;
	}
}
