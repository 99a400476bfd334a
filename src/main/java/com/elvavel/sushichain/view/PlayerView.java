/*
 * Lays out two character buttons, girl then boy, centred in a row, and records their bounds after
 * each layout. Once a click flag is set and post() is called, a self-reposting runnable redraws
 * every 20 ms. Each redraw moves the chosen drawable one pixel toward x = 57 and draws only that
 * one. The loop stops itself when the target is reached.
 */
package com.elvavel.sushichain.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scoreloop.client.android.ui.R;

public class PlayerView extends LinearLayout {
	public ImageView mIvPlayerGirl = null;
	public ImageView mIvPlayerBoy = null;
    private BitmapDrawable mGirlDrawable = null;
    private BitmapDrawable mBoyDrawable = null;
    
    /**
     * Set from outside. When one flag is true, onDraw skips the other drawable; if both are true,
     * onDraw draws neither.
     */
    public boolean mGirlClicked = false;
    public boolean mBoyClicked = false;
    private final int WC = LayoutParams.WRAP_CONTENT;
    
    private int girlLeft = 0, girlTop = 0, girlRight = 0, girlBottom = 0;
    private int boyLeft = 0, boyTop = 0, boyRight = 0, boyBottom = 0;
    
    /**
     * Reschedules itself every 20 ms; only the removeCallbacks calls in onDraw end the chain.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
        	PlayerView.this.postInvalidate();
            PlayerView.this.postDelayed(mRunnable, 20);
        }
    };
	
	public PlayerView(Context context, AttributeSet attrSet) {
		super(context, attrSet);
		
		mIvPlayerGirl = new ImageView(context);
		mGirlDrawable = (BitmapDrawable) context.getResources()
				.getDrawable(R.drawable.bt_girl);
		mIvPlayerGirl.setImageDrawable(mGirlDrawable);
		
		mIvPlayerBoy = new ImageView(context);
		mBoyDrawable = (BitmapDrawable) context.getResources()
				.getDrawable(R.drawable.bt_boy);
		mIvPlayerBoy.setImageDrawable(mBoyDrawable);
		
		setOrientation(LinearLayout.HORIZONTAL);
		setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WC, WC);
		addView(mIvPlayerGirl, 0, params);
		addView(mIvPlayerBoy, 1, params);
		
	    // Needed because a LinearLayout skips onDraw by default, and the slide is painted there.
	    setWillNotDraw(false);
	}
	
    /**
     * Copies the children's bounds on every layout, so a relayout during a slide puts the drawable
     * back at its laid-out position.
     */
    @Override    
    protected void onLayout(boolean changed, int l, int t, int r, int b){    
        super.onLayout(changed, l, t, r, b);
        
        girlLeft = mIvPlayerGirl.getLeft();
        girlRight = mIvPlayerGirl.getRight();
        girlTop = mIvPlayerGirl.getTop();
        girlBottom = mIvPlayerGirl.getBottom();
        
        boyLeft = mIvPlayerBoy.getLeft();
        boyRight = mIvPlayerBoy.getRight();
        boyTop = mIvPlayerBoy.getTop();
        boyBottom = mIvPlayerBoy.getBottom();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
    	if (!mBoyClicked) {
	    	if (mGirlClicked) {
	        	// The girl moves right one pixel per frame until her left edge reaches 57.
	        	// Starting at 10, that takes 47 frames, about 0.94 s at 20 ms.
	        	if (girlLeft < 57) {
		    		++girlLeft;
		    		++girlRight;
	        	} else {
	        		removeCallbacks(mRunnable);
	        	}
	
	    		mGirlDrawable.setBounds(girlLeft, girlTop, girlRight, girlBottom);
	    		mGirlDrawable.draw(canvas);
	    	} else {
		    	mGirlDrawable.setBounds(girlLeft, girlTop, girlRight, girlBottom);
		    	mGirlDrawable.draw(canvas);
	    	}
    	}

    	if (!mGirlClicked) {
	    	if (mBoyClicked) {
	      		// The boy moves left one pixel per frame until his left edge is down to 57, after
	      		// which the loop is stopped.
	      		if (boyLeft > 57) {
		    		--boyLeft;
		    		--boyRight;
	    		} else {
	    			removeCallbacks(mRunnable);
	    		}
	    		
	    		mBoyDrawable.setBounds(boyLeft, boyTop, boyRight, boyBottom);
	    		mBoyDrawable.draw(canvas);
	    	} else {
	    		mBoyDrawable.setBounds(boyLeft, boyTop, boyRight, boyBottom);
	    		mBoyDrawable.draw(canvas);
	    	}
    	}
    }

	/**
	 * Starts the repaint loop on the UI thread. Each call posts another chain of the same
	 * runnable.
	 */
	public void post() {
		post(mRunnable);
	}
}
