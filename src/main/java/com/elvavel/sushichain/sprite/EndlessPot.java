/*
 * Pot sprite that puts one F_POT item on the mat each time it is touched, as long as uses remain.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.scoreloop.client.android.ui.R;

public class EndlessPot extends FoodSprite {

	private BitmapDrawable mPotDrawable;
	private EndlessMat mMatPanel;

	public EndlessPot(EndlessMat MatPanel) {
		mPotDrawable = null;
		mMatPanel = null;

		mMatPanel = MatPanel;
		mPotDrawable = ResourceManager.getDrawable(R.drawable.pot);

		top = (int) (217 * Constants.hScale);
		left = bottom = 206;
		right = left + mPotDrawable.getBitmap().getWidth();
		bottom = top + mPotDrawable.getBitmap().getHeight();
		mPotDrawable.setBounds(left, top, right, bottom);

		// Starts with 65535 uses. Unlike the nori and rice sprites, its draw neither shows the
		// count nor changes the image as the count falls.
		mCount = 65535;
	}

	@Override
	public void draw(Canvas canvas) {
		mPotDrawable.draw(canvas);
	}

	@Override
	public void touch() {
		// Each touch uses up one; once the count reaches zero, touches do nothing.
		if (0 < mCount) {
			mMatPanel.createFood(Constants.F_POT);
			mCount--;
		}
	}

	@Override
	public Rect getRect() {
		return mPotDrawable.getBounds();
	}
}
