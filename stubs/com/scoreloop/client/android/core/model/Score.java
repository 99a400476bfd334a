package com.scoreloop.client.android.core.model;

import java.util.Map;

/**
 * Stand-in for Scoreloop's score: a result and the game mode it was played in.
 */
public class Score {
	private Double mResult;
	private Integer mMode = null;

	public Score(Double result, Map<String, Object> context) {
		mResult = result;
	}

	public Double getResult() {
		return mResult;
	}

	public Integer getMode() {
		return mMode;
	}

	public void setMode(Integer mode) {
		mMode = mode;
	}
}
