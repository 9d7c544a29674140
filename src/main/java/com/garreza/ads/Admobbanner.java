/*
 * A FrameLayout that hosts one AdMob banner configured from XML attributes: modeads picks the
 * size, and appId names the string resource holding the unit id. The banner stays GONE until an ad
 * loads, then turns visible and notifies the ReadyListener. show() requests an ad. If the load
 * fails, or the banner is still hidden five seconds later, it asks MCManager for a MobileCore
 * stickee instead, which needs the context to be an Activity.
 */
package com.garreza.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.garreza.bwlib.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Admobbanner extends FrameLayout {

	private AdView mAdView;
	private Context mContext;
	private int type = 1;
	/**
	 * The resource id of the unit-id string, not the id itself; getIdAdmob resolves it.
	 */
	private int idApp = R.string.admob1;
	private ReadyListener readyListener;

	public Admobbanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initTypeArray(context, attrs);
	}

	public Admobbanner(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		this.mContext = context;
		initTypeArray(context, attrs);
	}

	/**
	 * No attributes are read here, so no AdView is built and show() does nothing for a banner made
	 * in code.
	 */
	public Admobbanner(Context context) {
		super(context);
		this.mContext = context;
	}

	public String getIdAdmob() {
		return mContext.getString(idApp);
	}

	public AdView getAdView() {
		return mAdView;
	}

	public void setReadyListener(ReadyListener readyListener) {
		this.readyListener = readyListener;

	}

	private void initTypeArray(Context context, AttributeSet attrs) {
		try {
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.AdmobCustom);
			// Missing attributes keep the defaults: mode 1, which maps to SMART_BANNER, and the
			// admob1 string.
			type = typedArray.getInteger(R.styleable.AdmobCustom_modeads, 1);
			idApp = typedArray.getResourceId(R.styleable.AdmobCustom_appId,
					R.string.admob1);
			typedArray.recycle();
			initAdmob();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initAdmob() {
		// Modes 2 to 5 map to full banner, leaderboard, banner and medium rectangle; 1 or any
		// other value keeps the smart banner.
		AdSize adSize = AdSize.SMART_BANNER;
		if (type == 2) {
			adSize = AdSize.FULL_BANNER;
		} else if (type == 3) {
			adSize = AdSize.LEADERBOARD;
		} else if (type == 4) {
			adSize = AdSize.BANNER;
		} else if (type == 5) {
			adSize = AdSize.MEDIUM_RECTANGLE;
		}
		mAdView = new AdView(mContext);
		mAdView.setAdUnitId(getResources().getString(idApp));
		mAdView.setAdSize(adSize);
		FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		viewParams.gravity = Gravity.CENTER;
		mAdView.setLayoutParams(viewParams);
		// Visibility doubles as the loaded flag that the five-second check in show() reads.
		mAdView.setVisibility(View.GONE);
		addView(mAdView);
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (mAdView.getVisibility() != View.VISIBLE)
					mAdView.setVisibility(View.VISIBLE);
				if (readyListener != null)
					readyListener.onShowComplete();

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				 try
				 {
				 // A non-Activity context throws on the cast, which is swallowed, so no fallback
				 // appears.
				 MCManager.showTickee((Activity) mContext, false);
				 }
				 catch (ClassCastException c)
				 {
				 }
			}
		});

	}

	/**
	 * Must run on a thread with a Looper, normally the UI thread, because the Handler below binds
	 * to the caller's looper.
	 */
	public void show() {
		if (mAdView != null) {
			mAdView.loadAd(new AdRequest.Builder().build());
		}
		// Fall back to a stickee if the banner is still hidden after 5 seconds
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (mAdView != null) {
					if (mAdView.getVisibility() != View.VISIBLE) {
						 try
				       {
				            MCManager.showTickee((Activity) mContext, false);
				       }
				       catch (ClassCastException c)
				       {
				       }
					}

				}

			}
		}, 5000);
	}

	public interface ReadyListener {
		public void onShowComplete();
	}
}
