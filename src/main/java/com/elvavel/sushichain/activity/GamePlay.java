/*
 * Menu screen that routes the player from the start menu. Back goes to GameCover and new game goes
 * to NamePlayer; the load and unlocked-level choices open dialogs on top of this screen. Paths
 * that switch screens start the next activity and then finish this one, so it does not stay under
 * the new screen.
 */
package com.elvavel.sushichain.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.elvavel.sushichain.util.Utility;

public class GamePlay extends Activity implements View.OnClickListener {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Utility.fullScreen(this, false);
		
		setContentView(R.layout.game_play);
		
		Button btnBack = (Button)findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
		
		Button btnNewGame = (Button)findViewById(R.id.btn_new_game);
		btnNewGame.setOnClickListener(this);
		
		Button btnLoadGame = (Button)findViewById(R.id.btn_load_game);
		btnLoadGame.setOnClickListener(this);
		
		Button btnUnlockedGame = (Button)findViewById(R.id.btn_unlocked_game);
		btnUnlockedGame.setOnClickListener(this);
	}
	
	/**
	 * Dispatches on the clicked view's id; an id without a case does nothing.
	 */
	public void onClick(View view) {
    	switch (view.getId()) {
    	case R.id.btn_back:
    		Utility.startActivity(GamePlay.this, GameCover.class);
    		finish();
    		break;
    		
    	case R.id.btn_new_game:
    		Utility.startActivity(GamePlay.this, NamePlayer.class);
    		finish();
    		break;
    		
    	case R.id.btn_load_game:
    		// The dialog is shown over this activity, which stays alive; LoadGameDialog finishes
    		// it only when a saved slot is loaded.
    		LoadGameDialog dlg = new LoadGameDialog(GamePlay.this);
    		dlg.show();
    		break;
    		
    	case R.id.btn_unlocked_game:
    		UnlockedLevels dlg2 = new UnlockedLevels(GamePlay.this, null);
    		dlg2.show();
    		break;
    	}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean boolExit = true;
		// Returning true consumes the back key, so the default handling does not also run.
		// FLAG_ACTIVITY_CLEAR_TOP reuses a GameCover already in the task and closes the activities
		// above it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(GamePlay.this, GameCover.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	startActivity(i);
	    	finish();
		} else
			boolExit = super.onKeyDown(keyCode, event);
		return boolExit;
	}
}
