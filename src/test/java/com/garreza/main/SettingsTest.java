/*
 * Checks the settings and background screens against a running wallpaper. SettingActivity writes
 * each slider and choice to shared preferences at once, and pausing it rebuilds the wallpaper's
 * items. BGActivity's grid saves the chosen background and replaces the scene's background sprite.
 * Sliders are moved with Host.slide, which fires onStopTrackingTouch the way a finger release
 * does.
 */
package com.garreza.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garreza.bean.ItemObj;
import com.garreza.saturnlivewallpaper.R;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Host {

	private static String text(SettingActivity settings, int id) {
		return ((TextView) settings.findViewById(id)).getText().toString();
	}

	@Test
	public void leavingSettingsRebuildsTheRunningWallpaper() {
		MainActivity wallpaper = showWallpaper();
		// Nine scene children with the default settings; the rebuild below is compared with this
		// count.
		assertEquals(9, wallpaper.getmScene().getChildCount());
		ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
		SettingActivity settings = controller.get();
		assertEquals("33 %", text(settings, R.id.text1));

		// The label is an integer percentage of the slider, so progress 20 reads 66 %.
		slide((SeekBar) settings.findViewById(R.id.seekBar1), 20);
		assertEquals("66 %", text(settings, R.id.text1));
		assertEquals(20, wallpaper.getMySharedPreferences().getInt(Config.KEY_TOTAL_OBJ, 0));
		// Clicking checkBox1 is what makes the background scroll by itself, which the last lines
		// check.
		settings.findViewById(R.id.checkBox1).performClick();
		settings.findViewById(R.id.raimg2).performClick();
		assertEquals("izm2.png", wallpaper.getMySharedPreferences().getString(Config.KEY_ITEMMAIN, ""));
		// Pausing the settings screen triggers the rebuild of the running wallpaper's items.
		controller.pause();

		// twice the number: 10 items, 6 of type 0, 3 of type 3, the four fixed ones and 2 of type 5
		assertEquals(15, wallpaper.getmScene().getChildCount());
		// Only the type-4 items are checked against the width of the chosen image.
		for (ItemObj item : wallpaper.mManagerSnow.getmArrayList()) {
			if (item.getType() == 4) {
				// izm2.png is 480 px wide
				assertEquals(480, item.getmSprite().getTextureRegion().getWidth(), 0);
			}
		}
		// Auto-scroll starts with direction -1, so the timer moves the sprite left by xSpeed every
		// 0.02 s, and after one second x is smaller.
		Sprite background = wallpaper.getmScene().getBackground().getSprite();
		float x = background.getX();
		run(1);
		assertTrue(background.getX() < x);
	}

	@Test
	public void slidersKeepAtLeastOneAndNameTheSpeed() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		MySharedPreferences preferences = new MySharedPreferences(settings);
		SeekBar number = (SeekBar) settings.findViewById(R.id.seekBar1);
		slide(number, 0);
		// Progress 0 is raised to 1 and saved as 1, so at least one item always remains.
		assertEquals(1, number.getProgress());
		assertEquals(1, preferences.getInt(Config.KEY_TOTAL_OBJ, 0));
		assertEquals("3 %", text(settings, R.id.text1));
		SeekBar size = (SeekBar) settings.findViewById(R.id.seekBar2);
		slide(size, 0);
		// Size has the same floor of 1, which reads 5 %.
		assertEquals(1, preferences.getInt(Config.KEY_SIZE_OBJ, 0));
		assertEquals("5 %", text(settings, R.id.text2));

		SeekBar speed = (SeekBar) settings.findViewById(R.id.seekBar3);
		// Larger progress means slower: 20 reads Very slow and 0 reads Very fast, and 13, 9 and 5
		// pin the bands in between.
		int[] progress = { 20, 13, 9, 5, 0 };
		String[] labels = { "Very slow", "Slow", "Normal", "Fast", "Very fast" };
		for (int i = 0; i < progress.length; i++) {
			slide(speed, progress[i]);
			assertEquals(labels[i], text(settings, R.id.text3));
		}
		// Progress 0 is saved as a speed of 1, the same floor as the other sliders.
		assertEquals(1, preferences.getInt(Config.KEY_SPEED_OBJ, 0));
	}

	@Test
	public void choosingABackgroundSavesItAndChangesTheWallpaper() throws Exception {
		MainActivity wallpaper = showWallpaper();
		Sprite old = wallpaper.getmScene().getBackground().getSprite();
		BGActivity screen = Robolectric.buildActivity(BGActivity.class).setup().get();
		final GridView grid = (GridView) screen.findViewById(R.id.gridGallery);
		// Twelve backgrounds. The check mark sits on the saved one, which is the first by default.
		assertEquals(12, grid.getAdapter().getCount());
		assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.imgIcoChecked).getVisibility());
		assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.imgIcoChecked).getVisibility());

		// The saved choice is 1-based, so position 2 is saved as 3 and loads bg3.jpg.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// A dialog shows while the choice is applied on another thread, and waitFor idles the main
		// looper until it closes.
		waitFor(() -> !dialog.isShowing());
		assertEquals(3, new MySharedPreferences(screen).getBG());
		// changeBackgroundImage builds a new Sprite, so the background is a different object after
		// the change.
		assertNotSame(old, wallpaper.getmScene().getBackground().getSprite());
		waitFor(() -> grid.getChildAt(0).findViewById(R.id.imgIcoChecked).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.imgIcoChecked).getVisibility());
	}
}
