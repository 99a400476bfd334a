/*
 * A lazily built singleton that owns the endless-mode belt: a fixed array of MAX_SUSHI_NUM plate
 * slots and a background thread that moves them. createSushi fills the first free slot. The move
 * thread shifts plates 2 px right per frame, lifts a plate once its watcher has found a customer,
 * and parks plates that leave the screen at -90 in mQueue. draw, run on the render thread, slides
 * the queue head back on and paints every slot. Most methods lock the factory, but the move thread
 * changes plate positions without that lock.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import com.elvavel.sushichain.util.Constants;
import com.scoreloop.client.android.ui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EndlessSushiFactory {
	private static EndlessSushiFactory mSushiFactory = null;
	private EndlessSushi[] mSushis = null;
	/**
	 * Sushis parked at left -90, waiting to re-enter the belt. draw releases them one at a time.
	 * The move thread adds to it while the render thread draws, so every call locks the list.
	 */
	public List<EndlessSushi> mQueue = null;
	private SushiMoveThread mSushiMoveThread = null;

	private EndlessSushiFactory() {
		mSushiMoveThread = new SushiMoveThread();
		mSushis = new EndlessSushi[Constants.MAX_SUSHI_NUM];
		for (int i = 0; i < Constants.MAX_SUSHI_NUM; i++) {
			mSushis[i] = null;
		}
		mQueue = Collections.synchronizedList(new ArrayList<EndlessSushi>());
	}

	/**
	 * The move thread starts once, when the instance is first built.
	 */
	public static EndlessSushiFactory getInstance() {
		if (mSushiFactory == null) {
			synchronized (EndlessSushiFactory.class) {
				if (mSushiFactory == null) {
					mSushiFactory = new EndlessSushiFactory();
					mSushiFactory.mSushiMoveThread.mRunFlag = true;
					mSushiFactory.mSushiMoveThread.start();
				}
			}
		}
		return mSushiFactory;
	}
	
	/**
	 * It must follow a getInstance call, since it dereferences the instance. The next getInstance
	 * then builds a fresh factory and thread; plate watchers are stopped only through removeSushi
	 * or removeAll.
	 */
	public static void destroyInstance() {
		mSushiFactory.interruptMoveThread();
		mSushiFactory = null;
	}

	/**
	 * The type is the sum of type times count over all foods. Say one food has type 1 with count 2
	 * and another type 4 with count 1: that gives 6. An empty list gives 0, and when every slot is
	 * full the sushi is dropped.
	 */
	public synchronized void createSushi(ArrayList<Food> foods) {
		int sushiType = 0; 
		for (Food food : foods) {
			sushiType += food.mType * food.mCount;
		}
		
		for (int i = 0; i < Constants.MAX_SUSHI_NUM; i++) {
			if (mSushis[i] == null) {
				mSushis[i] = new EndlessSushi(sushiType, i);
				break;
			}
		}
	}
	
	public synchronized void draw(Canvas canvas) {
		if (mQueue.isEmpty() == false) {			
			// Only the head moves, 2 px per frame. From -90 it takes 23 frames to reach -44, at
			// least -45, and leave the queue, so queued plates re-enter one after another.
			mQueue.get(0).left = mQueue.get(0).left + 2;
			mQueue.get(0).right = mQueue.get(0).right + 2;
			if (mQueue.get(0).left >= -45) {
				mQueue.remove(0);
			}
		}
		
		for (EndlessSushi sushi : mSushis) {
			if (sushi != null) {
				sushi.draw(canvas);
			}
		}
	}
	
	/**
	 * Locks the array object rather than the factory, so it does not wait on the synchronized
	 * methods.
	 */
	public int getSushisCount() {
		int count = 0;
		synchronized (mSushis) {
			for (EndlessSushi sushi : mSushis) {
				if (sushi != null) {
					count++;
				}
			}
			return count;
		}
	}
	
	/**
	 * The index must lie within 0 to MAX_SUSHI_NUM-1. The watcher is stopped before the drawable
	 * and the slot are dropped, and an empty slot is ignored.
	 */
	public synchronized void removeSushi(int index) {
		if (mSushis[index] != null) {
			mSushis[index].interruptThread();
			mSushis[index].remove();
			mSushis[index] = null;
		}
	}
	
	/**
	 * Each slot is cleared under its own lock, one at a time.
	 */
	public void removeAll() {
		for (int i = 0; i < Constants.MAX_SUSHI_NUM; i++) {
			removeSushi(i);
		}
	}
	
	/**
	 * Returns null for an index outside 0-7 or for an empty slot. It holds the same lock as
	 * removeSushi, so the slot cannot empty between the check and the read.
	 */
	public synchronized Rect getSushiRect(int index) {
		if (index < 0 || index >= Constants.MAX_SUSHI_NUM) {
			return null;
		}
		
		if (mSushis[index] != null) {
			return mSushis[index].getRect();
		}
		
		return null;
	}
	
	public void interruptMoveThread() {
		if (mSushiMoveThread != null && mSushiMoveThread.isInterrupted() == false) {
			mSushiMoveThread.mRunFlag = false;
			mSushiMoveThread.interrupt();
		}
	}
	
	/**
	 * Pausing only skips movement; the thread keeps waking each frame.
	 */
	public synchronized void pauseMoveThread() {
		if (mSushiMoveThread != null) {
			mSushiMoveThread.mPaused = true;
		}
	}
	
	/**
	 * Resetting mRunFlag does not restart a thread whose loop already ended after
	 * interruptMoveThread.
	 */
	public synchronized void resumeMoveThread() {
		if (mSushiMoveThread != null) {
			mSushiMoveThread.mRunFlag = true;
			mSushiMoveThread.mPaused = false;
		}
	}
	
	class SushiMoveThread extends Thread {
	    
	    private volatile boolean mRunFlag = true;
	    private volatile boolean mPaused = false;
	    private long mLastFrameTime = 0;
	    
	    private void sleepFixedTime() throws InterruptedException {
	    	long currenttime = System.currentTimeMillis(); 
	    	if ((currenttime - mLastFrameTime) < Constants.FRAME_LAST_MS) {
	    		long sleptms = Constants.FRAME_LAST_MS - (currenttime - mLastFrameTime);
	    		Thread.sleep(sleptms);
	    		mLastFrameTime = System.currentTimeMillis();
	    	} else {
	    		mLastFrameTime = currenttime;
	    	}
	    }
	    
	    @Override
	    public void run() {
	        while (mRunFlag == true) {	        			
        		try {
    				sleepFixedTime();
    			} catch (InterruptedException e) {
    				e.printStackTrace();
				    Log.d("SushiChain", "error: " + e.getMessage());
    			}
        		
        		if (!mPaused) {
        			for (EndlessSushi sushi : mSushis) {
        				if (sushi != null) {
        					// Off screen means left at or beyond gameWidth, or below -45; plates
        					// waiting in the queue also pass this test, and the contains check
        					// skips them.
        					if (sushi.left >= Constants.gameWidth || sushi.left < -45) {
        						// off screen: send it back round to the start of the belt
        						if (!mQueue.contains(sushi)) {
        							// A failure plate's counter goes 1, 2, 3 with the plate
        							// re-queued each time, and on the fourth exit the plate is
        							// removed instead.
        							if (sushi.mResourceId == R.drawable.failure_small) {
        								sushi.mErrSushiRunTimes++;
        								if (sushi.mErrSushiRunTimes > 3) {
        									removeSushi(sushi.mIndex);
        									mQueue.remove(sushi);
        									continue;
        								}
        							}
        							// The plate is parked off the left edge at y 172*hScale, a
        							// higher row than its start at 218.
        							sushi.top = (int)(172 * Constants.hScale);
        							sushi.bottom = sushi.top + 34;
        							sushi.left = -90;
        							sushi.right = sushi.left + 45;
        							mQueue.add(sushi);
        							// The watcher starts only here, so a new plate cannot match a
        							// customer before its first lap.
        							if (!sushi.mCheckThreadStart) {
        								sushi.mCheckThreadStart = true;
        								sushi.mCheckCustomerThread.start();
        							}
        						}
        					} else {
        						if (sushi.mFindCustomer == false) {        							
        							sushi.left = sushi.left + 2;
        							sushi.right = sushi.right + 2;
        						} else {
        							// The plate rises 2*hScale per frame while top lies in (135,
        							// 251]*hScale, and a found plate never moves sideways. With
        							// hScale 1, a top of 218 steps down to 134 and then stays
        							// there.
        							if (sushi.top <= 251 * Constants.hScale && sushi.top > 135 * Constants.hScale) {        								
        								sushi.top =(int) (sushi.top -2 * Constants.hScale);
        								sushi.bottom = (int) (sushi.bottom - 2 * Constants.hScale);
        							}
        						}
        					}
        				}
        			}
        		}
	        }
	    }
	}
}
