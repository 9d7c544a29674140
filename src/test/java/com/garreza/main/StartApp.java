/*
 * Prints rather than asserts. It finds the launcher activity and the wallpaper service through the
 * PackageManager instead of naming them, and dumps the launcher's visible text. It then samples
 * the wallpaper scene four times, at 0 to 3 s, printing the child count, the background's size and
 * x, and the positions of the first three items.
 */
package com.garreza.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreza.bean.ItemObj;
import com.garreza.download.LbCommon;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the host's part under Robolectric. The launcher starts the manifest's launcher
 * activity, and the system creates the live wallpaper service, its engine, and shows it.
 * Run with mvn -B -q test -Dtest=StartApp (add -Dupload_url=http://127.0.0.1:8000/ for the app list).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends Host {

	@Test
	public void start() throws Exception {
		// The system property replaces the static address only when it is given; otherwise the
		// value already in LbCommon stays.
		LbCommon.upload_url = System.getProperty("upload_url", LbCommon.upload_url);
		nameNetworks();
		Context context = RuntimeEnvironment.getApplication();
		PackageManager pm = context.getPackageManager();

		// Resolved from the manifest's launcher entry, so renaming that activity needs no change
		// here.
		Intent launcher = pm.getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
		// the app list is loaded off the UI thread
		Thread.sleep(2000);
		// run(0) idles the main looper, so results posted by the load are shown before printing.
		run(0);
		System.out.println("== " + activity.getClass().getName() + " shows:");
		print(activity.getWindow().getDecorView(), "  ");

		ResolveInfo wallpaper = pm.resolveService(new Intent(WallpaperService.SERVICE_INTERFACE)
				.setPackage(context.getPackageName()), PackageManager.GET_META_DATA);
		WallpaperService service = Robolectric.buildService(
				Class.forName(wallpaper.serviceInfo.name).asSubclass(WallpaperService.class)).create().get();
		engine = service.onCreateEngine();
		engine.onVisibilityChanged(true);
		// The cast holds only while the resolved service is MainActivity; otherwise a
		// ClassCastException ends the run.
		MainActivity main = (MainActivity) service;
		for (int second = 0; second <= 3; second++) {
			Sprite bg = main.getmScene().getBackground().getSprite();
			System.out.println("== wallpaper after " + second + " s: " + main.getmScene().getChildCount()
					+ " sprites in the scene; background " + bg.getWidth() + "x" + bg.getHeight() + " at x=" + bg.getX());
			// subList(0, 3) throws if the wallpaper has fewer than three items.
			for (ItemObj item : main.mManagerSnow.getmArrayList().subList(0, 3)) {
				Sprite s = item.getmSprite();
				System.out.println("  item of type " + item.getType() + " at (" + s.getX() + ", " + s.getY() + ")");
			}
			run(1);
		}
	}

	private static void print(View view, String indent) {
		// Only visible TextViews print, and Buttons count as TextViews. A hidden TextView is
		// skipped, and any other view that is not a group prints nothing.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
