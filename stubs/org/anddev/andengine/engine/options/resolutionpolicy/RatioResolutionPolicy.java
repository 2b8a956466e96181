package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine's RatioResolutionPolicy. Nothing is drawn here: the game's view fills the
 * window and its touches are scaled to the camera on each axis, so no ratio is kept.
 */
public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
