/*
 * Telephone icon sprite that opens a BookingDialog when touched. The constructor places it at x
 * 238 and a vertical position scaled by hScale. It scales the image height by hScale but leaves
 * the width unscaled. draw and getRect only use the drawable and its bounds.
 */
package com.elvavel.sushichain.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.activity.BookingDialog;
import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.scoreloop.client.android.ui.R;

public class Phone implements Sprite {
	
	private BitmapDrawable mPhoneDrawable = null;
	private Context mContext = null;
	private BookingDialog mDlg = null;
	
	public Phone (Context context) {
		mContext = context;
		mPhoneDrawable = (BitmapDrawable)ResourceManager.getDrawable(R.drawable.telephone);
		top = (int) (402 * Constants.hScale - 50); left = 238;
		right = left + mPhoneDrawable.getBitmap().getWidth();
		// With hScale 1.5 and a 40 px tall image, top is 553 and bottom is 553 + 60 = 613.
		bottom = (int) (top + mPhoneDrawable.getBitmap().getHeight() * Constants.hScale);
		mPhoneDrawable.setBounds(left, top, right, bottom);
	}
	
	private int top, left, right, bottom;
	/* (non-Javadoc)
	 * @see com.elvavel.sushichain.sprite.Sprite#draw(android.graphics.Canvas)
	 */
	public void draw(Canvas canvas) {
		mPhoneDrawable.draw(canvas);
	}
	
	/* (non-Javadoc)
	 * @see com.elvavel.sushichain.sprite.Sprite#getRect()
	 */
	public Rect getRect() {
		return mPhoneDrawable.getBounds();
	}

	/* (non-Javadoc)
	 * @see com.elvavel.sushichain.sprite.Sprite#touch()
	 */
	public void touch() {
		// Each touch builds and shows a new dialog, and the field keeps only the latest one.
		mDlg = new BookingDialog(mContext);
		mDlg.show();
	}
}
