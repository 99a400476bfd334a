/*
 * A sushi plate riding the endless-mode belt, plus a watcher thread that decides when it has
 * reached a matching customer. The box fields are moved from outside by the factory's move thread;
 * draw only paints at the current box. The watcher scans the customer slots once per frame. On
 * finding a waiting customer whose wanted type matches and whose box contains the plate, it sets
 * mFindCustomer, tells that customer, and ends. interruptThread stops the watcher before the plate
 * is removed.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.R;

public class EndlessSushi implements Sprite {
	protected BitmapDrawable mSushiDrawable = null;
	protected int top = 0;
	protected int left = 0;
	protected int right = 0;
	protected int bottom = 0;
	private int mSushiType = 0;
	protected int mIndex = 0;
	protected boolean mFindCustomer = false;
	protected CheckCustomerThread mCheckCustomerThread = null;
	protected boolean mCheckThreadStart = false;
	protected int mResourceId = R.drawable.failure_small;
	protected int mErrSushiRunTimes = 0;
	
	public EndlessSushi(int sushiType, int index) {
		mSushiType = sushiType;
		mIndex = index;
		// The image is picked from the summed sushi type. A result equal to failure_small marks a
		// plate that the move thread retires on its fourth trip off screen.
		mResourceId = Utility.getSushiResourceId(mSushiType, Constants.SUSHI_TYPE_REAL);
		mSushiDrawable = (BitmapDrawable)ResourceManager.mResources.getDrawable(mResourceId);
		// The start box is 45 by 34 at x 245, with y at 218 scaled by hScale; width and height
		// stay unscaled.
		top = (int)(218 * Constants.hScale);
		left = 245;
		right = left + 45;
		bottom = top + 34;
		mSushiDrawable.setBounds(left, top, right, bottom);
		// The watcher is built here but not started; the factory starts it when the plate first
		// leaves the screen.
		mCheckCustomerThread = new CheckCustomerThread();
	}

	@Override
	public void draw(Canvas canvas) {
		mSushiDrawable.setBounds(left, top, right, bottom);
		mSushiDrawable.draw(canvas);
	}

	@Override
	public void touch() {
		
	}

	@Override
	public Rect getRect() {
		return mSushiDrawable.getBounds();
	}
	
	/**
	 * Drops the drawable; the factory empties the slot right after, so its draw loop no longer
	 * reaches this plate.
	 */
	public synchronized void remove() {
		mSushiDrawable = null;
	}
	
	/**
	 * Clearing mRunFlag ends the loop at its next check, which comes before each slot is read;
	 * interrupt only cuts short a pending sleep.
	 */
	public void interruptThread() {
		if (mCheckCustomerThread != null && mCheckCustomerThread.isInterrupted() == false) {
			mCheckCustomerThread.mRunFlag = false;
			mCheckCustomerThread.interrupt();
		}
	}
	
	class CheckCustomerThread extends Thread {
	    
	    /**
	     * Volatile, so the loop sees the flag cleared from another thread.
	     */
	    private volatile boolean mRunFlag = true;
	    private long mLastFrameTime = 0;
	    
	    /**
	     * Paces one step per FRAME_LAST_MS. With, say, a 30 ms frame and 10 ms gone since the last
	     * step, it sleeps 20 ms; once 30 ms or more have passed it does not sleep and only
	     * restarts the clock.
	     */
	    private void sleepFixedTime() throws InterruptedException {
	    	long currenttime = System.currentTimeMillis(); 
	    	if ((currenttime - mLastFrameTime) < Constants.FRAME_LAST_MS) {
	    		Thread.sleep(Constants.FRAME_LAST_MS - (currenttime - mLastFrameTime));
	    		mLastFrameTime = System.currentTimeMillis();
	    	} else {
	    		mLastFrameTime = currenttime;
	    	}
	    }
	    	    
	    @Override
	    public void run() {
	        while (mRunFlag == true) {
	        	// mRunFlag is rechecked for each slot so a stop request ends the scan mid-pass,
	        	// and the customer array is fetched afresh each slot.
	        	for(int index = 0; index < Constants.CUSTOMER_POSITION_NUM && mRunFlag; index++) {
	        		EndlessCustomer customers[] = EndlessCustomerFactory.getInstance().getCustomers();
	            	EndlessCustomer customer = customers[index];
	            	// Empty slots and customers already served each cost one frame of waiting.
	            	if (customer == null) {
	        			try {
	        				sleepFixedTime();
	        			} catch (InterruptedException e) {
	        				e.printStackTrace();
						    Log.d("SushiChain", "error: " + e.getMessage());
	        			}
	            	} else if (customer.mGotSushi) {
	         			try {
	    					sleepFixedTime();
	    				} catch (InterruptedException e) {
	    					e.printStackTrace();
	    					Log.d("SushiChain", "error: " + e.getMessage());
	    				}
	        			continue;
	            	} else {
	            		// A match needs the plate's left at least the customer's left plus 5, its
	            		// right no further than the customer's right, its bottom at or above
	            		// 259*hScale, and equal types. For example, with a customer spanning
	            		// 100-160, a plate at 110-155 passes the box test.
	            		if ((left >= (customer.left - 4 + 9)) && right <= (customer.right) 
	            				&& bottom <= 259 * Constants.hScale 
	            				&& mSushiType == customer.mSushiType) {
	            			// Set before notifying, so the move thread starts lifting the plate;
	            			// return then ends this watcher for good.
	            			mFindCustomer = true;
	            			customer.removeLight();
	            			customer.notifyGotSushi(mIndex);
	            			return ;
	            		}
	            	}
	        	}
	        }
	    }
	}
}
