/*
 * First step of the new-game flow. The back button returns to GamePlay and the next button moves
 * on to NameSushiBar, each finishing this activity. The hardware back key does not leave directly;
 * it opens a GameExitDialog that is given the count from the Money singleton.
 */
package com.elvavel.sushichain.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.elvavel.sushichain.sprite.Money;
import com.elvavel.sushichain.util.Utility;

public class NamePlayer extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Utility.fullScreen(this, false);
		
		setContentView(R.layout.name_player);
		
		Button btnNameBack = (Button)findViewById(R.id.btn_name_back);
		btnNameBack.setOnClickListener(this);
		
		Button btnNameNext = (Button)findViewById(R.id.btn_name_next);
		btnNameNext.setOnClickListener(this);
	}
	
	public void onClick(View view) {
    	switch (view.getId()) {
    	case R.id.btn_name_back:
    		Utility.startActivity(NamePlayer.this, GamePlay.class);
    		finish();
    		break;
    		
    	case R.id.btn_name_next:
    		Utility.startActivity(NamePlayer.this, NameSushiBar.class);
    		finish();
    		break;
    	}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean boolExit = true;
		// Returning true consumes the back key, so the default handling does not close this
		// screen; other keys go to Activity.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GameExitDialog dlg = new GameExitDialog(NamePlayer.this, Money.getInstance().getCount(), false);
			dlg.show();
		} else
			boolExit = super.onKeyDown(keyCode, event);
		return boolExit;
	}
}
