/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
	private final float mTextureX, mTextureY;
	private float mWidth, mHeight;

	public TextureRegion(float pTextureX, float pTextureY, float pWidth, float pHeight) {
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	@Override
	public void setTextureSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public TextureRegion deepCopy() {
		return new TextureRegion(mTextureX, mTextureY, mWidth, mHeight);
	}
}
