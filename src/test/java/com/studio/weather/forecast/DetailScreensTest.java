/*
 * Opens each detail screen from the first home page: hourly, daily, one day's hours, radar and
 * graphs. Each must land in the detail container with the expected content, and back must empty
 * that container. A second test checks that in single-pane mode the top icon opens the drawer and
 * the radar frame is hidden. The helpers search views by type depth first and read the detail
 * container's fragment and visible texts.
 */
package com.studio.weather.forecast;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.ui.daily.DailyFragment;
import com.studio.weather.forecast.ui.home.views.DailySubview;
import com.studio.weather.forecast.ui.home.views.HourlySubView;
import com.studio.weather.forecast.ui.home.views.RadarView;
import com.studio.weather.forecast.ui.home.views.graphs.GraphsFragment;
import com.studio.weather.forecast.ui.hourly.HourlyFragment;
import com.studio.weather.forecast.ui.main.MainActivity;
import com.studio.weather.forecast.ui.radar.RadarFragment;

import org.junit.After;
import org.junit.Test;

import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J4: the screens opened from a home page, over the pages, and back.
 */
public class DetailScreensTest extends AppTestCase {

    private MainActivity activity;

    /**
     * isSinglePane is static and outlives a test, so it is reset after each one to keep a
     * single-pane run from changing the next test.
     */
    @After
    public void twoPanes() {
        AppConfig.isSinglePane = false;
    }

    private View page() {
        // Child 0 of the pager is taken as the Paris page.
        return ((ViewPager) activity.findViewById(R.id.view_pager)).getChildAt(0);
    }

    private <T> T find(View root, Class<T> type) {
        // Depth-first search in pre-order, the root included: the first match is returned, or null
        // when none exists.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Fragment detail() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fr_fragment_detail);
    }

    private List<String> detailTexts() {
        return texts(activity.findViewById(R.id.fr_fragment_detail));
    }

    /**
     * Back must leave no fragment in the detail container.
     */
    private void back() {
        activity.onBackPressed();
        settle();
        assertNull(detail());
    }

    @Test
    public void eachOpenerShowsItsScreenAndBackReturns() {
        activity = start();
        click(find(page(), HourlySubView.class));
        assertTrue(detail() instanceof HourlyFragment);
        // From the 20-degree forecast: the first hour shows 20°C, precipProbability 0.4 shows as
        // 40%, and the first day runs from 00:00 to 23:00.
        assertTrue(detailTexts().containsAll(java.util.Arrays.asList("Paris - Hourly", "00:00", "23:00", "20°C", "40%")));
        back();

        DailySubview daily = find(page(), DailySubview.class);
        click(daily);
        assertTrue(detail() instanceof DailyFragment);
        // "15°C / 25°C" is 20 minus and plus 5, and "Day 6" is the seventh summary, so all seven
        // days are listed.
        assertTrue(detailTexts().containsAll(java.util.Arrays.asList("Paris - Daily", "15°C / 25°C", "Day 6")));
        back();

        // The second day: its 24 hours only.
        click(((ViewGroup) daily.findViewById(R.id.ll_items)).getChildAt(1));
        assertTrue(detail() instanceof HourlyFragment);
        List<String> day = detailTexts();
        // One title plus three texts for each of 24 hours gives 73; hour 25 of the forecast is 20
        // + 25 % 3 = 21, hence "21°C".
        assertEquals(1 + 24 * 3, day.size());
        assertTrue(day.contains("21°C"));
        back();

        click(find(page(), RadarView.class).getChildAt(1));
        assertTrue(detail() instanceof RadarFragment);
        // The loaded address carries the home location's coordinates 48.85,2.35.
        assertEquals("https://www.rainviewer.com/map.html?loc=48.85,2.35,8",
                shadowOf(find(activity.findViewById(R.id.fr_fragment_detail), WebView.class)).getLastLoadedUrl());
        back();

        click(page().findViewById(R.id.lbl_graph));
        assertTrue(detail() instanceof GraphsFragment);
        // The first line holds 24 points, one day of the 48 hourly entries.
        assertEquals(24, find(activity.findViewById(R.id.fr_fragment_detail), LineChartView.class)
                .getLineChartData().getLines().get(0).getValues().size());
        back();
    }

    @Test
    public void singlePaneOpensThroughMainActivity() {
        // Set before start so the activity is built in single-pane mode.
        AppConfig.isSinglePane = true;
        activity = start();
        // The swapped icon opens the drawer.
        click(page().findViewById(R.id.iv_add_or_detect_location));
        assertTrue(((android.support.v4.widget.DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(android.view.Gravity.START));
        click(find(page(), DailySubview.class));
        assertTrue(detail() instanceof DailyFragment);
        // The radar frame is hidden on the page in single-pane mode.
        assertEquals(View.GONE, page().findViewById(R.id.fr_radar).getVisibility());
        back();
    }
}
