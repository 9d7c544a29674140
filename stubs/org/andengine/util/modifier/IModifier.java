/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Runs the modifier on pItem for up to pSecondsElapsed and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();
}
