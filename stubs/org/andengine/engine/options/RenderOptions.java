/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.engine.options;

public class RenderOptions {
	/** Nothing is drawn here, so dithering changes nothing. */
	public void setDithering(boolean pDithering) {
	}
}
