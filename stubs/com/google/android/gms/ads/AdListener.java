/* Stand-in for Google Mobile Ads (an ad service, not rebuilt here): no ad is ever served. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
