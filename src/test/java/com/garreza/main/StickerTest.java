/*
 * Tests stickers from the grid screen through to the wallpaper scene: adding and removing sprites
 * with each cell's buttons, keeping totals across a restart, setting colour and style on the
 * detail screen, which sprites removal takes, deleting a sticker, and restarting hidden sprites.
 * Each test starts from showWallpaper, whose scene holds ITEMS children before any sticker sprite.
 * Sticker sprites are attached after those, so the tests reach them at index ITEMS and up. The
 * tests read wallpaper.listObject and the scene's child count to see what the sticker screens
 * changed.
 */
package com.garreza.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garreza.bean.StickerObj;
import com.garreza.saturnlivewallpaper.R;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StickerTest extends Host {
	// the scene of a 320 px wide screen starts with 9 items
	private static final int ITEMS = 9;

	/**
	 * Clicks the view with the given id inside one grid cell; a times of zero or less clicks
	 * nothing.
	 */
	private static void click(View cell, int id, int times) {
		for (int i = 0; i < times; i++) {
			cell.findViewById(id).performClick();
		}
	}

	/** The first sticker, loaded with the given number of sprites. */
	private static StickerObj firstSticker(MainActivity wallpaper, int sprites) {
		// Its sprites are attached after the scene's ITEMS children, so the first one is child
		// ITEMS.
		StickerObj sticker = wallpaper.listObject.get(0);
		sticker.load();
		sticker.addAndDelete(sprites);
		return sticker;
	}

	@Test
	public void stickersAreAddedAndRemovedAndSurviveARestart() {
		MainActivity wallpaper = showWallpaper();
		ActivityController<StickerActivity> controller = Robolectric.buildActivity(StickerActivity.class).setup();
		GridView grid = (GridView) controller.get().findViewById(R.id.gridGallery);
		// The grid shows 21 stickers, as many as the default list in WallpaperTest.
		assertEquals(21, grid.getAdapter().getCount());
		View cell = grid.getChildAt(0);
		TextView count = (TextView) cell.findViewById(R.id.textView1);

		// Each button2 click adds one sprite and each button1 click removes one, as the cell's
		// textView1 shows.
		click(cell, R.id.button2, 2);
		assertEquals("2", count.getText().toString());
		// Added sprites appear without running the engine: 9 + 2 = 11 children.
		assertEquals(ITEMS + 2, wallpaper.getmScene().getChildCount());
		click(cell, R.id.button1, 1);
		assertEquals("1", count.getText().toString());
		// Two removals from a count of 1 leave 0, not -1, so the count stops at zero.
		click(cell, R.id.button1, 2);
		assertEquals("0", count.getText().toString());
		// The removed sprites leave the scene only once time has run.
		run(0.1);
		assertEquals(ITEMS, wallpaper.getmScene().getChildCount());

		// 21 clicks show 20, so the count stops at 20.
		click(grid.getChildAt(1), R.id.button2, 21);
		assertEquals("20", ((TextView) grid.getChildAt(1).findViewById(R.id.textView1)).getText().toString());
		// These three additions are never read before the screen closes, so the restart below must
		// restore them.
		click(cell, R.id.button2, 3);
		controller.pause().stop().destroy();

		wallpaper = showWallpaper();
		assertEquals(3, wallpaper.listObject.get(0).getTotalItem());
		assertEquals(20, wallpaper.listObject.get(1).getTotalItem());
		// 9 background items + 3 + 20 sprites = 32 children.
		assertEquals(ITEMS + 23, wallpaper.getmScene().getChildCount());
	}

	@Test
	public void detailScreenSetsTheColourAndStyleOfTheSticker() {
		MainActivity wallpaper = showWallpaper();
		StickerActivity stickers = Robolectric.buildActivity(StickerActivity.class).setup().get();
		GridView grid = (GridView) stickers.findViewById(R.id.gridGallery);
		click(grid.getChildAt(1), R.id.button2, 3);
		// Clicking the item at position 1 starts the detail screen with that position as its
		// "index" extra.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent detail = shadowOf(stickers).getNextStartedActivity();
		assertEquals(1, detail.getIntExtra("index", -1));

		ActivityController<DetailObject> controller = Robolectric.buildActivity(DetailObject.class, detail).setup();
		DetailObject screen = controller.get();
		assertTrue(((RadioButton) screen.findViewById(R.id.radio1)).isChecked());
		// Sets the sticker's R, G and B to 200, 100 and 50; radio3 then picks the style that reads
		// back as animation 9.
		slide((SeekBar) screen.findViewById(R.id.seekBar_R), 200);
		slide((SeekBar) screen.findViewById(R.id.seekBar_G), 100);
		slide((SeekBar) screen.findViewById(R.id.seekBar_B), 50);
		screen.findViewById(R.id.radio3).performClick();
		controller.pause().stop().destroy();

		StickerObj sticker = wallpaper.listObject.get(1);
		assertEquals(9, sticker.getAnimation());
		assertEquals(200, sticker.getR());
		// a style 6 pass lasts at most 18 s; then the sprites restart with the new colour
		run(20);
		// The three sprites added above are children ITEMS to ITEMS + 2. Each channel is stored
		// from 0 to 255 and set on the sprite divided by 255, so 200 gives about 0.784.
		for (int i = ITEMS; i < ITEMS + 3; i++) {
			Entity sprite = wallpaper.getmScene().getChildByIndex(i);
			assertEquals(200 / 255f, sprite.getRed(), 0.001);
			assertEquals(100 / 255f, sprite.getGreen(), 0.001);
			assertEquals(50 / 255f, sprite.getBlue(), 0.001);
		}
	}

	@Test
	public void removalTakesTheOldestOnlyWhenFewerThanAllAreAsked() {
		MainActivity wallpaper = showWallpaper();
		StickerObj sticker = firstSticker(wallpaper, 5);
		// Five sprites give 9 + 5 = 14 children, the newest last at ITEMS + 4.
		assertEquals(ITEMS + 5, wallpaper.getmScene().getChildCount());
		Entity newest = wallpaper.getmScene().getChildByIndex(ITEMS + 4);
		// Asking to remove all five at once leaves the total at 5.
		sticker.addAndDelete(-5);
		assertEquals(5, sticker.getTotalItem());
		// Asking for four of five works and leaves one.
		sticker.addAndDelete(-4);
		assertEquals(1, sticker.getTotalItem());
		run(0.1);
		assertEquals(ITEMS + 1, wallpaper.getmScene().getChildCount());
		// The survivor is the newest sprite, so the four removed were the oldest.
		assertSame(newest, wallpaper.getmScene().getChildByIndex(ITEMS));
	}

	@Test
	public void deletingAStickerRemovesItsSpritesAndReleasesItsTexture() {
		MainActivity wallpaper = showWallpaper();
		firstSticker(wallpaper, 2);
		// The texture the first sticker's sprites draw from.
		BitmapTextureAtlas texture = ((Sprite) wallpaper.getmScene().getChildByIndex(ITEMS)).getTextureRegion().getTexture();
		assertTrue(texture.isLoadedToHardware());
		// Deleting sticker 0 is expected to detach both its sprites and unload this texture once
		// time has run.
		wallpaper.deleteObject(0);
		run(0.1);
		assertEquals(ITEMS, wallpaper.getmScene().getChildCount());
		assertFalse(texture.isLoadedToHardware());
	}

	@Test
	public void checkAllRestartsHiddenSpritesInTheirColour() {
		MainActivity wallpaper = showWallpaper();
		StickerObj sticker = firstSticker(wallpaper, 1);
		// Red 255 and green 0 become 1f and 0f on the sprite.
		sticker.setRGB(255, 0, 0);
		// While checkAll is on, a sprite that is hidden is shown again within 0.15 s in the
		// sticker's colour.
		sticker.checkAll();
		Entity sprite = wallpaper.getmScene().getChildByIndex(ITEMS);
		sprite.setVisible(false);
		run(0.15);
		assertTrue(sprite.isVisible());
		assertEquals(1f, sprite.getRed(), 0);
		assertEquals(0f, sprite.getGreen(), 0);

		// With random colour on, the restarted sprite's green follows getG() / 255.
		sticker.setRandomColor(true);
		sprite.setVisible(false);
		run(0.15);
		// random channels run from 1 to 255, so green is no longer 0
		assertTrue(sticker.getG() > 0);
		assertEquals(sticker.getG() / 255f, sprite.getGreen(), 0.001);

		// After stopCheckAll, a hidden sprite stays hidden.
		sticker.stopCheckAll();
		sprite.setVisible(false);
		run(0.15);
		assertFalse(sprite.isVisible());
	}
}
