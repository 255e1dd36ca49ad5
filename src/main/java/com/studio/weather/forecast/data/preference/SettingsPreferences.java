/*
 * Reads and writes the user's settings in two SharedPreferences files. The units, formats and
 * language are stored as strings in the "units" file, and the three switches are stored as
 * booleans in the "settings" file. Each getter supplies its own default when a key is absent. A
 * fresh install therefore reads Celsius, 24-hour time, the system date format, km/h, mBar, mm, the
 * device's language and every switch off. Every write goes through apply, so the setters return
 * before the value reaches disk.
 */
package com.studio.weather.forecast.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.studio.weather.forecast.models.PrecipitationUnit;
import com.studio.weather.forecast.models.PressureUnit;
import com.studio.weather.forecast.models.WindSpeedUnit;

/**
 * The user's settings: units, formats, language and the menu's switches.
 */
public class SettingsPreferences {

    /**
     * These strings are the stored key names, so renaming one makes any value already saved under
     * the old name unreadable.
     */
    private static final String TEMPERATURE_UNIT = "temperature_unit";
    private static final String TIME_FORMAT = "time_format";
    private static final String DATE_FORMAT = "date_format";
    private static final String WIND_SPEED_UNIT = "wind_speed_unit";
    private static final String PRESSURE_UNIT = "pressure_unit";
    private static final String PRECIPITATION_UNIT = "precipitation_unit";
    private static final String LANGUAGE = "language";
    private static final String DAILY_NOTIFICATION = "daily_notification";
    private static final String ONGOING_NOTIFICATION = "ongoing_notification";
    private static final String WEATHER_NEWS = "weather_news";

    /**
     * This file holds only the boolean switches, which are kept apart from the string settings in
     * the units file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * The units, formats and language, apart from the switches: what the pages show depends on
     * them.
     */
    public static SharedPreferences units(Context context) {
        return context.getSharedPreferences("units", Context.MODE_PRIVATE);
    }

    /**
     * Reads from the units file only, so a string setting and a switch never share a file even if
     * two keys matched.
     */
    private static String get(Context context, String key, String defaultValue) {
        return units(context).getString(key, defaultValue);
    }

    private static void put(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk later, so a get right after
        // a set already sees the new value.
        units(context).edit().putString(key, value).apply();
    }

    private static void putFlag(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * "C" or "F", the values of temperature_unit_entryvalues_list_preference.
     */
    public static String getTemperatureUnit(Context context) {
        // An absent key reads as Celsius.
        return get(context, TEMPERATURE_UNIT, "C");
    }

    public static void setTemperatureUnit(Context context, String unit) {
        put(context, TEMPERATURE_UNIT, unit);
    }

    public static boolean isFahrenheit(Context context) {
        // Only an exact "F" counts as Fahrenheit; any other stored string, including a mistyped
        // one, reads as Celsius.
        return "F".equals(getTemperatureUnit(context));
    }

    /**
     * "24h" or "12h", the values of time_format_entryvalues_list_preference.
     */
    public static String getTimeFormat(Context context) {
        return get(context, TIME_FORMAT, "24h");
    }

    public static void setTimeFormat(Context context, String format) {
        put(context, TIME_FORMAT, format);
    }

    public static boolean is24HourFormat(Context context) {
        // Only an exact "12h" gives 12-hour time. The default "24h" and any unexpected string both
        // read as 24-hour.
        return !"12h".equals(getTimeFormat(context));
    }

    /**
     * A pattern of DateFormats.PATTERNS, or "SYSTEM_DATE_FORMAT" or empty for the system's.
     */
    public static String getDateFormat(Context context) {
        // The empty default stands for the system's date format, as does "SYSTEM_DATE_FORMAT".
        return get(context, DATE_FORMAT, "");
    }

    public static void setDateFormat(Context context, String pattern) {
        put(context, DATE_FORMAT, pattern);
    }

    public static String getWindSpeedUnit(Context context) {
        // The enum name is stored, e.g. "Kmh", since the enum does not override toString;
        // WindSpeedUnit.valueOf turns it back into the unit.
        return get(context, WIND_SPEED_UNIT, WindSpeedUnit.Kmh.toString());
    }

    public static void setWindSpeedUnit(Context context, String unit) {
        put(context, WIND_SPEED_UNIT, unit);
    }

    public static String getPressureUnit(Context context) {
        // The stored value is the PressureUnit name, "mBar" by default; mBar and hPa share factor
        // 1, so both show the same number.
        return get(context, PRESSURE_UNIT, PressureUnit.mBar.toString());
    }

    public static void setPressureUnit(Context context, String unit) {
        put(context, PRESSURE_UNIT, unit);
    }

    public static String getPrecipitationUnit(Context context) {
        // The stored value is the PrecipitationUnit name, "mm" by default.
        return get(context, PRECIPITATION_UNIT, PrecipitationUnit.mm.toString());
    }

    public static void setPrecipitationUnit(Context context, String unit) {
        put(context, PRECIPITATION_UNIT, unit);
    }

    /**
     * A language code of language_codes, or empty for the device's language.
     */
    public static String getLanguage(Context context) {
        // Empty means no choice was made; LanguageDialog.applyLanguage then falls back to the
        // system locale.
        return get(context, LANGUAGE, "");
    }

    public static void setLanguage(Context context, String language) {
        put(context, LANGUAGE, language);
    }

    public static boolean isDailyNotificationEnabled(Context context) {
        // Every switch reads false until it has been set once.
        return prefs(context).getBoolean(DAILY_NOTIFICATION, false);
    }

    public static void setDailyNotificationEnabled(Context context, boolean enabled) {
        putFlag(context, DAILY_NOTIFICATION, enabled);
    }

    public static boolean isOngoingNotificationEnabled(Context context) {
        return prefs(context).getBoolean(ONGOING_NOTIFICATION, false);
    }

    public static void setOngoingNotificationEnabled(Context context, boolean enabled) {
        putFlag(context, ONGOING_NOTIFICATION, enabled);
    }

    public static boolean isWeatherNewsEnabled(Context context) {
        return prefs(context).getBoolean(WEATHER_NEWS, false);
    }

    public static void setWeatherNewsEnabled(Context context, boolean enabled) {
        putFlag(context, WEATHER_NEWS, enabled);
    }
}
