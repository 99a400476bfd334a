/*
 * Shows the tako stock on the mat as a fill-level picture with its count and label. Each touch
 * sends one tako item to the Mat and lowers the count. Touches are not gated by mCanTouchable.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.R;

public class Tako extends FoodSprite {
	private BitmapDrawable mTakoDrawable = null;
	private Mat mMatPanel = null ;

	public Tako(Mat matPanel) {
		mMatPanel = matPanel;
		mTakoDrawable = ResourceManager.getDrawable(R.drawable.tako);
		// Left column, on the same row as salmon. With hScale 1, top is 358.
		top = (int) (408*Constants.hScale - 50);
		left = 11;
		right = left + mTakoDrawable.getBitmap().getWidth();
		bottom = top + mTakoDrawable.getBitmap().getHeight();
		mTakoDrawable.setBounds(left, top, right, bottom);	
	}

	/**
	 * Counts 1–8 pick tako01–04 in steps of two, so 6 shows tako03. 0 and counts above 8 pick
	 * tako05.
	 */
	@Override
	public void draw(Canvas canvas) {
		
		if (mCount > 0 && mCount <= 2) {
			mTakoDrawable = ResourceManager.getDrawable(R.drawable.tako01);
		} else if (2 <  mCount && mCount <= 4) {
			mTakoDrawable = ResourceManager.getDrawable(R.drawable.tako02);
		} else if ( 4 <  mCount && mCount <= 6) {
			mTakoDrawable = ResourceManager.getDrawable(R.drawable.tako03);
		} else if ( 6 <  mCount && mCount <= 8) {
			mTakoDrawable = ResourceManager.getDrawable(R.drawable.tako04);
		}else{
			mTakoDrawable = ResourceManager.getDrawable(R.drawable.tako05);
		}
		mTakoDrawable.setBounds(left, top, right, bottom);
		// At zero only the count and the label are drawn.
		if(mCount!=0){
			mTakoDrawable.draw(canvas);
		}
		canvas.drawText( Integer.toString(mCount), left+2, top+10*Constants.hScale, Utility.getFoodPaint());
		canvas.drawText("TAKO", left + 2, top + 50*Constants.hScale, Utility.getNamePaint());
		if (mLoadingDrawable != null) {
			mLoadingDrawable.draw(canvas);
		}
	}

	@Override
	public void touch() {
		// A touch on an empty stock is ignored.
		if(mCount>0)
		{
			mMatPanel.createFood(Constants.F_TAKO);
			mCount--;
		}
	}

	@Override
	public Rect getRect() {
		return mTakoDrawable.getBounds();
	}
}
