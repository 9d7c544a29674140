package com.garreza.bean;

import com.garreza.main.Config;
import com.garreza.main.Constants;
import com.garreza.main.MainActivity;
import com.garreza.main.MySharedPreferences;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * The wallpaper's background: the chosen bgN.jpg, as high as the camera and wider than it, shown
 * behind every item. It follows the home screen's offset, or with auto-scroll on moves back and
 * forth by itself.
 */
public class Background {
	MainActivity mMainActivity;
	Sprite mSprite;
	BitmapTextureAtlas mBitmapTextureAtlas;
	boolean isAutoScroll;
	int xSpeed;
	float xOffset = 0;
	// -1 scrolls towards the right end of the image, 1 back towards the left end
	int direction = -1;
	TimerHandler mTimerHandler;

	public Background(MainActivity mMainActivity) {
		this.mMainActivity = mMainActivity;
		MySharedPreferences mMySharedPreferences = new MySharedPreferences(mMainActivity);
		isAutoScroll = mMySharedPreferences.getIsAutoScrollBackground();
		xSpeed = mMySharedPreferences.getXSpeed();
		mTimerHandler = new TimerHandler(0.02f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				float x = mSprite.getX() + direction * xSpeed;
				if (x <= -getScrollRange()) {
					x = -getScrollRange();
					direction = 1;
				} else if (x >= 0) {
					x = 0;
					direction = -1;
				}
				mSprite.setPosition(x, 0);
			}
		});
	}

	// Loads bg<N>.jpg, N being the 1-based choice of the background screen
	public void changeBackgroundImage() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.getbgFolder());
		// the image chosen before this one is no longer shown
		if (mBitmapTextureAtlas != null) {
			mBitmapTextureAtlas.unload();
		}
		mBitmapTextureAtlas = new BitmapTextureAtlas(mMainActivity.getTextureManager(), 2048, 1024,
				TextureOptions.BILINEAR);
		TextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, mMainActivity,
				"bg" + new MySharedPreferences(mMainActivity).getBG() + ".jpg", 0, 0);
		mBitmapTextureAtlas.load();
		mSprite = new Sprite(0, 0, region, mMainActivity.getVertexBufferObjectManager());
		// keeps the image's aspect ratio at the camera's height
		mSprite.setWidth(region.getWidth() * Config.CAMERA_HEIGHT / region.getHeight());
		mSprite.setHeight(Config.CAMERA_HEIGHT);
		// the scene's background, not a child, so that rebuilding the items leaves it in place
		mMainActivity.getmScene().setBackground(new SpriteBackground(mSprite));
		setIsAutoScroll(isAutoScroll);
		change(xOffset);
	}

	float getScrollRange() {
		return Math.max(0, mSprite.getWidth() - Config.CAMERA_WIDTH);
	}

	// 0 shows the left end of the image, 1 its right end
	public void change(float pXOffset) {
		xOffset = pXOffset;
		if (!isAutoScroll) {
			mSprite.setPosition(-pXOffset * getScrollRange(), 0);
		}
	}

	public void setIsAutoScroll(boolean isAutoScroll) {
		this.isAutoScroll = isAutoScroll;
		mMainActivity.getmScene().unregisterUpdateHandler(mTimerHandler);
		if (isAutoScroll) {
			mMainActivity.getmScene().registerUpdateHandler(mTimerHandler);
		}
	}
}
