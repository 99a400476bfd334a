/*
 * Checks the launch path and the launch counting that triggers the rating prompt. The launcher
 * forwards to GameEnter and finishes. Each counted GameEnter launch adds a row to the internal
 * database, and the fourth counted launch shows an alert.
 */
package com.elvavel.sushichain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.elvavel.sushichain.activity.AdActivity;
import com.elvavel.sushichain.activity.GameEnter;
import com.elvavel.sushichain.util.InternalDBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameTestBase {

	@Test
	public void launcherOpensGameEnterAndTheFourthCountedLaunchAsksForARating() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, AdActivity.class);
		// The launcher is only created, which is enough for it to start GameEnter and finish.
		AdActivity launcher = Robolectric.buildActivity(AdActivity.class, launch).create().get();
		Intent enter = nextStarted(launcher);
		assertEquals(GameEnter.class.getName(), target(enter));
		assertTrue(launcher.isFinishing());

		for (int i = 0; i < 3; i++) {
			Robolectric.buildActivity(GameEnter.class, enter).setup();
		}
		// coming back from another screen is not a launch
		Robolectric.buildActivity(GameEnter.class, new Intent(enter).putExtra("my_count", 1)).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The fourth counted launch shows the prompt.
		Robolectric.buildActivity(GameEnter.class, enter).setup();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());

		InternalDBAdapter db = new InternalDBAdapter(app);
		db.open();
		// The count is 4, so the visit with my_count added no row.
		assertEquals(4, db.getCount());
		db.close();
	}
}
