package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.scoreloop.client.android.ui.R;

/**
 * Bar that slides right one pixel per step on its own thread, starting 4 s after construction.
 */
public class BlackBar implements Sprite { 

	private volatile BitmapDrawable mBlackBarDrawable = null;
	private int top;
	private int left;
	private int right;
	private int bottom;
	private int mIterationCount = 78;
	/**
	 * Integer division gives 300000 / 78 = 3846 ms per step, so the whole sweep takes about five
	 * minutes.
	 */
	private double mInterval = Constants.LEVEL_SERVICE_TIME / mIterationCount;
	private int mIndex = 0;
	private BlackBarThread mBlackBarThread = null;
	private Handler mParentHandler = null;

	public BlackBar(Handler handler) {
		mParentHandler = handler;
		mBlackBarDrawable = ResourceManager.getDrawable(R.drawable.black_bar);
		top = (int) (9 * Constants.hScale);
		left = 204;
		right = left + mBlackBarDrawable.getBitmap().getWidth();
		bottom = top + mBlackBarDrawable.getBitmap().getHeight();
		mBlackBarDrawable .setBounds(left, top, right, bottom);
		mBlackBarThread = new BlackBarThread();
		mBlackBarThread.start();
	}

	@Override
	public void draw(Canvas canvas) {
		// left starts at 204 and the thread moves it 79 times, ending at 283, so the bar stops
		// being drawn after its last step. The drawable is null after remove(), which may run
		// between the check and the draw, so both use one read of it.
		BitmapDrawable drawable = mBlackBarDrawable;
		if(left <= 282 && drawable != null){
			drawable.draw(canvas);
		}
	}

	@Override
	public void touch() {

	}

	@Override
	public Rect getRect() { 
		return null;
	}

	class BlackBarThread extends Thread {
		private volatile boolean mRunFlag = true;
		private volatile boolean mPaused = false;

		@Override
		public void run() {
			try {
				Thread.sleep(4000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			while (mRunFlag) {
				// While paused the loop keeps sleeping but does not move the bar or advance the
				// index.
				if (!mPaused) {
					// Steps run for mIndex 0 through 78, which is 79 moves, before the thread
					// ends. It also ends once remove() has dropped the drawable.
					BitmapDrawable drawable = mBlackBarDrawable;
					if (mIndex > mIterationCount || drawable == null) {
						mIndex = 0;
						mRunFlag = false;
						return;
					}
					mIndex++;
					left++;
					right = left + drawable.getBitmap().getWidth();
					drawable.setBounds(left, top, right,bottom);
				}
				try {
					Thread.sleep((long) mInterval);
				} catch (InterruptedException e) {
					e.printStackTrace();
					Log.d("SushiChain", "error: " + e.getMessage());
				}
			}
		}
	}

	/**
	 * Clearing the flag and interrupting ends the loop even in the middle of a sleep, because the
	 * interrupted sleep returns and the flag is then checked.
	 */
	public void remove() {
		mBlackBarDrawable = null; 
		if (mBlackBarThread != null && !mBlackBarThread.isInterrupted()) {
			mBlackBarThread.mRunFlag = false;
			mBlackBarThread.interrupt();
		}
	}

	public synchronized void pauseBlackBarThread() {
		if (mBlackBarThread != null) {
			mBlackBarThread.mPaused = true;
		}
	}

	public synchronized void resumeBlackBarThread() {
		if (mBlackBarThread != null) {
			mBlackBarThread.mRunFlag = true;
			mBlackBarThread.mPaused = false;
		}
	}
}
