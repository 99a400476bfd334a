/*
 * Shows the roe stock on the mat as a fill-level picture with its count and label. Each touch
 * sends one roe item to the Mat. Unlike rice, touches here are not gated by mCanTouchable.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.R;

public class Roe extends FoodSprite {
	private BitmapDrawable mRoeDrawable = null;
	private Mat mMatPanel = null ;

	public Roe(Mat matPanel) {
		mMatPanel = matPanel;
		mRoeDrawable = ResourceManager.getDrawable(R.drawable.roe);
		// Right column, second row, 66 scaled pixels below rice. With hScale 1, top is 292.
		top = (int) (342 * Constants.hScale -50);
		left = 91;
		right = left + mRoeDrawable.getBitmap().getWidth();
		bottom = top + mRoeDrawable.getBitmap().getHeight();
		mRoeDrawable.setBounds(left, top, right, bottom);
	}

	/**
	 * Counts 1–8 pick images 01–04 in steps of two. 0 and counts over 8 fall through to 05, but at
	 * 0 only the text is drawn.
	 */
	@Override
	public void draw(Canvas mCanvas) {
		if (mCount > 0 && mCount <= 2) {
			mRoeDrawable = ResourceManager.getDrawable(R.drawable.roe01);
		} else if ( 2 <  mCount && mCount <= 4) {
			mRoeDrawable = ResourceManager.getDrawable(R.drawable.roe02);
		} else if ( 4 <  mCount && mCount <= 6) {
			mRoeDrawable = ResourceManager.getDrawable(R.drawable.roe03);
		} else if ( 6 <  mCount && mCount <= 8) {
			mRoeDrawable = ResourceManager.getDrawable(R.drawable.roe04);
		} else{
			mRoeDrawable = ResourceManager.getDrawable(R.drawable.roe05);
		}
		mRoeDrawable.setBounds(left, top, right, bottom);
		if(mCount!=0){
			mRoeDrawable.draw(mCanvas);
		}
		mCanvas.drawText(Integer.toString(mCount), left+2, top+10*Constants.hScale, Utility.getFoodPaint());
		mCanvas.drawText("ROE", left + 2, top + 50*Constants.hScale, Utility.getNamePaint());
		if (mLoadingDrawable != null) {
			mLoadingDrawable.draw(mCanvas);
		}
	}

	@Override
	public void touch() {
		// A touch on an empty stock does nothing.
		if(mCount>0)
		{
			mMatPanel.createFood(Constants.F_ROE);
			mCount--;
		}
	}
	
	@Override
	public Rect getRect() {
		return mRoeDrawable.getBounds();
	}
}
