/*
 * A themed dialog asks whether to leave the game: yes saves the current level and leaves, no just
 * closes it, and submit posts the score and waits for the result. The constructor registers the
 * dialog as the score manager's submit observer. onScoreSubmit takes the result, hides the
 * progress spinner and shows a message box. The flag mSubmitted, set only by a successful result,
 * is shared with that box's ok button, which leaves to the cover screen after a success and
 * otherwise just closes the message. The host context must be an Activity, since the constructor
 * casts it.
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

import com.elvavel.sushichain.util.GameState;
import com.elvavel.sushichain.util.LevelManager;
import com.elvavel.sushichain.util.Prefers;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.ui.OnScoreSubmitObserver;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class GameExitDialog extends Dialog implements View.OnClickListener, OnScoreSubmitObserver {

	private static final int SHOW_RESULT = 0;

	private static final int DIALOG_PROGRESS = 12;
	private static final int DIALOG_POST_SCORE = 13;
	private static final int DIALOG_POST_ERROR = 14;

	/**
	 * Host activity that is finished or sent to the cover screen; a non-Activity context makes the
	 * constructor's cast throw ClassCastException.
	 */
	private Activity mContext = null;

	private ProgressDialog progressDialog = null;

	private AlertDialog confirmDialog = null;

	/**
	 * Score to submit, fixed at construction; zero hides the submit button.
	 */
	private int totalScore = 0;

	private boolean mGameRunning = false;

	/**
	 * Becomes true only on a successful submit and never returns to false.
	 */
	private boolean mSubmitted = false;

	public GameExitDialog(Context context, int score, boolean gameRunning) {
		super(context, R.style.dialog);
		mContext = (Activity) context;
		totalScore = score;
		mGameRunning = gameRunning;
		// Registered before the dialog is shown, and kept until a successful submit or onStop
		// clears it.
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.game_exit);
		Button btnYes = (Button) findViewById(R.id.btn_game_exit_yes);
		Button btnNo = (Button) findViewById(R.id.btn_game_exit_no);
		Button btnSubmit = (Button) findViewById(R.id.btn_game_exit_submit);
		btnYes.setOnClickListener(this);
		btnNo.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		initProgressIndicator();
		initConfirmDialog();
		// INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
		// there is nothing to submit.
		if (totalScore == 0) {
			btnSubmit.setVisibility(View.INVISIBLE);
		}
		super.onCreate(savedInstanceState);
	}

	private void initProgressIndicator() {
		progressDialog = new ProgressDialog(mContext);
		progressDialog.setCancelable(false);
		// Not cancelable, so back cannot close the spinner while a submit is pending; it is hidden
		// until the submit button shows it.
		progressDialog.hide();
	}

	private void initConfirmDialog() {
		confirmDialog = new AlertDialog.Builder(mContext).setNegativeButton("ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				confirmDialog.dismiss();
				// A failed submit only closes its message, so the game can go on or be submitted again.
				if (!mSubmitted) {
					return;
				}
				GameExitDialog.this.dismiss();

				Intent intent = new Intent(mContext, GameCover.class);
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
		case R.id.btn_game_exit_yes:
			// The level is stored before leaving so it can be picked up again later.
			Prefers.setLastLevel(getContext(), LevelManager.getInstance().getLevel());
			dismiss();
			// From the game screen, CLEAR_TOP returns to an existing cover screen and drops what
			// sits above it; any other host only finishes itself and falls back to the previous
			// activity.
			if (mContext instanceof SushiChain) {
				Intent intent = new Intent(mContext, GameCover.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mContext.startActivity(intent);
				mContext.finish();
			} else {
				mContext.finish();
			}
			break;
		case R.id.btn_game_exit_no:
			dismiss();
			break;
		case R.id.btn_game_exit_submit:
			// The result arrives in onScoreSubmit, which dismisses this spinner.
			progressDialog.setMessage("submit now...");
			postScore();
			progressDialog.show();
			Log.i("score", "" + totalScore);
			break;
		default:
			break;
		}
	}

	private void postScore() {
		Double scoreResult = 0.0;
		try {
			// The int goes through its decimal text, which always parses, so 1200 becomes 1200.0
			// and the zero default is not reached.
			scoreResult = Double.parseDouble("" + totalScore);
		} catch (NumberFormatException e) {
		}
		Log.i("scoreResult0", scoreResult + "");
		Score score = new Score(scoreResult, null);
		// Hard mode is sent as mode 2 and any other play as mode 0.
		score.setMode(GameState.getInstance().isHardMode() ? 2 : 0);
		ScoreloopManagerSingleton.get().onGamePlayEnded(score, false);
	}

	@Override
	public void onScoreSubmit(final int status, final Exception error) {
		// Only status 1 counts as success; every other status takes the failure branch.
		if (status == 1) {
			MyProjectApplication.setGamePlaySessionStatus(MyProjectApplication.GamePlaySessionStatus.NONE);
			mSubmitted = true;
			progressDialog.dismiss();
			// The isShowing check leaves a message that is already on screen unchanged.
			if (!confirmDialog.isShowing()) {
				confirmDialog.setMessage("submit success");
				confirmDialog.show();
			}
			// Cleared after success so later submit results no longer reach this dialog.
			ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(null);
		} else {
			// On failure the observer stays set and mSubmitted stays false, so the player can
			// press submit again.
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
