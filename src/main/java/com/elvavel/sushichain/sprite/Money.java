/*
 * Keeps the player's money total in one shared instance and draws it as a number followed by a yen
 * sign. addCount and clear change the total under the instance lock. Money has no touch area:
 * touch does nothing and getRect returns null.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.Utility;

public class Money implements Sprite {
	private static Money mInstance = null;
	private int mCount = 0;
	
	private Money() {}
	
	/**
	 * The instance is created lazily on first call, with a second null check inside the class lock
	 * so that concurrent first calls build only one.
	 */
	public static Money getInstance() {
		if (mInstance == null) {
			synchronized (Money.class) {
				if (mInstance == null) {
					mInstance = new Money();
				}
			}
		}
		return mInstance;
	}
	
	/* (non-Javadoc)
	 * @see com.elvavel.sushichain.sprite.Sprite#draw(android.graphics.Canvas)
	 */
	@Override
	public void draw(Canvas canvas) {
		// The sign is drawn at x 90 and the number at x 40, both at y 22 scaled by hScale.
		canvas.drawText("\u00A5", 90, 22 * Constants.hScale, Utility.getTextPaint());
		canvas.drawText(Integer.toString(mCount), 40, 22 * Constants.hScale, Utility.getTextPaint());
	}

	/* (non-Javadoc)
	 * @see com.elvavel.sushichain.sprite.Sprite#touch()
	 */
	@Override
	public void touch() {
	}

	/* (non-Javadoc)
	 * @see com.elvavel.sushichain.sprite.Sprite#getRect()
	 */
	@Override
	public Rect getRect() {
		return null;
	}

	public int getCount() {
		return mCount;
	}

	/**
	 * A negative argument lowers the total; nothing bounds it below.
	 */
	public synchronized void addCount(int count) {
		mCount += count;
	}
	
	public synchronized void clear() {
		mCount = 0;
	}
}
