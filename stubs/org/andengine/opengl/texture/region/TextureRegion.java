// Stand-in for AndEngine (a game engine and renderer, not served by the registries here): no drawing.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion {
	private final BitmapTextureAtlas mTexture;
	/**
	 * Unlike AndEngine, this holds no position within the texture.
	 */
	private final float mWidth, mHeight;

	public TextureRegion(BitmapTextureAtlas pTexture, float pWidth, float pHeight) {
		mTexture = pTexture;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public BitmapTextureAtlas getTexture() { return mTexture; }

	public TextureRegion deepCopy() {
		return new TextureRegion(mTexture, mWidth, mHeight);
	}
}
