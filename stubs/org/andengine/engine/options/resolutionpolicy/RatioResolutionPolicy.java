/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
