/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers one after another. */
public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrent;

	public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
		super(null);
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	protected float onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		float used = 0;
		while (mCurrent < mEntityModifiers.length) {
			IEntityModifier modifier = mEntityModifiers[mCurrent];
			used += modifier.onUpdate(pSecondsElapsed - used, pItem);
			if (!modifier.isFinished()) {
				break;
			}
			mCurrent++;
		}
		mFinished = mCurrent == mEntityModifiers.length;
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		mCurrent = 0;
		for (IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}
}
