/*
 * Robolectric tests of play itself: the first turn, a player's drag throw under gravity and wind,
 * hits, misses, the throw clock, the computer's aim by level, wound areas, lives and wind. Each
 * test seeds the shared random before opening a level, so wind and aim draws repeat. Helpers wait
 * on an animal's status, drag from the screen's middle and ask the sound pool's shadow what
 * played. Private fields come through Play.field.
 */
package sunny_day.CatvsDogLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {
	private final GlobalSingleton game = GlobalSingleton.instance;

	@Before
	public void seed() {
		Animal.sRandom.setSeed(7);
	}

	private static Cat cat(MainPlayActivity play) {
		return Play.field(play, "mCat");
	}

	private static Dog dog(MainPlayActivity play) {
		return Play.field(play, "mDog");
	}

	private static void waitFor(Animal animal, int status) {
		// Polls until the status is reached, with 70000 passed to Play.until as its limit.
		Play.until(() -> animal.getStatus() == status, 70000);
	}

	/** The player's throw: a drag of len px from the middle of the screen. */
	private static void drag(MainPlayActivity play, float len) {
		Play.touch(play, MotionEvent.ACTION_DOWN, 480, 300);
		// A straight leftward drag, so the measured length is exactly len.
		Play.touch(play, MotionEvent.ACTION_MOVE, 480 - len, 300);
		Play.touch(play, MotionEvent.ACTION_UP, 480 - len, 300);
	}

	private static boolean played(int sound) {
		// Robolectric's shadow records each resource played on the pool.
		return shadowOf(SoundManager.getInstance().mSoundPool).wasResourcePlayed(sound);
	}

	@Test
	public void aLevelOpensThePlayScreenAndTheFirstTurnFindsABone() {
		MainPlayActivity play = Play.start(ConstValuesFile.DOG_MIDDLE);
		Sprite background = (Sprite) game.getScene().getChild(ConstValuesFile.LAYER_Level0).getChild(0);
		// The background is the first child of layer 0 and is 960 wide.
		assertEquals(960, background.getWidth(), 0);
		Cat cat = cat(play);
		Dog dog = dog(play);
		assertTrue(cat.mAnimalStandBySprite.isVisible());
		assertEquals(ConstValuesFile.STATUS_FINDING_BONE, dog.getStatus());
		assertTrue(dog.mBoneFindSprite.isVisible() && dog.mBoneFindSprite.isAnimationRunning());
		// FINDING_BONE shows the wind; the cat, standing by, hides its own.
		assertTrue(dog.mAnimalWindSprite.isVisible() && dog.mAnimalWindRectangle.isVisible());
		assertFalse(cat.mAnimalWindSprite.isVisible());
		assertEquals(ConstValuesFile.CAT_BLOOD_WIDTH, cat.mBloodRectangle.getWidth(), 0);
		assertEquals(ConstValuesFile.DOG_BLOOD_WIDTH, dog.mBloodRectangle.getWidth(), 0);
		Play.idle(1000);
		assertTrue(dog.mBoneFindSprite.isAnimationRunning());
		waitFor(dog, ConstValuesFile.STATUS_PREPARE_BONE);
		assertTrue(dog.mClockSprite.isVisible());
	}

	@Test
	public void thePlayersDragThrowsTheBoneUnderGravityAndWind() {
		MainPlayActivity play = Play.start(ConstValuesFile.TWO_PLAYER);
		Dog dog = dog(play);
		waitFor(dog, ConstValuesFile.STATUS_PREPARE_BONE);
		drag(play, 60);
		Body bone = dog.getSpriteBody(dog.mBoneSprite);
		float shortThrow = bone.getLinearVelocity().x;
		assertEquals(ConstValuesFile.STATUS_THROWED_BONE, dog.getStatus());
		assertTrue(dog.mBoneSprite.isVisible());
		// The dog throws left, so its x speed is minus the power.
		assertEquals(-dog.getPower(60), shortThrow, 0.01);

		Vector2 start = bone.getLinearVelocity().cpy();
		Play.idle(500);
		Vector2 speed = bone.getLinearVelocity();
		// the dog throws to the left: a wind with the throw pushes the bone left
		assertEquals(start.x - dog.mWind * 0.5f, speed.x, 0.1f);
		// Screen y grows downward: in half a second gravity adds 9.81 × 0.5 ≈ 4.9 m/s to the y
		// speed.
		assertEquals(start.y + GlobalSingleton.GRAVITY * 0.5f, speed.y, 0.2f);

		// switchChance(0) gives the dog a fresh turn with its bone stopped.
		game.switchChance(0);
		waitFor(dog, ConstValuesFile.STATUS_PREPARE_BONE);
		drag(play, 400);
		// The 400 px drag is clamped to MAX_DRAG_LENGTH, 180.
		assertEquals(-dog.getPower(180), bone.getLinearVelocity().x, 0.01);
		assertTrue(bone.getLinearVelocity().x < shortThrow);
	}

	@Test
	public void aHitWoundsTheOpponentWhichPlaysItsHitAndTakesTheTurn() {
		MainPlayActivity play = Play.start(ConstValuesFile.DOG_HARD);
		Cat cat = cat(play);
		Dog dog = dog(play);
		waitFor(dog, ConstValuesFile.STATUS_PREPARE_BONE);
		// A zero-length drag is the dog's weakest throw; the turn then passes to the computer's
		// cat with HARD aim.
		drag(play, 0);
		waitFor(cat, ConstValuesFile.STATUS_THROWED_BONE);
		waitFor(cat, ConstValuesFile.STATUS_STAND_BY);
		assertTrue(game.isHitted());
		int wound = game.getWound();
		boolean heavy = wound == ConstValuesFile.SERIOUSLYWOUNDED;
		assertEquals(heavy ? ConstValuesFile.STATUS_HEAVY_HITTED : ConstValuesFile.STATUS_SLIGHTED_HITTED, dog.getStatus());
		assertTrue(played(heavy ? R.raw.heavy_hit : R.raw.dog_slight));
		// The bar shrinks by the wound in percent: a 20-point wound, the SERIOUSLYWOUNDED value
		// the life test implies, leaves 80 % of the width.
		assertEquals(ConstValuesFile.DOG_BLOOD_WIDTH * (100 - wound) / 100f, dog.mBloodRectangle.getWidth(), 0.01);
		assertFalse(cat.mBoneSprite.isVisible());
		waitFor(dog, ConstValuesFile.STATUS_FINDING_BONE);
		// After being hit, the dog gets the turn.
		assertEquals(dog, game.getChanceAnimal());
	}

	@Test
	public void aMissShowsTheOpponentsMissAndPassesTheTurn() {
		MainPlayActivity play = Play.start(ConstValuesFile.DOG_EASY);
		Cat cat = cat(play);
		Dog dog = dog(play);
		waitFor(dog, ConstValuesFile.STATUS_PREPARE_BONE);
		// On EASY the dog's zero drag falls short and lands, which counts as a miss.
		drag(play, 0);
		waitFor(cat, ConstValuesFile.STATUS_MISSING_HITTED);
		assertFalse(game.isHitted());
		// At 32 px per meter, this turns the body's depth into screen pixels.
		assertTrue(dog.getSpriteBody(dog.mBoneSprite).getPosition().y * 32 > ConstValuesFile.GROUND_Y);
		assertTrue(played(R.raw.cat_miss));
		assertFalse(dog.mBoneSprite.isVisible());
		assertEquals(ConstValuesFile.CAT_BLOOD_WIDTH, cat.mBloodRectangle.getWidth(), 0);
		waitFor(cat, ConstValuesFile.STATUS_FINDING_BONE);
	}

	@Test
	public void theClockShrinksAndPassesTheTurnWhenNobodyThrows() {
		MainPlayActivity play = Play.start(ConstValuesFile.TWO_PLAYER);
		Dog dog = dog(play);
		waitFor(dog, ConstValuesFile.STATUS_PREPARE_BONE);
		// Half of MAX_TIME_TO_THROW leaves about 60 px of the clock bar; the other half empties it
		// and hands the turn to the cat.
		Play.idle(ConstValuesFile.MAX_TIME_TO_THROW / 2);
		assertEquals(60, dog.mClockTimerLeft.getWidth(), 1);
		Play.idle(ConstValuesFile.MAX_TIME_TO_THROW / 2);
		assertEquals(0, dog.mClockTimerLeft.getWidth(), 0);
		assertFalse(dog.mClockSprite.isVisible());
		assertEquals(cat(play), game.getChanceAnimal());
		assertEquals(ConstValuesFile.STATUS_FINDING_BONE, cat(play).getStatus());
	}

	private static int hits(int level, int throwsCount) {
		ActivityController<MainPlayActivity> controller =
				Robolectric.buildActivity(MainPlayActivity.class, Play.choose(Play.menu(), level)).setup();
		// Levels up to DOG_HARD are dog levels, where the computer plays the cat.
		Animal computer = level <= ConstValuesFile.DOG_HARD ? cat(controller.get()) : dog(controller.get());
		int hits = 0;
		for (int i = 0; i < throwsCount; i++) {
			// switchChance clears the hit flag, so the flag read after the computer stands by
			// belongs to this throw.
			GlobalSingleton.instance.switchChance(computer instanceof Cat ? 1 : 0);
			waitFor(computer, ConstValuesFile.STATUS_STAND_BY);
			hits += GlobalSingleton.instance.isHitted() ? 1 : 0;
		}
		// Pauses this screen before the next call builds another.
		controller.pause();
		return hits;
	}

	@Test
	public void theComputerThrowsByItselfAndHardHitsMoreOftenThanEasy() {
		int easy = hits(ConstValuesFile.DOG_EASY, 20);
		int hard = hits(ConstValuesFile.DOG_HARD, 20);
		// HARD's aim error is 0.03 of the power against EASY's 0.25; out of 20 throws each, HARD
		// must hit more than five times more often.
		assertTrue(easy + " < " + hard, easy + 5 < hard);
		// The dog as HARD computer must hit at least 8 of 10.
		assertTrue(hits(ConstValuesFile.CAT_HARD, 10) >= 8);
	}

	@Test
	public void inTwoPlayersEachAnimalWaitsForItsTouch() {
		MainPlayActivity play = Play.start(ConstValuesFile.TWO_PLAYER);
		Dog dog = dog(play);
		Cat cat = cat(play);
		waitFor(dog, ConstValuesFile.STATUS_PREPARE_BONE);
		// Five seconds with no touch: the dog still waits, since no computer throws for it.
		Play.idle(5000);
		assertEquals(ConstValuesFile.STATUS_PREPARE_BONE, dog.getStatus());
		drag(play, 0);
		waitFor(cat, ConstValuesFile.STATUS_PREPARE_BONE);
		Play.idle(5000);
		assertEquals(ConstValuesFile.STATUS_PREPARE_BONE, cat.getStatus());
		drag(play, 100);
		assertEquals(ConstValuesFile.STATUS_THROWED_BONE, cat.getStatus());
		// The cat throws right, so its x speed is plus the power.
		assertEquals(cat.getPower(100), cat.getSpriteBody(cat.mBoneSprite).getLinearVelocity().x, 0.01);
	}

	@Test
	public void woundAreasLieOnTheThrowersOpponent() {
		Play.start(ConstValuesFile.TWO_PLAYER);
		// the dog throws first: its areas are on the cat
		assertEquals(ConstValuesFile.SERIOUSLYWOUNDED, game.getWoundedPoint(new Vector2(100 / 32f, 430 / 32f)));
		assertEquals(ConstValuesFile.SLIGHTWOUNDED, game.getWoundedPoint(new Vector2(140 / 32f, 500 / 32f)));
		assertEquals(0, game.getWoundedPoint(new Vector2(845 / 32f, 494 / 32f)));
		// In the cat's turn the areas move to the dog, so the same points swap results.
		game.switchChance(1);
		assertEquals(ConstValuesFile.SERIOUSLYWOUNDED, game.getWoundedPoint(new Vector2(845 / 32f, 494 / 32f)));
		assertEquals(ConstValuesFile.SLIGHTWOUNDED, game.getWoundedPoint(new Vector2(850 / 32f, 590 / 32f)));
		assertEquals(0, game.getWoundedPoint(new Vector2(100 / 32f, 430 / 32f)));
	}

	@Test
	public void lifeFallsOnTheOpponentAndTheMatchEndsAtZero() {
		MainPlayActivity play = Play.start(ConstValuesFile.TWO_PLAYER);
		Cat cat = cat(play);
		game.decreaseLife(ConstValuesFile.SERIOUSLYWOUNDED);
		// 20 of 100 taken leaves 80 % of the bar.
		assertEquals(ConstValuesFile.CAT_BLOOD_WIDTH * 0.8f, cat.mBloodRectangle.getWidth(), 0.01);
		// The bar keeps its right end and shrinks from the left, so its x moves right by 20 % of
		// the width.
		assertEquals(ConstValuesFile.CAT_BLOOD_START_X + ConstValuesFile.CAT_BLOOD_WIDTH * 0.2f, cat.mBloodRectangle.getX(), 0.01);
		assertEquals(ConstValuesFile.DOG_BLOOD_WIDTH, dog(play).mBloodRectangle.getWidth(), 0);
		assertFalse(game.showFinishDialog());
		// 20 + 80 takes all 100: the bar empties and the dog wins.
		game.decreaseLife(80);
		assertEquals(0, cat.mBloodRectangle.getWidth(), 0);
		assertTrue(game.showFinishDialog());
		assertEquals(ConstValuesFile.STATUS_WIN, dog(play).getStatus());
		assertEquals(ConstValuesFile.STATUS_LOSE, cat.getStatus());
		assertTrue(Play.<Sprite>field(Play.field(play, "mGameOverBackground"), "mDogWinSprite").isVisible());
	}

	@Test
	public void catLevelsStartWithTheCatAgainstTheComputersDog() {
		// In cat levels, reset gives the first turn to the cat, the player's animal.
		MainPlayActivity play = Play.start(ConstValuesFile.CAT_EASY);
		assertEquals(ConstValuesFile.STATUS_FINDING_BONE, cat(play).getStatus());
		assertEquals(ConstValuesFile.STATUS_STAND_BY, dog(play).getStatus());
		waitFor(cat(play), ConstValuesFile.STATUS_PREPARE_BONE);
		assertFalse(cat(play).isAuto());
		assertTrue(dog(play).isAuto());
	}

	@Test
	public void windIsAtMostItsMaximumAndShowsItsDirectionAndStrength() {
		Cat cat = cat(Play.start(ConstValuesFile.TWO_PLAYER));
		boolean with = false;
		boolean against = false;
		for (int i = 0; i < 50; i++) {
			cat.generateWindPower();
			assertTrue(Math.abs(cat.mWind) <= ConstValuesFile.ANIMAL_WIND_MAX);
			// Tile 0 shows wind with the throw (positive), tile 1 wind against it.
			assertEquals(cat.mWind > 0 ? 0 : 1, cat.mAnimalWindSprite.getCurrentTileIndex());
			// The bar's width is the wind's share of the maximum: half the maximum fills half of
			// ANIMAL_WINDRECTANGLE_WIDTH.
			assertEquals(ConstValuesFile.ANIMAL_WINDRECTANGLE_WIDTH * Math.abs(cat.mWind) / ConstValuesFile.ANIMAL_WIND_MAX,
					cat.mAnimalWindRectangle.getWidth(), 0.01);
			with |= cat.mWind > 0;
			against |= cat.mWind < 0;
		}
		// With this seed, fifty draws give both directions.
		assertTrue(with && against);
	}
}
