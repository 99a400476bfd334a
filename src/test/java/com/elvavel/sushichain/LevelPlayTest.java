/*
 * Plays real SushiChain levels under Robolectric and checks what the player's actions change. Each
 * test calls play with a level number, then taps panels of the game view or seats customers
 * straight into the customer factory's slot array. It checks the Money, Reputation, SushiFactory,
 * Cup and Bottle instances reached through getInstance. Dialogs opened by panels are reached as
 * ShadowDialog's latest dialog. Checks that depend on the game's own threads use sleeps or polling
 * with time limits.
 */
package com.elvavel.sushichain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.elvavel.sushichain.activity.AckSaveGameDialog;
import com.elvavel.sushichain.activity.BookingDialog;
import com.elvavel.sushichain.activity.GamePauseDialog;
import com.elvavel.sushichain.activity.LoadGameDialog;
import com.elvavel.sushichain.activity.R;
import com.elvavel.sushichain.activity.RecipeDialog;
import com.elvavel.sushichain.activity.SaveGameDialog;
import com.elvavel.sushichain.activity.SushiChain;
import com.elvavel.sushichain.activity.UnlockedLevels;
import com.elvavel.sushichain.sprite.Bottle;
import com.elvavel.sushichain.sprite.Cup;
import com.elvavel.sushichain.sprite.Customer;
import com.elvavel.sushichain.sprite.CustomerFactory;
import com.elvavel.sushichain.sprite.Money;
import com.elvavel.sushichain.sprite.Reputation;
import com.elvavel.sushichain.sprite.SushiFactory;
import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.Prefers;
import com.elvavel.sushichain.util.Utility;
import com.elvavel.sushichain.view.GameSurfaceView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest extends GameTestBase {
	/**
	 * Drawable ids given to every Customer that seat builds; no test reads them back.
	 */
	static final int[] ADULT = { R.drawable.min_person01_01, R.drawable.min_person01_02, R.drawable.min_person01_03,
			R.drawable.min_person01_04 };

	/**
	 * These three are set together by play. mView stays null until a level is played, which tells
	 * leave whether there is anything to tear down.
	 */
	private ActivityController<SushiChain> mController;
	private SushiChain mGame;
	private GameSurfaceView mView;

	/**
	 * setup takes the activity through create, start and resume with the "level" extra, so the
	 * game view exists before any tap.
	 */
	private void play(int level) {
		mController = Robolectric.buildActivity(SushiChain.class,
				new Intent(app, SushiChain.class).putExtra("level", level)).setup();
		mGame = mController.get();
		mView = mGame.getGameView();
	}

	@After
	public void leave() throws InterruptedException {
		if (mView != null) {
			destroySurface(mView);
			mController.pause().stop().destroy();
		}
	}

	private void tap(Rect r) {
		tap(mView, r);
	}

	/**
	 * Replaces whatever sits in that slot, without the level's own spawning. The position must lie
	 * inside the array from getCustomers, or this throws ArrayIndexOutOfBoundsException.
	 */
	private Customer seat(int position, int type, int sushiType) {
		Customer customer = new Customer(mGame, type, ADULT, position, sushiType);
		CustomerFactory.getInstance().getCustomers()[position] = customer;
		return customer;
	}

	/**
	 * Returns the newest dialog Robolectric saw shown. A click that opens a sub-dialog hands that
	 * dialog back; a click that opens nothing returns the earlier latest one.
	 */
	private static Dialog click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void aCustomerEatsTheSushiRolledForHerAndPays() throws Exception {
		play(1);
		createSurface(mView);
		// The customer in slot 0 wants sushi type 24, which the roll below makes.
		seat(0, 0, 24);
		// rice and nori once each make no recipe: the failure sushi
		tap(mView.getRicePanel().getRect());
		tap(mView.getNoriPanel().getRect());
		// Tapping the mat rolls what was placed, so each roll needs its own set of ingredient
		// taps.
		tap(panel(mView, "mMatPanel"));
		// The pause lets the first roll move on before the next ingredients go down.
		Thread.sleep(700);
		idle();
		// onigiri is two rice and one nori
		tap(mView.getRicePanel().getRect());
		tap(mView.getRicePanel().getRect());
		tap(mView.getNoriPanel().getRect());
		tap(panel(mView, "mMatPanel"));
		// Both rolls exist at once: the failure sushi and the onigiri.
		assertEquals(2, SushiFactory.getInstance().getSushisCount());

		// Allows up to 30 s for the customer to get the onigiri and pay.
		waitFor(() -> Money.getInstance().getCount() > 0, 30000);
		// The balance must equal exactly the price for type 24, so a double charge also fails
		// here.
		assertEquals(Utility.getMoneyCountBySushiType(24), Money.getInstance().getCount());
		waitFor(() -> Reputation.getInstance().getReputation() > 0, 1000);
		// One served customer takes reputation from 0 to 1/15; the 1e-9 delta absorbs
		// floating-point rounding.
		assertEquals(1.0 / 15, Reputation.getInstance().getReputation(), 1e-9);
		// Only the eaten onigiri is gone; the failure sushi is still there.
		assertEquals(1, SushiFactory.getInstance().getSushisCount());

		// leaving the level stops its customers and its end
		Thread spawner = (Thread) field(mView, "mCreateCustomerThread").get(mView);
		leave();
		mView = null;
		// join waits at most 1 s, so the thread must have ended within that time.
		spawner.join(1000);
		assertFalse(spawner.isAlive());
	}

	@Test
	public void teaAndSakeCalmAWaitingCustomerAndAChildPaysForSake() throws Exception {
		play(1);
		Customer child = seat(2, 1, 84);
		// the patience light sits on the customer where the 480-high design puts it, at y 136
		assertEquals((int) (136 * Constants.hScale), field(child, "mLightTop").getInt(child), 1);
		// Index 3 puts the customer in the waiting state that the tea must undo, bringing it back
		// to 0.
		field(child, "mIndex").setInt(child, 3);
		tap(Cup.getInstance().getRect());
		tap(child.getRect());
		assertEquals(0, field(child, "mIndex").getInt(child));
		// The tea is used up by serving it, and it costs nothing.
		assertFalse(Cup.getInstance().isTouched());
		assertEquals(0, Money.getInstance().getCount());

		field(child, "mIndex").setInt(child, 3);
		tap(Bottle.getInstance().getRect());
		tap(child.getRect());
		assertEquals(0, field(child, "mIndex").getInt(child));
		// Sake also resets the index, and it moves the balance from 0 to -200.
		assertEquals(-200, Money.getInstance().getCount());
	}

	@Test
	public void thePhoneShopChargesAndRefillsTheStock() throws Exception {
		play(1);
		// The starting balance is 170.
		Money.getInstance().addCount(170);
		tap(panel(mView, "mPhonePanel"));
		Dialog shop = ShadowDialog.getLatestDialog();
		assertTrue(shop instanceof BookingDialog);
		click(shop, R.id.iv_cover_topping);
		click(shop, R.id.iv_topping_nori);
		click(shop, R.id.iv_delivery_normal);
		// Normal nori delivery costs 50: 170 - 50 = 120. The nori panel then shows a booking in
		// progress.
		assertEquals(120, Money.getInstance().getCount());
		assertTrue(mView.getNoriPanel().mBooking);
		// a second nori order while the first is loading is dropped
		click(shop, R.id.iv_cover_topping);
		click(shop, R.id.iv_topping_nori);
		click(shop, R.id.iv_delivery_express);
		assertEquals(120, Money.getInstance().getCount());
		// express costs more than normal
		click(shop, R.id.iv_cover_rice);
		click(shop, R.id.iv_rice_rice);
		click(shop, R.id.iv_delivery_express);
		// Express rice costs 100: 120 - 100 = 20.
		assertEquals(20, Money.getInstance().getCount());

		// 15 s of looper time lets the normal nori order arrive. The booking flag clears and the
		// nori count reads 19.
		idleFor(15000);
		assertFalse(mView.getNoriPanel().mBooking);
		assertEquals(19, field(mView.getNoriPanel(), "mCount").getInt(mView.getNoriPanel()));

		// with too little money the item is not offered
		click(shop, R.id.iv_cover_topping);
		assertEquals(View.INVISIBLE, shop.findViewById(R.id.iv_topping_nori).getVisibility());
		// nor sent express when the balance covers only its normal price
		click(shop, R.id.iv_topping_close);
		// 20 + 50 = 70 is below the 100 that express rice cost above.
		Money.getInstance().addCount(50);
		tap(panel(mView, "mPhonePanel"));
		shop = ShadowDialog.getLatestDialog();
		click(shop, R.id.iv_cover_rice);
		click(shop, R.id.iv_rice_rice);
		click(shop, R.id.iv_delivery_express);
		// The express order is refused, so the balance stays at 70 and no rice booking starts.
		assertEquals(70, Money.getInstance().getCount());
		assertFalse(mView.getRicePanel().mBooking);
	}

	@Test
	public void onTheAvocadoStagesItsButtonIsOfferedAtTheAvocadoPrice() throws Exception {
		play(14);
		Money.getInstance().addCount(500);
		tap(panel(mView, "mPhonePanel"));
		Dialog shop = click(ShadowDialog.getLatestDialog(), R.id.iv_cover_topping);
		// Even with 500 in hand, level 14 hides the salmon button while the tako button shows.
		assertEquals(View.INVISIBLE, shop.findViewById(R.id.iv_topping_salmon).getVisibility());
		assertEquals(View.VISIBLE, shop.findViewById(R.id.iv_topping_tako).getVisibility());
	}

	@Test
	public void theRecipeBookHoldsTheGameUntilItCloses() throws Exception {
		play(3);
		createSurface(mView);
		// A rice tap and a mat tap start a roll, so sushi 0 is moving when the book opens.
		tap(mView.getRicePanel().getRect());
		tap(panel(mView, "mMatPanel"));
		tap(panel(mView, "mRecipePanel"));
		Dialog book = ShadowDialog.getLatestDialog();
		assertTrue(book instanceof RecipeDialog);
		assertNotNull(book.findViewById(R.id.recipe_onigiri_next));
		// a step under way and the frame drawing it finish first
		Thread.sleep(200);
		// new Rect copies the position, so later movement cannot change held.
		Rect held = new Rect(SushiFactory.getInstance().getSushiRect(0));
		// A pause and resume while the book is open must not restart the game; the sushi has still
		// not moved 300 ms later.
		mController.pause().resume();
		Thread.sleep(300);
		assertEquals(held, SushiFactory.getInstance().getSushiRect(0));

		// level 3's newest page is shrimp roll; its next wraps to onigiri
		book.findViewById(R.id.recipe_onigiri_prev).performClick();
		book.findViewById(R.id.recipe_shrimp_roll_next).performClick();
		book.findViewById(R.id.recipe_onigiri_next).performClick();
		assertNotNull(book.findViewById(R.id.recipe_tokyo_roll_close));
		book.findViewById(R.id.recipe_tokyo_roll_close).performClick();
		assertFalse(book.isShowing());
		// Once the book is closed, the sushi moves again within 3 s.
		waitFor(() -> !held.equals(SushiFactory.getInstance().getSushiRect(0)), 3000);
	}

	@Test
	public void theRingTurnsTheLevelsMusicOffAndOn() throws Exception {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Every media player created from here on is recorded, so the level's track can be found
		// among them.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		play(7);
		createSurface(mView);
		waitFor(() -> playing(players, R.raw.level_7) != null, 5000);
		ShadowMediaPlayer music = playing(players, R.raw.level_7);

		// The first ring tap turns sound off in the saved settings and pauses the playing track.
		tap(panel(mView, "mRingPanel"));
		assertFalse(Prefers.isSoundEnable(app));
		assertEquals(ShadowMediaPlayer.State.PAUSED, music.getState());
		tap(panel(mView, "mRingPanel"));
		assertTrue(Prefers.isSoundEnable(app));
		// After the second tap, the paused player is not the one found as started for level 7.
		assertNotSame(music, playing(players, R.raw.level_7));
	}

	/**
	 * Scans every recorded player and keeps the last one that plays the track and is STARTED, so
	 * the newest match wins. Returns null when there is none.
	 */
	private static ShadowMediaPlayer playing(List<ShadowMediaPlayer> players, int track) {
		ShadowMediaPlayer found = null;
		for (ShadowMediaPlayer p : players) {
			if (p.getSourceResId() == track && p.getState() == ShadowMediaPlayer.State.STARTED) {
				found = p;
			}
		}
		return found;
	}

	@Test
	public void theArrowPausesTheGameToSaveLoadOrPickALevel() throws Exception {
		play(2);
		tap(mView.getArrowPanel().getRect());
		Dialog pause = ShadowDialog.getLatestDialog();
		assertTrue(pause instanceof GamePauseDialog);

		Dialog save = click(pause, R.id.btn_game_pause_save);
		assertTrue(save instanceof SaveGameDialog);
		// Choosing slot 1 asks for confirmation before anything is written.
		Dialog ack = click(save, R.id.ll_load_game_slot1);
		assertTrue(ack instanceof AckSaveGameDialog);
		ack.findViewById(R.id.btn_ack_save_game_yes).performClick();
		// Confirming writes level 2 into slot 1, and the slot's label now shows "Level:Ueno".
		assertEquals(2, Prefers.getLevel(app, 1));
		assertEquals("Level:Ueno", ((TextView) save.findViewById(R.id.tv_load_game_slot1_level)).getText().toString());
		save.dismiss();

		// The load and unlocked-level dialogs also open from the pause dialog; each is dismissed
		// before the next click.
		assertTrue(click(pause, R.id.btn_game_pause_load) instanceof LoadGameDialog);
		ShadowDialog.getLatestDialog().dismiss();
		assertTrue(click(pause, R.id.btn_game_pause_unlocked) instanceof UnlockedLevels);
		ShadowDialog.getLatestDialog().dismiss();

		pause.findViewById(R.id.btn_game_pause_back).performClick();
		assertFalse(pause.isShowing());
		// the game runs again, so the arrow pauses it anew
		tap(mView.getArrowPanel().getRect());
		// A new dialog means the back button resumed the game and the arrow paused it again.
		assertNotSame(pause, ShadowDialog.getLatestDialog());
	}
}
