/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final RenderOptions mRenderOptions = new RenderOptions();

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
			RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
	}

	public RenderOptions getRenderOptions() {
		return mRenderOptions;
	}
}
