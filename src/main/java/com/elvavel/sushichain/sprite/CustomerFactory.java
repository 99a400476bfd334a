/*
 * Keeps the customers at the counter, one array slot per seat, and creates, draws, routes taps to,
 * pauses and removes them. createCustomer picks a random figure, a random empty seat, and a sushi
 * wish weighted by the current level, then stores the new Customer. Each Customer's own thread
 * later calls back into removeLightAndMindSushi and removeCustomer when it leaves or finishes
 * eating. A null slot is a free seat, and the slot methods are synchronized on the single shared
 * instance because those customer threads call them.
 */
package com.elvavel.sushichain.sprite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.LevelManager;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.R;

import java.util.Random;

public class CustomerFactory {

    private static CustomerFactory mInstance = null;
    // 顾客资源数组
    private static int mCustomerIds[][] = { { R.drawable.min_person01_01, R.drawable.min_person01_02,
            R.drawable.min_person01_03, R.drawable.min_person01_04 },
    { R.drawable.min_person02_01, R.drawable.min_person02_02, R.drawable.min_person02_03,
            R.drawable.min_person02_04 },
    { R.drawable.min_person03_01, R.drawable.min_person03_02, R.drawable.min_person03_03,
            R.drawable.min_person03_04 },
    { R.drawable.min_person04_01, R.drawable.min_person04_02, R.drawable.min_person04_03,
            R.drawable.min_person04_04 },
    { R.drawable.min_person05_01, R.drawable.min_person05_02, R.drawable.min_person05_03,
            R.drawable.min_person05_04 },
    { R.drawable.min_person06_01, R.drawable.min_person06_02, R.drawable.min_person06_03,
            R.drawable.min_person06_04 },
    { R.drawable.min_person07_01, R.drawable.min_person07_02, R.drawable.min_person07_03,
            R.drawable.min_person07_04 },
    { R.drawable.min_children01_01, R.drawable.min_children01_02, R.drawable.min_children01_03,
            R.drawable.min_children01_04 },
    { R.drawable.min_children02_01, R.drawable.min_children02_02, R.drawable.min_children02_03,
            R.drawable.min_children02_04 } };
    // 顾客资源随机数
    private Random mCustomerRandom = new Random();
    // 顾客摆放位置随机数
    private Random mPositionRandom = new Random();
    // 寿司类型随机数
    private Random mSushiTypeRandom = new Random();
    // 全部顾客，最多存5个顾客。
    private Customer mCustomers[] = null;

    private CustomerFactory() {
        // The slot index is the Customer's position, so it also fixes the seat's x offset at 64
        // pixels per index.
        mCustomers = new Customer[Constants.CUSTOMER_POSITION_NUM];
        for (int i = 0; i < mCustomers.length; i++) {
            mCustomers[i] = null;
        }
    }

    /**
     * Handed to each new Customer, whose thread later passes it to SoundManager; customers created
     * before setContext is called receive null.
     */
    private Context mContext = null;

    /**
     * Created lazily on first use, with the null check repeated inside the class lock so only one
     * instance is made.
     */
    public static CustomerFactory getInstance() {
        if (mInstance == null) {
            synchronized (CustomerFactory.class) {
                if (mInstance == null) {
                    mInstance = new CustomerFactory();
                }
            }
        }
        return mInstance;
    }

    private Customer randomCustomer() {
        Customer customer = null;
        while (customer == null) {
            int customerIndex = mCustomerRandom.nextInt(9);
            int position = mPositionRandom.nextInt(Constants.CUSTOMER_POSITION_NUM);
            while (mCustomers[position] == null) {
                position = mPositionRandom.nextInt(Constants.CUSTOMER_POSITION_NUM);
            }
            int sushiType = mSushiTypeRandom.nextInt(10);
            int id = Utility.getSushiResourceId(Constants.MIND_SUSHI_ID[sushiType],
                    Constants.SUSHI_TYPE_MIND);
            customer = new Customer(mContext,
                    (customerIndex < 7) ? Constants.CUSTOMER_TYPE_ADULT : Constants.CUSTOMER_TYPE_CHILD,
                    mCustomerIds[customerIndex], position, id);

        }
        return customer;
    }

    /**
     * At least one slot must be free, because the seat search keeps redrawing until it lands on a
     * null slot and would never end otherwise. The outer loop runs once, since a constructor never
     * yields null.
     */
    public void createCustomer() {
        Customer customer = null;
        int position = 0;
        while (customer == null) {
            // 前7种是大人，后2种是小孩
            int customerIndex = mCustomerRandom.nextInt(9);
            // 找一个空位
            position = mPositionRandom.nextInt(Constants.CUSTOMER_POSITION_NUM);
            while (mCustomers[position] != null) {
                position = mPositionRandom.nextInt(Constants.CUSTOMER_POSITION_NUM);
            }
            int sushiTypeIndex = 0;
            // 按关卡决定顾客想要的寿司
            switch (LevelManager.getInstance().getLevel()) {
                // Levels 1 to 3 draw uniformly from the first three, four and five indices.
                case 1:
                    sushiTypeIndex = mSushiTypeRandom.nextInt(3);
                    break;
                case 2:
                    sushiTypeIndex = mSushiTypeRandom.nextInt(4);
                    break;
                case 3:
                    sushiTypeIndex = mSushiTypeRandom.nextInt(5);
                    break;
                case 4:
                    // A first draw of 3 is redrawn until it lands above 3, so only 4, 5 and 6
                    // occur, a third each.
                    sushiTypeIndex = mSushiTypeRandom.nextInt(4) + 3;
                    if (sushiTypeIndex == 3) {
                        sushiTypeIndex = mSushiTypeRandom.nextInt(7);
                        while (sushiTypeIndex <= 3) {
                            sushiTypeIndex = mSushiTypeRandom.nextInt(7);
                        }
                    }
                    break;
                case 5:
                    sushiTypeIndex = mSushiTypeRandom.nextInt(4) + 4;
                    if (sushiTypeIndex == 4) {
                        sushiTypeIndex = mSushiTypeRandom.nextInt(8);
                    }
                    break;
                case 6:
                    sushiTypeIndex = mSushiTypeRandom.nextInt(4) + 5;
                    if (sushiTypeIndex == 5) {
                        sushiTypeIndex = mSushiTypeRandom.nextInt(9);
                    }
                    break;
                case 7:
                    sushiTypeIndex = mSushiTypeRandom.nextInt(4) + 6;
                    if (sushiTypeIndex == 6) {
                        sushiTypeIndex = mSushiTypeRandom.nextInt(10);
                    }
                    break;
                case 8:
                    // A first draw of 7 is redrawn over 0 to 10 until it lands above 3, so indices
                    // 0 to 3 never occur on level 8.
                    sushiTypeIndex = mSushiTypeRandom.nextInt(4) + 7;
                    if (sushiTypeIndex == 7) {
                        sushiTypeIndex = mSushiTypeRandom.nextInt(11);
                        while (sushiTypeIndex <= 3) {
                            sushiTypeIndex = mSushiTypeRandom.nextInt(11);
                        }
                    }
                    break;
                case 9:
                    sushiTypeIndex = mSushiTypeRandom.nextInt(4) + 8;
                    if (sushiTypeIndex == 8) {
                        sushiTypeIndex = mSushiTypeRandom.nextInt(12);
                    }
                    break;
                case 10:
                    sushiTypeIndex = mSushiTypeRandom.nextInt(4) + 9;
                    if (sushiTypeIndex == 9) {
                        sushiTypeIndex = mSushiTypeRandom.nextInt(13);
                    }
                    break;
                case 11:
                    sushiTypeIndex = mSushiTypeRandom.nextInt(4) + 10;
                    if (sushiTypeIndex == 10) {
                        sushiTypeIndex = mSushiTypeRandom.nextInt(14);
                    }
                    break;
                case 12:
                    // Draws of 5, 6 or 9 to 13 are rejected and the whole draw starts over, which
                    // leaves 0 to 4, 7, 8 and 14, plus 15 on level 13.
                    sushiTypeIndex = mSushiTypeRandom.nextInt(4) + 11;
                    if (sushiTypeIndex == 11) {
                        sushiTypeIndex = mSushiTypeRandom.nextInt(15);
                    }
                    while (sushiTypeIndex == 5 || sushiTypeIndex == 6 || sushiTypeIndex == 9
                            || sushiTypeIndex == 10 || sushiTypeIndex == 11 || sushiTypeIndex == 12
                            || sushiTypeIndex == 13) {
                        sushiTypeIndex = mSushiTypeRandom.nextInt(4) + 11;
                        if (sushiTypeIndex == 11) {
                            sushiTypeIndex = mSushiTypeRandom.nextInt(15);
                        }
                    }
                    break;
                case 13:
                    sushiTypeIndex = mSushiTypeRandom.nextInt(4) + 12;
                    if (sushiTypeIndex == 12) {
                        sushiTypeIndex = mSushiTypeRandom.nextInt(16);
                    }
                    while (sushiTypeIndex == 5 || sushiTypeIndex == 6 || sushiTypeIndex == 9
                            || sushiTypeIndex == 10 || sushiTypeIndex == 11 || sushiTypeIndex == 12
                            || sushiTypeIndex == 13) {
                        sushiTypeIndex = mSushiTypeRandom.nextInt(4) + 12;
                        if (sushiTypeIndex == 12) {
                            sushiTypeIndex = mSushiTypeRandom.nextInt(16);
                        }
                    }
                    break;
                case 14:
                    // Draws of 3, 7, 9 to 13 or 15 are rejected and the draw starts over, which
                    // leaves 0 to 2, 4 to 6, 8 and 14 and 16, plus 17 on level 15.
                    sushiTypeIndex = mSushiTypeRandom.nextInt(4) + 13;
                    if (sushiTypeIndex == 13) {
                        sushiTypeIndex = mSushiTypeRandom.nextInt(17);
                    }
                    while (sushiTypeIndex == 3 || sushiTypeIndex == 7 || sushiTypeIndex == 9
                            || sushiTypeIndex == 10 || sushiTypeIndex == 11 || sushiTypeIndex == 12
                            || sushiTypeIndex == 13 || sushiTypeIndex == 15) {
                        sushiTypeIndex = mSushiTypeRandom.nextInt(4) + 13;
                        if (sushiTypeIndex == 13) {
                            sushiTypeIndex = mSushiTypeRandom.nextInt(17);
                        }
                    }
                    break;
                case 15:
                    sushiTypeIndex = mSushiTypeRandom.nextInt(4) + 14;
                    if (sushiTypeIndex == 14) {
                        sushiTypeIndex = mSushiTypeRandom.nextInt(18);
                    }
                    while (sushiTypeIndex == 3 || sushiTypeIndex == 7 || sushiTypeIndex == 9
                            || sushiTypeIndex == 10 || sushiTypeIndex == 11 || sushiTypeIndex == 12
                            || sushiTypeIndex == 13 || sushiTypeIndex == 15) {
                        sushiTypeIndex = mSushiTypeRandom.nextInt(4) + 14;
                        if (sushiTypeIndex == 14) {
                            sushiTypeIndex = mSushiTypeRandom.nextInt(18);
                        }
                    }
                    break;
            }
            // The index is mapped through MIND_SUSHI_ID to the sushi type the customer wants; the
            // customer starts its thread inside this constructor, before the slot below is filled.
            customer = new Customer(mContext,
                    (customerIndex < 7) ? Constants.CUSTOMER_TYPE_ADULT : Constants.CUSTOMER_TYPE_CHILD,
                    mCustomerIds[customerIndex], position, Constants.MIND_SUSHI_ID[sushiTypeIndex]);

        }
        mCustomers[position] = customer;
    }

    public void draw(Canvas canvas) {
        for (Customer customer : mCustomers) {
            if (customer != null) {
                customer.draw(canvas);
            }
        }
    }

    /**
     * Slots are checked from 0 upward, and only the first customer whose rectangle holds the point
     * is touched.
     */
    public void touch(int x, int y) {
        for (Customer customer : mCustomers) {
            if (customer != null && customer.getRect().contains(x, y)) {
                customer.touch();
                break;
            }
        }
    }

    public Rect getRect() {
        return null;
    }

    public synchronized Customer[] getCustomers() {
        // Returns the live slot array itself, so callers see later seat changes and null slots.
        return mCustomers;
    }

    /**
     * 
     * 停止指定位置顾客的线程，并清除其灯光和浮现的寿司。
     */
    public synchronized void removeLightAndMindSushi(int customerPos) {
        // Called from a customer's own thread when it times out or finishes eating, so
        // interruptThread may be stopping the calling thread; the slot stays filled.
        if (mCustomers[customerPos] != null) {
            mCustomers[customerPos].interruptThread();
            mCustomers[customerPos].removeLightAndMindSushi();
        }
    }

    /**
     * 
     * 移除指定位置的顾客，该位置变为空位。
     */
    public synchronized void removeCustomer(int customerPos) {
        // Reached from a customer's thread on timeout and from Customer.touch on a plate tap; a
        // call for an already empty slot does nothing.
        if (mCustomers[customerPos] != null) {
            mCustomers[customerPos].removeCustomer();
            mCustomers[customerPos] = null;
        }
    }

    public void clearAll() {
        // Each seat's thread is stopped before its slot is emptied, and every call takes the lock
        // separately.
        for (int i = 0; i < Constants.CUSTOMER_POSITION_NUM; i++) {
            removeLightAndMindSushi(i);
            removeCustomer(i);
        }
    }

    public void pauseAll() {
        for (Customer customer : mCustomers) {
            // Pausing only stops stepping; each thread keeps sleeping and waking until resumeAll.
            if (customer != null) {
                customer.pauseWaitSushiThread();
            }
        }
    }

    public void resumeAll() {
        for (Customer customer : mCustomers) {
            if (customer != null) {
                customer.resumeWaitSushiThread();
            }
        }
    }

    /**
     * Should be called before createCustomer, since each customer keeps the context it was given
     * at creation.
     */
    public void setContext(Context context) {
        mContext = context;
    }
}
