/*
 * Walks the whole new-game path in one test, following each started intent into an activity of the
 * class it names. It passes through the two naming screens, the player choice, fourteen guide
 * pages and the declaration screen with its timed continue button. It ends with the intent that
 * starts the level.
 */
package com.elvavel.sushichain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elvavel.sushichain.activity.GameDeclare;
import com.elvavel.sushichain.activity.GameGuide;
import com.elvavel.sushichain.activity.NamePlayer;
import com.elvavel.sushichain.activity.NameSushiBar;
import com.elvavel.sushichain.activity.R;
import com.elvavel.sushichain.activity.SelectPlayer;
import com.elvavel.sushichain.activity.SushiChain;
import com.elvavel.sushichain.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewGameTest extends GameTestBase {

	/**
	 * Looks up the intent's target class by name and opens it with that same intent, so any extras
	 * carry over. Class.forName throws if the class is missing, and asSubclass throws if the class
	 * is not an Activity.
	 */
	private Activity follow(Intent intent) throws Exception {
		Class<? extends Activity> screen = Class.forName(target(intent)).asSubclass(Activity.class);
		return open(screen, intent);
	}

	private Activity clickAndFollow(Activity screen, int id) throws Exception {
		screen.findViewById(id).performClick();
		return follow(nextStarted(screen));
	}

	@Test
	public void aNewGameGoesFromTheNamesThroughTheGuideToLevelOne() throws Exception {
		Activity screen = Robolectric.buildActivity(NamePlayer.class).setup().get();
		screen = clickAndFollow(screen, R.id.btn_name_next);
		assertEquals(NameSushiBar.class, screen.getClass());
		screen = clickAndFollow(screen, R.id.btn_bar_next);
		assertEquals(SelectPlayer.class, screen.getClass());

		screen.findViewById(R.id.iv_player_boy).performClick();
		assertNotEquals(Constants.PLAYER_TYPE_GIRL, ((SelectPlayer) screen).getPlayerType());
		screen.findViewById(R.id.iv_player_girl).performClick();
		// Picking the girl after the boy sets the girl type, hides the boy and animates the girl.
		assertEquals(Constants.PLAYER_TYPE_GIRL, ((SelectPlayer) screen).getPlayerType());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.iv_player_boy).getVisibility());
		assertNotNull(screen.findViewById(R.id.iv_player_girl).getAnimation());

		screen = clickAndFollow(screen, R.id.btn_player_next);
		assertEquals(GameGuide.class, screen.getClass());
		// Pages 1 to 13 each have a next button, and these are clicked in order; page 14 has back
		// and play instead.
		int[] next = { R.id.btn_game_guide_1_next, R.id.btn_game_guide_2_next, R.id.btn_game_guide_3_next,
				R.id.btn_game_guide_4_next, R.id.btn_game_guide_5_next, R.id.btn_game_guide_6_next,
				R.id.btn_game_guide_7_next, R.id.btn_game_guide_8_next, R.id.btn_game_guide_9_next,
				R.id.btn_game_guide_10_next, R.id.btn_game_guide_11_next, R.id.btn_game_guide_12_next,
				R.id.btn_game_guide_13_next };
		for (int id : next) {
			screen.findViewById(id).performClick();
		}
		// Back from page 14 shows page 13 again, and next returns to 14 before play.
		screen.findViewById(R.id.btn_game_guide_14_back).performClick();
		assertNotNull(screen.findViewById(R.id.ll_game_guide_13));
		screen.findViewById(R.id.btn_game_guide_13_next).performClick();
		screen = clickAndFollow(screen, R.id.btn_game_guide_14_play);
		assertEquals(GameDeclare.class, screen.getClass());

		View cont = screen.findViewById(R.id.btn_game_declare_continue);
		assertEquals(View.INVISIBLE, cont.getVisibility());
		// The continue button is still hidden after 6900 ms of looper time and visible by 7100 ms.
		idleFor(6900);
		assertEquals(View.INVISIBLE, cont.getVisibility());
		idleFor(200);
		assertEquals(View.VISIBLE, cont.getVisibility());
		cont.performClick();
		Intent level = nextStarted(screen);
		assertEquals(SushiChain.class.getName(), target(level));
		// The level is started with no extras at all, so no "level" extra is passed.
		assertNull(level.getExtras());
	}
}
