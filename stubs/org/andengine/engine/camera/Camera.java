/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.engine.camera;

public class Camera {
	public Camera(float pX, float pY, float pWidth, float pHeight) {
	}
}
