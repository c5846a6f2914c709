// Stand-in for AndEngine (a game engine and renderer, not served by the registries here): no drawing.
package org.andengine.opengl.texture.region;

public class TextureRegion {
	private final float mWidth, mHeight;

	public TextureRegion(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }

	public TextureRegion deepCopy() {
		return new TextureRegion(mWidth, mHeight);
	}
}
