/*
 * Runs the conveyor as a lazily created singleton with a fixed array of sushi slots and a move
 * thread started on creation. createSushi puts a sushi in the first free slot. The move thread
 * shifts each sushi 2 pixels right per frame, or lifts it once it has found a customer. When a
 * sushi leaves the range from -45 to the game width, it is parked at left -90 in mQueue. draw
 * releases queued sushi one at a time, and the move thread carries each one again once it is back
 * in range.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import com.elvavel.sushichain.util.Constants;
import com.scoreloop.client.android.ui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SushiFactory {
	private static SushiFactory mSushiFactory = null;
	private Sushi[] mSushis = null;// 该工程类包含一个大小为8的Sushi数组，默认初始化后都是null值
	// The move thread adds to the queue while the render thread draws, so every call locks it.
	public List<Sushi> mQueue = null;
	private SushiMoveThread mSushiMoveThread = null;

	private SushiFactory() {
		super();
		mSushiMoveThread = new SushiMoveThread();
		mSushis = new Sushi[Constants.MAX_SUSHI_NUM];
		for (int i = 0; i < Constants.MAX_SUSHI_NUM; i++) {
			mSushis[i] = null;
		}
		mQueue = Collections.synchronizedList(new ArrayList<Sushi>());
	}
	/*
	 * 前两个方法处理单例工程类
	 */
	public static SushiFactory getInstance() {
		if (mSushiFactory == null) {
			synchronized (SushiFactory.class) {
				if (mSushiFactory == null) {
					mSushiFactory = new SushiFactory();
					mSushiFactory.mSushiMoveThread.mRunFlag = true;
					mSushiFactory.mSushiMoveThread.start();
				}
			}
		}
		return mSushiFactory;
	}

	/**
	 * Needs getInstance to have run first. Stops the move thread and drops the singleton, so the
	 * next getInstance builds a new factory and thread.
	 */
	public static void destroyInstance() {
		mSushiFactory.interruptMoveThread();
		mSushiFactory = null;
	}
	/*
	 * 此方法根据参数创建对应的寿司的类别
	 */
	public synchronized void createSushi(ArrayList<Food> vector) {
		// The type is the sum of count × type over the foods; two of type 1 and one of type 4 give
		// 6. If every slot is taken, no sushi is made.
		int sushiType = 0;
		Iterator<Food> iterator = vector.iterator();// 用逐个递增迭代的方法读取列表中的每一个元素
		while (iterator.hasNext()) {
			Food food = iterator.next();
			int count = food.mCount;
			int type = food.mType;
			sushiType += count * type;
		}
		for (int i = 0; i < Constants.MAX_SUSHI_NUM; i++) {// 寻找第一个为null的位置放入新寿司
			if (mSushis[i] == null) {
				// The slot number becomes the sushi's index, which removeSushi and the customer
				// notification use.
				mSushis[i] = new Sushi(sushiType, i);
				break;
			}
		}
	}

	public synchronized void draw(Canvas canvas) {
		if (!mQueue.isEmpty()) {// 判断是否列表无元素，即否，说明有寿司
			// Only the head of the queue moves, so each waiting sushi enters once the one ahead
			// reaches -44. From -90 that takes 23 draws, which leaves about one sushi width
			// between them.
			mQueue.get(0).left += 2;// 滚动的每次的速率
			mQueue.get(0).right += 2;
			if (mQueue.get(0).left >= -45) {
				mQueue.remove(0);
			}
		}
		for (Sushi sushi : mSushis) {
			if(sushi != null) {
				sushi.draw(canvas);
			}
		}
		
	}

	public int getSushisCount() {
		synchronized (mSushis) {
			int result = 0;
			for (Sushi sushi : mSushis) {
				if (sushi != null) {
					result++;
				}
			}
			return result;
		}
	}

	public synchronized void removeSushi(int index) {
		if (mSushis[index] != null) {
			// The check thread is stopped before the slot is emptied.
			mSushis[index].interruptThread();
			mSushis[index].remove();
			mSushis[index] = null;
		}
	}
	
	/**
	 * Each slot takes the factory lock on its own.
	 */
	public void removeAll() {
		for (int i = 0; i < Constants.MAX_SUSHI_NUM; i++) {
			removeSushi(i);
		}
	}

	public synchronized Rect getSushiRect(int index) {
		// An out-of-range or empty slot gives null. The lock keeps removeSushi from emptying the
		// slot between the check and the read.
		if (index >= 0 && index < Constants.MAX_SUSHI_NUM && mSushis[index] != null)
			return mSushis[index].getRect();
		else
			return null;
	}

	class SushiMoveThread extends Thread {
		private volatile boolean mRunFlag = true;
		private volatile boolean mPaused = false;
		private long mLastFrameTime = 0;

		private void sleepFixedTime() throws InterruptedException {
			long time = System.currentTimeMillis();// 获取当前时间
			if (time - mLastFrameTime < Constants.FRAME_LAST_MS) {// 调节帧数
				long gap = Constants.FRAME_LAST_MS - (time - mLastFrameTime);
				Thread.sleep(gap);
				mLastFrameTime = System.currentTimeMillis();
			} else {
				mLastFrameTime = time;
			}
		}

		@Override
		public void run() {
			while (mRunFlag) {
				try {
					sleepFixedTime();
				} catch (InterruptedException e) {
					e.printStackTrace();
					Log.d("SushiChain", "error: " + e.getMessage());
				}
				if (!mPaused) {
					for (Sushi sushi : mSushis) {
						if (sushi != null) {
							// Only sushi inside this range are moved. Anything outside is either
							// waiting in mQueue or has just left and is recycled below.
							if (sushi.left < Constants.gameWidth// 寿司没走出屏幕
									&& sushi.left >= -45) {
								if (!sushi.mFindCustomer) {
									sushi.left += 2;// 移动距离
									sushi.right += 2;
								} else {
									// Lifts a served sushi by 2 scaled pixels per frame while its
									// top lies between 190*hScale-50 and 251*hScale, then leaves
									// it in place.
									if (sushi.top <= 251 * Constants.hScale
											&& sushi.top > 190 * Constants.hScale - 50) {
										sushi.top -= 2 * Constants.hScale;
										sushi.bottom -= 2 * Constants.hScale;
									}
								}
							} else {
								if (!mQueue.contains(sushi)) {
									/*
									 * 失败的寿司循环超过3次就删除，否则从左边重新进入列车
									 */
									if (sushi.mResourceId == R.drawable.failure_small) {
										// Only failed sushi count loops. The counter reaches 4 on
										// the fourth exit, which removes the sushi; the first
										// three exits re-enter.
										sushi.mErrSushiRunTimes++;
										if (sushi.mErrSushiRunTimes > 3) {
											removeSushi(sushi.mIndex);
											mQueue.remove(sushi);
											continue;
										}
									}
									sushi.top = (int) (222 * Constants.hScale - 20 - 30);// 调整寿司在列车上的位置
									sushi.bottom = sushi.top + 34;
									// Starts 90 pixels off-screen, and draw walks it in from
									// there.
									sushi.left = -90;// 从左边进寿司
									sushi.right = sushi.left + 45;
									mQueue.add(sushi);// 放入寿司列表中
									// The customer check starts on the first re-entry only,
									// because a Thread can be started just once.
									if (!sushi.mCheckThreadStart) {// 如果该寿司检查线程没启动
										sushi.mCheckThreadStart = true;// 设置该寿司的线程开启标志
										sushi.mCheckCustomerThread.start();
									}
								}
							}
						}
					}
				}
			}
		}
	}

	public void interruptMoveThread() {
		if (mSushiMoveThread != null && !mSushiMoveThread.isInterrupted()) {
			mSushiMoveThread.mRunFlag = false;
			mSushiMoveThread.interrupt();
		}
	}

	/**
	 * While paused, the thread keeps pacing frames but moves nothing.
	 */
	public synchronized void pauseMoveThread() {
		if (mSushiMoveThread != null) {
			mSushiMoveThread.mPaused = true;
		}
	}

	/**
	 * Setting the run flag cannot revive a thread that has already returned after
	 * interruptMoveThread.
	 */
	public synchronized void resumeMoveThread() {
		if (mSushiMoveThread != null) {
			mSushiMoveThread.mRunFlag = true;
			mSushiMoveThread.mPaused = false;
		}
	}
}
