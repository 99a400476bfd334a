/*
 * Renders the game view at a fixed frame rate. Each pass waits out the remaining frame time, locks
 * the whole surface, and paints black, the height-scaled background and the money backdrop at
 * (3,3). It then calls GameSurfaceView.draw and posts the canvas. The loop ends when mRunFlag goes
 * false or when an interrupt breaks the frame sleep.
 */
package com.elvavel.sushichain.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.SurfaceHolder;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.scoreloop.client.android.ui.R;

public class GameThread extends Thread {
	private SurfaceHolder mSurfaceHolder = null;
	public volatile boolean mRunFlag = true;
	public Bitmap mBackground = null;
	private GameSurfaceView mView = null;
	private long mLastFrameTime = 0;
	public Bitmap mMoneyback = null;
	
	/**
	 * The bitmaps are loaded once for each thread; since a new thread is made per surface, they
	 * are reloaded whenever the surface is recreated.
	 */
	public GameThread(SurfaceHolder surfaceHolder, GameSurfaceView view) {
		mSurfaceHolder = surfaceHolder;
		mView = view;
		mBackground = ResourceManager
				.getDrawable(R.drawable.game_bg).getBitmap();
		mBackground = ResourceManager.scaleToFitHeight(mBackground);
		mMoneyback = ResourceManager
			    .getDrawable(R.drawable.money_bg_1).getBitmap();
	}

	/**
	 * 按照设定的FPS（每秒帧数）睡眠 
	 * 
	 */
	private void sleepFixedTime() throws InterruptedException {
		// Sleeps only for what is left of the frame budget. With a budget of 40 ms and 15 ms since
		// the last frame, it sleeps 25 ms; a frame that already took longer does not sleep.
		long currentTime = System.currentTimeMillis();
		
		if (currentTime - mLastFrameTime < Constants.FRAME_LAST_MS) {
			long sleepTime = Constants.FRAME_LAST_MS - (currentTime - mLastFrameTime);
			Thread.sleep(sleepTime);
			
			mLastFrameTime = System.currentTimeMillis();
		} else {
			mLastFrameTime = currentTime;
		}
	}
	
	public void run() {
		Canvas c;
		
		try {
			while (mRunFlag) {
				sleepFixedTime();
				c = null;
				
				c = mSurfaceHolder.lockCanvas(null);
				// With no canvas this pass is skipped, and the loop tries again after the next
				// frame wait.
				if (c == null) {
					continue;
				}
				
				try {
					synchronized(mSurfaceHolder) {
						c.drawColor(Color.BLACK);
						c.drawBitmap(mBackground, 0, 0, null);
					    c.drawBitmap(mMoneyback, 3, 3, null);
						mView.draw(c);
					}
				} finally {
					if (c != null) {
						mSurfaceHolder.unlockCanvasAndPost(c);
					}
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			Log.d("SushiChain", "error: " + e.getMessage());
		}  finally {
	        mBackground = null;
		}
	}
}
