/*
 * Shows the high score screen: a ListView bound through ScoreListAdapter to a list of ScoreDetail
 * rows, and a back button that returns to GameCover and finishes this activity.
 */
package com.elvavel.sushichain.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.elvavel.sushichain.score.ScoreDetail;
import com.elvavel.sushichain.score.ScoreListAdapter;
import com.elvavel.sushichain.util.Utility;

import java.util.ArrayList;

public class HiScore extends Activity implements View.OnClickListener {
	/**
	 * Backing list for the adapter; it is filled in onCreate before the adapter is built, so the
	 * adapter has every row from the start.
	 */
	private ArrayList<ScoreDetail> mScoreArray = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Utility.fullScreen(this, false);
		
		setContentView(R.layout.hiscore);
		
		Button btnHiscoreBack = (Button)findViewById(R.id.btn_hiscore_back);
		btnHiscoreBack.setOnClickListener(this);
		
		Button btnHiscoreReset = (Button)findViewById(R.id.btn_hiscore_reset);
		btnHiscoreReset.setOnClickListener(this);
		
		ListView lvHiscoreList = (ListView)findViewById(R.id.lv_score_list);
		// A divider height of 0 removes the line between rows.
		lvHiscoreList.setDividerHeight(0);


		//XXX sample list.
		mScoreArray = new ArrayList<ScoreDetail>();
		for (int i=0; i<5; ++i) {
			// Five rows are added, each taking the loop index 0 through 4 as its third argument.
			ScoreDetail sd = new ScoreDetail("<unknown>", "0", Integer.toString(i));
			mScoreArray.add(sd);
		}

		ScoreListAdapter adapter = new ScoreListAdapter(this, mScoreArray);
		lvHiscoreList.setAdapter(adapter);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_hiscore_back:
			Utility.startActivity(HiScore.this, GameCover.class);
			finish();
			break;
		}
	}
}
