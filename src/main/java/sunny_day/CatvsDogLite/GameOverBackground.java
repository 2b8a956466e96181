/*
 * Draws the end-of-round overlay on LAYER_Level2: a background, a dog or cat winner banner, and
 * replay and return buttons. onLoadResources must run first, since addToScene needs its regions
 * and the activity it stores. addToScene then creates every sprite, registers the two buttons as
 * touch areas and hides the overlay. showWinnerGameOver and hideGameOver switch the overlay's
 * visibility along with the activity's ad view. The background's visibility doubles as the
 * game-over state that both buttons check.
 */
package sunny_day.CatvsDogLite;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class GameOverBackground 
{
    private TextureRegion mGameOverBkRegion = null;
    private Sprite mGameOverBkSprite = null;
    
    private TextureRegion mDogWinRegion = null;
    private Sprite mDogWinSprite = null;
    
    private TextureRegion mCatWinRegion = null;
    private Sprite mCatWinSprite = null;
    
    private TextureRegion mReturnRegion = null;
    private Sprite mReturnSprite = null;
    
    private TextureRegion mReplayRegion = null;
    private Sprite mReplaySprite = null;
    
    /**
     * Kept from onLoadResources for the ad view, resetting and finishing; hideGameOver already
     * uses it when addToScene runs.
     */
    private MainPlayActivity mMainActivity = null;

	public void onLoadResources(final MainPlayActivity activity, final BitmapTextureAtlas gameSceneTexture) {
		
		// Each region sits at a fixed offset in the shared game atlas and must not overlap the
		// other regions placed there.
		mGameOverBkRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameSceneTexture, activity, "gameoverbk.png",
				170, 680);
		
		mDogWinRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameSceneTexture, activity, "dogwin.png",
				646, 677);
		
		mCatWinRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameSceneTexture, activity, "catwin.png",
				646, 809);
		
		mReplayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameSceneTexture, activity, "replay.png",
				657, 944);
		
		mReturnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameSceneTexture, activity, "return.png",
				657, 982);
		
		mMainActivity = activity;
	}
	
	public void addToScene()
	{	
		mGameOverBkSprite = new Sprite(254, 152, mGameOverBkRegion);
		GlobalSingleton.instance.getScene().getChild(ConstValuesFile.LAYER_Level2).attachChild(mGameOverBkSprite);
		
		// Both banners share one position and are shown one at a time by showWinnerGameOver.
		mDogWinSprite = new Sprite(325, 190, mDogWinRegion);
		GlobalSingleton.instance.getScene().getChild(ConstValuesFile.LAYER_Level2).attachChild(mDogWinSprite);
		
		mCatWinSprite = new Sprite(325, 190, mCatWinRegion);
		GlobalSingleton.instance.getScene().getChild(ConstValuesFile.LAYER_Level2).attachChild(mCatWinSprite);
		
		
		mReplaySprite = new Sprite(364, 339, mReplayRegion)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				// Hidden sprites still receive touches, so the button takes none during play; while
				// the overlay shows, only the down action acts, and every event over it is consumed.
				if(!isGameOver())
				{
					return false;
				}
				if(pSceneTouchEvent.isActionDown())
				{
					// The ad is hidden before the game resets, since showWinnerGameOver showed
					// it.
					mMainActivity.setAdViewVisible(false);
					
					GlobalSingleton.instance.reset();
					mMainActivity.showTools();
				}
				return true;
			}
		};
		GlobalSingleton.instance.getScene().getChild(ConstValuesFile.LAYER_Level2).attachChild(mReplaySprite);
		GlobalSingleton.instance.getScene().registerTouchArea(mReplaySprite);
		
		mReturnSprite = new Sprite(357, 413, mReturnRegion)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				// Same gating as the replay button: ignored while the overlay is hidden, and on a
				// down action it finishes the activity.
				if(!isGameOver())
				{
					return false;
				}
				if(pSceneTouchEvent.isActionDown())
				{
					mMainActivity.finish();
				}
				return true;
			}
		};
		GlobalSingleton.instance.getScene().getChild(ConstValuesFile.LAYER_Level2).attachChild(mReturnSprite);
		GlobalSingleton.instance.getScene().registerTouchArea(mReturnSprite);
		
		// The overlay starts hidden, which also makes isGameOver false, so neither button reacts
		// at first.
		hideGameOver();
	}
	
	public void showWinnerGameOver(int winner)
	{
		mMainActivity.setAdViewVisible(true);
		
		mGameOverBkSprite.setVisible(true);
		mReplaySprite.setVisible(true);
		mReturnSprite.setVisible(true);
		
		// Winner 0 shows the dog banner; any other value shows the cat banner.
		if (winner == 0)
		{
			mDogWinSprite.setVisible(true);				
			mCatWinSprite.setVisible(false);	
		} 
		else
		{
	    	mDogWinSprite.setVisible(false);	
	    	mCatWinSprite.setVisible(true);	
	    }
	}
	
	public void hideGameOver()
	{
		// The ad view is hidden along with every overlay sprite.
		mMainActivity.setAdViewVisible(false);
		
		mGameOverBkSprite.setVisible(false);
		mDogWinSprite.setVisible(false);
		mCatWinSprite.setVisible(false);
		mReplaySprite.setVisible(false);
		mReturnSprite.setVisible(false);
	}
	
	public boolean isGameOver()
	{
		// The background's visibility is the game-over flag, so it must change only through
		// showWinnerGameOver and hideGameOver.
		return mGameOverBkSprite.isVisible();
	}
}
