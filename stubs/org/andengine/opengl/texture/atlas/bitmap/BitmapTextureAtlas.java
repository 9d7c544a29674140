/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	private boolean mLoadedToHardware;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight) {
	}

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
			TextureOptions pTextureOptions) {
	}

	/** Without GL there is nothing to upload: only the state is kept. */
	public void load() {
		mLoadedToHardware = true;
	}

	public void unload() {
		mLoadedToHardware = false;
	}

	public boolean isLoadedToHardware() {
		return mLoadedToHardware;
	}
}
