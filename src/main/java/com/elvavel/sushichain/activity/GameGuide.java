/*
 * A fourteen-page tutorial runs inside one activity by swapping the whole content view instead of
 * starting new screens. Each initGameGuideN loads page N's layout, dims its panel background and
 * wires that page's buttons to the activity itself. onClick reads the id of the pressed button and
 * loads the neighbouring page. The play button on the last page moves on to the declare screen.
 * The back key never leaves directly; it opens the exit dialog instead.
 */
package com.elvavel.sushichain.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.elvavel.sushichain.util.Utility;

public class GameGuide extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full screen is set before any layout is loaded, because every page later replaces the
		// content view.
		Utility.fullScreen(this, false);
		initGameGuide1();
	}

	/**
	 * The first page has only a next button, so the tutorial cannot go back past its start.
	 */
	private void initGameGuide1() {
		// setContentView discards the previous page's views, so each page's buttons are looked up
		// again and given the listener on every visit.
		setContentView(R.layout.game_guide_1);
		View ll = findViewById(R.id.ll_game_guide_1);
		// Alpha 120 of 255 leaves the panel background about 47 percent opaque; this is repeated
		// on every page.
		ll.getBackground().setAlpha(120);
		Button btnGameGuideNext = (Button) findViewById(R.id.btn_game_guide_1_next);
		btnGameGuideNext.setOnClickListener(this);
	}

	/**
	 * Pages 2 to 13 follow the same pattern: load the layout, dim the panel, then wire a back
	 * button and a next button.
	 */
	private void initGameGuide2() {
		setContentView(R.layout.game_guide_2);
		View ll = findViewById(R.id.ll_game_guide_2);
		ll.getBackground().setAlpha(120);
		Button btnGameGuideBack = (Button) findViewById(R.id.btn_game_guide_2_back);
		btnGameGuideBack.setOnClickListener(this);
		Button btnGameGuideNext = (Button) findViewById(R.id.btn_game_guide_2_next);
		btnGameGuideNext.setOnClickListener(this);
	}

	private void initGameGuide3() {
		setContentView(R.layout.game_guide_3);
		View ll = findViewById(R.id.ll_game_guide_3);
		ll.getBackground().setAlpha(120);
		Button btnGameGuideBack = (Button) findViewById(R.id.btn_game_guide_3_back);
		btnGameGuideBack.setOnClickListener(this);
		Button btnGameGuideNext = (Button) findViewById(R.id.btn_game_guide_3_next);
		btnGameGuideNext.setOnClickListener(this);
	}

	private void initGameGuide4() {
		setContentView(R.layout.game_guide_4);
		View ll = findViewById(R.id.ll_game_guide_4);
		ll.getBackground().setAlpha(120);
		Button btnGameGuideBack = (Button) findViewById(R.id.btn_game_guide_4_back);
		btnGameGuideBack.setOnClickListener(this);
		Button btnGameGuideNext = (Button) findViewById(R.id.btn_game_guide_4_next);
		btnGameGuideNext.setOnClickListener(this);
	}

	private void initGameGuide5() {
		setContentView(R.layout.game_guide_5);
		View ll = findViewById(R.id.ll_game_guide_5);
		ll.getBackground().setAlpha(120);
		Button btnGameGuideBack = (Button) findViewById(R.id.btn_game_guide_5_back);
		btnGameGuideBack.setOnClickListener(this);
		Button btnGameGuideNext = (Button) findViewById(R.id.btn_game_guide_5_next);
		btnGameGuideNext.setOnClickListener(this);
	}

	private void initGameGuide6() {
		setContentView(R.layout.game_guide_6);
		View ll = findViewById(R.id.ll_game_guide_6);
		ll.getBackground().setAlpha(120);
		Button btnGameGuideBack = (Button) findViewById(R.id.btn_game_guide_6_back);
		btnGameGuideBack.setOnClickListener(this);
		Button btnGameGuideNext = (Button) findViewById(R.id.btn_game_guide_6_next);
		btnGameGuideNext.setOnClickListener(this);
	}

	private void initGameGuide7() {
		setContentView(R.layout.game_guide_7);
		View ll = findViewById(R.id.ll_game_guide_7);
		ll.getBackground().setAlpha(120);
		Button btnGameGuideBack = (Button) findViewById(R.id.btn_game_guide_7_back);
		btnGameGuideBack.setOnClickListener(this);
		Button btnGameGuideNext = (Button) findViewById(R.id.btn_game_guide_7_next);
		btnGameGuideNext.setOnClickListener(this);
	}

	private void initGameGuide8() {
		setContentView(R.layout.game_guide_8);
		View ll = findViewById(R.id.ll_game_guide_8);
		ll.getBackground().setAlpha(120);
		Button btnGameGuideBack = (Button) findViewById(R.id.btn_game_guide_8_back);
		btnGameGuideBack.setOnClickListener(this);
		Button btnGameGuideNext = (Button) findViewById(R.id.btn_game_guide_8_next);
		btnGameGuideNext.setOnClickListener(this);
	}

	private void initGameGuide9() {
		setContentView(R.layout.game_guide_9);
		View ll = findViewById(R.id.ll_game_guide_9);
		ll.getBackground().setAlpha(120);
		Button btnGameGuideBack = (Button) findViewById(R.id.btn_game_guide_9_back);
		btnGameGuideBack.setOnClickListener(this);
		Button btnGameGuideNext = (Button) findViewById(R.id.btn_game_guide_9_next);
		btnGameGuideNext.setOnClickListener(this);
	}

	private void initGameGuide10() {
		setContentView(R.layout.game_guide_10);
		View ll = findViewById(R.id.ll_game_guide_10);
		ll.getBackground().setAlpha(120);
		Button btnGameGuideBack = (Button) findViewById(R.id.btn_game_guide_10_back);
		btnGameGuideBack.setOnClickListener(this);
		Button btnGameGuideNext = (Button) findViewById(R.id.btn_game_guide_10_next);
		btnGameGuideNext.setOnClickListener(this);
	}

	private void initGameGuide11() {
		setContentView(R.layout.game_guide_11);
		View ll = findViewById(R.id.ll_game_guide_11);
		ll.getBackground().setAlpha(120);
		Button btnGameGuideBack = (Button) findViewById(R.id.btn_game_guide_11_back);
		btnGameGuideBack.setOnClickListener(this);
		Button btnGameGuideNext = (Button) findViewById(R.id.btn_game_guide_11_next);
		btnGameGuideNext.setOnClickListener(this);
	}

	private void initGameGuide12() {
		setContentView(R.layout.game_guide_12);
		View ll = findViewById(R.id.ll_game_guide_12);
		ll.getBackground().setAlpha(120);
		Button btnGameGuideBack = (Button) findViewById(R.id.btn_game_guide_12_back);
		btnGameGuideBack.setOnClickListener(this);
		Button btnGameGuideNext = (Button) findViewById(R.id.btn_game_guide_12_next);
		btnGameGuideNext.setOnClickListener(this);
	}

	private void initGameGuide13() {
		setContentView(R.layout.game_guide_13);
		View ll = findViewById(R.id.ll_game_guide_13);
		ll.getBackground().setAlpha(120);
		Button btnGameGuideBack = (Button) findViewById(R.id.btn_game_guide_13_back);
		btnGameGuideBack.setOnClickListener(this);
		Button btnGameGuideNext = (Button) findViewById(R.id.btn_game_guide_13_next);
		btnGameGuideNext.setOnClickListener(this);
	}

	private void initGameGuide14() {
		setContentView(R.layout.game_guide_14);
		View ll = findViewById(R.id.ll_game_guide_14);
		ll.getBackground().setAlpha(120);
		Button btnGameGuideBack = (Button) findViewById(R.id.btn_game_guide_14_back);
		// The last page's second button is play rather than next, and it ends the tutorial.
		btnGameGuideBack.setOnClickListener(this);
		Button btnGameGuideNext = (Button) findViewById(R.id.btn_game_guide_14_play);
		btnGameGuideNext.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_game_guide_1_next:
			initGameGuide2();
			break;
		case R.id.btn_game_guide_2_back:
			initGameGuide1();
			break;
		case R.id.btn_game_guide_2_next:
			initGameGuide3();
			break;
		case R.id.btn_game_guide_3_back:
			initGameGuide2();
			break;
		case R.id.btn_game_guide_3_next:
			initGameGuide4();
			break;
		case R.id.btn_game_guide_4_back:
			initGameGuide3();
			break;
		case R.id.btn_game_guide_4_next:
			initGameGuide5();
			break;
		case R.id.btn_game_guide_5_back:
			initGameGuide4();
			break;
		case R.id.btn_game_guide_5_next:
			initGameGuide6();
			break;
		case R.id.btn_game_guide_6_back:
			initGameGuide5();
			break;
		case R.id.btn_game_guide_6_next:
			initGameGuide7();
			break;
		case R.id.btn_game_guide_7_back:
			initGameGuide6();
			break;
		case R.id.btn_game_guide_7_next:
			initGameGuide8();
			break;
		case R.id.btn_game_guide_8_back:
			initGameGuide7();
			break;
		case R.id.btn_game_guide_8_next:
			initGameGuide9();
			break;
		case R.id.btn_game_guide_9_back:
			initGameGuide8();
			break;
		case R.id.btn_game_guide_9_next:
			initGameGuide10();
			break;
		case R.id.btn_game_guide_10_back:
			initGameGuide9();
			break;
		case R.id.btn_game_guide_10_next:
			initGameGuide11();
			break;
		case R.id.btn_game_guide_11_back:
			initGameGuide10();
			break;
		case R.id.btn_game_guide_11_next:
			initGameGuide12();
			break;
		case R.id.btn_game_guide_12_back:
			initGameGuide11();
			break;
		case R.id.btn_game_guide_12_next:
			initGameGuide13();
			break;
		case R.id.btn_game_guide_13_back:
			initGameGuide12();
			break;
		case R.id.btn_game_guide_13_next:
			initGameGuide14();
			break;
		case R.id.btn_game_guide_14_back:
			initGameGuide13();
			break;
		case R.id.btn_game_guide_14_play:
			// After play, finish removes the guide from the back stack, so backing out of the
			// declare screen does not return to the tutorial.
			Utility.startActivity(this, GameDeclare.class);
			finish();
			break;
		// Any other id is ignored, and the current page stays as it is.
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is intercepted; every other key keeps the activity's default handling.
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A score of 0 hides the dialog's submit button. The host here is not the game screen,
			// so choosing yes only finishes this guide and returns to whatever opened it.
			GameExitDialog dlg = new GameExitDialog(this, 0, false);
			dlg.show();
			// Returning true stops the default back handling, so the activity is not finished
			// unless the dialog's yes button does it.
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

}
