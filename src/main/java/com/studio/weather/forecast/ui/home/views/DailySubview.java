/*
 * Home-page section listing the coming days, one row each with date, icon and min / max. It takes
 * two HomeView listeners. A click on the section opens the daily screen through the first, and a
 * click on a row opens that day's hours through the second.
 */
package com.studio.weather.forecast.ui.home.views;

import android.content.Context;

import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.ui.home.HomeView;
import com.studio.weather.forecast.utils.Formats;
import com.studio.weather.forecast.utils.WeatherIcons;
import com.studio.weathersdk.models.Address;
import com.studio.weathersdk.models.weather.DataDay;

/**
 * The coming days: date, icon, min and max. The section opens the daily screen, a day opens
 * the hours of that day.
 */
public class DailySubview extends SectionView {

    /**
     * Only the row listener is kept as a field; the section listener is used once in the
     * constructor.
     */
    private final HomeView dayListener;

    public DailySubview(Context context, HomeView dailyListener, HomeView dayListener) {
        super(context);
        this.dayListener = dayListener;
        setTitle(context.getString(R.string.lbl_daily));
        // Clicking anywhere on the section, outside rows that take their own clicks, opens the
        // daily screen.
        setOnClickListener(v -> dailyListener.openDaily());
    }

    public void setDataForViews(Address address) {
        Context context = getContext();
        // Rows are cleared first, so calling this again on a new load does not stack a second
        // list.
        clearRows();
        // Needs weather already loaded: getWeatherEntity() is read without a null check.
        for (DataDay day : address.getWeatherEntity().getDaily()) {
            // addRow returns the row, whose click passes that row's own day to openHourlyForDay;
            // the summary slot is left empty.
            addRow(Formats.date(context, day.getTime()), WeatherIcons.getIconResource(day.getIcon(), true),
                    Formats.temperature(context, day.getTemperatureMin()) + " / " + Formats.temperature(context, day.getTemperatureMax()), "")
                    .setOnClickListener(v -> dayListener.openHourlyForDay(day));
        }
    }
}
