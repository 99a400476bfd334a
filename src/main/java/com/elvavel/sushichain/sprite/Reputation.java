/*
 * Shared reputation meter drawn as five ring images in a row, with a yellow dot filled into each
 * ring for every fifth of the target reached. notifySatisfiedCustomer counts satisfied customers
 * and clear resets that count. draw looks up the customer target for the current level from
 * LevelManager, computes the ratio, stores it in mReputation and draws the dots. getReputation
 * returns the ratio from the latest draw, so the value changes only when the meter is drawn.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.LevelManager;
import com.elvavel.sushichain.util.ResourceManager;
import com.scoreloop.client.android.ui.R;

public class Reputation implements Sprite {
	private static Reputation mInstance = null;
	private BitmapDrawable mRoundDrawable1 = null;
	private BitmapDrawable mRoundDrawable2 = null;
	private BitmapDrawable mRoundDrawable3 = null;
	private BitmapDrawable mRoundDrawable4 = null;
	private BitmapDrawable mRoundDrawable5 = null;
	private BitmapDrawable mReputationDawable1 = null;
	private BitmapDrawable mReputationDawable2 = null;
	private BitmapDrawable mReputationDawable3 = null;
	private BitmapDrawable mReputationDawable4 = null;
	private BitmapDrawable mReputationDawable5 = null;

	private int top = 0;
	private int left = 0;
	private int right = 0;
	private int bottom = 0;
	
	private int mSatisfiedCustomerCount = 0;
	private double mReputation = 0;
	
	/**
	 * Each slot gets its own drawable instance because bounds belong to an instance and every slot
	 * sits at a different x.
	 */
	private Reputation() {
		mRoundDrawable1 = (BitmapDrawable) ResourceManager.mResources.getDrawable(R.drawable.round);
		mRoundDrawable2 = (BitmapDrawable) ResourceManager.mResources.getDrawable(R.drawable.round);
		mRoundDrawable3 = (BitmapDrawable) ResourceManager.mResources.getDrawable(R.drawable.round);
		mRoundDrawable4 = (BitmapDrawable) ResourceManager.mResources.getDrawable(R.drawable.round);
		mRoundDrawable5 = (BitmapDrawable) ResourceManager.mResources.getDrawable(R.drawable.round);
		
		mReputationDawable1 = (BitmapDrawable) ResourceManager.mResources.getDrawable(R.drawable.yellow_dot);
		mReputationDawable2 = (BitmapDrawable) ResourceManager.mResources.getDrawable(R.drawable.yellow_dot);
		mReputationDawable3 = (BitmapDrawable) ResourceManager.mResources.getDrawable(R.drawable.yellow_dot);
		mReputationDawable4 = (BitmapDrawable) ResourceManager.mResources.getDrawable(R.drawable.yellow_dot);
		mReputationDawable5 = (BitmapDrawable) ResourceManager.mResources.getDrawable(R.drawable.yellow_dot);
		
		// All slots use the first ring's width and height, so the five rings share one top and
		// bottom.
		int width = mRoundDrawable1.getBitmap().getWidth();
		top = (int) (10 * Constants.hScale); left = 115;
		right = left + width;
		bottom = top + mRoundDrawable1.getBitmap().getHeight();
		mRoundDrawable1.setBounds(left, top, right, bottom);
		// Each dot sits 1 px inside its ring's top-left corner, sized from the first dot's bitmap.
		mReputationDawable1.setBounds(left+1, top+1, left + 1 + mReputationDawable1.getBitmap().getWidth(), top + 1 + mReputationDawable1.getBitmap().getHeight());
		
		// Slot n starts at 115 + n*(width + 2); with a 20 px ring the left edges are 115, 137,
		// 159, 181 and 203.
		left = 115 + width + 2;
		right = left + width;
		mRoundDrawable2.setBounds(left, top, right, bottom);
		mReputationDawable2.setBounds(left+1, top+1, left + 1 + mReputationDawable1.getBitmap().getWidth(), top + 1 + mReputationDawable1.getBitmap().getHeight());
		
		left = 115 + width * 2 + 4;
		right = left + width;
		mRoundDrawable3.setBounds(left, top, right, bottom);
		mReputationDawable3.setBounds(left+1, top+1, left + 1 + mReputationDawable1.getBitmap().getWidth(), top + 1 + mReputationDawable1.getBitmap().getHeight());
		
		left = 115 + width * 3 + 6;
		right = left + width;
		mRoundDrawable4.setBounds(left, top, right, bottom);
		mReputationDawable4.setBounds(left+1, top+1, left + 1 + mReputationDawable1.getBitmap().getWidth(), top + 1 + mReputationDawable1.getBitmap().getHeight());
		
		left = 115 + width * 4 + 8;
		right = left + width;
		mRoundDrawable5.setBounds(left, top, right, bottom);
		mReputationDawable5.setBounds(left+1, top+1, left + 1 + mReputationDawable1.getBitmap().getWidth(), top + 1 + mReputationDawable1.getBitmap().getHeight());
	}
	
	public static Reputation getInstance() {
		if (mInstance == null) {
			synchronized (Reputation.class) {
				if (mInstance == null) {
					mInstance = new Reputation();
				}
			}
		}
		return mInstance;
	}
	
	/* (non-Javadoc)
	 * @see com.elvavel.sushichain.sprite.Sprite#draw(android.graphics.Canvas)
	 */
	public void draw(Canvas canvas) {
		mRoundDrawable1.draw(canvas);
		mRoundDrawable2.draw(canvas);
		mRoundDrawable3.draw(canvas);
		mRoundDrawable4.draw(canvas);
		mRoundDrawable5.draw(canvas);
		// 15 is also the target for any level outside 1–15, because no case matches it.
		int customerNum = 15;
		switch(LevelManager.getInstance().getLevel()) {
			case 1 :
				customerNum = 15;
				break;
			case 2 :
				customerNum = 23;
				break;
			case 3 :
				customerNum = 23;
				break;
			case 4 :
				customerNum = 23;
				break;
			case 5 :
				customerNum = 26;
				break;
			case 6 :
				customerNum = 26;
				break;
				
			case 7 :
				customerNum = 19;
				break;
			case 8 :
				customerNum = 27;
				break;
			case 9 :
				customerNum = 43;
				break;
			case 10 :
				customerNum = 49;
				break;
				
			case 11 :
				customerNum = 43;
				break;
			case 12 :
				customerNum = 43;
				break;
			case 13 :
				customerNum = 43;
				break;
			case 14 :
				customerNum = 43;
				break;
			case 15 :
				customerNum = 43;
				break;
		}
		
		// The cast makes this floating-point division; at level 2 with 10 satisfied customers, 10
		// / 23 ≈ 0.43.
		mReputation = (double)mSatisfiedCustomerCount / customerNum;
		// The thresholds stack, so 0.43 fills the first two dots. Any ratio of 1.0 or more, even
		// above the target, fills all five.
		if (mReputation >= 0.2) {
			mReputationDawable1.draw(canvas);
		}
		if (mReputation >= 0.4) {
			mReputationDawable2.draw(canvas);
		}
		if (mReputation >= 0.6) {
			mReputationDawable3.draw(canvas);
		}
		if (mReputation >= 0.8) {
			mReputationDawable4.draw(canvas);
		}
		if (mReputation >= 1.0) {
			mReputationDawable5.draw(canvas);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.elvavel.sushichain.sprite.Sprite#touch()
	 */
	public void touch() {
	}
	
	/* (non-Javadoc)
	 * @see com.elvavel.sushichain.sprite.Sprite#getRect()
	 */
	public Rect getRect() {
		return null;	
	}
	
	/**
	 * Each call raises the count that the next draw divides by the level target.
	 */
	public void notifySatisfiedCustomer() {
		mSatisfiedCustomerCount++;
	}
	
	/**
	 * Only the count is reset; getReputation keeps returning the old ratio until the next draw.
	 */
	public void clear() {
		mSatisfiedCustomerCount = 0;
	}
	
	/**
	 * Returns 0 before the first draw.
	 */
	public double getReputation() {
		return mReputation;
	}
}
