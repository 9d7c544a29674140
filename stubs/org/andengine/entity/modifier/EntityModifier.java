/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Tells its listener when it starts and when it finishes; subclasses do the work. */
public abstract class EntityModifier implements IEntityModifier {
	private final IEntityModifierListener mModifierListener;
	private boolean mStarted;
	protected boolean mFinished;

	protected EntityModifier(IEntityModifierListener pModifierListener) {
		mModifierListener = pModifierListener;
	}

	@Override
	public final float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mModifierListener != null) {
				mModifierListener.onModifierStarted(this, pItem);
			}
		}
		float used = onManagedUpdate(pSecondsElapsed, pItem);
		if (mFinished) {
			onModifierFinished(pItem);
		}
		return used;
	}

	/** Does the work for up to pSecondsElapsed, sets mFinished when done, returns the seconds used. */
	protected abstract float onManagedUpdate(float pSecondsElapsed, IEntity pItem);

	protected void onModifierFinished(IEntity pItem) {
		if (mModifierListener != null) {
			mModifierListener.onModifierFinished(this, pItem);
		}
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
	}
}
