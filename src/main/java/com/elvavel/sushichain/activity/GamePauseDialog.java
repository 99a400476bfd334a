/*
 * Full-screen pause menu over SushiChain. Its Back button and the hardware Back key both dismiss
 * it and resume the recipe on the game view for the current mode. Save, Load and Unlocked open
 * further dialogs on top, leaving the menu showing.
 */
package com.elvavel.sushichain.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

public class GamePauseDialog extends Dialog implements View.OnClickListener {
	
	private SushiChain mContext = null;
	
	public GamePauseDialog(Context context) {
		super(context, R.style.dialog_fullscreen);
		
		// The cast throws ClassCastException unless the dialog is created from SushiChain.
		mContext = (SushiChain) context;

	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_pause);       
        
        View ll = (View) findViewById(R.id.ll_game_pause);
		// An alpha of 120 out of 255 makes the background partly transparent, so the paused game
		// shows through.
		ll.getBackground().setAlpha(120);
		
		Button btnBack = (Button) findViewById(R.id.btn_game_pause_back);
		btnBack.setOnClickListener(this);
		
		Button btnSave = (Button) findViewById(R.id.btn_game_pause_save);
		btnSave.setOnClickListener(this);
		
		Button btnLoad = (Button) findViewById(R.id.btn_game_pause_load);
		btnLoad.setOnClickListener(this);
		
		Button btnUnlocked = (Button) findViewById(R.id.btn_game_pause_unlocked);
		btnUnlocked.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		
		switch(v.getId()) {
		
		case R.id.btn_game_pause_unlocked : {
			
			// Unlike the Save and Load dialogs, UnlockedLevels also receives this pause dialog.
			UnlockedLevels unlockedDlg = new UnlockedLevels(mContext, this);
		    unlockedDlg.show();
			
		}
		break;
		
		case R.id.btn_game_pause_load : {
			
			LoadGameDialog dlgLoad = new LoadGameDialog(mContext);
			dlgLoad.show();
			
		}
		break;
		
		case R.id.btn_game_pause_save : {
			
			SaveGameDialog dlg = new SaveGameDialog(mContext);
			dlg.show();
		}
		break;
		
		case R.id.btn_game_pause_back : {
		
		    dismiss();
		    
		    // mode 0: timed game, otherwise endless game
		    if(mContext.getMode() == 0)
		        mContext.getGameView().RecipeResume();
		    else
		    	mContext.getEndlessGameView().RecipeResume();
		
		}
		
		break;
		
		}
		
	}
	
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back is always consumed; only other keys go to Dialog's default handling.
		boolean bRet = true;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			dismiss();
			if(mContext.getMode() == 0)
				mContext.getGameView().RecipeResume();
			else
				mContext.getEndlessGameView().RecipeResume();
		}
		else {
			
			bRet = super.onKeyDown( keyCode, event );
		}
		
		return bRet;
	}
	
}
