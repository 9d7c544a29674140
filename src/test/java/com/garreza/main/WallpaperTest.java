/*
 * Tests the wallpaper scene: the background's size and scrolling, how many background items of
 * each type appear, stickers loaded from a saved data.obj, the fallback to defaults, and how items
 * react to touch. writeDataObj must run before showWallpaper so that the start reads the file.
 * countTypes tallies the background items by their type so that a whole mix can be checked in one
 * string.
 */
package com.garreza.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.MotionEvent;

import com.garreza.bean.ItemObj;
import com.garreza.bean.StickerTemp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest extends Host {

	/**
	 * Writes the objects in the order given to data.obj under Android/data/<package> on external
	 * storage. mkdirs creates any folders that are missing.
	 */
	private static void writeDataObj(Object... objects) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/"
				+ RuntimeEnvironment.getApplication().getPackageName());
		dir.mkdirs();
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, "data.obj")));
		for (Object object : objects) {
			out.writeObject(object);
		}
		out.close();
	}

	private static int[] countTypes(MainActivity wallpaper) {
		// Six slots, one for each type from 0 to 5; a type outside that range throws
		// ArrayIndexOutOfBoundsException.
		int[] types = new int[6];
		for (ItemObj item : wallpaper.mManagerSnow.getmArrayList()) {
			types[item.getType()]++;
		}
		return types;
	}

	@Test
	public void sceneShowsBackgroundItemsAndSavedStickers() throws Exception {
		// Two stickers are saved: item1.png with style 6 and no count set, and item3.png with
		// style 9 and 4 items.
		StickerTemp saved = new StickerTemp("item3.png", 9);
		saved.setNum(4);
		writeDataObj(new StickerTemp("item1.png", 6), saved);
		MainActivity wallpaper = showWallpaper();

		Sprite background = wallpaper.getmScene().getBackground().getSprite();
		// The background's height matches the camera's.
		assertEquals(Config.CAMERA_HEIGHT, background.getHeight(), 0.01);
		// bg320/bg1.jpg is 640x480, scaled to the camera's height
		assertEquals(640f * Config.CAMERA_HEIGHT / 480, background.getWidth(), 0.01);
		// a 320 px wide screen: 5 items, 3 of type 0, 1 of type 3, the four fixed ones and 1 of type 5
		assertEquals("[3, 2, 1, 1, 1, 1]", java.util.Arrays.toString(countTypes(wallpaper)));
		assertEquals(2, wallpaper.listObject.size());
		assertEquals(4, wallpaper.listObject.get(1).getTotalItem());
		assertEquals(9, wallpaper.listObject.get(1).getAnimation());
		// Only the second sticker has items, so 9 background children + 4 sprites.
		assertEquals(9 + 4, wallpaper.getmScene().getChildCount());

		Sprite item = wallpaper.mManagerSnow.getmArrayList().get(0).getmSprite();
		run(0.5);
		float x = item.getX(), y = item.getY();
		run(0.5);
		// Between the two half-second runs the first item has moved on at least one axis.
		assertTrue(x != item.getX() || y != item.getY());
	}

	@Test
	public void dataObjFallsBackToTheDefaultStickers() throws Exception {
		// With no data.obj, the wallpaper starts with the 21 default stickers.
		assertEquals(21, showWallpaper().listObject.size());
		// A Date is not a sticker, so this file is expected to be ignored and the defaults to load
		// again.
		writeDataObj(new Date());
		MainActivity wallpaper = showWallpaper();
		assertEquals(21, wallpaper.listObject.size());
		assertEquals("item1.png", wallpaper.listObject.get(0).getName());
		assertEquals(0, wallpaper.listObject.get(0).getTotalItem());
	}

	@Test
	@org.robolectric.annotation.Config(qualifiers = "w800dp-h1280dp")
	public void itemCountsFollowTheScreenAndTheNumberSetting() {
		// Set before showWallpaper, so the wallpaper reads 30 when it starts; the qualifier above
		// gives the larger screen.
		new MySharedPreferences(RuntimeEnvironment.getApplication()).set(Config.KEY_TOTAL_OBJ, 30);
		MainActivity wallpaper = showWallpaper();
		// 10 items on an 800 px screen, times 3: 20 of type 0, type 3 capped at 7, 6 of type 5
		assertEquals("[20, 2, 1, 7, 1, 6]", java.util.Arrays.toString(countTypes(wallpaper)));
		// bg/bg1.jpg is 960x800
		assertEquals(960f * Config.CAMERA_HEIGHT / 800, wallpaper.getmScene().getBackground().getSprite().getWidth(), 0.01);
	}

	@Test
	public void backgroundFollowsTheOffsetOrScrollsByItself() {
		MainActivity wallpaper = showWallpaper();
		Sprite background = wallpaper.getmScene().getBackground().getSprite();
		// How far the background extends past the camera; scrolling moves it between 0 and -range.
		float range = background.getWidth() - Config.CAMERA_WIDTH;
		// An x offset of 1 puts the background at -range and 0.5 puts it at -range / 2, that is x
		// = -offset * range.
		engine.onOffsetsChanged(1f, 0, 0.25f, 0, 0, 0);
		assertEquals(-range, background.getX(), 0.01);
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		assertEquals(-range / 2, background.getX(), 0.01);
		// With autoscroll off, time alone does not move the background.
		run(1);
		assertEquals(-range / 2, background.getX(), 0.01);

		// With autoscroll on, the offset is ignored, so x stays 0 until time runs; after 1 s it
		// has moved left.
		new MySharedPreferences(wallpaper).set(Config.KEY_AUTOSCRBG, true);
		background = showWallpaper().getmScene().getBackground().getSprite();
		engine.onOffsetsChanged(1f, 0, 0.25f, 0, 0, 0);
		assertEquals(0, background.getX(), 0.01);
		run(1);
		float x = background.getX();
		assertTrue(x < 0);
		// at the right end it turns back
		run(range / 50);
		assertTrue(background.getX() > -range && background.getX() < 0);
	}

	@Test
	public void touchNudgesTheItemsNearTheFinger() {
		MainActivity wallpaper = showWallpaper();
		run(0.5);
		Sprite item = wallpaper.mManagerSnow.getmArrayList().get(0).getmSprite();
		float x = item.getX(), y = item.getY();
		// A touch 2000 px away adds nothing; the item keeps only the one modifier it already had.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + 2000, y + 2000, 0));
		assertEquals(1, item.getEntityModifierCount());

		// A touch on the item adds a second modifier that moves it.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		assertEquals(2, item.getEntityModifierCount());
		run(0.1);
		// on its way to 120 px above and left of the finger
		assertTrue(item.getX() < x - 10);
		// Equal x and y distances: the item moves diagonally, up and to the left.
		assertEquals(x - item.getX(), y - item.getY(), 0.01);
		run(0.3);
		// After 0.4 s in all, the touch modifier has finished and only the item's first modifier
		// is left.
		assertEquals(1, item.getEntityModifierCount());
	}
}
