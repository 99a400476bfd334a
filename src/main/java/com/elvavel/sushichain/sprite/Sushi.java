/*
 * Models one sushi on the conveyor. Its bounds are protected fields that SushiFactory's move
 * thread shifts directly. A per-sushi CheckCustomerThread watches the customer slots. When the
 * sushi sits under a waiting customer who wants the same type, the thread sets mFindCustomer,
 * notifies that customer with this sushi's slot index and ends. The move thread then lifts the
 * sushi instead of carrying it along.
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

public class Sushi implements Sprite {
	protected BitmapDrawable mSushiDrawable = null;
	protected int top = 0;
	protected int left = 0;
	protected int right = 0;
	protected int bottom = 0;
	private int mSushiType = 0;
	protected int mIndex = 0;// 表示是第几个
	protected boolean mFindCustomer = false;
	protected CheckCustomerThread mCheckCustomerThread = null;
	protected boolean mCheckThreadStart = false;
	protected int mResourceId = R.drawable.failure_small;// 有个默认的non状态值
	protected int mErrSushiRunTimes = 0;// 失败寿司重复出现的次数,出现超过3次就删除
	
	public Sushi(int sushiType, int index) {
		super();
		this.mSushiType = sushiType;
		this.mIndex = index;
		// The type picks the picture. The factory compares this id with failure_small to count the
		// loops of a failed sushi.
		mResourceId = Utility.getSushiResourceId(mSushiType, Constants.SUSHI_TYPE_REAL);
		mSushiDrawable = (BitmapDrawable) ResourceManager.mResources.getDrawable(mResourceId);
		// Starts at left 245 in a fixed 45×34 box, whatever the bitmap size.
		top = (int) (268 * Constants.hScale- 50);
		left = 245;
		right = left + 45;
		bottom = top + 34;
		mSushiDrawable.setBounds(left, top, right, bottom);
		// Created but not started here. The factory starts it when the sushi first re-enters from
		// the left.
		mCheckCustomerThread = new CheckCustomerThread();
	}

	@Override
	public void draw(Canvas canvas) {
		// Bounds are reapplied every frame because the move thread changes the coordinate fields,
		// not the drawable.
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

	class CheckCustomerThread extends Thread {

		private volatile boolean mRunFlag = true;
		private long mLastFrameTime = 0;

		/**
		 * Paces the loop to one frame. If 20 ms of a 50 ms frame have passed, it sleeps 30. If a
		 * whole frame has passed, it only records the time.
		 */
		private void sleepFixedTime() throws InterruptedException {

			long time = System.currentTimeMillis();
			if (time - mLastFrameTime < Constants.FRAME_LAST_MS) {
				Thread.sleep(Constants.FRAME_LAST_MS
						- (time - mLastFrameTime));
				mLastFrameTime = System.currentTimeMillis();
			} else {
				mLastFrameTime = time;
			}
		}

		@Override
		public void run() {
			while (mRunFlag) {
				// Only slots 0–4 are read, so the customer array must hold at least five entries.
				// The flag is checked before each slot, so a removed sushi serves no one.
				for (int i = 0; i < Constants.CUSTOMER_POSITION_NUM && mRunFlag; i++) {
					Customer[] customers = CustomerFactory.getInstance()
							.getCustomers();
					Customer customer = customers[i];
					if (customer == null) {
						try {
							sleepFixedTime();
						} catch (InterruptedException e) {
							e.printStackTrace();
							Log.d("SushiChain",
									"error: " + e.getMessage());
						}
						continue;
					}

					// A customer already marked as served is skipped.
					if (customer.mGotSushi) {
						try {
							sleepFixedTime();
						} catch (InterruptedException e) {
							e.printStackTrace();
							Log.d("SushiChain",
									"error: " + e.getMessage());
						}
						continue;
					}
					// Match rule: left at least customer.left + 5, right inside the customer,
					// bottom at or above 259 scaled pixels, and the same type. For a customer
					// spanning 100 to 160, a 45-wide sushi matches with left from 105 to 115.
					if (left >= customer.left - 4 + 9
							&& right <= customer.right
							&& bottom <= 259 * Constants.hScale
							&& mSushiType == customer.mSushiType) {
						mFindCustomer = true;
						customer.notifyGotSushi(mIndex);
						customer.removeLight();
						return;
					}
				}
			}
		}
	}
	public synchronized void remove() {
		mSushiDrawable = null;
	}

	/**
	 * Clears the flag, then interrupts. An interrupt during the frame sleep is caught and logged,
	 * and the cleared flag then ends both loops.
	 */
	public void interruptThread() {
		if (mCheckCustomerThread != null
				&& !mCheckCustomerThread.isInterrupted()) {
			mCheckCustomerThread.mRunFlag = false;
			mCheckCustomerThread.interrupt();
		}
	}
}
