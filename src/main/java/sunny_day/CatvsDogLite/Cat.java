/*
 * Builds and drives the cat player. It loads the cat's images from one shared texture atlas, then
 * places its sprites, meters and Box2D bodies on scene layer 1. It also runs the turn sequence:
 * finding the bone, preparing, throwing and being hit. onLoadResources must run before addToScene,
 * because every sprite is built from a region that onLoadResources fills. A turn goes from
 * findingBone either straight to throwingBone and throwedBone (automatic) or to prepareThrowBone;
 * throwedBone launches the active bone body, and each hit handler plays an animation and then
 * passes the turn through GlobalSingleton.switchChance.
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

/**
 * Cat-side implementation of Animal. It assigns the inherited region, sprite and status fields and
 * supplies the cat's atlas layout, screen positions, body outlines and power curve.
 */
public class Cat extends Animal{
	
	/**
	 * Cuts every cat image out of the given atlas. The last two numbers of createTiledFromAsset
	 * are the strip's columns and rows, so the heavy-hit image gives six frames and the throwing
	 * image gives three tiles indexed by the CAT_*_BONE_INDEX constants. Each region needs its own
	 * free rectangle in the atlas, so if an image grows, the x/y of its neighbours must move so
	 * that no two regions overlap.
	 */
	@Override
	public void onLoadResources(Activity activity,	BitmapTextureAtlas levelTexture) {
		// positions below are inside the texture atlas
		mAnimalHeavyHittedRegion =
				BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
						levelTexture, activity, "cat_heavy_hitted.png",
						0,
						0, 6, 1);

		mAnimalStandByRegion =
				BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
						levelTexture, activity, "catstand.png",
						703,
						0, 1, 1);

		mThrowingRegion =
				BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
						levelTexture, activity, "throwingcatbone.png",
						0,
						113,
						3, 1);
		
		mBoneRegion =
				BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
						levelTexture, activity, "catbone.png",
						349,
						113,
						1, 1);
		
		mAnimalMissingHittedRegion =
				BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
						levelTexture, activity, "cat_missing.png",
						0,
						207, 2, 1);
		
		mAnimalSlightedHittedRegion =
				BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
						levelTexture, activity, "catslighted.png",
						213,
						207, 2, 1);
		
		mBoneFindRegion =
				BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
						levelTexture, activity, "catfinding.png",
						378,
						207, 2, 1);
		
		// createFromAsset yields a single untiled region, which is why the clock, win and lose
		// images are later shown with a plain Sprite rather than an AnimatedSprite.
		mClockRegion =
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						levelTexture, activity, "clock.png",
						430,
						120);
		
		mAnimalWindRegion =
				BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
						levelTexture, activity, "catwind.png",
						0,
						334,
						2, 1);
		
		mAnimalWinRegion =
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						levelTexture, activity, "catwincha.png",
						180,
						331);
		
		mAnimalLoseRegion =
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						levelTexture, activity, "catlose.png",
						56,
						394);
		
		mBigBoneRegion =
				BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
						levelTexture, activity, "catbigbone.png",
						562,
						137,
						1, 1);
	}

	/**
	 * Creates every cat display object on LAYER_Level1 in a fixed order. AndEngine draws a layer's
	 * children in attach order, so later objects such as the clock, win and lose sprites draw over
	 * earlier ones. The regions from onLoadResources must already exist.
	 */
	@Override
	public void addToScene() {
		// standBy Sprite***************************************************
		 mAnimalStandBySprite =
				 new AnimatedSprite(ConstValuesFile.CAT_STANDBY_X, ConstValuesFile.CAT_STANDBY_Y, mAnimalStandByRegion);
		 
		 // createStandByBody reads mAnimalStandBySprite directly, so the field must be assigned on
		 // the line above before this call.
		 Body body = createStandByBody(mAnimalStandBySprite);
		 // Standard alpha blending, so transparent pixels of the PNG let the scene behind show
		 // through.
		 mAnimalStandBySprite.setBlendFunction(
				 GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		 GlobalSingleton.instance.getScene().getChild(ConstValuesFile.LAYER_Level1).attachChild(mAnimalStandBySprite);
		 // Both flags are true, so on each physics update the sprite takes both position and
		 // rotation from its body.
		 GlobalSingleton.instance.getPhysicalWorld().registerPhysicsConnector(new PhysicsConnector(mAnimalStandBySprite, body, true, true));
		// End standBy Sprite************************************************
		 
		// throwing Sprite**************************************************
		mThrowingBoneSprite =
				new AnimatedSprite(ConstValuesFile.CAT_THROWING_X, ConstValuesFile.CAT_THROWING_Y, mThrowingRegion);
		
		mThrowingBoneSprite.setBlendFunction(
				 GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		GlobalSingleton.instance.getScene().getChild(ConstValuesFile.LAYER_Level1).attachChild(mThrowingBoneSprite);
		// end throwingSprite************************************************
		
		//  bone find Sprite***********************************************
		 mBoneFindSprite =
				new AnimatedSprite(ConstValuesFile.CAT_FINDING_BONE_X, ConstValuesFile.CAT_FINDING_BONE_Y,mBoneFindRegion);
		
		 mBoneFindSprite.setBlendFunction(
				 GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		GlobalSingleton.instance.getScene().getChild(ConstValuesFile.LAYER_Level1).attachChild(mBoneFindSprite);
		// end bone find Sprite*******************************************
		
		//  Heavy hitted sprite*********************************
		mAnimalHeavyHittedSprite =
				new AnimatedSprite(ConstValuesFile.CAT_HEAVY_HITTED_X, ConstValuesFile.CAT_HEAVY_HITTED_Y,mAnimalHeavyHittedRegion);
		
		mAnimalHeavyHittedSprite.setBlendFunction(
				 GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		GlobalSingleton.instance.getScene().getChild(ConstValuesFile.LAYER_Level1).attachChild(mAnimalHeavyHittedSprite);
		// end Heavy hitted sprite****************************
		
		// missing hitted sprite*****************************
		mAnimalMissingHittedSprite =
				new AnimatedSprite(ConstValuesFile.CAT_MISSING_HITTED_X, ConstValuesFile.CAT_MISSING_HITTED_Y,mAnimalMissingHittedRegion);
		
		mAnimalMissingHittedSprite.setBlendFunction(
				 GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		GlobalSingleton.instance.getScene().getChild(ConstValuesFile.LAYER_Level1).attachChild(mAnimalMissingHittedSprite);
		// end missing hitted sprite**************************
		
		// slightly hitted sprite*****************************
		mAnimalSlightedHittedSprite =
				new AnimatedSprite(ConstValuesFile.CAT_SLIGHTED_HITTED_X, ConstValuesFile.CAT_SLIGHTED_HITTED_Y,mAnimalSlightedHittedRegion);
		
		mAnimalSlightedHittedSprite.setBlendFunction(
				 GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		GlobalSingleton.instance.getScene().getChild(ConstValuesFile.LAYER_Level1).attachChild(mAnimalSlightedHittedSprite);
		// end slightly hitted sprite*************************
		
		// wind sprite*****************************
		mAnimalWindSprite =
				new AnimatedSprite(ConstValuesFile.ANIMAL_WIND_START_X, ConstValuesFile.ANIMAL_WIND_START_Y,mAnimalWindRegion);
		GlobalSingleton.instance.getScene().getChild(ConstValuesFile.LAYER_Level1).attachChild(mAnimalWindSprite);
		// end wind sprite*************************
		
		// wind Rectangle*****************************
		mAnimalWindRectangle = 
				new Rectangle(ConstValuesFile.ANIMAL_WINDRECTANGLE_X, ConstValuesFile.ANIMAL_WINDRECTANGLE_Y,
								ConstValuesFile.ANIMAL_WINDRECTANGLE_WIDTH, ConstValuesFile.ANIMAL_WINDRECTANGLE_HEIGHT);
		GlobalSingleton.instance.getScene().getChild(ConstValuesFile.LAYER_Level1).attachChild(mAnimalWindRectangle);
		// Red fill. The wind sprite and this rectangle are hidden right after creation and start
		// invisible.
		mAnimalWindRectangle.setColor(1, 0, 0);
		// end wind Rectangle**************************
		
		mAnimalWindSprite.setVisible(false);
		mAnimalWindRectangle.setVisible(false);
		
		// blood rectangle*****************************
		mBloodRectangle = 
				new Rectangle(ConstValuesFile.CAT_BLOOD_START_X, ConstValuesFile.CAT_BLOOD_START_Y,
								ConstValuesFile.CAT_BLOOD_WIDTH, ConstValuesFile.CAT_BLOOD_HEIGHT);
		GlobalSingleton.instance.getScene().getChild(ConstValuesFile.LAYER_Level1).attachChild(mBloodRectangle);
		// This red rectangle is the cat's life bar, which updateLifeBar later moves and narrows.
		mBloodRectangle.setColor(1, 0, 0);
		// end blood rectangle**************************
		
		// bone sprite***********************************
		mBoneSprite =
				new AnimatedSprite(ConstValuesFile.CAT_BONE_START_X, ConstValuesFile.CAT_BONE_START_Y,mBoneRegion);
		
		mBoneSprite.setBlendFunction(
				 GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// body is reused; the stand-by body is already registered, so overwriting it here loses
		// nothing.
		body = createBoneBody(mBoneSprite);
		GlobalSingleton.instance.getScene().getChild(ConstValuesFile.LAYER_Level1).attachChild(mBoneSprite);
		// The normal bone gets a dynamic body and a connector, so its sprite follows the simulated
		// flight.
		GlobalSingleton.instance.getPhysicalWorld().registerPhysicsConnector(new PhysicsConnector(mBoneSprite, body, true, true));
		// end bone sprite************************
		
		// big bone sprite**************************
		mBigBoneSprite =
				new AnimatedSprite(ConstValuesFile.CAT_BONE_START_X, ConstValuesFile.CAT_BONE_START_Y,mBigBoneRegion);
		
		mBigBoneSprite.setBlendFunction(
				 GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// The big bone starts at the same point and gets its own dynamic body and connector, so
		// both bone bodies exist in the world at once. throwedBone launches whichever one
		// getActiveBoneSprite returns.
		body = createBigBoneBody(mBigBoneSprite);
		GlobalSingleton.instance.getScene().getChild(ConstValuesFile.LAYER_Level1).attachChild(mBigBoneSprite);
		GlobalSingleton.instance.getPhysicalWorld().registerPhysicsConnector(new PhysicsConnector(mBigBoneSprite, body, true, true));
		//end big bone sprite**********************
		stopBone();
		 
		// clock Sprite*****************************
		mClockSprite =
				new Sprite(ConstValuesFile.CAT_CLOCK_X, ConstValuesFile.CAT_CLOCK_Y, mClockRegion);
		
		GlobalSingleton.instance.getScene().getChild(ConstValuesFile.LAYER_Level1).attachChild(mClockSprite);
		// end clock Sprite****************************
		
		// clock timeLeft******************************
		mClockTimerLeft =
				new Rectangle(ConstValuesFile.CAT_CLOCK_LEFT_X, ConstValuesFile.CAT_CLOCK_LEFT_Y,
							ConstValuesFile.CAT_CLOCK_LEFT_WIDTH,ConstValuesFile.CAT_CLOCK_LEFT_HEIGHT);
		
		GlobalSingleton.instance.getScene().getChild(ConstValuesFile.LAYER_Level1).attachChild(mClockTimerLeft);
		// Red time bar, whose width updateTimeBar rescales on each call.
		mClockTimerLeft.setColor(1,0,0);
		// end clock timeLeft**************************
		
		// win sprite****************************************
		mAnimalWinSprite =
				new Sprite(ConstValuesFile.CAT_WIN_X, ConstValuesFile.CAT_WIN_Y, mAnimalWinRegion);
		
		GlobalSingleton.instance.getScene().getChild(ConstValuesFile.LAYER_Level1).attachChild(mAnimalWinSprite);
		// end win sprite************************************
		
		// lose sprite****************************************
		mAnimalLoseSprite =
				new Sprite(ConstValuesFile.CAT_STANDBY_X, ConstValuesFile.CAT_STANDBY_Y, mAnimalLoseRegion);
		// The lose sprite reuses the stand-by coordinates, so it appears exactly where the
		// standing cat was drawn.
		GlobalSingleton.instance.getScene().getChild(ConstValuesFile.LAYER_Level1).attachChild(mAnimalLoseSprite);
		// end lose sprite************************************
		
		setStatus(ConstValuesFile.STATUS_STAND_BY);
	}

	// cat prepare to throw the bone
	@Override
	public void prepareThrowBone()
	{
		// Resets the inherited start time, then sets the prepare status and shows tile 0 of the
		// throwing strip. The findingBone callback reaches this when the cat is not automatic.
		resetStartTime();
		setStatus(ConstValuesFile.STATUS_PREPARE_BONE);
		mThrowingBoneSprite.setCurrentTileIndex(ConstValuesFile.CAT_PREPARE_THROW_BONE_INDEX);	
	}
	
	// cat throwing the bone
	@Override
	public void throwingBone()
	{
		setStatus(ConstValuesFile.STATUS_THROWING_BONE);
		// Enlarges the throwing sprite by 20% for the throwing frame; throwedBone sets it back to
		// 1.0.
		mThrowingBoneSprite.setScale(1.2f);
		mThrowingBoneSprite.setCurrentTileIndex(ConstValuesFile.CAT_THROWING_BONE_INDEX);	
	}
	
	// throwed the bone
	@Override
	public void throwedBone(float power)
	{
		// startBone runs first. Then the body of whichever bone getActiveBoneSprite returns is
		// moved back to the launch point and given its speed.
		startBone();
		mThrowingBoneSprite.setScale(1.0f);
		mThrowingBoneSprite.setCurrentTileIndex(ConstValuesFile.CAT_THROWED_BONE_INDEX);
		Body boneBody = getSpriteBody(getActiveBoneSprite());
		// Box2D places a body by its centre in meters, while CAT_BONE_START_X/Y are the sprite's
		// top-left pixel. So half the sprite size is added before dividing by
		// PIXEL_TO_METER_RATIO, and angle 0 clears any rotation left from an earlier throw.
		boneBody.setTransform(
				(ConstValuesFile.CAT_BONE_START_X + getActiveBoneSprite().getWidth() / 2) / GlobalSingleton.PIXEL_TO_METER_RATIO, 
				(ConstValuesFile.CAT_BONE_START_Y + getActiveBoneSprite().getHeight() / 2) / GlobalSingleton.PIXEL_TO_METER_RATIO, 
				0);
		// The horizontal speed is the power argument and the vertical speed is fixed at -13, so
		// only the horizontal launch speed differs between throws. The pooled vector goes back to
		// the pool once setLinearVelocity has read it.
		final Vector2 velocity = Vector2Pool.obtain(power, -13);	
		boneBody.setLinearVelocity(velocity);
		Vector2Pool.recycle(velocity);
		// Spin of 10 rad/s, so the bone turns over while it flies.
		boneBody.setAngularVelocity(10);
		setStatus(ConstValuesFile.STATUS_THROWED_BONE);		
	}
	
	// cat is finding the bone
	@Override
	public void findingBone() 
	{
		// Calls generateWindPower and clears any running animation, then plays frames 0 and 1 of
		// the finding strip at 200 ms each with a loop count of 3.
		generateWindPower();
		clearAnimation();
		setStatus(ConstValuesFile.STATUS_FINDING_BONE);
		mBoneFindSprite.animate(new long[]{200, 200}, 0, 1, 3,
				new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationEnd(
							AnimatedSprite pAnimatedSprite) {
						// An automatic cat throws at once with the power from autoThrow, chaining
						// throwingBone and throwedBone in this one callback. Otherwise only
						// prepareThrowBone runs, and the throw must be triggered from elsewhere.
						if(isAuto()) {
							throwingBone();
							float power = autoThrow();
							throwedBone(power);
						} else {
							prepareThrowBone();
						}
					}
				});
	}
	
	//create body of bone
	@Override
	protected Body createBoneBody(AnimatedSprite boneSprite)
	{
		// Outline vertices are written in meters from the sprite's top-left corner. Subtracting
		// the half size in meters makes them relative to the body centre, where PhysicsFactory
		// places the body. The fixed meter values match the image only at the current
		// PIXEL_TO_METER_RATIO and bone image size.
		float halfWidth = boneSprite.getWidthScaled() * 0.5f / GlobalSingleton.PIXEL_TO_METER_RATIO;
		float halfHeight = boneSprite.getHeightScaled() * 0.5f / GlobalSingleton.PIXEL_TO_METER_RATIO;
		final Vector2[] boneFace = {
				new Vector2( 0.25000f- halfWidth, 0.25000f- halfHeight),
				new Vector2( 1.37500f- halfWidth, 0.31250f- halfHeight),
				new Vector2( 1.50000f- halfWidth, 0.56250f- halfHeight),
				new Vector2( 0.65625f- halfWidth, 0.96875f- halfHeight)
				};
		final Body body = PhysicsFactory.createPolygonBody(GlobalSingleton.instance.getPhysicalWorld(), boneSprite, boneFace,
				BodyDef.BodyType.DynamicBody, GlobalSingleton.instance.getCatBoneFixtureDef());
		// Links sprite and body in both directions, so code holding either one can reach the
		// other.
		boneSprite.setUserData(body);
		body.setUserData(boneSprite);
		return body;
	}
	
	//create body of big bone
	@Override
	protected Body createBigBoneBody(AnimatedSprite bigBoneSprite)
	{
		// Uses the same centring as createBoneBody with a wider four-point outline; both bone
		// kinds use getCatBoneFixtureDef.
		float halfWidth = bigBoneSprite.getWidthScaled() * 0.5f / GlobalSingleton.PIXEL_TO_METER_RATIO;
		float halfHeight = bigBoneSprite.getHeightScaled() * 0.5f / GlobalSingleton.PIXEL_TO_METER_RATIO;
		final Vector2[] boneFace = {
				new Vector2( 0.06250f- halfWidth, 0.40625f- halfHeight),
				new Vector2( 2.87500f- halfWidth, 0.03125f- halfHeight),
				new Vector2( 2.96875f- halfWidth, 0.81250f- halfHeight),
				new Vector2( 0.09375f- halfWidth, 0.78125f- halfHeight)
				};
		final Body body = PhysicsFactory.createPolygonBody(GlobalSingleton.instance.getPhysicalWorld(), bigBoneSprite, boneFace,
				BodyDef.BodyType.DynamicBody, GlobalSingleton.instance.getCatBoneFixtureDef());
		bigBoneSprite.setUserData(body);
		body.setUserData(bigBoneSprite);
		return body;
	}
	
	// slight hitted
	@Override
	public void slightHitted() 
	{
		// Plays sound 1, then the two-frame slight-hit strip at 200 ms per frame with a loop count
		// of 3. When the animation ends, the turn passes with switchChance(1) unless
		// showFinishDialog returns true.
		clearAnimation();
		setStatus(ConstValuesFile.STATUS_SLIGHTED_HITTED);
		SoundManager.getInstance().playSound(1);
		mAnimalSlightedHittedSprite.animate(new long[]{200, 200}, 3, 
				new AnimatedSprite.IAnimationListener() {
					
					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						if(!(GlobalSingleton.instance.showFinishDialog())) {
							GlobalSingleton.instance.switchChance(1);
						}						
					}
				});
	}

	// missing hitted
	@Override
	public void missingHitted() 
	{
		// Works like slightHitted with sound 3 and a loop count of 5, but the end callback calls
		// switchChance(1) without consulting showFinishDialog.
		clearAnimation();
		setStatus(ConstValuesFile.STATUS_MISSING_HITTED);
		SoundManager.getInstance().playSound(3);
		mAnimalMissingHittedSprite.animate(new long[]{200, 200}, 5, 
				new AnimatedSprite.IAnimationListener() {
					
					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						GlobalSingleton.instance.switchChance(1);						
					}
				});
	}

	// heavy hitted
	@Override
	public void heavyHitted() 
	{
		clearAnimation();
		setStatus(ConstValuesFile.STATUS_HEAVY_HITTED);
		SoundManager.getInstance().playSound(7); 
		// Each of the six heavy-hit tiles shows for 400 ms with no looping, about 2.4 s in all,
		// before the finish check and turn switch.
		mAnimalHeavyHittedSprite.animate(400, false, 
				new AnimatedSprite.IAnimationListener() {
					
					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						if(!(GlobalSingleton.instance.showFinishDialog())) {
							GlobalSingleton.instance.switchChance(1);
						}						
					}
				});
	}
	
	@Override
	public boolean isAuto()
	{
		// Read fresh on each call, so a change to the flag in GlobalSingleton takes effect at the
		// next end of the finding-bone animation.
		return GlobalSingleton.instance.isCatAuto();
	}
	
	@Override
	public Rect getSeriousRect() {
		// Android Rect takes left, top, right, bottom, so this area is 56 by 26 pixels. A new
		// object is returned on each call, so callers may change it without affecting later calls.
		return new Rect(817,481,873,507);
	}

	@Override
	public Rect getSlightWoundedRect() {
		// 107 by 117 pixels in the same coordinates, also newly built on every call.
		return new Rect(797,482,904,599);
	}
	
	@Override
	protected void updateLifeBar(int catLife) {
		// Shrinks the bar from the left while its right edge stays at CAT_BLOOD_START_X +
		// CAT_BLOOD_WIDTH = 403. For life 40, x = 66 + 60 × 337 / 100 = 268.2 and width = 134.8,
		// ending at 403. Negative life is drawn as 0, giving width 0 at x 403.
		int life = catLife;
		if(life < 0) {
			life = 0;
		}
		mBloodRectangle.setPosition(ConstValuesFile.CAT_BLOOD_START_X + 
				(100-life) * ConstValuesFile.CAT_BLOOD_WIDTH / 100.0f, 
				ConstValuesFile.CAT_BLOOD_START_Y);
		mBloodRectangle.setWidth(life * ConstValuesFile.CAT_BLOOD_WIDTH / 100.0f);
	}
	
	@Override
	public void updateTimeBar() {
		// The width is computed in long integer arithmetic before it becomes a float, so it
		// truncates: 30000 left gives 120 × 30000 / 60000 = 60, and 499 left gives 0. At zero or
		// below, the bar empties, the clock hides and switchChance(0) passes the turn.
		long timeleft = timeLeft();
		if(timeleft > 0) {
			mClockSprite.setVisible(true);
			mClockTimerLeft.setWidth(ConstValuesFile.CAT_CLOCK_LEFT_WIDTH * timeleft/ConstValuesFile.MAX_TIME_TO_THROW);
		} else {
			mClockTimerLeft.setWidth(0);
			mClockSprite.setVisible(false);
			GlobalSingleton.instance.switchChance(0);
		}
	}
	
	@Override
	protected float minPower() {
		return ConstValuesFile.MIN_CAT_POWER;
	}


	@Override
	protected float maxPower() {
		return ConstValuesFile.MAX_CAT_POWER;
	}

	@Override
	public float getPower(float len) {
		// Linear in len, starting from minPower(): len 60 gives 1 + 60 / 15 = 5, and len 180
		// reaches maxPower() of 13.
		return minPower() + ConstValuesFile.CAT_POWER_STEP*len;
	}
	
	/**
	 * Measures the passed shape but builds and links the body for mAnimalStandBySprite; addToScene
	 * passes that same sprite. The six-point outline uses the same centring as the bone bodies.
	 * The body is static, so Box2D never moves it.
	 */
	private Body createStandByBody(Shape shape)
	{
		float halfWidth = shape.getWidthScaled() * 0.5f / GlobalSingleton.PIXEL_TO_METER_RATIO;
		float halfHeight = shape.getHeightScaled() * 0.5f / GlobalSingleton.PIXEL_TO_METER_RATIO;
		final Vector2[] catFace = {
				new Vector2( 1.15625f- halfWidth, 0.00000f- halfHeight),
				new Vector2( 2.09375f- halfWidth, 0.03125f- halfHeight),
				new Vector2( 2.53125f- halfWidth, 2.75000f- halfHeight),
				new Vector2( 0.28125f- halfWidth, 2.75000f- halfHeight),
				new Vector2( 0.15625f- halfWidth, 1.00000f- halfHeight),
				new Vector2( 0.40625f- halfWidth, 0.12500f- halfHeight)
				};
		final Body body = PhysicsFactory.createPolygonBody(GlobalSingleton.instance.getPhysicalWorld(), mAnimalStandBySprite, catFace,
				BodyDef.BodyType.StaticBody, GlobalSingleton.instance.getCatFixtureDef());
		mAnimalStandBySprite.setUserData(body);
		body.setUserData(mAnimalStandBySprite);
		return body;
	}
}
