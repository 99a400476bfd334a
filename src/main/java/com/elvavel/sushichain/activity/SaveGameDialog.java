/*
 * Full-screen dialog over the load_game layout that lists three save slots. onCreate looks up the
 * slot views and labels each slot whose level stored in Prefers is non-zero with the place that
 * Utility maps to that level. Tapping a slot opens an AckSaveGameDialog that is given this dialog
 * and the slot's layout id, while the back button dismisses this dialog.
 */
package com.elvavel.sushichain.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavel.sushichain.util.Prefers;
import com.elvavel.sushichain.util.Utility;

public class SaveGameDialog extends Dialog implements View.OnClickListener {
	private SushiChain mContext = null;

	public static final int YES = 0;
	public static final int NO = 0;

	/**
	 * These views stay null until onCreate runs on the first show, because they are looked up
	 * there.
	 */
	public TextView tvLevel_1 = null;
	public TextView tvTimeMoney1 = null;

	public TextView tvLevel_2 = null;
	public TextView tvTimeMoney2 = null;

	public TextView tvLevel_3 = null;
	public TextView tvTimeMoney3 = null;

	public int mWhichButton = 0;

	public SaveGameDialog(Context context) {
		super(context, R.style.dialog_fullscreen);
		// The context must be a SushiChain, or this cast throws a ClassCastException.
		mContext = (SushiChain) context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_game);
		Button btnBack = (Button) findViewById(R.id.btn_load_game_back);
		btnBack.setOnClickListener(this);
		Button btnClearSlots = (Button) findViewById(R.id.btn_load_game_clear_slots);
		btnClearSlots.setOnClickListener(this);

		LinearLayout ll_1 = (LinearLayout) findViewById(R.id.ll_load_game_slot1);
		ll_1.setOnClickListener(this);
		LinearLayout ll_2 = (LinearLayout) findViewById(R.id.ll_load_game_slot2);
		ll_2.setOnClickListener(this);
		LinearLayout ll_3 = (LinearLayout) findViewById(R.id.ll_load_game_slot3);
		ll_3.setOnClickListener(this);

		tvLevel_1 = (TextView) findViewById(R.id.tv_load_game_slot1_level);
		tvTimeMoney1 = (TextView) findViewById(R.id.tv_load_game_slot1_time_money);

		tvLevel_2 = (TextView) findViewById(R.id.tv_load_game_slot2_level);
		tvTimeMoney2 = (TextView) findViewById(R.id.tv_load_game_slot2_time_money);

		tvLevel_3 = (TextView) findViewById(R.id.tv_load_game_slot3_level);
		tvTimeMoney3 = (TextView) findViewById(R.id.tv_load_game_slot3_time_money);

		// show the saved level of each slot
		int level = Prefers.getLevel(mContext, 1);
		// A level of 0 is treated as an empty slot and leaves the layout's own text in place.
		if (level != 0) {
			String place = Utility.getPlaceByLevel(level);
			tvLevel_1.setText("Level:" + place);
		}
		level = Prefers.getLevel(mContext, 2);
		if (level != 0) {
			String place = Utility.getPlaceByLevel(level);
			tvLevel_2.setText("Level:" + place);
		}
		level = Prefers.getLevel(mContext, 3);
		if (level != 0) {
			String place = Utility.getPlaceByLevel(level);
			tvLevel_3.setText("Level:" + place);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_load_game_back:
			dismiss();
			break;
		case R.id.ll_load_game_slot1:
			// This dialog stays open beneath the confirmation dialog. The chosen slot is passed as
			// its layout id rather than as a slot number.
			AckSaveGameDialog dlg1 = new AckSaveGameDialog(mContext, this, R.id.ll_load_game_slot1);
			dlg1.show();
			break;
		case R.id.ll_load_game_slot2:
			AckSaveGameDialog dlg2 = new AckSaveGameDialog(mContext, this, R.id.ll_load_game_slot2);
			dlg2.show();
			break;
		case R.id.ll_load_game_slot3:
			AckSaveGameDialog dlg3 = new AckSaveGameDialog(mContext, this, R.id.ll_load_game_slot3);
			dlg3.show();
			break;
		}
	}
}
