package com.scoreloop.client.android.ui;

/**
 * Stand-in for Scoreloop's score submit callback: status 1 means the score was submitted.
 */
public interface OnScoreSubmitObserver {
	void onScoreSubmit(int status, Exception error);
}
