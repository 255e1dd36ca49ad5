/*
 * Checks the first home page: values in metric and then in imperial units and other formats, the
 * background picked from the icon and the time of day, pull to refresh, the error view when
 * fetching fails, and the arrows of the graphs pager. Each test starts from AppTestCase's
 * 20-degree Paris forecast unless it writes its own.
 */
package com.studio.weather.forecast;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.data.preference.SettingsPreferences;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1-J3: a page's weather, pull to refresh, the error view and the graphs pager.
 */
public class HomeTest extends AppTestCase {

    private View page() {
        return ((ViewPager) controller.get().findViewById(R.id.view_pager)).getChildAt(0);
    }

    @Test
    public void showsForecastInStoredUnits() {
        // Traced from the forecast: windSpeed 10 shows as 36.0 km/h (10 × 3.6), bearing 90 as E,
        // humidity 0.5 as 50% and precipProbability 0.3 as 30%.
        List<String> metric = texts(start().findViewById(R.id.container_weather_data));
        assertTrue(metric.toString(), metric.containsAll(java.util.Arrays.asList(
                "Sunny", "20°C", "18°C", "50%", "30%", "36.0 km/h", "E", "1013.0 mBar", "1.5 mm", "00:00", "15°C / 25°C")));
        // A clear sky between sunrise and sunset.
        assertEquals(R.drawable.bg_clear_day, shadowOf(((android.widget.ImageView) page().findViewById(R.id.iv_background))
                .getDrawable()).getCreatedFromResId());

        SettingsPreferences.setTemperatureUnit(context, "F");
        SettingsPreferences.setWindSpeedUnit(context, "Knot");
        SettingsPreferences.setPressureUnit(context, "inHg");
        SettingsPreferences.setPrecipitationUnit(context, "in");
        SettingsPreferences.setTimeFormat(context, "12h");
        SettingsPreferences.setDateFormat(context, "yyyy-MM-dd");
        // recreate rebuilds the screen so it reads the units just stored.
        controller.get().recreate();
        settle();
        List<String> imperial = texts(controller.get().findViewById(R.id.container_weather_data));
        // 20 and 18 degrees give 68°F and 64°F, 10 × 1.944 ≈ 19.4 knots, 1013 mBar ≈ 29.9 inHg,
        // 1.5 mm ≈ 0.06 in shown as 0.1, and the 00:00 hour becomes 12:00 AM.
        assertTrue(imperial.toString(), imperial.containsAll(java.util.Arrays.asList(
                "68°F", "64°F", "19.4 knots", "29.9 inHg", "0.1 in", "12:00 AM")));
        // Only the shape of a yyyy-MM-dd date is checked, since the date depends on the day the
        // test runs.
        assertTrue(imperial.toString(), imperial.stream().anyMatch(t -> t.matches("\\d{4}-\\d\\d-\\d\\d")));
    }

    @Test
    public void backgroundFollowsIconAndNight() throws Exception {
        // A minimal forecast: time 500 falls after sunset 400, and "sleet" sorts into the rain
        // kind, so the night rain picture is expected.
        java.nio.file.Files.write(new java.io.File(forecastDir, "48.85,2.35.json").toPath(),
                "{\"currently\":{\"time\":500,\"icon\":\"sleet\"},\"daily\":[{\"sunriseTime\":100,\"sunsetTime\":400}]}".getBytes());
        start();
        assertEquals(R.drawable.bg_rain_night, shadowOf(((android.widget.ImageView) page().findViewById(R.id.iv_background))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pullToRefreshFetchesAgain() throws Exception {
        start();
        writeForecast(48.85, 2.35, 31);
        SwipeRefreshLayout swipe = page().findViewById(R.id.swipe_refresh);
        // The refresh listener is private, so reflection fetches it and calls it the way a swipe
        // gesture would; setRefreshing(true) first shows the spinner as the gesture does.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The file now holds 31 degrees, so "31°C" proves a new fetch ran, after which the spinner
        // must be off.
        waitFor(() -> texts(page()).contains("31°C"));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void failedFetchShowsErrorView() {
        // Pointing the template at a path with no file makes the fetch fail, so the error view
        // shows and the data view is gone.
        context.getSharedPreferences("weather_sdk", 0).edit().putString("forecast_url", "file:///nowhere/{lat}.json").commit();
        start();
        assertEquals(View.VISIBLE, page().findViewById(R.id.rl_error).getVisibility());
        assertEquals(View.GONE, page().findViewById(R.id.container_weather_data).getVisibility());
    }

    @Test
    public void graphArrowsMovePagesAndHideAtTheEnds() {
        start();
        View left = page().findViewById(R.id.iv_left);
        View right = page().findViewById(R.id.iv_right);
        TextView title = page().findViewById(R.id.tv_title_of_graph);
        ViewPager graphs = page().findViewById(R.id.viewPager_graphs);
        // Six graph pages: the left arrow is hidden on the first, five right clicks reach index 5,
        // titled "Pressure", where the right arrow hides.
        assertEquals(6, graphs.getAdapter().getCount());
        assertEquals("Temperature", title.getText().toString());
        assertEquals(View.INVISIBLE, left.getVisibility());
        for (int i = 1; i <= 5; i++) {
            click(right);
            assertEquals(i, graphs.getCurrentItem());
        }
        assertEquals("Pressure", title.getText().toString());
        assertEquals(View.INVISIBLE, right.getVisibility());
        assertEquals(View.VISIBLE, left.getVisibility());
        click(left);
        assertEquals(4, graphs.getCurrentItem());
        assertEquals(View.VISIBLE, right.getVisibility());
    }
}
