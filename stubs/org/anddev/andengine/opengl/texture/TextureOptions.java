package org.anddev.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureOptions: nothing is drawn, so the options only name themselves. */
public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
