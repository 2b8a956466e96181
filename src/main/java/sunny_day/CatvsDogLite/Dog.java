/*
 * Runs the dog's side of the throwing game. It loads the dog's texture regions into a shared atlas
 * and builds the dog's sprites, Box2D bodies, life bar and throw clock on LAYER_Level1. It then
 * drives each turn through status changes. A turn runs findingBone, then either the automatic path
 * (throwingBone, autoThrow, throwedBone) or prepareThrowBone, which starts the clock that
 * updateTimeBar counts down. The hit reactions play an animation and, when it ends, call
 * switchChance on GlobalSingleton. Pixel sizes become physics metres by dividing by 32, and each
 * body and its sprite point to each other through user data.
 */
package sunny_day.CatvsDogLite;

import android.app.Activity;
import android.graphics.Rect;
import android.opengl.GLES20;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public class Dog extends Animal {
	/**
	 * Pixels per physics metre, so a 64-pixel offset becomes 2 metres; every vertex and body
	 * position in this class is divided by it, so changing it rescales all the dog's collision
	 * shapes.
	 */
	private static final float PIXEL_TO_METER_RATIO = 32.0f;

	@Override
	public void onLoadResources(Activity activity,
			BitmapTextureAtlas mBitmapTextureAtlas) {
		// Each tiled region is cut at an (x, y) pixel offset in the shared atlas and split into
		// columns by rows, so throwingbone.png at (0, 0) gives three tiles in one row, which the
		// throw methods pick from by tile index; regions at different offsets must not overlap.
		mThrowingRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlas, activity,
						"throwingbone.png", 0, 0, 3, 1);
		mBoneRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlas, activity,
						"bone.png", 0, 135, 1, 1);
		mBoneFindRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlas, activity,
						"dog_findbone.png", 54, 135, 2, 1);
		mAnimalStandByRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlas, activity,
						"dogstand.png", 0, 250, 1, 1);
		mAnimalMissingHittedRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlas, activity,
						"dog_missing.png", 116, 250, 2, 1);
		mAnimalSlightedHittedRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlas, activity,
						"dogslighted.png", 370, 0, 2, 1);
		mAnimalHeavyHittedRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlas, activity,
						"dog_heavy_hitted.png", 0, 370, 6, 1);
		// The clock, win and lose images are single untiled regions, so they back plain Sprites
		// rather than AnimatedSprites.
		mClockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlas, activity, "clock.png", 370, 150);
		mAnimalWindRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlas, activity,
						"dogwind.png", 432, 148, 2, 1);
		mAnimalWinRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, activity, "dogwincha.png",
						409, 213);
		mAnimalLoseRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, activity, "doglose.png",
						547, 197);
		mBigBoneRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlas, activity,
						"dogbigbone.png", 722, 0, 1, 1);
	}

	@Override
	public void addToScene() {
		// Assigned before createStandByBody runs, because that method reads this field.
		mAnimalStandBySprite = new AnimatedSprite(ConstValuesFile.DOG_STANDBY_X, ConstValuesFile.DOG_STANDBY_Y, mAnimalStandByRegion);
		Body standbyBody = createStandByBody(mAnimalStandBySprite);
		// Standard alpha blending, so transparent pixels in the PNGs let the layers beneath show
		// through.
		mAnimalStandBySprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		GlobalSingleton.instance.getScene()
				.getChild(ConstValuesFile.LAYER_Level1)
				.attachChild(mAnimalStandBySprite);
		// The connector copies the body's position and rotation to the sprite; for this static
		// body it keeps the sprite on its collision shape.
		GlobalSingleton.instance.getPhysicalWorld().registerPhysicsConnector(
				new PhysicsConnector(mAnimalStandBySprite, standbyBody, true,
						true));

		mThrowingBoneSprite = new AnimatedSprite(ConstValuesFile.DOG_THROWING_X, ConstValuesFile.DOG_THROWING_Y, mThrowingRegion);
		mThrowingBoneSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		GlobalSingleton.instance.getScene()
				.getChild(ConstValuesFile.LAYER_Level1)
				.attachChild(mThrowingBoneSprite);

		mBoneFindSprite = new AnimatedSprite(ConstValuesFile.DOG_FINDING_BONE_X, ConstValuesFile.DOG_FINDING_BONE_Y, mBoneFindRegion);
		mBoneFindSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		GlobalSingleton.instance.getScene()
				.getChild(ConstValuesFile.LAYER_Level1)
				.attachChild(mBoneFindSprite);

		mAnimalMissingHittedSprite = new AnimatedSprite(ConstValuesFile.DOG_MISSING_HITTED_X, ConstValuesFile.DOG_MISSING_HITTED_Y,
				mAnimalMissingHittedRegion);
		mAnimalMissingHittedSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		GlobalSingleton.instance.getScene()
				.getChild(ConstValuesFile.LAYER_Level1)
				.attachChild(mAnimalMissingHittedSprite);

		mAnimalSlightedHittedSprite = new AnimatedSprite(ConstValuesFile.DOG_SLIGHTED_HITTED_X, ConstValuesFile.DOG_SLIGHTED_HITTED_Y,
				mAnimalSlightedHittedRegion);
		mAnimalSlightedHittedSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		GlobalSingleton.instance.getScene()
				.getChild(ConstValuesFile.LAYER_Level1)
				.attachChild(mAnimalSlightedHittedSprite);

		mAnimalHeavyHittedSprite = new AnimatedSprite(ConstValuesFile.DOG_HEAVY_HITTED_X, ConstValuesFile.DOG_HEAVY_HITTED_Y,
				mAnimalHeavyHittedRegion);
		mAnimalHeavyHittedSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		GlobalSingleton.instance.getScene()
				.getChild(ConstValuesFile.LAYER_Level1)
				.attachChild(mAnimalHeavyHittedSprite);

		mAnimalWindSprite = new AnimatedSprite(ConstValuesFile.ANIMAL_WIND_START_X, ConstValuesFile.ANIMAL_WIND_START_Y, mAnimalWindRegion);
		GlobalSingleton.instance.getScene()
				.getChild(ConstValuesFile.LAYER_Level1)
				.attachChild(mAnimalWindSprite);
		mAnimalWindRectangle = new Rectangle(ConstValuesFile.ANIMAL_WINDRECTANGLE_X, ConstValuesFile.ANIMAL_WINDRECTANGLE_Y,
				ConstValuesFile.ANIMAL_WINDRECTANGLE_WIDTH, ConstValuesFile.ANIMAL_WINDRECTANGLE_HEIGHT);
		GlobalSingleton.instance.getScene()
				.getChild(ConstValuesFile.LAYER_Level1)
				.attachChild(mAnimalWindRectangle);
		mAnimalWindRectangle.setColor(1, 0, 0);
		mAnimalWindSprite.setVisible(false);
		mAnimalWindRectangle.setVisible(false);

		// DOG_BLOOD_WIDTH is the full-life width that updateLifeBar scales.
		mBloodRectangle = new Rectangle(ConstValuesFile.DOG_BLOOD_START_X, ConstValuesFile.DOG_BLOOD_START_Y,
				ConstValuesFile.DOG_BLOOD_WIDTH, ConstValuesFile.DOG_BLOOD_HEIGHT);
		GlobalSingleton.instance.getScene()
				.getChild(ConstValuesFile.LAYER_Level1)
				.attachChild(mBloodRectangle);
		mBloodRectangle.setColor(1, 0, 0);
	
		mBoneSprite = new AnimatedSprite(ConstValuesFile.DOG_BONE_START_X, ConstValuesFile.DOG_BONE_START_Y, mBoneRegion);
		mBoneSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		Body boneBody = createBoneBody(mBoneSprite);
		GlobalSingleton.instance.getScene()
				.getChild(ConstValuesFile.LAYER_Level1)
				.attachChild(mBoneSprite);
		GlobalSingleton.instance.getPhysicalWorld().registerPhysicsConnector(
				new PhysicsConnector(mBoneSprite, boneBody, true, true));

		// The big bone starts at the same point as the small one and uses the same fixture
		// definition; only its region and outline differ.
		mBigBoneSprite = new AnimatedSprite(ConstValuesFile.DOG_BONE_START_X, ConstValuesFile.DOG_BONE_START_Y, mBigBoneRegion);
		mBigBoneSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		Body bigBoneBody = createBigBoneBody(mBigBoneSprite);
		GlobalSingleton.instance.getScene()
				.getChild(ConstValuesFile.LAYER_Level1)
				.attachChild(mBigBoneSprite);
		GlobalSingleton.instance.getPhysicalWorld().registerPhysicsConnector(
				new PhysicsConnector(mBigBoneSprite, bigBoneBody, true, true));
		// Both dynamic bones are created and connected before stopBone is called.
		stopBone();

		mClockSprite = new Sprite(ConstValuesFile.DOG_CLOCK_X, ConstValuesFile.DOG_CLOCK_Y, mClockRegion);
		GlobalSingleton.instance.getScene()
				.getChild(ConstValuesFile.LAYER_Level1)
				.attachChild(mClockSprite);
		// DOG_CLOCK_LEFT_WIDTH is the full-time width that updateTimeBar scales.
		mClockTimerLeft = new Rectangle(ConstValuesFile.DOG_CLOCK_LEFT_X, ConstValuesFile.DOG_CLOCK_LEFT_Y,
				ConstValuesFile.DOG_CLOCK_LEFT_WIDTH, ConstValuesFile.DOG_CLOCK_LEFT_HEIGHT);
		GlobalSingleton.instance.getScene()
				.getChild(ConstValuesFile.LAYER_Level1)
				.attachChild(mClockTimerLeft);
		mClockTimerLeft.setColor(1, 0, 0);

		mAnimalWinSprite = new Sprite(ConstValuesFile.DOG_WIN_X, ConstValuesFile.DOG_WIN_Y, mAnimalWinRegion);
		GlobalSingleton.instance.getScene()
				.getChild(ConstValuesFile.LAYER_Level1)
				.attachChild(mAnimalWinSprite);
		mAnimalLoseSprite = new Sprite(ConstValuesFile.DOG_LOSE_X, ConstValuesFile.DOG_LOSE_Y, mAnimalLoseRegion);
		GlobalSingleton.instance.getScene()
				.getChild(ConstValuesFile.LAYER_Level1)
				.attachChild(mAnimalLoseSprite);

		// Status is set last, once every sprite and bar is attached, so the turn logic starts in
		// stand-by with the whole scene in place.
		setStatus(ConstValuesFile.STATUS_STAND_BY);
	}

	@Override
	public void findingBone() {
		// Wind is generated before the search animation, so the value exists before either throw
		// path below runs.
		generateWindPower();
		clearAnimation();
		setStatus(ConstValuesFile.STATUS_FINDING_BONE);
		// Two 200 ms frames with a loop count of 3; the listener fires only when the animation
		// ends, so no throw starts mid-animation.
		mBoneFindSprite.animate(new long[] { 200, 200 }, 3,
				new AnimatedSprite.IAnimationListener() {

					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						// isAuto is read when the animation ends, not when it starts. The
						// automatic path sets throwing status, takes a power from autoThrow and
						// launches at once; the manual path instead starts the clock and waits.
						if (isAuto()) {
							throwingBone();
							float power = autoThrow();
							throwedBone(power);
						} else {
							prepareThrowBone();
						}
					}

				});
	}

	@Override
	public void prepareThrowBone() {
		resetStartTime();// clock start
		setStatus(ConstValuesFile.STATUS_PREPARE_BONE);
		mThrowingBoneSprite.setCurrentTileIndex(ConstValuesFile.DOG_PREPARE_THROW_BONE_INDEX);
	}

	@Override
	public void throwingBone() {
		setStatus(ConstValuesFile.STATUS_THROWING_BONE);
		// Enlarged to 1.2 while in throwing status; throwedBone sets it back to 1.0.
		mThrowingBoneSprite.setScale(1.2f);
		mThrowingBoneSprite.setCurrentTileIndex(ConstValuesFile.DOG_THROWING_BONE_INDEX);
	}

	@Override
	public void slightHitted() {
		clearAnimation();
		setStatus(ConstValuesFile.STATUS_SLIGHTED_HITTED);
		SoundManager.getInstance().playSound(2);
		// One pass of 300 ms frames without looping; when it ends, the turn passes with
		// switchChance(0) unless showFinishDialog returns true.
		mAnimalSlightedHittedSprite.animate(300, false,
				new AnimatedSprite.IAnimationListener() {

					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						if (!GlobalSingleton.instance.showFinishDialog()) {
							GlobalSingleton.instance
									.switchChance(0);
						}
					}

				});
	}

	@Override
	public void missingHitted() {
		clearAnimation();
		setStatus(ConstValuesFile.STATUS_MISSING_HITTED);
		SoundManager.getInstance().playSound(4);
		// Unlike the two damage reactions, a miss never checks showFinishDialog: the turn always
		// passes once the five loops of two 200 ms frames end.
		mAnimalMissingHittedSprite.animate(new long[] { 200, 200 }, 5,
				new AnimatedSprite.IAnimationListener() {

					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						GlobalSingleton.instance
								.switchChance(0);
					}
				});
	}

	@Override
	public void heavyHitted() {
		clearAnimation();
		setStatus(ConstValuesFile.STATUS_HEAVY_HITTED);
		SoundManager.getInstance().playSound(7);
		// Same hand-over rule as slightHitted, with 400 ms frames over the six-tile region.
		mAnimalHeavyHittedSprite.animate(400, false, new AnimatedSprite.IAnimationListener() {

			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				if (!GlobalSingleton.instance.showFinishDialog()) {
					GlobalSingleton.instance
							.switchChance(0);
				}
			}

		});
	}

	@Override
	public boolean isAuto() {
		return GlobalSingleton.instance.isDogAuto();
	}

	@Override
	public void throwedBone(float power) {
		// startBone runs first. The body moved below is the one tied to whichever sprite
		// getActiveBoneSprite returns, so the small and big bone share this launch code.
		startBone();
		mThrowingBoneSprite.setScale(1.0f);
		mThrowingBoneSprite.setCurrentTileIndex(ConstValuesFile.DOG_THROWED_BONE_INDEX);
		Body boneBody = getSpriteBody(getActiveBoneSprite());
		// Box2D places a body by its centre while the sprite is placed by its top-left corner, so
		// half the sprite size is added before converting. A 64-pixel-wide bone starting at x =
		// 100 is centred at (100 + 32) / 32 = 4.125 m. Angle 0 clears any rotation left from the
		// last throw.
		boneBody.setTransform(
				(ConstValuesFile.DOG_BONE_START_X + getActiveBoneSprite().getWidth() / 2) / PIXEL_TO_METER_RATIO, (ConstValuesFile.DOG_BONE_START_Y + getActiveBoneSprite()
						.getHeight() / 2) / PIXEL_TO_METER_RATIO, 0);
		// Power sets only the horizontal speed, negated, while the vertical speed is fixed at -14.
		// A larger power moves the bone faster toward smaller x with the same vertical speed. The
		// pooled vector is recycled once the body has taken its values.
		final Vector2 velocity = Vector2Pool.obtain(-power, -14.0f);
		boneBody.setLinearVelocity(velocity);
		Vector2Pool.recycle(velocity);
		// The same negative spin of 10 radians per second is given on every throw.
		boneBody.setAngularVelocity(-10.0f);
		setStatus(ConstValuesFile.STATUS_THROWED_BONE);
	}

	@Override
	protected Body createBoneBody(final AnimatedSprite boneSprite) {
		final Body body;
		// Half sizes in metres shift the outline from the sprite's top-left pixel coordinates to
		// the body's centre, so the first vertex, 19 px right and 2 px down from the corner,
		// becomes 19/32 - halfwidth metres. The four points form a convex quadrilateral, as a
		// Box2D polygon needs.
		final float halfwidth = boneSprite.getWidthScaled() * 0.5f
				/ PIXEL_TO_METER_RATIO;
		final float halfheight = boneSprite.getHeightScaled() * 0.5f
				/ PIXEL_TO_METER_RATIO;
		final Vector2[] boneVertices = {
				new Vector2(19 / PIXEL_TO_METER_RATIO - halfwidth,
						2 / PIXEL_TO_METER_RATIO - halfheight),
				new Vector2(48 / PIXEL_TO_METER_RATIO - halfwidth,
						36 / PIXEL_TO_METER_RATIO - halfheight),
				new Vector2(33 / PIXEL_TO_METER_RATIO - halfwidth,
						45 / PIXEL_TO_METER_RATIO - halfheight),
				new Vector2(5 / PIXEL_TO_METER_RATIO - halfwidth,
						14 / PIXEL_TO_METER_RATIO - halfheight) };
		body = PhysicsFactory.createPolygonBody(GlobalSingleton.instance
				.getPhysicalWorld(), boneSprite, boneVertices,
				BodyDef.BodyType.DynamicBody, GlobalSingleton.instance
						.getDogBoneFixtureDef());
		// Linking sprite and body both ways lets code holding either one reach the other.
		boneSprite.setUserData(body);
		body.setUserData(boneSprite);
		return body;
	}

	@Override
	protected Body createBigBoneBody(final AnimatedSprite bigBoneSprite) {
		final Body body;
		final float halfwidth = bigBoneSprite.getWidthScaled() * 0.5f
				/ PIXEL_TO_METER_RATIO;
		final float halfheight = bigBoneSprite.getHeightScaled() * 0.5f
				/ PIXEL_TO_METER_RATIO;
		// Built the same way as createBoneBody with a larger convex outline, and with the same dog
		// bone fixture definition, so both bones behave alike apart from size.
		final Vector2[] boneVertices = {
				new Vector2(33 / PIXEL_TO_METER_RATIO - halfwidth,
						1 / PIXEL_TO_METER_RATIO - halfheight),
				new Vector2(85 / PIXEL_TO_METER_RATIO - halfwidth,
						62 / PIXEL_TO_METER_RATIO - halfheight),
				new Vector2(53 / PIXEL_TO_METER_RATIO - halfwidth,
						79 / PIXEL_TO_METER_RATIO - halfheight),
				new Vector2(5 / PIXEL_TO_METER_RATIO - halfwidth,
						24 / PIXEL_TO_METER_RATIO - halfheight) };
		body = PhysicsFactory.createPolygonBody(GlobalSingleton.instance
				.getPhysicalWorld(), bigBoneSprite, boneVertices,
				BodyDef.BodyType.DynamicBody, GlobalSingleton.instance
						.getDogBoneFixtureDef());
		bigBoneSprite.setUserData(body);
		body.setUserData(bigBoneSprite);
		return body;
	}

	@Override
	public Rect getSeriousRect() {
		// Fixed screen rectangles in left, top, right, bottom order. The serious one (76..124 by
		// 425..444) lies wholly inside the slight one (70..152 by 425..521), so any point in it
		// also lies in the slight one.
		return new Rect(76, 425, 124, 444);
	}

	@Override
	public Rect getSlightWoundedRect() {
		return new Rect(70, 425, 152, 521);
	}

	@Override
	protected void updateLifeBar(int left) {
		// Left is out of 100: 50 gives half of DOG_BLOOD_WIDTH and 100 the full width. Negative
		// values are clamped to 0, so the bar never gets a negative width; values above 100 are
		// not clamped.
		if (left < 0)
			left = 0;
		mBloodRectangle.setWidth(left * ConstValuesFile.DOG_BLOOD_WIDTH / 100f);
	}

	@Override
	public void updateTimeBar() {
		long timeleft = timeLeft();
		// With time left, the bar shrinks in proportion, so half of MAX_TIME_TO_THROW leaves half
		// of DOG_CLOCK_LEFT_WIDTH. At zero or below, the bar and clock are hidden and the turn
		// passes with switchChance(1), a different argument from the hit reactions. Each call that
		// finds no time left makes that call again.
		if (timeleft > 0) {
			mClockSprite.setVisible(true);
			mClockTimerLeft.setWidth(ConstValuesFile.DOG_CLOCK_LEFT_WIDTH * timeleft / ConstValuesFile.MAX_TIME_TO_THROW);
		} else {
			mClockTimerLeft.setWidth(0f);
			mClockSprite.setVisible(false);
			GlobalSingleton.instance.switchChance(1);
		}
	}

	@Override
	protected float minPower() {
		return ConstValuesFile.MIN_DOG_POWER;
	}

	@Override
	protected float maxPower() {
		return ConstValuesFile.MAX_DOG_POWER;
	}

	@Override
	public float getPower(float len) {
		// DOG_POWER_STEP is 12 / 180, so len 0 gives minPower 1 and len 180 gives maxPower 13.
		return minPower()
				+ ConstValuesFile.DOG_POWER_STEP * len;
	}
	
	/**
	 * Seven-vertex outline in sprite pixels, centred like the bone outlines and within Box2D's
	 * default limit of eight vertices; the body is static, so the dog collides but never moves.
	 */
	private Body createStandByBody(Shape dogStandBySprite) {
		final Body body;
		final float halfwidth = dogStandBySprite.getWidthScaled() * 0.5f / PIXEL_TO_METER_RATIO;
		final float halfheight = dogStandBySprite.getHeightScaled() * 0.5f / PIXEL_TO_METER_RATIO;
		final Vector2[] standBodyVertices = {
				new Vector2(20 / PIXEL_TO_METER_RATIO - halfwidth, 0 - halfheight),
				new Vector2(88 / PIXEL_TO_METER_RATIO - halfwidth, 0 - halfheight),
				new Vector2(103 / PIXEL_TO_METER_RATIO - halfwidth, 15 / PIXEL_TO_METER_RATIO - halfheight),
				new Vector2(113 / PIXEL_TO_METER_RATIO - halfwidth, 85 / PIXEL_TO_METER_RATIO - halfheight),
				new Vector2(92 / PIXEL_TO_METER_RATIO - halfwidth, 107 / PIXEL_TO_METER_RATIO - halfheight),
				new Vector2(41 / PIXEL_TO_METER_RATIO - halfwidth, 106 / PIXEL_TO_METER_RATIO - halfheight),
				new Vector2(2 / PIXEL_TO_METER_RATIO - halfwidth, 24 / PIXEL_TO_METER_RATIO - halfheight) };
		
		// The body and user data use the mAnimalStandBySprite field, not the parameter, so the
		// field must already hold the sprite; the parameter supplies only the size.
		body = PhysicsFactory.createPolygonBody(GlobalSingleton.instance
				.getPhysicalWorld(), mAnimalStandBySprite, standBodyVertices, BodyDef.BodyType.StaticBody,
				GlobalSingleton.instance.getDogFixtureDef());
		mAnimalStandBySprite.setUserData(body);
		body.setUserData(mAnimalStandBySprite);
		
		return body;
	}
}
