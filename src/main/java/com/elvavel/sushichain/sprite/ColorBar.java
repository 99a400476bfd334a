/*
 * Draws the color bar image at a fixed position, with no touch response and no hit rectangle.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.scoreloop.client.android.ui.R;

public class ColorBar implements Sprite {

	private BitmapDrawable mColorBarDrawable = null;
	private int top;
	private int left;
	private int right;
	private int bottom;

	public ColorBar() {
		mColorBarDrawable = ResourceManager.getDrawable(R.drawable.color_bar);
		top = (int) (9 * Constants.hScale);
		// Left 204 and top 9 * hScale are also BlackBar's starting place, so BlackBar's image
		// starts at this bar's origin.
		left = 204;
		right = left + mColorBarDrawable.getBitmap().getWidth();
		bottom = top + mColorBarDrawable.getBitmap().getHeight();
		mColorBarDrawable.setBounds(left, top, right, bottom);
	}

	@Override
	public void draw(Canvas canvas) {
		mColorBarDrawable.draw(canvas);
	}

	@Override
	public void touch() {
	}

	@Override
	public Rect getRect() { 
		return null;
	}

}
