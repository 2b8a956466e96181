package org.anddev.andengine.opengl.texture.region;

/** Stand-in for AndEngine's TextureRegion: the size of an image in its atlas. */
public class TextureRegion {
	private final int mWidth;
	private final int mHeight;

	public TextureRegion(final int pWidth, final int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
