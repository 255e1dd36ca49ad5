/*
 * Applies the menu's three switches. Each setter stores the new value in SettingsPreferences,
 * carries out its effect, and then asks the attached view, if any, to resync its switch.
 * AlarmHelper.reschedule receives only the context, which is why the flag is stored before it
 * runs. The ongoing switch shows or cancels the notification with id ONGOING_ID directly.
 */
package com.studio.weather.forecast.ui.menu.pager_version;

import android.content.Context;

import com.studio.weather.forecast.data.preference.SettingsPreferences;
import com.studio.weather.forecast.ui.base.BasePresenter;
import com.studio.weather.forecast.utils.notification.AlarmHelper;
import com.studio.weather.forecast.utils.notification.NotificationHelper;
import com.studio.weathersdk.WeatherSdk;
import com.studio.weathersdk.models.Address;

import java.util.List;

/**
 * Stores the menu's switches and does what each is for.
 */
public class NavMenuPresenter extends BasePresenter<NavMenuView> {

    private final Context context;

    public NavMenuPresenter(Context context) {
        this.context = context;
    }

    /**
     * On, the daily alarm is set; off, it is cancelled.
     */
    public void setDailyNotificationEnabled(boolean enabled) {
        SettingsPreferences.setDailyNotificationEnabled(context, enabled);
        AlarmHelper.reschedule(context);
        // view is null while no view is attached; the setting is still stored and applied.
        if (view != null) {
            view.refreshDailyNotificationSwitch();
        }
    }

    public void setOngoingNotificationEnabled(boolean enabled) {
        SettingsPreferences.setOngoingNotificationEnabled(context, enabled);
        if (enabled) {
            // This shows the notification with id ONGOING_ID, and the else branch cancels that
            // same id.
            NotificationHelper.show(context, NotificationHelper.ONGOING_ID, true);
        } else {
            NotificationHelper.cancel(context, NotificationHelper.ONGOING_ID);
        }
        if (view != null) {
            view.refreshOngoingNotificationSwitch();
        }
    }

    public void setWeatherNewsEnabled(boolean enabled) {
        SettingsPreferences.setWeatherNewsEnabled(context, enabled);
        if (view != null) {
            view.refreshWeatherNewsSwitch();
        }
    }

    /**
     * The current location, else the first saved one; null when there is none.
     */
    public Long getHomeLocationId() {
        List<Address> addresses = WeatherSdk.getInstance().getAddresses();
        // This returns the id of entry 0 of the SDK's list, and null for an empty list, which is
        // why the type is Long rather than long.
        return addresses.isEmpty() ? null : addresses.get(0).getId();
    }
}
