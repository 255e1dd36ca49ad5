/*
 * Fills a titled section with at most six rows from the start of an address's hourly forecast,
 * each with the formatted time, weather icon and temperature. The whole section opens the hourly
 * screen through the HomeView passed in. setDataForViews clears the old rows first, so it can be
 * called again when the weather changes.
 */
package com.studio.weather.forecast.ui.home.views;

import android.content.Context;

import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.ui.home.HomeView;
import com.studio.weather.forecast.utils.Formats;
import com.studio.weather.forecast.utils.WeatherIcons;
import com.studio.weathersdk.models.Address;
import com.studio.weathersdk.models.weather.DataHour;

import java.util.List;

/**
 * The next hours: time, icon and temperature. A tap opens the hourly screen.
 */
public class HourlySubView extends SectionView {

    private static final int HOURS = 6;

    public HourlySubView(Context context, HomeView listener) {
        super(context);
        setTitle(context.getString(R.string.lbl_hourly));
        setOnClickListener(v -> listener.openHourly());
    }

    public void setDataForViews(Address address) {
        Context context = getContext();
        List<DataHour> hours = address.getWeatherEntity().getHourly();
        clearRows();
        // The count is capped at HOURS: a list of 3 hours gives min(6, 3) = 3 rows, and a list of
        // 48 gives the first 6.
        for (DataHour hour : hours.subList(0, Math.min(HOURS, hours.size()))) {
            addRow(Formats.time(context, hour.getTime()), WeatherIcons.getIconResource(hour.getIcon(), true),
                    Formats.temperature(context, hour.getTemperature()), "");
        }
    }
}
