/*
 * One ingredient chip that carries a type and a stack count, and is drawn at a caller-given spot
 * in a fixed FOOD_WIDTH by FOOD_HEIGHT box. The type picks a small image, and the count is
 * overlaid as a number capped at 9.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.R;

public class Food {
	protected  BitmapDrawable mFoodDrawable = null;
	protected int mType = Constants.F_RICE;
	protected int mCount = 1;
	
	public Food(int type) {
		// Types without a case fall back to rice_small, the same image as F_RICE.
		int resourceId = R.drawable.rice_small;
		mType = type;
		switch (mType) {
		case Constants.F_SHRIMP:
			resourceId = R.drawable.shrimp_small;
			break;
		case Constants.F_TAKO:
			resourceId = R.drawable.tako_small;
			break;
		case Constants.F_ROE:
			resourceId = R.drawable.roe_small;
			break;
		case Constants.F_SALMON:
			resourceId = R.drawable.saimon_small;
			break;
		case Constants.F_AVOCADO:
			resourceId = R.drawable.avocado_small;
			break;
        case Constants.F_POT:
            resourceId = R.drawable.pot_small;
            break;
		case Constants.F_NORI:
			resourceId = R.drawable.nori_small;
			break;
		case Constants.F_RICE:
			resourceId = R.drawable.rice_small;
			break;
		default:
			break;
		}
		mFoodDrawable = ResourceManager.getDrawable(resourceId);
	}
	
	/**
	 * The caller gives the top-left corner, and nothing is drawn after remove. A count of 1 shows
	 * no number, 2-9 are shown as they are, and anything above 9 shows 9, so 14 draws "9".
	 */
	public synchronized void draw(Canvas canvas, int x, int y) {
		if (mFoodDrawable != null) {
			mFoodDrawable.setBounds(x, y, x + Constants.FOOD_WIDTH, y + Constants.FOOD_HEIGHT);
			mFoodDrawable.draw(canvas);
			
			if (mCount > 1 && mCount <= 9) {
				canvas.drawText(Integer.toString(mCount), x + 2, y + 10, Utility.getFoodPaint());
			} else if (mCount > 9) {
	            canvas.drawText(Integer.toString(9), x + 2, y + 10, Utility.getFoodPaint());
			}
		}
	}
	
	/**
	 * Clears the image, after which draw paints nothing for this food.
	 */
	public void remove () {
		mFoodDrawable = null;
	}
}
