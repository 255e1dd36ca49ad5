/*
 * Checks the main screen right after start: the pager holds exactly two pages, the root is a
 * DrawerLayout, the detail container exists, the menu slot holds a NavMenuFragment, and the first
 * page's text includes Paris.
 */
package com.studio.weather.forecast;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.ui.main.MainActivity;
import com.studio.weather.forecast.ui.menu.pager_version.NavMenuFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startsWithPagesDrawerAndMenu() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The current location, then the add-location page.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
        assertNotNull(activity.findViewById(R.id.fr_fragment_detail));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fr_nav_menu) instanceof NavMenuFragment);
        // The page is read through the pager's first child view, not through the adapter, so it
        // must already be laid out when start() returns.
        View page = pager.getChildAt(0);
        // The page's collected texts are the assertion message, so a failure prints what the page
        // actually shows.
        assertTrue(texts(page).toString(), texts(page).contains("Paris"));
    }
}
