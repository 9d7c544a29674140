/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
