/*
 * Specializes the background picker with a grid of Constants.bgnum entries. After a confirmed
 * pick, or when the screen closes, it asks the main activity to reapply the background if the
 * stored index differs from the one read at creation, then reapplies the auto-scroll preference.
 */
package com.garreza.main;

import android.widget.Toast;

import com.garreza.bwlib.R;

public class BGActivity extends BGInterface {

	@Override
	public void initStart() {
		// This must run before super.initStart(), because onCreate reads numBG right after
		// initStart to build the list.
		numBG = Constants.bgnum;
		super.initStart();
	}

	@Override
	public void onItemGClick() {
		try {
			if (bg_old != mMySharedPreferences.getBG()) {
				MainActivity.mMainActivity.changBG();
			}
			Toast.makeText(getBaseContext(), R.string.WallpaperChanged,
					Toast.LENGTH_LONG).show();
			MainActivity.mMainActivity.mBackground
					.setIsAutoScroll(mMySharedPreferences
							.getIsAutoScrollBackground());
		} catch (Exception e) {
		}
		super.onItemGClick();

	}

	@Override
	protected void onDestroy() {
		try {
			if (bg_old != mMySharedPreferences.getBG()) {
				MainActivity.mMainActivity.changBG();
			}
			MainActivity.mMainActivity.mBackground
					.setIsAutoScroll(mMySharedPreferences
							.getIsAutoScrollBackground());
		} catch (Exception e) {
		}
		super.onDestroy();
	}

}
