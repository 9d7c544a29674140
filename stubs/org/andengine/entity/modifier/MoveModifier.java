/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends DurationEntityModifier {
	private final float mFromX, mToX, mFromY, mToY;

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null);
	}

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY,
			IEntityModifierListener pModifierListener) {
		super(pDuration, pModifierListener);
		mFromX = pFromX;
		mToX = pToX;
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentage) {
		pItem.setPosition(between(mFromX, mToX, pPercentage), between(mFromY, mToY, pPercentage));
	}
}
