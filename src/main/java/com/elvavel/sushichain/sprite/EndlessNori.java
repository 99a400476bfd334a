/*
 * Nori stock on the counter. Each touch while stock is above zero puts one nori on the mat through
 * createFood and uses up one unit. draw picks one of five images according to the stock, always
 * prints the count and the label, and draws the FoodSprite loading overlay when it is set.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.R;

public class EndlessNori extends FoodSprite {

	private BitmapDrawable mNoriDrawable;
	private EndlessMat mMatPanel;

	public EndlessNori(EndlessMat MatPanel) {
		mNoriDrawable = null;
		mMatPanel = null;

		mMatPanel = MatPanel;
		mNoriDrawable = ResourceManager.getDrawable(R.drawable.nori01);

		top = (int) (298 * Constants.hScale);
		left = bottom = 13;
		right = left + mNoriDrawable.getBitmap().getWidth();
		bottom = top + mNoriDrawable.getBitmap().getHeight();
		mNoriDrawable.setBounds(left, top, right, bottom);

	}

	@Override
	public void draw(Canvas canvas) {
		// Stock maps to images in pairs: 1-2 nori01, 3-4 nori02, 5-6 nori03, 7-8 nori04, and
		// anything else, including 0, nori05. At 0 an image is still chosen but never drawn.
		if (0 < mCount && mCount <= 2) {
			mNoriDrawable = ResourceManager.getDrawable(R.drawable.nori01);
		} else if (2 < mCount && mCount <= 4) {
			mNoriDrawable = ResourceManager.getDrawable(R.drawable.nori02);
		} else if (4 < mCount && mCount <= 6) {
			mNoriDrawable = ResourceManager.getDrawable(R.drawable.nori03);
		} else if (6 < mCount && mCount <= 8) {
			mNoriDrawable = ResourceManager.getDrawable(R.drawable.nori04);
		} else {
			mNoriDrawable = ResourceManager.getDrawable(R.drawable.nori05);
		}
		mNoriDrawable.setBounds(left, top, right, bottom);
		if (0 != mCount) {
			mNoriDrawable.draw(canvas);
		}
		// The text moves down with Constants.hScale while its x position stays fixed.
		canvas.drawText(Integer.toString(mCount), left + 2, top + 10 * Constants.hScale, Utility.getFoodPaint());
		canvas.drawText("NORI", left + 2, top + 50 * Constants.hScale, Utility.getNamePaint());

		if (null != mLoadingDrawable) {
			mLoadingDrawable.draw(canvas);
		}
	}

	@Override
	public void touch() {
		if (0 < mCount) {
			mMatPanel.createFood(Constants.F_NORI);
			mCount--;
		}
	}

	@Override
	public Rect getRect() {
		return mNoriDrawable.getBounds();
	}
}
