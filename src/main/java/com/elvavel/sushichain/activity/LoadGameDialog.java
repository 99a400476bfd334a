/*
 * Full-screen dialog listing three saved-game slots read from Prefers. Each slot whose stored
 * level is nonzero is labelled with text from Utility.getPlaceByLevel. Tapping such a slot
 * finishes the host activity and starts SushiChain with the level as an int extra. A slot whose
 * level is 0 keeps the layout's default text and ignores taps. The back button only dismisses the
 * dialog.
 */
package com.elvavel.sushichain.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavel.sushichain.util.Prefers;
import com.elvavel.sushichain.util.Utility;

public class LoadGameDialog extends Dialog implements View.OnClickListener
{
	/**
	 * Host activity, kept so that a slot tap can finish it and so that Prefers reads through it.
	 */
	private Activity mContext = null;
	
    public LoadGameDialog(Context context) 
    {
        super(context, R.style.dialog_fullscreen);
        
        // The context passed in must be an Activity, or this cast throws ClassCastException.
        mContext = (Activity)context;
    }
  
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
        
        setContentView(R.layout.load_game);   

        Button btnBack = (Button)findViewById(R.id.btn_load_game_back);
        btnBack.setOnClickListener(this);
        
        Button btnClearSlots = (Button)findViewById(R.id.btn_load_game_clear_slots);
        btnClearSlots.setOnClickListener(this);
        
        LinearLayout ll_1 = (LinearLayout)findViewById(R.id.ll_load_game_slot1);
        ll_1.setOnClickListener(this);
        
        LinearLayout ll_2 = (LinearLayout)findViewById(R.id.ll_load_game_slot2);
        ll_2.setOnClickListener(this);

        LinearLayout ll_3 = (LinearLayout)findViewById(R.id.ll_load_game_slot3);
        ll_3.setOnClickListener(this);
        
        TextView tvLevel_1 = (TextView)findViewById(R.id.tv_load_game_slot1_level);
        TextView tvTimeMoney1 = (TextView)findViewById(R.id.tv_load_game_slot1_time_money);
        
        TextView tvLevel_2 = (TextView)findViewById(R.id.tv_load_game_slot2_level);
        TextView tvTimeMoney2 = (TextView)findViewById(R.id.tv_load_game_slot2_time_money);

        TextView tvLevel_3 = (TextView)findViewById(R.id.tv_load_game_slot3_level);
        TextView tvTimeMoney3 = (TextView)findViewById(R.id.tv_load_game_slot3_time_money);
        
        String strLevel;
        // A level of 0 means an empty slot; slots 1, 2 and 3 are each read and labelled the same
        // way.
        int level = Prefers.getLevel(mContext, 1);
        if (level != 0) {
        	strLevel = "Level:" + Utility.getPlaceByLevel(level);
        	tvLevel_1.setText(strLevel);
        }
        
        level = Prefers.getLevel(mContext, 2);
        if (level != 0) {
        	strLevel = "Level:" + Utility.getPlaceByLevel(level);
        	tvLevel_2.setText(strLevel);
        }
        
        level = Prefers.getLevel(mContext, 3);
        if (level != 0) {
        	strLevel = "Level:" + Utility.getPlaceByLevel(level);
        	tvLevel_3.setText(strLevel);
        }
    }
    
	public void onClick(View view) {
    	switch (view.getId()) {
    	case R.id.btn_load_game_back:
    		dismiss();
    		break;
    		
    	case R.id.ll_load_game_slot1:
    		int level = Prefers.getLevel(mContext, 1);
    		if (level != 0) {
    			// Order matters here: the host is finished first, then SushiChain is started with
    			// FLAG_ACTIVITY_CLEAR_TOP and the level extra, and the dialog is dismissed last.
    			// For example, if slot 1 holds level 4, the intent carries level=4.
    			mContext.finish();
    			Intent i = new Intent(getContext(), SushiChain.class);
    			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			i.putExtra("level", level);
    			getContext().startActivity(i);
    			dismiss();
    		}
    		break;
    		
    	case R.id.ll_load_game_slot2:
    		// Reuses the level variable declared in the slot 1 case, because Java scopes it to the
    		// whole switch; it is assigned here before it is read.
    		level = Prefers.getLevel(mContext, 2);
    		if (level != 0) {
    			mContext.finish();
    			Intent i = new Intent(getContext(), SushiChain.class);
    			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			i.putExtra("level", level);
    			getContext().startActivity(i);
    			dismiss();
    		}
    		break;
    		
    	case R.id.ll_load_game_slot3:
    		level = Prefers.getLevel(mContext, 3);
    		// Same steps as slots 1 and 2: nothing happens for level 0, and each Intent i lives
    		// only inside its own if block.
    		if (level != 0) {
    			mContext.finish();
    			Intent i = new Intent(getContext(), SushiChain.class);
    			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			i.putExtra("level", level);
    			getContext().startActivity(i);
    			dismiss();
    		}
    		break;
    	}
	}
}
