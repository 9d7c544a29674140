/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** A rotation about the given centre. */
public class RotationAtModifier extends RotationModifier {
	private final float mRotationCenterX, mRotationCenterY;

	public RotationAtModifier(float pDuration, float pFromRotation, float pToRotation,
			float pRotationCenterX, float pRotationCenterY) {
		super(pDuration, pFromRotation, pToRotation);
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentage) {
		pItem.setRotationCenter(mRotationCenterX, mRotationCenterY);
		super.onSetValue(pItem, pPercentage);
	}
}
