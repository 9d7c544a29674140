/*
 * Drives the launcher screen MainCore and the download path under Robolectric, against a loopback
 * HttpServer. serve() publishes a two-entry app list whose second entry points at an .apk, so one
 * test covers both the store branch and the download branch. StartDownload starts an intent, which
 * the test picks up and runs through DownloadService by hand. The test then checks the saved file,
 * the absence of a temp_ file, the installer intent and the notification. The remaining tests
 * cover the double-back exit, the storage and running-service checks, an already-downloaded file,
 * and the rating dialog on each screen.
 */
package com.garreza.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garreza.ads.Admobbanner;
import com.garreza.dialog.DialogRating;
import com.garreza.download.DownloadService;
import com.garreza.download.LbCommon;
import com.garreza.download.StartDownload;
import com.garreza.saturnlivewallpaper.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends Host {
	/**
	 * Served for every .apk request. Only its length is compared with the saved file, so any bytes
	 * will do.
	 */
	private static final byte[] APK = "not really an apk, but bytes to download".getBytes();
	/**
	 * The first entry's id is a package id, so tapping it opens the store. The second entry's id
	 * contains .apk and is relative, so AppCommon resolves it against the list's address, for
	 * example <server>/files/app.apk.
	 */
	private static final String LIST = "[{\"name\":\"Store app\",\"icon\":\"icon.png\",\"package\":\"com.example.store\","
			+ "\"id\":\"com.example.store\"},{\"name\":\"Apk app\",\"icon\":\"icon.png\",\"package\":\"com.example.apk\","
			+ "\"id\":\"files/app.apk\"}]";

	/** Where MainCore downloads to; the storage root may change from test to test. */
	private static File folder() {
		return new File(Environment.getExternalStorageDirectory() + "/Android/files/");
	}

	private static HttpServer serve() throws Exception {
		// Port 0 lets the system pick a free port, which is read back later through getAddress().
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/appcenter.json", exchange -> {
			// The length is the string's char count, which equals its byte count only because LIST
			// is plain ASCII.
			exchange.sendResponseHeaders(200, LIST.length());
			exchange.getResponseBody().write(LIST.getBytes());
			exchange.close();
		});
		server.createContext("/files/app.apk", exchange -> {
			exchange.sendResponseHeaders(200, APK.length);
			exchange.getResponseBody().write(APK);
			exchange.close();
		});
		server.start();
		nameNetworks();
		return server;
	}

	/**
	 * Depth-first search that returns the first Button whose text equals the given text, or null
	 * when none matches. A caller that clicks the result then fails with a NullPointerException.
	 */
	private static Button findButton(View view, String text) {
		if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button button = findButton(((ViewGroup) view).getChildAt(i), text);
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}

	@Test
	public void launcherShowsVersionSetsWallpaperAndExitsThroughThePopup() {
		// setup() runs create, start, resume and the first layout, so the views and the ad banner
		// exist before the asserts.
		MainCore activity = Robolectric.buildActivity(MainCore.class).setup().get();
		assertEquals("1.0", ((TextView) activity.findViewById(R.id.ver)).getText().toString());
		// no ad is served: the banner stays hidden, and its fallback after 5 s does not crash
		assertEquals(View.GONE, ((Admobbanner) activity.findViewById(R.id.admob)).getAdView().getVisibility());
		// Runs one second past that fallback.
		run(6);

		activity.findViewById(R.id.btn_caidat).performClick();
		ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, chooser.intent.getAction());
		assertEquals(1, chooser.requestCode);

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press only warns with the toast.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
		// After 1.3 s the double-press window has lapsed, so the next press counts as a new first
		// press and does not finish. The press right after it does finish.
		run(1.3);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void appListDownloadsAnApkOrOpensTheStoreAndHidesWithoutAList() throws Exception {
		HttpServer server = serve();
		// StartDownload refuses to start without mounted storage (see the storage test), so
		// storage is mounted before the tap.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
		// upload_url is a static field shared by everything in the JVM. From here on the list
		// comes from <server>/appcenter.json.
		LbCommon.upload_url = url;
		try {
			final MainCore activity = Robolectric.buildActivity(MainCore.class).setup().get();
			// The list is fetched off the UI thread, so waitFor idles the main looper until
			// hlObject is set.
			waitFor(() -> activity.hlObject != null);
			ViewGroup row = (ViewGroup) activity.hlObject.getChildAt(0);
			assertEquals(View.VISIBLE, activity.hlObject.getVisibility());
			// One child per LIST entry, in list order.
			assertEquals(2, row.getChildCount());
			assertEquals("Apk app", ((TextView) row.getChildAt(1).findViewById(R.id.tvw_name)).getText().toString());

			// The store entry's id becomes the market URI.
			row.getChildAt(0).performClick();
			assertEquals("market://details?id=com.example.store",
					shadowOf(activity).getNextStartedActivity().getData().toString());

			row.getChildAt(1).performClick();
			// The .apk entry starts DownloadService with its resolved address. Robolectric doesn't
			// run started services, so the test builds the service and handles the intent itself.
			Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			assertEquals(url + "files/app.apk", download.getStringExtra(LbCommon.URL));
			Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();
			File apk = new File(folder(), "app.apk");
			assertEquals(APK.length, apk.length());
			// Only the finished name may remain; no temp_ file is left beside it.
			assertFalse(new File(folder(), "temp_app.apk").exists());
			Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// Finishing the download opens the package installer on the saved file.
			assertEquals("application/vnd.android.package-archive", installer.getType());
			assertEquals(apk.getAbsolutePath(), installer.getData().getPath());

			// No context matches /missing/appcenter.json, so the server answers 404. AppCommon
			// returns null for a non-200 response, and the settings screen hides its row.
			LbCommon.upload_url = url + "missing/";
			final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
			waitFor(() -> settings.hlObject != null);
			assertEquals(View.GONE, settings.hlObject.getVisibility());
		} finally {
			// stop(0) closes the server at once, so a failed assertion doesn't leave the port
			// bound.
			server.stop(0);
		}
	}

	@Test
	public void aDownloadThatFailsOrIsStoppedInstallsNothingAndSaysSo() throws Exception {
		// A one-element array, so the lambda can reach the service that is created later in the
		// loop.
		final DownloadService[] service = new DownloadService[1];
		HttpServer server = serve();
		// The handler calls onDestroy before it answers, which stops the service in the middle of
		// its download.
		server.createContext("/files/stopped.apk", exchange -> {
			// the service is stopped while it downloads
			service[0].onDestroy();
			exchange.sendResponseHeaders(200, APK.length);
			exchange.getResponseBody().write(APK);
			exchange.close();
		});
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/files/";
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		try {
			// missing.apk has no context and gets a 404. stopped.apk is served, but only after the
			// service is destroyed. Both cases must end the same way.
			for (String name : Arrays.asList("missing.apk", "stopped.apk")) {
				new StartDownload().startDownload(activity, url + name, folder() + "/", MainCore.class.getName());
				IntentServiceController<DownloadService> download = Robolectric.buildIntentService(DownloadService.class,
						shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
				service[0] = download.get();
				download.handleIntent();
				assertFalse(new File(folder(), name).exists());
				assertFalse(new File(folder(), "temp_" + name).exists());
				assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
				// Notification id 10 is the one the download posts. Once FLAG_ONGOING_EVENT is
				// cleared, the notification shows an ended download rather than one still in
				// progress.
				assertEquals(0, shadowOf(notifications).getNotification(10).flags & Notification.FLAG_ONGOING_EVENT);
			}
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void startDownloadWaitsForARunningDownloadOpensADownloadedFileOrNeedsStorage() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		String url = "http://apps.example/files/app.apk";
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(activity, DownloadService.class);
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		// With DownloadService listed as running, StartDownload refuses a second download and only
		// shows a toast.
		shadowOf(am).setServices(Collections.singletonList(running));
		new StartDownload().startDownload(activity, url, folder() + "/", MainCore.class.getName());
		assertEquals("Downloading! Please wait a moment...", ShadowToast.getTextOfLatestToast());
		shadowOf(am).setServices(Collections.<ActivityManager.RunningServiceInfo>emptyList());

		// With storage removed, no download starts and the toast speaks of space.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		new StartDownload().startDownload(activity, url, folder() + "/", MainCore.class.getName());
		assertEquals("not enough space to store the downloaded file", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A file already present under the target name is opened with ACTION_VIEW instead of being
		// downloaded again, so no service starts.
		OutputStream out = new FileOutputStream(new File(folder(), "app.apk"));
		out.write(APK);
		out.close();
		new StartDownload().startDownload(activity, url, folder() + "/", MainCore.class.getName());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void ratingOpensTheStorePageFromEachScreen() {
		for (Class<? extends Activity> screen : Arrays.asList(MainCore.class, SettingActivity.class, BGActivity.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			// Each screen has a button with the rate string, and it is found by that text.
			findButton(activity.getWindow().getDecorView(), activity.getString(R.string.rate)).performClick();
			DialogRating dialog = (DialogRating) ShadowDialog.getLatestDialog();
			dialog.findViewById(R.id.btn_rate).performClick();
			// The dialog always uses the app's own package, so the URI is the same on every
			// screen.
			assertEquals("market://details?id=com.garreza.saturnlivewallpaper",
					shadowOf(activity).getNextStartedActivity().getData().toString());
			// The rate button also dismisses the dialog.
			assertFalse(dialog.isShowing());
		}
	}
}
