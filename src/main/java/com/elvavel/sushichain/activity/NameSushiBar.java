/*
 * Second step of the new-game flow, between NamePlayer and SelectPlayer. Its back button returns
 * to NamePlayer and its next button goes on to SelectPlayer, each starting the next screen and
 * then finishing this one. The hardware back key instead shows a GameExitDialog with the Money
 * singleton's count, as NamePlayer does.
 */
package com.elvavel.sushichain.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.elvavel.sushichain.sprite.Money;
import com.elvavel.sushichain.util.Utility;

public class NameSushiBar extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Utility.fullScreen(this, false);
        
        setContentView(R.layout.name_sushi_bar);
        
        Button btnBarBack = (Button)findViewById(R.id.btn_bar_back);
        btnBarBack.setOnClickListener(this);
        
        Button btnBarNext = (Button)findViewById(R.id.btn_bar_next);
        btnBarNext.setOnClickListener(this);
    }

	public void onClick(View view) {
    	switch (view.getId()) {
    	case R.id.btn_bar_back:
    		Utility.startActivity(NameSushiBar.this, NamePlayer.class);
    		finish();
    		break;
    		
    	case R.id.btn_bar_next:
    		Utility.startActivity(NameSushiBar.this, SelectPlayer.class);
    		finish();
    		break;
    	}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean boolExit = true;
		// Returning true consumes the back key, so this screen is not closed by the default back
		// handling; other keys go to Activity.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GameExitDialog dlg = new GameExitDialog(NameSushiBar.this, Money.getInstance().getCount(), false);
			dlg.show();
		} else
			boolExit = super.onKeyDown(keyCode, event);
		return boolExit;
	}
}
