/*
 * Robolectric tests of how a match ends and what the game-over overlay does: the winner's banner,
 * replay, return, the big-bone button and the ad banner. Each test opens DOG_HARD, the dog's
 * player against the computer's cat, with the shared random seeded so wind and aim repeat. Private
 * fields are read by name through Play.field, and taps go to scene positions.
 */
package sunny_day.CatvsDogLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
	private final GlobalSingleton game = GlobalSingleton.instance;
	private MainPlayActivity play;
	private Cat cat;
	private Dog dog;

	/** A match of the dog against the computer's HARD cat. */
	@Before
	public void startMatch() {
		// Seeded before the screen starts, so the first turn's wind comes from it too.
		Animal.sRandom.setSeed(7);
		play = Play.start(ConstValuesFile.DOG_HARD);
		cat = Play.field(play, "mCat");
		dog = Play.field(play, "mDog");
	}

	/** The cat's turn, whose next hit takes the dog's last life. */
	private void lastThrow() {
		// switchChance(1) gives the cat the turn, so decreaseLife lowers the dog: 100 - 95 leaves
		// 5.
		game.switchChance(1);
		game.decreaseLife(95);
	}

	private Sprite overlay(String name) {
		return Play.field(Play.field(play, "mGameOverBackground"), name);
	}

	private View adView() {
		// Index 1, because addContentView put the banner after the view set by
		// super.onSetContentView.
		return ((ViewGroup) play.findViewById(android.R.id.content)).getChildAt(1);
	}

	private void finishMatch() {
		lastThrow();
		Play.until(() -> dog.getStatus() == ConstValuesFile.STATUS_LOSE, 20000);
	}

	@Test
	public void theLastHitEndsTheMatchWithTheWinnersBanner() {
		finishMatch();
		assertEquals(ConstValuesFile.STATUS_WIN, cat.getStatus());
		assertTrue(cat.mAnimalWinSprite.isVisible() && dog.mAnimalLoseSprite.isVisible());
		assertTrue(overlay("mGameOverBkSprite").isVisible() && overlay("mCatWinSprite").isVisible());
		assertFalse(overlay("mDogWinSprite").isVisible());
		assertTrue(overlay("mReplaySprite").isVisible() && overlay("mReturnSprite").isVisible());
		// The end state holds while time passes: no new turn starts after game over.
		Play.idle(10000);
		assertEquals(ConstValuesFile.STATUS_LOSE, dog.getStatus());
		assertEquals(ConstValuesFile.STATUS_WIN, cat.getStatus());
	}

	@Test
	public void replayStartsANewMatchInTheSameScreen() {
		// (850,100) lies on the dog's button, placed at (809,70); tapped in the dog's first turn,
		// it is used up.
		Play.tap(play, 850, 100);
		assertFalse(Play.<Sprite>field(play, "mDogToolSprite").isVisible());
		finishMatch();
		// (450,355) is the replay button; return sits below it at (450,430).
		Play.tap(play, 450, 355);
		assertFalse(overlay("mGameOverBkSprite").isVisible() || overlay("mCatWinSprite").isVisible());
		assertEquals(ConstValuesFile.DOG_BLOOD_WIDTH, dog.mBloodRectangle.getWidth(), 0);
		assertEquals(ConstValuesFile.CAT_BLOOD_WIDTH, cat.mBloodRectangle.getWidth(), 0);
		assertEquals(ConstValuesFile.STATUS_FINDING_BONE, dog.getStatus());
		assertEquals(ConstValuesFile.STATUS_STAND_BY, cat.getStatus());
		assertTrue(Play.<Sprite>field(play, "mDogToolSprite").isVisible());
		assertFalse(play.isFinishing());
	}

	@Test
	public void returnClosesThePlayScreenBackToTheMenu() {
		finishMatch();
		Play.tap(play, 450, 430);
		assertTrue(play.isFinishing());
	}

	@Test
	public void hiddenReplayAndReturnButtonsDoNothingDuringPlay() {
		lastThrow();
		Play.tap(play, 450, 355);
		Play.tap(play, 450, 430);
		assertFalse(play.isFinishing());
		// The dog's bar stays at 5 of 100 from lastThrow, since the hidden buttons changed
		// nothing.
		assertEquals(ConstValuesFile.DOG_BLOOD_WIDTH * 0.05f, dog.mBloodRectangle.getWidth(), 0.01);
		assertEquals(ConstValuesFile.STATUS_FINDING_BONE, cat.getStatus());
	}

	@Test
	public void theBigBoneToolServesOneThrowOfItsPlayersAnimal() {
		Sprite dogTool = Play.field(play, "mDogToolSprite");
		assertFalse(Play.<Sprite>field(play, "mCatToolSprite").isVisible());
		game.switchChance(1);
		// In the cat's turn the dog's button ignores the tap and stays visible.
		Play.tap(play, 850, 100);
		assertTrue(dogTool.isVisible());
		game.switchChance(0);
		Play.tap(play, 850, 100);
		assertFalse(dogTool.isVisible());
		Play.until(() -> dog.getStatus() == ConstValuesFile.STATUS_PREPARE_BONE, 5000);
		// This tap both starts and ends the throw, which takes the big bone.
		Play.tap(play, 480, 300);
		assertTrue(dog.mBigBoneSprite.isVisible());
		assertFalse(dog.mBoneSprite.isVisible());
		assertTrue(dog.getSpriteBody(dog.mBigBoneSprite).isActive());
		assertFalse(dog.getSpriteBody(dog.mBoneSprite).isActive());
	}

	@Test
	public void theAdBannerShowsOnlyAtGameOver() {
		assertEquals(View.GONE, adView().getVisibility());
		finishMatch();
		assertEquals(View.VISIBLE, adView().getVisibility());
		Play.tap(play, 450, 355);
		assertEquals(View.GONE, adView().getVisibility());
	}
}
