/*
 * The endless-mode menu screen, with four buttons in a full-screen layout. New game starts
 * SushiChain with the "mode" extra set to 1 and closes this screen. High score opens the
 * leaderboard with the same mode. Back, and the back key, return to GameEnter with "my_count" set
 * to 1 and CLEAR_TOP. More opens More.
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

import com.elvavel.sushichain.util.Utility;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

public class EndlessGameCover extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Utility.fullScreen(EndlessGameCover.this, false);

		setContentView(R.layout.endless_game_cover);

		Button btnPlay = (Button) findViewById(R.id.btn_newgame);
		btnPlay.setOnClickListener(this);

		Button btnHiScore = (Button) findViewById(R.id.btn_highscore);
		btnHiScore.setOnClickListener(this);

		Button btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		// Looked up as a plain View, so the layout may use any clickable view type for it.
		View view_aboutmore = findViewById(R.id.btn_more);
		view_aboutmore.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_highscore:
			Intent intent_score = new Intent(EndlessGameCover.this, LeaderboardsScreenActivity.class);
			// Mode 1 matches the mode that EndlessGameExitDialog sets on the scores it submits.
			intent_score.putExtra("mode", 1);
			startActivity(intent_score);
			break;
		case R.id.btn_newgame:
			Intent intent = new Intent(EndlessGameCover.this, SushiChain.class);
			intent.putExtra("mode", 1);
			startActivity(intent);
			// Finishing the menu removes it from the back stack; the exit dialog recreates it
			// later with an intent to EndlessGameCover.
			finish();
			break;
		case R.id.btn_back:
			Intent intent_back = new Intent(EndlessGameCover.this, GameEnter.class);
			intent_back.putExtra("my_count", 1);
			// If GameEnter is already in the task, the activities above it are cleared and that
			// instance is brought forward.
			intent_back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent_back);
			finish();
			break;
		case R.id.btn_more:
			Intent i = new Intent();
			i.setClass(EndlessGameCover.this, More.class);
			startActivity(i);
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Follows the same path as the back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(EndlessGameCover.this, GameEnter.class);
			intent.putExtra("my_count", 1);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * A two-button prompt: OK opens the address held in the dearuser_appurl string with a view
	 * intent, and skip only closes the prompt.
	 */
	private void showDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.dearuser_title).setMessage(R.string.dearuser_content)
				.setPositiveButton(R.string.dearuser_OK, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						Uri uri = Uri.parse(getResources().getString(R.string.dearuser_appurl));
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
					}
				}).setNegativeButton(R.string.dearuser_skip, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
					}
				}).create().show();
	}

	
}
