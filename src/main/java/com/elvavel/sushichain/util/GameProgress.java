package com.elvavel.sushichain.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Hard-mode progress, kept in the default preferences beside the last level: whether hard mode is
 * unlocked and the last hard level started (0 when none).
 */
public class GameProgress {
	private static final String HARD_UNLOCKED = "hard_unlocked";
	private static final String HARD_LEVEL = "hard_level";

	public static boolean isHardUnlocked(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(HARD_UNLOCKED, false);
	}

	public static void setHardUnlocked(Context context) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean(HARD_UNLOCKED, true);
		editor.commit();
	}

	public static int getHardLevel(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(HARD_LEVEL, 0);
	}

	public static void setHardLevel(Context context, int level) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putInt(HARD_LEVEL, level);
		editor.commit();
	}
}
