/*
 * Shows the avocado stock as a picture whose image steps with mCount, plus the count and a name
 * label, and spends one unit per touch by asking the Mat panel to create an avocado. The fields
 * top, left, right, bottom, mCount and mLoadingDrawable are inherited from FoodSprite. getRect
 * builds the hit area from the stored edges, and changePosition moves the sprite to a second slot.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.R;

public class Avocado extends FoodSprite { 

	private BitmapDrawable mAvocadoDrawable = null; 	
	private Mat mMatPanel = null; 	
	private int myWidth = 0;
	
	public Avocado(Mat matPanel) {
		mMatPanel = matPanel;
		mAvocadoDrawable = ResourceManager.getDrawable(R.drawable.shrimp);

		myWidth = mAvocadoDrawable.getBitmap().getWidth();		
		// With hScale 1 the top is 408 - 50 = 358.
		top = (int) (408 * Constants.hScale - 50);
		left = 13;
		right = left + myWidth;
        bottom = top + mAvocadoDrawable.getBitmap().getHeight();
		mAvocadoDrawable.setBounds(left, top,
					left + mAvocadoDrawable.getBitmap().getWidth(), top
							+ mAvocadoDrawable.getBitmap().getHeight());
	}

	@Override
	public void draw(Canvas canvas) {
			// Counts 1-2 use li01, 3-4 li02, 5-6 li03 and 7-8 li04; anything else, including 0 and
			// above 8, falls through to li05.
			if (mCount > 0 && mCount <= 2) {
				mAvocadoDrawable = ResourceManager.getDrawable(R.drawable.li01);
			} else if (2 < mCount && mCount <= 4) {
				mAvocadoDrawable = ResourceManager.getDrawable(R.drawable.li02);
			} else if(4 < mCount && mCount <= 6){
				mAvocadoDrawable = ResourceManager.getDrawable(R.drawable.li03);
			}else if(6 < mCount && mCount <= 8){
				mAvocadoDrawable = ResourceManager.getDrawable(R.drawable.li04);
			}else{
				mAvocadoDrawable = ResourceManager.getDrawable(R.drawable.li05);
			}

		mAvocadoDrawable.setBounds(left, top,
				left + mAvocadoDrawable.getBitmap().getWidth(), top
						+ mAvocadoDrawable.getBitmap().getHeight());
		
		// An empty stock draws no image but still shows the 0 count and the label.
		if(mCount != 0)
		{ 	mAvocadoDrawable.draw(canvas);	
		}
		
		canvas.drawText(Integer.toString(mCount), left + 2, top
				+ 10 * Constants.hScale, Utility.getFoodPaint());

		canvas.drawText("AVOCADO", left + 2, top + 50 * Constants.hScale,
				Utility.getNamePaint());

		if (mLoadingDrawable != null) {
			mLoadingDrawable.draw(canvas);
		}
	}

	@Override
	public void touch() {
		if (mCount > 0) { 
			// 4096 is the avocado food type
			mMatPanel.createFood(Constants.F_AVOCADO);
			mCount--;
		}
	}

	@Override
	public Rect getRect() {
		Rect rect = new Rect();
		rect.top = top;
		rect.left = left;
		rect.right = right;
		rect.bottom = bottom;
		return rect; 
	}
	
	/**
	 * The hit rectangle from getRect trims 5 from its right edge and adds 20 below the image,
	 * while the drawn bounds keep the image size.
	 */
	public void changePosition() {
		top = (int) (408 * Constants.hScale - 50);
		left = 91;
		right = left + myWidth -5;
        bottom = top + mAvocadoDrawable.getBitmap().getHeight() + 20;
		mAvocadoDrawable.setBounds(left, top,
					left + mAvocadoDrawable.getBitmap().getWidth(), top
							+ mAvocadoDrawable.getBitmap().getHeight());
	}
}
