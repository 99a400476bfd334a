/*
 * Shows a paged recipe viewer in a dialog over the endless game, one recipe layout at a time.
 * onCreate starts on the onigiri page. Each page method swaps the dialog's content view and wires
 * that layout's previous, next and close images to this dialog. onClick maps each image id to the
 * page method before or after it. The pages form a closed ring of seventeen: next from bangkok
 * delight returns to onigiri, and previous from onigiri goes to bangkok delight. Closing, from any
 * close image or the back key, dismisses the dialog and then asks the owning activity's endless
 * game view to resume.
 */
package com.elvavel.sushichain.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class EndlessRecipeDialog extends Dialog implements View.OnClickListener {

	/**
	 * Owning activity, set once in the constructor and used only by the close paths to reach the
	 * endless game view.
	 */
	private SushiChain mContext = null;

	/**
	 * The context must be a SushiChain activity, because the cast throws ClassCastException for
	 * any other context. The dialog style is applied here, before any content view exists.
	 */
	public EndlessRecipeDialog(Context context) {
		super(context,R.style.dialog);
		mContext = (SushiChain)context;
	}

	/**
	 * Every page method follows these steps. setContentView replaces the whole dialog content with
	 * the page's layout, so the previous page's views are gone and findViewById only finds ids
	 * inside the new layout. That is why the three listeners are bound again on each switch; a
	 * page shown without this wiring would ignore taps. A new page needs a method like this plus
	 * its previous, next and close cases in onClick.
	 */
	private void initOnigiri(){
	    setContentView(R.layout.recipe_onigiri);
		ImageView ivOnigiriPrev = (ImageView)findViewById(R.id.recipe_onigiri_prev);
		ImageView ivOnigiriNext = (ImageView)findViewById(R.id.recipe_onigiri_next);
		ImageView ivClose = (ImageView)findViewById(R.id.recipe_onigiri_close);
		ivOnigiriPrev.setOnClickListener(this);
		ivOnigiriNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}

	/**
	 * Third page of the ring, reached by next from tokyo roll and leading on to salmon. The page
	 * methods are declared in a different order from the ring, and only onClick defines the
	 * sequence.
	 */
	private void initRoeMaki(){
	    setContentView(R.layout.recipe_roe_maki);
		ImageView ivRoeMakiPrev = (ImageView)findViewById(R.id.recipe_roe_maki_prev);
		ImageView ivRoeMakiNext = (ImageView)findViewById(R.id.recipe_roe_maki_next);
		ImageView ivClose = (ImageView)findViewById(R.id.recipe_roe_maki_close);
		ivRoeMakiPrev.setOnClickListener(this);
		ivRoeMakiNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}
	
	/**
	 * Second page: previous goes back to onigiri and next goes to roe maki.
	 */
	private void initTokyoRoll(){
		setContentView(R.layout.recipe_tokyo_roll);
		ImageView ivTokyoRollPrev = (ImageView)findViewById(R.id.recipe_tokyo_roll_prev);
		ImageView ivTokyoRollNext = (ImageView)findViewById(R.id.recipe_tokyo_roll_next);
		ImageView ivClose = (ImageView)findViewById(R.id.recipe_tokyo_roll_close);
		ivTokyoRollPrev.setOnClickListener(this);
		ivTokyoRollNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}
	
	/**
	 * Eighth page, between tako delight and hara roll.
	 */
	private void initHachikoRoll(){
		setContentView(R.layout.recipe_hachiko_roll);
		ImageView ivHachikoRollPrev = (ImageView)findViewById(R.id.recipe_hachiko_roll_prev);
		ImageView ivHachikoRollNext = (ImageView)findViewById(R.id.recipe_hachiko_roll_next);
		ImageView ivClose = (ImageView)findViewById(R.id.recipe_hachiko_roll_close);
		ivHachikoRollPrev.setOnClickListener(this);
		ivHachikoRollNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}
	
	/**
	 * Ninth page, between hachiko roll and six wood comb.
	 */
	private void initHaraRoll(){
		setContentView(R.layout.recipe_hara_roll);
		ImageView ivHaraRollPrev = (ImageView)findViewById(R.id.recipe_hara_roll_prev);
		ImageView ivHaraRollNext = (ImageView)findViewById(R.id.recipe_hara_roll_next);
		ImageView ivClose = (ImageView)findViewById(R.id.recipe_hara_roll_close);
		ivHaraRollPrev.setOnClickListener(this);
		ivHaraRollNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}
	
	/**
	 * Fourth page, between roe maki and shrimp roll.
	 */
	private void initSalmon(){
		setContentView(R.layout.recipe_salmon);
		ImageView ivSalmonPrev = (ImageView)findViewById(R.id.recipe_salmon_prev);
		ImageView ivSalmonNext = (ImageView)findViewById(R.id.recipe_salmon_next);
		ImageView ivClose = (ImageView)findViewById(R.id.recipe_salmon_close);
		ivSalmonPrev.setOnClickListener(this);
		ivSalmonNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}
	
	private void initShrimpRoll(){
		setContentView(R.layout.recipe_shrimp_roll);
		ImageView ivShrimpRollPrev = (ImageView)findViewById(R.id.recipe_shrimp_roll_prev);
		ImageView ivShrimpRollNext = (ImageView)findViewById(R.id.recipe_shrimp_roll_next);
		ImageView ivClose = (ImageView)findViewById(R.id.recipe_shrimp_roll_close);
		ivShrimpRollPrev.setOnClickListener(this);
		ivShrimpRollNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}
	
	/**
	 * Tenth page. Its next case leads on to beijing combo, which starts the run of pages declared
	 * with the shorter ivPrev and ivNext names.
	 */
	private void initSixWoodComb(){
		setContentView(R.layout.recipe_six_wood_comb);
		ImageView ivSixWoodCombPrev = (ImageView)findViewById(R.id.recipe_six_wood_comb_prev);
		ImageView ivSixWoodCombNext = (ImageView)findViewById(R.id.recipe_six_wood_comb_next);
		ImageView ivClose = (ImageView)findViewById(R.id.recipe_six_wood_comb_close);
		ivSixWoodCombPrev.setOnClickListener(this);
		ivSixWoodCombNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}
	
	/**
	 * Sixth page, between shrimp roll and tako delight.
	 */
	private void initTakoRoll(){
		setContentView(R.layout.recipe_tako_roll);
		ImageView ivTakoRollPrev = (ImageView)findViewById(R.id.recipe_tako_roll_prev);
		ImageView ivTakoRollNext = (ImageView)findViewById(R.id.recipe_tako_roll_next);
		ImageView ivClose = (ImageView)findViewById(R.id.recipe_tako_roll_close);
		ivTakoRollPrev.setOnClickListener(this);
		ivTakoRollNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}
	
	private void initTakoDelight(){
		setContentView(R.layout.recipe_tako_delight);
		ImageView ivTakoDelightPrev = (ImageView)findViewById(R.id.recipe_tako_delight_prev);
		ImageView ivTakoDelightNext = (ImageView)findViewById(R.id.recipe_tako_delight_next);
		ImageView ivClose = (ImageView)findViewById(R.id.recipe_tako_delight_close);
		ivTakoDelightPrev.setOnClickListener(this);
		ivTakoDelightNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}

	/**
	 * Eleventh page, between six wood comb and democracy roll.
	 */
	private void initBeijingCombo(){
		setContentView(R.layout.recipe_beijing_combo);
		ImageView ivPrev = (ImageView)findViewById(R.id.recipe_beijing_combo_prev);
		ImageView ivNext = (ImageView)findViewById(R.id.recipe_beijing_combo_next);
		ImageView ivClose = (ImageView)findViewById(R.id.recipe_beijing_combo_close);
		ivPrev.setOnClickListener(this);
		ivNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}

	private void initDemocracyRoll(){
		setContentView(R.layout.recipe_democracy_roll);
		ImageView ivPrev = (ImageView)findViewById(R.id.recipe_democracy_roll_prev);
		ImageView ivNext = (ImageView)findViewById(R.id.recipe_democracy_roll_next);
		ImageView ivClose = (ImageView)findViewById(R.id.recipe_democracy_roll_close);
		ivPrev.setOnClickListener(this);
		ivNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}

	private void initEiffelCombo(){
		setContentView(R.layout.recipe_eiffel_combo);
		ImageView ivPrev = (ImageView)findViewById(R.id.recipe_eiffel_combo_prev);
		ImageView ivNext = (ImageView)findViewById(R.id.recipe_eiffel_combo_next);
		ImageView ivClose = (ImageView)findViewById(R.id.recipe_eiffel_combo_close);
		ivPrev.setOnClickListener(this);
		ivNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}

	/**
	 * Fourteenth page, between eiffel combo and kuta avocado.
	 */
	private void initNasiGoreng(){
		setContentView(R.layout.recipe_nasi_goreng);
		ImageView ivPrev = (ImageView)findViewById(R.id.recipe_nasi_goreng_prev);
		ImageView ivNext = (ImageView)findViewById(R.id.recipe_nasi_goreng_next);
		ImageView ivClose = (ImageView)findViewById(R.id.recipe_nasi_goreng_close);
		ivPrev.setOnClickListener(this);
		ivNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}

	private void initKutaAvocado(){
		setContentView(R.layout.recipe_kuta_avocado);
		ImageView ivPrev = (ImageView)findViewById(R.id.recipe_kuta_avocado_prev);
		ImageView ivNext = (ImageView)findViewById(R.id.recipe_kuta_avocado_next);
		ImageView ivClose = (ImageView)findViewById(R.id.recipe_kuta_avocado_close);
		ivPrev.setOnClickListener(this);
		ivNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}

	/**
	 * Sixteenth page, between kuta avocado and bangkok delight.
	 */
	private void initMerlionRoll(){
		setContentView(R.layout.recipe_merlion_roll);
		ImageView ivPrev = (ImageView)findViewById(R.id.recipe_merlion_roll_prev);
		ImageView ivNext = (ImageView)findViewById(R.id.recipe_merlion_roll_next);
		ImageView ivClose = (ImageView)findViewById(R.id.recipe_merlion_roll_close);
		ivPrev.setOnClickListener(this);
		ivNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}
	
	/**
	 * Seventeenth and last page of the ring. Its next case in onClick wraps back to onigiri.
	 */
	private void initBangkokDelight(){
		setContentView(R.layout.recipe_bangkok_delight);
		ImageView ivPrev = (ImageView)findViewById(R.id.recipe_bangkok_delight_prev);
		ImageView ivNext = (ImageView)findViewById(R.id.recipe_bangkok_delight_next);
		ImageView ivClose = (ImageView)findViewById(R.id.recipe_bangkok_delight_close);
		ivPrev.setOnClickListener(this);
		ivNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}

	private void initCurryDelight(){
		setContentView(R.layout.recipe_curry_delight);
		ImageView ivPrev = (ImageView)findViewById(R.id.recipe_curry_delight_prev);
		ImageView ivNext = (ImageView)findViewById(R.id.recipe_curry_delight_next);
		ImageView ivClose = (ImageView)findViewById(R.id.recipe_curry_delight_close);
		ivPrev.setOnClickListener(this);
		ivNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}

	/**
	 * Runs when the dialog is created. It writes an x offset of 0 and a y offset of 64 into the
	 * window's layout parameters object, then shows the onigiri page, so the viewer opens at the
	 * start of the ring.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 64;
        initOnigiri();
    }

	/**
	 * Routes every tap by view id. Each ring page has three cases: previous and next call another
	 * page method, which rebuilds the content, and close ends the viewer. For example, next on
	 * tako roll calls initTakoDelight, and previous there calls initTakoRoll again, so the two
	 * cases undo each other. An id with no case falls through the switch and nothing happens.
	 */
	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
	    // Onigiri's previous wraps to the far end of the ring, the bangkok delight page.
	    case R.id.recipe_onigiri_prev:
	    	initBangkokDelight();
	        break; 
	    case R.id.recipe_onigiri_next:
	    	initTokyoRoll();
	        break; 
	    // Close order: dismiss first, then resume the game. The result of getEndlessGameView is
	    // dereferenced directly, so the owning activity must hold that view when the dialog
	    // closes. Every close case and the back key repeat this same pair of calls.
	    case R.id.recipe_onigiri_close:
	    	dismiss();
	    	mContext.getEndlessGameView().RecipeResume();
	        break; 
	    case R.id.recipe_roe_maki_prev:
	    	initTokyoRoll();
	        break; 
	    case R.id.recipe_roe_maki_next:
	    	initSalmon();
	        break; 
	    case R.id.recipe_roe_maki_close:
	    	dismiss();
	    	mContext.getEndlessGameView().RecipeResume();
	        break; 
	    case R.id.recipe_tokyo_roll_prev:
	    	initOnigiri();
	        break; 
	    case R.id.recipe_tokyo_roll_next:
	    	initRoeMaki();
	        break; 
	    case R.id.recipe_tokyo_roll_close:
	    	dismiss();
	    	mContext.getEndlessGameView().RecipeResume();
	        break; 
	    case R.id.recipe_hachiko_roll_prev:
	    	initTakoDelight();
	        break; 
	    case R.id.recipe_hachiko_roll_next:
	    	initHaraRoll();
	        break; 
	    case R.id.recipe_hachiko_roll_close:
	    	dismiss();
	    	mContext.getEndlessGameView().RecipeResume();
	        break; 
	    case R.id.recipe_hara_roll_prev:
	    	initHachikoRoll();
	        break; 
	    case R.id.recipe_hara_roll_next:
	    	initSixWoodComb();
	        break; 
	    case R.id.recipe_hara_roll_close:
	    	dismiss();
	    	mContext.getEndlessGameView().RecipeResume();
	        break; 
	    case R.id.recipe_salmon_prev:
	    	initRoeMaki();
	        break; 
	    case R.id.recipe_salmon_next:
	    	initShrimpRoll();
	        break; 
	    case R.id.recipe_salmon_close:
	    	dismiss();
	    	mContext.getEndlessGameView().RecipeResume();
	        break; 
	    case R.id.recipe_shrimp_roll_prev:
	    	initSalmon();
	        break; 
	    case R.id.recipe_shrimp_roll_next:
	    	initTakoRoll();
	        break; 
	    case R.id.recipe_shrimp_roll_close:
	    	dismiss();
	    	mContext.getEndlessGameView().RecipeResume();
	        break; 
	    case R.id.recipe_six_wood_comb_prev:
	    	initHaraRoll();
	        break; 
	    case R.id.recipe_six_wood_comb_next:
	    	initBeijingCombo();
	        break; 
	    case R.id.recipe_six_wood_comb_close:
	    	dismiss();
	    	mContext.getEndlessGameView().RecipeResume();
	        break; 
	    case R.id.recipe_tako_roll_prev:
	    	initShrimpRoll();
	        break; 
	    case R.id.recipe_tako_roll_next:
	    	initTakoDelight();
	        break; 
	    case R.id.recipe_tako_roll_close:
	    	dismiss();
	    	mContext.getEndlessGameView().RecipeResume();
	        break; 
	    case R.id.recipe_tako_delight_prev:
	    	initTakoRoll();
	        break; 
	    case R.id.recipe_tako_delight_next:
	    	initHachikoRoll();
	        break; 
	    case R.id.recipe_tako_delight_close:
	    	dismiss();
	    	mContext.getEndlessGameView().RecipeResume();
	        break; 
	    case R.id.recipe_beijing_combo_prev:
	    	initSixWoodComb();
	        break; 
	    case R.id.recipe_beijing_combo_next:
	    	initDemocracyRoll();
	        break; 
	    case R.id.recipe_beijing_combo_close:
	    	dismiss();
	    	mContext.getEndlessGameView().RecipeResume();
	        break;
	    case R.id.recipe_democracy_roll_prev:
	    	initBeijingCombo();
	        break; 
	    case R.id.recipe_democracy_roll_next:
	    	initEiffelCombo();
	        break; 
	    case R.id.recipe_democracy_roll_close:
	    	dismiss();
	    	mContext.getEndlessGameView().RecipeResume();
	        break;
	    case R.id.recipe_eiffel_combo_prev:
	    	initDemocracyRoll();
	        break; 
	    case R.id.recipe_eiffel_combo_next:
	    	initNasiGoreng();
	        break; 
	    case R.id.recipe_eiffel_combo_close:
	    	dismiss();
	    	mContext.getEndlessGameView().RecipeResume();
	        break;
	    case R.id.recipe_nasi_goreng_prev:
	    	initEiffelCombo();
	        break; 
	    case R.id.recipe_nasi_goreng_next:
	    	initKutaAvocado();
	        break; 
	    case R.id.recipe_nasi_goreng_close:
	    	dismiss();
	    	mContext.getEndlessGameView().RecipeResume();
	        break; 
	    case R.id.recipe_kuta_avocado_prev:
	    	initNasiGoreng();
	        break; 
	    case R.id.recipe_kuta_avocado_next:
	    	initMerlionRoll();
	        break; 
	    case R.id.recipe_kuta_avocado_close:
	    	dismiss();
	    	mContext.getEndlessGameView().RecipeResume();
	        break;
	    case R.id.recipe_merlion_roll_prev:
	    	initKutaAvocado();
	        break; 
	    case R.id.recipe_merlion_roll_next:
	    	initBangkokDelight();
	        break; 
	    case R.id.recipe_merlion_roll_close:
	    	dismiss();
	    	mContext.getEndlessGameView().RecipeResume();
	        break;
	    case R.id.recipe_bangkok_delight_prev:
	    	initMerlionRoll();
	        break; 
	    // Next from the last ring page returns to onigiri, closing the ring.
	    case R.id.recipe_bangkok_delight_next:
	    	initOnigiri();
	        break; 
	    case R.id.recipe_bangkok_delight_close:
	    	dismiss();
	    	mContext.getEndlessGameView().RecipeResume();
	        break;
	    case R.id.recipe_curry_delight_close:
	    	dismiss();
	    	mContext.getEndlessGameView().RecipeResume();
	        break;
	    }
	}
	
	/**
	 * Back behaves exactly like a close image: dismiss, resume the game, and return true so the
	 * key is consumed. Any other key goes to Dialog's default handling, and its result is
	 * returned.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
	    	dismiss();
	    	mContext.getEndlessGameView().RecipeResume();
	        return true; 
		default:
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}
	
}
