/*
 * Turns raw forecast numbers into display values and text in the units and formats stored in
 * SettingsPreferences. The methods that depend on a setting read it on each call, so a changed
 * setting applies to the next value formatted. Unit conversions multiply by the unit enum's factor
 * and print one decimal with the unit label. The temperature and percent helpers round to whole
 * numbers, and direction rounds to one of eight compass sectors.
 */
package com.studio.weather.forecast.utils;

import android.content.Context;

import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.data.preference.SettingsPreferences;
import com.studio.weather.forecast.models.PrecipitationUnit;
import com.studio.weather.forecast.models.PressureUnit;
import com.studio.weather.forecast.models.WindSpeedUnit;
import com.utility.DateFormatUtils;

import java.util.Locale;

/**
 * Weather values as shown, in the units and formats that SettingsPreferences stores. The
 * forecast gives °C, m/s, hPa, mm and times in seconds.
 */
public class Formats {

    private static final String[] COMPASS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    public static double temperatureValue(Context context, double celsius) {
        // With Fahrenheit chosen, 20 °C gives 20 * 9 / 5 + 32 = 68.
        return SettingsPreferences.isFahrenheit(context) ? celsius * 9 / 5 + 32 : celsius;
    }

    public static String temperature(Context context, double celsius) {
        // The converted value is rounded before the unit label is added: 21.5 shows as 22 and -0.4
        // as 0.
        return Math.round(temperatureValue(context, celsius))
                + context.getString(SettingsPreferences.isFahrenheit(context) ? R.string.temp_f : R.string.temp_c);
    }

    public static WindSpeedUnit windSpeedUnit(Context context) {
        // valueOf throws IllegalArgumentException for a stored name that is not one of the enum's
        // constants.
        return WindSpeedUnit.valueOf(SettingsPreferences.getWindSpeedUnit(context));
    }

    public static PressureUnit pressureUnit(Context context) {
        return PressureUnit.valueOf(SettingsPreferences.getPressureUnit(context));
    }

    public static PrecipitationUnit precipitationUnit(Context context) {
        return PrecipitationUnit.valueOf(SettingsPreferences.getPrecipitationUnit(context));
    }

    public static String windSpeed(Context context, double metresPerSecond) {
        WindSpeedUnit unit = windSpeedUnit(context);
        // At a factor of 3.6, 5 m/s becomes 18.0 followed by that unit's label.
        return value(context, metresPerSecond * unit.factor, unit.label);
    }

    public static String pressure(Context context, double hectopascals) {
        PressureUnit unit = pressureUnit(context);
        return value(context, hectopascals * unit.factor, unit.label);
    }

    public static String precipitation(Context context, double millimetres) {
        PrecipitationUnit unit = precipitationUnit(context);
        return value(context, millimetres * unit.factor, unit.label);
    }

    private static String value(Context context, double value, int label) {
        // Locale.US fixes the decimal point, so 3.456 becomes "3.5" and never "3,5".
        return String.format(Locale.US, "%.1f %s", value, context.getString(label));
    }

    public static String percent(double fraction) {
        // 0.354 gives round(35.4) = 35, shown as "35%".
        return Math.round(fraction * 100) + "%";
    }

    public static String direction(double bearing) {
        // The double modulo maps any bearing, negative or over 360, into [0, 360). Dividing by 45
        // and rounding then picks a sector, and % 8 wraps a rounded 8 back to N. For example, 350
        // gives round(7.78) = 8, then 0, which is N; -90 gives 270, then round(6) = 6, which is W.
        return COMPASS[(int) Math.round(((bearing % 360) + 360) % 360 / 45) % 8];
    }

    public static String time(Context context, long seconds) {
        // Forecast times are in seconds and the formatter takes milliseconds, hence the * 1000.
        return DateFormatUtils.formatDate(seconds * 1000,
                SettingsPreferences.is24HourFormat(context) ? "HH:mm" : "h:mm a");
    }

    /**
     * The stored date pattern, or the system's date format for "SYSTEM_DATE_FORMAT" or none.
     */
    public static String date(Context context, long seconds) {
        String pattern = SettingsPreferences.getDateFormat(context);
        if (pattern.isEmpty() || "SYSTEM_DATE_FORMAT".equals(pattern)) {
            // DateFormat.format(Object) accepts the millisecond number and formats it in the
            // system's date format.
            return android.text.format.DateFormat.getDateFormat(context).format(seconds * 1000);
        }
        return DateFormatUtils.formatDate(seconds * 1000, pattern);
    }
}
