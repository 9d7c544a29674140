/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL.
 * An entity keeps its state; updating it for some seconds runs its update handlers, then its
 * modifiers, then its children's update. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	protected float mX, mY;
	protected float mScaleX = 1, mScaleY = 1;
	private float mRotation, mRotationCenterX, mRotationCenterY;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private boolean mVisible = true;
	private Entity mParent;
	private final List<Entity> mChildren = new ArrayList<Entity>();
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final List<TimerHandler> mUpdateHandlers = new ArrayList<TimerHandler>();

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getBlue() {
		return mBlue;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public void attachChild(Entity pEntity) {
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachChild(Entity pEntity) {
		pEntity.mParent = null;
		return mChildren.remove(pEntity);
	}

	public void detachChildren() {
		for (Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	/** No z-index is ever set here, so the children keep the order they were attached in. */
	public void sortChildren() {
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public int getEntityModifierCount() {
		return mEntityModifiers.size();
	}

	public void registerUpdateHandler(TimerHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(TimerHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	/** Nothing is held outside the Java heap here, so there is nothing to free. */
	public void dispose() {
	}

	/** Handlers, modifiers and children removed while this runs are not updated again. */
	public void onUpdate(float pSecondsElapsed) {
		for (TimerHandler handler : new ArrayList<TimerHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (Entity child : new ArrayList<Entity>(mChildren)) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}
}
