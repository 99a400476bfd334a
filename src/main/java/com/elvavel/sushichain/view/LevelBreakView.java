/*
 * Shows a plain full-surface background while the game is between levels. A thread made on each
 * surfaceCreated repaints it at the fixed frame rate, and surfaceDestroyed stops that thread. The
 * view's own draw is empty, so only the background bitmap appears.
 */
package com.elvavel.sushichain.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ResourceManager;
import com.scoreloop.client.android.ui.R;

public class LevelBreakView extends SurfaceView implements
		SurfaceHolder.Callback {
	
	/**
	 * Replaced on every surfaceCreated, since a finished thread cannot be started again.
	 */
	private LevelBreakThread mLevelBreakThread = null;
	
	public LevelBreakView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {	
	}

	public void surfaceCreated(SurfaceHolder holder) {
		mLevelBreakThread = new LevelBreakThread(holder, this);
		mLevelBreakThread.start();
	}

	/**
	 * The flag ends the loop at its next check, and the interrupt breaks a pending frame sleep so
	 * the thread exits through its catch block.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mLevelBreakThread != null) {
			if (!mLevelBreakThread.isInterrupted()) {
				mLevelBreakThread.mRunFlag = false;
				mLevelBreakThread.interrupt();
			}
		}
	}
	
	/**
	 * Called every frame after the background has been painted; it adds nothing.
	 */
	public void draw(Canvas canvas) {
	}
	
    /**
     * Uses the same loop as GameThread, with an unscaled background and no money backdrop.
     */
    class LevelBreakThread extends Thread {
        private SurfaceHolder mSurfaceHolder = null;
        public volatile boolean mRunFlag = true;
        public Bitmap mBackground = null;
        private LevelBreakView mView = null;
        private long mLastFrameTime = 0;
        
        public LevelBreakThread(SurfaceHolder surfaceHolder, LevelBreakView view) {
            mSurfaceHolder = surfaceHolder;
            mView = view;
        	mBackground = ResourceManager
        		.getDrawable(R.drawable.bg).getBitmap();
        }

        /**
         * 按照设定的FPS（每秒帧数）睡眠 
         * 
         */
        private void sleepFixedTime() throws InterruptedException {
        	long currentTime = System.currentTimeMillis();
        	
        	// Sleeps the rest of the frame budget: with 40 ms per frame and 10 ms already gone, it
        	// sleeps 30 ms; otherwise it only records the current time.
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
                    // Skips this pass when the surface cannot be locked.
                    if (c == null) {
                    	continue;
                    }
                    
                    try {
                        synchronized(mSurfaceHolder) {
                        	c.drawColor(Color.BLACK);
                        	c.drawBitmap(mBackground, 0, 0, null);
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
			} finally {
                // Drops the bitmap reference once the loop has ended, by either path.
                mBackground = null;
			}
        }
    }
}
