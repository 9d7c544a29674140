/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public interface ITextureRegion {
	BitmapTextureAtlas getTexture();

	float getWidth();

	float getHeight();

	void setTextureSize(float pWidth, float pHeight);
}
