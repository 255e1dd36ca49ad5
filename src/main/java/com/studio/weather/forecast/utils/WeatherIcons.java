/*
 * Maps a forecast icon name to one of six background drawables for day or night, and decides
 * whether a forecast counts as day. getIconResource sorts the name into a kind index by substring
 * checks in a fixed order, and that index is used for both the DAY and NIGHT arrays. getTimeOfDay
 * compares the current time with the first daily entry's sunrise and sunset, and falls back to the
 * current icon's name when there are no daily entries.
 */
package com.studio.weather.forecast.utils;

import com.storevn.meteo.weather.pro.R;
import com.studio.weathersdk.models.weather.DataDay;
import com.studio.weathersdk.models.weather.WeatherEntity;

/**
 * Picks the picture of a forecast icon ("clear-day", "rain", "partly-cloudy-night", ...) for the
 * day or the night.
 */
public class WeatherIcons {

    /**
     * DAY and NIGHT share one index: 0 rain, 1 snow, 2 fog, 3 partly cloudy, 4 cloudy, 5 clear, so
     * both must keep this order and six entries.
     */
    private static final int[] DAY = {R.drawable.bg_rain_day, R.drawable.bg_snow_day,
            R.drawable.bg_fog_day, R.drawable.bg_partly_cloudy_day, R.drawable.bg_cloudy_day,
            R.drawable.bg_clear_day};
    private static final int[] NIGHT = {R.drawable.bg_rain_night, R.drawable.bg_snow_night,
            R.drawable.bg_fog_night, R.drawable.bg_partly_cloudy_night, R.drawable.bg_cloudy_night,
            R.drawable.bg_clear_night};

    public static int getIconResource(String icon, boolean isDay) {
        // A null icon becomes empty, matches no check and stays at kind 5, the clear picture.
        String name = icon == null ? "" : icon;
        int kind = 5;
        // The first matching check wins: "partly-cloudy-night" hits "partly" before "cloudy" and
        // gets kind 3, and "sleet" joins rain as kind 0.
        if (name.contains("rain") || name.contains("sleet") || name.contains("hail") || name.contains("thunder")) {
            kind = 0;
        } else if (name.contains("snow")) {
            kind = 1;
        } else if (name.contains("fog") || name.contains("wind")) {
            kind = 2;
        } else if (name.contains("partly")) {
            kind = 3;
        } else if (name.contains("cloudy")) {
            kind = 4;
        }
        return isDay ? DAY[kind] : NIGHT[kind];
    }

    /**
     * True (day) when the current conditions fall between today's sunrise and sunset.
     */
    public static boolean getTimeOfDay(WeatherEntity weatherEntity) {
        if (weatherEntity.getDaily().isEmpty()) {
            // With no daily entries the icon name decides: "clear-night" gives night, while a null
            // icon becomes the text "null" and counts as day.
            return !String.valueOf(weatherEntity.getCurrently().getIcon()).endsWith("night");
        }
        long now = weatherEntity.getCurrently().getTime();
        DataDay today = weatherEntity.getDaily().get(0);
        // Sunrise is inclusive and sunset exclusive: with sunrise 100 and sunset 400, time 500 is
        // night, which is the sleet case HomeTest checks.
        return now >= today.getSunriseTime() && now < today.getSunsetTime();
    }
}
