package com.studio.weather.forecast.utils.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the daily alarm and posts the home location's weather.
 */
public class DailyNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationHelper.show(context, NotificationHelper.DAILY_ID, false);
    }
}
