// Stand-in for AndEngine (a game engine and renderer, not served by the registries here): no drawing.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Starts at its texture's size; the scaled size multiplies that by the scale. */
public class Sprite extends Entity {
	private static int sCameraWidth;
	private float mWidth, mHeight, mSpeedX, mSpeedY;

	public Sprite(float pX, float pY, TextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		mWidth = pTextureRegion.getWidth();
		mHeight = pTextureRegion.getHeight();
		setPosition(pX, pY);
	}

	public static void setCAMERA_WIDTH(int pCameraWidth) { sCameraWidth = pCameraWidth; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public void setWidth(float pWidth) { mWidth = pWidth; }
	public void setHeight(float pHeight) { mHeight = pHeight; }
	public float getWidthScaled() { return mWidth * getScaleX(); }
	public float getHeightScaled() { return mHeight * getScaleX(); }
	public float getSpeedX() { return mSpeedX; }
	public float getSpeedY() { return mSpeedY; }
	public void setSpeedX(float pSpeedX) { mSpeedX = pSpeedX; }
	public void setSpeedY(float pSpeedY) { mSpeedY = pSpeedY; }
}
