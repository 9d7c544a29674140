/*
 * Builds and drives the falling items of the wallpaper scene. addSnow fills a list of ItemObj from
 * a list of textures, move registers one repeating timer that moves each item in the current drift
 * direction, and stopSnow unregisters that timer. Touches are passed on to every item.
 * resetMainObj swaps the texture at index 4, both in the shared texture list and in the type 4
 * items already built. The drift direction is static, so every instance shares it.
 */
package com.garreza.main;

import com.garreza.bean.ItemObj;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

public class ManagerSnow {
	public MainActivity context;
	public float ratio;
	public ArrayList<ItemObj> mArrayList;
	public static final int DIRECTION_LEFT_TO_RIGHT = 1;
	public static final int DIRECTION_RIGHT_TO_LEFT = -1;
	public static int direction = DIRECTION_LEFT_TO_RIGHT;
	/**
	 * Kept so that stopSnow can unregister the handler that move registered last.
	 */
	TimerHandler mTimerHandler;
	/**
	 * Holds the current main item's texture and is replaced on each resetMainObj call.
	 */
	BitmapTextureAtlas mBitmapTextureAtlas;

	public ManagerSnow(MainActivity context, float ratio) {
		this.context = context;
		this.ratio = ratio;
		mArrayList = new ArrayList<ItemObj>();
	}

	public void resetMainObj() {
		if (mArrayList != null) {
			String itemmain = new MySharedPreferences(context).getString(Config.KEY_ITEMMAIN, "izm1.png");
			// This sets a path on the factory that stays in effect for later calls, so the file
			// name read above is looked up under item/.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("item/");
			// The main item chosen before this one is no longer drawn.
			if (mBitmapTextureAtlas != null) {
				mBitmapTextureAtlas.unload();
			}
			mBitmapTextureAtlas = new BitmapTextureAtlas(context.getTextureManager(), Constants.itemmainw, Constants.itemmainh);
			TextureRegion item = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, context, itemmain, 0,
					0);
			mBitmapTextureAtlas.load();
			// addSnow gives index 4 of this shared list to its type 4 items, so later rebuilds
			// also get the new texture.
			MainActivity.mMainActivity.listItem.set(4, item);
			for (ItemObj itemObj : mArrayList) {
				if (itemObj.getType() == 4) {
					itemObj.resetTexture(context ,item);
				}
			}
		}

	}

	public void addSnow(List<TextureRegion> textureRegions, Scene mScene) {
		MySharedPreferences mMySharedPreferences = new MySharedPreferences(context);
		int DEFAULT_NUMBER = Constants.numObject();
		// The stored count is divided by ten to scale the default, so a stored 10 gives 1.0 and a
		// stored 5 gives 0.5.
		float sizeChange = (mMySharedPreferences.getInt(Config.KEY_TOTAL_OBJ, Constants.num_def)) / 10.0f;
		// Example: with a default of 30 and a scale of 1.0, this gives 30, then 20 items of type
		// 0, 7 of type 3, the 4 fixed ones and 6 of type 5, for 37 in all.
		final int TOTAL_SNOW = (int) (DEFAULT_NUMBER * sizeChange);
		mArrayList.clear();
		for (int i = 0; i < TOTAL_SNOW * 2 / 3; i++) {
			mArrayList.add(new ItemObj(context, textureRegions.get(0), mScene, 0));
		}
		// The break runs after the add, so at most seven items of type 3 are made. With TOTAL_SNOW
		// 30 the bound is 10, but i stops at 6.
		for (int i = 0; i < TOTAL_SNOW / 3; i++) {
			mArrayList.add(new ItemObj(context, textureRegions.get(3), mScene, 3));
			if(i>5){
				break;
			}
		}
		// These four items, of types 1, 4, 2 and 1, are added whatever the total.
		mArrayList.add(new ItemObj(context, textureRegions.get(1), mScene, 1));
		mArrayList.add(new ItemObj(context, textureRegions.get(4), mScene, 4));
		mArrayList.add(new ItemObj(context, textureRegions.get(2), mScene, 2));
		mArrayList.add(new ItemObj(context, textureRegions.get(1), mScene, 1));
		// Type 5 items reuse texture 0.
		for (int i = 0; i < TOTAL_SNOW / 5; i++) {
			mArrayList.add(new ItemObj(context, textureRegions.get(0), mScene, 5));
		}

	}

	// moves every item each tick and flips the drift direction every 1000 ticks
	public void move(Scene mScene) {
		// Removing the earlier handler first keeps repeated calls from stacking timers, which
		// would move each item more than once per tick.
		stopSnow(mScene);
		mTimerHandler = new TimerHandler(.01f, true, new ITimerCallback() {
			int dem = 0;

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				for (ItemObj mSnow : mArrayList) {
					mSnow.move(direction);
				}
				dem++;
				// The flip happens when dem reaches 1001, and counting then starts again from
				// zero.
				if (dem > 1000) {
					dem = 0;
					direction *= -1;
				}
			}
		});
		mScene.registerUpdateHandler(mTimerHandler);
	}

	public void stopSnow(Scene mScene) {
		// This is null before the first call to move. The field is never cleared, so later calls
		// unregister the same handler again.
		if (mTimerHandler != null) {
			mScene.unregisterUpdateHandler(mTimerHandler);
		}
	}

	public void onTouchEvent(float pX, float pY) {
		for (ItemObj mSnow : mArrayList) {
			mSnow.onTouchEvent(pX, pY);
		}
	}

	public ArrayList<ItemObj> getmArrayList() {
		return mArrayList;
	}

}
