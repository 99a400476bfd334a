/*
 * Holds the single tea cup, shared through a lazily created instance, which a player selects with
 * one touch and deselects with a second; selection is refused while Bottle is selected. mTeaCount
 * starts at 2: both cup images show at 2, only the front one at 1, and none at 0. canObtainTea
 * consumes the selection and one tea, and buyTea refills to 2. restore also drops the instance, so
 * the next getInstance builds a fresh Cup.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.scoreloop.client.android.ui.R;

public class Cup implements Sprite {
	private static Cup mInstance = null;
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

	public static Cup getInstance() {
		if (mInstance == null) {
			synchronized (Cup.class) {
				if (mInstance == null) {
					mInstance = new Cup();
				}
			}
		}
		return mInstance;
	}
	
	private Cup() {
		mCup1Drawable = ResourceManager.getDrawable(R.drawable.cup_1);
		mCup2Drawable = ResourceManager.getDrawable(R.drawable.cup_2);
		// With hScale 1 the top is 268 - 51 = 217, and the second image sits 16 scaled pixels
		// lower, at 233.
		top = (int) (268 * Constants.hScale - 51);
		left = 169;
		right = left + mCup1Drawable.getBitmap().getWidth();
		bottom = top + mCup1Drawable.getBitmap().getHeight();
		mCup1Drawable.setBounds(left, top, right, bottom);
		mCup2Drawable.setBounds(left, top + (int)(16 * Constants.hScale), right, bottom + (int)(16 * Constants.hScale));
		Log.i("top", top + "");
	}

	@Override
	public void draw(Canvas canvas) {

		// Bounds are rebuilt whenever Constants.hScale has changed since they were set, keeping
		// the cup at its scaled height.
		if(top != (int) (268 * Constants.hScale - 51)){
			top = (int) (268 * Constants.hScale - 51);
			bottom =top + mCup1Drawable.getBitmap().getHeight();
			mCup1Drawable.setBounds(left, top, right, bottom);
			mCup2Drawable.setBounds(left, top + (int)(16 * Constants.hScale), right, bottom + (int)(16 * Constants.hScale));
		}
		
		if (mTeaCount == 2) {
			mCup2Drawable.draw(canvas);

			if (mIsTouched) {
				index++;
				// While selected, the front cup blinks, drawn only when index mod 20 is 0, 1 or 3.
				if (index % 20 == 0 || index % 20 == 1 || index % 20 == 3) {
					mCup1Drawable.draw(canvas);
				} else {
					Log.i("this" , "" + this);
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

	@Override
	public void touch() {  
		if (!Bottle.getInstance().isTouched()) { 
			mIsTouched = true;
			mTouchCount++;
			if (mTouchCount == 2) {
				mTouchCount = 0 ; 
				mIsTouched = false;
			}
		}
	}
	
	@Override
	public Rect getRect() { 
		// The hit area spans both images and adds 10 pixels above and below; with hScale 1 its top
		// is 268 - 50 - 10 = 208.
		return new Rect(mCup1Drawable.getBounds().left, (int) (268 * Constants.hScale - 50) - 10,
				mCup2Drawable .getBounds().right, mCup2Drawable .getBounds().bottom + 10);
	}

	public boolean canObtainTea() { 
		boolean result = false;
		Log.i("this" , "" + this);
		Log.i("Customer3","Customer3");
		Log.i("mIsTouched" , mIsTouched + "");
		Log.i("mTeaCount" , mTeaCount + "");
		if (mIsTouched && mTeaCount > 0) {
			Log.i("Customer4","Customer4");
			result = true;
			mIsTouched = false;
			mTouchCount = 0;
			mTeaCount--; 
		}
		return result;
	}
	
	public void buyTea() {
		mTeaCount = 2;
	}
	
	public boolean isTouched() {
		return mIsTouched;
	}
	
	public void restore(){
		mIsTouched = false;
		mTouchCount = 0;
		index = 0; 
		mTeaCount = 2;
		mInstance = null;
	}
}
