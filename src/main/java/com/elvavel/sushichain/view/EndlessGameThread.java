/*
 * Runs the frame loop for EndlessGameSurfaceView. Each pass waits out the frame budget, locks the
 * holder's canvas, clears it to black, paints the background and the money backdrop, lets the view
 * draw its sprites on top, then posts the canvas. The loop ends when surfaceDestroyed() clears
 * mRunFlag or its interrupt breaks a sleep.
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

public class EndlessGameThread extends Thread {
	private SurfaceHolder mSurfaceHolder = null;
	/**
	 * Volatile because surfaceDestroyed() clears it from the UI thread.
	 */
	public volatile boolean mRunFlag = true;
	public Bitmap mBackground = null;	
	public Bitmap mMoneyback = null;
	private EndlessGameSurfaceView mView = null;
	
	/**
	 * Starts at 0, so the first frame finds its budget long expired and does not sleep.
	 */
	private long mLastFrameTime = 0;
	
	public EndlessGameThread(SurfaceHolder holder, EndlessGameSurfaceView gameview){
		mSurfaceHolder = holder; 
		mView = gameview;
		
		// Bitmaps are loaded once per thread, that is once per surface creation, and the
		// background is passed through ResourceManager.scaleToFitHeight.
		mBackground = ResourceManager.getDrawable(R.drawable.game_bg_1).getBitmap();
		mBackground = ResourceManager.scaleToFitHeight(mBackground);
		mMoneyback  = ResourceManager.getDrawable(R.drawable.money_bg).getBitmap();
	}
	
	/**
	 * sleep fixed time to wait for the completion of last frame. (fixed FPS feature)
	 * @throws InterruptedException 
	 */
	private void sleepFixedTime() throws InterruptedException{
		long nowTime =  System.currentTimeMillis();
		
		// Sleeps only the rest of the budget: with a budget of 40 ms and 12 ms gone, it sleeps 28.
		// The stamp is taken after the sleep, so drawing time counts toward the next frame.
		if(nowTime-mLastFrameTime < Constants.FRAME_LAST_MS){
			long fixedDelta = (Constants.FRAME_LAST_MS - (nowTime-mLastFrameTime)) ;
			Thread.sleep(fixedDelta);
			mLastFrameTime = System.currentTimeMillis();
		}
		else{
			mLastFrameTime = nowTime;
		}
	}
	
	// game loop
	public void run() {
    	try {
		while(mRunFlag) {
		        sleepFixedTime();
				Canvas theCanvas = null;
		        try {
			    	// lockCanvas can return null when the surface is unavailable; that frame is
			    	// skipped and nothing is posted.
			    	theCanvas = mSurfaceHolder.lockCanvas(null);
			    	if(theCanvas != null)
		            synchronized (mSurfaceHolder) {
		            	theCanvas.drawColor(Color.BLACK);
		            	
		            	theCanvas.drawBitmap(mBackground, 0, 0, null);
		            	theCanvas.drawBitmap(mMoneyback, 10,6, null);
		            	theCanvas.drawBitmap(mMoneyback, 10,6, null);

		            	mView.draw(theCanvas);
		            }
		        } finally {
		            // Posting in finally releases the lock even if the view's draw throws.
		            if (theCanvas != null) {
		                    mSurfaceHolder.unlockCanvasAndPost(theCanvas);
		            }
		        }
		        
		    }
    	} catch (InterruptedException e) {
	    	e.printStackTrace();
			Log.d("SushiChain", "error: "+e.getMessage());
    	}finally{
    		// Drops the background reference once the loop has ended.
    		mBackground = null;
    	}	        
    
	}
	
	
}
