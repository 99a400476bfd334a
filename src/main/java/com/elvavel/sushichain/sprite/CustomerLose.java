/*
 * A small sprite that shows one image near the top-right corner and holds a red flag the caller
 * can set and read; touch does nothing. setDrawable must come before any other call except the
 * flag methods, since the others read the drawable.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;

public class CustomerLose implements Sprite {

    private int top;
    private int left;
    private int bottom;
    private int right;
    private BitmapDrawable mLoseDrawable = null;
    private boolean mRed;

    @Override
    public void draw(Canvas canvas) {
        mLoseDrawable.draw(canvas);
    }

    @Override
    public void touch() {

    }

    @Override
    public Rect getRect() {
        return mLoseDrawable.getBounds();
    }
    /**
     * Builds a square whose side is the bitmap height, with its top set half the intrinsic height
     * above y 20 and its right edge mChange pixels left of Constants.gameWidth.
     */
    public void setRect(int mChange) {
        top = 20 - mLoseDrawable.getIntrinsicHeight()/2;
        right = Constants.gameWidth - mChange;
        left = right - mLoseDrawable.getBitmap().getHeight();
        bottom = 20 - mLoseDrawable.getIntrinsicHeight()/2 + mLoseDrawable.getBitmap().getHeight();
        mLoseDrawable.setBounds(left,top,right,bottom);
    }
    
    public void setRect() {
        // Reapplies the last bounds computed by setRect(int), for example after setDrawable has
        // swapped in a new image that has none yet.
        mLoseDrawable.setBounds(left,top,right,bottom);
    }

    public void setDrawable(int mType) {
        mLoseDrawable = ResourceManager.getDrawable(mType);
    }
    
    public int getWidth() {
        return mLoseDrawable.getIntrinsicWidth();
    }
    
    public void setRed(boolean red) {
        mRed = red;
    }

    public boolean getRed() {
        return mRed;
    }
}
