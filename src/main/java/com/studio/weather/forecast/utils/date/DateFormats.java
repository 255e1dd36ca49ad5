package com.studio.weather.forecast.utils.date;

/**
 * The date patterns the user can choose besides the system's.
 */
public class DateFormats {

    public static final String[] PATTERNS = {
            "dd/MM/yyyy", "MM/dd/yyyy", "yyyy-MM-dd", "dd MMM yyyy", "MMM dd, yyyy", "EEE, dd MMM yyyy"
    };
}
