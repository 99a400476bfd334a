/*
 * Menu screen for hard mode. Clicks are dispatched on the id of the clicked view. New game and
 * continue both set the shared hard-mode flag before opening a game screen, while back, more and
 * high scores open other screens. onResume refreshes the level label from saved progress, so it
 * shows the current value whenever the screen comes back to the foreground. No explicit loadAd
 * call is needed, because BaseActivity.onResume finds adLayout null and loads the banner.
 */
package com.elvavel.sushichain.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvavel.sushichain.util.GameProgress;
import com.elvavel.sushichain.util.GameState;
import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class GameHardCover extends BaseActivity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back:{
			Intent i = new Intent(this, StoryGameEnter.class);
			// Same target and extras as the Back key, but this button does not call finish().
			i.putExtra("my_count", 1);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
		}
		case R.id.btn_newgame:{
			// The flag must be set before GamePlay starts, since it lives in the GameState
			// singleton rather than in the intent.
			GameState.getInstance().setHardMode(true);
			Utility.startActivity(this, GamePlay.class);
			finish();
			break;
		}
		case R.id.btn_continue:{
			GameState.getInstance().setHardMode(true);
			int level = GameProgress.getHardLevel(this);
			// A saved hard level of 0 opens GamePlay directly and closes this cover. Any other
			// level goes to SushiChain as "level", and this cover stays on the stack.
			if(level == 0){
				Intent i = new Intent(this, GamePlay.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				
				finish();
			}else {
				Intent i = new Intent(this, SushiChain.class);
				i.putExtra("level", level);
				startActivity(i);
			}
			break;
		}
		case R.id.btn_more:{
			Intent i = new Intent();
			i.setClass(this, More.class);
			startActivity(i);
			break;
		}
		case R.id.btn_highscore: {
			// The application object is registered as Scoreloop's can-start-gameplay observer
			// before the leaderboard opens; mode 2 travels as an intent extra.
			ScoreloopManagerSingleton.get().setOnCanStartGamePlayObserver((MyProjectApplication)getApplication());
			Intent it = new Intent(this, LeaderboardsScreenActivity.class);
			it.putExtra("mode", 2);
			startActivity(it);
			break;
		}
		
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utility.fullScreen(this, false);
		setContentView(R.layout.game_cover);
		
		
		Button btnNewGame = (Button) findViewById(R.id.btn_newgame);
		btnNewGame.setOnClickListener(this);
		Button btnContinue = (Button) findViewById(R.id.btn_continue);
		btnContinue.setOnClickListener(this);
		
		Button btn_highscore = (Button) findViewById(R.id.btn_highscore);
		btn_highscore.setOnClickListener(this);
		
		Button btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		
		findViewById(R.id.btn_more).setOnClickListener(this);
		
		MyProjectApplication.bindButtonEffect(btnNewGame, this);
		MyProjectApplication.bindButtonEffect(btnContinue, this);
		MyProjectApplication.bindButtonEffect(btn_highscore, this);
		MyProjectApplication.bindButtonEffect(btn_back, this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rtn = false;
        
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	Intent i = new Intent(this, StoryGameEnter.class);
			i.putExtra("my_count", 1);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
        	
        	finish();
            
            rtn = true;
        } else {
            rtn = super.onKeyDown(keyCode, event);
        }
        return rtn;
    }
	@Override
	public void onResume() {
		super.onResume();
			((TextView)findViewById(R.id.level_text)).setText("Level "+GameProgress.getHardLevel(this));
	}
}
