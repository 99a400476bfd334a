package com.elvavel.sushichain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elvavel.sushichain.activity.AdActivity;
import com.elvavel.sushichain.sprite.Bottle;
import com.elvavel.sushichain.sprite.Cup;
import com.elvavel.sushichain.sprite.CustomerFactory;
import com.elvavel.sushichain.sprite.EndlessBottle;
import com.elvavel.sushichain.sprite.EndlessCup;
import com.elvavel.sushichain.sprite.EndlessCustomerFactory;
import com.elvavel.sushichain.sprite.EndlessSushiFactory;
import com.elvavel.sushichain.sprite.Money;
import com.elvavel.sushichain.sprite.Reputation;
import com.elvavel.sushichain.sprite.Sprite;
import com.elvavel.sushichain.sprite.SushiFactory;
import com.elvavel.sushichain.util.GameState;
import com.elvavel.sushichain.util.LevelManager;
import com.elvavel.sushichain.util.Prefers;
import com.elvavel.sushichain.util.ResourceManager;
import com.elvavel.sushichain.util.SoundManager;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Each test starts as a fresh process would: the game's process-wide singletons are dropped, and
 * the raw sounds have media info, as a device plays them.
 */
public abstract class GameTestBase {
	private static final Class<?>[] PROCESS_STATE = { AdActivity.class, Prefers.class, SoundManager.class,
			ResourceManager.class, LevelManager.class, GameState.class, Money.class, Reputation.class, Cup.class,
			Bottle.class, EndlessCup.class, EndlessBottle.class, CustomerFactory.class, EndlessCustomerFactory.class,
			SushiFactory.class, EndlessSushiFactory.class };

	protected Application app;

	/** The device's surface: every frame gets a canvas to draw on. */
	private static class DeviceSurface extends ShadowSurfaceView.FakeSurfaceHolder {
		@Override
		public Canvas lockCanvas(Rect dirty) {
			return new Canvas();
		}
	}

	private final DeviceSurface mSurface = new DeviceSurface();
	private long mSurfaceCreated = 0;

	/** The device creates the game's surface: its render and customer threads start. */
	protected void createSurface(SurfaceHolder.Callback game) {
		mSurfaceCreated = System.currentTimeMillis();
		game.surfaceCreated(mSurface);
	}

	/**
	 * The surface goes away. The customer thread's first message comes 2 s after the surface was
	 * made, so it is let in here rather than in the next test.
	 */
	protected void destroySurface(SurfaceHolder.Callback game) throws InterruptedException {
		long early = mSurfaceCreated + 2100 - System.currentTimeMillis();
		if (early > 0) {
			Thread.sleep(early);
		}
		idle();
		game.surfaceDestroyed(mSurface);
	}

	@Before
	public void freshProcess() throws Exception {
		app = RuntimeEnvironment.getApplication();
		for (Class<?> c : PROCESS_STATE) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (!Modifier.isStatic(mod) || Modifier.isFinal(mod) || f.getType().isPrimitive() || f.getType().isArray()) {
					continue;
				}
				f.setAccessible(true);
				Object value = f.get(null);
				if (value instanceof Map) {
					((Map<?, ?>) value).clear();
					continue;
				}
				if (value instanceof SushiFactory) {
					((SushiFactory) value).interruptMoveThread();
				} else if (value instanceof EndlessSushiFactory) {
					((EndlessSushiFactory) value).interruptMoveThread();
				}
				f.set(null, null);
			}
		}
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	/** The launcher's start that only makes the shared AdView, as BaseActivity asks for it. */
	protected void startAdHost() {
		Robolectric.buildActivity(AdActivity.class, new Intent().putExtra("restart", true)).create();
	}

	/** A screen started by this intent, created and shown. */
	protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The list that the leaderboard screen shows for one mode. */
	protected ListView board(int mode) {
		LeaderboardsScreenActivity board = open(LeaderboardsScreenActivity.class,
				new Intent(app, LeaderboardsScreenActivity.class).putExtra("mode", mode));
		return (ListView) ((ViewGroup) board.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static String target(Intent intent) {
		return intent.getComponent().getClassName();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Time passing on the main looper: its delayed messages run. */
	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A finger put down in the middle of a sprite. */
	protected static void tap(View game, Rect sprite) {
		game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, sprite.exactCenterX(), sprite.exactCenterY(), 0));
	}

	/** Where one of the game view's panels is drawn. */
	protected static Rect panel(View game, String name) throws Exception {
		return ((Sprite) field(game, name).get(game)).getRect();
	}

	/** A private field of the game, for state the game keeps to itself. */
	protected static Field field(Object owner, String name) throws Exception {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// declared higher up
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** Lets the game's own threads run, in real time, while the main looper keeps going. */
	protected static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the game did not get there in " + millis + " ms");
			}
			Thread.sleep(20);
			idle();
		}
	}
}
