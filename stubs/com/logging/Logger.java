package com.logging;

import android.util.Log;

/**
 * Stand-in for the maker's logging library, which can't be had: writes debug lines to logcat.
 */
public class Logger {

    public static void debug(String message) {
        Log.d("Weather", String.valueOf(message));
    }
}
