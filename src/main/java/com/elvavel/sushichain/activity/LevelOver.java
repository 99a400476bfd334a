/*
 * End-of-story screen. On creation it records hard mode as unlocked through GameProgress, then
 * asks a yes or no question. Yes opens EndlessGameCover, while No and the back key both open
 * GameEnter with the extra my_count set to 1. Each path sets FLAG_ACTIVITY_CLEAR_TOP and finishes
 * this activity, and an AdManager sets up a banner against the ad_area_2 view.
 */
package com.elvavel.sushichain.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.elvavel.sushichain.util.AdManager;
import com.elvavel.sushichain.util.GameProgress;
import com.elvavel.sushichain.util.Utility;

public class LevelOver extends Activity implements View.OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Utility.fullScreen(this, false);
		// The story is complete, which unlocks hard mode.
		GameProgress.setHardUnlocked(this);
		
        setContentView(R.layout.level_over);
        
        Button btn_game_over_yes = (Button) findViewById(R.id.btn_game_over_yes);
        btn_game_over_yes.setOnClickListener(this);
        
        Button btn_game_over_no = (Button) findViewById(R.id.btn_game_over_no);
        btn_game_over_no.setOnClickListener(this);
        
        // ad banner in the layout's ad area
        AdManager adManager = new AdManager();
        adManager.initAdViewByXML(this, R.id.ad_area_2, false);
	}

	public void onClick(View view) {
    	switch (view.getId()) {
    	case R.id.btn_game_over_yes:
    		  Intent intent = new Intent(LevelOver.this, EndlessGameCover.class);
			  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			  startActivity(intent);
			  finish();
    		break;

    	case R.id.btn_game_over_no:
    		Intent i = new Intent(LevelOver.this, GameEnter.class);
    		// The back key handler below sends the same extra and flag, so both ways out reach
    		// GameEnter with identical input.
    		i.putExtra("my_count", 1);
    		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		startActivity(i);
    		finish();
    		break;
    	}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean boolExit = true;
		// Returns true after navigating so the back key is consumed; any other key goes to the
		// default Activity handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(LevelOver.this, GameEnter.class);
			i.putExtra("my_count", 1);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		} else
			boolExit = super.onKeyDown(keyCode, event);
		return boolExit;
	}

}
