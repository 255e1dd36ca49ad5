/*
 * Fills a titled section with three rows from the address's current conditions: wind speed with a
 * compass direction as the extra text, pressure, and precipitation intensity. Formats converts
 * each value into the stored units. Each row passes icon 0, so no image is set, and the rows are
 * cleared first so that repeated calls do not stack them.
 */
package com.studio.weather.forecast.ui.home.views;

import android.content.Context;

import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.utils.Formats;
import com.studio.weathersdk.models.Address;
import com.studio.weathersdk.models.weather.DataHour;

/**
 * Wind speed and direction, pressure and precipitation of the current conditions.
 */
public class WindPressureSubView extends SectionView {

    public WindPressureSubView(Context context) {
        super(context);
        setTitle(context.getString(R.string.lbl_wind_pressure));
    }

    public void setDataForViews(Address address) {
        Context context = getContext();
        DataHour now = address.getWeatherEntity().getCurrently();
        clearRows();
        addRow(context.getString(R.string.lbl_wind_speed), 0, Formats.windSpeed(context, now.getWindSpeed()),
                Formats.direction(now.getWindBearing()));
        addRow(context.getString(R.string.lbl_pressure), 0, Formats.pressure(context, now.getPressure()), "");
        addRow(context.getString(R.string.lbl_precipitation), 0, Formats.precipitation(context, now.getPrecipIntensity()), "");
    }
}
