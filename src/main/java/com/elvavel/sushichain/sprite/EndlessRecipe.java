/*
 * Recipe book sprite at a fixed counter spot; each touch builds and shows a new
 * EndlessRecipeDialog with the stored context.
 */
package com.elvavel.sushichain.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.activity.EndlessRecipeDialog;
import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.scoreloop.client.android.ui.R;

public class EndlessRecipe implements Sprite {

	private BitmapDrawable mRecipeDrawable;
	private Context mContext;
	private EndlessRecipeDialog mDlg;
	private int top;
	private int left;
	private int right;
	private int bottom;

	public EndlessRecipe(Context Context) {
		mContext = Context;
		mRecipeDrawable = ResourceManager.getDrawable(R.drawable.book);

		top = (int) (357 * Constants.hScale);
		left = bottom = 177;
		right = left + mRecipeDrawable.getBitmap().getWidth();
		// Uses the same top and the same vertical-only scaling as the phone sprite, so the two
		// line up side by side.
		bottom = (int) (top + mRecipeDrawable.getBitmap().getHeight() * Constants.hScale);
		mRecipeDrawable.setBounds(left, top, right, bottom);

	}

	@Override
	public void draw(Canvas canvas) {
		mRecipeDrawable.draw(canvas);
	}

	@Override
	public void touch() {
		// mDlg is replaced on every touch, so it only ever holds the latest dialog.
		mDlg = new EndlessRecipeDialog(mContext);
		mDlg.show();
	}

	@Override
	public Rect getRect() {
		return mRecipeDrawable.getBounds();
	}

}
