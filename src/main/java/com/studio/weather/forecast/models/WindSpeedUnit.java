package com.studio.weather.forecast.models;

import com.storevn.meteo.weather.pro.R;

/**
 * Wind speed units; the names are the stored values. factor converts from m/s.
 */
public enum WindSpeedUnit {
    Kmh(3.6, R.string.unit_km_per_h),
    Mph(2.236936, R.string.unit_mph),
    Ms(1, R.string.unit_met_per_s),
    Fts(3.280840, R.string.unit_fts),
    Knot(1.943844, R.string.unit_knot);

    public final double factor;
    public final int label;

    WindSpeedUnit(double factor, int label) {
        this.factor = factor;
        this.label = label;
    }
}
