/*
 * Stores settings and progress in the app's default SharedPreferences, which are cached in a
 * static field by the first call with any context. Every method calls ensureInit first, so the
 * order of calls does not matter. Writes use commit. Values never set read back as true for sound
 * and 0 for levels and scores.
 */
package com.elvavel.sushichain.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefers {
	private static final String SLOT = "slot";
	private static final String SOUND = "sound";

	private static SharedPreferences _preferences;

	private static void ensureInit(Context context) {
		if (_preferences == null) {
			_preferences = PreferenceManager
					.getDefaultSharedPreferences(context);
		}
	}

	public static boolean isSoundEnable(Context context) {
		ensureInit(context);
		return _preferences.getBoolean(SOUND, true);
	}

	public static void setSoundEnable(Context context, boolean isEnable) {
		ensureInit(context);
		SharedPreferences.Editor editor = _preferences.edit();
		editor.putBoolean(SOUND, isEnable);
		editor.commit();
	}

	public static void saveLevel(Context context, int level_state, int level) {
		ensureInit(context);
		SharedPreferences.Editor editor = _preferences.edit();
		// The key joins the slot prefix and the state, e.g. level_state 2 is stored under
		// "slot_2".
		editor.putInt(SLOT + "_" + level_state, level);
		editor.commit();
	}

	public static int getLevel(Context context, int level_state) {
		ensureInit(context);
		return _preferences.getInt(SLOT + "_" + level_state, 0);
	}
	
	public static void setLastLevel(Context context, int level) {
		ensureInit(context);
		SharedPreferences.Editor editor = _preferences.edit();
		editor.putInt("last_level", level);
		editor.commit();
	}

	public static int getLastLevel(Context context) {
		ensureInit(context);
		return _preferences.getInt("last_level", 0);
	}
	
	public static void setBestScore(Context context, int score) {
		ensureInit(context);
		// Only the higher value is kept: with 500 stored, a score of 300 leaves 500, while 800
		// replaces it.
		int last_score = _preferences.getInt("best_score", 0);
		
		SharedPreferences.Editor editor = _preferences.edit();
		editor.putInt("best_score", Math.max(score, last_score));
		editor.commit();
	}
	
	/**
	 * Returns the best score, read from the same key that setBestScore writes.
	 */
	public static int getLastScore(Context context) {
		ensureInit(context);
		return _preferences.getInt("best_score", 0);
	}
}
