/*
 * Draws the salmon pile on the endless-mode mat and turns a tap into one salmon handed to that
 * mat. The box comes from the first salmon bitmap and stays fixed. Each frame, draw picks one of
 * five pile images by the remaining mCount and paints it in that box with the count and a label,
 * and touch spends one unit per tap.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.R;

public class EndlessSalmon extends FoodSprite {
	private BitmapDrawable mSaimonDrawable = null;
	private EndlessMat mMatPanel = null;
	
	public EndlessSalmon(EndlessMat mat) {
		mMatPanel = mat;

		// The box is measured from this bitmap once, and every later pile image is stretched or
		// shrunk to fit it.
		mSaimonDrawable = ResourceManager.getDrawable(R.drawable.a0_saimon01);
		// This shares the row of the tako pile; only the vertical position follows hScale, while
		// left stays 62 pixels.
		top = (int)(363 * Constants.hScale);
		left = 62;
		right = left + (mSaimonDrawable.getBitmap().getWidth());
		bottom = top + (mSaimonDrawable.getBitmap().getHeight());
		mSaimonDrawable.setBounds(left, top, right, bottom);
	}

	/**
	 * Images change every two units: a count of 1-2 uses saimon01 and 7-8 uses saimon04. Zero,
	 * negative counts and counts above 8 (for example 9) all land on saimon05.
	 */
	@Override
	public void draw(Canvas canvas) {
		// pick the pile image that matches the remaining count
		if (mCount>0&&mCount<=2){
	        mSaimonDrawable = ResourceManager.getDrawable(R.drawable.a0_saimon01);
		}else if (2<mCount&&mCount<=4){
	        mSaimonDrawable = ResourceManager.getDrawable(R.drawable.a0_saimon02);
		}else if (4<mCount&&mCount<=6){
	        mSaimonDrawable = ResourceManager.getDrawable(R.drawable.a0_saimon03);
		}else if (6<mCount&&mCount<=8){
	        mSaimonDrawable = ResourceManager.getDrawable(R.drawable.a0_saimon04);
		}else {
			mSaimonDrawable = ResourceManager.getDrawable(R.drawable.a0_saimon05);
		}
		// Bounds are set on the drawable just fetched so that both painting and getRect use the
		// fixed box.
		mSaimonDrawable.setBounds(left, top, right, bottom);
		// An empty pile hides the image but still shows "0" and the SALMON label.
		if (mCount != 0) {
			mSaimonDrawable.draw(canvas);
		}
        canvas.drawText(Integer.toString(mCount), left + 2, top + 10 * Constants.hScale, Utility.getFoodPaint());
        canvas.drawText("SALMON", left + 2, top + 50 * Constants.hScale, Utility.getNamePaint());
        if (mLoadingDrawable != null) {
            mLoadingDrawable.draw(canvas);
        }
	}

	/**
	 * Decrements only after the mat has been asked to create the food, and never below zero.
	 */
	@Override
	public void touch() {
		if (mCount > 0) {
	        //Click SALMON
	        mMatPanel.createFood(Constants.F_SALMON);
	        mCount--;
		}
	}
	
	/**
	 * Reports the fixed box through the drawable draw chose last; before the first draw it comes
	 * from the constructor's bitmap.
	 */
	@Override
	public Rect getRect() {
		return mSaimonDrawable.getBounds();
	}
}
