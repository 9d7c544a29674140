package com.garreza.saturnlivewallpaper;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
