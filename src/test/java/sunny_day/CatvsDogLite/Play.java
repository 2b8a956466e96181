package sunny_day.CatvsDogLite;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Plays the game as a user would: taps and drags on the activity's view, time on the main looper. */
final class Play {
	static StartUpActivity menu() {
		return Robolectric.buildActivity(StartUpActivity.class).setup().get();
	}

	/** The intent that the menu starts for a level: 0..2 dog, 3..5 cat, 6 two players. */
	static Intent choose(StartUpActivity menu, int level) {
		if (level == 6) {
			tap(menu, 300, 600);
		} else {
			tap(menu, level < 3 ? 200 : 420, 300);
			tap(menu, 300, new int[] {260, 450, 620}[level % 3]);
		}
		return shadowOf(menu).getNextStartedActivity();
	}

	static MainPlayActivity start(int level) {
		return Robolectric.buildActivity(MainPlayActivity.class, choose(menu(), level)).setup().get();
	}

	/** A private field of the game's own classes, read as the screen would show it. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
	}

	static void tap(Activity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	/** x and y in the camera's space: 960 x 640 for play, 640 x 960 for the menu. */
	static void touch(Activity activity, int action, float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		boolean play = activity instanceof MainPlayActivity;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / (play ? 960 : 640),
				y * view.getHeight() / (play ? 640 : 960), 0));
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs frames until the condition holds; fails after maxMs of game time. */
	static void until(BooleanSupplier condition, long maxMs) {
		for (long t = 0; !condition.getAsBoolean(); t += 16) {
			assertTrue("timed out", t < maxMs);
			idle(16);
		}
	}

	private Play() {
	}
}
