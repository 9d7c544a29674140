/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;

/** The root entity; its background is kept apart from its children, behind them all. */
public class Scene extends Entity {
	private SpriteBackground mBackground;

	public Scene() {
		super(0, 0);
	}

	public SpriteBackground getBackground() {
		return mBackground;
	}

	public void setBackground(SpriteBackground pBackground) {
		mBackground = pBackground;
	}
}
