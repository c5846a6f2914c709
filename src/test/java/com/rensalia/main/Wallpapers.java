package com.rensalia.main;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.service.wallpaper.WallpaperService;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Starts the wallpaper as Android does: the service created, its engine made visible. */
final class Wallpapers {
	static WallpaperService.Engine engine;

	static MainActivity start() {
		MainActivity service = Robolectric.setupService(MainActivity.class);
		engine = service.onCreateEngine();
		engine.onVisibilityChanged(true);
		return service;
	}

	/** Moves the main looper's clock, so the engine ticks. */
	static void run(long millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
