/*
 * Confirms overwriting a save slot. On Yes it reads the current level from LevelManager, stores it
 * under the slot picked in the parent SaveGameDialog and updates that slot's label there. On No it
 * only closes.
 */
package com.elvavel.sushichain.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.elvavel.sushichain.util.LevelManager;
import com.elvavel.sushichain.util.Prefers;
import com.elvavel.sushichain.util.Utility;

public class AckSaveGameDialog extends Dialog implements OnClickListener{
	private SaveGameDialog mParent = null;
	/**
	 * View id of the slot row clicked in the parent. It selects which of the three slots Yes
	 * writes.
	 */
	private int mClickedId = 0;

	public AckSaveGameDialog(Context context, SaveGameDialog parent, int id) {
		super(context, R.style.dialog_fullscreen);
		mParent = parent;
		mClickedId = id;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ack_save_game);		
		
		Button btnYes = (Button)findViewById(R.id.btn_ack_save_game_yes);
		btnYes.setOnClickListener(this);		
		Button btnNo = (Button)findViewById(R.id.btn_ack_save_game_no);
		btnNo.setOnClickListener(this);			
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ack_save_game_yes:
			int level = LevelManager.getInstance().getLevel();
			// Slot row ids map to slot numbers 1 to 3. Any other id saves nothing, yet the dialog
			// still closes below.
			switch (mClickedId) {
			case R.id.ll_load_game_slot1:
				// The parent's label is set directly, so its slot list shows the new level at
				// once.
				mParent.tvLevel_1.setText("Level:" + Utility.getPlaceByLevel(level));
				Prefers.saveLevel(getContext(), 1, level);
				break;
			case R.id.ll_load_game_slot2:
				mParent.tvLevel_2.setText("Level:" + Utility.getPlaceByLevel(level));
				Prefers.saveLevel(getContext(), 2, level);
				break;
			case R.id.ll_load_game_slot3:
				mParent.tvLevel_3.setText("Level:" + Utility.getPlaceByLevel(level));
				Prefers.saveLevel(getContext(), 3, level);
				break;
			default:
				break;
			}
			dismiss();
			break;
		case R.id.btn_ack_save_game_no:
			dismiss();
			break;
		default:
			break;
		}
	}

	
}
