/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** The region takes the size of the image, read from the assets under the base path. */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas,
			Context pContext, String pAssetPath, int pTextureX, int pTextureY) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed to load asset: " + sAssetBasePath + pAssetPath, e);
		}
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, options.outWidth, options.outHeight);
	}
}
