/*
 * Holds shared screen metrics, preference key names, animation labels and a set of Android
 * helpers. getDisplayScreen must run before code that reads CAMERA_WIDTH, CAMERA_HEIGHT, SCALEW or
 * SCALEH. Until then, they keep the 480x800 reference size and a scale of 1. Each helper that
 * starts an activity swallows any exception, so a missing handler does nothing visible. Lookup
 * helpers return null, false or -1 on failure instead of throwing.
 */
package com.garreza.main;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.Settings;
import android.widget.Toast;

import com.garreza.bean.StickerTemp;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Config {
	/**
	 * This is the screen size in pixels. The 480x800 defaults are the reference size that SCALEW
	 * and SCALEH are measured against.
	 */
	public static int		CAMERA_WIDTH		= 480;
	public static int		CAMERA_HEIGHT		= 800;
	public static float		HSCALE				= 0.0f;
	public static float		SCALEW				= 1;
	public static float		SCALEH				= 1;

	/**
	 * Each call builds a new list of 21 stickers, item1.png through item21.png, all given the same
	 * second argument of 6.
	 */
	public List<StickerTemp> getListObject() {
		List<StickerTemp> listObject = new ArrayList<StickerTemp>();
		listObject.add(new StickerTemp("item1.png", 6));
		listObject.add(new StickerTemp("item2.png", 6));
		listObject.add(new StickerTemp("item3.png", 6));
		listObject.add(new StickerTemp("item4.png", 6));
		listObject.add(new StickerTemp("item5.png", 6));
		listObject.add(new StickerTemp("item6.png", 6));
		listObject.add(new StickerTemp("item7.png", 6));
		listObject.add(new StickerTemp("item8.png", 6));
		listObject.add(new StickerTemp("item9.png", 6));
		listObject.add(new StickerTemp("item10.png", 6));
		listObject.add(new StickerTemp("item11.png", 6));
		listObject.add(new StickerTemp("item12.png", 6));
		listObject.add(new StickerTemp("item13.png", 6));
		listObject.add(new StickerTemp("item14.png", 6));
		listObject.add(new StickerTemp("item15.png", 6));
		listObject.add(new StickerTemp("item16.png", 6));
		listObject.add(new StickerTemp("item17.png", 6));
		listObject.add(new StickerTemp("item18.png", 6));
		listObject.add(new StickerTemp("item19.png", 6));
		listObject.add(new StickerTemp("item20.png", 6));
		listObject.add(new StickerTemp("item21.png", 6));

		return listObject;
	}

	/**
	 * This overwrites the shared statics from the default display. For example, a 720x1280 screen
	 * gives SCALEW = 720/480 = 1.5 and SCALEH = 1280/800 = 1.6.
	 */
	public static void getDisplayScreen(Activity mActivity) {
		CAMERA_WIDTH = mActivity.getWindowManager().getDefaultDisplay()
				.getWidth();
		CAMERA_HEIGHT = mActivity.getWindowManager().getDefaultDisplay()
				.getHeight();
		SCALEW = CAMERA_WIDTH / 480f;
		SCALEH = CAMERA_HEIGHT / 800f;
		System.out.println("CAMERA_WIDTH == " + CAMERA_WIDTH);
		System.out.println("CAMERA_HEIGHT == " + CAMERA_HEIGHT);

	}

	/**
	 * Both ends are inclusive. Math.random() lies in [0,1), so the product lies in [0, max-min+1),
	 * and truncating it gives min through max. For example, (8, 15) yields 8 to 15. min must not
	 * exceed max.
	 */
	public static int getRandomIndex(int min, int max) {
		return (int) (Math.random() * (max - min + 1)) + min;
	}

	/**
	 * The labels are numbered 1 to 13 in their text, so the label numbered 1 is at index 0.
	 */
	public static String[]	nameAnimation	= {

	"1: Move an objects from bottom to top",

	"2: Move an objects from top to bottom",

	"3: Move an objects from left to right",

	"4: Move an objects from right to left",

	"5: Move an objects from bottom to top, and fade effect and gradually show",

	"6: Move an objects from top to bottom, while creating fading effect and gradually show",

	"7: Move an objects from left to right, while creating fading effect and gradually show",

	"8: Move an objects from right to left, while creating fading effect and gradually show",

	"9: Display objects in one random position, and then display gradually and disappear gradually",

	"10: Display objects in one random position, after move objects to one another random position",

	"11: Move from bottom to top and zoom in, zoom out",

	"12: Move from top to bottom and zoom in, zoom out",

	"13: Move from left to right, change opacity"

	};

	/**
	 * The string is treated as a package name and must not be null. An empty string returns false
	 * without a lookup, and only the not-found error is turned into false.
	 */
	public static boolean appInstalledOrNot(String uri, Context mContext) {
		if (uri.length() == 0)
			return false;
		PackageManager pm = mContext.getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	/**
	 * These are the names of the preference keys for settings stored elsewhere.
	 */
	public static String	KEY_TOTAL_OBJ	= "KEY_TOTAL_OBJ";
	public static String	KEY_SIZE_OBJ	= "KEY_SIZE_OBJ";
	public static String	KEY_SPEED_OBJ	= "KEY_SPEED_OBJ";
	public static String	KEY_AUTOSCRBG	= "KEY_AUTOSCRBG";
	public static String	KEY_ITEMMAIN	= "KEY_ITEMMAIN";

	public static void showToast(Context mContext, String txt) {
		Toast.makeText(mContext, txt, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The result is the decoded bitmap only for an HTTP 200 response. Any other status code or any
	 * network or decode error gives null. A malformed URL leaves url_ null, and the resulting
	 * exception is caught the same way.
	 */
	public static Bitmap DownloadImgByUrl(String url) {
		Bitmap imageBitmap = null;
		URL url_ = null;
		try {
			url_ = new URL(url);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) url_.openConnection();
			// The 5000 ms limit applies to connecting only.
			connection.setConnectTimeout(5000);
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream iStream = connection.getInputStream();
				imageBitmap = BitmapFactory.decodeStream(iStream);
			}
		} catch (Exception e) {

		} finally {
			if (connection != null) // 如果它不等於null就把它關閉，清除占用的記憶體空間。
				connection.disconnect();
		}
		return imageBitmap;
	}

	public static void showDetailApp(Activity mActivity, String package_name) {
		try {
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name));
			mActivity.startActivity(marketIntent);
		} catch (Exception e) {
		}
	}

	/**
	 * This does the same as the Activity overload but takes any Context.
	 */
	public static void showDetailApp(Context mActivity, String package_name) {
		try {
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name));
			mActivity.startActivity(marketIntent);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns true when any network whose type name is WIFI or MOBILE, ignoring case, reports
	 * connected. Other network types are not counted, and any exception yields false.
	 */
	public static boolean haveNetworkConnection(Context ctx) { // Kiem tra ket
																// noi
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			for (NetworkInfo ni : netInfo) {
				if (ni.getTypeName().equalsIgnoreCase("WIFI"))
					if (ni.isConnected())
						haveConnectedWifi = true;
				if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
					if (ni.isConnected())
						haveConnectedMobile = true;
			}
			return haveConnectedWifi || haveConnectedMobile;
		} catch (Exception e) {
			System.err.println(e.toString());
		}

		return false;
	}

	/**
	 * Opens any URI with ACTION_VIEW. A URI that fails to parse or has no handler is ignored.
	 */
	public static void actionView(Activity mActivity, String url) {
		try {
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			mActivity.startActivity(marketIntent);
		} catch (Exception e) {
		}
	}

	public static void actionView(Context mActivity, String url) {
		try {
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			mActivity.startActivity(marketIntent);
		} catch (Exception e) {
		}
	}

	/**
	 * Opens the system live wallpaper chooser with request code 1, so the result reaches the
	 * caller's onActivityResult under that code.
	 */
	public static void nextChoseLiveWallpaper(Activity mActivity) {// Chuyen
																	// qua mang
																	// hinh live
																	// wallpaper
		try {
			final Intent intent = new Intent();
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			mActivity.startActivityForResult(intent, 1);

		} catch (Exception e) {
		}
	}

	/**
	 * Returns null when the asset cannot be opened or decoded.
	 */
	public static Drawable getDrawableFromAssets(Context mActivity, String path) {
		Drawable drawable = null;
		try {
			InputStream ims = mActivity.getAssets().open(path);
			drawable = Drawable.createFromStream(ims, null);
			ims.close();
		} catch (Exception e) {
		}
		return drawable;
	}

	/**
	 * Opens the system share sheet with plain text. Failures are ignored.
	 */
	public static void showDialogShare(Context mContext, String textShare) {
		try {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, textShare);
			sendIntent.setType("text/plain");
			mContext.startActivity(sendIntent);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the package's versionCode, or -1 when the package is not installed.
	 */
	public static int getVersionCode(Context mContext, String packageName) {
		PackageInfo pinfo;
		int v = -1;
		try {
			pinfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
			v = pinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return v;
	}

	/**
	 * Returns the ANDROID_ID secure setting for this device.
	 */
	public static String getDeviceId(Context mContext) {
		return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Broadcasts the launcher install-shortcut action for a home screen icon that opens url with
	 * ACTION_VIEW. The duplicate extra is false, and exceptions here are not caught.
	 */
	public static void addShortcut(Context mContext, String name, String url, int idResource) {
		Intent shortcutIntent = new Intent();
		shortcutIntent.setAction(Intent.ACTION_VIEW);
		shortcutIntent.setData(Uri.parse(url));
		Intent addIntent = new Intent();
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);

		Parcelable iconResource = Intent.ShortcutIconResource.fromContext(mContext, idResource);
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

		addIntent.putExtra("duplicate", false);
		addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		mContext.getApplicationContext().sendBroadcast(addIntent);
	}

	// co gian bitmap theo kich thuoc
	public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		// The arguments take height before width. Each axis is scaled on its own, so the aspect
		// ratio can change: 200x100 resized to 100x100 uses factors 0.5 and 1.0. A null bitmap is
		// returned as null.
		if (bm != null) {
			int width = bm.getWidth();
			int height = bm.getHeight();

			float scaleWidth = ((float) newWidth) / width;
			float scaleHeight = ((float) newHeight) / height;

			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			bm = Bitmap.createBitmap(bm, 0, 0, width, height,
					matrix, false);
		}
		return bm;
	}

	
	/**
	 * Starts cls and, when finish is true, closes the caller. If starting fails, the exception is
	 * swallowed and the caller stays open.
	 */
	public static void nextActivity(Activity mActivity,boolean finish, Class<?> cls){
		try {
			Intent mIntent = new Intent(mActivity, cls);
			mActivity.startActivity(mIntent);
			if (finish) mActivity.finish();
		} catch (Exception e) {
		}
	}
}
