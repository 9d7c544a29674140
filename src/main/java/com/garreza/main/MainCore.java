/*
 * Drives the app's launcher screen. It shows the version name, ads and a +1 button, a button that
 * opens the live wallpaper picker through Config, and a horizontal list of promoted apps. The app
 * list is built on a background thread and handed to initAppMaket on the UI thread; the list view
 * is hidden when no apps come back. Back presses are handled in pairs, with a popup ad shown
 * before the screen closes.
 */
package com.garreza.main;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.garreza.ads.AdmobPopup;
import com.garreza.ads.Admobbanner;
import com.garreza.ads.MCManager;
import com.garreza.appstore.AdapterStore;
import com.garreza.appstore.AppCommon;
import com.garreza.appstore.AppInstall;
import com.garreza.appstore.ObjAdsApp;
import com.garreza.appstore.ObjMenuAppCenter;
import com.garreza.bwlib.R;
import com.garreza.dialog.DialogRating;
import com.garreza.download.StartDownload;
import com.garreza.funstion.FontChange;
import com.google.android.gms.plus.PlusOneButton;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.List;

public class MainCore extends Activity implements View.OnClickListener {
	AdmobPopup admobPopup;
	public HListView hlObject;
	/**
	 * App list data; stays null until the background load finishes.
	 */
	ObjMenuAppCenter apps = null;
	private static final int PLUS_ONE_REQUEST_CODE = 0;
	private PlusOneButton mPlusOne;
	Button btn_caidat;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_main);
		FontChange.setFont(this, R.id.root, "fonts/Roboto-Condensed.ttf");
		init();
		initAds();
	}

	public void initAds() {
		MCManager.init(this);
		admobPopup = new AdmobPopup(this, true);
		admobPopup.load();

		Admobbanner admob = (Admobbanner) findViewById(R.id.admob);
		admob.show();

	}

	public void init() {
		mPlusOne = (PlusOneButton) findViewById(R.id.plus_one);
		try {
			String version = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionName;
			TextView ver = (TextView) findViewById(R.id.ver);
			ver.setText(version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Building the list may be slow, so it runs on a worker thread. The view update is posted
		// back with runOnUiThread because views can only be touched on the UI thread.
		if (apps == null) {
			// Load the app list off the UI thread, then show it
			new Thread(new Runnable() {
				public void run() {
					synchronized (this) {
						apps = new AppCommon().initMenuAppCenter(MainCore.this);
						runOnUiThread(new Runnable() {
							public void run() {
								initAppMaket();
							}
						});
					}
				}
			}).start();
		} else {
			initAppMaket();
		}

		btn_caidat = (Button) findViewById(R.id.btn_caidat);
		btn_caidat.setOnClickListener(this);
	}

	public void initAppMaket() {
		try {
			if (hlObject == null)
				hlObject = (HListView) findViewById(R.id.list);
			if (apps != null) {
				final List<ObjAdsApp> listapps = apps
						.getListAdsApp(MainCore.this);
				if (listapps != null && listapps.size() > 0) {
					hlObject.setAdapter(new AdapterStore(MainCore.this,
							listapps));

					hlObject.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						public void onItemClick(AdapterView<?> arg0, View arg1,
								int position, long arg3) {
							try {
								ObjAdsApp app = listapps.get(position);
								// Entries whose id contains ".apk" are downloaded into
								// Android/files/ on external storage; others are opened as a store
								// listing by package.
								if (app.getPackageId().contains(".apk")) {
									String folderPath = Environment
											.getExternalStorageDirectory()
											+ "/Android/files/";
									new StartDownload().startDownload(
											MainCore.this, app.getPackageId(),
											folderPath,
											MainCore.class.getCanonicalName());
								} else {
									new AppInstall(MainCore.this).goTOAppGP(
											app.getPackageName(),
											app.getPackageId());
								}
							} catch (NullPointerException e) {
							}
						}

					});
				} else {
					hlObject.setVisibility(View.GONE);
				}
			} else {
				hlObject.setVisibility(View.GONE);
			}
		} catch (NullPointerException e) {
		}
	}

	@Override
	protected void onResume() {
		// Points the +1 button at this package's store page on each resume.
		mPlusOne.initialize(
				"https://play.google.com/store/apps/details?id="
						+ getPackageName(), PLUS_ONE_REQUEST_CODE);
		super.onResume();
	}

	public void onRatingClick(View view) {
		new DialogRating(this).show();
	}

	public void onClick(View v) {
		if (v.getId() == R.id.btn_caidat) {
			Config.nextChoseLiveWallpaper(this);
		}
	}

	boolean doubleBackToExitPressedOnce = false;
	boolean checkExit = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean check = true;
		// Trace: the first Back shows a toast and sets the flag for 1200 ms. A second Back inside
		// that window shows the popup ad and sets checkExit without closing; any later Back while
		// the flag is still set closes the screen. Once checkExit is set it stays set, so after
		// the window lapses, two quick presses close the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (doubleBackToExitPressedOnce == true) {
				admobPopup.show();
				if (checkExit) {
					finish();
				}
				checkExit = true;
			} else {
				doubleBackToExitPressedOnce = true;
				Toast.makeText(this, "Please click BACK again to exit",
						Toast.LENGTH_SHORT).show();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						doubleBackToExitPressedOnce = false;
					}
				}, 1200);
			}
		} else {
			// Other keys keep their default handling.
			check = super.onKeyDown(keyCode, event);
		}
		return check;
	}
}
