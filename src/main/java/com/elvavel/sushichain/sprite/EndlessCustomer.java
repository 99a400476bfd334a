/*
 * Runs one seated customer in endless mode: a face, a patience bar and a thought bubble of the
 * wanted sushi in a 64px-wide seat column. The constructor starts a WaitSushiThread that wakes
 * every mWaitInterval ms and advances the step counter mIndex. While waiting, steps run the bar
 * through five images and switch the face, then the customer leaves and is counted as lost; after
 * notifyGotSushi(), steps alternate two eating frames, then pay, remove the sushi and leave an
 * empty plate that a tap clears. touch() can also spend a selected tea or wine to restart the
 * wait. mIndex, mGotSushi and the drawable fields are shared between that thread and callers of
 * draw(), touch() and the notify and remove methods.
 */
package com.elvavel.sushichain.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.SoundManager;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.R;

public class EndlessCustomer implements Sprite {
	
	private int mType = 0;
	/**
	 * Entry 0 is the normal face, 1 the face from the fourth waiting step, 2 and 3 the alternating
	 * eating frames, so the array needs at least four ids.
	 */
	private int[] mResourceIds = null;
	private int mPosition = 0;
	
	protected int mSushiType = 0;
	
	public int left = 0;
	public int top = 0;
	public int right = 0;
	public int bottom = 0;
	
	private int mLightLeft = 0;
	private int mLightTop = 0;
	private int mLightRight = 0;
	private int mLightBottom = 0;
	
	private BitmapDrawable mLightDrawable = null;
	private BitmapDrawable mMindSushiDrawable = null;
	private BitmapDrawable mCustomerDrawable = null;
	
	private int mMindSushiLeft = 0;
	private int mMindSushiRight = 0;
	private int mMindSushiTop = 0;
	private int mMindSushiBottom = 0;
	
	protected boolean mGotSushi = false;
	protected int mSushiIndex = 0;
	
	/**
	 * Milliseconds between steps; the constructor replaces this default with waiting, and
	 * notifyGotSushi() switches it to the eating interval.
	 */
	private int mWaitInterval = 5000;
	private int mIndex = 0;
	
	private WaitSushiThread mWaitSushiThread = null;
	private boolean mCanTouchable = false;
	private boolean mIsEating = false;
	
	public EndlessCustomer(Context context, int type, int[] resourceIds,
			int position, int mindSushiType, int waiting) {
		
		mType = type;
		mResourceIds = resourceIds;
		mPosition = position;
		mSushiType = mindSushiType;
		
		int mindSushiResourceId = Utility.getSushiResourceId(
				mSushiType, Constants.SUSHI_TYPE_MIND);
		
		mCustomerDrawable = (BitmapDrawable)ResourceManager.mResources.getDrawable(mResourceIds[0]);

		// Seat columns are 64px wide: position 3 gives left 192 and right 256.
		left = mPosition * 64;
		right = left + 64;
		top = (int)(72 * Constants.hScale);
		bottom = (int)(top + 95 * Constants.hScale);

		mCustomerDrawable.setBounds(left, top, right, bottom);

		mLightLeft = left;
		mLightRight = left + 64;
		
		if (mType == Constants.CUSTOMER_TYPE_CHILD) {
			// bottom is already scaled, so hScale applies to the offset alone. Type 1 uses an
			// offset of 31, other types 33.
			mLightTop = (int)(bottom - 31 * Constants.hScale);
		} else {
			mLightTop = (int)(bottom - (31 + 2) * Constants.hScale);
		}
		
		// The bar is 20 scaled pixels tall.
		mLightBottom = (int)(mLightTop + 20 * Constants.hScale);
		
		mMindSushiDrawable = (BitmapDrawable)ResourceManager.mResources.getDrawable(
				mindSushiResourceId
		);

		// The bubble is inset 2px in the seat column and is 60px wide.
		mMindSushiLeft = left + 2;
		mMindSushiRight = mMindSushiLeft + 60;
		mMindSushiTop = (int)(44 * Constants.hScale);
		mMindSushiBottom = (int)(mMindSushiTop + 50 * Constants.hScale);

		mMindSushiDrawable.setBounds(mMindSushiLeft, 
				mMindSushiTop, mMindSushiRight, mMindSushiBottom);
		
		mWaitInterval = waiting;
		mWaitSushiThread = new WaitSushiThread(context);
		mWaitSushiThread.start();
	}

	public synchronized void draw(Canvas canvas) {
		if (mMindSushiDrawable != null) {
			mMindSushiDrawable.draw(canvas);
		}

		if (mCustomerDrawable != null) {
			mCustomerDrawable.draw(canvas);
		}

		if (mLightDrawable != null) {
			mLightDrawable.draw(canvas);
		}
	}
	
	public void notifyGotSushi(int sushiIndex) {
		mSushiIndex = sushiIndex;
		mGotSushi = true;
		// The new interval applies from the next sleep; a sleep already under way finishes with
		// the old value.
		mWaitInterval = Constants.CUSTOMER_EAT_SUSHI_INTERVAL;
		
		// Resetting mIndex makes eating start at its first frame.
		mIndex = 0;
		
		mLightDrawable = null;
		mCustomerDrawable = (BitmapDrawable)ResourceManager.mResources.getDrawable(mResourceIds[0]);
		mCustomerDrawable.setBounds(left, top, right, bottom);
		
		mIsEating = true;
	}
	
	public void touch() {
		// !mIsEating is checked first, so a selected tea is used only on a waiting customer. The
		// same applies to wine.
		if (!mIsEating && EndlessCup.getInstance().canObtainTea()) {
			// Restarting mIndex sends the patience bar back to its first image on the next step.
			mIndex = 0;
			
			mLightDrawable = null;
			mCustomerDrawable = (BitmapDrawable)ResourceManager.mResources.getDrawable(mResourceIds[0]);
			mCustomerDrawable.setBounds(left, top, right, bottom);
		}
		
		// Tea and wine cannot both be selected, so at most one of these two branches runs per
		// touch.
		if (!mIsEating && EndlessBottle.getInstance().canObtainWine()) {
			mIndex = 0;
			
			mLightDrawable = null;
			mCustomerDrawable = (BitmapDrawable)ResourceManager.mResources.getDrawable(mResourceIds[0]);
			mCustomerDrawable.setBounds(left, top, right, bottom);

			// A type 1 customer given wine takes 200 off the money count.
			if (1 == mType) {
				Money.getInstance().addCount(-200);
			}
		}
		
		// mCanTouchable turns true only when eating ends, so only a tap on the empty plate clears
		// the seat.
		if (mCanTouchable) {
			EndlessCustomerFactory.getInstance().removeCustomer(mPosition);	
		}
	}
	
	public Rect getRect() {
		return mCustomerDrawable.getBounds();
	}
	
	public synchronized void removeLightAndMindSushi() {
		mLightDrawable = null;
		mMindSushiDrawable = null;
	}
	
	public synchronized void removeLight() {
		mLightDrawable = null;
	}
	
	public synchronized void removeCustomer() {
		mCustomerDrawable = null;
	}
	
	/**
	 * An interrupted sleep goes straight back to the mRunFlag check, so no further step runs.
	 */
	public void interruptThread() {
		// The flag is cleared before interrupting, so the loop's check fails and run() returns.
		if (mWaitSushiThread != null) {
			if (!mWaitSushiThread.isInterrupted()) {
				mWaitSushiThread.mRunFlag = false;
				mWaitSushiThread.interrupt();
			}
		}
	}
	
	private int getEmptyPlateId() {
		// Each listed type maps to a circle or square plate; any unlisted type keeps the circle
		// plate.
		int id = R.drawable.empty_circle_plate;
		
		switch (mSushiType)
		{
		case Constants.S_SHRIMP_ROLL:  
			id = R.drawable.empty_circle_plate;
			break;
		case Constants.S_ONIGIRI:
			id = R.drawable.empty_circle_plate;
			break;
		case Constants.S_HARA_ROLL:
			id = R.drawable.empty_square_plate;
			break;
		case Constants.S_TOKYO_ROLL:
			id = R.drawable.empty_circle_plate;
			break;
		case Constants.S_ROE_MAKI:
			id = R.drawable.empty_circle_plate;
			break;
		case Constants.S_TAKO_ROLL:
			id = R.drawable.empty_square_plate;
			break;
		case Constants.S_TAKO_DELIGHT:
			id = R.drawable.empty_square_plate;
			break;
		case Constants.S_HACHIKO_ROLL:
			id = R.drawable.empty_square_plate;
			break;
		case Constants.S_NASI_GORENG:
			id = R.drawable.empty_square_plate;
			break;
		case Constants.S_SIX_WOOD_COMB:
			id = R.drawable.empty_square_plate;
			break;
		case Constants.S_BEIJING_COMBO:
			id = R.drawable.empty_square_plate;
			break;
		case Constants.S_SALMON:
			id = R.drawable.empty_circle_plate;
			break;
		case Constants.S_MERLION_ROLL:
			id = R.drawable.empty_square_plate;
			break;
		case Constants.S_EIFFEL_COMBO:
			id = R.drawable.empty_square_plate;
			break;
		case Constants.S_DEMOCRACY_ROLL:
			id = R.drawable.empty_square_plate;
			break;
		case Constants.S_KUTA_AVOCADO:
			id = R.drawable.empty_square_plate;
			break;
		case Constants.S_BANGKOK_DELIGHT:
			id = R.drawable.empty_square_plate;
			break; 
		default:
			break;
		}
		
		return id;
	}
	
	public void pauseWaitSushiThread() {
		if (mWaitSushiThread != null) {
			// While paused the thread keeps sleeping but skips every step, so mIndex stays where
			// it was.
			mWaitSushiThread.mPaused = true;
		}
	}
	
	public void resumeWaitSushiThread() {
		if (mWaitSushiThread != null) {
			// Setting mRunFlag does not restart a thread whose run() has already returned.
			mWaitSushiThread.mRunFlag = true;
			mWaitSushiThread.mPaused = false;
		}
	}
	
	class WaitSushiThread extends Thread {
		/**
		 * volatile so changes made from other threads by interruptThread() or
		 * resumeWaitSushiThread() are seen by the loop.
		 */
		private volatile boolean mRunFlag = true;
		public volatile boolean mPaused = false;
		private Context mContext = null;
		
		public WaitSushiThread(Context context) {
			mContext = context;
		}
		
		public void run() {
			while (mRunFlag) {
				try {
					// mWaitInterval is read afresh at each sleep, so interval changes take effect
					// on the next cycle.
					Thread.sleep(mWaitInterval);
				} catch (InterruptedException e) {
					e.printStackTrace();
					Log.d("SushiChain", "error: " + e.getMessage());
					continue;
				}
				
				try {
					if (!mPaused) {
						int lightResourceId = 0;
									
						if (mGotSushi) {
							// Eating animation, then leave an empty plate and get paid
							switch (mIndex) {
							// Even steps 0-8 show frame 2 and odd steps 1-7 frame 3; step 9
							// finishes, so eating ends on the tenth wake-up after
							// notifyGotSushi().
							case 0:
							case 2:
							case 4:
							case 6:
							case 8:
								mCustomerDrawable = 
									(BitmapDrawable)ResourceManager.mResources.getDrawable(mResourceIds[2]);
								mCustomerDrawable.setBounds(
										left, 
										top, 
										right, 
										bottom
								);
								break;
							case 1:
							case 3:
							case 5:
							case 7:
								mCustomerDrawable = 
									(BitmapDrawable)ResourceManager.mResources.getDrawable(mResourceIds[3]);
								mCustomerDrawable.setBounds(
										left, 
										top, 
										right, 
										bottom
								);
								break;
							default:
								mIndex = 0;
								SoundManager.getInstance(mContext).playCheck(); 
								Reputation.getInstance().notifySatisfiedCustomer();
								
								mCustomerDrawable = 
									(BitmapDrawable)ResourceManager.mResources.getDrawable(getEmptyPlateId());
								// The plate takes the sushi's bounds, so getSushiRect() must be
								// read before removeSushi() below.
								mCustomerDrawable.setBounds(
										EndlessSushiFactory.getInstance().getSushiRect(mSushiIndex)
								);
								
								mCanTouchable = true;
								
								EndlessSushiFactory.getInstance().removeSushi(mSushiIndex);
								Money.getInstance().addCount(Utility.getMoneyCountBySushiType(mSushiType));
								
								EndlessCustomerFactory.getInstance().removeLightAndMindSushi(mPosition);
								
								// Returning ends the thread; the plate stays until a tap removes
								// the customer.
								return;
							}
							
							mIndex++;
						} else {
							// Patience bar runs down; the customer leaves when it is empty
							switch (mIndex) {
								// Steps 0-4 show jindu01 to jindu05, resetting the face at step 0
								// and switching to entry 1 at step 3; step 5 ends the wait, so
								// with waiting of 5000 the customer leaves on the sixth wake-up,
								// about 30 s in.
								case 0:
										lightResourceId = R.drawable.jindu01;
									
										mLightDrawable = (BitmapDrawable) ResourceManager.mResources
												.getDrawable(lightResourceId);
									
										mLightDrawable.setBounds(mLightLeft, mLightTop,
												mLightRight, mLightBottom);
									
										mCustomerDrawable = 
											(BitmapDrawable)ResourceManager.mResources.getDrawable(mResourceIds[0]);
										mCustomerDrawable.setBounds(left, top, right, bottom);

										break;
								case 1:
										lightResourceId = R.drawable.jindu02;
									
										mLightDrawable = (BitmapDrawable) ResourceManager.mResources
												.getDrawable(lightResourceId);
									
										mLightDrawable.setBounds(mLightLeft, mLightTop,
												mLightRight, mLightBottom);	
										break;
								case 2:
										lightResourceId = R.drawable.jindu03;
	
										mLightDrawable = (BitmapDrawable) ResourceManager.mResources
												.getDrawable(lightResourceId);
									
										mLightDrawable.setBounds(mLightLeft, mLightTop,
												mLightRight, mLightBottom);										
										break;
								case 3:
										lightResourceId = R.drawable.jindu04;
										
										mLightDrawable = (BitmapDrawable) ResourceManager.mResources
												.getDrawable(lightResourceId);
									
										mLightDrawable.setBounds(mLightLeft, mLightTop,
												mLightRight, mLightBottom);
										
										mCustomerDrawable = 
											(BitmapDrawable)ResourceManager.mResources.getDrawable(mResourceIds[1]);
										mCustomerDrawable.setBounds(left, top, right, bottom);
										break;
								case 4:
										lightResourceId = R.drawable.jindu05;

										mLightDrawable = (BitmapDrawable) ResourceManager.mResources
												.getDrawable(lightResourceId);
									
										mLightDrawable.setBounds(mLightLeft, mLightTop,
												mLightRight, mLightBottom);
									
										break;
								default:
									// The customer is removed, the lost count rises by one and a
									// sound plays, then returning ends the thread.
									mIndex = 0;
									EndlessCustomerFactory.getInstance().removeLightAndMindSushi(mPosition);
									EndlessCustomerFactory.getInstance().removeCustomer(mPosition);
									EndlessCustomerFactory.getInstance().setLoseCustomer(
											EndlessCustomerFactory.getInstance().getLoseCustomer() + 1
									);
									SoundManager.getInstance(mContext).playSound(R.raw.lose);
										
									return;
							}
								
							mIndex++;
						}
					}
				} catch (NullPointerException e) {
					// A step that throws here is logged and the loop goes on to the next sleep.
					e.printStackTrace();
					Log.d("SushiChain", "error: " + e.getMessage());
				}	
			}
		}
	}
}
