/*
 * Builds the game's start-up menu as a single AndEngine scene on a 640x960 portrait camera,
 * holding a main menu, a dog level-select submenu and a cat level-select submenu. All sprites are
 * created and registered as touch areas once, and updateScreen switches between menus by toggling
 * visibility and recording the current menu in mStatus. Each touch handler acts only while its own
 * sprite, or a sprite of its group, is visible. Choosing a level resets GlobalSingleton, stores
 * the level and starts MainPlayActivity. The back key leaves a submenu before it leaves the
 * activity.
 */
package sunny_day.CatvsDogLite;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/*******************************************************************************
 * 
 * Class: StartUpActivity
 * 
 * Start-up menu: one player (dog or cat, with level select), two players
 * or exit
 * -------------------------------------------------------------------
 *
 ******************************************************************************/
public class StartUpActivity extends BaseExample {
	private Camera mCamera;
	/**
	 * Large atlas holding the background, the main-menu buttons, the cat level buttons and the
	 * store button; each region sits at its own offset so none overwrite another.
	 */
	private BitmapTextureAtlas mLevelTexture;
	/**
	 * Smaller atlas for the dog level buttons and the return button.
	 */
	private BitmapTextureAtlas mLevel1Texture;

	private TextureRegion mBackRegion;

	private Sprite mDogOnePlayerSprite;
	private Sprite mCatOnePlayerSprite;
	private Sprite mTwoPlayerSprite;
	private Sprite mExitSprite;
	private Sprite mReturnSprite;
	private Sprite mAdsSprite;

	private TextureRegion mDogOnePlayerRegion;
	private TextureRegion mCatOnePlayerRegion;
	private TextureRegion mTwoPlayerRegion;
	private TextureRegion mExitRegion;
	private TextureRegion mAdsRegion;

	private TextureRegion mDogEasyRegion;
	private TextureRegion mDogMiddleRegion;
	private TextureRegion mDogHardRegion;
	private TextureRegion mCatEasyRegion;
	private TextureRegion mCatMiddleRegion;
	private TextureRegion mCatHardRegion;
	private TextureRegion mReturnRegion;

	private Sprite mDogEasySprite;
	private Sprite mDogMiddleSprite;
	private Sprite mDogHardSprite;
	private Sprite mCatEasySprite;
	private Sprite mCatMiddleSprite;
	private Sprite mCatHardSprite;

	/**
	 * Current menu, one of the Status_ constants below; updateScreen writes it and onKeyDown reads
	 * it to decide what back does.
	 */
	private int mStatus = 0;
	private static final int Status_Main = 0;
	private static final int Status_Dog = 1;
	private static final int Status_Cat = 2;

	@Override
	public Engine onLoadEngine() {
		// The camera covers 640x960 scene units, so every sprite position below is in that space;
		// RatioResolutionPolicy scales it to the screen while keeping its aspect ratio.
		this.mCamera = new Camera(0, 0, 640, 960);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(640, 960), mCamera));
	}

	@Override
	public void onLoadResources() {
		this.mLevelTexture = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Asset names below are resolved relative to gfx/ in the assets folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.mBackRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mLevelTexture, this, "startupbk.png", 0,
						0);
		this.mDogOnePlayerRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mLevelTexture, this, "dogoneplayer.png",
						641, 0);
		this.mCatOnePlayerRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mLevelTexture, this, "catoneplayer.png",
						859, 0);
		this.mTwoPlayerRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mLevelTexture, this, "twoplayer.png",
						641, 234);
		this.mExitRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mLevelTexture, this, "exitgame.png", 641,
						497);
		this.mCatEasyRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mLevelTexture, this, "cateasy.png", 641,
						570);
		this.mCatMiddleRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mLevelTexture, this, "catmiddle.png",
						641, 688);
		this.mCatHardRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mLevelTexture, this, "cathard.png", 641,
						797);

		this.mAdsRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mLevelTexture, this, "removead.png", 641,
						928);

		// Variable belong to Dog characters
		this.mLevel1Texture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mDogEasyRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mLevel1Texture, this, "dogeasy.png", 0,
						0);
		this.mDogMiddleRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mLevel1Texture, this, "dogmiddle.png", 0,
						126);
		this.mDogHardRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mLevel1Texture, this, "doghard.png", 0,
						240);
		this.mReturnRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mLevel1Texture, this, "returnmain.png",
						0, 419);
		// Regions only reserve space and record their source; the atlases go to the texture
		// manager here, once every region has been placed.
		this.mEngine.getTextureManager().loadTextures(this.mLevelTexture,
				this.mLevel1Texture);
	}

	@Override
	public Scene onLoadScene() {
		Scene mMainScene = new Scene();
		// The first sprite is placed at the origin and drawn behind all later children, so no
		// clear colour is drawn.
		mMainScene.setBackgroundEnabled(false);
		mMainScene.attachChild(new Sprite(0, 0, this.mBackRegion));

		this.mDogOnePlayerSprite = new Sprite(118, 216, mDogOnePlayerRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Hidden sprites stay registered as touch areas, so each handler checks its own
				// visibility; otherwise a touch on a hidden button would still fire.
				if (pSceneTouchEvent.isActionDown()
						&& mDogOnePlayerSprite.isVisible()) {
					updateScreen(Status_Dog);

					return true;
				} else {
					return false;
				}
			}
		};
		mMainScene.registerTouchArea(mDogOnePlayerSprite);
		mMainScene.attachChild(mDogOnePlayerSprite);

		this.mCatOnePlayerSprite = new Sprite(342, 248, mCatOnePlayerRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()
						&& mCatOnePlayerSprite.isVisible()) {
					updateScreen(Status_Cat);

					return true;
				} else {
					return false;
				}
			}
		};
		mMainScene.registerTouchArea(mCatOnePlayerSprite);
		mMainScene.attachChild(mCatOnePlayerSprite);

		this.mTwoPlayerSprite = new Sprite(185, 511, mTwoPlayerRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()
						&& mTwoPlayerSprite.isVisible()) {
					startGame(ConstValuesFile.TWO_PLAYER);

					return true;
				} else {
					return false;
				}
			}
		};
		mMainScene.registerTouchArea(mTwoPlayerSprite);
		mMainScene.attachChild(mTwoPlayerSprite);

		this.mExitSprite = new Sprite(271, 817, mExitRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()
						&& mExitSprite.isVisible()) {
					// Exit game
					finish();

					return true;
				} else {
					return false;
				}
			}
		};
		mMainScene.registerTouchArea(mExitSprite);
		mMainScene.attachChild(mExitSprite);

		// Sits at nearly the same spot as the exit button; since updateScreen never shows both at
		// once, the visibility checks decide which one acts.
		this.mReturnSprite = new Sprite(259, 817, mReturnRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()
						&& mReturnSprite.isVisible()) {
					updateScreen(Status_Main);

					return true;
				} else {
					return false;
				}
			}
		};
		mMainScene.registerTouchArea(mReturnSprite);
		mMainScene.attachChild(mReturnSprite);

		// Never hidden by updateScreen, so it stays visible and touchable in every menu.
		this.mAdsSprite = new Sprite(5, 902, mAdsRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()
						&& mAdsSprite.isVisible()) {
					try {
						// Tries the store's own URI scheme first; if startActivity throws, the
						// catch opens the same details page over the web.
						Uri uriMarket = Uri.parse("market://details?id=sunny_day.CatvsDog");
						Intent i = new Intent(Intent.ACTION_VIEW,uriMarket);
						StartUpActivity.this.startActivity(i);
						
					} catch(Exception e) {
						// Market app not available: open the web page instead
						Uri uriURL = Uri.parse("http://market.android.com/details?id=sunny_day.CatvsDog");
						Intent i = new Intent(Intent.ACTION_VIEW,uriURL);
						StartUpActivity.this.startActivity(i);

				  }
					// The touch is consumed whether the first or the fallback intent was used.
					return true;
				} else {
					return false;
				}
			}
		};
		mMainScene.registerTouchArea(mAdsSprite);
		mMainScene.attachChild(mAdsSprite);
		// Add level select in submenu dog (levels 0..2)
		mDogEasySprite = AddSpriteAndRegisterTouchArea(mMainScene, 142, 221,
				mDogEasyRegion, ConstValuesFile.DOG_EASY);
		mDogMiddleSprite = AddSpriteAndRegisterTouchArea(mMainScene, 142, 411,
				mDogMiddleRegion, ConstValuesFile.DOG_MIDDLE);
		mDogHardSprite = AddSpriteAndRegisterTouchArea(mMainScene, 142, 580,
				mDogHardRegion, ConstValuesFile.DOG_HARD);

		// Add level select in submenu cat (levels 3..5)
		mCatEasySprite = AddSpriteAndRegisterTouchArea(mMainScene, 142, 221,
				mCatEasyRegion, ConstValuesFile.CAT_EASY);
		mCatMiddleSprite = AddSpriteAndRegisterTouchArea(mMainScene, 142, 411,
				mCatMiddleRegion, ConstValuesFile.CAT_MIDDLE);
		mCatHardSprite = AddSpriteAndRegisterTouchArea(mMainScene, 142, 580,
				mCatHardRegion, ConstValuesFile.CAT_HARD);
		// Must run after every sprite exists, since updateScreen dereferences all of them; it also
		// hides both level submenus at start.
		updateScreen(Status_Main);

		return mMainScene;
	}

	/**
	 * Creates a level button, registers it and attaches it. The level doubles as the key that
	 * decides which submenu owns the button, so the dog and cat level ranges must not overlap.
	 */
	private Sprite AddSpriteAndRegisterTouchArea(Scene mMainScene, int xx,
			int yy, TextureRegion txtRegion, final int level) {
		Sprite spr = new Sprite(xx, yy, txtRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Dog and cat buttons share positions, so one touch reaches both. Example: in the
				// cat submenu, touching (142,221) reaches the hidden dog easy sprite, whose level
				// passes the dog range test but fails on visibility and misses the cat range, so
				// it returns false and the cat easy sprite starts the game.
				if (pSceneTouchEvent.isActionDown()) {
					if (level >= ConstValuesFile.DOG_EASY
							&& level <= ConstValuesFile.DOG_HARD
							&& mDogEasySprite.isVisible()) {
						startGame(level);

						return true;
					} else if (level >= ConstValuesFile.CAT_EASY
							&& level <= ConstValuesFile.CAT_HARD
							&& mCatEasySprite.isVisible()) {
						startGame(level);

						return true;
					}
				}
				return false;
			}
		};
		mMainScene.registerTouchArea(spr);
		mMainScene.attachChild(spr);
		return spr;
	}

	/**
	 * Shared game state is cleared and the level stored before the play activity starts, so
	 * MainPlayActivity finds the chosen level in GlobalSingleton. This activity is not finished,
	 * so it stays beneath the game on the back stack.
	 */
	private void startGame(int idx_level) {
		GlobalSingleton.instance.clear();
		// Passes -1 to saveStorageSetting after the clear and before the level is set; the order
		// of these three calls is kept as shown.
		GlobalSingleton.instance.saveStorageSetting(this,-1);
		GlobalSingleton.instance.setLevel(idx_level);
		Intent i = new Intent();
		i.setClass(this, MainPlayActivity.class);
		startActivity(i);
	}

	@Override
	public void onLoadComplete() {
		this.initVolumeStream();
	}

	/* the function handles which back button will be invoked */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// In a submenu, back returns to the main menu
			if (mStatus == Status_Main) {
				res = super.onKeyDown(keyCode, event);
			} else {
				updateScreen(Status_Main);
				res = true;
			}
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}

	/**
	 * mStatus is stored before the switch, so an unknown status changes mStatus but leaves every
	 * sprite's visibility as it was.
	 */
	private void updateScreen(int status) {
		mStatus = status;
		switch (status) {
		case Status_Main:
			mDogOnePlayerSprite.setVisible(true);
			mCatOnePlayerSprite.setVisible(true);
			mTwoPlayerSprite.setVisible(true);
			mExitSprite.setVisible(true);

			mDogEasySprite.setVisible(false);
			mDogMiddleSprite.setVisible(false);
			mDogHardSprite.setVisible(false);
			// The return button belongs to both submenus, so it is hidden only here.
			mReturnSprite.setVisible(false);

			mCatEasySprite.setVisible(false);
			mCatMiddleSprite.setVisible(false);
			mCatHardSprite.setVisible(false);
			break;
		case Status_Dog:
			mDogOnePlayerSprite.setVisible(false);
			mCatOnePlayerSprite.setVisible(false);
			mTwoPlayerSprite.setVisible(false);
			mExitSprite.setVisible(false);

			mDogEasySprite.setVisible(true);
			mDogMiddleSprite.setVisible(true);
			mDogHardSprite.setVisible(true);
			mReturnSprite.setVisible(true);

			mCatEasySprite.setVisible(false);
			mCatMiddleSprite.setVisible(false);
			mCatHardSprite.setVisible(false);
			break;
		case Status_Cat:
			mDogOnePlayerSprite.setVisible(false);
			mCatOnePlayerSprite.setVisible(false);
			mTwoPlayerSprite.setVisible(false);
			mExitSprite.setVisible(false);

			mDogEasySprite.setVisible(false);
			mDogMiddleSprite.setVisible(false);
			mDogHardSprite.setVisible(false);
			mReturnSprite.setVisible(true);

			mCatEasySprite.setVisible(true);
			mCatMiddleSprite.setVisible(true);
			mCatHardSprite.setVisible(true);
			break;
		}
	}
}
