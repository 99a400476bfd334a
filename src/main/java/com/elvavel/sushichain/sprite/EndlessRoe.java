/*
 * Draws the roe pile on the endless-mode mat and turns a tap into one roe handed to that mat. The
 * constructor fixes the pile's box from the first roe bitmap's size. Each frame, draw swaps in a
 * pile image chosen by the remaining mCount but keeps that same box, and touch spends one unit per
 * tap.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.R;

public class EndlessRoe extends FoodSprite {
	private BitmapDrawable mRoeDrawable = null;
	private EndlessMat mMatPanel = null;
	
	public EndlessRoe(EndlessMat mat) {
		mMatPanel = mat;
		
		// The box is measured from this bitmap once, and every later pile image is drawn into that
		// box whatever its own size.
		mRoeDrawable = ResourceManager.getDrawable(R.drawable.roe_1);
		// Only the vertical position scales with Constants.hScale; left stays at a fixed 91
		// pixels.
		top = (int)(298 * Constants.hScale);
		left = 91;
		right = left + (mRoeDrawable.getBitmap().getWidth());
		bottom = top + (mRoeDrawable.getBitmap().getHeight());
		mRoeDrawable.setBounds(left, top, right, bottom);
	}

	/**
	 * Counts map to images in steps of two: 1-2 roe01, 3-4 roe02, 5-6 roe03 and 7-8 roe04. Zero,
	 * negatives and anything above 8 fall through to roe05, so a count of 12 shows roe05.
	 */
	@Override
	public void draw(Canvas canvas) {
		// pick the pile image that matches the remaining count
		if (mCount>0&&mCount<=2){
		    mRoeDrawable = ResourceManager.getDrawable(R.drawable.roe01);
		}else if (2<mCount&&mCount<=4){
		    mRoeDrawable = ResourceManager.getDrawable(R.drawable.roe02);
		}else if (4<mCount&&mCount<=6){
		    mRoeDrawable = ResourceManager.getDrawable(R.drawable.roe03);
		}else if (6<mCount&&mCount<=8){
	        mRoeDrawable = ResourceManager.getDrawable(R.drawable.roe04);
		}else {
		    mRoeDrawable = ResourceManager.getDrawable(R.drawable.roe05);
		}
		
		// The newly picked drawable gets the fixed box before it is painted, and getRect reads
		// these bounds afterwards.
		mRoeDrawable.setBounds(left, top, right, bottom);
		// At zero the image is skipped, but the "0" count and the label are still drawn.
		if (mCount != 0) {
			mRoeDrawable.draw(canvas);
		}
        canvas.drawText(Integer.toString(mCount), left + 2, top + 10 * Constants.hScale, Utility.getFoodPaint());
        canvas.drawText("ROE", left + 2, top + 50 * Constants.hScale, Utility.getNamePaint());
        // Drawn last so it sits over the pile and the text.
        if (mLoadingDrawable != null) {
            mLoadingDrawable.draw(canvas);
        }
	}

	/**
	 * A tap on an empty pile does nothing; otherwise the mat receives the roe type before the
	 * count drops by one.
	 */
	@Override
	public void touch() {
		if (mCount > 0) {
	        //Click ROE
	        mMatPanel.createFood(Constants.F_ROE);
	        mCount--;
		}
	}
	
	/**
	 * Returns the bounds of whichever drawable draw picked last, which carry the
	 * left/top/right/bottom box.
	 */
	@Override
	public Rect getRect() {
		return mRoeDrawable.getBounds();
	}
}
