/*
 * Sizes the conveyor background image from its own width, with a top scaled by Constants.hScale;
 * it takes no touches and returns no hit rectangle.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.scoreloop.client.android.ui.R;

public class Conveyor implements Sprite { 

	private BitmapDrawable mConveyorDrawable = null;
	private int top = 0;
	private int left = 0;
	private int right = 0;
	private int bottom = 0;

	public Conveyor() {
		mConveyorDrawable = ResourceManager.getDrawable(R.drawable.chuansong_bg);
		top = (int) (230 * Constants.hScale);
		// The image starts 29 pixels off the left edge and is cut to a fixed 29-pixel height
		// instead of its bitmap height.
		left = -29;
		right = left + mConveyorDrawable.getBitmap().getWidth();
		bottom = top + 29;
		mConveyorDrawable.setBounds(left , top, right, bottom);
	}

	@Override
	public void draw(Canvas canvas) {
	}

	@Override
	public void touch() {

	}
	@Override
	public Rect getRect() { 
		return null;
	}

}
