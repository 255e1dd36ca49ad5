/*
 * Posts a notification of the first stored address's current weather, for both the daily alarm and
 * the ongoing notification, which differ only by id and the ongoing flag. show starts the weather
 * SDK, reads the stored weather entity of the first address and, on Android O and later, creates
 * the low-importance channel. It then builds the notification from the WeatherIcons picture, the
 * place name and the formatted temperature with the summary, and tapping it opens MainActivity.
 * cancel removes a notification by the same id.
 */
package com.studio.weather.forecast.utils.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.ui.main.MainActivity;
import com.studio.weather.forecast.utils.Formats;
import com.studio.weather.forecast.utils.WeatherIcons;
import com.studio.weathersdk.WeatherSdk;
import com.studio.weathersdk.models.Address;
import com.studio.weathersdk.models.weather.DataHour;

import java.util.List;

/**
 * Notifications of the home location's current weather: the daily one and the ongoing one.
 */
public class NotificationHelper {

    /**
     * Separate ids let both notifications be shown at once, and posting again under one id
     * replaces that notification.
     */
    public static final int DAILY_ID = 1;
    public static final int ONGOING_ID = 2;
    private static final String CHANNEL = "weather";

    /**
     * Posts the home location's stored weather; nothing while it has none.
     */
    public static void show(Context context, int id, boolean ongoing) {
        // show is called from DailyNotificationReceiver, outside any screen, so it starts the SDK
        // itself before reading addresses.
        WeatherSdk.init(context);
        List<Address> addresses = WeatherSdk.getInstance().getAddresses();
        // The first address is taken as home; with no addresses, or no weather fetched for it yet,
        // nothing is posted.
        if (addresses.isEmpty() || addresses.get(0).getWeatherEntity() == null) {
            return;
        }
        Address home = addresses.get(0);
        DataHour now = home.getWeatherEntity().getCurrently();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26, and creating one again under the same id keeps the
        // existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        PendingIntent open = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        // The icon always uses the day variant, whatever the time.
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(WeatherIcons.getIconResource(now.getIcon(), true))
                .setContentTitle(home.getAddressName())
                .setContentText(Formats.temperature(context, now.getTemperature()) + " " + now.getSummary())
                .setContentIntent(open)
                .setOngoing(ongoing)
                .build());
    }

    public static void cancel(Context context, int id) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}
