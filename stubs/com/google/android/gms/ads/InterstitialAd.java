/* Stand-in for Google Mobile Ads (an ad service, not rebuilt here): no ad is ever served. */
package com.google.android.gms.ads;

import android.content.Context;

/** Every load fails with no fill, so show() has nothing to show. */
public class InterstitialAd {
	private AdListener mAdListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		if (mAdListener != null) {
			mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		}
	}

	public void show() {
	}
}
