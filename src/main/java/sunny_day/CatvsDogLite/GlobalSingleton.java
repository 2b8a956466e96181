package sunny_day.CatvsDogLite;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * The match shared by the play screen, both animals and the contact listener: level, scene,
 * physics world, lives and whose turn it is (0 the dog, 1 the cat).
 */
public class GlobalSingleton {
	public static final GlobalSingleton instance = new GlobalSingleton();

	public static final float PIXEL_TO_METER_RATIO = 32.0f;
	public static final float GRAVITY = 9.81f;

	// collision categories: a bone touches only the animal it is thrown at
	private static final short CAT = 1;
	private static final short DOG = 2;
	private static final short CAT_BONE = 4;
	private static final short DOG_BONE = 8;

	private final FixtureDef mCatFixtureDef = createFixtureDef(CAT, DOG_BONE);
	private final FixtureDef mDogFixtureDef = createFixtureDef(DOG, CAT_BONE);
	private final FixtureDef mCatBoneFixtureDef = createFixtureDef(CAT_BONE, DOG);
	private final FixtureDef mDogBoneFixtureDef = createFixtureDef(DOG_BONE, CAT);

	private int mLevel = 0;
	private Scene mScene = null;
	private PhysicsWorld mPhysicalWorld = null;
	private Cat mCat = null;
	private Dog mDog = null;
	private GameOverBackground mGameOverBackground = null;
	private int mCatLife = 100;
	private int mDogLife = 100;
	private int mChance = 0;
	private int mWound = 0;
	private boolean mHitted = false;

	private static FixtureDef createFixtureDef(short category, short mask) {
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 1;
		fixtureDef.filter.categoryBits = category;
		fixtureDef.filter.maskBits = mask;
		return fixtureDef;
	}

	/**
	 * Drops the last match before a new one.
	 */
	public void clear() {
		mScene = null;
		mPhysicalWorld = null;
		mCat = null;
		mDog = null;
		mGameOverBackground = null;
		mCatLife = 100;
		mDogLife = 100;
		mHitted = false;
	}

	public void saveStorageSetting(Context context, int value) {
		context.getSharedPreferences(ConstValuesFile.CATVSDOG, Context.MODE_PRIVATE)
				.edit().putInt("storage", value).commit();
	}

	public int getLevel() {
		return mLevel;
	}

	public void setLevel(int level) {
		mLevel = level;
	}

	/**
	 * The play screen hands over its new scene, world and actors, before they are added to it.
	 */
	public void setMatch(Scene scene, PhysicsWorld world, Cat cat, Dog dog, GameOverBackground gameOver) {
		mScene = scene;
		mPhysicalWorld = world;
		mCat = cat;
		mDog = dog;
		mGameOverBackground = gameOver;
	}

	public Scene getScene() {
		return mScene;
	}

	public PhysicsWorld getPhysicalWorld() {
		return mPhysicalWorld;
	}

	public FixtureDef getCatFixtureDef() {
		return mCatFixtureDef;
	}

	public FixtureDef getDogFixtureDef() {
		return mDogFixtureDef;
	}

	public FixtureDef getCatBoneFixtureDef() {
		return mCatBoneFixtureDef;
	}

	public FixtureDef getDogBoneFixtureDef() {
		return mDogBoneFixtureDef;
	}

	// the computer plays the cat in the dog levels and the dog in the cat levels
	public boolean isCatAuto() {
		return mLevel >= ConstValuesFile.DOG_EASY && mLevel <= ConstValuesFile.DOG_HARD;
	}

	public boolean isDogAuto() {
		return mLevel >= ConstValuesFile.CAT_EASY && mLevel <= ConstValuesFile.CAT_HARD;
	}

	public boolean isHitted() {
		return mHitted;
	}

	public void setHitted(boolean hitted) {
		mHitted = hitted;
	}

	public Animal getChanceAnimal() {
		return mChance == 0 ? mDog : mCat;
	}

	/**
	 * The wound that a contact point, in meters, deals on the thrower's opponent.
	 */
	public int getWoundedPoint(Vector2 point) {
		int x = (int) (point.x * PIXEL_TO_METER_RATIO);
		int y = (int) (point.y * PIXEL_TO_METER_RATIO);
		if(getChanceAnimal().getSeriousRect().contains(x, y)) {
			return ConstValuesFile.SERIOUSLYWOUNDED;
		} else if(getChanceAnimal().getSlightWoundedRect().contains(x, y)) {
			return ConstValuesFile.SLIGHTWOUNDED;
		}
		return 0;
	}

	/**
	 * Lowers the opponent's life and its bar, and keeps the wound for the hit that follows.
	 */
	public void decreaseLife(int wound) {
		mWound = wound;
		if(mChance == 0) {
			mCatLife -= wound;
			mCat.updateLifeBar(mCatLife);
		} else {
			mDogLife -= wound;
			mDog.updateLifeBar(mDogLife);
		}
	}

	public int getWound() {
		return mWound;
	}

	/**
	 * When a life is gone: the winner wins, the loser loses and the game-over overlay shows.
	 */
	public boolean showFinishDialog() {
		if(mCatLife > 0 && mDogLife > 0) {
			return false;
		}
		int winner = mCatLife <= 0 ? 0 : 1;
		(winner == 0 ? mDog : mCat).setStatus(ConstValuesFile.STATUS_WIN);
		(winner == 0 ? mCat : mDog).setStatus(ConstValuesFile.STATUS_LOSE);
		mGameOverBackground.showWinnerGameOver(winner);
		return true;
	}

	/**
	 * The turn goes to that animal: it finds a bone while the other stands by.
	 */
	public void switchChance(int chance) {
		mChance = chance;
		mCat.stopBone();
		mDog.stopBone();
		mHitted = false;
		Animal other = chance == 0 ? mCat : mDog;
		other.clearAnimation();
		other.setStatus(ConstValuesFile.STATUS_STAND_BY);
		getChanceAnimal().findingBone();
	}

	/**
	 * A new match in the same scene: the player's animal, the dog in two players, throws first.
	 */
	public void reset() {
		mCatLife = 100;
		mDogLife = 100;
		mCat.updateLifeBar(mCatLife);
		mDog.updateLifeBar(mDogLife);
		mGameOverBackground.hideGameOver();
		switchChance(isDogAuto() ? 1 : 0);
	}
}
