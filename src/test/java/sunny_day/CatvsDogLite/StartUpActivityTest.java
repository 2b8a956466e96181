/*
 * Drives the start-up menu from outside with Play taps and back-key presses, then reads the
 * activity's private sprite fields and started intents. The three name arrays let assertShows
 * check the whole button set at each step.
 */
package sunny_day.CatvsDogLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;

import java.util.Arrays;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartUpActivityTest {
	/**
	 * Field names of each menu's buttons. mReturnSprite is in both submenus, so one return button
	 * serves either.
	 */
	private static final String[] MAIN = {"mDogOnePlayerSprite", "mCatOnePlayerSprite", "mTwoPlayerSprite", "mExitSprite"};
	private static final String[] DOG = {"mDogEasySprite", "mDogMiddleSprite", "mDogHardSprite", "mReturnSprite"};
	private static final String[] CAT = {"mCatEasySprite", "mCatMiddleSprite", "mCatHardSprite", "mReturnSprite"};

	/** Only the named menu's buttons show, beside the remove-ad button that always does. */
	private static void assertShows(StartUpActivity menu, String[] shown) {
		for (String[] buttons : new String[][] {MAIN, DOG, CAT}) {
			for (String button : buttons) {
				// Every button in all three lists is checked, so a button of another menu left
				// visible also fails. The button name is the failure message.
				assertEquals(button, Arrays.asList(shown).contains(button), Play.<Entity>field(menu, button).isVisible());
			}
		}
		assertTrue(Play.<Entity>field(menu, "mAdsSprite").isVisible());
	}

	private static void back(StartUpActivity menu) {
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void menuOpensWithTheMainButtons() {
		StartUpActivity menu = Play.menu();
		assertShows(menu, MAIN);
		// The menu scene's first child is its background, which must span the 640-wide menu
		// camera.
		Sprite background = (Sprite) Play.<Engine>field(menu, "mEngine").getScene().getChild(0);
		assertTrue(background.isVisible());
		assertEquals(640, background.getWidth(), 0);
	}

	@Test
	public void submenusShowTheirLevelsAndReturnOrBackLeavesThem() {
		StartUpActivity menu = Play.menu();
		Play.tap(menu, 200, 300);
		assertShows(menu, DOG);
		// The same point, 300,850, is the return button here and the exit button in the main menu.
		Play.tap(menu, 300, 850);
		assertShows(menu, MAIN);
		Play.tap(menu, 420, 300);
		assertShows(menu, CAT);
		back(menu);
		assertShows(menu, MAIN);
		assertFalse(menu.isFinishing());
	}

	@Test
	public void exitOrBackInTheMainMenuCloses() {
		StartUpActivity menu = Play.menu();
		Play.tap(menu, 300, 850);
		assertTrue(menu.isFinishing());
		menu = Play.menu();
		back(menu);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void removeAdOpensTheMarketOrElseTheWebPage() {
		StartUpActivity menu = Play.menu();
		// Robolectric records any started intent at first, so the market URI is what comes out.
		Play.tap(menu, 100, 930);
		assertEquals(Uri.parse("market://details?id=sunny_day.CatvsDog"), shadowOf(menu).getNextStartedActivity().getData());

		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=sunny_day.CatvsDog"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
		// With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
		// no activity resolves. The market intent then fails, and the test expects the web intent,
		// resolved to the fake browser, to start instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Play.tap(menu, 100, 930);
		assertEquals(web.getData(), shadowOf(menu).getNextStartedActivity().getData());
	}

	@Test
	public void eachLevelButtonStartsPlayWithItsLevel() {
		for (int level = 0; level <= ConstValuesFile.TWO_PLAYER; level++) {
			Intent play = Play.choose(Play.menu(), level);
			assertEquals(MainPlayActivity.class.getName(), play.getComponent().getClassName());
			// The level is already in GlobalSingleton once the intent exists; the play activity is
			// never built here.
			assertEquals(level, GlobalSingleton.instance.getLevel());
		}
	}
}
