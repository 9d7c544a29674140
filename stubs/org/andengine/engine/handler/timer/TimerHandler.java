/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.engine.handler.timer;

/** Calls back each time its interval has passed (once only unless it repeats). */
public class TimerHandler {
	private final float mTimerSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mTimerCallback;
	private float mTimerSecondsElapsed;
	private boolean mTimerCallbackTriggered;

	public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
		mTimerSeconds = pTimerSeconds;
		mAutoReset = pAutoReset;
		mTimerCallback = pTimerCallback;
	}

	public void onUpdate(float pSecondsElapsed) {
		if (mTimerCallbackTriggered && !mAutoReset) {
			return;
		}
		mTimerSecondsElapsed += pSecondsElapsed;
		while (mTimerSecondsElapsed >= mTimerSeconds) {
			mTimerSecondsElapsed -= mTimerSeconds;
			mTimerCallbackTriggered = true;
			mTimerCallback.onTimePassed(this);
			if (!mAutoReset) {
				return;
			}
		}
	}
}
