/*
 * Menu screen that sends the player to a new game, a resumed level, the leaderboard, the entry
 * screen or the More screen. onCreate binds five buttons to one onClick switch. Most branches
 * finish this activity after starting the next screen, but the leaderboard branch and the
 * resume-at-level branch leave it on the back stack. The back button and the back key share one
 * route to GameEnter. That route carries my_count 1, so GameEnter skips its launch counting.
 */
package com.elvavel.sushichain.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.elvavel.sushichain.util.Prefers;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

/**
 * Game cover activity.
 */
public class GameCover extends Activity implements View.OnClickListener{

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Utility.fullScreen(this, false);
        setContentView(R.layout.game_cover);
        
        /** Deploy Button */
        Button btnPlay = (Button)findViewById(R.id.btn_newgame);
		btnPlay.setOnClickListener(this);
		Button btnCredits = (Button)findViewById(R.id.btn_continue);
		btnCredits.setOnClickListener(this);
		Button btnHiScore = (Button)findViewById(R.id.btn_highscore);
		btnHiScore.setOnClickListener(this);
		Button btnBack = (Button)findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);
		findViewById(R.id.btn_more).setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_newgame:
			Utility.startActivity(this, GamePlay.class); 
			finish();
			break;
		case R.id.btn_continue:
			// A saved last level of 0 means there is nothing to resume, so this starts a fresh
			// game like the new game button. Any other value opens SushiChain with that level in
			// the "level" extra, and this cover stays beneath it.
			int level = Prefers.getLastLevel(this);
			if(level==0){
				Utility.startActivity(this, GamePlay.class); 
				finish();
			}else{
				Intent intent = new Intent(this, SushiChain.class);
				intent.putExtra("level", level);
				startActivity(intent);
			}
			break;
		case R.id.btn_highscore:
		    // Opens the Scoreloop leaderboard screen with mode 0. This cover is not finished, so
		    // back from the leaderboard returns here.
		    Intent intent_score = new Intent(this, LeaderboardsScreenActivity.class);
		    intent_score.putExtra("mode", 0);
		    startActivity(intent_score);
			break;
		case R.id.btn_back:
            // CLEAR_TOP drops the activities above an existing GameEnter instance. my_count 1
            // makes GameEnter treat this as a return rather than a launch.
            Intent intent = new Intent(this, GameEnter.class);
            intent.putExtra("my_count", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
		    break;
            
		case R.id.btn_more:
		    Intent i = new Intent(); 
		    i.setClass(this, More.class); 
		    startActivity(i);
		    finish();
		    break;
		}
	}
	
	/**
	 * Catch OnKey event.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key repeats the btn_back route and returns true to consume the event. Other
		// keys get the default handling.
		boolean retValue = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
            Intent intent = new Intent(this, GameEnter.class);
            intent.putExtra("my_count", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true; 
		default:
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}
	
    /**
     * Two-button prompt. The positive button opens the URL from the dearuser_appurl string with an
     * ACTION_VIEW intent, and the negative button only dismisses it.
     */
    private void showDialog(){
        new AlertDialog.Builder(this)
            .setTitle(R.string.dearuser_title)
            .setMessage(R.string.dearuser_content)
            .setPositiveButton(R.string.dearuser_OK, new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface arg0, int arg1) {
                        Uri uri = Uri.parse(GameCover.this.getResources().getString(R.string.dearuser_appurl));
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));  
                    }
                })
            .setNegativeButton(R.string.dearuser_skip, new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                })
            .create()
            .show();
    }
}
