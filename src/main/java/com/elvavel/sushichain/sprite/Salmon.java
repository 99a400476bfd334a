/*
 * Shows the salmon stock on the mat as a fill-level picture with its count and label. Each touch
 * sends one salmon item to the Mat and lowers the count. Touches are not gated by mCanTouchable.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.R;

public class Salmon extends FoodSprite {
	private BitmapDrawable mSaimonDrawable = null;
	private Mat mMatPanel = null ;
	
	public Salmon(Mat matPanel) {
		mMatPanel = matPanel;
		mSaimonDrawable = ResourceManager.getDrawable(R.drawable.saimon);
		// Right column, third row. With hScale 1, top is 358.
		top = (int) (408 * Constants.hScale -50);
		left = 91;
		right = left + mSaimonDrawable.getBitmap().getWidth();
		bottom = top + mSaimonDrawable.getBitmap().getHeight();
		mSaimonDrawable.setBounds(left, top, right, bottom);
	}

	/**
	 * Counts 1–8 pick saimon01–04 in pairs, so 7 shows saimon04. 0 and counts above 8 pick
	 * saimon05.
	 */
	@Override
	public void draw(Canvas canvas) {
		if (mCount > 0 && mCount <= 2) {
			mSaimonDrawable = ResourceManager.getDrawable(R.drawable.saimon01);
		} else if (2 <  mCount && mCount <= 4) {
			mSaimonDrawable = ResourceManager.getDrawable(R.drawable.saimon02);
		} else if (4 <  mCount && mCount <= 6) {
			mSaimonDrawable = ResourceManager.getDrawable(R.drawable.saimon03);
		} else if (6 <  mCount && mCount <= 8) {
			mSaimonDrawable = ResourceManager.getDrawable(R.drawable.saimon04);
		}else{
			mSaimonDrawable = ResourceManager.getDrawable(R.drawable.saimon05);
		}
		mSaimonDrawable.setBounds(left, top, right, bottom);
		
		// At zero no picture is drawn, only the count and the label.
		if(mCount!=0){
			mSaimonDrawable.draw(canvas);
		}
		canvas.drawText(Integer.toString(mCount), left + 2, top + 10*Constants.hScale, Utility.getFoodPaint());
		canvas.drawText("SALMON", left + 2, top + 50*Constants.hScale, Utility.getNamePaint());
		if (mLoadingDrawable != null) {
			mLoadingDrawable.draw(canvas);
		}
	}

	@Override
	public void touch() {
		// A touch on an empty stock is ignored.
		if(mCount>0)
		{
			mMatPanel.createFood(Constants.F_SALMON);
			mCount--;
		}
	}

	@Override
	public Rect getRect() {
		return mSaimonDrawable.getBounds();
	}
}
