package com.elvavel.sushichain.activity;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.elvavel.sushichain.util.SoundManager;
import com.scoreloop.client.android.ui.OnCanStartGamePlayObserver;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

/**
 * A custom Application class that is used to keep track of the status of the
 * game.
 */
public class MyProjectApplication extends Application implements OnCanStartGamePlayObserver {
	/**
	 * An enumeration of the status of a game session.
	 */
	static enum GamePlaySessionStatus {
		/**
		 * NONE is the state set at process start.
		 */
		CHALLENGE, NONE, NORMAL
	}

	static final String EXTRA_MODE = "extraMode";

	/**
	 * Process-wide statics. They reset only in onCreate, so they start over each time the process
	 * restarts.
	 */
	private static GamePlaySessionStatus _gamePlaySessionStatus;
	/**
	 * Null means no mode has been set. Callers that unbox this Integer must check for null first.
	 */
	private static Integer _gamePlaySessionMode;

	static Integer getGamePlaySessionMode() {
		return _gamePlaySessionMode;
	}

	static GamePlaySessionStatus getGamePlaySessionStatus() {
		return _gamePlaySessionStatus;
	}

	static void setGamePlaySessionMode(final Integer mode) {
		_gamePlaySessionMode = mode;
	}

	static void setGamePlaySessionStatus(GamePlaySessionStatus status) {
		_gamePlaySessionStatus = status;
	}

	/**
	 * Press effect of a button: the selection sound plays on touch down, and the click stays the
	 * button's own.
	 */
	static void bindButtonEffect(Button button, final Activity activity) {
		button.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					SoundManager.getInstance(activity).playCheck();
				}
				return false;
			}
		});
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs once per process, before any activity, so Scoreloop is ready for every screen.
		ScoreloopManagerSingleton.init(this, getGameSecret());

		// set game status
		_gamePlaySessionStatus = GamePlaySessionStatus.NONE;
		_gamePlaySessionMode = null;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	private boolean policy1() {
		// if normal, change status to NONE
		if (_gamePlaySessionStatus == GamePlaySessionStatus.NORMAL) {
			_gamePlaySessionStatus = GamePlaySessionStatus.NONE;
			_gamePlaySessionMode = null;
		}
		return true;
	}

	private boolean policy2() {
		if (_gamePlaySessionStatus == GamePlaySessionStatus.NORMAL) {
			return false;
		}
		return true;
	}

	private String getGameSecret() {
		return ("YOUR_GAME_SECRET");
	}
}
