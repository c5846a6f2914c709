/*
 * Checks the running wallpaper through the engine callbacks that Wallpapers keeps: the scene after
 * start, the camera size in landscape, the fallback sticker list, leaf motion and pausing,
 * background scrolling, touch handling and the random index helper. Each test starts its own
 * service with Wallpapers.start() and moves time with Wallpapers.run, which advances the main
 * looper that Engine ticks on every 20 ms.
 */
package com.rensalia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.MotionEvent;

import com.rensalia.bean.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	@Test
	public void showsBackgroundBehindLeavesAndTheDefaultStickers() {
		MainActivity wallpaper = Wallpapers.start();
		Sprite background = wallpaper.mBackground.getSprite();
		// Child 0 is the background, so it comes before the leaves and stickers.
		assertSame(background, wallpaper.getmScene().getChildByIndex(0));
		assertEquals(Config.CAMERA_HEIGHT, background.getHeight(), 0);
		// The width exceeds the camera width, which is the room the scrolling test relies on.
		assertTrue(background.getWidth() > Config.CAMERA_WIDTH);
		// 320 wide: 10 leaves, of which 10 / 4 small ones and 10 * 3 / 4 of the two others.
		int small = 0;
		for (Item item : wallpaper.mManagerSnow.mArrayList) {
			small += item.getType() == 2 ? 1 : 0;
		}
		// Integer division gives 10 / 4 = 2 small leaves and 10 * 3 / 4 = 7 others, so 9 leaves
		// rather than 10.
		assertEquals(9, wallpaper.mManagerSnow.mArrayList.size());
		assertEquals(2, small);
		// Six default stickers, none counted yet, so only the background and the leaves show.
		assertEquals(6, wallpaper.listObject.size());
		// One background and nine leaves make 10; the stickers add nothing until counted.
		assertEquals(10, wallpaper.getmScene().getChildCount());
	}

	@Test
	public void aLandscapeStartKeepsAPortraitCamera() {
		// The landscape qualifier is set before the service starts, yet the camera stays 320 by
		// 470.
		RuntimeEnvironment.setQualifiers("+land");
		Wallpapers.start();
		assertEquals(320, Config.CAMERA_WIDTH);
		assertEquals(470, Config.CAMERA_HEIGHT);
	}

	@Test
	public void anUnreadableStickerFileGivesTheDefaults() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(),
				"Android/data/" + RuntimeEnvironment.getApplication().getPackageName());
		// mkdirs returns false when the folder already exists, which is fine; the write below
		// fails only if the folder is missing.
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "data.obj"))) {
			out.write("not a sticker".getBytes());
		}
		// Text that isn't sticker data must still leave the six defaults, the same count as on a
		// first start.
		assertEquals(6, Wallpapers.start().listObject.size());
	}

	@Test
	public void leavesFallTurnRestAndComeBackUntilHidden() {
		MainActivity wallpaper = Wallpapers.start();
		Sprite leaf = wallpaper.mManagerSnow.mArrayList.get(0).getmSprite();
		float y = leaf.getY(), rotation = leaf.getRotation();
		// 300 ms is about 15 ticks, enough for the leaf to move down and turn.
		Wallpapers.run(300);
		assertTrue(leaf.getY() > y);
		assertNotEquals(rotation, leaf.getRotation(), 0);

		leaf.setPosition(leaf.getX(), Config.CAMERA_HEIGHT);
		Wallpapers.run(1000);
		// Placed on the bottom edge, the leaf stays exactly there for a full second.
		assertEquals(Config.CAMERA_HEIGHT, leaf.getY(), 0);
		boolean cameBack = false;
		// Up to 80 rounds of 100 ms, 8 s of looper time, for the leaf to reappear in the upper
		// half.
		for (int i = 0; i < 80 && !cameBack; i++) {
			Wallpapers.run(100);
			cameBack = leaf.getY() < Config.CAMERA_HEIGHT / 2;
		}
		assertTrue(cameBack);

		// Hiding the wallpaper stops Engine, so the leaf set to y 0 must not move in 500 ms.
		Wallpapers.engine.onVisibilityChanged(false);
		leaf.setPosition(leaf.getX(), 0);
		Wallpapers.run(500);
		assertEquals(0, leaf.getY(), 0);
		Wallpapers.engine.onVisibilityChanged(true);
		Wallpapers.run(500);
		// Showing it again must restart the ticks, so y leaves 0 within 500 ms.
		assertTrue(leaf.getY() > 0);
	}

	@Test
	public void swipingScrollsTheBackgroundUnlessItScrollsByItself() {
		MainActivity wallpaper = Wallpapers.start();
		Sprite background = wallpaper.mBackground.getSprite();
		Wallpapers.engine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		// An x offset of 1 puts the background's right edge on the screen's right edge, so x =
		// CAMERA_WIDTH - width; an offset of 0 gives x = 0.
		assertEquals(Config.CAMERA_WIDTH - background.getWidth(), background.getX(), 0.01);
		Wallpapers.engine.onOffsetsChanged(0, 0, 0.25f, 0, 0, 0);
		assertEquals(0, background.getX(), 0);

		wallpaper.mBackground.setIsAutoScroll(true);
		Wallpapers.run(1000);
		float x = background.getX();
		// With auto-scroll on, one second moves the background more than 20 px left, and a swipe
		// no longer changes x.
		assertTrue(x < -20);
		Wallpapers.engine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		assertEquals(x, background.getX(), 0);
	}

	@Test
	public void aTouchDrawsOnlyTheLeavesNearIt() {
		MainActivity wallpaper = Wallpapers.start();
		Wallpapers.run(1100); // the fade-in ends
		int[] counts = new int[9];
		Sprite near = null;
		for (int i = 0; i < 9; i++) {
			counts[i] = wallpaper.mManagerSnow.mArrayList.get(i).getmSprite().getEntityModifierCount();
			// near is the first leaf with no modifier, so a modifier it gains can only come from
			// the touch; if every leaf had one, near stays null and the test fails below.
			near = near == null && counts[i] == 0 ? wallpaper.mManagerSnow.mArrayList.get(i).getmSprite() : near;
		}
		// A touch far off screen at (-1000, -1000) must leave every leaf's modifier count
		// unchanged.
		Wallpapers.engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -1000, -1000, 0));
		for (int i = 0; i < 9; i++) {
			assertEquals(counts[i], wallpaper.mManagerSnow.mArrayList.get(i).getmSprite().getEntityModifierCount());
		}
		float x = near.getX() + 5, y = near.getY() + 5;
		// The touch lands 5 px inside near's top-left corner.
		Wallpapers.engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		assertEquals(1, near.getEntityModifierCount());
		Wallpapers.run(320);
		// After 320 ms, 16 ticks, near has moved about 120 px left and up; the 15 px tolerance
		// absorbs tick timing.
		assertEquals(x - 120, near.getX(), 15);
		assertEquals(y - 120, near.getY(), 15);
	}

	@Test
	public void randomIndexIncludesBothEnds() {
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 1000; i++) {
			// With five values, the chance that 1000 draws miss any one is about 5 * 0.8^1000, so
			// both ends showing proves the range 4 to 8 includes both ends.
			seen.add(Config.getRandomIndex(4, 8));
		}
		assertEquals(Set.of(4, 5, 6, 7, 8), seen);
	}
}
