/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.entity;

/** What the modifiers change on an entity. */
public interface IEntity {
	void setPosition(float pX, float pY);

	void setAlpha(float pAlpha);

	void setScale(float pScale);

	void setRotation(float pRotation);

	void setRotationCenter(float pRotationCenterX, float pRotationCenterY);
}
