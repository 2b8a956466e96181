package sunny_day.CatvsDogLite;

import java.util.Random;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * What the cat and the dog share: one sprite for each STATUS_* value, the bones, the wind of a
 * turn, the throw clock and the computer's aim.
 */
public abstract class Animal {
	static final Random sRandom = new Random();

	/**
	 * The computer's error of aim, as a share of the power: EASY, MIDDLE, HARD.
	 */
	private static final float[] AUTO_ERROR = {0.25f, 0.12f, 0.03f};

	protected TiledTextureRegion mAnimalHeavyHittedRegion;
	protected TiledTextureRegion mAnimalStandByRegion;
	protected TiledTextureRegion mThrowingRegion;
	protected TiledTextureRegion mBoneRegion;
	protected TiledTextureRegion mAnimalMissingHittedRegion;
	protected TiledTextureRegion mAnimalSlightedHittedRegion;
	protected TiledTextureRegion mBoneFindRegion;
	protected TiledTextureRegion mAnimalWindRegion;
	protected TiledTextureRegion mBigBoneRegion;
	protected TextureRegion mClockRegion;
	protected TextureRegion mAnimalWinRegion;
	protected TextureRegion mAnimalLoseRegion;

	protected AnimatedSprite mAnimalStandBySprite;
	protected AnimatedSprite mThrowingBoneSprite;
	protected AnimatedSprite mBoneFindSprite;
	protected AnimatedSprite mAnimalHeavyHittedSprite;
	protected AnimatedSprite mAnimalMissingHittedSprite;
	protected AnimatedSprite mAnimalSlightedHittedSprite;
	protected AnimatedSprite mAnimalWindSprite;
	protected AnimatedSprite mBoneSprite;
	protected AnimatedSprite mBigBoneSprite;
	protected Sprite mClockSprite;
	protected Sprite mAnimalWinSprite;
	protected Sprite mAnimalLoseSprite;
	protected Rectangle mAnimalWindRectangle;
	protected Rectangle mBloodRectangle;
	protected Rectangle mClockTimerLeft;

	private int mStatus = ConstValuesFile.STATUS_INVALID;
	private long mStartTime = 0;
	private int mBoneType = ConstValuesFile.NORMAL_BONE;
	/**
	 * This turn's wind in m/s^2 along the throw; negative blows against it.
	 */
	float mWind = 0;

	public abstract void onLoadResources(Activity activity, BitmapTextureAtlas levelTexture);
	public abstract void addToScene();
	public abstract void prepareThrowBone();
	public abstract void throwingBone();
	public abstract void throwedBone(float power);
	public abstract void findingBone();
	protected abstract Body createBoneBody(AnimatedSprite sprite);
	protected abstract Body createBigBoneBody(AnimatedSprite sprite);
	public abstract void slightHitted();
	public abstract void missingHitted();
	public abstract void heavyHitted();
	public abstract boolean isAuto();
	/**
	 * The opponent's areas that this animal's bone wounds, in screen pixels.
	 */
	public abstract Rect getSeriousRect();
	public abstract Rect getSlightWoundedRect();
	protected abstract void updateLifeBar(int life);
	public abstract void updateTimeBar();
	protected abstract float minPower();
	protected abstract float maxPower();
	public abstract float getPower(float len);

	public int getStatus() {
		return mStatus;
	}

	/**
	 * Keeps the status and shows only its sprite; the wind shows while this animal has the bone,
	 * the clock while it waits for its player's throw.
	 */
	public void setStatus(int status) {
		mStatus = status;
		boolean throwing = status == ConstValuesFile.STATUS_PREPARE_BONE
				|| status == ConstValuesFile.STATUS_THROWING_BONE
				|| status == ConstValuesFile.STATUS_THROWED_BONE;
		mBoneFindSprite.setVisible(status == ConstValuesFile.STATUS_FINDING_BONE);
		mThrowingBoneSprite.setVisible(throwing);
		mAnimalStandBySprite.setVisible(status == ConstValuesFile.STATUS_STAND_BY);
		mAnimalHeavyHittedSprite.setVisible(status == ConstValuesFile.STATUS_HEAVY_HITTED);
		mAnimalSlightedHittedSprite.setVisible(status == ConstValuesFile.STATUS_SLIGHTED_HITTED);
		mAnimalMissingHittedSprite.setVisible(status == ConstValuesFile.STATUS_MISSING_HITTED);
		mAnimalWinSprite.setVisible(status == ConstValuesFile.STATUS_WIN);
		mAnimalLoseSprite.setVisible(status == ConstValuesFile.STATUS_LOSE);
		mAnimalWindSprite.setVisible(throwing || status == ConstValuesFile.STATUS_FINDING_BONE);
		mAnimalWindRectangle.setVisible(mAnimalWindSprite.isVisible());
		mClockSprite.setVisible(status == ConstValuesFile.STATUS_PREPARE_BONE);
		mClockTimerLeft.setVisible(status == ConstValuesFile.STATUS_PREPARE_BONE);
	}

	public void resetStartTime() {
		mStartTime = SystemClock.uptimeMillis();
	}

	/**
	 * Milliseconds left of MAX_TIME_TO_THROW since resetStartTime.
	 */
	public long timeLeft() {
		return ConstValuesFile.MAX_TIME_TO_THROW - (SystemClock.uptimeMillis() - mStartTime);
	}

	public void setBoneType(int boneType) {
		mBoneType = boneType;
	}

	public AnimatedSprite getActiveBoneSprite() {
		return mBoneType == ConstValuesFile.BIG_BONE ? mBigBoneSprite : mBoneSprite;
	}

	public Body getSpriteBody(Shape sprite) {
		return (Body) sprite.getUserData();
	}

	public void startBone() {
		getActiveBoneSprite().setVisible(true);
		getSpriteBody(getActiveBoneSprite()).setActive(true);
		getSpriteBody(getActiveBoneSprite()).setAwake(true);
	}

	/**
	 * Hides both bones and parks their bodies out of the world's contacts; the next throw takes
	 * the normal bone again.
	 */
	public void stopBone() {
		for(AnimatedSprite bone : new AnimatedSprite[] {mBoneSprite, mBigBoneSprite}) {
			bone.setVisible(false);
			getSpriteBody(bone).setActive(false);
		}
		mBoneType = ConstValuesFile.NORMAL_BONE;
	}

	/**
	 * A new wind of at most ANIMAL_WIND_MAX, with the throw or against it: tile 0 of the wind
	 * sprite shows it with the throw, tile 1 against, and the bar its strength.
	 */
	public void generateWindPower() {
		float power = sRandom.nextFloat() * ConstValuesFile.ANIMAL_WIND_MAX;
		int direction = sRandom.nextBoolean() ? ConstValuesFile.ANIMAL_WIND_SHUNFENG : ConstValuesFile.ANIMAL_WIND_NIFENG;
		mWind = direction * power;
		mAnimalWindSprite.setCurrentTileIndex(direction == ConstValuesFile.ANIMAL_WIND_SHUNFENG ? 0 : 1);
		mAnimalWindRectangle.setWidth(ConstValuesFile.ANIMAL_WINDRECTANGLE_WIDTH * power / ConstValuesFile.ANIMAL_WIND_MAX);
	}

	/**
	 * The wind pushes the flying bone for one frame.
	 */
	public void blowBone() {
		Body bone = getSpriteBody(getActiveBoneSprite());
		bone.applyForceToCenter(throwDirection() * mWind * bone.getMass(), 0, true);
	}

	public void clearAnimation() {
		mBoneFindSprite.stopAnimation();
		mAnimalHeavyHittedSprite.stopAnimation();
		mAnimalMissingHittedSprite.stopAnimation();
		mAnimalSlightedHittedSprite.stopAnimation();
	}

	/**
	 * The computer's power: the one that carries the bone from its start to the centre of
	 * getSeriousRect() under gravity and this turn's wind, missed at random by the level's error.
	 */
	public float autoThrow() {
		// A trial throw, replaced at once by the real one, tells the bone's start and upward speed.
		throwedBone(minPower());
		Body bone = getSpriteBody(getActiveBoneSprite());
		Rect target = getSeriousRect();
		float dx = Math.abs(target.exactCenterX() / GlobalSingleton.PIXEL_TO_METER_RATIO - bone.getPosition().x);
		float dy = target.exactCenterY() / GlobalSingleton.PIXEL_TO_METER_RATIO - bone.getPosition().y;
		float vy = bone.getLinearVelocity().y;
		float g = GlobalSingleton.GRAVITY;
		// the time at which the bone comes down to the target's height
		float t = (float) (-vy + Math.sqrt(vy * vy + 2 * g * dy)) / g;
		float power = (dx - mWind * t * t / 2) / t;
		power *= 1 + AUTO_ERROR[GlobalSingleton.instance.getLevel() % 3] * (float) sRandom.nextGaussian();
		return Math.max(minPower(), Math.min(maxPower(), power));
	}

	/**
	 * +1 when this animal throws to the right, -1 to the left: toward its opponent.
	 */
	private int throwDirection() {
		return getSeriousRect().centerX() > ConstValuesFile.CAMERA_WIDTH / 2 ? 1 : -1;
	}
}
