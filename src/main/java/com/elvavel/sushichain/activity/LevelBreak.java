/*
 * Shows the level_break layout after calling Utility.fullScreen with false; it registers no
 * listeners and has no navigation of its own.
 */
package com.elvavel.sushichain.activity;

import android.app.Activity;
import android.os.Bundle;

import com.elvavel.sushichain.util.Utility;

public class LevelBreak extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Utility.fullScreen(this, false);
		
        setContentView(R.layout.level_break);
	}
}
