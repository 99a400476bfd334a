/*
 * Shows the rice stock on the mat as a picture that shrinks with the count, with the count and a
 * label beside it. Each touch hands one rice item to the Mat and lowers the count. Position and
 * size are fixed at construction from the plain rice bitmap. draw swaps in a fill-level bitmap
 * every frame but keeps those bounds.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.R;

public class Rice extends FoodSprite {
	private BitmapDrawable mRiceDrawable = null;
	private Mat mMatPanel = null ;
	public Rice(Mat matPanel) {
		mMatPanel = matPanel;
		mRiceDrawable = ResourceManager.getDrawable(R.drawable.rice);
		// Right column, top row. With hScale 1, top is 226.
		top = (int) (276*Constants.hScale - 50);
		left = 91;
		right = left + mRiceDrawable.getBitmap().getWidth();
		bottom = top + mRiceDrawable.getBitmap().getHeight();
		mRiceDrawable.setBounds(left, top, right, bottom);
	}

	/**
	 * Counts 1–2, 3–4, 5–6 and 7–8 pick images 01–04. Anything else, including 0 and counts above
	 * 8, picks 05. A count of 5, for example, shows rice03.
	 */
	@Override
	public void draw(Canvas mCanvas) {
		/* 显示大米信息 */
		if (mCount > 0 && mCount <= 2) {
			mRiceDrawable = ResourceManager.getDrawable(R.drawable.rice01);
		} else if (2 <  mCount && mCount <= 4) {
			mRiceDrawable = ResourceManager.getDrawable(R.drawable.rice02);
		} else if ( 4 <  mCount && mCount <= 6) {
			mRiceDrawable = ResourceManager.getDrawable(R.drawable.rice03);
		} else if ( 6 <  mCount && mCount <= 8) {
			mRiceDrawable = ResourceManager.getDrawable(R.drawable.rice04);
		}else {
			mRiceDrawable = ResourceManager.getDrawable(R.drawable.rice05);
		}
		mRiceDrawable.setBounds(left, top, right, bottom);
		
		// At zero only the count and the label are drawn, so the 05 image chosen for 0 is never
		// shown.
		if (mCount != 0) {
			mRiceDrawable.draw(mCanvas);
		}
		mCanvas.drawText(Integer.toString(mCount), left + 2, top + 10*Constants.hScale, Utility.getFoodPaint());
		mCanvas.drawText("RICE", left + 2, top + 50*Constants.hScale, Utility.getNamePaint());
		if (mLoadingDrawable != null) {
			mLoadingDrawable.draw(mCanvas);
		}
	}

	@Override
	public void touch() {
		
		// Touches act only while mCanTouchable holds. A touch at zero clears the flag, and nothing
		// in this class sets it back.
		if(mCanTouchable)//判断食物是否可操作
		{
			if(mCount>0)
			{
				mMatPanel.createFood(Constants.F_RICE);
				mCount--;
			}else {
				mCanTouchable = false;
			}
		}
	}

	@Override
	public Rect getRect() {
		return mRiceDrawable.getBounds();
	}
}
