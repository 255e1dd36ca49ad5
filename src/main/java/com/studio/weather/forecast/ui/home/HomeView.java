package com.studio.weather.forecast.ui.home;

import com.studio.weathersdk.models.Address;
import com.studio.weathersdk.models.weather.DataDay;

/**
 * A home page as HomePresenter and the page's sections see it.
 */
public interface HomeView {

    void setAddress(Address address);

    void showError(String message);

    void onLoadComplete();

    void openRadar();

    void openHourly();

    void openDaily();

    void openHourlyForDay(DataDay dailyDataDay);
}
