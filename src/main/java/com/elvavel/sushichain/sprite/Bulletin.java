/*
 * Draws one line of bulletin text, either fixed or scrolling left, and clears it once 2 *
 * Constants.gameWidth frames have been drawn.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.Utility;

public class Bulletin implements Sprite {

	private int mTimeCount = 0;
	private String mText = "";
	private boolean mIsMarquee = false;
	private int x = Constants.gameWidth; 
	private int y = (int) (220 * Constants.hScale);
	
	@Override
	public void draw(Canvas canvas) {
		if (mTimeCount >= 2 * Constants.gameWidth) {
			mTimeCount = 0;
			mText = "";
		}
		
		if (mText.length() != 0) {
			mTimeCount++;
			if (mIsMarquee) {
				// Marquee text moves 2 pixels per frame, starting from the right edge.
				x = x - 2;
				canvas.drawText(mText, x, y, Utility.getTextPaint());
			} else {
				canvas.drawText(mText, x, y, Utility.getTextPaint());
			}
		}
	}

	@Override
	public void touch() {				}

	@Override
	public Rect getRect() { 
		return null;
	}
	
	public void setText(String text, boolean isMarquee) {
		mText = text;
		mIsMarquee = isMarquee;
		mTimeCount = 0;
		
		if (!mIsMarquee) {
			// Fixed text ends near the right edge, counting each character as half the text size:
			// with width 320, 10 characters and size 20, x = 220.
			x = (int) (Constants.gameWidth - (mText.length() * Utility.getTextPaint().getTextSize() / 2));
		} else {
			x = Constants.gameWidth;
		}
	}
}
