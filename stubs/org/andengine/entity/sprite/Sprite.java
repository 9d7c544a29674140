/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** An entity the size of its texture region until it is resized. */
public class Sprite extends Entity {
	private final ITextureRegion mTextureRegion;
	private float mWidth, mHeight;
	private boolean mFlippedHorizontal, mFlippedVertical;

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mTextureRegion = pTextureRegion;
		mWidth = pTextureRegion.getWidth();
		mHeight = pTextureRegion.getHeight();
	}

	/** The camera's width matters only to drawing, which this stand-in does not do. */
	public static void setCAMERA_WIDTH(int pCameraWidth) {
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public float getWidth() {
		return mWidth;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	public float getWidthScaled() {
		return mWidth * mScaleX;
	}

	public float getHeightScaled() {
		return mHeight * mScaleY;
	}

	public void setFlippedHorizontal(boolean pFlippedHorizontal) {
		mFlippedHorizontal = pFlippedHorizontal;
	}

	public void setFlippedVertical(boolean pFlippedVertical) {
		mFlippedVertical = pFlippedVertical;
	}
}
