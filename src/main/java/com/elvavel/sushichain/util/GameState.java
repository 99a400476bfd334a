package com.elvavel.sushichain.util;

/**
 * Process-wide state of the story: whether the game being played is in hard mode.
 */
public class GameState {

	private static GameState mInstance = null;

	private boolean mHardMode = false;

	private GameState() {
	}

	public static GameState getInstance() {
		if (mInstance == null) {
			synchronized (GameState.class) {
				if (mInstance == null) {
					mInstance = new GameState();
				}
			}
		}
		return mInstance;
	}

	public boolean isHardMode() {
		return mHardMode;
	}

	public void setHardMode(boolean hardMode) {
		mHardMode = hardMode;
	}
}
