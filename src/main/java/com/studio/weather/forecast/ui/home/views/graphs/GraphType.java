/*
 * Builds line charts of up to the first 24 hourly forecast entries of a location, one GraphType
 * for each series. of() trims the hourly list and makes one instance per title, and that index
 * into TITLES is also the kind that value() switches on. createView plots one point per hour: x is
 * the hour's index and y is the series value in the stored units. The x axis is labelled with the
 * formatted times. All instances from one of() call share the same hour list.
 */
package com.studio.weather.forecast.ui.home.views.graphs;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.utils.Formats;
import com.studio.weathersdk.models.Address;
import com.studio.weathersdk.models.weather.DataHour;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * One graph of a location's coming hours: temperature, chance of rain, precipitation, wind speed,
 * humidity or pressure, in the stored units.
 */
public class GraphType {

    /**
     * Order matters here, because a title's index is the kind that value() switches on; moving or
     * adding a title changes which series each graph draws.
     */
    private static final int[] TITLES = {R.string.lbl_temperature, R.string.lbl_precipitation_chance,
            R.string.lbl_precipitation, R.string.lbl_wind_speed, R.string.lbl_humidity, R.string.lbl_pressure};
    private static final int HOURS = 24;

    private final int kind;
    private final List<DataHour> hours;

    private GraphType(int kind, List<DataHour> hours) {
        this.kind = kind;
        this.hours = hours;
    }

    /**
     * The six graphs of the address's next 24 hours.
     */
    public static List<GraphType> of(Address address) {
        // A null address or weather entity gives an empty list, so each graph is built with no
        // points instead of failing.
        List<DataHour> hours = address == null || address.getWeatherEntity() == null
                ? Collections.emptyList() : address.getWeatherEntity().getHourly();
        // With 30 hours this keeps min(24, 30) = 24; with 10 hours it keeps all 10.
        hours = hours.subList(0, Math.min(HOURS, hours.size()));
        List<GraphType> types = new ArrayList<>();
        for (int kind = 0; kind < TITLES.length; kind++) {
            types.add(new GraphType(kind, hours));
        }
        return types;
    }

    public String getTitle(Context context) {
        return context.getString(TITLES[kind]);
    }

    private double value(Context context, DataHour hour) {
        switch (kind) {
            case 0:
                return Formats.temperatureValue(context, hour.getTemperature());
            case 1:
                // Probability and humidity are fractions, and multiplying by 100 gives percent:
                // 0.35 becomes 35.
                return hour.getPrecipProbability() * 100;
            case 2:
                // This uses the same unit factor as Formats.precipitation but leaves the number
                // unformatted for the chart.
                return hour.getPrecipIntensity() * Formats.precipitationUnit(context).factor;
            case 3:
                return hour.getWindSpeed() * Formats.windSpeedUnit(context).factor;
            case 4:
                return hour.getHumidity() * 100;
            // Kinds run from 0 to 5 because TITLES has six entries, so the default branch is kind
            // 5, pressure.
            default:
                return hour.getPressure() * Formats.pressureUnit(context).factor;
        }
    }

    /**
     * A line chart of the series, the hours' times along the bottom.
     */
    public LineChartView createView(Context context) {
        List<PointValue> points = new ArrayList<>();
        List<AxisValue> times = new ArrayList<>();
        for (int i = 0; i < hours.size(); i++) {
            // The loop index i is both the point's x value and its axis value, so each point sits
            // above its own time label.
            points.add(new PointValue(i, (float) value(context, hours.get(i))));
            times.add(new AxisValue(i).setLabel(Formats.time(context, hours.get(i).getTime())));
        }
        LineChartData data = new LineChartData(Collections.singletonList(
                new Line(points).setColor(Color.WHITE).setCubic(true).setHasLabels(true)));
        data.setAxisXBottom(new Axis(times).setTextColor(Color.WHITE));
        LineChartView chart = new LineChartView(context);
        chart.setLineChartData(data);
        // The chart takes the full width and a fixed height from the graph_height dimension.
        chart.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.graph_height)));
        return chart;
    }
}
