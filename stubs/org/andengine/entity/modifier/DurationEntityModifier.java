/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs for a fixed time, setting a value from its start to its end as the time goes by. */
public abstract class DurationEntityModifier extends EntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;

	protected DurationEntityModifier(float pDuration, IEntityModifierListener pModifierListener) {
		super(pModifierListener);
		mDuration = pDuration;
	}

	@Override
	protected float onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		float remaining = mDuration - mSecondsElapsed;
		if (pSecondsElapsed >= remaining) {
			mSecondsElapsed = mDuration;
			mFinished = true;
			onSetValue(pItem, 1);
			return remaining;
		}
		mSecondsElapsed += pSecondsElapsed;
		onSetValue(pItem, mSecondsElapsed / mDuration);
		return pSecondsElapsed;
	}

	/** pPercentage runs from 0 at the start to 1 at the end. */
	protected abstract void onSetValue(IEntity pItem, float pPercentage);

	protected static float between(float pFrom, float pTo, float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}

	@Override
	public void reset() {
		super.reset();
		mSecondsElapsed = 0;
	}
}
