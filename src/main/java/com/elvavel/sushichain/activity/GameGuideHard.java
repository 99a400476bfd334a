/*
 * Shows a two-page hard-mode guide. onCreate stores the screen size and scale factors in
 * ScreenInfo's static fields, which each page uses to place the point marker. The next button
 * swaps in page two, back returns to page one, and play opens GameDeclare. The Back key leaves for
 * GameHardCover instead of the previous screen.
 */
package com.elvavel.sushichain.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.ScreenInfo;
import com.elvavel.sushichain.util.Utility;

public class GameGuideHard extends BaseActivity implements View.OnClickListener {
	private void showGuideOne() {
		setContentView(R.layout.game_guide_1_hard);
		// Called after setContentView because each layout brings a fresh ad_layout container that
		// the banner must be moved into.
		loadAd();
		
		findViewById(R.id.ll_game_guide_1).getBackground().setAlpha(120);
		
		Button btnNext = (Button) findViewById(R.id.btn_game_guide_1_next);
		btnNext.setOnClickListener(this);
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Margins are given in reference-screen units and then scaled; for example, with a scaleX
        // of 1.5 the 180 left margin becomes 270 pixels.
        lp.setMargins((int) (180 * ScreenInfo.scaleX), (int) (330 * ScreenInfo.scaleY), 0, 0);
        findViewById(R.id.point).setLayoutParams(lp);
        
        MyProjectApplication.bindButtonEffect(btnNext, this);
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // scale factors relative to a 320x480 reference screen
        Display disp = getWindowManager().getDefaultDisplay();
        ScreenInfo.screenWidth = disp.getWidth();
        ScreenInfo.screenHeight = disp.getHeight();
        // Casting to float keeps the fraction, so a 480-pixel-wide screen against a 320 reference
        // gives 1.5 rather than the integer 1.
        ScreenInfo.scaleX = ScreenInfo.screenWidth / (float) Constants.logicWidth;
        ScreenInfo.scaleY = ScreenInfo.screenHeight / (float) Constants.logicHeight;
        
        Utility.fullScreen(this, false);
        
        showGuideOne();
    }
    
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_game_guide_1_next: {
            	// Page two replaces the whole content view, so its listeners, marker position and
            	// banner must all be set up again here.
            	setContentView(R.layout.game_guide_2_hard);
            	loadAd();
            	findViewById(R.id.ll_game_guide_2).getBackground().setAlpha(120);
            	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins((int) (6 * ScreenInfo.scaleX), (int) (180 * ScreenInfo.scaleY), 0, 0);
                findViewById(R.id.point).setLayoutParams(lp);
                
                Button btnBack = (Button) findViewById(R.id.btn_game_guide_2_back);
                btnBack.setOnClickListener(this);
                Button btnPlay = (Button) findViewById(R.id.btn_game_guide_14_play);
                btnPlay.setOnClickListener(this);
                
                MyProjectApplication.bindButtonEffect(btnPlay, this);
                MyProjectApplication.bindButtonEffect(btnBack, this);
                break;
            }
            case R.id.btn_game_guide_2_back: {
            	// Rebuilds page one from scratch, including its listener, marker and banner.
            	showGuideOne();
                break;
            }
            case R.id.btn_game_guide_14_play: {
            	Utility.startActivity(this, GameDeclare.class);
            	// Finishing removes the guide from the back stack once play starts.
            	finish();
                break;
            }
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rtn = false;
        
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	Utility.startActivity(this, GameHardCover.class);
            finish();
            rtn = true;
        } else {
            rtn = super.onKeyDown(keyCode, event);
        }
        return rtn;
    }
}
