/*
 * A seated sushi customer drawn as up to three images: the sushi it wants floating above it, its
 * own figure, and an indicator light over the lower part of the figure. The constructor lays out
 * those rectangles from the seat position and starts a WaitSushiThread. That thread wakes every
 * mWaitInterval milliseconds and steps mIndex through one of two sequences. While waiting, the
 * light fills and the customer then leaves. After notifyGotSushi, it runs the eating frames, which
 * end with an empty plate, money and reputation. The thread, touch and notifyGotSushi all rewrite
 * the same drawable and index fields that draw reads, and CustomerFactory removes the customer
 * from its seat when it leaves or its plate is tapped.
 */
package com.elvavel.sushichain.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.LevelManager;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.SoundManager;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.R;

public class Customer implements Sprite {

    // 顾客种类
    private int mType = 0;
    // 各种顾客的资源ＩＤ
    private int mResourceIds[] = null;
    // 顾客的位置
    private int mPosition = 0;
    // 寿司类型
    protected int mSushiType = 0;
    // 顾客区域
    public int left = 0;
    public int top = 0;
    public int right = 0;
    public int bottom = 0;
    // 黄色指示灯区域
    private int mLightLeft = 0;
    private int mLightTop = 0;
    private int mLightRight = 0;
    private int mLightBottom = 0;
    /**
     * Null until the first waiting stage or notifyGotSushi, and again after a drink, removeLight
     * or removeLightAndMindSushi; draw skips it while null.
     */
    private BitmapDrawable mLightDrawable = null; // 灯光图片
    // 在空中浮现出来的寿司图片
    private BitmapDrawable mMindSushiDrawable = null;
    // 顾客图片
    private BitmapDrawable mCustomerDrawable = null;
    // 在空中浮现出来的寿司区域
    private int mMindSushiLeft = 0;
    private int mMindSushiRight = 0;
    private int mMindSushiTop = 0;
    private int mMindSushiBottom = 0;
    // 是否已经拿到寿司
    protected boolean mGotSushi = false;
    // 拿到的寿司下标
    protected int mSushiIndex = 0;
    // 切换状态的等待间隔
    private int mWaitInterval = 5000;
    // 读取资源用的index
    private int mIndex = 0;
    // 用以自动切换Customer状态的线程
    private WaitSushiThread mWaitSushiThread = null;
    // 默认没有拿到寿司的情况下不能碰.
    private boolean mCanTouchable = false;

    // 判断是否在吃寿司
    private boolean mIsEating = false;

    /**
     * 
     * 获取顾客等待寿司的总时间（秒）。
     */
    private int getWaitTime() {
        // Every level gets 25 seconds, so the waiting interval works out to 25 * 1000 / 5 = 5000
        // ms.
        switch (LevelManager.getInstance().getLevel()) {
            case 1:
                return 25;
            default:
                return 25;
        }
    }

    /**
     * Every rectangle is laid out before the thread starts, because the thread's first step reads
     * the light and figure bounds. Example with position 2 and hScale 1: the figure spans x 128 to
     * 192 and y 72 to 167, an adult's light spans y 134 to 154, and the floating sushi spans x 130
     * to 190 and y 44 to 94.
     */
    public Customer(Context context, int type, int res[], int position, int sushiType) {
        mType = type;
        mResourceIds = res;
        mPosition = position;
        mSushiType = sushiType;
        // The sushi type is resolved to its floating-image resource here; the id is used further
        // down for mMindSushiDrawable.
        int id = Utility.getSushiResourceId(mSushiType, Constants.SUSHI_TYPE_MIND);
        // Frame 0 of the four resource ids is the normal figure; frame 1 appears from the fourth
        // waiting stage, and frames 2 and 3 alternate while eating.
        mCustomerDrawable = (BitmapDrawable) ResourceManager.mResources.getDrawable(mResourceIds[0]);
        // Seats are 64 pixels wide and are not scaled horizontally, while every vertical value is
        // multiplied by Constants.hScale.
        left = mPosition * 64;
        right = left + 64;
        top = (int) (72 * Constants.hScale);
        bottom = (int) (top + 95 * Constants.hScale);
        mCustomerDrawable.setBounds(left, top, right, bottom);
        mLightLeft = left;
        mLightRight = left + 64;
        // A child's light starts at bottom minus 31 scaled pixels and an adult's at bottom minus
        // 33, so a child's light sits two scaled pixels lower.
        if (mType == Constants.CUSTOMER_TYPE_CHILD) {
            mLightTop = (int) (bottom - 31 * Constants.hScale);
        }
        else {
            mLightTop = (int) (bottom - (31 + 2) * Constants.hScale);
        }
        mLightBottom = (int) (mLightTop + 20 * Constants.hScale);
        mMindSushiDrawable = (BitmapDrawable) ResourceManager.mResources.getDrawable(id);
        mMindSushiLeft = left + 2;
        mMindSushiRight = mMindSushiLeft + 60;
        mMindSushiTop = (int) (44 * Constants.hScale);
        mMindSushiBottom = (int) (mMindSushiTop + 50 * Constants.hScale);
        mMindSushiDrawable.setBounds(mMindSushiLeft, mMindSushiTop, mMindSushiRight,
                mMindSushiBottom);
        // 等待时间分成5段，每段切换一次指示灯
        mWaitInterval = getWaitTime() * 1000 / 5;
        // The thread keeps a reference to this customer's fields and runs until a sequence ends or
        // interruptThread clears its run flag.
        mWaitSushiThread = new WaitSushiThread(context);
        mWaitSushiThread.start();
    }

    @Override
    public synchronized void draw(Canvas canvas) {
        if (mMindSushiDrawable != null) {
            mMindSushiDrawable.draw(canvas);
        }
        if (mCustomerDrawable != null) {
            mCustomerDrawable.draw(canvas);
        }
        if (mLightDrawable != null) {
            mLightDrawable.draw(canvas);
        }
    }

    /**
     * 
     * 通知Customer已拿到一支寿司。 Customer会改变状态图片，
     * 并开始吃寿司。
     */
    public void notifyGotSushi(int index) {
        // The new interval only takes effect from the thread's next sleep, so a sleep already
        // under way still finishes with the waiting interval.
        mSushiIndex = index;
        mGotSushi = true;
        // 吃寿司动画的切换间隔
        mWaitInterval = Constants.CUSTOMER_EAT_SUSHI_INTERVAL;
        // mIndex restarts at 0 so the eating frames run their full length whatever waiting stage
        // had been reached.
        mIndex = 0;
        // The eating steps never touch the light, so this first-stage light stays until the
        // finishing step clears it.
        mLightDrawable = (BitmapDrawable) ResourceManager.mResources.getDrawable(R.drawable.jindu01);
        mLightDrawable.setBounds(mLightLeft, mLightTop, mLightRight, mLightBottom);
        mCustomerDrawable = (BitmapDrawable) ResourceManager.mResources
                .getDrawable(mResourceIds[0]);
        mCustomerDrawable.setBounds(left, top, right, bottom);
        mIsEating = true;
    }

    @Override
    public void touch() {
        Log.i("Customer0", "Customer0");
        // Tea and wine are checked independently, and both may apply on one tap. Either one, while
        // not eating, resets mIndex to 0 and clears the light, so patience starts over from the
        // first stage. Eating is checked first, so a selected drink is used only on a waiting
        // customer.
        if (!mIsEating) {
            Log.i("Customer1", "Customer1");
            if (Cup.getInstance().canObtainTea()) {
                Log.i("Customer2", "Customer2");
                mIndex = 0;
                mLightDrawable = null;
                mCustomerDrawable = (BitmapDrawable) ResourceManager.mResources
                        .getDrawable(mResourceIds[0]);
                mCustomerDrawable.setBounds(left, top, right, bottom);
            }
        }
        if (!mIsEating) {
            if (Bottle.getInstance().canObtainWine()) {
                mIndex = 0;
                mLightDrawable = null;
                mCustomerDrawable = (BitmapDrawable) ResourceManager.mResources
                        .getDrawable(mResourceIds[0]);
                mCustomerDrawable.setBounds(left, top, right, bottom);
                // For a customer whose type value is 1, serving wine also takes 200 from Money.
                if (1 == mType) {
                    Money.getInstance().addCount(-200);
                }
            }
        }
        // Only after the empty plate has appeared does a tap free the seat; before that a tap can
        // only apply a drink.
        if (mCanTouchable) {
            CustomerFactory.getInstance().removeCustomer(mPosition);
        }
    }

    @Override
    public Rect getRect() {
        // After eating, the figure drawable is replaced by the plate with the eaten sushi's
        // bounds, so from then on the hit area is the plate, not the seat.
        return mCustomerDrawable.getBounds();
    }

    /**
     * 
     * 清除Customer中的灯光和浮现的寿司部分。
     */
    public synchronized void removeLightAndMindSushi() {
        // Shares the instance lock with draw, so these fields are not cleared partway through a
        // frame.
        mLightDrawable = null;
        mMindSushiDrawable = null;
    }

    /**
     * 
     * 清除Customer中的灯光部分。
     */
    public synchronized void removeLight() {
        mLightDrawable = null;
    }

    public synchronized void removeCustomer() {
        // Clearing the figure stops it from being drawn; the factory empties the slot right after
        // this call.
        mCustomerDrawable = null;
    }

    /**
     * 
     * 停止等待寿司的线程。
     */
    public void interruptThread() {
        // The run flag is cleared before the interrupt, and the woken loop goes straight back to
        // its check, so it stops without another pass.
        if (mWaitSushiThread != null && !mWaitSushiThread.isInterrupted()) {
            mWaitSushiThread.mRunFlag = false;
            mWaitSushiThread.interrupt();
        }
    }

    /**
     * One instance per customer: each wake after a sleep of mWaitInterval performs at most one
     * step keyed on mIndex. The loop ends by a return at the end of the waiting or eating
     * sequence, or when mRunFlag is cleared.
     */
    class WaitSushiThread extends Thread {
        /**
         * While set, the thread still sleeps and wakes but skips the step, so mIndex does not
         * advance and paused time does not count toward the wait.
         */
        public volatile boolean mPaused = false;
        /**
         * Volatile so that a clear made by interruptThread on another thread is seen by the loop
         * condition.
         */
        private volatile boolean mRunFlag = true;
        private Context mContext = null;

        public WaitSushiThread(Context context) {
            mContext = context;
        }

        @Override
        public void run() {
            while (mRunFlag) {
                try {
                    Thread.sleep(mWaitInterval);
                }
                catch (InterruptedException e) {
                    // An interrupt only cuts the current sleep short; the loop re-checks mRunFlag
                    // without doing a step.
                    e.printStackTrace();
                    Log.d("SushiChain", "error: " + e.getMessage());
                    continue;
                }
                try {
                    if (!mPaused) {
                        if (!mGotSushi) {
                            // 等待寿司，逐步切换指示灯，超时则离开
                            switch (mIndex) {
                                case 0:
                                    mLightDrawable = (BitmapDrawable) ResourceManager.mResources
                                            .getDrawable(R.drawable.jindu01);
                                    mLightDrawable.setBounds(mLightLeft, mLightTop, mLightRight,
                                            mLightBottom);
                                    mCustomerDrawable = (BitmapDrawable) ResourceManager.mResources
                                            .getDrawable(mResourceIds[0]);
                                    mCustomerDrawable.setBounds(left, top, right, bottom);
                                    break;
                                case 1:
                                    mLightDrawable = (BitmapDrawable) ResourceManager.mResources
                                            .getDrawable(R.drawable.jindu02);
                                    mLightDrawable.setBounds(mLightLeft, mLightTop, mLightRight,
                                            mLightBottom);
                                    break;
                                case 2:
                                    mLightDrawable = (BitmapDrawable) ResourceManager.mResources
                                            .getDrawable(R.drawable.jindu03);
                                    mLightDrawable.setBounds(mLightLeft, mLightTop, mLightRight,
                                            mLightBottom);
                                    break;
                                case 3:
                                    mLightDrawable = (BitmapDrawable) ResourceManager.mResources
                                            .getDrawable(R.drawable.jindu04);
                                    mLightDrawable.setBounds(mLightLeft, mLightTop, mLightRight,
                                            mLightBottom);
                                    mCustomerDrawable = (BitmapDrawable) ResourceManager.mResources
                                            .getDrawable(mResourceIds[1]);
                                    mCustomerDrawable.setBounds(left, top, right, bottom);
                                    break;
                                case 4:
                                    mLightDrawable = (BitmapDrawable) ResourceManager.mResources
                                            .getDrawable(R.drawable.jindu05);
                                    mLightDrawable.setBounds(mLightLeft, mLightTop, mLightRight,
                                            mLightBottom);
                                    break;
                                default:
                                    // The factory calls interrupt this same thread and clear its
                                    // run flag, empty the seat, and the return ends run at once.
                                    mIndex = 0;
                                    CustomerFactory.getInstance().removeLightAndMindSushi(mPosition);
                                    CustomerFactory.getInstance().removeCustomer(mPosition);
                                    return;
                            }
                            mIndex++;
                        }
                        else {
                            // Customer正在吃寿司
                            switch (mIndex) {
                                // Indices 0 to 8 alternate frames 2 and 3, nine frames in all, and
                                // the tenth wake, with mIndex at 9, finishes the meal.
                                case 0:
                                case 2:
                                case 4:
                                case 6:
                                case 8:
                                    mCustomerDrawable = (BitmapDrawable) ResourceManager.mResources
                                            .getDrawable(mResourceIds[2]);
                                    mCustomerDrawable.setBounds(left, top, right, bottom);
                                    break;
                                case 1:
                                case 3:
                                case 5:
                                case 7:
                                    mCustomerDrawable = (BitmapDrawable) ResourceManager.mResources
                                            .getDrawable(mResourceIds[3]);
                                    mCustomerDrawable.setBounds(left, top, right, bottom);
                                    break;
                                default:
                                    // The figure turns into the empty plate placed over the eaten
                                    // sushi's rectangle, which is read from SushiFactory before
                                    // that sushi is removed; the money added depends on
                                    // mSushiType.
                                    mIndex = 0;
                                    SoundManager.getInstance(mContext).playCheck();
                                    Reputation.getInstance().notifySatisfiedCustomer();
                                    mCustomerDrawable = (BitmapDrawable) ResourceManager.mResources
                                            .getDrawable(getEmptyPlateId());

                                    mCustomerDrawable.setBounds(SushiFactory.getInstance()
                                            .getSushiRect(mSushiIndex));
                                    // 吃完后留下空盘子，此时可以碰
                                    mCanTouchable = true;
                                    SushiFactory.getInstance().removeSushi(mSushiIndex);
                                    Money.getInstance().addCount(
                                            Utility.getMoneyCountBySushiType(mSushiType));
                                    // This stops the thread and clears the light and floating
                                    // sushi, but the customer stays in its slot, drawn as the
                                    // plate, until it is tapped.
                                    CustomerFactory.getInstance().removeLightAndMindSushi(mPosition);
                                    return;
                            }
                            mIndex++;
                        }
                    }
                }
                catch (NullPointerException e) {
                    // A NullPointerException in a step is logged and the loop carries on; in the
                    // finishing step mIndex has already been reset to 0, so a failure there starts
                    // the eating frames over.
                    e.printStackTrace();
                    Log.d("SushiChain", "error: " + e.getMessage());
                }
            }
        }
    }

    /**
     * The round plate is the default and covers the circle-listed types as well as any type not
     * listed; every other listed type gets the square plate.
     */
    private int getEmptyPlateId() {
        int id = R.drawable.empty_circle_plate;
        switch (mSushiType) {
            case Constants.S_SHRIMP_ROLL:
                id = R.drawable.empty_circle_plate;
                break;
            case Constants.S_ONIGIRI:
                id = R.drawable.empty_circle_plate;
                break;
            case Constants.S_HARA_ROLL:
                id = R.drawable.empty_square_plate;
                break;
            case Constants.S_TOKYO_ROLL:
                id = R.drawable.empty_circle_plate;
                break;
            case Constants.S_ROE_MAKI:
                id = R.drawable.empty_circle_plate;
                break;
            case Constants.S_TAKO_ROLL:
                id = R.drawable.empty_square_plate;
                break;
            case Constants.S_TAKO_DELIGHT:
                id = R.drawable.empty_square_plate;
                break;
            case Constants.S_HACHIKO_ROLL:
                id = R.drawable.empty_square_plate;
                break;
            case Constants.S_NASI_GORENG:
                id = R.drawable.empty_square_plate;
                break;
            case Constants.S_SIX_WOOD_COMB:
                id = R.drawable.empty_square_plate;
                break;
            case Constants.S_BEIJING_COMBO:
                id = R.drawable.empty_square_plate;
                break;
            case Constants.S_SALMON:
                id = R.drawable.empty_circle_plate;
                break;
            case Constants.S_MERLION_ROLL:
                id = R.drawable.empty_square_plate;
                break;
            case Constants.S_EIFFEL_COMBO:
                id = R.drawable.empty_square_plate;
                break;
            case Constants.S_DEMOCRACY_ROLL:
                id = R.drawable.empty_square_plate;
                break;
            case Constants.S_KUTA_AVOCADO:
                id = R.drawable.empty_square_plate;
                break;
            case Constants.S_BANGKOK_DELIGHT:
                id = R.drawable.empty_square_plate;
                break;
            case Constants.S_CURRY_DELIGHT:
                id = R.drawable.empty_circle_plate;
                break;
        }
        return id;
    }

    public void pauseWaitSushiThread() {
        if (mWaitSushiThread != null) {
            // Only stops stepping; the thread keeps running its sleep loop.
            mWaitSushiThread.mPaused = true;
        }
    }

    public void resumeWaitSushiThread() {
        if (mWaitSushiThread != null) {
            // Sets the run flag and clears the pause, and stepping resumes from the mIndex reached
            // before the pause.
            mWaitSushiThread.mRunFlag = true;
            mWaitSushiThread.mPaused = false;
        }
    }
}
