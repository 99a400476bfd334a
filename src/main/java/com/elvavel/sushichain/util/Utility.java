/*
 * Static helpers for the game's screens: window setup, starting activities, dip and pixel
 * conversion, three lazily built shared Paint objects, and lookup tables. The tables map a sushi
 * type to its drawable or money count, and a level number to a place name. The lookups are plain
 * switches over Constants values. Unlisted input falls back to a fixed result, failure_small, 0 or
 * "Ueno", rather than failing.
 */
package com.elvavel.sushichain.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.view.Window;
import android.view.WindowManager;

import com.scoreloop.client.android.ui.R;

public class Utility {

	/**
	 * Each Paint is created on its first request and then shared, so changing a returned Paint
	 * changes every later draw that uses it.
	 */
	private static Paint mFoodPaint = null;
	private static Paint mTextPaint = null;
	private static Paint mNamePaint = null;
  	
  	/**
  	 * requestWindowFeature must run before the activity's content view is set, so this belongs
  	 * early in onCreate. hasTitle true keeps the title bar but still sets the fullscreen flag.
  	 */
  	public static void fullScreen(Activity act, boolean hasTitle) {
  		if(!hasTitle){
  			act.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
  		}
  		act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
  				                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
  	
    public static void startActivity(Context context, Class<? extends Activity> target) {
        Intent intent = new Intent(context, target);
        // If target is already in the task, CLEAR_TOP finishes the activities above it instead of
        // stacking them under a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    
    public static int dip2px(Context context, float dipValue) { 
        final float scale = context.getResources().getDisplayMetrics().density; 
        // Adding 0.5 before truncating rounds to the nearest value for non-negative input: 9 dip
        // at density 1.5 gives 13.5 + 0.5 = 14 px.
        return (int) (dipValue * scale + 0.5f); 
    } 
 
    public static int px2dip(Context context, float pxValue) { 
        final float scale = context.getResources().getDisplayMetrics().density; 
        // This is the same rounding in reverse: 100 px at density 1.5 gives 66.67 + 0.5, which
        // truncates to 67 dip.
        return (int) (pxValue / scale + 0.5f); 
    } 
    public static Paint getFoodPaint() {
    	if (mFoodPaint == null) {
    		mFoodPaint = new Paint();
    		// Paint text sizes are raw pixels, so these 14, 16 and 10 values are not scaled by
    		// screen density.
    		mFoodPaint.setTextSize(14);
    		mFoodPaint.setColor(Color.BLACK);
    		mFoodPaint.setFakeBoldText(true);
    		mFoodPaint.setStyle(Style.FILL);
    		mFoodPaint.setAntiAlias(true);
    	}
    	return mFoodPaint;
    }
    public static Paint getTextPaint() {
    	if (mTextPaint == null) {
    		mTextPaint = new Paint();
    		mTextPaint.setTextSize(16);
    		mTextPaint.setColor(Color.WHITE);
    		mTextPaint.setStyle(Style.FILL);
    		mTextPaint.setAntiAlias(true);
    	}
    	return mTextPaint;
    }
    
    public static Paint getNamePaint() {
    	if (mNamePaint == null) {
    		mNamePaint = new Paint();
    		mNamePaint.setTextSize(10);
    		mNamePaint.setColor(Color.BLACK);
    		mNamePaint.setStyle(Style.FILL);
    		mNamePaint.setAntiAlias(true);
    	}
    	return mNamePaint;
    }
    
	// state 0 selects the "mind" image, any other state the small image
	public static int getSushiResourceId(int food_id,int state) { 
		// A listed type gets its mind image only when state equals SUSHI_TYPE_MIND, and its small
		// image otherwise. An unlisted food_id gets failure_small whatever the state.
		int res_id = 0;
		switch (food_id) {	
		case Constants.S_ONIGIRI: 
			// 饭团
			if(state == Constants.SUSHI_TYPE_MIND) res_id = R.drawable.onigiri_mind;
			else res_id = R.drawable.onigiri_small;
			break;
		case Constants.S_SALMON: 
			// 鲑鱼
			if(state == Constants.SUSHI_TYPE_MIND) res_id = R.drawable.salmon_mind;
			else res_id = R.drawable.salmon_small;
			break;			
		case Constants.S_ROE_MAKI:
			// 记忆 卷
			if(state == Constants.SUSHI_TYPE_MIND) res_id = R.drawable.roe_maki_mind;
			else res_id = R.drawable.roe_maki_small;
			break;
		case Constants.S_SHRIMP_ROLL:
			// 记忆 虾
			if(state == Constants.SUSHI_TYPE_MIND) res_id = R.drawable.shrimp_mind;
			else res_id = R.drawable.shrimp_roll_small;
			break;
		case Constants.S_TAKO_ROLL:
			if(state == Constants.SUSHI_TYPE_MIND) res_id = R.drawable.tako_mind;
			else res_id = R.drawable.tako_roll_small;
			break;
		case Constants.S_TAKO_DELIGHT:
			if(state == Constants.SUSHI_TYPE_MIND) res_id = R.drawable.delight_mind;
			else res_id = R.drawable.delight_small;
			break;
		case Constants.S_HACHIKO_ROLL:
			if(state == Constants.SUSHI_TYPE_MIND) res_id = R.drawable.hachiko_mind;
			else res_id = R.drawable.hachiko_small;
			break;
	
		case Constants.S_TOKYO_ROLL:
			if(state == Constants.SUSHI_TYPE_MIND) res_id = R.drawable.tokyo_roll_mind;
			else res_id = R.drawable.tokyo_roll_small;
			break;
		case Constants.S_SIX_WOOD_COMB: 
			if(state == Constants.SUSHI_TYPE_MIND) res_id = R.drawable.combo_mind;
			else res_id = R.drawable.combo_small;
			break;
		case Constants.S_NASI_GORENG: 
			if(state == Constants.SUSHI_TYPE_MIND) res_id = R.drawable.nasi_mind;
			else res_id = R.drawable.nasi_small;
			break;
		case Constants.S_HARA_ROLL:
			if(state == Constants.SUSHI_TYPE_MIND) res_id = R.drawable.hara_mind;
			else res_id = R.drawable.hara_small;
			break;
		case Constants.S_CURRY_DELIGHT:
			// 洋食
			if(state == Constants.SUSHI_TYPE_MIND) res_id = R.drawable.curry_mind;
			else res_id = R.drawable.curry_small;
			break;
		case Constants.S_BEIJING_COMBO:
			// 北京
			if(state == Constants.SUSHI_TYPE_MIND) res_id = R.drawable.beijing_mind;
			else res_id = R.drawable.beijing_small;
			break;
		case Constants.S_DEMOCRACY_ROLL:
			// 民主
			if(state == Constants.SUSHI_TYPE_MIND) res_id = R.drawable.democracy_mind;
			else res_id = R.drawable.democracy_small;
			break;
		case Constants.S_EIFFEL_COMBO:
			// 巴黎
			if(state == Constants.SUSHI_TYPE_MIND) res_id = R.drawable.eiffel_mind;
			else res_id = R.drawable.eiffel_small;
			break;
		case Constants.S_MERLION_ROLL:
			// 鱼尾狮
			if(state == Constants.SUSHI_TYPE_MIND) res_id = R.drawable.merlion_mind;
			else res_id = R.drawable.merlion_small;
			break;
		case Constants.S_KUTA_AVOCADO:
			if(state == Constants.SUSHI_TYPE_MIND) res_id = R.drawable.kuta_mind;
			else res_id = R.drawable.kuta_small;
			break;
		case Constants.S_BANGKOK_DELIGHT:
			// 曼谷
			if(state == Constants.SUSHI_TYPE_MIND) res_id = R.drawable.bangkok_mind;
			else res_id = R.drawable.bangkok_small;
			break;			
		default:
			res_id = R.drawable.failure_small;
			break;
		}
		return res_id;
	}
	
	
	public static int getMoneyCountBySushiType(int sushitype) {
		// An unlisted sushi type falls through to the default and earns 0.
		int count = 0;
		switch(sushitype)
		{
			case Constants.S_ONIGIRI:
				count = Constants.MONEY_COUNT_SUSHI_ONIGIRI;// 饭团
				break;
			case Constants.S_SALMON:
				count = Constants.MONEY_COUNT_SUSHI_SALMON; // 鲑鱼
				break;
			case Constants.S_ROE_MAKI:
				count = Constants.MONEY_COUNT_SUSHI_ROE_MAKI;
				break;
			case Constants.S_SHRIMP_ROLL:
				count = Constants.MONEY_COUNT_SUSHI_SHRIMP_ROLL; // sushi
				break;
			case Constants.S_TAKO_ROLL:
				count = Constants.MONEY_COUNT_SUSHI_TAKO_ROLL; // sushi
				break;
			case Constants.S_TAKO_DELIGHT:
				count = Constants.MONEY_COUNT_SUSHI_TAKO_DELIGHT; // sushi
				break;				
			case Constants.S_HACHIKO_ROLL:
				count = Constants.MONEY_COUNT_SUSHI_HACHIKO_ROLL;
				break;				
            case Constants.S_TOKYO_ROLL:
				count = Constants.MONEY_COUNT_SUSHI_TOKYO_ROLL;
				break;	
			case Constants.S_SIX_WOOD_COMB: 
				count = Constants.MONEY_COUNT_SUSHI_SIX_WOOD_COMB; 		
				break;
			case Constants.S_NASI_GORENG: 
				count = Constants.MONEY_COUNT_SUSHI_NASI_GORENG; 
				break;
			case Constants.S_HARA_ROLL:
				count = Constants.MONEY_COUNT_SUSHI_HARA_ROLL; 					
				break;
			case Constants.S_CURRY_DELIGHT:
				count = Constants.MONEY_COUNT_SUSHI_CURRY_DELIGHT; 		
				break;
			case Constants.S_BEIJING_COMBO:
				count = Constants.MONEY_COUNT_SUSHI_BEIJING_COMBO;
				break;
			case Constants.S_DEMOCRACY_ROLL:
				count = Constants.MONEY_COUNT_SUSHI_DEMOCRACY_ROLL; 	
				break;
			case Constants.S_EIFFEL_COMBO:
				count = Constants.MONEY_COUNT_SUSHI_EIFFEL_COMBO; 	
				break;
			case Constants.S_MERLION_ROLL:
				count = Constants.MONEY_COUNT_SUSHI_MERLION_ROLL; 	
				break;
			case Constants.S_KUTA_AVOCADO:
				count = Constants.MONEY_COUNT_SUSHI_KUTA_AVOCADO; 	
				break;
			case Constants.S_BANGKOK_DELIGHT:
				count = Constants.MONEY_COUNT_SUSHI_BANGKOK_DELIGHT; 	
				break;
		default:
			break;
		}		
		
		return count;
	}
	
    //根据关卡获得地点名称
    public static String getPlaceByLevel(int level){
    	// Levels 1 to 3 give Ueno and levels 4 to 5 give Shinjuku. Any level outside 1 to 15 keeps
    	// this initial value, so it shows Ueno too.
    	String strPlace = "Ueno";
		switch(level)
		{
			case 1:
			case 2:
			case 3:
				strPlace = "Ueno"; break;			
			case 4:
			case 5:
				strPlace = "Shinjuku"; break;
			case 6:
				strPlace = "Harajuku"; break;
			case 7:
				strPlace = "Roppongi"; break;	
			case 8:
				strPlace = "China"; break;
			case 9:
				strPlace = "USA"; break;
			case 10:
				strPlace = "France"; break;	
			case 11:
				strPlace = "Indonesia"; break;
			case 12:
				strPlace = "Bali"; break;
			case 13:
				strPlace = "Singapore"; break;	
			case 14:
				strPlace = "Thailand"; break;
			case 15:
				strPlace = "India"; break;					
		}   	
    	return strPlace;
    }

}
