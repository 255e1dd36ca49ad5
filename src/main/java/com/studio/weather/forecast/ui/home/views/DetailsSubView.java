/*
 * Home-page section showing the current conditions. The title is the present summary. One row
 * shows the temperature with its icon. Rows follow for feels-like, humidity and chance of
 * precipitation, each formatted through Formats.
 */
package com.studio.weather.forecast.ui.home.views;

import android.content.Context;

import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.utils.Formats;
import com.studio.weather.forecast.utils.WeatherIcons;
import com.studio.weathersdk.models.Address;
import com.studio.weathersdk.models.weather.DataHour;

/**
 * The current conditions: summary, temperature, feels-like, humidity and chance of rain.
 */
public class DetailsSubView extends SectionView {

    public DetailsSubView(Context context) {
        super(context);
    }

    public void setDataForViews(Address address) {
        Context context = getContext();
        // Needs weather already loaded: getWeatherEntity() and getCurrently() are read without
        // null checks.
        DataHour now = address.getWeatherEntity().getCurrently();
        setTitle(now.getSummary());
        // Rows are cleared before adding, so repeated calls show one set of four.
        clearRows();
        addRow(context.getString(R.string.lbl_temperature), WeatherIcons.getIconResource(now.getIcon(), true),
                Formats.temperature(context, now.getTemperature()), "");
        // This row and the two below pass 0 where the first row passes an icon resource.
        addRow(context.getString(R.string.lbl_feels_like), 0, Formats.temperature(context, now.getApparentTemperature()), "");
        // Humidity and chance of precipitation both go through Formats.percent, so they share one
        // format.
        addRow(context.getString(R.string.lbl_humidity), 0, Formats.percent(now.getHumidity()), "");
        addRow(context.getString(R.string.lbl_precipitation_chance), 0, Formats.percent(now.getPrecipProbability()), "");
    }
}
