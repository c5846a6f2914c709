// Stand-in for AndEngine (a game engine and renderer, not served by the registries here): no drawing.
package org.andengine.engine.options;

public class RenderOptions {
	private boolean mDithering;

	public void setDithering(boolean pDithering) {
		mDithering = pDithering;
	}
}
