/*
 * Plays story levels to their end under Robolectric and checks the screens that follow. endLevel
 * starts SushiChain at a level, sets the money and, through reflection, the reputation, then sends
 * message 0 to end the level and returns the intent of the screen that opens. passes instead fills
 * LevelManager and the same singletons and opens GameOver directly. The GameOver buttons are read
 * only after idleFor has moved the main looper on by 7 s.
 */
package com.elvavel.sushichain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvavel.sushichain.activity.EndlessGameCover;
import com.elvavel.sushichain.activity.GameEnter;
import com.elvavel.sushichain.activity.GameExitDialog;
import com.elvavel.sushichain.activity.GameOver;
import com.elvavel.sushichain.activity.LevelOver;
import com.elvavel.sushichain.activity.R;
import com.elvavel.sushichain.activity.SushiChain;
import com.elvavel.sushichain.sprite.Money;
import com.elvavel.sushichain.sprite.Reputation;
import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.LevelManager;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LevelEndTest extends GameTestBase {

	/** A level played to its end with this money and reputation; returns the screen it opens. */
	private Intent endLevel(int level, int money, double reputation) throws Exception {
		SushiChain game = Robolectric.buildActivity(SushiChain.class,
				new Intent(app, SushiChain.class).putExtra("level", level)).setup().get();
		Money.getInstance().addCount(money);
		// Reputation keeps its value in a private field, so the test writes the double directly.
		field(Reputation.getInstance(), "mReputation").setDouble(Reputation.getInstance(), reputation);
		// Message 0 on the game's handler ends the level; idle runs it, and the screen it starts
		// is returned.
		game.mHandler.sendEmptyMessage(0);
		idle();
		assertTrue(game.isFinishing());
		return nextStarted(game);
	}

	private static int shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility();
	}

	@Test
	public void aPassedStageShowsTheMatThenBriefsAndStartsTheNextStage() throws Exception {
		GameOver over = open(GameOver.class, endLevel(1, 800, 0.5));
		assertEquals(View.INVISIBLE, shown(over, R.id.btn_game_success_continue));
		idleFor(7000);
		assertEquals(View.VISIBLE, shown(over, R.id.btn_game_success_continue));
		assertEquals(View.INVISIBLE, shown(over, R.id.btn_game_over_yes));

		// Continue first shows a dialog; 2 s later the same screen shows the next stage's briefing
		// with its target text.
		over.findViewById(R.id.btn_game_success_continue).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		idleFor(2000);
		TextView stage = (TextView) over.findViewById(R.id.tv_game_declare_stage);
		assertEquals("Stage 2", stage.getText().toString());
		assertEquals(over.getString(R.string.stage_2_target),
				((TextView) over.findViewById(R.id.tv_game_declare_target)).getText().toString());
		idleFor(7000);
		over.findViewById(R.id.btn_game_declare_continue).performClick();
		Intent next = nextStarted(over);
		assertEquals(SushiChain.class.getName(), target(next));
		assertEquals(2, next.getIntExtra("level", 0));
	}

	@Test
	public void aFailedStageOffersToPlayItAgain() throws Exception {
		// Level 4 with 3499 money and 0.7 reputation fails, so the retry buttons show instead of
		// continue.
		GameOver over = open(GameOver.class, endLevel(4, 3499, 0.7));
		idleFor(7000);
		assertEquals(View.VISIBLE, shown(over, R.id.btn_game_over_yes));
		assertEquals(View.INVISIBLE, shown(over, R.id.btn_game_success_continue));
		over.findViewById(R.id.btn_game_over_no).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof GameExitDialog);
		over.findViewById(R.id.btn_game_over_yes).performClick();
		assertEquals(4, nextStarted(over).getIntExtra("level", 0));
	}

	@Test
	public void everyStageIsJudgedByItsOwnTargetsAndCity() throws Exception {
		// freshProcess nulls ResourceManager's static resources, so they are put back before
		// GameOver is opened by hand.
		ResourceManager.mResources = app.getResources();
		for (int level = 1; level <= 15; level++) {
			// Targets are looked up by name, so each stage n needs the constants
			// LEVEL_n_MONEY_TARGET and LEVEL_n_REPUTATION, or the test throws.
			int money = Constants.class.getField("LEVEL_" + level + "_MONEY_TARGET").getInt(null);
			double reputation = Constants.class.getField("LEVEL_" + level + "_REPUTATION").getDouble(null);
			// A stage passes at exactly its targets and fails at one unit of money or 0.01
			// reputation below either of them.
			assertEquals("stage " + level, true, passes(level, money, reputation));
			assertEquals("stage " + level, false, passes(level, money - 1, reputation));
			assertEquals("stage " + level, false, passes(level, money, reputation - 0.01));
		}
	}

	private boolean passes(int level, int money, double reputation) throws Exception {
		// The level is set through LevelManager because no game is played; Money is cleared
		// because addCount adds to whatever the last stage left.
		LevelManager.getInstance().setLevel(level);
		Money.getInstance().clear();
		Money.getInstance().addCount(money);
		field(Reputation.getInstance(), "mReputation").setDouble(Reputation.getInstance(), reputation);
		GameOver over = open(GameOver.class, new Intent(app, GameOver.class));
		// The city line must match the place that Utility gives for the level.
		assertEquals(Utility.getPlaceByLevel(level),
				((TextView) over.findViewById(R.id.tv_game_over_city)).getText().toString());
		idleFor(7000);
		return shown(over, R.id.btn_game_success_continue) == View.VISIBLE;
	}

	@Test
	public void passingTheLastStageFinishesTheStory() throws Exception {
		// the last stage's target carries on the rise of the stages before it
		assertEquals(GameOver.class.getName(), target(endLevel(15, 75000, 0.45)));
		// 80000 is enough to pass, so LevelOver opens instead of GameOver; the test opens it
		// twice, once for each button.
		Intent end = endLevel(15, 80000, 0.45);
		assertEquals(LevelOver.class.getName(), target(end));
		LevelOver over = open(LevelOver.class, end);
		over.findViewById(R.id.btn_game_over_yes).performClick();
		assertEquals(EndlessGameCover.class.getName(), target(nextStarted(over)));
		over = open(LevelOver.class, end);
		over.findViewById(R.id.btn_game_over_no).performClick();
		Intent menu = nextStarted(over);
		assertEquals(GameEnter.class.getName(), target(menu));
		// No returns to the main menu with my_count 1, the same extra that the story menu's back
		// key sends.
		assertEquals(1, menu.getIntExtra("my_count", 0));
	}
}
