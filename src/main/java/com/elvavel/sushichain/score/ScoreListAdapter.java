/*
 * Backs a list view with the given list of score details. A row layout is inflated only when no
 * recycled row is offered, and then the row's player, money and level text views are filled from
 * the detail at that position.
 */
package com.elvavel.sushichain.score;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.scoreloop.client.android.ui.R;

import java.util.ArrayList;

/**
 * One hiscore_list_item row per score: player, money and level.
 */
public class ScoreListAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	private ArrayList<ScoreDetail> mScores = null;

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to it show up once the
	 * list view redraws.
	 */
	public ScoreListAdapter(Context context, ArrayList<ScoreDetail> scores) {
		mInflater = LayoutInflater.from(context);
		mScores = scores;
	}

	@Override
	public int getCount() {
		return mScores.size();
	}

	@Override
	public Object getItem(int position) {
		return mScores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Reused rows are refilled below, so every text view must be set on each call.
		if (row == null) {
			row = mInflater.inflate(R.layout.hiscore_list_item, parent, false);
		}
		ScoreDetail score = mScores.get(position);
		((TextView) row.findViewById(R.id.list_player)).setText(score.getPlayer());
		((TextView) row.findViewById(R.id.list_money)).setText(score.getMoney());
		((TextView) row.findViewById(R.id.list_level)).setText(score.getLevel());
		return row;
	}
}
