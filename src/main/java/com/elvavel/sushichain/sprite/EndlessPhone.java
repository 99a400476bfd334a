/*
 * A fixed telephone sprite on the counter; each touch opens a booking dialog.
 */
package com.elvavel.sushichain.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.activity.EndlessBookingDialog;
import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.scoreloop.client.android.ui.R;

public class EndlessPhone implements Sprite {

	private BitmapDrawable mPhoneDrawable;
	private Context mContext;
	private EndlessBookingDialog mDlg;
	private int top;
	private int left;
	private int right;
	private int bottom;

	public EndlessPhone(Context context) {
		mPhoneDrawable = null;
		mContext = null;
		mDlg = null;

		mContext = context;
		mPhoneDrawable = ResourceManager.getDrawable(R.drawable.telephone);

		top = (int) (357 * Constants.hScale);
		left = bottom = 238;
		right = left + mPhoneDrawable.getBitmap().getWidth();
		// Only the height is scaled by Constants.hScale, so the image stretches vertically with
		// the screen while its width stays at the bitmap's own width.
		bottom = (int) (top + mPhoneDrawable.getBitmap().getHeight() * Constants.hScale);
		mPhoneDrawable.setBounds(left, top, right, bottom);

	}

	@Override
	public void draw(Canvas canvas) {
		mPhoneDrawable.draw(canvas);
	}

	@Override
	public Rect getRect() {
		return mPhoneDrawable.getBounds();
	}

	@Override
	public void touch() {
		// A new EndlessBookingDialog is built on every touch, and mDlg keeps only the latest one.
		mDlg = new EndlessBookingDialog(mContext);
		mDlg.show();
	}

}
