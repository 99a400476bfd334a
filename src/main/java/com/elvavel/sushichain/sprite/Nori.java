/*
 * Nori ingredient sprite that shows its remaining stock and hands one sheet to the mat per touch.
 * draw picks one of five images from the current count and fits it into the bounds fixed in the
 * constructor. It then writes the count and a label, and overlays the loading frame from
 * FoodSprite while a restock is running. touch passes F_NORI to Mat.createFood and lowers the
 * stock.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.R;

public class Nori extends FoodSprite{
	private BitmapDrawable mNoriDrawable = null;
	private Mat mMatPanel = null;
	
	public Nori (Mat matPanel) {
		mMatPanel = matPanel;
		mNoriDrawable = (BitmapDrawable)ResourceManager.getDrawable(R.drawable.nori);
		top = (int) (342 * Constants.hScale - 50); left = 13;
		// The bounds come from the base nori image's size, and every image draw picks later is
		// stretched into them.
		right = left + mNoriDrawable.getBitmap().getWidth();
		bottom = top + mNoriDrawable.getBitmap().getHeight();
		mNoriDrawable.setBounds(left, top, right, bottom);
	}
	
	/* (non-Javadoc)
	 * @see com.elvavel.sushichain.sprite.Sprite#draw(android.graphics.Canvas)
	 */
	public void draw(Canvas canvas) {
		// Counts 1–2, 3–4, 5–6 and 7–8 choose the first four images; anything else, including 0,
		// negatives and counts above 8, falls to nori05. For example, a count of 5 gives nori03.
		if (0 < mCount && mCount <= 2) {
			mNoriDrawable = (BitmapDrawable)ResourceManager.getDrawable(R.drawable.nori01);
		} else if (2 < mCount && mCount <= 4) {
			mNoriDrawable = (BitmapDrawable)ResourceManager.getDrawable(R.drawable.nori02);
		} else if (4 < mCount && mCount <= 6) {
			mNoriDrawable = (BitmapDrawable)ResourceManager.getDrawable(R.drawable.nori03);
		} else if (6 < mCount && mCount <= 8) {
			mNoriDrawable = (BitmapDrawable)ResourceManager.getDrawable(R.drawable.nori04);
		} else {
			mNoriDrawable = (BitmapDrawable)ResourceManager.getDrawable(R.drawable.nori05);
		}
		// A new drawable is fetched each frame, so the bounds have to be set again before drawing.
		mNoriDrawable.setBounds(left, top, right, bottom);
		// With no stock the image is skipped, but the "0" count and the label are still drawn.
		if (mCount != 0) {
			mNoriDrawable.draw(canvas);
		}
		canvas.drawText(Integer.toString(mCount), left + 2, top + 10 * Constants.hScale, Utility.getFoodPaint());
		canvas.drawText("NORI", left + 2, top + 50 * Constants.hScale, Utility.getNamePaint());
		// The loading frame is drawn last so that it sits above the image and the text.
		if (mLoadingDrawable != null) {
			mLoadingDrawable.draw(canvas);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.elvavel.sushichain.sprite.Sprite#touch()
	 */
	public void touch() {
		// Nothing happens on an empty stock, so the count never goes below zero through touch.
		if (mCount > 0) {
			mMatPanel.createFood(Constants.F_NORI);
			mCount--;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.elvavel.sushichain.sprite.Sprite#getRect()
	 */
	public Rect getRect() {
		return mNoriDrawable.getBounds();
	}
	
}
