package com.studio.weather.forecast.ui.menu.pager_version;

/**
 * The menu as NavMenuPresenter sees it: its switches, synced again after a change.
 */
public interface NavMenuView {

    void refreshDailyNotificationSwitch();

    void refreshOngoingNotificationSwitch();

    void refreshWeatherNewsSwitch();
}
