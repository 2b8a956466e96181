package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Stand-in for AndEngine's AnimatedSprite: a sprite as large as one tile that shows one tile at a
 * time. An animation steps through its tiles with the given frame times, frame by frame of the
 * engine, plays loopCount times (or for ever) and then calls its listener.
 */
public class AnimatedSprite extends Sprite {
	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}

	private static final int LOOP_CONTINUOUS = -1;

	private final int mTileCount;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mFrame;
	private float mFrameTime;
	private int mLoopCount;
	private int mLoopsPlayed;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight());
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		mCurrentTileIndex = pTileIndex;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	/** Every tile for pFrameDuration ms, once or for ever. */
	public AnimatedSprite animate(final long pFrameDuration, final boolean pLoop,
			final IAnimationListener pAnimationListener) {
		final long[] durations = new long[mTileCount];
		Arrays.fill(durations, pFrameDuration);
		return animate(durations, 0, mTileCount - 1, pLoop ? LOOP_CONTINUOUS : 1, pAnimationListener);
	}

	/** Tiles 0 on, one for each frame time. */
	public AnimatedSprite animate(final long[] pFrameDurations, final int pLoopCount,
			final IAnimationListener pAnimationListener) {
		return animate(pFrameDurations, 0, pFrameDurations.length - 1, pLoopCount, pAnimationListener);
	}

	/** Tiles pFirstTileIndex to pLastTileIndex, one for each frame time. */
	public AnimatedSprite animate(final long[] pFrameDurations, final int pFirstTileIndex,
			final int pLastTileIndex, final int pLoopCount, final IAnimationListener pAnimationListener) {
		mFrameDurations = Arrays.copyOf(pFrameDurations, pLastTileIndex - pFirstTileIndex + 1);
		mFirstTileIndex = pFirstTileIndex;
		mLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mFrame = 0;
		mFrameTime = 0;
		mLoopsPlayed = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFirstTileIndex);
		return this;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (!mAnimationRunning) {
			return;
		}
		mFrameTime += pSecondsElapsed * 1000;
		while (mFrameTime >= mFrameDurations[mFrame]) {
			mFrameTime -= mFrameDurations[mFrame];
			if (++mFrame == mFrameDurations.length) {
				mFrame = 0;
				if (++mLoopsPlayed == mLoopCount) {
					mAnimationRunning = false;
					if (mAnimationListener != null) {
						mAnimationListener.onAnimationEnd(this);
					}
					return;
				}
			}
			setCurrentTileIndex(mFirstTileIndex + mFrame);
		}
	}
}
