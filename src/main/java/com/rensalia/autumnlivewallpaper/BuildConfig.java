package com.rensalia.autumnlivewallpaper;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
