/*
 * Recipe-book icon sprite that opens a RecipeDialog when touched. It is placed at x 177 on the
 * same row as the telephone. Its height is scaled by hScale and its width is not. draw and getRect
 * only use the drawable and its bounds.
 */
package com.elvavel.sushichain.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.activity.RecipeDialog;
import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.scoreloop.client.android.ui.R;

public class Recipe implements Sprite {
	
	private BitmapDrawable mRecipeDrawable = null;
	private Context mContext = null;
	private RecipeDialog mDlg = null;
	
	public Recipe (Context context) {
		mContext = context;
		mRecipeDrawable = (BitmapDrawable)ResourceManager.getDrawable(R.drawable.book);
		top = (int) (402 * Constants.hScale - 50); left = 177;
		right = left + mRecipeDrawable.getBitmap().getWidth();
		// The bottom edge is truncated to int after scaling; with hScale 1.25 and a 30 px image,
		// 37.5 becomes 37 px of height.
		bottom = (int) (top + mRecipeDrawable.getBitmap().getHeight() * Constants.hScale);
		mRecipeDrawable.setBounds(left, top, right, bottom);
	}
	
	private int top, left, right, bottom;
	/* (non-Javadoc)
	 * @see com.elvavel.sushichain.sprite.Sprite#draw(android.graphics.Canvas)
	 */
	public void draw(Canvas canvas) {
		mRecipeDrawable.draw(canvas);
	}
	
	/* (non-Javadoc)
	 * @see com.elvavel.sushichain.sprite.Sprite#getRect()
	 */
	public Rect getRect() {
		return mRecipeDrawable.getBounds();
	}

	/* (non-Javadoc)
	 * @see com.elvavel.sushichain.sprite.Sprite#touch()
	 */
	public void touch() {
		// A new dialog is created and shown on every touch, and the field keeps only the latest
		// one.
		mDlg = new RecipeDialog(mContext);
		mDlg.show();
	}
}
