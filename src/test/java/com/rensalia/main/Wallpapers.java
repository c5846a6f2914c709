package com.rensalia.main;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.service.wallpaper.WallpaperService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Starts the wallpaper as Android does: the service created, its engine made visible. */
final class Wallpapers {
	static WallpaperService.Engine engine;

	static MainActivity start() {
		MainActivity service = Robolectric.setupService(MainActivity.class);
		engine = service.onCreateEngine();
		// Showing the engine is what builds the game in the stub service, so without it the scene
		// stays empty.
		engine.onVisibilityChanged(true);
		return service;
	}

	/** Moves the main looper's clock, so the engine ticks. */
	static void run(long millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets worker threads (the feed, Picasso, downloads) and the main looper run until done, at most 3 s. */
	static void idle(BooleanSupplier done) throws InterruptedException {
		// Each round sleeps 100 ms for the workers, then moves the looper clock 100 ms.
		for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			run(100);
		}
	}
}
