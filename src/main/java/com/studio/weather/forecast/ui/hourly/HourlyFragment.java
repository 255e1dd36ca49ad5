/*
 * Lists a location's hourly forecast as rows of time, icon, temperature and chance of rain. It
 * shows every hour, or, when a DAY_TIME argument is present, only the hours in the 24 hours from
 * that start. The title names the location and then either the formatted date or the hourly label.
 * A location without weather data gets the title alone.
 */
package com.studio.weather.forecast.ui.hourly;

import android.content.Context;

import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.ui.base.DetailFragment;
import com.studio.weather.forecast.ui.home.views.SectionView;
import com.studio.weather.forecast.utils.Formats;
import com.studio.weather.forecast.utils.WeatherIcons;
import com.studio.weathersdk.models.Address;
import com.studio.weathersdk.models.weather.DataHour;

/**
 * A location's hourly forecast, or only the hours of one day.
 */
public class HourlyFragment extends DetailFragment {

    /**
     * 24 * 60 * 60 = 86400 seconds, the length of the one-day window.
     */
    private static final long DAY_SECONDS = 24 * 60 * 60;

    public static HourlyFragment newInstance(long addressId) {
        return withAddress(new HourlyFragment(), addressId);
    }

    /**
     * @param dayTime the day's start, in seconds, as DataDay.getTime() gives it
     */
    public static HourlyFragment newInstance(long addressId, long dayTime) {
        HourlyFragment fragment = newInstance(addressId);
        // fill switches to the one-day view on the presence of this key, not on its value, so a
        // dayTime of 0 still filters.
        fragment.getArguments().putLong("DAY_TIME", dayTime);
        return fragment;
    }

    @Override
    protected void fill(SectionView section) {
        Context context = getContext();
        Address address = getAddress();
        boolean oneDay = getArguments().containsKey("DAY_TIME");
        // getLong returns 0 when the key is missing, but oneDay is then false and the value goes
        // unused.
        long dayTime = getArguments().getLong("DAY_TIME");
        section.setTitle(address.getAddressName() + " - " + (oneDay ? Formats.date(context, dayTime) : context.getString(R.string.lbl_hourly)));
        if (address.getWeatherEntity() == null) {
            return;
        }
        for (DataHour hour : address.getWeatherEntity().getHourly()) {
            // The window is half-open: with dayTime 1000, hours at 1000 through 87399 pass, and an
            // hour at 87400 belongs to the next day.
            if (!oneDay || (hour.getTime() >= dayTime && hour.getTime() < dayTime + DAY_SECONDS)) {
                section.addRow(Formats.time(context, hour.getTime()), WeatherIcons.getIconResource(hour.getIcon(), true),
                        Formats.temperature(context, hour.getTemperature()), Formats.percent(hour.getPrecipProbability()));
            }
        }
    }
}
