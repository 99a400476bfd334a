package com.scoreloop.client.android.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.scoreloop.client.android.core.model.Score;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the Scoreloop score service, which is not available here. Submitted scores are kept
 * in memory for the life of the process, and the submit observer is answered later on the main
 * thread, the way a network answer arrives.
 */
public class ScoreloopManagerSingleton {
	private static ScoreloopManagerSingleton mInstance = null;

	private final List<Score> mScores = new ArrayList<Score>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private OnScoreSubmitObserver mScoreSubmitObserver = null;
	private OnCanStartGamePlayObserver mCanStartGamePlayObserver = null;

	public static void init(Context context, String gameSecret) {
		mInstance = new ScoreloopManagerSingleton();
	}

	public static ScoreloopManagerSingleton get() {
		return mInstance;
	}

	public void setOnScoreSubmitObserver(OnScoreSubmitObserver observer) {
		mScoreSubmitObserver = observer;
	}

	public void setOnCanStartGamePlayObserver(OnCanStartGamePlayObserver observer) {
		mCanStartGamePlayObserver = observer;
	}

	/**
	 * Keeps the score and answers the observer registered now with status 1 (submitted).
	 */
	public void onGamePlayEnded(Score score, Boolean challenge) {
		synchronized (mScores) {
			mScores.add(score);
		}
		final OnScoreSubmitObserver observer = mScoreSubmitObserver;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (observer != null) {
					observer.onScoreSubmit(1, null);
				}
			}
		});
	}

	/**
	 * The kept scores of one mode, best first.
	 */
	List<Score> getScores(int mode) {
		List<Score> scores = new ArrayList<Score>();
		synchronized (mScores) {
			for (Score score : mScores) {
				if (score.getMode() != null && score.getMode() == mode) {
					scores.add(score);
				}
			}
		}
		Collections.sort(scores, new Comparator<Score>() {
			@Override
			public int compare(Score a, Score b) {
				return b.getResult().compareTo(a.getResult());
			}
		});
		return scores;
	}
}
