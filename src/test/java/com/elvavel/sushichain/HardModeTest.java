/*
 * Checks the hard mode of the story game under Robolectric, with the shared ad host started before
 * each test. Hard mode stays locked until a LevelOver screen has been created. The story menu's
 * buttons set or clear the process-wide hard-mode flag in GameState before opening their covers,
 * and the hard cover reads the level saved through GameProgress. Further tests check that only
 * hard games save their level, that a hard game has its own guide and its own leaderboard mode 2,
 * and how the two-page hard guide moves between its pages.
 */
package com.elvavel.sushichain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavel.sushichain.activity.GameCover;
import com.elvavel.sushichain.activity.GameDeclare;
import com.elvavel.sushichain.activity.GameEnter;
import com.elvavel.sushichain.activity.GameGuideHard;
import com.elvavel.sushichain.activity.GameHardCover;
import com.elvavel.sushichain.activity.GamePlay;
import com.elvavel.sushichain.activity.LevelOver;
import com.elvavel.sushichain.activity.R;
import com.elvavel.sushichain.activity.SelectPlayer;
import com.elvavel.sushichain.activity.StoryGameEnter;
import com.elvavel.sushichain.activity.SushiChain;
import com.elvavel.sushichain.sprite.Money;
import com.elvavel.sushichain.util.GameProgress;
import com.elvavel.sushichain.util.GameState;
import com.elvavel.sushichain.util.ScreenInfo;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HardModeTest extends GameTestBase {
	/**
	 * A single back-key press, reused by every test that sends back.
	 */
	private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

	@Before
	public void launched() {
		startAdHost();
	}

	private StoryGameEnter story() {
		return Robolectric.buildActivity(StoryGameEnter.class).setup().get();
	}

	private GameHardCover hardCover() {
		return Robolectric.buildActivity(GameHardCover.class).setup().get();
	}

	@Test
	public void hardModeOpensOnlyOnceTheStoryIsFinished() {
		StoryGameEnter story = story();
		assertEquals(View.VISIBLE, story.findViewById(R.id.lock).getVisibility());
		story.findViewById(R.id.btn_hard_mode).performClick();
		// While locked, the hard button only shows a warning toast, and the menu stays open.
		assertEquals(story.getString(R.string.warning_for_hard), ShadowToast.getTextOfLatestToast());
		assertFalse(story.isFinishing());

		// Set first so the test can show that the easy button clears the flag.
		GameState.getInstance().setHardMode(true);
		story.findViewById(R.id.btn_easy_mode).performClick();
		assertFalse(GameState.getInstance().isHardMode());
		assertEquals(GameCover.class.getName(), target(nextStarted(story)));

		// Creating the LevelOver screen, which ends the story, is what unlocks hard mode here.
		Robolectric.buildActivity(LevelOver.class).setup();
		story = story();
		assertEquals(View.GONE, story.findViewById(R.id.lock).getVisibility());
		story.findViewById(R.id.btn_hard_mode).performClick();
		assertTrue(GameState.getInstance().isHardMode());
		assertEquals(GameHardCover.class.getName(), target(nextStarted(story)));

		story = story();
		story.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		Intent enter = nextStarted(story);
		assertEquals(GameEnter.class.getName(), target(enter));
		// my_count 1 is the same extra that LevelOver's No button sends to GameEnter.
		assertEquals(1, enter.getIntExtra("my_count", 0));
	}

	@Test
	public void theHardCoverContinuesTheSavedHardLevel() {
		GameHardCover cover = hardCover();
		// With no saved hard level the cover reads 0, and continuing from 0 opens GamePlay as a
		// new game rather than a level.
		assertEquals("Level 0", ((TextView) cover.findViewById(R.id.level_text)).getText().toString());
		cover.findViewById(R.id.btn_continue).performClick();
		assertTrue(GameState.getInstance().isHardMode());
		assertEquals(GamePlay.class.getName(), target(nextStarted(cover)));

		GameProgress.setHardLevel(app, 5);
		cover = hardCover();
		assertEquals("Level 5", ((TextView) cover.findViewById(R.id.level_text)).getText().toString());
		cover.findViewById(R.id.btn_continue).performClick();
		Intent level = nextStarted(cover);
		assertEquals(SushiChain.class.getName(), target(level));
		// With level 5 saved, continue goes straight to SushiChain at that level.
		assertEquals(5, level.getIntExtra("level", 0));

		cover.findViewById(R.id.btn_newgame).performClick();
		assertEquals(GamePlay.class.getName(), target(nextStarted(cover)));
		cover.findViewById(R.id.btn_highscore).performClick();
		Intent board = nextStarted(cover);
		assertEquals(LeaderboardsScreenActivity.class.getName(), target(board));
		// Mode 2 is the hard leaderboard, beside 0 for level games and 1 for endless.
		assertEquals(2, board.getIntExtra("mode", 0));
		cover.findViewById(R.id.btn_back).performClick();
		assertEquals(StoryGameEnter.class.getName(), target(nextStarted(cover)));
	}

	@Test
	public void onlyAHardGameRecordsItsLevel() {
		GameState.getInstance().setHardMode(true);
		// Building a SushiChain at a level while hard mode is on saves that level; the normal game
		// at level 3 below leaves the 8 in place.
		Robolectric.buildActivity(SushiChain.class, new Intent(app, SushiChain.class).putExtra("level", 8)).setup();
		assertEquals(8, GameProgress.getHardLevel(app));
		GameState.getInstance().setHardMode(false);
		Robolectric.buildActivity(SushiChain.class, new Intent(app, SushiChain.class).putExtra("level", 3)).setup();
		assertEquals(8, GameProgress.getHardLevel(app));
	}

	@Test
	public void aHardGameHasItsOwnGuideAndLeaderboard() {
		GameState.getInstance().setHardMode(true);
		SelectPlayer select = Robolectric.buildActivity(SelectPlayer.class).setup().get();
		select.findViewById(R.id.btn_player_next).performClick();
		assertEquals(GameGuideHard.class.getName(), target(nextStarted(select)));

		SushiChain game = Robolectric.buildActivity(SushiChain.class,
				new Intent(app, SushiChain.class).putExtra("level", 6)).setup().get();
		// The 2500 is submitted from the back-key exit dialog; the row then appears on board 2,
		// while board 0 stays empty.
		Money.getInstance().addCount(2500);
		game.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_game_exit_submit).performClick();
		idle();
		assertEquals("1.  2500", board(2).getAdapter().getItem(0));
		assertEquals(0, board(0).getAdapter().getCount());
	}

	@Test
	public void theHardGuideShowsItsTwoPagesWithTheMarkerInPlace() {
		List<ShadowMediaPlayer> sounds = new ArrayList<ShadowMediaPlayer>();
		// The listener is set before the guide is built, so the check sound's player is the first
		// one recorded.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
		GameGuideHard guide = Robolectric.buildActivity(GameGuideHard.class).setup().get();
		View next = guide.findViewById(R.id.btn_game_guide_1_next);
		// Putting a finger down on next plays the check sound before any click is made.
		next.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(R.raw.check, sounds.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(0).getState());

		next.performClick();
		RelativeLayout.LayoutParams marker = (RelativeLayout.LayoutParams) guide.findViewById(R.id.point).getLayoutParams();
		// The marker sits at 6 by 180 on the reference screen, scaled and cut down to whole
		// pixels: with a scaleY of 1.5, the top margin is 270.
		assertEquals((int) (6 * ScreenInfo.scaleX), marker.leftMargin);
		assertEquals((int) (180 * ScreenInfo.scaleY), marker.topMargin);
		assertNotNull(guide.findViewById(R.id.btn_game_guide_14_play));
		guide.findViewById(R.id.btn_game_guide_2_back).performClick();
		// Back on page two returns to page one, whose next button exists again.
		assertNotNull(guide.findViewById(R.id.btn_game_guide_1_next));

		guide.findViewById(R.id.btn_game_guide_1_next).performClick();
		guide.findViewById(R.id.btn_game_guide_14_play).performClick();
		assertEquals(GameDeclare.class.getName(), target(nextStarted(guide)));

		guide = Robolectric.buildActivity(GameGuideHard.class).setup().get();
		// Back from a fresh guide returns to the hard cover.
		guide.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertEquals(GameHardCover.class.getName(), target(nextStarted(guide)));
	}
}
