/*
 * Draws the shrimp pile on the endless-mode mat and turns a tap into one shrimp handed to that
 * mat. The constructor sizes a fixed box from the first shrimp bitmap. Each frame, draw picks a
 * pile image by the remaining mCount and paints it there with the count and a label, and touch
 * spends one unit per tap while any remain.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.R;

public class EndlessShrimp extends FoodSprite {
	private BitmapDrawable mShrimpDrawable = null;
	private EndlessMat mMatPanel = null;
	
	public EndlessShrimp(EndlessMat mat) {
		mMatPanel = mat;
		
		// This bitmap's width and height define the box used for every later pile image.
		mShrimpDrawable = ResourceManager.getDrawable(R.drawable.shrimp_1);
		// This is the topmost pile here, at 230 scaled by hScale; left is a fixed 11 pixels.
		top = (int)(230 * Constants.hScale);
		left = 11;
		right = left + (mShrimpDrawable.getBitmap().getWidth());
		bottom = top + (mShrimpDrawable.getBitmap().getHeight());
		mShrimpDrawable.setBounds(left, top, right, bottom);
	}

	/**
	 * Counts 1-2, 3-4, 5-6 and 7-8 map to shrimp01 through shrimp04. The else branch covers 0,
	 * negatives and anything above 8, so 20 shows shrimp05.
	 */
	@Override
	public void draw(Canvas canvas) {
		// pick the pile image that matches the remaining count
		if (mCount>0&&mCount<=2){
			mShrimpDrawable = ResourceManager.getDrawable(R.drawable.shrimp01);
		}else if (2<mCount&&mCount<=4){
			mShrimpDrawable = ResourceManager.getDrawable(R.drawable.shrimp02);
		}else if (4<mCount&&mCount<=6){
			mShrimpDrawable = ResourceManager.getDrawable(R.drawable.shrimp03);
		}else if (6<mCount&&mCount<=8){
	        mShrimpDrawable = ResourceManager.getDrawable(R.drawable.shrimp04);
		}else{
		    mShrimpDrawable = ResourceManager.getDrawable(R.drawable.shrimp05);
		}
		
		// Whatever drawable was just picked is given the same box, so the image does not shift
		// when the count changes.
		mShrimpDrawable.setBounds(left, top, right, bottom);
		// With no shrimp left, only the "0" and the SHRIMP label are drawn.
		if (mCount != 0) {
		    mShrimpDrawable.draw(canvas);
		}
        canvas.drawText(Integer.toString(mCount), left + 2, top + 10 * Constants.hScale, Utility.getFoodPaint());
        canvas.drawText("SHRIMP", left + 2, top + 50 * Constants.hScale, Utility.getNamePaint());
        if (mLoadingDrawable != null) {
            mLoadingDrawable.draw(canvas);
        }
	}
 
	/**
	 * A tap with mCount at zero is ignored; otherwise the shrimp type goes to the mat first, then
	 * the count drops by one.
	 */
	@Override
	public void touch() {
		if (mCount > 0) {
	        //Click Shrimp
	        mMatPanel.createFood(Constants.F_SHRIMP);
	        mCount--;
		}
	}
	
	/**
	 * Bounds of the last drawable picked; they always carry the fixed box set before drawing.
	 */
	@Override
	public Rect getRect() {
		return mShrimpDrawable.getBounds();
	}
}
