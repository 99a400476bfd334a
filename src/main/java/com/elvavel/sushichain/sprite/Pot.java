/*
 * Rice-pot ingredient sprite that adds F_POT to the mat on each touch. Its stock starts at 65535
 * instead of the inherited initial count. draw paints only the pot image, with no count and no
 * loading overlay. getRect returns the image bounds set in the constructor.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.scoreloop.client.android.ui.R;

public class Pot extends FoodSprite{
	private BitmapDrawable mPotDrawable = null;
	private Mat mMatPanel = null;
	
	public Pot (Mat matPanel) {
		mMatPanel = matPanel;
		mPotDrawable = (BitmapDrawable)ResourceManager.getDrawable(R.drawable.pot);
		top = (int) (262 * Constants.hScale - 50); left = 206;
		right = left + mPotDrawable.getBitmap().getWidth();
		bottom = top + mPotDrawable.getBitmap().getHeight();
		mPotDrawable.setBounds(left, top, right, bottom);
		// set count of food pots to effectively unlimited.
		mCount = 65535;
	}
	
	/* (non-Javadoc)
	 * @see com.elvavel.sushichain.sprite.Sprite#draw(android.graphics.Canvas)
	 */
	public void draw(Canvas canvas) {
		mPotDrawable.draw(canvas);
	}
	
	/* (non-Javadoc)
	 * @see com.elvavel.sushichain.sprite.Sprite#getRect()
	 */
	public Rect getRect() {
		return mPotDrawable.getBounds();
	}
	
	/* (non-Javadoc)
	 * @see com.elvavel.sushichain.sprite.Sprite#touch()
	 */
	public void touch() {
		// Touches stop adding rice once the 65535 stock runs out.
		if (mCount > 0) {
			mMatPanel.createFood(Constants.F_POT);
			mCount--;
		}
	}

}
