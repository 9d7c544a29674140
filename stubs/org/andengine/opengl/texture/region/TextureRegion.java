/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion implements ITextureRegion {
	private final BitmapTextureAtlas mTexture;
	private final float mTextureX, mTextureY;
	private float mWidth, mHeight;

	public TextureRegion(BitmapTextureAtlas pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public BitmapTextureAtlas getTexture() {
		return mTexture;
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
		return new TextureRegion(mTexture, mTextureX, mTextureY, mWidth, mHeight);
	}
}
