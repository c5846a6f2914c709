package com.rensalia.main;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import com.rensalia.bean.StickerTemp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Config {
    // Set from the screen by MainActivity.onCreateEngineOptions.
    public static int CAMERA_WIDTH = 480;
    public static int CAMERA_HEIGHT = 800;
    public static float SCALEW = 1;
    public static float SCALEH = 1;

    public static final String KEY_NUMBER = "number";
    public static final String KEY_SIZE = "size";
    public static final String KEY_SPEED = "speed";
    public static final String KEY_OBJMAINNAME = "objmainname";
    public static final String KEY_AUTOBG = "autobg";
    // The chosen background, 1..numbg.
    public static final String KEY_BG = "bg";

    // Sticker images in assets/sticker/, each with the animation id it starts with.
    private static final String[] STICKERS = {"s1.png", "s2.png", "s3.png", "s4.png", "s5.png", "s6.png"};
    /**
     * Parallel to STICKERS: same length and order, or getListObject pairs the wrong ids or
     * overruns.
     */
    private static final int[] ANIMATIONS = {6, 5, 7, 9, 10, 12};
    private static final Random RANDOM = new Random();

    /** A uniform int from min to max, both included. */
    public static int getRandomIndex(int min, int max) {
        // The range holds max - min + 1 values, so getRandomIndex(0, 255) gives one of 256. A max
        // below min makes nextInt throw.
        return min + RANDOM.nextInt(max - min + 1);
    }

    /** Opens the system live-wallpaper chooser preset to this wallpaper. */
    public static void nextChooseLiveWallpaper(Activity activity) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // The chooser opens preset to the MainActivity component.
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(activity, MainActivity.class));
        activity.startActivity(intent);
    }

    public static void nextActivity(Activity activity, boolean finishCurrent, Class<?> next) {
        // Starting the next activity before finishing keeps the task from going empty.
        activity.startActivity(new Intent(activity, next));
        if (finishCurrent) {
            activity.finish();
        }
    }

    /** The default stickers: white, opaque, none on the wallpaper yet. */
    public List<StickerTemp> getListObject() {
        List<StickerTemp> list = new ArrayList<StickerTemp>();
        for (int i = 0; i < STICKERS.length; i++) {
            list.add(new StickerTemp(STICKERS[i], ANIMATIONS[i], 0, 255, 255, 255, 1f, false));
        }
        return list;
    }
}
