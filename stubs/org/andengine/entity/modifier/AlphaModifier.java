/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	public AlphaModifier(float pDuration, float pFrom, float pTo) {
		this(pDuration, pFrom, pTo, null);
	}

	public AlphaModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pModifierListener) {
		super(pDuration, pModifierListener);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentage) {
		pItem.setAlpha(between(mFrom, mTo, pPercentage));
	}
}
