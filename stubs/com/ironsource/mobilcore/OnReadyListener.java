/* Stand-in for MobileCore (an ad service, not rebuilt here): no ad is ever ready or shown. */
package com.ironsource.mobilcore;

public interface OnReadyListener {
	void onReady(MobileCore.AD_UNITS adUnit);
}
