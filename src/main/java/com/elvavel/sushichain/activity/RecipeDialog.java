/*
 * Shows a paged recipe book in a dialog whose whole content is swapped between recipe layouts.
 * Each init method sets one layout and makes this dialog the click listener of that layout's prev,
 * next and close images, so onClick only ever receives clicks from the three views of the page on
 * screen. onClick chooses the next page from the clicked view's id and, for most next buttons,
 * from the level reported by LevelManager, so pages past the current level are skipped by wrapping
 * back to the onigiri page. Closing by button or back key dismisses the dialog and calls
 * RecipeResume on the host activity's game view.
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

import com.elvavel.sushichain.util.LevelManager;

public class RecipeDialog extends Dialog implements View.OnClickListener {

	/**
	 * Host activity, kept so that closing the dialog can reach its game view through getGameView.
	 */
	private SushiChain mContext = null;

	public RecipeDialog(Context context) {
		super(context, R.style.dialog);
		// The context must be a SushiChain; any other Context fails this cast with a
		// ClassCastException at construction.
		mContext = (SushiChain) context;
	}

	/**
	 * Replaces the dialog's content with the onigiri page. The views of the previous page are gone
	 * once setContentView runs, so listeners must be registered again on every page switch, and
	 * each init method below does this the same way for its own layout.
	 */
	private void initOnigiri() {
		setContentView(R.layout.recipe_onigiri);
		ImageView ivOnigiriPrev = (ImageView) findViewById(R.id.recipe_onigiri_prev);
		ImageView ivOnigiriNext = (ImageView) findViewById(R.id.recipe_onigiri_next);
		ImageView ivClose = (ImageView) findViewById(R.id.recipe_onigiri_close);

		ivOnigiriPrev.setOnClickListener(this);
		ivOnigiriNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}

	/**
	 * Like the other page methods, this relies on the layout containing all three ids;
	 * findViewById returns null for a missing id and the setOnClickListener call on it would then
	 * throw.
	 */
	private void initRoeMaki() {
		setContentView(R.layout.recipe_roe_maki);
		ImageView ivRoeMakiPrev = (ImageView) findViewById(R.id.recipe_roe_maki_prev);
		ImageView ivRoeMakiNext = (ImageView) findViewById(R.id.recipe_roe_maki_next);
		ImageView ivClose = (ImageView) findViewById(R.id.recipe_roe_maki_close);

		ivRoeMakiPrev.setOnClickListener(this);
		ivRoeMakiNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}

	private void initTokyoRoll() {
		setContentView(R.layout.recipe_tokyo_roll);
		ImageView ivTokyoRollPrev = (ImageView) findViewById(R.id.recipe_tokyo_roll_prev);
		ImageView ivTokyoRollNext = (ImageView) findViewById(R.id.recipe_tokyo_roll_next);
		ImageView ivClose = (ImageView) findViewById(R.id.recipe_tokyo_roll_close);

		ivTokyoRollPrev.setOnClickListener(this);
		ivTokyoRollNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);

	}

	private void initHachikoRoll() {
		setContentView(R.layout.recipe_hachiko_roll);
		ImageView ivHachikoRollPrev = (ImageView) findViewById(R.id.recipe_hachiko_roll_prev);
		ImageView ivHachikoRollNext = (ImageView) findViewById(R.id.recipe_hachiko_roll_next);
		ImageView ivClose = (ImageView) findViewById(R.id.recipe_hachiko_roll_close);

		ivHachikoRollPrev.setOnClickListener(this);
		ivHachikoRollNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);

	}

	private void initHaraRoll() {
		setContentView(R.layout.recipe_hara_roll);
		ImageView ivHaraRollPrev = (ImageView) findViewById(R.id.recipe_hara_roll_prev);
		ImageView ivHaraRollNext = (ImageView) findViewById(R.id.recipe_hara_roll_next);
		ImageView ivClose = (ImageView) findViewById(R.id.recipe_hara_roll_close);

		ivHaraRollPrev.setOnClickListener(this);
		ivHaraRollNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);

	}

	private void initSalmon() {
		setContentView(R.layout.recipe_salmon);
		ImageView ivSalmonPrev = (ImageView) findViewById(R.id.recipe_salmon_prev);
		ImageView ivSalmonNext = (ImageView) findViewById(R.id.recipe_salmon_next);
		ImageView ivClose = (ImageView) findViewById(R.id.recipe_salmon_close);

		ivSalmonPrev.setOnClickListener(this);
		ivSalmonNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);

	}

	private void initShrimpRoll() {
		setContentView(R.layout.recipe_shrimp_roll);
		ImageView ivShrimpRollPrev = (ImageView) findViewById(R.id.recipe_shrimp_roll_prev);
		ImageView ivShrimpRollNext = (ImageView) findViewById(R.id.recipe_shrimp_roll_next);
		ImageView ivClose = (ImageView) findViewById(R.id.recipe_shrimp_roll_close);

		ivShrimpRollPrev.setOnClickListener(this);
		ivShrimpRollNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);

	}

	private void initSixWoodComb() {
		setContentView(R.layout.recipe_six_wood_comb);
		ImageView ivSixWoodCombPrev = (ImageView) findViewById(R.id.recipe_six_wood_comb_prev);
		ImageView ivSixWoodCombNext = (ImageView) findViewById(R.id.recipe_six_wood_comb_next);
		ImageView ivClose = (ImageView) findViewById(R.id.recipe_six_wood_comb_close);

		ivSixWoodCombPrev.setOnClickListener(this);
		ivSixWoodCombNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);

	}

	private void initTakoRoll() {
		setContentView(R.layout.recipe_tako_roll);
		ImageView ivTakoRollPrev = (ImageView) findViewById(R.id.recipe_tako_roll_prev);
		ImageView ivTakoRollNext = (ImageView) findViewById(R.id.recipe_tako_roll_next);
		ImageView ivClose = (ImageView) findViewById(R.id.recipe_tako_roll_close);

		ivTakoRollPrev.setOnClickListener(this);
		ivTakoRollNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);

	}

	private void initTakoDelight() {
		setContentView(R.layout.recipe_tako_delight);
		ImageView ivTakoDelightPrev = (ImageView) findViewById(R.id.recipe_tako_delight_prev);
		ImageView ivTakoDelightNext = (ImageView) findViewById(R.id.recipe_tako_delight_next);
		ImageView ivClose = (ImageView) findViewById(R.id.recipe_tako_delight_close);

		ivTakoDelightPrev.setOnClickListener(this);
		ivTakoDelightNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);

	}

	/**
	 * From here on the locals have generic names, but the wiring is unchanged: this layout's prev,
	 * next and close images all report to onClick.
	 */
	private void initBeijingCombo() {
		setContentView(R.layout.recipe_beijing_combo);
		ImageView ivPrev = (ImageView) findViewById(R.id.recipe_beijing_combo_prev);
		ImageView ivNext = (ImageView) findViewById(R.id.recipe_beijing_combo_next);
		ImageView ivClose = (ImageView) findViewById(R.id.recipe_beijing_combo_close);

		ivPrev.setOnClickListener(this);
		ivNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}

	private void initDemocracyRoll() {
		setContentView(R.layout.recipe_democracy_roll);
		ImageView ivPrev = (ImageView) findViewById(R.id.recipe_democracy_roll_prev);
		ImageView ivNext = (ImageView) findViewById(R.id.recipe_democracy_roll_next);
		ImageView ivClose = (ImageView) findViewById(R.id.recipe_democracy_roll_close);

		ivPrev.setOnClickListener(this);
		ivNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);

	}

	private void initEiffelCombo() {
		setContentView(R.layout.recipe_eiffel_combo);
		ImageView ivPrev = (ImageView) findViewById(R.id.recipe_eiffel_combo_prev);
		ImageView ivNext = (ImageView) findViewById(R.id.recipe_eiffel_combo_next);
		ImageView ivClose = (ImageView) findViewById(R.id.recipe_eiffel_combo_close);

		ivPrev.setOnClickListener(this);
		ivNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}

	private void initNasiGoreng() {
		setContentView(R.layout.recipe_nasi_goreng);
		ImageView ivPrev = (ImageView) findViewById(R.id.recipe_nasi_goreng_prev);
		ImageView ivNext = (ImageView) findViewById(R.id.recipe_nasi_goreng_next);
		ImageView ivClose = (ImageView) findViewById(R.id.recipe_nasi_goreng_close);

		ivPrev.setOnClickListener(this);
		ivNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}

	private void initKutaAvocado() {
		setContentView(R.layout.recipe_kuta_avocado);
		ImageView ivPrev = (ImageView) findViewById(R.id.recipe_kuta_avocado_prev);
		ImageView ivNext = (ImageView) findViewById(R.id.recipe_kuta_avocado_next);
		ImageView ivClose = (ImageView) findViewById(R.id.recipe_kuta_avocado_close);

		ivPrev.setOnClickListener(this);
		ivNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}

	private void initMerlionRoll() {
		setContentView(R.layout.recipe_merlion_roll);
		ImageView ivPrev = (ImageView) findViewById(R.id.recipe_merlion_roll_prev);
		ImageView ivNext = (ImageView) findViewById(R.id.recipe_merlion_roll_next);
		ImageView ivClose = (ImageView) findViewById(R.id.recipe_merlion_roll_close);

		ivPrev.setOnClickListener(this);
		ivNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}

	private void initBangkokDelight() {
		setContentView(R.layout.recipe_bangkok_delight);
		ImageView ivPrev = (ImageView) findViewById(R.id.recipe_bangkok_delight_prev);
		ImageView ivNext = (ImageView) findViewById(R.id.recipe_bangkok_delight_next);
		ImageView ivClose = (ImageView) findViewById(R.id.recipe_bangkok_delight_close);

		ivPrev.setOnClickListener(this);
		ivNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}

	private void initCurryDelight() {
		setContentView(R.layout.recipe_curry_delight);
		ImageView ivPrev = (ImageView) findViewById(R.id.recipe_curry_delight_prev);
		ImageView ivNext = (ImageView) findViewById(R.id.recipe_curry_delight_next);
		ImageView ivClose = (ImageView) findViewById(R.id.recipe_curry_delight_close);

		ivPrev.setOnClickListener(this);
		ivNext.setOnClickListener(this);
		ivClose.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;// 设置x坐标
		lp.y = 64;
		// Every opening starts on the onigiri page, which is the fixed start and wrap-around point
		// of the page ring.
		initOnigiri();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Each page has its own close, prev and next ids, so a case label identifies both the page
		// and the button that was pressed.
		switch (id) {
		// close
		case R.id.recipe_onigiri_close:
		case R.id.recipe_roe_maki_close:
		case R.id.recipe_tokyo_roll_close:
		case R.id.recipe_salmon_close:
		case R.id.recipe_shrimp_roll_close:
		case R.id.recipe_tako_roll_close:
		case R.id.recipe_six_wood_comb_close:
		case R.id.recipe_hara_roll_close:
		case R.id.recipe_hachiko_roll_close:
		case R.id.recipe_tako_delight_close:
		case R.id.recipe_beijing_combo_close:
		case R.id.recipe_democracy_roll_close:
		case R.id.recipe_eiffel_combo_close:
		case R.id.recipe_nasi_goreng_close:
		case R.id.recipe_kuta_avocado_close:
		case R.id.recipe_merlion_roll_close:
		case R.id.recipe_bangkok_delight_close:
		case R.id.recipe_curry_delight_close:
			// All eighteen close ids end here. The dialog is dismissed first and then the game
			// view is resumed through RecipeResume; onKeyDown takes the same two steps for the
			// back key.
			dismiss();
			mContext.getGameView().RecipeResume();
			break;

		// onigiri
		case R.id.recipe_onigiri_prev:
			// Prev on the first page jumps straight to the last page unlocked at the current
			// level, which is the page whose next button wraps back to onigiri. For example, level
			// 4 opens tako delight, and tako delight's next sends level 4 back to onigiri. Every
			// level of 15 or above maps to curry delight, and any level below 1 falls to roe maki,
			// as level 1 does.
			int level = LevelManager.getInstance().getLevel();
			if (level == 1) {
				initRoeMaki();
			} else if (level == 2) {
				initSalmon();
			} else if (level == 3) {
				initShrimpRoll();
			} else if (level == 4) {
				initTakoDelight();
			} else if (level == 5) {
				initHachikoRoll();
			} else if (level == 6) {
				initHaraRoll();
			} else if (level == 7) {
				initSixWoodComb();
			} else if (level == 8) {
				initBeijingCombo();
			} else if (level == 9) {
				initDemocracyRoll();
			} else if (level == 10) {
				initEiffelCombo();
			} else if (level == 11) {
				initNasiGoreng();
			} else if (level == 12) {
				initKutaAvocado();
			} else if (level == 13) {
				initMerlionRoll();
			} else if (level == 14) {
				initBangkokDelight();
			} else if (level >= 15) {
				initCurryDelight();
			} else {
				initRoeMaki();
			}
			break;
		case R.id.recipe_onigiri_next:
			// The forward order starts onigiri, tokyo roll, roe maki; these three pages can be
			// reached at every level.
			initTokyoRoll();
			break;
		// end of onigiri

		// roe maki
		case R.id.recipe_roe_maki_prev:
			// The prev buttons have no level checks: apart from onigiri's, each prev opens the
			// page whose next button leads to the current page, walking the ring backwards.
			initTokyoRoll();
			break;
		case R.id.recipe_roe_maki_next:
			// Roe maki closes the ring only at exactly level 1, which keeps level 1 to onigiri,
			// tokyo roll and roe maki. The pages after it use at-or-below checks instead.
			if (LevelManager.getInstance().getLevel() == 1) {
				initOnigiri();
			} else {
				initSalmon();
			}
			break;
		// end of roe maki

		// Salmon
		case R.id.recipe_salmon_prev:
			initRoeMaki();
			break;
		case R.id.recipe_salmon_next:
			// Worked example at level 3: salmon's next moves on to shrimp roll because 3 is above
			// 2. Shrimp roll's next then returns to onigiri because 3 is at most 3, matching the
			// level 3 target of onigiri's prev button.
			if (LevelManager.getInstance().getLevel() <= 2) {
				initOnigiri();
			} else {
				initShrimpRoll();
			}
			break;
		// end of Salmon

		// shrimp roll
		case R.id.recipe_shrimp_roll_prev:
			initSalmon();
			break;
		case R.id.recipe_shrimp_roll_next:
			if (LevelManager.getInstance().getLevel() <= 3) {
				initOnigiri();
			} else {
				initTakoRoll();
			}
			break;
		// end of shrimp roll

		// Tako roll
		case R.id.recipe_tako_roll_prev:
			initShrimpRoll();
			break;
		case R.id.recipe_tako_roll_next:
			// No level check is needed here. Tako roll opens only from shrimp roll's next at level
			// 4 or more, or from tako delight's prev, so its next always continues to tako
			// delight.
			initTakoDelight();
			break;
		// end of Tako roll

		// Six Wood Comb
		case R.id.recipe_six_wood_comb_prev:
			// Cases are grouped by page, not in ring order. Six wood comb sits between hara roll
			// and beijing combo in the ring.
			initHaraRoll();
			break;
		case R.id.recipe_six_wood_comb_next:
			if (LevelManager.getInstance().getLevel() <= 7) {
				initOnigiri();
			} else {
				initBeijingCombo();
			}
			break;
		// end of Six Wood Comb

		// Tako Delight
		case R.id.recipe_tako_delight_prev:
			initTakoRoll();
			break;
		case R.id.recipe_tako_delight_next:
			// The threshold in each next check is that page's place among the level-gated pages:
			// tako delight 4, hachiko roll 5, hara roll 6, six wood comb 7, and so on up to
			// bangkok delight 14. At or below the threshold the ring closes; above it, the next
			// page opens.
			if (LevelManager.getInstance().getLevel() <= 4) {
				initOnigiri();
			} else {
				initHachikoRoll();
			}
			break;
		// end of Tako Delight

		// Hara Roll
		case R.id.recipe_hara_roll_prev:
			initHachikoRoll();
			break;
		case R.id.recipe_hara_roll_next:
			if (LevelManager.getInstance().getLevel() <= 6) {
				initOnigiri();
			} else {
				initSixWoodComb();
			}
			break;
		// end of Hara Roll

		// Hachiko Roll
		case R.id.recipe_hachiko_roll_prev:
			initTakoDelight();
			break;
		case R.id.recipe_hachiko_roll_next:
			if (LevelManager.getInstance().getLevel() <= 5) {
				initOnigiri();
			} else {
				initHaraRoll();
			}
			break;
		// end of Hachiko Roll

		// Tokyo Roll
		case R.id.recipe_tokyo_roll_prev:
			initOnigiri();
			break;
		case R.id.recipe_tokyo_roll_next:
			initRoeMaki();
			break;
		// end of Tokyo Roll

		// Beijing Combo
		case R.id.recipe_beijing_combo_prev:
			initSixWoodComb();
			break;
		case R.id.recipe_beijing_combo_next:
			if (LevelManager.getInstance().getLevel() <= 8) {
				initOnigiri();
			} else {
				initDemocracyRoll();
			}
			break;
		// end of Beijing Combo

		// Democracy Roll
		case R.id.recipe_democracy_roll_prev:
			initBeijingCombo();
			break;
		case R.id.recipe_democracy_roll_next:
			if (LevelManager.getInstance().getLevel() <= 9) {
				initOnigiri();
			} else {
				initEiffelCombo();
			}
			break;
		// end of Democracy Roll

		// Eiffel Combo
		case R.id.recipe_eiffel_combo_prev:
			initDemocracyRoll();
			break;
		case R.id.recipe_eiffel_combo_next:
			if (LevelManager.getInstance().getLevel() <= 10) {
				initOnigiri();
			} else {
				initNasiGoreng();
			}
			break;
		// end of Eiffel Combo

		// Nasi Goreng
		case R.id.recipe_nasi_goreng_prev:
			initEiffelCombo();
			break;
		case R.id.recipe_nasi_goreng_next:
			if (LevelManager.getInstance().getLevel() <= 11) {
				initOnigiri();
			} else {
				initKutaAvocado();
			}
			break;
		// end of Nasi Goreng

		// Kuta Avocado
		case R.id.recipe_kuta_avocado_prev:
			initNasiGoreng();
			break;
		case R.id.recipe_kuta_avocado_next:
			if (LevelManager.getInstance().getLevel() <= 12) {
				initOnigiri();
			} else {
				initMerlionRoll();
			}
			break;
		// end of Kuta Avocado

		// Merlion Roll
		case R.id.recipe_merlion_roll_prev:
			initKutaAvocado();
			break;
		case R.id.recipe_merlion_roll_next:
			if (LevelManager.getInstance().getLevel() <= 13) {
				initOnigiri();
			} else {
				initBangkokDelight();
			}
			break;
		// end of Merlion Roll

		// Bangkok Delight
		case R.id.recipe_bangkok_delight_prev:
			initMerlionRoll();
			break;
		case R.id.recipe_bangkok_delight_next:
			if (LevelManager.getInstance().getLevel() <= 14) {
				initOnigiri();
			} else {
				// Curry delight is the last page and only opens above level 14.
				initCurryDelight();
			}
			break;
		// end of Bangkok Delight

		// Curry Delight
		case R.id.recipe_curry_delight_prev:
			initBangkokDelight();
			break;
		case R.id.recipe_curry_delight_next:
			// Curry delight's next has no check, so at level 15 or more the ring closes only here.
			initOnigiri();
			break;
		// end of Curry Delight

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the dialog the same way as the close buttons. Returning true marks
		// the key as handled so it is not passed to the superclass handler; every other key goes
		// to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
			mContext.getGameView().RecipeResume();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
