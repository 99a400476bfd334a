/*
 * Keeps one shared wine bottle holding a single serving. A touch selects it, unless the cup is
 * selected, and a second touch deselects it; while selected, draw() blinks the bottle.
 * canObtainWine() spends the serving and clears the selection, buyWine() refills it, and restore()
 * resets the state and drops the shared instance so the next getInstance() builds a new one.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.scoreloop.client.android.ui.R;

public class EndlessBottle implements Sprite {

	private static EndlessBottle mInstance = null;
	
	private BitmapDrawable mBottleDrawable = null;
	
	private int top = 0;
	private int left = 0;
	private int right = 0;
	private int bottom = 0;
	
	private boolean mIsTouched = false;
	private int mTouchCount = 0;
	
	private int index = 0;
	
	private int mWineCount = 1;
	
	private EndlessBottle() {
		mBottleDrawable = ResourceManager.getDrawable(R.drawable.bottle_1);
		
		top = (int)(217 * Constants.hScale);
		left = 206;
		right = left + mBottleDrawable.getBitmap().getWidth();
		bottom = top + mBottleDrawable.getBitmap().getHeight();
		
		mBottleDrawable.setBounds(left, top, right, bottom);
	}
	
	public static EndlessBottle getInstance() {
		if (mInstance == null) {
			synchronized (EndlessBottle.class) {
				if (mInstance == null) {
					mInstance = new EndlessBottle();
				}
			}
		}

		return mInstance;
	}
	
	public void draw(Canvas canvas) {
		// With the serving used up nothing is drawn.
		if (mWineCount == 1) {
			if (mIsTouched) {
				index++;
	
				// index rises once per frame while selected, and the bottle shows only when index
				// % 20 is 0, 1 or 3, so on 3 frames in every 20.
				if (index % 20 == 0 || index % 20 == 1 || index % 20 == 3) {
					mBottleDrawable.draw(canvas);
				}
			} else {
				mBottleDrawable.draw(canvas);
			}
		}
	}

	public void touch() {
		if (!EndlessCup.getInstance().isTouched()) {  
			mIsTouched = true;
			mTouchCount++;
			// The second touch while selected resets the count to 0 and deselects.
			if (mTouchCount == 2) {
				mTouchCount = 0;
				mIsTouched = false;
			}
		}
	}
	
	public Rect getRect() {
		return mBottleDrawable.getBounds();
	}
	
	/**
	 * Succeeds only when selected and in stock, and then consumes the serving and clears the
	 * selection as a side effect.
	 */
	public boolean canObtainWine() {
		boolean canObtain = false;
		
		if (mIsTouched && mWineCount > 0) {
			canObtain = true;
			mTouchCount = 0;
			mIsTouched = false;
			mWineCount--;
		} else {
			canObtain = false;
		}
		
		return canObtain;
	}
	
	public void buyWine() {
		mWineCount = 1;
	}
	
	public boolean isTouched() {
		return mIsTouched;
	}
	
	public void restore() {
		mIsTouched = false;
		mTouchCount = 0;
		
		index = 0;
		
		mWineCount = 1;
		
		mInstance = null;
	}

}
