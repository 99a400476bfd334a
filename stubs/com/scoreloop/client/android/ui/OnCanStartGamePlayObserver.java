package com.scoreloop.client.android.ui;

/**
 * Stand-in for Scoreloop's observer that its screens consult before a game starts; the stand-in
 * screens only keep it.
 */
public interface OnCanStartGamePlayObserver {
}
