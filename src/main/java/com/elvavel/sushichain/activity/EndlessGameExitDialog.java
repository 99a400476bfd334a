/*
 * A dialog shown when the endless game ends or when the player asks to leave. The score and two
 * flags set its text and which buttons appear. The constructor registers the dialog as the
 * score-submit observer of the Scoreloop singleton. Submit sends the score as mode 1 and shows a
 * progress dialog; onScoreSubmit replaces it with a message whose ok leaves for the menu only
 * after a success. The observer is cleared after a success and in onStop.
 */
package com.elvavel.sushichain.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.ui.OnScoreSubmitObserver;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class EndlessGameExitDialog extends Dialog implements View.OnClickListener, OnScoreSubmitObserver {

	private Activity mContext = null;

	private ProgressDialog progressDialog = null;

	private AlertDialog confirmDialog = null;

	private int totalScore = 0;

	private boolean mGameRunning = false;

	private boolean mExit = false;

	private boolean mSubmitted = false;

	/**
	 * The observer is registered here, before the dialog is shown, so a result can arrive whenever
	 * a submit is made.
	 */
	public EndlessGameExitDialog(Context context, int totalScore, boolean gameRunning, boolean exit) {
		super(context, R.style.dialog);
		this.mContext = (Activity) context;
		this.totalScore = totalScore;
		this.mGameRunning = gameRunning;
		this.mExit = exit;
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.endless_game_exit);
		Button btnYes = (Button) findViewById(R.id.try_again);
		Button btnNo = (Button) findViewById(R.id.btn_game_exit_no);
		Button btnSubmit = (Button) findViewById(R.id.btn_game_exit_submit);
		TextView text = (TextView) findViewById(R.id.text);
		// The four cases: exit while running shows yes, no and submit; exit after the game shows
		// yes and no; running without exit shows no and submit; game over without exit shows the
		// retry text with yes and no.
		btnYes.setVisibility(View.GONE);
		
		if(this.mExit){
			text.setText("Do you want to exit SushiBar?");
			btnYes.setVisibility(View.VISIBLE);
		}
		
		if (!mGameRunning) {
			btnSubmit.setVisibility(View.GONE);
			if(!this.mExit){
				text.setText("Do you want to try it again?");
				btnYes.setVisibility(View.VISIBLE);
			}
		}
		
		btnYes.setOnClickListener(this);
		btnNo.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		initProgressIndicator();
		initConfirmDialog();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Built non-cancelable and hidden, so it appears only after submit and the back key cannot
	 * close it while a result is pending.
	 */
	private void initProgressIndicator() {
		progressDialog = new ProgressDialog(mContext);
		progressDialog.setCancelable(false);
		progressDialog.hide();
	}

	/**
	 * After a success, ok returns to EndlessGameCover, clearing activities above it, and finishes
	 * the host activity. After a failure it only closes the message.
	 */
	private void initConfirmDialog() {
		confirmDialog = new AlertDialog.Builder(mContext).setNegativeButton("ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirmDialog.dismiss();
				// After a failure, ok only closes the message and leaves this dialog open, so
				// submit can be tried again.
				if (!mSubmitted) {
					return;
				}
				EndlessGameExitDialog.this.dismiss();
				Intent intent = new Intent(mContext, EndlessGameCover.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mContext.startActivity(intent);
				mContext.finish();
			}
		}).create();
		confirmDialog.hide();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// With mExit set, yes goes to the endless menu. Otherwise it restarts the game in mode 1
		// only when the host is SushiChain; any other host just closes the dialog.
		case R.id.try_again:
			this.dismiss();
			if(this.mExit){
				Intent intent = new Intent(mContext, EndlessGameCover.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mContext.startActivity(intent);
				mContext.finish();
				break;
			}
			if (mContext instanceof SushiChain) {
				Intent intent = new Intent(mContext, SushiChain.class);
				intent.putExtra("mode", 1);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mContext.startActivity(intent);
				mContext.finish();
			}
			break;
		case R.id.btn_game_exit_submit:
			// postScore only starts the submission, and the outcome reaches onScoreSubmit later,
			// which dismisses the progress dialog.
			progressDialog.setMessage("submit now...");
			postScore();
			progressDialog.show();
			Log.i("score", this.totalScore + "");
			break;
		case R.id.btn_game_exit_no:
			this.dismiss();
			// When exiting, no only closes the dialog and the game keeps going; otherwise it
			// returns to the endless menu.
			if (!this.mExit) {
				Intent intent = new Intent(mContext, EndlessGameCover.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mContext.startActivity(intent);
				mContext.finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The int score goes through its decimal string into a Double, e.g. 1234 becomes 1234.0; a
	 * parse failure leaves 0.0. The score is tagged mode 1 to match the leaderboard opened from
	 * EndlessGameCover.
	 */
	private void postScore() {
		Double scoreResult=0.0;
		try {
			scoreResult=Double.parseDouble(this.totalScore+"");

	}
		catch (NumberFormatException  e){}
		Log.i("scoreResult0",scoreResult+"");
		Score score = new Score(scoreResult, null);
		score.setMode(1);
		ScoreloopManagerSingleton.get().onGamePlayEnded(score, false);
		
	}

	@Override
	public void onScoreSubmit(int status, Exception error) {
		// Only status 1 counts as success; any other value is handled as a failure.
		if (status == 1) {
			// Success clears the session status and sets mSubmitted, which lets the ok button
			// leave for the menu.
			MyProjectApplication.setGamePlaySessionStatus(MyProjectApplication.GamePlaySessionStatus.NONE);
			mSubmitted = true;
			progressDialog.dismiss();
			// If the message is already showing, it is left as it is and its text is not updated.
			if (!confirmDialog.isShowing()) {
				confirmDialog.setMessage("submit success");
				confirmDialog.show();
			}
			// Removed only after success; after a failure the observer stays registered so a
			// retried submit can still report back.
			ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(null);
		} else {
			progressDialog.dismiss();
			if (!confirmDialog.isShowing()) {
				confirmDialog.setMessage("submit failed,please check your network");
				confirmDialog.show();
			}
		}
		
	}

	@Override
	protected void onStop() {
		// A closed dialog takes no more results, so the score manager no longer holds it or its host.
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(null);
		super.onStop();
	}
}
