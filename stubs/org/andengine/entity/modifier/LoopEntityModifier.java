/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifier again and again; it never finishes. */
public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(IEntityModifier pEntityModifier) {
		super(null);
		mEntityModifier = pEntityModifier;
	}

	@Override
	protected float onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		float used = 0;
		while (used < pSecondsElapsed) {
			float step = mEntityModifier.onUpdate(pSecondsElapsed - used, pItem);
			used += step;
			if (!mEntityModifier.isFinished()) {
				break;
			}
			mEntityModifier.reset();
			// a modifier that takes no time would otherwise loop for ever within one update
			if (step == 0) {
				break;
			}
		}
		return pSecondsElapsed;
	}

	@Override
	public void reset() {
		super.reset();
		mEntityModifier.reset();
	}
}
