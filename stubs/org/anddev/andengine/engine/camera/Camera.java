package org.anddev.andengine.engine.camera;

/** Stand-in for AndEngine's Camera: the size of the scene space that the view shows. */
public class Camera {
	private final float mWidth;
	private final float mHeight;

	/** The camera here always looks at the scene from its origin, so x and y are not kept. */
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
