/*
 * Draws the tako pile on the endless-mode mat and turns a tap into one tako handed to that mat. A
 * box sized from the first tako bitmap stays fixed. Each frame, draw picks a pile image by the
 * remaining mCount and paints it with the count and a label, and touch spends one unit per tap.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.R;

public class EndlessTako extends FoodSprite {
	private BitmapDrawable mTakoDrawable = null;
	private EndlessMat mMatPanel = null;
	
	public EndlessTako(EndlessMat mat) {
		mMatPanel = mat;

		// This first bitmap sets the box size that all five pile images are drawn into.
		mTakoDrawable = ResourceManager.getDrawable(R.drawable.a0_tako01);
		// This is the same row as the salmon pile, with the height scaled by hScale and left fixed
		// at 12 pixels.
		top = (int)(363 * Constants.hScale);
		left = 12;
		right = left + (mTakoDrawable.getBitmap().getWidth());
		bottom = top + (mTakoDrawable.getBitmap().getHeight());
		mTakoDrawable.setBounds(left, top, right, bottom);
	}

	/**
	 * The count picks an image in pairs: 1-2 tako01, 3-4 tako02, 5-6 tako03, 7-8 tako04.
	 * Everything else, including 0 and 10, picks tako05.
	 */
	@Override
	public void draw(Canvas canvas) {
		// pick the pile image that matches the remaining count
		if (mCount>0&&mCount<=2){
		    mTakoDrawable = ResourceManager.getDrawable(R.drawable.a0_tako01);
		}else if (2<mCount&&mCount<=4){
		    mTakoDrawable = ResourceManager.getDrawable(R.drawable.a0_tako02);
		}else if (4<mCount&&mCount<=6){
		    mTakoDrawable = ResourceManager.getDrawable(R.drawable.a0_tako03);
		}else if (6<mCount&&mCount<=8){
			mTakoDrawable = ResourceManager.getDrawable(R.drawable.a0_tako04);
		}else {
			mTakoDrawable = ResourceManager.getDrawable(R.drawable.a0_tako05);
		}
		
		// The new drawable takes the fixed box before painting, and getRect returns it.
		mTakoDrawable.setBounds(left, top, right, bottom);
		// The image is hidden at zero while the count and TAKO label remain.
		if (mCount != 0) {
			mTakoDrawable.draw(canvas);
		}
        canvas.drawText(Integer.toString(mCount), left + 2, top + 10 * Constants.hScale, Utility.getFoodPaint());
        canvas.drawText("TAKO", left + 2, top + 50 * Constants.hScale, Utility.getNamePaint());
        if (mLoadingDrawable != null) {
            mLoadingDrawable.draw(canvas);
        }
	}

	/**
	 * Nothing happens on an empty pile; otherwise the tako type goes to the mat and then one unit
	 * is used.
	 */
	@Override
	public void touch() {
		if (mCount > 0) {
	        //Click TAKO
	        mMatPanel.createFood(Constants.F_TAKO);
	        mCount--;
		}
	}
	
	/**
	 * Bounds of the drawable from the most recent draw, always the fixed box.
	 */
	@Override
	public Rect getRect() {
		return mTakoDrawable.getBounds();
	}
}
