package com.studio.weather.forecast.utils.ads;

/**
 * Stand-in for the ad service's settings, which are not rebuilt here.
 */
public class ViewConstants {
    public static final int AD_LAYOUT_MODE = 0;
}
