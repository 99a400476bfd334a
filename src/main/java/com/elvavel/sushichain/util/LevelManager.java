/*
 * Lazily creates one shared instance under a lock on the class. That instance holds the current
 * level number, starting at LEVEL_1, and setLevel accepts any int.
 */
package com.elvavel.sushichain.util;

public class LevelManager {

	private static LevelManager mInstance = null;

	private int mLevel = Constants.LEVEL_1;
	
	private LevelManager() {
	}
	
	public static LevelManager getInstance(){
		if (mInstance == null) {
			
			synchronized(LevelManager.class) {
				if (mInstance == null) {
					mInstance = new LevelManager();
				}
			}
		}
		return mInstance;
	}
	
	public final int getLevel() {
		return mLevel;
	}
	public void setLevel(int level) {
		this.mLevel = level;
	}
}
