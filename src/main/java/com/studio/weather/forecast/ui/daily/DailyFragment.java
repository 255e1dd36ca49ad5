/*
 * Fills the daily detail screen for one saved location. The title joins the place name with the
 * daily label, and each forecast day becomes a row. A row shows the formatted date, the day's
 * icon, min and max joined by " / ", and the day's summary.
 */
package com.studio.weather.forecast.ui.daily;

import android.content.Context;

import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.ui.base.DetailFragment;
import com.studio.weather.forecast.ui.home.views.SectionView;
import com.studio.weather.forecast.utils.Formats;
import com.studio.weather.forecast.utils.WeatherIcons;
import com.studio.weathersdk.models.Address;
import com.studio.weathersdk.models.weather.DataDay;

/**
 * A location's daily forecast: date, icon, min / max and summary.
 */
public class DailyFragment extends DetailFragment {

    public static DailyFragment newInstance(long addressId) {
        // Passes the id through withAddress so getAddress can find the location after recreation.
        return withAddress(new DailyFragment(), addressId);
    }

    @Override
    protected void fill(SectionView section) {
        Context context = getContext();
        Address address = getAddress();
        // The title is set before the null check, so a location without weather still shows its
        // name.
        section.setTitle(address.getAddressName() + " - " + context.getString(R.string.lbl_daily));
        // When no weather has been loaded the section keeps just its title and no rows.
        if (address.getWeatherEntity() == null) {
            return;
        }
        for (DataDay day : address.getWeatherEntity().getDaily()) {
            // Rows follow the order of getDaily; temperatures go through Formats.temperature, so
            // they follow the unit the user chose.
            section.addRow(Formats.date(context, day.getTime()), WeatherIcons.getIconResource(day.getIcon(), true),
                    Formats.temperature(context, day.getTemperatureMin()) + " / " + Formats.temperature(context, day.getTemperatureMax()),
                    day.getSummary());
        }
    }
}
