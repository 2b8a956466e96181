/*
 * Runs one match screen. The engine is set to landscape over a fixed camera, then textures and
 * sounds load. The scene then gets the physics world, the background, both animals, the game-over
 * overlay and one big-bone button per animal, all handed to GlobalSingleton.instance. Once loading
 * completes, the match is reset and the first turn begins. After that, scene touches start and
 * release a player's throw, and onUpdate, run each frame after the world steps, ends each flight
 * as a hit, a miss or one more push of wind.
 */
package sunny_day.CatvsDogLite;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;

import ads.AdView;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The play screen: the match between the cat and the dog on a physics world. A player's animal
 * throws with a drag on the screen; the longer the drag, up to 180 px, the stronger the throw.
 */
public class MainPlayActivity extends BaseExample implements Scene.IOnSceneTouchListener, IUpdateHandler {
	/**
	 * Longer drags give the same power: a 400 px drag throws like a 180 px one.
	 */
	private static final float MAX_DRAG_LENGTH = 180;

	private Camera mCamera;
	private BitmapTextureAtlas mGameSceneTexture;
	private BitmapTextureAtlas mCatTexture;
	private BitmapTextureAtlas mDogTexture;
	private TextureRegion mBackgroundRegion;

	/**
	 * These are the same objects handed to GlobalSingleton in onLoadScene, so the match and this
	 * screen act on the same actors.
	 */
	private final Cat mCat = new Cat();
	private final Dog mDog = new Dog();
	private final GameOverBackground mGameOverBackground = new GameOverBackground();

	private Sprite mCatToolSprite;
	private Sprite mDogToolSprite;
	private AdView mAdView;

	/**
	 * Kept from the touch down that takes the bone until the touch up that measures the drag from
	 * it.
	 */
	private float mTouchDownX;
	private float mTouchDownY;

	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, ConstValuesFile.CAMERA_WIDTH, ConstValuesFile.CAMERA_HEIGHT);
		// The first option asks for full screen; the ratio policy keeps the camera's aspect on any
		// display.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(ConstValuesFile.CAMERA_WIDTH, ConstValuesFile.CAMERA_HEIGHT), mCamera));
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		// the ad banner lies over the top of the game
		mAdView = new AdView(this);
		// Added after the engine's own view, so the banner is the content view's second child.
		addContentView(mAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
	}

	@Override
	public void onLoadResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.mGameSceneTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mGameSceneTexture, this, "playbk.png", 0, 0);
		mGameOverBackground.onLoadResources(this, this.mGameSceneTexture);
		this.mCatTexture = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mCat.onLoadResources(this, this.mCatTexture);
		this.mDogTexture = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mDog.onLoadResources(this, this.mDogTexture);
		// Regions were laid out in the three atlases above; this sends all three to the texture
		// manager together.
		this.mEngine.getTextureManager().loadTextures(this.mGameSceneTexture, this.mCatTexture, this.mDogTexture);
		SoundManager.getInstance().loadSounds(this);
	}

	@Override
	public Scene onLoadScene() {
		Scene scene = new Scene(ConstValuesFile.LAYER_COUNT);
		// Gravity points along +y, down the screen, since scene y grows downward; false keeps
		// bodies from sleeping.
		PhysicsWorld world = new PhysicsWorld(new Vector2(0, GlobalSingleton.GRAVITY), false);
		world.setContactListener(new CollisioinDetectListener());
		// the world steps before onUpdate looks at the flying bone
		scene.registerUpdateHandler(world);
		scene.registerUpdateHandler(this);
		scene.setOnSceneTouchListener(this);
		// onLoadComplete's reset dereferences the cat, dog and overlay kept here, so this has to
		// run first or reset would throw.
		GlobalSingleton.instance.setMatch(scene, world, mCat, mDog, mGameOverBackground);

		scene.getChild(ConstValuesFile.LAYER_Level0).attachChild(new Sprite(0, 0, mBackgroundRegion));
		mCat.addToScene();
		mDog.addToScene();
		mGameOverBackground.addToScene();
		// The cat's button sits at its life bar's start x and the dog's at x 809, both 70 px down.
		mCatToolSprite = addTool(scene, mCat, ConstValuesFile.CAT_BLOOD_START_X, 70);
		mDogToolSprite = addTool(scene, mDog, 809, 70);
		return scene;
	}

	/**
	 * A big-bone button: tapped in its animal's turn before the throw, that throw takes the big
	 * bone, and the button hides until showTools.
	 */
	private Sprite addTool(Scene scene, final Animal animal, float x, float y) {
		Sprite tool = new Sprite(x, y, animal.mBigBoneRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The touch area stays registered while the button is hidden, so the isVisible
				// check is what keeps a used button dead. A tap also counts only in the button's
				// own animal's turn and before the drag starts, while the bone is being found or
				// prepared.
				if(pSceneTouchEvent.isActionDown() && isVisible()
						&& animal == GlobalSingleton.instance.getChanceAnimal()
						&& (animal.getStatus() == ConstValuesFile.STATUS_FINDING_BONE
						|| animal.getStatus() == ConstValuesFile.STATUS_PREPARE_BONE)) {
					animal.setBoneType(ConstValuesFile.BIG_BONE);
					setVisible(false);
					return true;
				}
				return false;
			}
		};
		scene.getChild(ConstValuesFile.LAYER_Level1).attachChild(tool);
		scene.registerTouchArea(tool);
		return tool;
	}

	@Override
	public void onLoadComplete() {
		this.initVolumeStream();
		showTools();
		// Shows the buttons, then starts the first turn: the dog's, unless the computer plays the
		// dog.
		GlobalSingleton.instance.reset();
	}

	/**
	 * Shows the big-bone button of each animal that a player plays.
	 */
	public void showTools() {
		mCatToolSprite.setVisible(!mCat.isAuto());
		mDogToolSprite.setVisible(!mDog.isAuto());
	}

	public void setAdViewVisible(boolean visible) {
		// GONE also frees the banner's layout space, which INVISIBLE would keep.
		mAdView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * A player's throw: touch down takes the bone, touch up throws it with the drag's length.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		Animal animal = GlobalSingleton.instance.getChanceAnimal();
		// A down in any other status, or an up with no bone held, does nothing but is still
		// consumed.
		if(pSceneTouchEvent.isActionDown() && animal.getStatus() == ConstValuesFile.STATUS_PREPARE_BONE) {
			mTouchDownX = pSceneTouchEvent.getX();
			mTouchDownY = pSceneTouchEvent.getY();
			animal.throwingBone();
		} else if(pSceneTouchEvent.isActionUp() && animal.getStatus() == ConstValuesFile.STATUS_THROWING_BONE) {
			// This is the straight distance, not the path: down at (480,300) and up at (420,380)
			// give hypot(60,80) = 100 px, so getPower(100).
			float len = (float) Math.hypot(pSceneTouchEvent.getX() - mTouchDownX, pSceneTouchEvent.getY() - mTouchDownY);
			animal.throwedBone(animal.getPower(Math.min(len, MAX_DRAG_LENGTH)));
		}
		return true;
	}

	/**
	 * Each frame: the clock of a waiting player, or the flying bone's hit, miss or wind.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		Animal thrower = GlobalSingleton.instance.getChanceAnimal();
		Animal opponent = thrower == mCat ? mDog : mCat;
		// Only the animal whose turn it is gets checked; once it stands by, later frames do
		// nothing until the next turn.
		if(thrower.getStatus() == ConstValuesFile.STATUS_PREPARE_BONE) {
			thrower.updateTimeBar();
		} else if(thrower.getStatus() == ConstValuesFile.STATUS_THROWED_BONE) {
			Vector2 bone = thrower.getSpriteBody(thrower.getActiveBoneSprite()).getPosition();
			// Meters to pixels: a body at 10 m lies at 320 px.
			float x = bone.x * GlobalSingleton.PIXEL_TO_METER_RATIO;
			float y = bone.y * GlobalSingleton.PIXEL_TO_METER_RATIO;
			// The hit is tested first, so a bone that hits and leaves the screen in the same frame
			// counts as a hit.
			if(GlobalSingleton.instance.isHitted()) {
				thrower.stopBone();
				thrower.setStatus(ConstValuesFile.STATUS_STAND_BY);
				// Any wound other than SERIOUSLYWOUNDED plays as a slight hit.
				if(GlobalSingleton.instance.getWound() == ConstValuesFile.SERIOUSLYWOUNDED) {
					opponent.heavyHitted();
				} else {
					opponent.slightHitted();
				}
			} else if(y > ConstValuesFile.GROUND_Y || x < 0 || x > ConstValuesFile.CAMERA_WIDTH) {
				thrower.stopBone();
				thrower.setStatus(ConstValuesFile.STATUS_STAND_BY);
				opponent.missingHitted();
			} else {
				// Still flying, so the wind pushes the bone again for this frame.
				thrower.blowBone();
			}
		}
	}
}
