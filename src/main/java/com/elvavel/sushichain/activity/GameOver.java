/*
 * Shows the end-of-stage screen and then the next stage's briefing, both inside this one activity.
 * initGameOver reads the current level from LevelManager and compares the Money count and
 * Reputation value against that level's targets in Constants. On a pass it shows a random success
 * message; later, Continue plays a full-screen mat animation whose end swaps the content to
 * initGameDeclare for the next level. On a fail, Yes relaunches SushiChain on the same level,
 * while No or Back opens GameExitDialog. Both screens hide their buttons at first and reveal them
 * through a delayed mHandler message.
 */
package com.elvavel.sushichain.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvavel.sushichain.sprite.Money;
import com.elvavel.sushichain.sprite.Reputation;
import com.elvavel.sushichain.util.AdManager;
import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.LevelManager;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.Utility;

import java.util.Random;

public class GameOver extends Activity implements View.OnClickListener {
	
	
	/**
	 * Each row pairs a title string resource with a description string resource. The success path
	 * picks a row with nextInt(mGameSuccess.length), so with three rows the index is 0, 1 or 2. A
	 * new row must fill both columns, because both [i][0] and [i][1] are read.
	 */
	private int[][] mGameSuccess = new int[][] {
		{ R.string.game_success_1_title, R.string.game_success_1_desc },
	    { R.string.game_success_2_title, R.string.game_success_2_desc },
	    { R.string.game_success_3_title, R.string.game_success_3_desc },
	};

	/**
	 * These fields are rebound when the content view changes. initGameDeclare points btnContinue
	 * and mProgressBar at the declare layout's views, while btnYes and btnNo keep the views they
	 * got in initGameOver.
	 */
	private Button btnYes = null, btnNo = null, btnContinue = null;
	private ImageView mIvMatShow = null, mIvMatHide = null;
	private Dialog mDlg = null;
	protected ProgressBar mProgressBar = null; // ProgressBar instance

	/**
	 * A Handler built with no Looper argument binds to the thread that creates it, here the
	 * activity's main thread, so these visibility changes run on the UI thread. Fields are read
	 * when the message is handled, not when it was posted, so each message acts on whichever views
	 * were last assigned.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {

			// Failed stage: offer Yes (replay this level) and No (exit), and hide Continue.
			case Constants.MSG_SHOW_BUTTON_GAME_OVER_YES_NO: {
				
				btnContinue.setVisibility(View.INVISIBLE);
				btnYes.setVisibility(View.VISIBLE);
				btnNo.setVisibility(View.VISIBLE);
				mProgressBar.setVisibility(View.INVISIBLE);

			}
			break;
			// Passed stage: only Continue is offered; it leads to ShowMat.
			case Constants.MSG_SHOW_BUTTON_GAME_SUCCESS_CONTINUE: {
				
				btnContinue.setVisibility(View.VISIBLE);
				btnYes.setVisibility(View.INVISIBLE);
				btnNo.setVisibility(View.INVISIBLE);
				mProgressBar.setVisibility(View.INVISIBLE);

			}
			break;

			// Posted by initGameDeclare; only Continue and the progress bar are touched here.
			case Constants.MSG_SHOW_BUTTON_GAME_DECLARE_CONTINUE: {

				btnContinue.setVisibility(View.VISIBLE);
				mProgressBar.setVisibility(View.INVISIBLE);

			}
			break;

			}

			super.handleMessage(msg);
		}
	};
	
    /**
     * Fills ad_area_2 on the game-over layout and ad_area_1 on the declare layout.
     */
    AdManager m_AdManager = new AdManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Utility.fullScreen(this, false);
		// Builds the whole game-over screen; it calls setContentView itself, so it has to run
		// after super.onCreate.
		initGameOver();
	}

	// 初始化遊戲結束關卡畫面
	public void initGameOver() {

		// 載入遊戲失敗畫面UI配置設定檔
		setContentView(R.layout.game_over);

		// All three buttons report to this activity's onClick, which tells them apart by view id.
		btnYes = (Button) findViewById(R.id.btn_game_over_yes);
		btnNo = (Button) findViewById(R.id.btn_game_over_no);
		btnContinue = (Button) findViewById(R.id.btn_game_success_continue);

		btnYes.setOnClickListener(this);
		btnNo.setOnClickListener(this);
		btnContinue.setOnClickListener(this);

		// The progress bar stays visible until the delayed handler message hides it, as the
		// buttons appear.
		mProgressBar = (ProgressBar) findViewById(R.id.game_over_progressbar);

		TextView tvStage = (TextView) findViewById(R.id.tv_game_over_stage);
		TextView tvCity = (TextView) findViewById(R.id.tv_game_over_city);
		TextView tvTitle = (TextView) findViewById(R.id.tv_game_over_title);
		TextView tvDesc = (TextView) findViewById(R.id.tv_game_over_desc);

		// 注入資源
		ResourceManager.mResources = this.getResources();

		// 取得金錢分數
		int money = Money.getInstance().getCount();

		// 取得目前評價
		double reputation = Reputation.getInstance().getReputation();

		// Every level case checks money and reputation with >=, and both must reach that level's
		// targets. For a money target of 1000, a count of 1000 passes and 999 fails, whatever the
		// reputation. A level outside 1 to 15 falls to default: no text is set, no button is
		// hidden and no delayed message is posted.
		switch (LevelManager.getInstance().getLevel()) {
		case 1: {

			// Level 1 sets no stage or city text, so the layout's own text stays.
			if (money >= Constants.LEVEL_1_MONEY_TARGET && reputation >= Constants.LEVEL_1_REPUTATION) {

				// The random index only chooses which success message appears; it has no effect on
				// the outcome.
				Random r = new Random();
				int i = r.nextInt(mGameSuccess.length);

				tvTitle.setText(mGameSuccess[i][0]);
				tvDesc.setText(mGameSuccess[i][1]);
				
				// Yes/No are hidden at once; after the delay, the success message shows Continue
				// and hides the progress bar.
				btnYes.setVisibility(View.INVISIBLE);
                btnNo.setVisibility(View.INVISIBLE);
				
				// The message is delivered to mHandler after BUTTON_WAITING_SHOW_TIME
				// milliseconds, so the player cannot leave the screen straight away.
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_SUCCESS_CONTINUE, Constants.BUTTON_WAITING_SHOW_TIME);

			} else {

				// 遊戲失敗
				// Replay Game
				btnYes.setVisibility(View.INVISIBLE);
				// Same delay on failure, but the message reveals Yes/No instead of Continue.
				btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_OVER_YES_NO, Constants.BUTTON_WAITING_SHOW_TIME);
			}

		}
			break;

		// Levels 2 to 15 repeat the level-1 pattern with their own constants and stage label.
		case 2: {

			tvStage.setText("Stage 2");

			if (money >= Constants.LEVEL_2_MONEY_TARGET && reputation >= Constants.LEVEL_2_REPUTATION) {

				Random r = new Random();
				int i = r.nextInt(mGameSuccess.length);

				tvTitle.setText(mGameSuccess[i][0]);
				tvDesc.setText(mGameSuccess[i][1]);
				
				btnYes.setVisibility(View.INVISIBLE);
                btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_SUCCESS_CONTINUE, Constants.BUTTON_WAITING_SHOW_TIME);

			} else {

				// 遊戲失敗
				// Replay Game
				btnYes.setVisibility(View.INVISIBLE);
				btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_OVER_YES_NO, Constants.BUTTON_WAITING_SHOW_TIME);
			}

		}
			break;

		case 3: {

			tvStage.setText("Stage 3");

			if (money >= Constants.LEVEL_3_MONEY_TARGET && reputation >= Constants.LEVEL_3_REPUTATION) {

				Random r = new Random();
				int i = r.nextInt(mGameSuccess.length);

				tvTitle.setText(mGameSuccess[i][0]);
				tvDesc.setText(mGameSuccess[i][1]);

				btnYes.setVisibility(View.INVISIBLE);
                btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_SUCCESS_CONTINUE, Constants.BUTTON_WAITING_SHOW_TIME);

			} else {

				// 遊戲失敗
				// Replay Game
				btnYes.setVisibility(View.INVISIBLE);
				btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_OVER_YES_NO, Constants.BUTTON_WAITING_SHOW_TIME);
			}

		}
			break;

		// From stage 4 on, the city label is set too; stages 4 and 5 show the same city.
		case 4: {

			tvStage.setText("Stage 4");
			tvCity.setText("Shinjuku");

			if (money >= Constants.LEVEL_4_MONEY_TARGET && reputation >= Constants.LEVEL_4_REPUTATION) {

				Random r = new Random();
				int i = r.nextInt(mGameSuccess.length);

				tvTitle.setText(mGameSuccess[i][0]);
				tvDesc.setText(mGameSuccess[i][1]);

				btnYes.setVisibility(View.INVISIBLE);
                btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_SUCCESS_CONTINUE, Constants.BUTTON_WAITING_SHOW_TIME);

			} else {

				// 遊戲失敗
				// Replay Game
				btnYes.setVisibility(View.INVISIBLE);
				btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_OVER_YES_NO, Constants.BUTTON_WAITING_SHOW_TIME);
			}

		}
			break;

		case 5: {

			tvStage.setText("Stage 5");
			tvCity.setText("Shinjuku");

			if (money >= Constants.LEVEL_5_MONEY_TARGET && reputation >= Constants.LEVEL_5_REPUTATION) {

				Random r = new Random();
				int i = r.nextInt(mGameSuccess.length);

				tvTitle.setText(mGameSuccess[i][0]);
				tvDesc.setText(mGameSuccess[i][1]);

				btnYes.setVisibility(View.INVISIBLE);
                btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_SUCCESS_CONTINUE, Constants.BUTTON_WAITING_SHOW_TIME);

			} else {

				// 遊戲失敗
				// Replay Game
				btnYes.setVisibility(View.INVISIBLE);
				btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_OVER_YES_NO, Constants.BUTTON_WAITING_SHOW_TIME);
			}

		}
			break;

		case 6: {

			tvStage.setText("Stage 6");
			tvCity.setText("Harajuku");

			if (money >= Constants.LEVEL_6_MONEY_TARGET && reputation >= Constants.LEVEL_6_REPUTATION) {

				Random r = new Random();
				int i = r.nextInt(mGameSuccess.length);

				tvTitle.setText(mGameSuccess[i][0]);
				tvDesc.setText(mGameSuccess[i][1]);

				btnYes.setVisibility(View.INVISIBLE);
                btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_SUCCESS_CONTINUE, Constants.BUTTON_WAITING_SHOW_TIME);

			} else {

				// 遊戲失敗
				// Replay Game
				btnYes.setVisibility(View.INVISIBLE);
				btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_OVER_YES_NO, Constants.BUTTON_WAITING_SHOW_TIME);
			}

		}
			break;

		case 7: {

			tvStage.setText("Stage 7");
			tvCity.setText("Roppongi");

			if (money >= Constants.LEVEL_7_MONEY_TARGET && reputation >= Constants.LEVEL_7_REPUTATION) {

				Random r = new Random();
				int i = r.nextInt(mGameSuccess.length);

				tvTitle.setText(mGameSuccess[i][0]);
				tvDesc.setText(mGameSuccess[i][1]);

				btnYes.setVisibility(View.INVISIBLE);
                btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_SUCCESS_CONTINUE, Constants.BUTTON_WAITING_SHOW_TIME);

			} else {

				// 遊戲失敗
				// Replay Game
				btnYes.setVisibility(View.INVISIBLE);
				btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_OVER_YES_NO, Constants.BUTTON_WAITING_SHOW_TIME);
			}

		}
			break;

		case 8: {

			tvStage.setText("Stage 8");
			tvCity.setText("China");

			if (money >= Constants.LEVEL_8_MONEY_TARGET && reputation >= Constants.LEVEL_8_REPUTATION) {

				Random r = new Random();
				int i = r.nextInt(mGameSuccess.length);

				tvTitle.setText(mGameSuccess[i][0]);
				tvDesc.setText(mGameSuccess[i][1]);

				btnYes.setVisibility(View.INVISIBLE);
                btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_SUCCESS_CONTINUE, Constants.BUTTON_WAITING_SHOW_TIME);

			} else {

				// 遊戲失敗
				// Replay Game
				btnYes.setVisibility(View.INVISIBLE);
				btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_OVER_YES_NO, Constants.BUTTON_WAITING_SHOW_TIME);
			}

		}
			break;

		case 9: {

			tvStage.setText("Stage 9");
			tvCity.setText("USA");

			if (money >= Constants.LEVEL_9_MONEY_TARGET && reputation >= Constants.LEVEL_9_REPUTATION) {

				Random r = new Random();
				int i = r.nextInt(mGameSuccess.length);

				tvTitle.setText(mGameSuccess[i][0]);
				tvDesc.setText(mGameSuccess[i][1]);

				btnYes.setVisibility(View.INVISIBLE);
                btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_SUCCESS_CONTINUE, Constants.BUTTON_WAITING_SHOW_TIME);

			} else {

				// 遊戲失敗
				// Replay Game
				btnYes.setVisibility(View.INVISIBLE);
				btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_OVER_YES_NO, Constants.BUTTON_WAITING_SHOW_TIME);
			}

		}
			break;
			
		case 10: {

			tvStage.setText("Stage 10");
			tvCity.setText("France");

			if (money >= Constants.LEVEL_10_MONEY_TARGET && reputation >= Constants.LEVEL_10_REPUTATION) {

				Random r = new Random();
				int i = r.nextInt(mGameSuccess.length);

				tvTitle.setText(mGameSuccess[i][0]);
				tvDesc.setText(mGameSuccess[i][1]);

				btnYes.setVisibility(View.INVISIBLE);
                btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_SUCCESS_CONTINUE, Constants.BUTTON_WAITING_SHOW_TIME);

			} else {

				// 遊戲失敗
				// Replay Game
				btnYes.setVisibility(View.INVISIBLE);
				btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_OVER_YES_NO, Constants.BUTTON_WAITING_SHOW_TIME);
			}

		}
			break;
			
		case 11: {

			tvStage.setText("Stage 11");
			tvCity.setText("Indonesia");

			if (money >= Constants.LEVEL_11_MONEY_TARGET && reputation >= Constants.LEVEL_11_REPUTATION) {

				Random r = new Random();
				int i = r.nextInt(mGameSuccess.length);

				tvTitle.setText(mGameSuccess[i][0]);
				tvDesc.setText(mGameSuccess[i][1]);

				btnYes.setVisibility(View.INVISIBLE);
                btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_SUCCESS_CONTINUE, Constants.BUTTON_WAITING_SHOW_TIME);

			} else {

				// 遊戲失敗
				// Replay Game
				btnYes.setVisibility(View.INVISIBLE);
				btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_OVER_YES_NO, Constants.BUTTON_WAITING_SHOW_TIME);
			}

		}
			break;
			
		case 12: {

			tvStage.setText("Stage 12");
			tvCity.setText("Bali");

			if (money >= Constants.LEVEL_12_MONEY_TARGET && reputation >= Constants.LEVEL_12_REPUTATION) {

				Random r = new Random();
				int i = r.nextInt(mGameSuccess.length);

				tvTitle.setText(mGameSuccess[i][0]);
				tvDesc.setText(mGameSuccess[i][1]);

				btnYes.setVisibility(View.INVISIBLE);
                btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_SUCCESS_CONTINUE, Constants.BUTTON_WAITING_SHOW_TIME);

			} else {

				// 遊戲失敗
				// Replay Game
				btnYes.setVisibility(View.INVISIBLE);
				btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_OVER_YES_NO, Constants.BUTTON_WAITING_SHOW_TIME);
			}

		}
			break;
			
		case 13: {

			tvStage.setText("Stage 13");
			tvCity.setText("Singapore");

			if (money >= Constants.LEVEL_13_MONEY_TARGET && reputation >= Constants.LEVEL_13_REPUTATION) {

				Random r = new Random();
				int i = r.nextInt(mGameSuccess.length);

				tvTitle.setText(mGameSuccess[i][0]);
				tvDesc.setText(mGameSuccess[i][1]);

				btnYes.setVisibility(View.INVISIBLE);
                btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_SUCCESS_CONTINUE, Constants.BUTTON_WAITING_SHOW_TIME);

			} else {

				// 遊戲失敗
				// Replay Game
				btnYes.setVisibility(View.INVISIBLE);
				btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_OVER_YES_NO, Constants.BUTTON_WAITING_SHOW_TIME);
			}

		}
			break;
			
		case 14: {

			tvStage.setText("Stage 14");
			tvCity.setText("Thailand");

			if (money >= Constants.LEVEL_14_MONEY_TARGET && reputation >= Constants.LEVEL_14_REPUTATION) {

				Random r = new Random();
				int i = r.nextInt(mGameSuccess.length);

				tvTitle.setText(mGameSuccess[i][0]);
				tvDesc.setText(mGameSuccess[i][1]);

				btnYes.setVisibility(View.INVISIBLE);
                btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_SUCCESS_CONTINUE, Constants.BUTTON_WAITING_SHOW_TIME);

			} else {

				// 遊戲失敗
				// Replay Game
				btnYes.setVisibility(View.INVISIBLE);
				btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_OVER_YES_NO, Constants.BUTTON_WAITING_SHOW_TIME);
			}

		}
			break;
			
		case 15: {

			tvStage.setText("Stage 15");
			tvCity.setText("India");

			if (money >= Constants.LEVEL_15_MONEY_TARGET && reputation >= Constants.LEVEL_15_REPUTATION) {

				Random r = new Random();
				int i = r.nextInt(mGameSuccess.length);

				tvTitle.setText(mGameSuccess[i][0]);
				tvDesc.setText(mGameSuccess[i][1]);

				btnYes.setVisibility(View.INVISIBLE);
                btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_SUCCESS_CONTINUE, Constants.BUTTON_WAITING_SHOW_TIME);

			} else {

				// 遊戲失敗
				// Replay Game
				btnYes.setVisibility(View.INVISIBLE);
				btnNo.setVisibility(View.INVISIBLE);
				mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_OVER_YES_NO, Constants.BUTTON_WAITING_SHOW_TIME);
			}

		}
			break;
			
			
		// Unknown level: the screen keeps the layout's defaults, and no button reveal is
		// scheduled.
		default:
			break;
		}
		
		// The ad is placed only after the level switch has filled the game-over layout.
		m_AdManager.initAdViewByXML(this, R.id.ad_area_2, false);
	}

	// 初始化遊戲宣告畫面
	public void initGameDeclare(int level) {

		// 載入遊戲宣告畫面UI配置設定檔
		setContentView(R.layout.game_declare);

		// setContentView replaced the whole view tree, so btnContinue and mProgressBar are
		// re-found in the declare layout. The delayed message posted at the end then acts on these
		// new views.
		btnContinue = (Button) findViewById(R.id.btn_game_declare_continue);
		btnContinue.setOnClickListener(this);

		TextView tvStage = (TextView) findViewById(R.id.tv_game_declare_stage);
		TextView tvCity = (TextView) findViewById(R.id.tv_game_declare_city);
		TextView tvTarget = (TextView) findViewById(R.id.tv_game_declare_target);
		TextView tvDesc = (TextView) findViewById(R.id.tv_game_declare_desc);

		mProgressBar = (ProgressBar) findViewById(R.id.game_declare_progressbar);

		// Levels 2 to 15 set the stage label and the target and declaration string resources, and
		// from level 4 the city as well. Any other level leaves the layout's text as it is, but
		// the Continue reveal below is still scheduled.
		switch (level) {
		case 2: {

			tvStage.setText("Stage 2");
			tvTarget.setText(R.string.stage_2_target);
			tvDesc.setText(R.string.stage_2_declare);

		}
			break;
		case 3: {

			tvStage.setText("Stage 3");
			tvTarget.setText(R.string.stage_3_target);
			tvDesc.setText(R.string.stage_3_declare);

		}
			break;

		case 4: {

			tvStage.setText("Stage 4");
			tvCity.setText("Shinjuku");
			tvTarget.setText(R.string.stage_4_target);
			tvDesc.setText(R.string.stage_4_declare);

		}
			break;

		case 5: {

			tvStage.setText("Stage 5");
			tvCity.setText("Shinjuku");
			tvTarget.setText(R.string.stage_5_target);
			tvDesc.setText(R.string.stage_5_declare);
		}
			break;

		case 6: {

			tvStage.setText("Stage 6");
			tvCity.setText("Harajuku");
			tvTarget.setText(R.string.stage_6_target);
			tvDesc.setText(R.string.stage_6_declare);

		}
			break;

		case 7: {

			tvStage.setText("Stage 7");
			tvCity.setText("Roppongi");
			tvTarget.setText(R.string.stage_7_target);
			tvDesc.setText(R.string.stage_7_declare);

		}
			break;
		case 8: {

			tvStage.setText("Stage 8");
			tvCity.setText("China");
			tvTarget.setText(R.string.stage_8_target);
			tvDesc.setText(R.string.stage_8_declare);

		}
			break;
		case 9: {

			tvStage.setText("Stage 9");
			tvCity.setText("USA");
			tvTarget.setText(R.string.stage_9_target);
			tvDesc.setText(R.string.stage_9_declare);

		}
			break;
		case 10: {

			tvStage.setText("Stage 10");
			tvCity.setText("France");
			tvTarget.setText(R.string.stage_10_target);
			tvDesc.setText(R.string.stage_10_declare);

		}
			break;

		case 11: {

			tvStage.setText("Stage 11");
			tvCity.setText("Indonesia");
			tvTarget.setText(R.string.stage_11_target);
			tvDesc.setText(R.string.stage_11_declare);

		}
			break;

		case 12: {

			tvStage.setText("Stage 12");
			tvCity.setText("Bali");
			tvTarget.setText(R.string.stage_12_target);
			tvDesc.setText(R.string.stage_12_declare);

		}
			break;
		case 13: {

			tvStage.setText("Stage 13");
			tvCity.setText("Singapore");
			tvTarget.setText(R.string.stage_13_target);
			tvDesc.setText(R.string.stage_13_declare);

		}
			break;
			
		case 14: {

			tvStage.setText("Stage 14");
			tvCity.setText("Thailand");
			tvTarget.setText(R.string.stage_14_target);
			tvDesc.setText(R.string.stage_14_declare);

		}
			break;
			
		case 15: {

			tvStage.setText("Stage 15");
			tvCity.setText("India");
			tvTarget.setText(R.string.stage_15_target);
			tvDesc.setText(R.string.stage_15_declare);

		}
			break;

		default:
			break;

		}

		// Hide Continue now and reveal it after the same wait used on the game-over screen.
		btnContinue.setVisibility(View.INVISIBLE);
		mHandler.sendEmptyMessageDelayed(Constants.MSG_SHOW_BUTTON_GAME_DECLARE_CONTINUE, Constants.BUTTON_WAITING_SHOW_TIME);
		m_AdManager.initAdViewByXML(this, R.id.ad_area_1, false);
	}

	@Override
	public void onClick(View v) {

		// Buttons from both layouts arrive here. btn_game_over_yes/no exist only after
		// initGameOver, and btn_game_declare_continue only after initGameDeclare.
		switch (v.getId()) {

		case R.id.btn_game_over_yes: {

			// Replays the current level. FLAG_ACTIVITY_CLEAR_TOP removes activities above an
			// existing SushiChain in the task, so it is brought back instead of being stacked
			// again. finish() then closes this screen.
			Intent intent = new Intent(this, SushiChain.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("level", LevelManager.getInstance().getLevel());
			startActivity(intent);
			finish();

		}
			break;

		case R.id.btn_game_over_no: {

			// 顯示遊戲結束資訊
			GameExitDialog dlg = new GameExitDialog(this, Money.getInstance().getCount(), false);
			dlg.show();

		}
			break;

		case R.id.btn_game_declare_continue: {

			Intent intent = new Intent(this, SushiChain.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// LevelManager is read again here and one is added, so after passing stage 3
			// SushiChain is started with level 4. This matches the level ShowMat gave
			// initGameDeclare, as long as LevelManager's level did not change in between.
			intent.putExtra("level", LevelManager.getInstance().getLevel() + 1);
			startActivity(intent);
			finish();

		}
			break;

		case R.id.btn_game_success_continue: {

			// Success does not start the next stage directly; it goes through the mat animation
			// and then the declare screen.
			ShowMat();
		}
			break;

		default:
			break;
		}

	}

	// 顯示榻榻米關閉動畫
	public void ShowMat() {

		// The anonymous Dialog builds its content in its own onCreate, which runs when show() is
		// first called, so the mat views exist only after mDlg.show().
		mDlg = new Dialog(this, R.style.dialog_fullscreen) {
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);

				// 載入榻榻米關閉動畫特效UI配置設定檔
				setContentView(R.layout.show_mat);

				mIvMatShow = (ImageView) findViewById(R.id.iv_mat_show);
				mIvMatShow.setVisibility(View.INVISIBLE);

				// 載入動畫
				Animation animShow = AnimationUtils.loadAnimation(getContext(), R.anim.anim_show_mat);
				// setFillAfter keeps the animation's last frame on screen until the dialog is
				// dismissed.
				animShow.setFillAfter(true);
				animShow.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {

						// The order matters: close the overlay, then swap this activity's content
						// to the declare screen. mDlg is assigned before show(), so it already
						// refers to this dialog when the animation ends.
						mIvMatShow.setVisibility(View.INVISIBLE);
						mDlg.dismiss();
						initGameDeclare(LevelManager.getInstance().getLevel() + 1);

					}
				});

				// 執行動畫
				mIvMatShow.startAnimation(animShow);
			}
		};

		mDlg.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back opens the exit dialog instead of leaving, and returning true consumes the key so
		// the default Back handling does not run. Other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			GameExitDialog dlg = new GameExitDialog(this, Money.getInstance().getCount(), false);
			dlg.show();
			
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

}
