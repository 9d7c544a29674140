/*
 * Static helpers around the MobileCore SDK, which serves interstitials and stickees, with
 * AdmobPopup as the fallback when a MobileCore call throws NullPointerException. init registers
 * both ad units and must run before the show calls; showMCPopupStart runs it for the caller. The
 * stickee calls record the class of the activity that last asked for one under KEY_CLASS in the
 * default shared preferences, so a new screen can hide a stickee left by the previous one.
 */
package com.garreza.ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.OnReadyListener;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MCManager {
	
	public static final String KEY_CLASS = "KEY_CLASS";

	public static void init(final Activity mActivity) {
		try {
			MobileCore.init(mActivity, DevKey.KeyMobicore,
					MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.INTERSTITIAL,
					MobileCore.AD_UNITS.STICKEEZ);
		} catch (NullPointerException n) {	
			Log.e("MobileCore ERROR", "1 MobileCore ERROR");
		}

	}

	/**
	 * Hides any visible stickee, then shows a new one when the SDK reports it ready, unless the
	 * activity is finishing by then; the class is recorded at that point.
	 */
	public static void showTickeeNow(final Activity mActivity) {

		try {
			if (MobileCore.isStickeeShowing()) {
				MobileCore.hideStickee();
			}
		} catch (NullPointerException n) {

			Log.e("MobileCore ERROR", "6 MobileCore ERROR");
		}
		try {
			MobileCore.setStickeezReadyListener(new OnReadyListener() {

				@Override
				public void onReady(MobileCore.AD_UNITS adUnit) {
					try {
						if (!mActivity.isFinishing()) {
							MobileCore.showStickee(mActivity);
						}
						new SharePref(mActivity).set(KEY_CLASS,mActivity.getClass().toString());
					} catch (NullPointerException n) {

						Log.e("MobileCore ERROR", "8 MobileCore ERROR");
					}
				}
			});
		} catch (NullPointerException n) {

			Log.e("MobileCore ERROR", "8 MobileCore ERROR");
		}
	}

	public static void showTickee(final Activity mActivity, boolean isHandler) {
		// The class that asked last, or this one when nothing is stored yet, so a first call
		// counts as the same screen.
		final String thisClass = new SharePref(mActivity).getString(KEY_CLASS, mActivity
				.getClass().toString());
		// Example: with class A stored, a call from B hides A's stickee and records B; a second
		// call from B finds B stored and hides nothing.
		if (!mActivity.getClass().toString().equals(thisClass)) {
			try {
				if (MobileCore.isStickeeShowing()) {
					MobileCore.hideStickee();
					new SharePref(mActivity).set(KEY_CLASS,mActivity.getClass().toString());
				} else {
					new SharePref(mActivity).set(KEY_CLASS,mActivity.getClass().toString());
				}
			} catch (NullPointerException n) {
				Log.e("MobileCore ERROR", "6 MobileCore ERROR");
			}
		} else {		
			new SharePref(mActivity).set(KEY_CLASS,mActivity.getClass().toString());
		}
		try {
			// Reads back the value just written, so it normally equals this class and the ready
			// listener is registered.
			final String thisClass2 = new SharePref(mActivity).getString(KEY_CLASS, mActivity
					.getClass().toString());
			if (thisClass2.equals(mActivity.getClass().toString())) {
				MobileCore.setStickeezReadyListener(new OnReadyListener() {
					@Override
					public void onReady(MobileCore.AD_UNITS adUnit) {
						try

						{
							if (!mActivity.isFinishing()) {
								MobileCore.showStickee(mActivity);
							}
						} catch (NullPointerException n) {
							Log.e("MobileCore ERROR", "8 MobileCore ERROR");
						}
					}
				});
			}
			new SharePref(mActivity).set(KEY_CLASS,thisClass2);
		} catch (NullPointerException n) {

			Log.e("MobileCore ERROR", "8 MobileCore ERROR");
		}
		// Five seconds later, if the screen changed and MobileCore has no stickee showing or
		// ready, a level-end interstitial is shown instead.
		if (isHandler)
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						if (!mActivity.getClass().toString()
								.equals(thisClass)
								&& !MobileCore.isStickeeShowing()
								&& !MobileCore.isStickeeReady()) {
							showMCPopup(mActivity, 0);
						}
					} catch (NullPointerException n) {

						Log.e("MobileCore ERROR", "8 MobileCore ERROR");
					}
				}
			}, 5000);
	}

	public static void showMCPopupExit(final Activity mActivity) {
		try {
			MobileCore.showInterstitial(mActivity,
					MobileCore.AD_UNIT_SHOW_TRIGGER.APP_EXIT, new CallbackResponse() {

						@Override
						public void onConfirmation(TYPE arg0) {

							// Whatever the user chose, the activity finishes; without MobileCore,
							// the AdMob fallback finishes it when its ad closes.
							mActivity.finish();

						}

					});
		} catch (NullPointerException n) {
			AdmobPopup.show(mActivity, true);
		}

	}

	public static void showMCPopupStart(final Activity mActivity, final int max,
			final boolean isShowStickee) {
		// A non-daemon timer runs the task once on its own thread, and the UI work is posted back
		// with runOnUiThread.
		final Timer t = new Timer(false);
		TimerTask tt = new TimerTask() {

			@Override

			public void run() {
				// The one task has run: the timer's thread ends.
				t.cancel();

				mActivity.runOnUiThread(new Runnable() {
					public void run() {
						init(mActivity);

						try {
							// A max of 0 always shows the start interstitial; otherwise it shows
							// with a chance of 1 in max, and the other draws show only a stickee
							// with the five-second fallback, if isShowStickee is set. Example: max
							// 3 draws 0, 1 or 2 and shows the interstitial only on 0. A negative
							// max makes nextInt throw IllegalArgumentException.
							if (max == 0) {
								MobileCore.showInterstitial(mActivity,
										MobileCore.AD_UNIT_SHOW_TRIGGER.APP_START,
										new CallbackResponse() {

											@Override
											public void onConfirmation(
													CallbackResponse.TYPE arg0) {
												if (isShowStickee) {
													showTickee(mActivity, false);
												}
											}
										});
									
							} else {

								Random r = new Random();
								int i = r.nextInt(max);
								switch (i) {
								case 0:
									MobileCore.showInterstitial(mActivity,
											MobileCore.AD_UNIT_SHOW_TRIGGER.APP_START,
											new CallbackResponse() {

												@Override
												public void onConfirmation(
														CallbackResponse.TYPE arg0) {
													if (isShowStickee) {
														showTickee(mActivity, false);
													}
												}
											});
									
									break;

								default:
									break;
								}
								if (i != 0)
									if (isShowStickee)
										showTickee(mActivity, true);
							}
						} catch (NullPointerException n) {
							AdmobPopup.show(mActivity, false);
						}
					}
				});
			}

		};
		// Random start delay of 100-400 ms
		Random r = new Random();
		t.schedule(tt, (r.nextInt(4) + 1) * 100);
	}

	public static void showMCPopup(final Activity mActivity, final int max) {
		try {	
			MobileCore.showInterstitial(mActivity,
					MobileCore.AD_UNIT_SHOW_TRIGGER.GAME_LEVEL_END_WIN, null);	
		} catch (NullPointerException n) {
			AdmobPopup.show(mActivity, false);
		}
	}
}
