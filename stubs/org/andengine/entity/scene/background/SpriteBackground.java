/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground {
	private final Sprite mSprite;

	public SpriteBackground(Sprite pSprite) {
		mSprite = pSprite;
	}

	public Sprite getSprite() {
		return mSprite;
	}
}
