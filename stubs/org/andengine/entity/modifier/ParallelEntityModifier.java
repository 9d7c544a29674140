/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers together; it finishes when the last of them does. */
public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mEntityModifiers;

	public ParallelEntityModifier(IEntityModifier... pEntityModifiers) {
		super(null);
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	protected float onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		float used = 0;
		boolean finished = true;
		for (IEntityModifier modifier : mEntityModifiers) {
			used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
			finished &= modifier.isFinished();
		}
		mFinished = finished;
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		for (IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}
}
