/*
 * Keeps one shared set of seated customers for endless mode, one slot per customer position, and
 * makes the game harder over time. createCustomer fills a random free slot with a customer whose
 * look, adult or child type and wanted sushi are chosen at random; the range of sushi widens as
 * mTimeLevel rises. resetTime raises that level and shortens the waiting time and the gap between
 * customers. draw, touch, pauseAll and resumeAll pass through to every occupied slot, and
 * removeCustomer and removeLightAndMindSushi act on one slot. New customers get whatever context
 * setContext last stored, which is null until it is called.
 */
package com.elvavel.sushichain.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.R;

import java.util.Random;

public class EndlessCustomerFactory {
	static private EndlessCustomerFactory mInstance;

	/**
	 * Nine rows of four drawable ids, one row per customer look. Rows 0 to 6 are adults and rows 7
	 * and 8 are children, which matches the indexId < 7 test used when customers are built.
	 */
	static private int[][] mCustomerIds = {
			{ R.drawable.min_person01_01, R.drawable.min_person01_02, R.drawable.min_person01_03, R.drawable.min_person01_04 },
			{ R.drawable.min_person02_01, R.drawable.min_person02_02, R.drawable.min_person02_03, R.drawable.min_person02_04 },
			{ R.drawable.min_person03_01, R.drawable.min_person03_02, R.drawable.min_person03_03, R.drawable.min_person03_04 },
			{ R.drawable.min_person04_01, R.drawable.min_person04_02, R.drawable.min_person04_03, R.drawable.min_person04_04 },
			{ R.drawable.min_person05_01, R.drawable.min_person05_02, R.drawable.min_person05_03, R.drawable.min_person05_04 },
			{ R.drawable.min_person06_01, R.drawable.min_person06_02, R.drawable.min_person06_03, R.drawable.min_person06_04 },
			{ R.drawable.min_person07_01, R.drawable.min_person07_02, R.drawable.min_person07_03, R.drawable.min_person07_04 },
			{ R.drawable.min_children01_01, R.drawable.min_children01_02, R.drawable.min_children01_03, R.drawable.min_children01_04 },
			{ R.drawable.min_children02_01, R.drawable.min_children02_02, R.drawable.min_children02_03, R.drawable.min_children02_04 } 
	};

	private Random mCustomerRandom;
	private Random mPositionRandom;
	private Random mSushiTypeRandom;
	private Random mCustomerCountRandom;

	/**
	 * One entry per customer position, where null means a free seat. createCustomer fills entries
	 * and removeCustomer empties them.
	 */
	private EndlessCustomer[] mCustomers;

	private Context mContext;

	private int mCustomerLose;
	/**
	 * Each new customer is given this waiting time; resetTime lowers it in steps from 4500 down to
	 * 3000.
	 */
	private int mWaitingTime;
	/**
	 * Only read through its getter in this class; resetTime shrinks it and clearAll restores
	 * 20000.
	 */
	private int mBetweenCustomers;
	/**
	 * Runs from 1 and never goes past 14; it sets how many sushi kinds createCustomer can ask for.
	 */
	private int mTimeLevel;

	private EndlessCustomerFactory() {
		mCustomerRandom = new Random();
		mPositionRandom = new Random();
		mSushiTypeRandom = new Random();
		mCustomerCountRandom = new Random();
		mCustomers = null;
		mContext = null;
		mCustomerLose = 0;
		mWaitingTime = 4500;
		mBetweenCustomers = 20000;
		mTimeLevel = 1;
		mCustomers = new EndlessCustomer[Constants.CUSTOMER_POSITION_NUM];
		for (int i = 0; i < Constants.CUSTOMER_POSITION_NUM; i++) {
			mCustomers[i] = null;
		}
	}

	public int getLevelTime() {
		return mTimeLevel;
	}

	public int getWaitingTime() {
		return mWaitingTime;
	}

	public void setWaitingTime(int time) {
		mWaitingTime = time;
	}

	public int getmBetweenCustomers() {
		return mBetweenCustomers;
	}

	/**
	 * Raises the level by one up to 14. The waiting time changes only when a threshold level is
	 * reached: 4000 at level 5, 3500 at 8 and 3000 at 9, and it stays at 3000 after that. The gap
	 * drops by 2000 while it is above 6976, so from 20000 it goes 18000, 16000 and on to 8000,
	 * then 6000 on the seventh call, and stops there.
	 */
	public void resetTime() {

		if (mTimeLevel < 14) {
			mTimeLevel++;
		}
		if (mTimeLevel == 1) {
			mWaitingTime = 4500;
		} else if (mTimeLevel == 5) {
			mWaitingTime = 4000;
		} else if (mTimeLevel == 8) {
			mWaitingTime = 3500;
		}

		if (mTimeLevel == 9) {
			mWaitingTime = 3000;
		}
		if (mBetweenCustomers > 6976)
			mBetweenCustomers -= 2000;
	}

	/**
	 * Builds the instance on first use and checks the field again after taking the class lock, so
	 * a thread that waited on the lock does not build a second one.
	 */
	static public EndlessCustomerFactory getInstance() {
		if (null == mInstance) {
			synchronized (EndlessCustomerFactory.class) {
				if (null == mInstance) {
					mInstance = new EndlessCustomerFactory();
				}
			}
		}
		return mInstance;
	}

	private EndlessCustomer randomCustomer() {

		EndlessCustomer c = null;

		while (null == c) {
			int indexId = mCustomerRandom.nextInt(9);
			int position = mPositionRandom.nextInt(Constants.CUSTOMER_POSITION_NUM);
			while (null == mCustomers[position]) {
				position = mPositionRandom.nextInt(Constants.CUSTOMER_POSITION_NUM);
			}
			int sushiType = mSushiTypeRandom.nextInt(10);
			int drawableId = Utility.getSushiResourceId(Constants.MIND_SUSHI_ID[sushiType],
					Constants.SUSHI_TYPE_MIND);
			c = new EndlessCustomer(mContext,
					indexId < 7 ? Constants.CUSTOMER_TYPE_ADULT : Constants.CUSTOMER_TYPE_CHILD, mCustomerIds[indexId],
					position, drawableId, mWaitingTime);
		}
		return c;
	}

	/**
	 * Returns without adding anything when every slot is taken, so a timer can call this without
	 * checking for room first. Otherwise it keeps drawing positions until it hits a free one, and
	 * that loop ends because at least one free slot exists.
	 */
	public void createCustomer() {
		EndlessCustomer c = null;
		int position = 0;

		while (null == c) {

			int indexId = mCustomerRandom.nextInt(9);
			position = mPositionRandom.nextInt(Constants.CUSTOMER_POSITION_NUM);

			boolean arrayFull = true;
			for (int i = 0; i < mCustomers.length; i++) {
				if (mCustomers[i] == null) {
					arrayFull = false;
				}
			}

			if (arrayFull) {
				return;
			}

			while (null != mCustomers[position]) {
				position = mPositionRandom.nextInt(Constants.CUSTOMER_POSITION_NUM);
			}
			int sushiType;
			// The sushi index range grows with the level: level 1 picks from 0 to 2, level 4 from
			// 0 to 6 (it jumps past a range of six), and level 14 or higher from 0 to 16.
			// ENDLESS_MIND_SUSHI_ID therefore needs at least 17 entries.
			switch (mTimeLevel) {
			case 1:
				sushiType = mSushiTypeRandom.nextInt(3);
				break;
			case 2:
				sushiType = mSushiTypeRandom.nextInt(4);
				break;
			case 3:
				sushiType = mSushiTypeRandom.nextInt(5);
				break;
			case 4:
				sushiType = mSushiTypeRandom.nextInt(7);
				break;
			case 5:
				sushiType = mSushiTypeRandom.nextInt(8);
				break;
			case 6:
				sushiType = mSushiTypeRandom.nextInt(9);
				break;
			case 7:
				sushiType = mSushiTypeRandom.nextInt(10);
				break;
			case 8:
				sushiType = mSushiTypeRandom.nextInt(11);
				break;
			case 9:
				sushiType = mSushiTypeRandom.nextInt(12);
				break;
			case 10:
				sushiType = mSushiTypeRandom.nextInt(13);
				break;
			case 11:
				sushiType = mSushiTypeRandom.nextInt(14);
				break;
			case 12:
				sushiType = mSushiTypeRandom.nextInt(15);
				break;
			case 13:
				sushiType = mSushiTypeRandom.nextInt(16);
				break;
			case 14:
				sushiType = mSushiTypeRandom.nextInt(17);
				break;
			default:
				sushiType = mSushiTypeRandom.nextInt(17);
			}
			Log.i("mTimeLevel", mTimeLevel + "");
			Log.i("mWaitingTime", mWaitingTime + "");
			Log.i("mBetweenCustomers", mBetweenCustomers + "");
			c = new EndlessCustomer(mContext,
					indexId < 7 ? Constants.CUSTOMER_TYPE_ADULT : Constants.CUSTOMER_TYPE_CHILD, mCustomerIds[indexId],
					position, Constants.ENDLESS_MIND_SUSHI_ID[sushiType], mWaitingTime);
		}
		// The slot is written only after the loop, once c holds the new customer.
		mCustomers[position] = c;
	}

	public void draw(Canvas canvas) {
		for (EndlessCustomer c : mCustomers) {
			if (null != c) {
				c.draw(canvas);
			}
		}
	}

	/**
	 * Only the first occupied slot whose rectangle contains the point gets the touch; the break
	 * keeps overlapping customers from both reacting.
	 */
	public void touch(int x, int y) {
		for (EndlessCustomer c : mCustomers) {
			if (null != c) {
				if (c.getRect().contains(x, y)) {
					c.touch();
					break;
				}
			}
		}
	}

	public Rect getRect() {
		return null;
	}

	/**
	 * Hands back the field itself rather than a copy, so callers see the slots live and any change
	 * they make affects the factory.
	 */
	public synchronized EndlessCustomer[] getCustomers() {
		return mCustomers;
	}

	/**
	 * Calls interruptThread on the customer before clearing its light and wanted-sushi display.
	 * Empty slots are ignored.
	 */
	public synchronized void removeLightAndMindSushi(int position) {
		if (null != mCustomers[position]) {
			mCustomers[position].interruptThread();
			mCustomers[position].removeLightAndMindSushi();
		}
	}

	/**
	 * Lets the customer remove itself, then frees the slot so createCustomer can use it again.
	 */
	public synchronized void removeCustomer(int position) {
		if (null != mCustomers[position]) {
			mCustomers[position].removeCustomer();
			mCustomers[position] = null;
		}
	}

	public int getLoseCustomer() {
		return mCustomerLose;
	}

	public void setLoseCustomer(int i) {
		mCustomerLose = i;
	}

	/**
	 * Puts level, loss count and timings back to the constructor values. For each slot it clears
	 * the display before removing the customer.
	 */
	public void clearAll() {
		mTimeLevel = 1;
		mCustomerLose = 0;
		mWaitingTime = 4500;
		mBetweenCustomers = 20000;
		for (int i = 0; i < Constants.CUSTOMER_POSITION_NUM; i++) {
			removeLightAndMindSushi(i);
			removeCustomer(i);
		}
	}

	public void pauseAll() {
		for (EndlessCustomer c : mCustomers) {
			if (null != c) {
				c.pauseWaitSushiThread();
			}
		}
	}

	public void resumeAll() {
		for (EndlessCustomer c : mCustomers) {
			if (null != c) {
				c.resumeWaitSushiThread();
			}
		}
	}

	public void setContext(Context context) {
		mContext = context;
	}
}
