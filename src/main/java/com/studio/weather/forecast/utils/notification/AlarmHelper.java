/*
 * Keeps the single repeating alarm behind the daily notification. reschedule always cancels the
 * current alarm first and then, only when the setting is on, sets an inexact daily repeat that
 * first fires at the next 7:00 local time and is delivered to DailyNotificationReceiver.
 */
package com.studio.weather.forecast.utils.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.studio.weather.forecast.data.preference.SettingsPreferences;

import java.util.Calendar;

/**
 * The daily notification's alarm: every day at 7:00 while the daily notification is on.
 */
public class AlarmHelper {

    /**
     * Cancels the alarm, then sets it again when the daily notification is on.
     */
    public static void reschedule(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and the same explicit intent give the same PendingIntent on every call,
        // so cancel matches the alarm set by an earlier call.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, DailyNotificationReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pendingIntent);
        // Returning after the cancel is what stops the alarm when the setting is off.
        if (!SettingsPreferences.isDailyNotificationEnabled(context)) {
            return;
        }
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 7);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        // If 7:00 today has passed, the first firing moves to tomorrow: at 9:30 it starts tomorrow
        // at 7:00, while at 6:00 it starts today.
        if (time.getTimeInMillis() <= System.currentTimeMillis()) {
            time.add(Calendar.DAY_OF_MONTH, 1);
        }
        // RTC_WAKEUP wakes the device at wall-clock time, and the inexact repeat lets the system
        // shift each firing.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
