/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	void setTextureSize(float pWidth, float pHeight);
}
