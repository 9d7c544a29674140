/*
 * Settings screen that gives its limits to the base settings class. When it pauses, it pushes any
 * changes the base class flagged into the running wallpaper through the static MainActivity
 * instance.
 */
package com.garreza.main;

import android.view.View;
import android.widget.Toast;

import com.garreza.bwlib.R;

public class SettingActivity extends SettingInterface {

	@Override
	public void onStickerClick(View v) {
		// Opens the sticker screen before the base handler runs.
		Config.nextActivity(this, false, StickerActivity.class);
		super.onStickerClick(v);
	}

	@Override
	public void onBGClick(View v) {
		Config.nextActivity(this, false, BGActivity.class);
		super.onBGClick(v);
	}

	@Override
	public void initStart() {
		// These fields are set before super.initStart so that the base method runs with them
		// already in place.
		isItemman_min = true;

		num_def = Constants.num_def;
		num_max = Constants.num_max;

		size_def = Constants.size_def;
		size_max = Constants.size_max;

		speed_def = Constants.speed_def;
		speed_max = Constants.speed_max;

		super.initStart();
	}

	@Override
	public void initRadioButton() {
		// Set before the base method runs.
		numberRDI = 2;
		super.initRadioButton();
	}

	@Override
	public void onPause() {
		// apply changed settings to the running wallpaper
		if (isChangeSetting) {
			Toast.makeText(getBaseContext(), R.string.WallpaperChanged, Toast.LENGTH_LONG).show();
			// addSnow clears its own list but does not touch the scene, so the scene's children
			// are detached here first.
			MainActivity.mMainActivity.mCurrentScene.detachChildren();
			MainActivity.mMainActivity.mManagerSnow.addSnow(MainActivity.mMainActivity.listItem,
					MainActivity.mMainActivity.mCurrentScene);
			// Each flag is cleared so the next pause does not apply it again. The three checks are
			// independent, so one pause can show up to three toasts.
			isChangeSetting = false;
		}
		if (isAutoScrollChange) {
			Toast.makeText(getBaseContext(), R.string.WallpaperChanged, Toast.LENGTH_LONG).show();

			boolean isauto = mMySharedPreferences.getBoolean(Config.KEY_AUTOSCRBG, false);
			MainActivity.mMainActivity.mBackground.setIsAutoScroll(isauto);
			isAutoScrollChange = false;
		}
		if (isChangeItemMain) {
			Toast.makeText(getBaseContext(), R.string.WallpaperChanged, Toast.LENGTH_LONG).show();
			MainActivity.mMainActivity.mManagerSnow.resetMainObj();
			isChangeItemMain = false;
		}
		super.onPause();
	}
}
