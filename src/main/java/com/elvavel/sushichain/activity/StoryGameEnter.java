/*
 * Entry screen that picks easy or hard mode. Easy always opens GameCover. Hard opens GameHardCover
 * only when saved progress marks it unlocked; otherwise it shows a warning toast and stays. A
 * successful choice records the mode in the GameState singleton and finishes this screen. The lock
 * overlay is shown or hidden once in onCreate, from the same unlock check.
 */
package com.elvavel.sushichain.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.elvavel.sushichain.util.GameProgress;
import com.elvavel.sushichain.util.GameState;
import com.elvavel.sushichain.util.Utility;

public class StoryGameEnter extends BaseActivity implements View.OnClickListener{

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.btn_more:{
			Intent i = new Intent();
			i.setClass(this, More.class);
			startActivity(i);
			break;
		}
		case R.id.btn_hard_mode:{
			// Checked again on each click rather than relying on the lock overlay, which is only
			// set when the screen is created.
			if(GameProgress.isHardUnlocked(this)){
				GameState.getInstance().setHardMode(true);
				Utility.startActivity(this, GameHardCover.class);
				finish();
			}else {
				Toast.makeText(this, this.getResources().getString(R.string.warning_for_hard), Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case R.id.btn_easy_mode:{
			// Hard mode is switched off explicitly, since the singleton keeps its last value
			// across screens.
			GameState.getInstance().setHardMode(false);
			Utility.startActivity(this, GameCover.class);
			finish();
			break;
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utility.fullScreen(this, false);
		setContentView(R.layout.game_story_cover);
		// Listeners are attached after setContentView, because findViewById returns null before
		// the layout is inflated.
		findViewById(R.id.btn_easy_mode).setOnClickListener(this);
		MyProjectApplication.bindButtonEffect((Button)findViewById(R.id.btn_easy_mode), this);
		
		findViewById(R.id.btn_hard_mode).setOnClickListener(this);
		MyProjectApplication.bindButtonEffect((Button)findViewById(R.id.btn_hard_mode), this);
		
		findViewById(R.id.lock).setOnClickListener(this);
		findViewById(R.id.btn_more).setOnClickListener(this);
		
		// Visibility is decided only here, so it reflects the unlock state at creation time.
		if(GameProgress.isHardUnlocked(this)){
			findViewById(R.id.lock).setVisibility(View.GONE);
		}else {
			findViewById(R.id.lock).setVisibility(View.VISIBLE);
		}
		
		if(getIntent().getExtras() != null){
			if(getIntent().getExtras().getInt("my_count", 0) != 0){
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rtn = false;
        
        // Back returns to GameEnter, not counted as a launch, clearing any activities above an
        // existing instance.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	Intent i = new Intent(this, GameEnter.class);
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
	}
}
