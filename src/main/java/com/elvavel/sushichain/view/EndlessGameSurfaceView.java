/*
 * Hosts the endless-mode sushi game on a SurfaceView. The constructor and startGame() build the
 * sprite panels. surfaceCreated() starts an EndlessGameThread, which calls draw(Canvas) once per
 * frame off the UI thread, and a CreateCustomerThread, which spawns customers through
 * EndlessCustomerFactory. Touches are hit-tested against each panel's rectangle and passed on as
 * touch() calls. Pausing is spread over the spawner flag, the sushi and customer factories and
 * SoundManager, and pause(), resume() and RecipeResume() switch them together. The lose count kept
 * by EndlessCustomerFactory drives the three miss markers, and the third miss sends
 * MSG_LEVEL_LOSE_THREE to the handler from setHandler(), which must be set by then.
 */
package com.elvavel.sushichain.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.elvavel.sushichain.sprite.Bulletin;
import com.elvavel.sushichain.sprite.Conveyor;
import com.elvavel.sushichain.sprite.CustomerLose;
import com.elvavel.sushichain.sprite.EndlessAvocado;
import com.elvavel.sushichain.sprite.EndlessBottle;
import com.elvavel.sushichain.sprite.EndlessCup;
import com.elvavel.sushichain.sprite.EndlessCustomerFactory;
import com.elvavel.sushichain.sprite.EndlessMat;
import com.elvavel.sushichain.sprite.EndlessNori;
import com.elvavel.sushichain.sprite.EndlessPhone;
import com.elvavel.sushichain.sprite.EndlessPot;
import com.elvavel.sushichain.sprite.EndlessRecipe;
import com.elvavel.sushichain.sprite.EndlessRice;
import com.elvavel.sushichain.sprite.EndlessRoe;
import com.elvavel.sushichain.sprite.EndlessSalmon;
import com.elvavel.sushichain.sprite.EndlessShrimp;
import com.elvavel.sushichain.sprite.EndlessSushiFactory;
import com.elvavel.sushichain.sprite.EndlessTako;
import com.elvavel.sushichain.sprite.Money;
import com.elvavel.sushichain.sprite.Reputation;
import com.elvavel.sushichain.sprite.Ring;
import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.Prefers;
import com.elvavel.sushichain.util.SoundManager;
import com.scoreloop.client.android.ui.R;

public class EndlessGameSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {

	/**
	 * Render loop; a new one is created each time the surface is created, and it is stopped in
	 * surfaceDestroyed().
	 */
	private EndlessGameThread mGameThread = null;
	private Context mContext = null;
	/**
	 * Receives MSG_LEVEL_LOSE_THREE from draw() and MSG_PLAY_MUSIC from the spawner; it is null
	 * until setHandler() is called, and both senders dereference it.
	 */
	private Handler mParentHandler = null;

	private Ring mRingPanel = null;

	private EndlessShrimp mShrimpPanel = null;
	private EndlessRice mRicePanel = null;
	private EndlessNori mNoriPanel = null;
	private EndlessRoe mRoePanel = null;
	private EndlessTako mTakoPanel = null;
	private EndlessSalmon mSalmonPanel = null;
	private EndlessAvocado mAvocadoPanel = null;
	private EndlessPot mPotPanel = null;
	private Bulletin mBulletin = null;
	
	private EndlessCup mCup = null;
	private EndlessBottle mBottle = null;
	private EndlessMat mMatPanel = null;
	private EndlessRecipe mRecipePanel = null;
	private EndlessPhone mPhonePanel = null;
	private Conveyor mConveyor = null;
	
	private CreateCustomerThread mCreateCustomerThread = null;
	
	/**
	 * Miss markers: index 0 marks the first lost customer and index 2 the third, as draw() maps
	 * the lose count onto them.
	 */
	private CustomerLose[] mCustomerLoses = null;
	
	private Paint mBlackPaint;
	
	/**
	 * Spawn counter shared by startGame() and the spawner thread; it goes back to 0 after every
	 * fifth spawn.
	 */
	private int mRecordTime = 0;
	/**
	 * Set only by a recipe touch; while it is true, resume() does nothing and only RecipeResume()
	 * restarts play.
	 */
	private boolean mPaused;
	/**
	 * Latches the third miss so the game-over message is sent once, even though draw() keeps
	 * running every frame.
	 */
	private boolean mGameOver = false;
	/**
	 * Read once from Prefers at construction and drawn as text on every frame.
	 */
	private int last_score;
	
	public EndlessGameSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mContext = context;
	
		mBlackPaint = new Paint();
		mBlackPaint.setColor(Color.BLACK);
		mBlackPaint.setTextSize(16f);
		mBlackPaint.setStyle(Paint.Style.FILL);
		mBlackPaint.setAntiAlias(true);
		
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		last_score = Prefers.getLastScore(mContext);
		
		// Panels are built here, before any surface exists, so they are ready when draw() and
		// onTouchEvent() first run.
		startGame();
	}

	/**
	 * Builds every panel. The ingredient and pot panels are handed the mat panel, so the mat must
	 * be created before them. Cup and bottle are singletons that clear() later restores.
	 */
	public void startGame() {		
		// ring panel.
        mRingPanel = new Ring(mContext);
        mRingPanel.setRect();
        
        // bulletin panel.
        mBulletin = new Bulletin();
        
        // cup panel.
        mCup = EndlessCup.getInstance();
        // bottle panel.
        mBottle = EndlessBottle.getInstance();
        
        //mat panel.
        mMatPanel = new EndlessMat(this);
        //recipe
        mRecipePanel = new EndlessRecipe(mContext);
        //phone
        mPhonePanel = new EndlessPhone(mContext);
        
		// shrimp panel.
		mShrimpPanel = new EndlessShrimp(mMatPanel);
		// rice panel.	
		mRicePanel = new EndlessRice(mMatPanel);
		// nori panel.
		mNoriPanel = new EndlessNori(mMatPanel);
		// roe panel.
		mRoePanel = new EndlessRoe(mMatPanel);
		// tako panel.
		mTakoPanel = new EndlessTako(mMatPanel);
        // salmon panel.
		mSalmonPanel = new EndlessSalmon(mMatPanel);
		// avocado panel.
        mAvocadoPanel = new EndlessAvocado(mMatPanel);
        
        // pot panel.
        mPotPanel = new EndlessPot(mMatPanel);
        
        // conveyor.
        mConveyor = new Conveyor();
	
        mCustomerLoses = new CustomerLose[3];
        mCustomerLoses[0] = new CustomerLose();
        mCustomerLoses[1] = new CustomerLose();
        mCustomerLoses[2] = new CustomerLose();
        mCustomerLoses[0].setDrawable(R.drawable.wrong01);
        mCustomerLoses[1].setDrawable(R.drawable.wrong02);
        mCustomerLoses[2].setDrawable(R.drawable.wrong03);
        // Lays out the markers outward from index 2 with 3-pixel gaps: with widths of 40, the
        // values passed are 3 for marker 2, 46 for marker 1 and 92 for marker 0.
        mCustomerLoses[0].setRect(2 * 3 + mCustomerLoses[2].getWidth()
				+ 3 + mCustomerLoses[1].getWidth() + 3);
		mCustomerLoses[1].setRect(3 + mCustomerLoses[2].getWidth() + 3);
		mCustomerLoses[2].setRect(3);
		
        // Resets the shared customer factory's lose count so a new game starts with no misses.
        EndlessCustomerFactory.getInstance().setContext(mContext);
		EndlessCustomerFactory.getInstance().setLoseCustomer(0);
		
		mRecordTime = 0;
	}
	
	/**
	 * Called by EndlessGameThread with a locked canvas after the background is painted; the call
	 * order below is the stacking order, so later sprites land on top.
	 */
	public void draw(Canvas canvas) {
		// Any exception from a sprite stops the rest of this frame's drawing but leaves the render
		// loop running, and the frame is still posted.
		try {
			Money.getInstance().draw(canvas);
			// ring panel.
			mRingPanel.draw(canvas);

			// last score, left of the lost-customer markers
			canvas.drawText(""+last_score, mCustomerLoses[0].getRect().left - 50, 25, mBlackPaint);

			// shrimp panel.
			mShrimpPanel.draw(canvas);
			// rice panel.
			mRicePanel.draw(canvas);
			// nori panel.
			mNoriPanel.draw(canvas);
			// roe panel.
			mRoePanel.draw(canvas);
	        // customer lose.
			if(EndlessCustomerFactory.getInstance().getLoseCustomer()==1){
				// Only the marker matching the current count is flagged in a frame; a count of 2
				// flags marker 1 alone.
				mCustomerLoses[0].setRed(true);
			}else if(EndlessCustomerFactory.getInstance().getLoseCustomer()==2){
				mCustomerLoses[1].setRed(true);
			}else if(EndlessCustomerFactory.getInstance().getLoseCustomer()==3 && !mGameOver){
				mCustomerLoses[2].setRed(true);
				
						// third lost customer ends the game, once: later frames draw it again
						mGameOver = true;
						// pause() runs before the message is sent, so spawning, movement and music
						// are already stopped when the handler reacts.
						Message msg = mParentHandler.obtainMessage(Constants.MSG_LEVEL_LOSE_THREE);
						pause();
						mParentHandler.sendMessage(msg);													
			}
			
			// The red flag is consumed within the same frame: the marker switches to its crossed
			// drawable, its rect is recomputed for the new image, and later frames keep that
			// drawable.
			if(mCustomerLoses[0].getRed()){
				mCustomerLoses[0].setRed(false);
				mCustomerLoses[0].setDrawable(R.drawable.wrong01x);
				mCustomerLoses[0].setRect();
			}
			
			if(mCustomerLoses[1].getRed()){
				mCustomerLoses[1].setRed(false);
				mCustomerLoses[1].setDrawable(R.drawable.wrong02x);
				mCustomerLoses[1].setRect();
			}
			
			if(mCustomerLoses[2].getRed()){
				mCustomerLoses[2].setRed(false);
				mCustomerLoses[2].setDrawable(R.drawable.wrong03x);
				mCustomerLoses[2].setRect();
			}		
	        
			for (int i = 0; i < mCustomerLoses.length; i++) {
				mCustomerLoses[i].draw(canvas);
			}
	
			// avocado panel.
			mAvocadoPanel.draw(canvas);
	        // tako panel.
			mTakoPanel.draw(canvas);
	        // salmon panel.
			mSalmonPanel.draw(canvas);
			// cup panel.
	        if (mCup != null) {
	        	// clear() sets mCup and mBottle to null while the render thread may still be
	        	// calling draw(), hence these checks.
	        	mCup.draw(canvas);
	        }
	        // bottle panel.
	        if (mBottle != null) {
	        	mBottle.draw(canvas);
	        }
			// draw mat panel.
			mMatPanel.draw(canvas);
			// draw recipe panel.
			mRecipePanel.draw(canvas);
			// draw phone panel.
			mPhonePanel.draw(canvas);
			
			//draw conveyor. 
			mConveyor.draw(canvas);
			
			//draw Customer
			EndlessCustomerFactory.getInstance().draw(canvas);
			
			//draw sushi
			EndlessSushiFactory.getInstance().draw(canvas);
			
			//draw effect.
			mBulletin.draw(canvas);
			
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * Acts only on ACTION_DOWN. No branch stops after a hit, so every rectangle containing the
	 * point gets touch(), and the customer factory receives the coordinates of every press.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			return false;
		}
		
		if (mRingPanel.getRect().contains((int)event.getX(), (int)event.getY())) {
			mRingPanel.touch();
		}
		
		// customer touch
		EndlessCustomerFactory.getInstance().touch((int)event.getX(), (int)event.getY());

		if (mShrimpPanel.getRect().contains((int)event.getX(), (int)event.getY())) {
			mShrimpPanel.touch();
		}

		if (mRicePanel.getRect().contains((int)event.getX(), (int)event.getY())) {
			mRicePanel.touch();
		}

		if (mNoriPanel.getRect().contains((int)event.getX(), (int)event.getY())) {
			mNoriPanel.touch();
		}

		if (mRoePanel.getRect().contains((int)event.getX(), (int)event.getY())) {
			mRoePanel.touch();
		}

		if (mTakoPanel.getRect().contains((int)event.getX(), (int)event.getY())) {
			mTakoPanel.touch();
		}

		if (mSalmonPanel.getRect().contains((int)event.getX(), (int)event.getY())) {
			mSalmonPanel.touch();
		}

		// The avocado also accepts the point shifted 20 pixels up and left, which widens its area
		// 20 pixels to the right and downward: if its rect ends at x 150, a press at 165 tests 145
		// and hits.
		if (mAvocadoPanel.getRect().contains((int)event.getX(), (int)event.getY())
				|| mAvocadoPanel.getRect().contains((int)event.getX() - 20 , (int)event.getY() - 20)) {
			mAvocadoPanel.touch();
		}

		if (mCup.getRect().contains((int)event.getX(), (int)event.getY())) {
			mCup.touch();
		}

		if (mBottle.getRect().contains((int)event.getX(), (int)event.getY())) {
			mBottle.touch();
		}

		if (mMatPanel.getRect().contains((int)event.getX(), (int)event.getY())) {
			mMatPanel.touch();
		}
		
		if (mRecipePanel.getRect().contains((int)event.getX(), (int)event.getY())) {
			mRecipePanel.touch();
			
			// Marks a recipe pause so that a later resume() from the host cannot restart play
			// behind the recipe; RecipeResume() clears it.
			mPaused = true;
			pause();
		}

		if (mPhonePanel.getRect().contains((int)event.getX(), (int)event.getY())) {
			mPhonePanel.touch();
		}
		
		return super.onTouchEvent(event);
	}
	
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	
		// A thread cannot be restarted, so each surface creation gets a fresh render thread bound
		// to the current holder.
		mGameThread = new EndlessGameThread(holder, this);
		mGameThread.start();
		 
        // The spawner outlives surface destruction, which only pauses it; here it stays paused
        // until resume() or RecipeResume() clears its flag.
        if (mCreateCustomerThread == null) {
			mCreateCustomerThread = new CreateCustomerThread();
			mCreateCustomerThread.start();
        } else {
        	// An interrupted spawner is replaced, since a started thread cannot be started again.
        	if (mCreateCustomerThread.isInterrupted()) {
        		mCreateCustomerThread = new CreateCustomerThread();
        		mCreateCustomerThread.start();
        	}
        }	
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
		if (mGameThread != null && !mGameThread.isInterrupted()) {
			// Clearing the flag ends the loop at its next check, and the interrupt also breaks the
			// thread out of a frame-rate sleep.
			mGameThread.mRunFlag = false;
			mGameThread.interrupt();
		}
		
		if (mCreateCustomerThread != null && !mCreateCustomerThread.isInterrupted()) {
			// The spawner is only paused, not stopped, so the same thread can carry on when the
			// surface returns.
			mCreateCustomerThread.mPaused = true;
		}
	}
	
	public Ring getRing() {
		return mRingPanel;
	}
	
	public Bulletin getBulletin() {
		return mBulletin;
	}
	
	public EndlessShrimp getShrimpPanel(){
		return mShrimpPanel;
	}
	public EndlessRice getRicePanel(){
		return mRicePanel;
	}
	public EndlessNori getNoriPanel(){
		return mNoriPanel;
	}
	public EndlessRoe getRoePanel(){
		return mRoePanel;
	}
	
	public EndlessTako getTakoPanel(){
		return mTakoPanel;
	}
	
	public EndlessSalmon getSalmonPanel(){
		return mSalmonPanel;
	}
	
	public EndlessAvocado getAvocadoPanel() {
		return mAvocadoPanel;
	}
	
	/**
	 * Ends the game: stops the music, stores the money count through Prefers.setBestScore, empties
	 * the shared factories and counters, and nulls the cup and bottle. The spawner is interrupted
	 * last, so its current or next sleep ends the thread.
	 */
	public void clear()
	{
	
		SoundManager.getInstance(mContext).exitMusic();
		Prefers.setBestScore(mContext,Money.getInstance().getCount());
		
		// release game state
		EndlessSushiFactory.getInstance().removeAll();
		EndlessSushiFactory.getInstance().interruptMoveThread();
		EndlessCustomerFactory.getInstance().clearAll();
		Money.getInstance().clear();
		Reputation.getInstance().clear();
		EndlessCup.getInstance().restore();
		EndlessBottle.getInstance().restore();
		mCup = null;
		mBottle = null;
		// The sushi factory singleton is dropped only after it has been emptied and its move
		// thread interrupted.
		EndlessSushiFactory.destroyInstance();
		
		if (mCreateCustomerThread != null && !mCreateCustomerThread.isInterrupted()) {
			mCreateCustomerThread.interrupt();
		}
		
	}
	
	/**
	 * Stops spawning, sushi movement, customers and music together; it leaves mPaused alone, so
	 * resume() can undo it.
	 */
	public void pause() {
		pauseCreateCustomer();
		EndlessSushiFactory.getInstance().pauseMoveThread();
		EndlessCustomerFactory.getInstance().pauseAll();
		SoundManager.getInstance(mContext).pauseMusic();
	}
	
	/**
	 * Resume path after the recipe: clears mPaused first, then restarts the same four parts that
	 * pause() stopped.
	 */
	public void RecipeResume() {
		mPaused = false;
		resumeCreateCustomer();
		EndlessSushiFactory.getInstance().resumeMoveThread();
		EndlessCustomerFactory.getInstance().resumeAll();
		SoundManager.getInstance(mContext).resumeMusic();
	}
	
	public void resume() {
		if (!mPaused) {
			resumeCreateCustomer();
			EndlessSushiFactory.getInstance().resumeMoveThread();
			EndlessCustomerFactory.getInstance().resumeAll();
			SoundManager.getInstance(mContext).resumeMusic();
		}
	}
	
	private void pauseCreateCustomer() {
		if (mCreateCustomerThread != null) {
			this.mCreateCustomerThread.mPaused = true;
		}
	}
	
	private void resumeCreateCustomer() {
		if (mCreateCustomerThread != null) {
			this.mCreateCustomerThread.mPaused = false;
		}		
	}

	public void setHandler(Handler handler) {
		mParentHandler = handler;		
	}
	
	/**
	 * Waits 2 s, signals the parent with message 1, waits 2 s more, then spawns one customer per
	 * interval. A pause only skips spawning; the thread keeps sleeping between checks. An
	 * interrupt, from clear(), ends it.
	 */
	class CreateCustomerThread extends Thread {
    	
    	/**
    	 * Volatile because the UI thread writes it while this thread reads it on each pass.
    	 */
    	public volatile boolean mPaused = false;
    	
    	public void run() {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
				return;
			}
			mParentHandler.sendEmptyMessage(Constants.MSG_PLAY_MUSIC);

			try {
				Thread.sleep(2000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
				return;
			}
				
			while (true) {
				// When paused, the loop still sleeps for the current interval and checks again, so
				// a resume takes effect within one interval.
				if (!mPaused){
					EndlessCustomerFactory.getInstance().createCustomer();
					mRecordTime++;
					
					Log.i("mRecordTime", ""+mRecordTime);
					
					// Every fifth spawn calls resetTime() and restarts the count: spawns 1 to 4
					// raise it, and the 5th brings it to 5 and back to 0.
					if (mRecordTime >= 5) {
						EndlessCustomerFactory.getInstance().resetTime();
						mRecordTime = 0;
					}
				}
				
				try {
					// The interval is read afresh on each pass, so a change made by the factory
					// applies from the next wait.
					int time = EndlessCustomerFactory.getInstance()
							.getmBetweenCustomers();
					Thread.sleep(time);
				} catch (InterruptedException e) {
					e.printStackTrace();
					Log.d("SushiChain", "error: "+e.getMessage());
					return;
				}				
			}
		}
    }
}
