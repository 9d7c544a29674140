/*
 * Tells whether a service with a given class name is running by scanning ActivityManager's list of
 * running services.
 */
package com.garreza.download;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class LbService {
	private Context mContext;

	public LbService(Context context) {
		mContext = context;
	}

	public boolean isRunning(String serviceClassName) {
		ActivityManager manager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningServiceInfo> runningServiceInfos = manager
				.getRunningServices(Integer.MAX_VALUE);
		for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServiceInfos) {
			// The match is exact on the fully qualified name, such as
			// DownloadService.class.getName(). A null argument throws here once the list has an
			// entry.
			if (serviceClassName.equals(runningServiceInfo.service
					.getClassName())) {
				return true;
			}
		}
		return false;
	}
}
