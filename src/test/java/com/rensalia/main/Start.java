/*
 * Runs the launcher, the live wallpaper and the settings screen in turn under Robolectric. start
 * waits on background work before the first snapshot and advances the looper before reading the
 * scene; save draws any activity's decor view into a PNG.
 */
package com.rensalia.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, with Robolectric as the host (README): opens the launcher, starts the wallpaper as
 * Android does, saves target/launcher.png and target/settings.png, prints the wallpaper's scene.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Activity launcher = Robolectric.buildActivity(MainCore.class).setup().get();
		// The condition is never true, so idle runs all 30 rounds: about 3 s of real sleep and 3 s
		// of looper time.
		Wallpapers.idle(() -> false); // the app-centre feed and Picasso come in off the main thread
		save(launcher, "target/launcher.png");

		MainActivity wallpaper = Wallpapers.start();
		// Engine ticks every 20 ms on the main looper, so 3000 ms gives about 150 scene updates.
		Wallpapers.run(3000);
		System.out.println("Scene after 3 s: " + wallpaper.getmScene().getChildCount() + " sprites");
		for (int i = 0; i < wallpaper.getmScene().getChildCount(); i++) {
			// The cast assumes every scene child is a Sprite; any other entity throws
			// ClassCastException.
			Sprite sprite = (Sprite) wallpaper.getmScene().getChildByIndex(i);
			System.out.printf("  %2d z=%d at (%.0f, %.0f) %.0fx%.0f scale %.2f rotation %.0f alpha %.2f%n", i,
					sprite.getZIndex(), sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight(),
					sprite.getScaleX(), sprite.getRotation(), sprite.getAlpha());
		}
		save(Robolectric.buildActivity(SettingActivity.class).setup().get(), "target/settings.png");
	}

	private static void save(Activity activity, String path) throws Exception {
		View view = activity.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so the window must already be laid out,
		// which setup() does.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality of 100 is ignored; the target folder must exist or
			// FileOutputStream throws.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + path);
	}
}
