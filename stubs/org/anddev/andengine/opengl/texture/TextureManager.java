package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Stand-in for AndEngine's TextureManager: nothing is drawn, so there is nothing to upload. */
public class TextureManager {
	public void loadTextures(final BitmapTextureAtlas... pTextures) {
	}
}
