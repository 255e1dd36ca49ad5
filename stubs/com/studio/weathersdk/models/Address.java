package com.studio.weathersdk.models;

import com.studio.weathersdk.models.weather.WeatherEntity;

/**
 * A saved location of the weather SDK stand-in. The add-location page of the app is an entry of
 * its own, never saved, whose isAds() is true.
 */
public class Address {

    public static final long ADS_ID = -1L;

    private Long id;
    private String addressName;
    private Double latitude;
    private Double longitude;
    private boolean isCurrentAddress;
    private WeatherEntity weatherEntity;

    public Address(String addressName, Double latitude, Double longitude, boolean isCurrentAddress) {
        this.addressName = addressName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isCurrentAddress = isCurrentAddress;
    }

    public static Address newAdsEntry() {
        Address address = new Address("", null, null, false);
        address.setId(ADS_ID);
        return address;
    }

    public boolean isAds() {
        return id != null && id == ADS_ID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddressName() {
        return addressName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLocation(String addressName, double latitude, double longitude) {
        this.addressName = addressName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public boolean isCurrentAddress() {
        return isCurrentAddress;
    }

    public WeatherEntity getWeatherEntity() {
        return weatherEntity;
    }

    public void setWeatherEntity(WeatherEntity weatherEntity) {
        this.weatherEntity = weatherEntity;
    }
}
