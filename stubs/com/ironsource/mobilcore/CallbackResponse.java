/* Stand-in for MobileCore (an ad service, not rebuilt here): no ad is ever ready or shown. */
package com.ironsource.mobilcore;

public interface CallbackResponse {
	enum TYPE {
		INTERSTITIAL_NOT_READY
	}

	void onConfirmation(TYPE type);
}
