package com.studio.weather.forecast.utils;

import android.content.Context;
import android.widget.ImageView;

import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.ui.main.MainActivity;

import java.lang.ref.WeakReference;

/**
 * Helpers of the home pages: unit names, backgrounds and jumping to a location's page.
 */
public class HomeLocationHelper {

    private static WeakReference<MainActivity> mainActivity = new WeakReference<>(null);

    public static void setMainActivity(MainActivity activity) {
        mainActivity = new WeakReference<>(activity);
    }

    /**
     * Shows the page of the location in the running MainActivity.
     */
    public static void showLocation(Long addressId) {
        MainActivity activity = mainActivity.get();
        if (activity != null && addressId != null) {
            activity.showLocation(addressId);
        }
    }

    /**
     * The labels of temperature_unit_entryvalues_list_preference, in its order: Celsius, Fahrenheit.
     */
    public static String[] getTemperatureUnitEntries(Context context) {
        return new String[]{
                context.getString(R.string.lbl_celsius) + " (" + context.getString(R.string.temp_c) + ")",
                context.getString(R.string.lbl_fahrenheit) + " (" + context.getString(R.string.temp_f) + ")"};
    }

    public static void loadBackground(Context context, Integer backgroundRes, int placeholderRes, ImageView imageView) {
        imageView.setImageResource(backgroundRes != null && backgroundRes != 0 ? backgroundRes : placeholderRes);
    }
}
