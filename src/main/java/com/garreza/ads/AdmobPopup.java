/*
 * Shows a full-screen AdMob interstitial whose unit id comes from the admob2 string resource, with
 * MobileCore interstitials as the fallback. An instance preloads an ad with load(), tracks through
 * isError whether one is ready, and on show() either displays it or calls MCManager, then reloads
 * for next time. The static show() loads and shows a one-off ad, and MCManager calls it when
 * MobileCore fails, so the two classes back each other up. When isFinish is set, closing the ad
 * finishes the activity.
 */
package com.garreza.ads;

import android.app.Activity;

import com.garreza.bwlib.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;

public class AdmobPopup {
    
    Activity mActivity;
    InterstitialAd interstitialAds;
    /**
     * Starts true so a show() before any ad has loaded goes to the MobileCore fallback; only
     * onAdLoaded clears it.
     */
    boolean isError = true;
    /**
     * Decides both whether closing the ad finishes the activity and which MobileCore fallback
     * show() uses: the exit popup or the level-end one.
     */
    boolean isFinish;

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    
    
    public AdmobPopup(Activity mActivity, boolean isFinish) {
        super();
        this.mActivity = mActivity;
        this.isFinish = isFinish;
    }
    
    public void load() {
        String id = mActivity.getString(R.string.admob2);
        // An empty unit id skips setup and leaves interstitialAds null; show() repeats this check
        // before touching it.
        if (id != null && !id.equals("")) {
            interstitialAds = new InterstitialAd(mActivity);
            interstitialAds.setAdUnitId(id);
            interstitialAds.loadAd(new AdRequest.Builder().build());
            interstitialAds.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    if(isFinish) {
                        mActivity.finish();
                    }
                    super.onAdClosed();
                }
    
                @Override
                public void onAdLoaded() {
                    isError = false;
                }
    
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    isError = true;
                }
    
            });
        }
    }
    
    public void show() {
        // With no loaded ad, MobileCore stands in, and the AdMob branch below then does nothing
        // because isError is still true.
        if (isError) {
            if(isFinish) {
                MCManager.showMCPopupExit(mActivity);
            }
            else {
                MCManager.showMCPopup(mActivity, 0);
            }
        }
        String id = mActivity.getString(R.string.admob2);
        if (id != null && !id.equals("")) {
            if(!isError) interstitialAds.show();
        }
        // An interstitial shows only once, so whichever branch ran, the flag is reset and a fresh
        // ad is requested.
        isError = true;
        load();
    }
    
    public static void show(final Activity mActivity, final boolean isFinish) {
        final InterstitialAd interstitialAds = new InterstitialAd(mActivity);
        interstitialAds.setAdUnitId(mActivity.getString(R.string.admob2));
        interstitialAds.loadAd(new AdRequest.Builder().build());
        interstitialAds.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if(isFinish) {
                    mActivity.finish();
                }
                super.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                interstitialAds.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Not through MCManager.showMCPopup: its fallback is this method, so the two would
                // keep calling each other while neither has an ad.
                try {
                    MobileCore.showInterstitial(mActivity,
                            MobileCore.AD_UNIT_SHOW_TRIGGER.GAME_LEVEL_END_WIN, null);
                } catch (NullPointerException n) {
                }
            }

        });
        interstitialAds.show();

    }
}
