/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
