package com.studio.weathersdk.models.weather;

import java.util.ArrayList;
import java.util.List;

/**
 * A forecast as the weather SDK stand-in parses it from JSON: current conditions, the coming
 * hours and the coming days. Values are in °C, m/s, hPa and mm; times in seconds since the epoch.
 */
public class WeatherEntity {

    private DataHour currently;
    private List<DataHour> hourly = new ArrayList<>();
    private List<DataDay> daily = new ArrayList<>();

    public DataHour getCurrently() {
        return currently;
    }

    public List<DataHour> getHourly() {
        return hourly;
    }

    public List<DataDay> getDaily() {
        return daily;
    }
}
