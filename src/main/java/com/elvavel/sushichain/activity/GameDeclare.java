/*
 * Intro screen that holds back its continue button for a fixed delay and shows a progress bar
 * meanwhile. Tapping continue replaces the screen with the SushiChain game activity. onCreate
 * hides the button and posts a delayed message to mHandler; when the message arrives, the handler
 * shows the button and hides the progress bar. An ad view fills the ad_area_1 slot. The back key
 * opens the exit dialog with the current money count.
 */
package com.elvavel.sushichain.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.elvavel.sushichain.sprite.Money;
import com.elvavel.sushichain.util.AdManager;
import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.Utility;

/**
 * Game introduction activity.
 */
public class GameDeclare extends Activity implements View.OnClickListener{

    private Button btnContinue = null;
    private ProgressBar mProgressBar = null;
    /**
     * Created in a field initializer, so it is bound to the main thread's looper and may touch
     * views. It dereferences btnContinue and mProgressBar, both of which onCreate assigns.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case Constants.MSG_SHOW_BUTTON_GAME_DECLARE_CONTINUE:
                    btnContinue.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    AdManager m_AdManager = new AdManager();
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Utility.fullScreen(this, false);
        setContentView(R.layout.game_declare);	
        
        findViewById(R.id.ll_game_declare_root).setBackgroundResource(R.drawable.guide_bg);
        
        btnContinue = (Button)findViewById(R.id.btn_game_declare_continue);
        btnContinue.setOnClickListener(this);
        btnContinue.setVisibility(View.INVISIBLE);
        // The message is queued on the main thread and cannot be handled before onCreate returns.
        // mProgressBar is therefore set by then, even though it is looked up after this send.
        mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_DECLARE_CONTINUE, Constants.BUTTON_WAITING_SHOW_TIME);
        
        mProgressBar = (ProgressBar) findViewById(R.id.game_declare_progressbar);
        
        m_AdManager.initAdViewByXML(this, R.id.ad_area_1, false);
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_game_declare_continue:
			// finish keeps this intro off the back stack once the game starts.
			Utility.startActivity(this, SushiChain.class); 
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back does not leave directly. It shows GameExitDialog with the count from the Money
			// singleton and returns true, so the key is consumed.
			GameExitDialog dlg = new GameExitDialog(this, Money.getInstance().getCount(), false);
			dlg.show();
			return true; 
		default:
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}
}
