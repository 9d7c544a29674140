/* Stand-in for MobileCore (an ad service, not rebuilt here): no ad is ever ready or shown. */
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {
	public enum LOG_TYPE {
		PRODUCTION
	}

	public enum AD_UNITS {
		INTERSTITIAL, STICKEEZ
	}

	public enum AD_UNIT_SHOW_TRIGGER {
		APP_START, APP_EXIT, GAME_LEVEL_END_WIN
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
	}

	/** There is no interstitial to show: the callback hears so at once. */
	public static void showInterstitial(Activity activity, AD_UNIT_SHOW_TRIGGER trigger,
			CallbackResponse callback) {
		if (callback != null) {
			callback.onConfirmation(CallbackResponse.TYPE.INTERSTITIAL_NOT_READY);
		}
	}

	public static boolean isStickeeShowing() {
		return false;
	}

	public static boolean isStickeeReady() {
		return false;
	}

	public static void showStickee(Activity activity) {
	}

	public static void hideStickee() {
	}

	/** No stickee ever becomes ready, so the listener is never called. */
	public static void setStickeezReadyListener(OnReadyListener listener) {
	}
}
