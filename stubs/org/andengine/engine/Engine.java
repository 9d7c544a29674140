/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL.
 * Time moves only when the engine is updated: the live wallpaper's frame callback does that. */
package org.andengine.engine;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

public class Engine {
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private Scene mScene;
	private boolean mRunning;

	public Engine(EngineOptions pEngineOptions) {
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	/** The runnable runs at the start of the next update. */
	public void runOnUpdateThread(Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	public boolean isRunning() {
		return mRunning;
	}

	public void start() {
		mRunning = true;
	}

	public void stop() {
		mRunning = false;
	}

	public void onUpdate(float pSecondsElapsed) {
		if (!mRunning) {
			return;
		}
		List<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}
}
