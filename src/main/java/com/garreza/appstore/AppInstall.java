/*
 * Launches a listed app for the activity it was built with. Being installed is not enough: an
 * installed package whose launch intent is null falls through to Config.showDetailApp with the
 * store id, just as an uninstalled one does.
 */
package com.garreza.appstore;

import android.app.Activity;
import android.content.Intent;

import com.garreza.main.Config;

public class AppInstall {
	Activity mActivity;

	public AppInstall(Activity mActivity) {
		this.mActivity = mActivity;
	}

	// Opens the app when it is installed, else its store page
	public void goTOAppGP(String packageName, String packageId) {
		if (Config.appInstalledOrNot(packageName, mActivity)) {
			Intent mIntent = mActivity.getPackageManager().getLaunchIntentForPackage(packageName);
			if (mIntent != null) {
				mActivity.startActivity(mIntent);
				return;
			}
		}
		Config.showDetailApp(mActivity, packageId);
	}
}
