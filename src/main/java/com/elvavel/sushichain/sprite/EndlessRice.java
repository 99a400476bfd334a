/*
 * Rice stock, which works like nori: each touch puts one rice on the mat per unit, and draw shows
 * one of five images by stock along with the count and label. Unlike nori, it checks
 * mCanTouchable. A touch when stock is zero clears that flag, and from then on touches are
 * ignored; this class never sets the flag again.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.R;

public class EndlessRice extends FoodSprite {

	private BitmapDrawable mRiceDrawable;
	private EndlessMat mMatPanel;

	public EndlessRice(EndlessMat MatPanel) {
		mRiceDrawable = null;
		mMatPanel = null;

		mMatPanel = MatPanel;
		// The first draw replaces the starting image rice_1 with one of rice01 to rice05. The size
		// of rice_1 fixes the bounds used for every later image.
		mRiceDrawable = ResourceManager.getDrawable(R.drawable.rice_1);

		top = (int) (230 * Constants.hScale);
		left = 91;
		right = left + mRiceDrawable.getBitmap().getWidth();
		bottom = top + mRiceDrawable.getBitmap().getHeight();
		mRiceDrawable.setBounds(left, top, right, bottom);

	}

	@Override
	public void draw(Canvas canvas) {
		// Uses the same pairs as nori: 1-2 rice01 up to 7-8 rice04, and 0 or anything above 8
		// rice05, with nothing drawn at 0.
		if (0 < mCount && mCount <= 2) {
			mRiceDrawable = ResourceManager.getDrawable(R.drawable.rice01);
		} else if (2 < mCount && mCount <= 4) {
			mRiceDrawable = ResourceManager.getDrawable(R.drawable.rice02);
		} else if (4 < mCount && mCount <= 6) {
			mRiceDrawable = ResourceManager.getDrawable(R.drawable.rice03);
		} else if (6 < mCount && mCount <= 8) {
			mRiceDrawable = ResourceManager.getDrawable(R.drawable.rice04);
		} else {
			mRiceDrawable = ResourceManager.getDrawable(R.drawable.rice05);
		}
		mRiceDrawable.setBounds(left, top, right, bottom);
		if (0 != mCount) {
			mRiceDrawable.draw(canvas);
		}
		canvas.drawText(Integer.toString(mCount), left + 2, top + 10
				* Constants.hScale, Utility.getFoodPaint());
		canvas.drawText("RICE", left + 2, top + 50 * Constants.hScale,
				Utility.getNamePaint());

		if (null != mLoadingDrawable) {
			mLoadingDrawable.draw(canvas);
		}
	}

	@Override
	public void touch() {
		if (mCanTouchable) {
			if (0 < mCount) {
				mMatPanel.createFood(Constants.F_RICE);
				mCount--;
			} else {
				// This touch adds no food; it only turns touching off for good.
				mCanTouchable = false;
			}
		}
	}

	@Override
	public Rect getRect() {
		return mRiceDrawable.getBounds();
	}
}
