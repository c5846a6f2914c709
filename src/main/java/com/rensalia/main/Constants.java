/*
 * Holds preference defaults and limits, plus helpers that pick item size, item count and
 * background folder from Config.CAMERA_WIDTH, and a random scale used by Item.reset.
 */
package com.rensalia.main;

import android.util.Log;

public class Constants {


    public static final int bgnum = 21;


    public static final int w_objmain = 135;

    public static final int h_objmain = 135;
    public static final int num_def = 10;
    public static final int num_max = 30;
    /**
     * Item divides the size and speed preferences by 10, so defaults of 10 mean 1.0 and maxima of
     * 20 mean 2.0.
     */
    public static final int size_def = 10;
    public static final int size_max = 20;
    public static final int speed_def = 10;
    public static final int speed_max = 20;


    public static int sizeObject() {
        // Divides the width by 6 up to 480, by 8 up to 1600 and by 16 up to 10000; a wider camera
        // keeps the initial /6. Example: 1080 gives 135 and 2000 gives 125.
        int size = Config.CAMERA_WIDTH / 6;
        if (Config.CAMERA_WIDTH <= 320) {
            size = Config.CAMERA_WIDTH / 6;
        } else if (Config
                .CAMERA_WIDTH <= 480)
            size = Config.CAMERA_WIDTH / 6;
        else if (Config
                .CAMERA_WIDTH <= 800) {
            size = Config.CAMERA_WIDTH / 8;
        } else if (Config
                .CAMERA_WIDTH <= 1200) {
            size = Config.CAMERA_WIDTH / 8;
        } else if (Config
                .CAMERA_WIDTH <= 1600) {
            size = Config.CAMERA_WIDTH / 8;
        } else if (Config
                .CAMERA_WIDTH <= 10000) {
            size = Config.CAMERA_WIDTH / 16;
        }

        return size;
    }


    public static int numObject() {


        // Integer division makes 72/7 equal 10, so the counts are 10, 16 and 20 by width band, and
        // 24 above 800.
        int num = 24;
        if (Config.CAMERA_WIDTH <= 320) {
            num = 72 / 7;
        } else if (Config
                .CAMERA_WIDTH <= 480)

            num = 96 / 6;
        else if (Config
                .CAMERA_WIDTH <= 800) {
            num = 120 / 6;
        }
        Log.e("", "CAMERA_WIDTH :" + Config
                .CAMERA_WIDTH);
        return num;
    }


    public static String getbgFolder() {
        String folderbg = "bg/";
        if (Config.CAMERA_WIDTH <= 320) {
            // Cameras 320 wide or less use the bglow/ folder.
            folderbg = "bglow/";
        }

        return folderbg;
    }


    public static int getScale() {
        return Config.getRandomIndex(4, 8);
    }
}
