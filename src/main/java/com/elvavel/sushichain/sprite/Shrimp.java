/*
 * Shows the shrimp stock on the mat as a fill-level picture with its count and label. Each touch
 * sends one shrimp item to the Mat and lowers the count. Touches are not gated by mCanTouchable.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.R;

public class Shrimp extends FoodSprite {
	private BitmapDrawable mShrimpDrawable = null;
	private Mat mMatPanel = null;

	public Shrimp(Mat matPanel) {
		mMatPanel = matPanel;
		mShrimpDrawable = ResourceManager.getDrawable(R.drawable.shrimp);
		// Left column, on the same row as rice but 80 pixels further left.
		top = (int) (276 * Constants.hScale - 50);
		left = 11;
		right = left + mShrimpDrawable.getBitmap().getWidth();
		bottom = top + mShrimpDrawable.getBitmap().getHeight();
		mShrimpDrawable.setBounds(left, top, right, bottom);// 设置大虾的范围
	}

	/**
	 * Counts 1–2, 3–4, 5–6 and 7–8 pick shrimp01–04. 0 and counts above 8 pick shrimp05. For
	 * example, 3 shows shrimp02.
	 */
	@Override
	public void draw(Canvas canvas) {
		/* 显示大虾信息 */
		if (mCount > 0 && mCount <= 2) {
			mShrimpDrawable = ResourceManager.getDrawable(R.drawable.shrimp01);
		} else if (2 < mCount && mCount <= 4) {
			mShrimpDrawable = ResourceManager.getDrawable(R.drawable.shrimp02);
		} else if (4 <  mCount && mCount <= 6) {
			mShrimpDrawable = ResourceManager.getDrawable(R.drawable.shrimp03);
		} else if (6 <  mCount && mCount <= 8) {
			mShrimpDrawable = ResourceManager.getDrawable(R.drawable.shrimp04);
		}else {
			mShrimpDrawable = ResourceManager.getDrawable(R.drawable.shrimp05);
		}
		mShrimpDrawable.setBounds(left, top, right, bottom);

		// At zero only the text is drawn.
		if (mCount != 0) {
			mShrimpDrawable.draw(canvas);
		}
		canvas.drawText(Integer.toString(mCount), left + 2,
				top + 10 * Constants.hScale, Utility.getFoodPaint());
		canvas.drawText("SHRIMP", left + 2, top + 50 * Constants.hScale,
				Utility.getNamePaint());
		if (mLoadingDrawable != null) {
			mLoadingDrawable.draw(canvas);
		}
	}

	@Override
	public void touch() {
		if (mCount > 0) {// 如果大虾的数目为0就不进行以下操作
			mMatPanel.createFood(Constants.F_SHRIMP);
			mCount--;
		}
	}

	@Override
	public Rect getRect() {
		return mShrimpDrawable.getBounds();
	}
}
