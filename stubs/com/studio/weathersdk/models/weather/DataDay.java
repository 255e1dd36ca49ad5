package com.studio.weathersdk.models.weather;

/**
 * The forecast of one day.
 */
public class DataDay {

    private long time;
    private String summary;
    private String icon;
    private double temperatureMin;
    private double temperatureMax;
    private long sunriseTime;
    private long sunsetTime;

    public long getTime() {
        return time;
    }

    public String getSummary() {
        return summary;
    }

    public String getIcon() {
        return icon;
    }

    public double getTemperatureMin() {
        return temperatureMin;
    }

    public double getTemperatureMax() {
        return temperatureMax;
    }

    public long getSunriseTime() {
        return sunriseTime;
    }

    public long getSunsetTime() {
        return sunsetTime;
    }
}
