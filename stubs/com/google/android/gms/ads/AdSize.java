/* Stand-in for Google Mobile Ads (an ad service, not rebuilt here): no ad is ever served. */
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize(), FULL_BANNER = new AdSize(),
			LEADERBOARD = new AdSize(), BANNER = new AdSize(), MEDIUM_RECTANGLE = new AdSize();
}
