/*
 * Hosts the game board: it builds the panel sprites, paints them in a fixed order whenever
 * GameThread calls draw, and sends each touch-down to every panel whose rectangle holds the point.
 * Surface callbacks start a fresh render thread for each surface and keep one customer-spawning
 * thread that posts level events to the handler given by setHandler. pause, resume and
 * RecipeResume pass the same pause state to the black bar, sushi movers, customers, arrow, music
 * and spawner. A recipe tap pauses the game and sets mPaused, so resume() does nothing until
 * RecipeResume clears it. setHandler needs to run before the spawner sends its first message,
 * about 2 s after the first surfaceCreated.
 */
package com.elvavel.sushichain.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.elvavel.sushichain.sprite.Arrow;
import com.elvavel.sushichain.sprite.Avocado;
import com.elvavel.sushichain.sprite.BlackBar;
import com.elvavel.sushichain.sprite.Bottle;
import com.elvavel.sushichain.sprite.Bulletin;
import com.elvavel.sushichain.sprite.ColorBar;
import com.elvavel.sushichain.sprite.Conveyor;
import com.elvavel.sushichain.sprite.Cup;
import com.elvavel.sushichain.sprite.CustomerFactory;
import com.elvavel.sushichain.sprite.Mat;
import com.elvavel.sushichain.sprite.Money;
import com.elvavel.sushichain.sprite.Nori;
import com.elvavel.sushichain.sprite.Phone;
import com.elvavel.sushichain.sprite.Pot;
import com.elvavel.sushichain.sprite.Recipe;
import com.elvavel.sushichain.sprite.Reputation;
import com.elvavel.sushichain.sprite.Rice;
import com.elvavel.sushichain.sprite.Ring;
import com.elvavel.sushichain.sprite.Roe;
import com.elvavel.sushichain.sprite.Salmon;
import com.elvavel.sushichain.sprite.Shrimp;
import com.elvavel.sushichain.sprite.SushiFactory;
import com.elvavel.sushichain.sprite.Tako;
import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.LevelManager;
import com.elvavel.sushichain.util.SoundManager;

public class GameSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {
	
	private boolean mPaused; // set while the recipe panel holds the game paused

	/**
	 * Replaced on every surfaceCreated and stopped on surfaceDestroyed.
	 */
	private GameThread mGameThread = null;
	private Context mContext = null;

	/**
	 * Null until setHandler; the spawner thread dereferences it when it sends messages.
	 */
	private Handler mParentHandler = null;
	private Arrow mArrowPanel = null;
	private ColorBar mColorBar = null;
	private BlackBar mBlackBar = null;
	private Ring mRingPanel = null;
	private Shrimp mShrimpPanel = null;
	private Rice mRicePanel = null;
	private Nori mNoriPanel = null;
	private Roe mRoePanel = null;
	private Tako mTakoPanel = null;
	private Salmon mSalmonPanel = null;
	private Avocado mAvocadoPanel = null;
	private Pot mPotPanel = null;
	private Bulletin mBulletin = null; // 告示版
	private Cup mCup = null;
	private Bottle mBottle = null;
	private Mat mMatPanel = null;
	private Recipe mRecipePanel = null;
	private Phone mPhonePanel = null;
	private Conveyor mConveyor = null;
	
	/**
	 * Created on the first surfaceCreated and kept across surfaces; clear() interrupts it.
	 */
	private CreateCustomerThread mCreateCustomerThread = null;

	/**
	 * Registers the surface callbacks and then builds every sprite, so draw and onTouchEvent find
	 * the panels in place before any surface callback can start the render thread.
	 */
	public GameSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);

		startGame();
	}
	
	/**
	 * The ingredient panels and the pot all share the one Mat, which holds this view. Bottle, Cup,
	 * Money, Reputation, SushiFactory and CustomerFactory are reached as singletons rather than
	 * built here.
	 */
	public void startGame() {
		mRingPanel = new Ring(mContext); // 传送带的圆圈
		mArrowPanel = new Arrow(mContext); // 箭头按钮
		mColorBar = new ColorBar(); // 倒计时的颜色条
		// BlackBar gets whatever mParentHandler holds at this moment; when called from the
		// constructor, that is before setHandler has run.
		mBlackBar = new BlackBar(mParentHandler); // 倒计时的白色条
		mBulletin = new Bulletin(); // 告示版
		mBottle = Bottle.getInstance();
		mMatPanel = new Mat(this);
		mRecipePanel = new Recipe(mContext);
		mPhonePanel = new Phone(mContext);

		mShrimpPanel = new Shrimp(mMatPanel);
		mRicePanel = new Rice(mMatPanel);
		mNoriPanel = new Nori(mMatPanel);
		mRoePanel = new Roe(mMatPanel);
		mTakoPanel = new Tako(mMatPanel);
		mSalmonPanel = new Salmon(mMatPanel);
		mAvocadoPanel = new Avocado(mMatPanel);
		mPotPanel = new Pot(mMatPanel);
		mConveyor = new Conveyor(); // 传送带

		CustomerFactory.getInstance().setContext(mContext);
	}

	/**
	 * Called by GameThread once per frame inside the surface lock. Later calls paint over earlier
	 * ones, so customers, sushi and finally the bulletin end up on top. Any exception ends this
	 * frame's drawing early, but GameThread still posts the canvas and the render loop carries on.
	 */
	public void draw(Canvas canvas) {
		try {
			mArrowPanel.draw(canvas);
			Money.getInstance().draw(canvas);
			Reputation.getInstance().draw(canvas);
			mRingPanel.draw(canvas);
			mColorBar.draw(canvas);
			mBlackBar.draw(canvas);
			mShrimpPanel.draw(canvas);
			mRicePanel.draw(canvas);
			mNoriPanel.draw(canvas);
			mRoePanel.draw(canvas);

			// The level picks which sprites fill the tako and salmon slots: at 12 or 13 the
			// avocado replaces tako and salmon stays; at 14 tako returns and the moved avocado
			// replaces salmon; at 15 the same happens and the pot also replaces the bottle.
			int level = LevelManager.getInstance().getLevel();
			if (level >= 12 && level <= 13) {
				mAvocadoPanel.draw(canvas);
			} else {
				mTakoPanel.draw(canvas);
			}

			if (level >= 14 && level <= 15) {
				// Runs on every frame in levels 14 and 15, just before the avocado is drawn.
				mAvocadoPanel.changePosition();
				mAvocadoPanel.draw(canvas);
			} else {
				mSalmonPanel.draw(canvas);
			}

			// Cup is read from its singleton and drawn only when one exists.
			if (Cup.getInstance() != null) {
				Cup.getInstance().draw(canvas);
			}

			// The null checks matter because clear() sets mBottle to null while frames may still
			// be drawn.
			if (LevelManager.getInstance().getLevel() == 15) {
				if (mPotPanel != null) {
					mPotPanel.draw(canvas);
				}
			} else {
				if (mBottle != null) {
					mBottle.draw(canvas);
				}
			}

			mMatPanel.draw(canvas);
			mRecipePanel.draw(canvas);
			mPhonePanel.draw(canvas);
			mConveyor.draw(canvas);

			CustomerFactory.getInstance().draw(canvas);

			SushiFactory.getInstance().draw(canvas);

			mBulletin.draw(canvas);
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * Only ACTION_DOWN is handled. Each panel test is independent, so a press that falls in
	 * several overlapping rectangles touches all of them. Every other action returns false.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean returnValue = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (mArrowPanel.getRect().contains((int) event.getX(),
					(int) event.getY())) {
				mArrowPanel.touch();
			}

			if (mRingPanel.getRect().contains((int) event.getX(),
					(int) event.getY())) {
				mRingPanel.touch();
			}

			// Customers get the raw point and do their own hit test.
			CustomerFactory.getInstance().touch((int) event.getX(),
					(int) event.getY());

			if (mShrimpPanel.getRect().contains((int) event.getX(),
					(int) event.getY())) {
				mShrimpPanel.touch();
			}

			if (mRicePanel.getRect().contains((int) event.getX(),
					(int) event.getY())) {
				mRicePanel.touch();
			}

			if (mNoriPanel.getRect().contains((int) event.getX(),
					(int) event.getY())) {
				mNoriPanel.touch();
			}

			if (mRoePanel.getRect().contains((int) event.getX(),
					(int) event.getY())) {
				mRoePanel.touch();
			}

			// Touch gating follows draw: tako answers outside levels 12–13, salmon only below 14,
			// and the avocado in 12–15. At level 14, for example, tako and avocado answer and
			// salmon does not.
			int level = LevelManager.getInstance().getLevel();
			if (level < 12 || level > 13) {
				if (mTakoPanel.getRect().contains((int) event.getX(),
						(int) event.getY())) {
					mTakoPanel.touch();
				}
			}

			if (level < 14) {
				if (mSalmonPanel.getRect().contains((int) event.getX(),
						(int) event.getY())) {
					mSalmonPanel.touch();
				}
			}

			if (level >= 12 && level <= 15) {
				// The second test checks the point shifted 20 px up and left, which widens the hit
				// area by 20 px to the right and below. With a rect spanning x 100–150, a touch at
				// x 165 becomes 145 and still counts.
				if (mAvocadoPanel.getRect().contains((int) event.getX(),
						(int) event.getY())
						|| mAvocadoPanel.getRect().contains(
								(int) event.getX() - 20,
								(int) event.getY() - 20)) {
					mAvocadoPanel.touch();
				}
			}

			if (Cup.getInstance().getRect()
					.contains((int) event.getX(), (int) event.getY())) {
				Cup.getInstance().touch();
			}

			if (LevelManager.getInstance().getLevel() == 15) {
				if (mPotPanel.getRect()
						.contains((int) event.getX(), (int) event.getY())) {
					mPotPanel.touch();
				}
			} else {
				if (mBottle.getRect().contains((int) event.getX(),
						(int) event.getY())) {
					mBottle.touch();
				}
			}

			if (mMatPanel.getRect()
					.contains((int) event.getX(), (int) event.getY())) {
				mMatPanel.touch();
			}

			// After the recipe panel's own touch, this pauses the whole game and sets mPaused, so
			// a later resume() from outside cannot undo it; only RecipeResume does.
			if (mRecipePanel.getRect()
					.contains((int) event.getX(), (int) event.getY())) {
				mRecipePanel.touch();
				mPaused = true;
				pause();
			}
			
			if (mPhonePanel.getRect()
					.contains((int) event.getX(), (int) event.getY())) {
				mPhonePanel.touch();
			}

			// For a down event, the result of the base SurfaceView handling is what gets returned.
			returnValue = super.onTouchEvent(event);
			break;
		default:
			returnValue = false;
		}

		return returnValue;
	}

	/**
	 * Surface size changes are ignored; sprites keep their positions.
	 */
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
	}

	/**
	 * A new GameThread is made for each surface because a finished thread cannot be started again.
	 * The customer thread is kept across surfaces and is only paused on destroy; one that was
	 * interrupted is replaced by a new one for the same reason.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		mGameThread = new GameThread(holder, this);
		mGameThread.start();

		if (mCreateCustomerThread == null) {
			mCreateCustomerThread = new CreateCustomerThread();
			mCreateCustomerThread.start();
		} else {
			if (mCreateCustomerThread.isInterrupted()) {
				mCreateCustomerThread = new CreateCustomerThread();
				mCreateCustomerThread.start();
			}
		}
	}

	/**
	 * Stops the render thread with both the flag and an interrupt, so the thread exits even if it
	 * is asleep in its frame wait. The spawner is only paused. surfaceCreated does not unpause it,
	 * so resume() or RecipeResume must clear the flag before customers are counted again.
	 */
	public void surfaceDestroyed(SurfaceHolder arg0) {
		if (mGameThread != null) {
			if (!mGameThread.isInterrupted()) {
				mGameThread.mRunFlag = false;
				mGameThread.interrupt();
			}
		}

		if (mCreateCustomerThread != null) {
			if (!mCreateCustomerThread.isInterrupted()) {
				mCreateCustomerThread.mPaused = true;
			}
		}
	}

	public Arrow getArrowPanel() {
		return mArrowPanel;
	}

	public Bulletin getBulletin() {
		return mBulletin;
	}

	public Shrimp getShrimpPanel() {
		return mShrimpPanel;
	}

	public Rice getRicePanel() {
		return mRicePanel;
	}

	public Nori getNoriPanel() {
		return mNoriPanel;
	}

	public Roe getRoePanel() {
		return mRoePanel;
	}

	public Tako getTakoPanel() {
		return mTakoPanel;
	}

	public Salmon getSalmonPanel() {
		return mSalmonPanel;
	}

	public Avocado getAvocadoPanel() {
		return mAvocadoPanel;
	}

	/**
	 * Tears down the game-wide state between games: it stops the music, empties the sushi and
	 * customers, resets money and reputation, restores the cup and bottle, and drops the sushi
	 * singleton. The move thread is interrupted before destroyInstance, while the instance still
	 * exists. Interrupting the spawner makes it return without sending the level-end messages.
	 */
	public void clear() {
		SoundManager.getInstance(mContext).exitMusic();
		SushiFactory.getInstance().removeAll();
		SushiFactory.getInstance().interruptMoveThread();
		CustomerFactory.getInstance().clearAll();
		Money.getInstance().clear();
		mBlackBar.remove();
		Reputation.getInstance().clear();
		Cup.getInstance().restore();
		Bottle.getInstance().restore();
		mBottle = null;
		SushiFactory.destroyInstance();
		if (mCreateCustomerThread != null && !mCreateCustomerThread.isInterrupted()) {
			mCreateCustomerThread.interrupt();
		}
		
	}

	/**
	 * The counterpart to the recipe-tap pause. It clears mPaused first, then resumes everything
	 * that pause() stopped.
	 */
	public void RecipeResume() {
		mPaused = false;
		resumeCreateCustomer();
		mBlackBar.resumeBlackBarThread();
		SushiFactory.getInstance().resumeMoveThread();
		CustomerFactory.getInstance().resumeAll();
		mArrowPanel.resume();
		SoundManager.getInstance(mContext).resumeMusic();
	}

	/**
	 * Leaves mPaused untouched, so a lifecycle pause does not block the resume() that follows it.
	 */
	public void pause() {
		pauseCreateCustomer();
		mBlackBar.pauseBlackBarThread();
		SushiFactory.getInstance().pauseMoveThread();
		CustomerFactory.getInstance().pauseAll();
		mArrowPanel.pause();
		SoundManager.getInstance(mContext).pauseMusic();
	}

	/**
	 * Does nothing while a recipe pause is in force.
	 */
	public void resume() {
		if (!mPaused) {
			resumeCreateCustomer();
			mBlackBar.resumeBlackBarThread();
			SushiFactory.getInstance().resumeMoveThread();
			CustomerFactory.getInstance().resumeAll();
			mArrowPanel.resume();
			Log.i("resume", "resume");
			SoundManager.getInstance(mContext).resumeMusic();
		}
	}
	
	/**
	 * The null check covers calls made before the first surfaceCreated has made the spawner.
	 */
	private void pauseCreateCustomer() {
		if (mCreateCustomerThread != null) {
			mCreateCustomerThread.mPaused = true;
		}
	}
	
	private void resumeCreateCustomer() {
		if (mCreateCustomerThread != null) {
			mCreateCustomerThread.mPaused = false;
		}
	}
	

	/**
	 * Spawns the level's customers over about five minutes and then reports the end of the level.
	 * Handler messages: 1 after the first 2 s wait, then 0 and 2 after the last customer. An
	 * interrupt, from clear(), ends it at once with no further customers or messages.
	 */
	class CreateCustomerThread extends Thread {
		/**
		 * Volatile because the UI thread writes it and the spawner loop reads it.
		 */
		public volatile boolean mPaused = false;

		/**
		 * Waits 2 s and asks for music, waits 2 s more, then spawns the level's customers at a
		 * fixed interval. Last, it sends the level timeout and the stop-music message. An
		 * interrupt during any sleep returns at once.
		 */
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
			
			// Levels outside 2–15 keep the level 1 count.
			int customerNum = Constants.LEVEL_1_CUSTOMER_NUM;
			
			switch (LevelManager.getInstance().getLevel()) {
			case 2:
				customerNum = Constants.LEVEL_2_CUSTOMER_NUM;
				break;
			case 3:
				customerNum = Constants.LEVEL_3_CUSTOMER_NUM;
				break;
			case 4:
				customerNum = Constants.LEVEL_4_CUSTOMER_NUM;
				break;
			case 5:
				customerNum = Constants.LEVEL_5_CUSTOMER_NUM;
				break;
			case 6:
				customerNum = Constants.LEVEL_6_CUSTOMER_NUM;
				break;
			case 7:
				customerNum = Constants.LEVEL_7_CUSTOMER_NUM;
				break;
			case 8:
				customerNum = Constants.LEVEL_8_CUSTOMER_NUM;
				break;
			case 9:
				customerNum = Constants.LEVEL_9_CUSTOMER_NUM;
				break;
			case 10:
				customerNum = Constants.LEVEL_10_CUSTOMER_NUM;
				break;
			case 11:
				customerNum = Constants.LEVEL_11_CUSTOMER_NUM;
				break;
			case 12:
				customerNum = Constants.LEVEL_12_CUSTOMER_NUM;
				break;
			case 13:
				customerNum = Constants.LEVEL_13_CUSTOMER_NUM;
				break;
			case 14:
				customerNum = Constants.LEVEL_14_CUSTOMER_NUM;
				break;
			case 15:
				customerNum = Constants.LEVEL_15_CUSTOMER_NUM;
				break; 
			}
			
			// only count a customer while not paused, so pauses stretch the level
			for (int i = 0; i < customerNum;) {
				if (!mPaused) {
					++i;
					CustomerFactory.getInstance().createCustomer();
				}
				
				try {
					// The interval is an integer division. If LEVEL_SERVICE_TIME were 300000 and
					// customerNum 30, a customer would come every 10000 ms. While paused, each
					// pass still sleeps one interval without counting a customer.
					Thread.sleep(Constants.LEVEL_SERVICE_TIME / customerNum);
				} catch (InterruptedException e) {
					e.printStackTrace();
					Log.d("SushiChain", "error: " + e.getMessage());
					return;
				}
			}
			
			// Reached only when every customer has been created and no interrupt came first.
			Message msg = mParentHandler
					.obtainMessage(Constants.MSG_LEVEL_TIME_OUT);
			mParentHandler.sendMessage(msg);
			
			
			mParentHandler.sendEmptyMessage(Constants.MSG_STOP_MUSIC);
		}
	}
	
	/**
	 * Must be set before the spawner's first message.
	 */
	public void setHandler(Handler handler) {
		mParentHandler = handler;
	}
}
