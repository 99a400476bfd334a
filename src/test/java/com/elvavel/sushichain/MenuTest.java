/*
 * Opens menu screens, clicks their buttons by id and checks the class and extras of the activity
 * each click starts, or the dialog it shows. Most checks open a fresh screen for every click,
 * since a click may finish the screen it came from. Saved settings such as the last level or a
 * slot's level are written first, before opening any screen whose buttons read them. One test runs
 * a real level 5 to check the exit dialog's saving.
 */
package com.elvavel.sushichain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavel.sushichain.activity.EndlessGameCover;
import com.elvavel.sushichain.activity.GameCover;
import com.elvavel.sushichain.activity.GameDeclare;
import com.elvavel.sushichain.activity.GameEnter;
import com.elvavel.sushichain.activity.GameExitDialog;
import com.elvavel.sushichain.activity.GamePlay;
import com.elvavel.sushichain.activity.HiScore;
import com.elvavel.sushichain.activity.LevelBreak;
import com.elvavel.sushichain.activity.LoadGameDialog;
import com.elvavel.sushichain.activity.More;
import com.elvavel.sushichain.activity.NamePlayer;
import com.elvavel.sushichain.activity.R;
import com.elvavel.sushichain.activity.StoryGameEnter;
import com.elvavel.sushichain.activity.SushiChain;
import com.elvavel.sushichain.activity.UnlockedLevels;
import com.elvavel.sushichain.score.ScoreListAdapter;
import com.elvavel.sushichain.util.Prefers;
import com.elvavel.sushichain.view.LevelBreakView;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends GameTestBase {

	/**
	 * Opens the screen with a plain intent for its own class, without extras.
	 */
	private <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(app, screen));
	}

	/**
	 * Returns the intent the click started, or null when it started none; the empty-slot check
	 * depends on that null.
	 */
	private static Intent click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return nextStarted(screen);
	}

	@Test
	public void gameEnterLeadsToEachMode() {
		assertEquals(StoryGameEnter.class.getName(), target(click(open(GameEnter.class), R.id.btn_story_mode)));
		assertEquals(EndlessGameCover.class.getName(), target(click(open(GameEnter.class), R.id.btn_endless_mode)));
		assertEquals(More.class.getName(), target(click(open(GameEnter.class), R.id.btn_more)));

		GameEnter enter = open(GameEnter.class);
		// The back key is consumed and shows the exit dialog rather than closing the screen.
		assertTrue(enter.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(ShadowDialog.getLatestDialog() instanceof GameExitDialog);
	}

	@Test
	public void moreHidesItsProgressBarOnceThePageHasLoaded() {
		More more = open(More.class);
		WebView page = (WebView) more.findViewById(R.id.More_webView);
		String url = shadowOf(page).getLastLoadedUrl();
		assertNotNull(url);
		assertEquals(View.VISIBLE, more.findViewById(R.id.More_pb).getVisibility());
		// The page load starts when the screen is created. The progress bar stays visible until
		// onPageFinished is called by hand for the loaded url, which makes it GONE.
		shadowOf(page).getWebViewClient().onPageFinished(page, url);
		assertEquals(View.GONE, more.findViewById(R.id.More_pb).getVisibility());
	}

	@Test
	public void gameCoverContinuesTheSavedLevelOrStartsANewGame() {
		assertEquals(GamePlay.class.getName(), target(click(open(GameCover.class), R.id.btn_newgame)));
		// With no saved last level, continue leads to the same screen as a new game.
		assertEquals(GamePlay.class.getName(), target(click(open(GameCover.class), R.id.btn_continue)));
		Prefers.setLastLevel(app, 7);
		Intent play = click(open(GameCover.class), R.id.btn_continue);
		assertEquals(SushiChain.class.getName(), target(play));
		// Once last level 7 is saved, continue starts that level directly.
		assertEquals(7, play.getIntExtra("level", 0));

		Intent board = click(open(GameCover.class), R.id.btn_highscore);
		assertEquals(LeaderboardsScreenActivity.class.getName(), target(board));
		// The leaderboard is opened for mode 0.
		assertEquals(0, board.getIntExtra("mode", -1));
		Intent back = click(open(GameCover.class), R.id.btn_back);
		assertEquals(GameEnter.class.getName(), target(back));
		// my_count 1 marks a return to GameEnter; the launch test shows that such a return is not
		// counted as a launch.
		assertEquals(1, back.getIntExtra("my_count", 0));
	}

	@Test
	public void gamePlayStartsANewGameOrOpensItsDialogs() {
		assertEquals(NamePlayer.class.getName(), target(click(open(GamePlay.class), R.id.btn_new_game)));
		assertEquals(GameCover.class.getName(), target(click(open(GamePlay.class), R.id.btn_back)));
		GamePlay play = open(GamePlay.class);
		// Neither button starts an activity; each shows a dialog, so the intent returned by click
		// is ignored.
		click(play, R.id.btn_load_game);
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadGameDialog);
		click(play, R.id.btn_unlocked_game);
		assertTrue(ShadowDialog.getLatestDialog() instanceof UnlockedLevels);
	}

	@Test
	public void unlockedLevelsStartThePlaceChosenOnEitherMap() {
		GamePlay play = open(GamePlay.class);
		click(play, R.id.btn_unlocked_game);
		Dialog maps = ShadowDialog.getLatestDialog();
		View start = maps.findViewById(R.id.btn_unlocked_japan_start);
		// Start stays hidden until a place is picked; picking Roppongi starts level 7 and finishes
		// GamePlay.
		assertEquals(View.INVISIBLE, start.getVisibility());
		maps.findViewById(R.id.btn_unlocked_japan_roppongi).performClick();
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();
		Intent level = nextStarted(play);
		assertEquals(SushiChain.class.getName(), target(level));
		assertEquals(7, level.getIntExtra("level", 0));
		assertTrue(play.isFinishing());

		play = open(GamePlay.class);
		click(play, R.id.btn_unlocked_game);
		maps = ShadowDialog.getLatestDialog();
		// This switches to the international map, back to Japan, then international again; India
		// then starts level 15.
		maps.findViewById(R.id.btn_unlocked_japan_go_inter).performClick();
		maps.findViewById(R.id.btn_unlocked_inter_goto_tokyo).performClick();
		maps.findViewById(R.id.btn_unlocked_japan_go_inter).performClick();
		maps.findViewById(R.id.btn_unlocked_inter_india).performClick();
		maps.findViewById(R.id.btn_unlocked_inter_start).performClick();
		assertEquals(15, nextStarted(play).getIntExtra("level", 0));

		play = open(GamePlay.class);
		click(play, R.id.btn_unlocked_game);
		maps = ShadowDialog.getLatestDialog();
		// Back closes only the map dialog and leaves GamePlay open.
		maps.findViewById(R.id.btn_unlocked_japan_back).performClick();
		assertFalse(maps.isShowing());
		assertFalse(play.isFinishing());
	}

	@Test
	public void loadGameStartsASavedSlotAndIgnoresAnEmptyOne() {
		// Only slot 2 is saved, with level 9, which its label shows as "Level:USA".
		Prefers.saveLevel(app, 2, 9);
		GamePlay play = open(GamePlay.class);
		click(play, R.id.btn_load_game);
		Dialog slots = ShadowDialog.getLatestDialog();
		assertEquals("Level:USA", ((TextView) slots.findViewById(R.id.tv_load_game_slot2_level)).getText().toString());
		slots.findViewById(R.id.ll_load_game_slot1).performClick();
		// The empty slot 1 starts nothing and keeps the dialog open.
		assertNull(nextStarted(play));
		assertTrue(slots.isShowing());
		slots.findViewById(R.id.ll_load_game_slot2).performClick();
		Intent level = nextStarted(play);
		assertEquals(SushiChain.class.getName(), target(level));
		assertEquals(9, level.getIntExtra("level", 0));
		assertTrue(play.isFinishing());
	}

	@Test
	public void exitDialogSavesTheLevelAndLeavesOrStays() {
		SushiChain game = Robolectric.buildActivity(SushiChain.class,
				new Intent(app, SushiChain.class).putExtra("level", 5)).setup().get();
		// Over a level, with true as third argument, the submit button is hidden and "no" closes
		// only the dialog.
		GameExitDialog exit = new GameExitDialog(game, 0, true);
		exit.show();
		assertEquals(View.INVISIBLE, exit.findViewById(R.id.btn_game_exit_submit).getVisibility());
		exit.findViewById(R.id.btn_game_exit_no).performClick();
		assertFalse(exit.isShowing());
		assertFalse(game.isFinishing());

		// The last level is reset to 0 first, so the 5 read back afterwards can only come from
		// "yes".
		Prefers.setLastLevel(app, 0);
		exit = new GameExitDialog(game, 0, true);
		exit.show();
		exit.findViewById(R.id.btn_game_exit_yes).performClick();
		assertEquals(5, Prefers.getLastLevel(app));
		assertTrue(game.isFinishing());
		assertEquals(GameCover.class.getName(), target(nextStarted(game)));

		// any other screen only closes
		GamePlay play = open(GamePlay.class);
		// With false over another screen, "yes" finishes that screen without starting any other.
		exit = new GameExitDialog(play, 0, false);
		exit.show();
		exit.findViewById(R.id.btn_game_exit_yes).performClick();
		assertTrue(play.isFinishing());
		assertNull(nextStarted(play));
		// The level was built with setup only, so it is finished here by hand.
		game.finish();
	}

	@Test
	public void hiScoreListsItsRowsAndGoesBack() {
		HiScore scores = open(HiScore.class);
		ListView list = (ListView) scores.findViewById(R.id.lv_score_list);
		assertTrue(list.getAdapter() instanceof ScoreListAdapter);
		// The adapter has five rows; row 3 shows player "<unknown>" and level "3".
		assertEquals(5, list.getAdapter().getCount());
		View row = list.getAdapter().getView(3, null, list);
		assertEquals("<unknown>", ((TextView) row.findViewById(R.id.list_player)).getText().toString());
		assertEquals("3", ((TextView) row.findViewById(R.id.list_level)).getText().toString());
		assertEquals(GameCover.class.getName(), target(click(scores, R.id.btn_hiscore_back)));
	}

	@Test
	public void levelBreakDrawsItsBackgroundSurface() {
		LevelBreak pause = open(LevelBreak.class);
		// The LevelBreakView is the first child of the content view's first child. It has
		// registered itself as a callback of its surface holder.
		ViewGroup layout = (ViewGroup) ((ViewGroup) pause.findViewById(android.R.id.content)).getChildAt(0);
		LevelBreakView view = (LevelBreakView) layout.getChildAt(0);
		assertTrue(shadowOf(view).getFakeSurfaceHolder().getCallbacks().contains(view));
	}

	@Test
	public void bannersLoadThroughTheAdStandIns() {
		GameDeclare declare = open(GameDeclare.class);
		assertTrue(declare.findViewById(R.id.ad_area_1) instanceof com.google.ads.AdView);
		// idle runs the main-looper work posted by the banner's load, after which log lines exist
		// under the tag "sushichain,Admob".
		idle();
		assertFalse(ShadowLog.getLogsForTag("sushichain,Admob").isEmpty());

		startAdHost();
		StoryGameEnter story = open(StoryGameEnter.class);
		ViewGroup ads = (ViewGroup) story.findViewById(R.id.ad_layout);
		// After startAdHost, StoryGameEnter's ad_layout holds exactly one banner, of the
		// com.google.android.gms.ads type.
		assertEquals(1, ads.getChildCount());
		assertTrue(ads.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
	}
}
