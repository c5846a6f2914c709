// Stand-in for AndEngine (a game engine and renderer, not served by the registries here): no drawing.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;

/** Without a GPU, loading the atlas has nothing to upload, and unloading nothing to free. */
public class BitmapTextureAtlas {
	/**
	 * The width and height are ignored here.
	 */
	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight) {
	}

	public void load() {
	}

	public void unload() {
	}
}
