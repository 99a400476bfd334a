/*
 * Drives the endless mode of the game under Robolectric. play opens SushiChain with mode 1 and
 * takes its endless surface view, seat puts a customer straight into a slot of the endless
 * customer factory, and tap presses the middle of a panel or sprite. Tests that need the render
 * and customer threads create the surface first and then wait in real time with waitFor. After
 * each test, leave waits out the surface and takes the activity through pause, stop and destroy.
 * The tests cover serving, the booking shop, losing, score submission and the back-key dialog.
 */
package com.elvavel.sushichain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.elvavel.sushichain.activity.EndlessBookingDialog;
import com.elvavel.sushichain.activity.EndlessGameCover;
import com.elvavel.sushichain.activity.EndlessGameExitDialog;
import com.elvavel.sushichain.activity.EndlessRecipeDialog;
import com.elvavel.sushichain.activity.GameCover;
import com.elvavel.sushichain.activity.GameEnter;
import com.elvavel.sushichain.activity.GameExitDialog;
import com.elvavel.sushichain.activity.R;
import com.elvavel.sushichain.activity.SushiChain;
import com.elvavel.sushichain.sprite.EndlessCustomer;
import com.elvavel.sushichain.sprite.EndlessCustomerFactory;
import com.elvavel.sushichain.sprite.Money;
import com.elvavel.sushichain.util.Prefers;
import com.elvavel.sushichain.util.Utility;
import com.elvavel.sushichain.view.EndlessGameSurfaceView;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EndlessTest extends GameTestBase {
	private ActivityController<SushiChain> mController;
	private SushiChain mGame;
	private EndlessGameSurfaceView mView;

	/**
	 * Mode 1 selects the endless game; the leaderboard intents in these tests carry the same mode
	 * value.
	 */
	private void play() {
		mController = Robolectric.buildActivity(SushiChain.class,
				new Intent(app, SushiChain.class).putExtra("mode", 1)).setup();
		mGame = mController.get();
		mView = mGame.getEndlessGameView();
	}

	@After
	public void leave() throws InterruptedException {
		// Only a test that called play has a view to tear down, and a test that already left by
		// itself sets mView to null so that the surface is not destroyed twice.
		if (mView != null) {
			destroySurface(mView);
			mController.pause().stop().destroy();
		}
	}

	/**
	 * Overwrites whatever is in that slot of the factory's array, so the game treats the customer
	 * as already seated.
	 */
	private EndlessCustomer seat(int position, int sushiType, int patience) {
		EndlessCustomer customer = new EndlessCustomer(mGame, 0, LevelPlayTest.ADULT, position, sushiType, patience);
		EndlessCustomerFactory.getInstance().getCustomers()[position] = customer;
		return customer;
	}

	@Test
	public void theEndlessCoverStartsTheEndlessGame() {
		EndlessGameCover cover = Robolectric.buildActivity(EndlessGameCover.class).setup().get();
		cover.findViewById(R.id.btn_newgame).performClick();
		Intent game = nextStarted(cover);
		assertEquals(SushiChain.class.getName(), target(game));
		assertEquals(1, game.getIntExtra("mode", 0));
		cover.findViewById(R.id.btn_highscore).performClick();
		Intent board = nextStarted(cover);
		assertEquals(LeaderboardsScreenActivity.class.getName(), target(board));
		assertEquals(1, board.getIntExtra("mode", 0));
		cover.findViewById(R.id.btn_back).performClick();
		assertEquals(GameEnter.class.getName(), target(nextStarted(cover)));

		play();
		assertNotNull(mView);
	}

	@Test
	public void aServedCustomerPaysAndLeavesThePlateUntilItIsTapped() throws Exception {
		play();
		createSurface(mView);
		// A patience of 5000 keeps this customer waiting while the taps below make and serve the
		// dish.
		EndlessCustomer customer = seat(0, 24, 5000);
		tap(mView, mView.getRicePanel().getRect());
		tap(mView, mView.getRicePanel().getRect());
		tap(mView, mView.getNoriPanel().getRect());
		tap(mView, panel(mView, "mMatPanel"));
		// Serving happens on the game's own threads, so the test polls in real time, for up to 30
		// s, until money arrives.
		waitFor(() -> Money.getInstance().getCount() > 0, 30000);
		assertEquals(Utility.getMoneyCountBySushiType(24), Money.getInstance().getCount());
		// Paying does not free the slot: the customer stays until its plate is tapped.
		assertTrue(EndlessCustomerFactory.getInstance().getCustomers()[0] == customer);
		tap(mView, customer.getRect());
		assertNull(EndlessCustomerFactory.getInstance().getCustomers()[0]);
	}

	@Test
	public void theEndlessShopChargesMoreForExpressDelivery() throws Exception {
		play();
		Money.getInstance().addCount(2000);
		tap(mView, panel(mView, "mPhonePanel"));
		Dialog shop = ShadowDialog.getLatestDialog();
		assertTrue(shop instanceof EndlessBookingDialog);
		// Each pair is a topping's view id and the price its express delivery takes from the
		// balance; for example, 2000 falls to 1650 after the first item and to 600 after the
		// second.
		int[][] express = { { R.id.iv_topping_tako, 350 }, { R.id.iv_topping_avocado, 1050 } };
		for (int[] item : express) {
			int before = Money.getInstance().getCount();
			shop.findViewById(R.id.iv_cover_topping).performClick();
			shop.findViewById(item[0]).performClick();
			shop.findViewById(R.id.iv_delivery_express).performClick();
			assertEquals(before - item[1], Money.getInstance().getCount());
		}
		// express is not sent when the balance covers only the normal price
		Money.getInstance().clear();
		Money.getInstance().addCount(70);
		shop.findViewById(R.id.iv_cover_rice).performClick();
		shop.findViewById(R.id.iv_rice_rice).performClick();
		shop.findViewById(R.id.iv_delivery_express).performClick();
		assertEquals(70, Money.getInstance().getCount());
		shop.findViewById(R.id.iv_cover_close).performClick();
		assertFalse(shop.isShowing());

		tap(mView, panel(mView, "mRecipePanel"));
		Dialog book = ShadowDialog.getLatestDialog();
		assertTrue(book instanceof EndlessRecipeDialog);
		book.findViewById(R.id.recipe_onigiri_close).performClick();
		assertFalse(book.isShowing());
	}

	@Test
	public void threeLostCustomersEndTheGameAgainstTheBestScore() throws Exception {
		// A best score of 500 is above the 300 this game will hold, so the end dialog offers no
		// submit button.
		Prefers.setBestScore(app, 500);
		play();
		createSurface(mView);
		Money.getInstance().addCount(300);
		// Three seated customers with a patience of only 10 are lost without being served, which
		// ends the game.
		seat(0, 24, 10);
		seat(1, 24, 10);
		seat(2, 24, 10);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof EndlessGameExitDialog, 5000);
		// the game ends once, though its frames go on being drawn
		Thread.sleep(200);
		// Message 7 is the one the submit test sends by hand to end the endless game; none may be
		// pending 200 ms after the dialog appears.
		assertFalse(mGame.mHandler.hasMessages(7));
		Dialog end = ShadowDialog.getLatestDialog();
		assertEquals("Do you want to try it again?", ((TextView) end.findViewById(R.id.text)).getText().toString());
		assertEquals(View.GONE, end.findViewById(R.id.btn_game_exit_submit).getVisibility());
		end.findViewById(R.id.try_again).performClick();
		Intent again = nextStarted(mGame);
		assertEquals(SushiChain.class.getName(), target(again));
		assertEquals(1, again.getIntExtra("mode", 0));

		// leaving stops the customers coming and keeps the better of the two scores
		Thread spawner = (Thread) field(mView, "mCreateCustomerThread").get(mView);
		// The customer thread was read just above, so the test can check afterwards that leaving
		// stops it.
		leave();
		spawner.join(1000);
		assertFalse(spawner.isAlive());
		// The lost game held 300 against a best of 500, so the higher value, 500, is stored as the
		// last score.
		assertEquals(500, Prefers.getLastScore(app));
		play();
		Money.getInstance().addCount(800);
		leave();
		// Cleared so that the @After leave does not tear this view down a second time.
		mView = null;
		assertEquals(800, Prefers.getLastScore(app));
	}

	@Test
	public void aBeatenBestScoreCanBeSubmittedToTheEndlessLeaderboard() throws Exception {
		play();
		// No best score is stored in this fresh process, so 1200 beats it and the submit button
		// shows.
		Money.getInstance().addCount(1200);
		// Sends the end-of-game message directly instead of losing customers; idle then runs it on
		// the main looper.
		mGame.mHandler.sendEmptyMessage(7);
		idle();
		Dialog end = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, end.findViewById(R.id.btn_game_exit_submit).getVisibility());
		end.findViewById(R.id.btn_game_exit_submit).performClick();
		idle();
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("submit success", shadowOf(result).getMessage().toString());
		result.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(EndlessGameCover.class.getName(), target(nextStarted(mGame)));

		// a level-game score goes to its own board
		SushiChain level = Robolectric.buildActivity(SushiChain.class).setup().get();
		// The SushiChain above has no mode extra, so it is a level game, and its exit dialog is
		// built by hand for a score of 900.
		GameExitDialog exit = new GameExitDialog(level, 900, true);
		exit.show();
		exit.findViewById(R.id.btn_game_exit_submit).performClick();
		idle();
		result = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("submit success", shadowOf(result).getMessage().toString());
		result.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(GameCover.class.getName(), target(nextStarted(level)));

		assertEquals(1, board(1).getAdapter().getCount());
		// Each board row reads as its rank, a dot, two spaces and the score, and each mode's board
		// holds only its own score.
		assertEquals("1.  1200", board(1).getAdapter().getItem(0));
		assertEquals(1, board(0).getAdapter().getCount());
		assertEquals("1.  900", board(0).getAdapter().getItem(0));
	}

	@Test
	public void backAsksBeforeLeavingTheEndlessGame() throws Exception {
		play();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back key only asks; the No button closes the question and leaves the game
		// running.
		mGame.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("Do you want to exit SushiBar?", ((TextView) ask.findViewById(R.id.text)).getText().toString());
		ask.findViewById(R.id.btn_game_exit_no).performClick();
		assertFalse(ask.isShowing());
		assertFalse(mGame.isFinishing());

		mGame.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// In this dialog the try_again button is the one that leaves, finishing the game and
		// returning to the endless cover.
		ShadowDialog.getLatestDialog().findViewById(R.id.try_again).performClick();
		assertTrue(mGame.isFinishing());
		assertEquals(EndlessGameCover.class.getName(), target(nextStarted(mGame)));
	}
}
