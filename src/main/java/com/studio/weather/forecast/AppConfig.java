package com.studio.weather.forecast;

/**
 * Build-wide switches. Nothing in the app sets them: a build for another layout or for the pro
 * version changes them here.
 */
public class AppConfig {

    /**
     * Single pane opens detail screens through MainActivity.showFragment and has no radar section.
     */
    public static boolean isSinglePane = false;

    public static boolean isProVersion = false;
}
