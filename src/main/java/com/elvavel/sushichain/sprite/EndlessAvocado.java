/*
 * Shows and dispenses one ingredient stock on the endless-mode mat, using the count, position and
 * loading overlay fields it inherits from FoodSprite. touch() asks the mat panel to create an
 * avocado food and lowers the count, while draw() picks one of five images by the remaining count
 * and writes the count and a label over it. changePosition() moves the sprite to a second spot,
 * and getRect() reports the same edges as the hit area.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.R;

public class EndlessAvocado extends FoodSprite {
	private BitmapDrawable mAvocadoDrawable = null;

	private EndlessMat mMatPanel = null;
	private int myWidth = 0;

	public EndlessAvocado(EndlessMat matPanel) {
		mMatPanel = matPanel;
		
		mAvocadoDrawable = ResourceManager.getDrawable(R.drawable.a0_li01);
		
		// myWidth comes from the first image and is kept, so right edges and draw bounds use this
		// width whichever image is current.
		myWidth = mAvocadoDrawable.getBitmap().getWidth();
		
		// Vertical positions are scaled by hScale, while left stays a plain pixel value.
		top = (int)(363 * Constants.hScale);
		
		// Copy the image into a bitmap 20px taller than the source
		Bitmap tempBitmap = Bitmap.createBitmap(
				mAvocadoDrawable.getBitmap().getWidth(),
				mAvocadoDrawable.getBitmap().getHeight() + 20,
				mAvocadoDrawable.getOpacity() != PixelFormat.OPAQUE ?
						Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565
		);
		
		Canvas tempCanvas = new Canvas(tempBitmap);
		
		mAvocadoDrawable.setBounds(0, 0, mAvocadoDrawable.getBitmap().getWidth(),
				mAvocadoDrawable.getBitmap().getHeight());
		mAvocadoDrawable.draw(tempCanvas);
		
		// The drawable now wraps the padded copy, so its height already includes the 20 extra
		// pixels and bottom adds 20 more: a 60px image gives bottom = top + 100.
		mAvocadoDrawable = new BitmapDrawable(tempBitmap);
		
		left = 113;
		right = left + myWidth;
		bottom = top + mAvocadoDrawable.getBitmap().getHeight() + 20;
		
		mAvocadoDrawable.setBounds(left, top - 10, 
				left + mAvocadoDrawable.getBitmap().getWidth(), top + mAvocadoDrawable.getBitmap().getHeight() - 10);
	}

	public void draw(Canvas canvas) {
		// Count 1-2 picks li01, 3-4 li02, 5-6 li03 and 7-8 li04; any other value, such as 0 or 9,
		// falls to li05.
		if (mCount > 0 && mCount <= 2) { 
			mAvocadoDrawable = ResourceManager.getDrawable(R.drawable.a0_li01);
		} else if (2 < mCount && mCount <= 4) {
			mAvocadoDrawable = ResourceManager.getDrawable(R.drawable.a0_li02);
		} else if (4 < mCount && mCount <= 6) {
			mAvocadoDrawable = ResourceManager.getDrawable(R.drawable.a0_li03);
		} else if (6 < mCount && mCount <= 8) {
			mAvocadoDrawable = ResourceManager.getDrawable(R.drawable.a0_li04);
		} else {
			mAvocadoDrawable = ResourceManager.getDrawable(R.drawable.a0_li05);
		}
		
		mAvocadoDrawable.setBounds(left, top - 10, left + myWidth, 
				top + mAvocadoDrawable.getBitmap().getHeight() - 10);
		
		// At zero stock the image is skipped, leaving only the count text and the label.
		if(mCount != 0) {
			mAvocadoDrawable.draw(canvas);
		}

		canvas.drawText(
				Integer.toString(mCount),
				left + 2,
				top + 10 * Constants.hScale,
				Utility.getFoodPaint()
		);

		canvas.drawText(
				"AVOCADO",
				left + 2,
				top + 50 * Constants.hScale,
				Utility.getNamePaint()
				);
		
		if (mLoadingDrawable != null) {
			mLoadingDrawable.draw(canvas);
		}
	}

	public void touch() {
		// With no stock no food is created, and the count never goes below zero here.
		if (mCount > 0) {
			mMatPanel.createFood(Constants.F_AVOCADO);	
			Log.i("createFood", "F_AVOCADO");
			mCount--;
		}
	}
	
	public Rect getRect() {
		Rect rect = new Rect();
		
		rect.top = top;
		rect.left = left;
		rect.right = right;
		rect.bottom = bottom;
		
		return rect;
	}
	
	public void changePosition() {
		top = (int)(408 * Constants.hScale);
		left = 91;
		right = left + myWidth;
		// bottom uses whichever drawable is current: the padded copy if draw() has not run yet,
		// otherwise the image draw() last chose.
		bottom = top + mAvocadoDrawable.getBitmap().getHeight() + 20;
		
		mAvocadoDrawable.setBounds(left, top - 10, 
				left + mAvocadoDrawable.getBitmap().getWidth(), top + mAvocadoDrawable.getBitmap().getHeight() - 10);
	}
}
