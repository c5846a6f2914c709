// Stand-in for AndEngine (a game engine and renderer, not served by the registries here): no drawing.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	/**
	 * The ratio is ignored here; AndEngine sizes the view by it.
	 */
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
