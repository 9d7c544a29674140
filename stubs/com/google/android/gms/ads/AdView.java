/* Stand-in for Google Mobile Ads (an ad service, not rebuilt here): no ad is ever served. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty view: every load fails with no fill. */
public class AdView extends View {
	private AdListener mAdListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		if (mAdListener != null) {
			mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		}
	}
}
