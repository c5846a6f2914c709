// Stand-in for AndEngine (a game engine and renderer, not served by the registries here): no drawing.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final RenderOptions mRenderOptions = new RenderOptions();

	/**
	 * All arguments are dropped here, unlike AndEngine, which keeps them.
	 */
	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
			RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
	}

	public RenderOptions getRenderOptions() {
		return mRenderOptions;
	}
}
