/*
 * Covers adding a place through search, detecting the device's location, asking for the permission
 * when it is denied, jumping through the address list and the menu's Home, and deleting in Manage
 * locations. Lyon comes from the Places shadow, and each test writes its forecast before the app
 * fetches it; currentPage finds the page on screen by its position.
 */
package com.studio.weather.forecast;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.ui.main.MainActivity;
import com.studio.weather.forecast.ui.search.SearchActivity;
import com.studio.weathersdk.WeatherSdk;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J5, J6 and the menu's Home and Manage locations.
 */
public class LocationsTest extends AppTestCase {

    private ViewPager pager() {
        return controller.get().findViewById(R.id.view_pager);
    }

    /**
     * The on-screen page is the child whose left edge equals the pager's scroll; child order does
     * not follow page order, so an index alone would not do.
     */
    private View currentPage() {
        for (int i = 0; i < pager().getChildCount(); i++) {
            View page = pager().getChildAt(i);
            if (page.getLeft() == pager().getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Adds Lyon through the add-location page's search, as a user would.
     */
    private void addLyon() throws Exception {
        // Lyon's forecast file is written first so the fetch after adding finds it.
        writeForecast(45.76, 4.84, 12);
        // The last page holds the add-location link.
        pager().setCurrentItem(pager().getAdapter().getCount() - 1);
        settle();
        click(currentPage().findViewById(R.id.tv_add_new_locations));
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ListView places = search.findViewById(R.id.lv_places);
        // A search with the field empty lists nothing.
        click(search.findViewById(R.id.btn_search));
        assertEquals(0, places.getCount());
        ((EditText) search.findViewById(R.id.et_search)).setText("ly");
        click(search.findViewById(R.id.btn_search));
        assertEquals(1, places.getCount());
        // "ly" matches only Lyon in the shadow, and the row reads locality and country.
        assertEquals("Lyon, France", places.getItemAtPosition(0));
        shadowOf(places).performItemClick(0);
        assertTrue(search.isFinishing());
        // Pausing and resuming MainActivity stands for returning from the search screen, so the
        // new address and its page appear.
        controller.pause().resume();
        settle();
    }

    @Test
    public void searchAddsLocationAndItsPage() throws Exception {
        start();
        addLyon();
        // Paris, Lyon and the add-location page.
        assertEquals(3, pager().getAdapter().getCount());
        pager().setCurrentItem(1);
        settle();
        assertTrue(texts(currentPage()).containsAll(java.util.Arrays.asList("Lyon, France", "12°C")));
    }

    @Test
    public void detectLocationStoresPlaceAndFetchesItsWeather() throws Exception {
        start();
        writeForecast(45.76, 4.84, 9);
        Location lyon = new Location(LocationManager.GPS_PROVIDER);
        lyon.setLatitude(45.76);
        lyon.setLongitude(4.84);
        shadowOf((LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, lyon);
        // Detection replaces the first address: the page shows Lyon's 9 degrees, and the SDK's
        // first address is named Lyon.
        click(currentPage().findViewById(R.id.iv_add_or_detect_location));
        waitFor(() -> texts(currentPage()).contains("9°C"));
        assertTrue(texts(currentPage()).contains("Lyon"));
        assertEquals("Lyon", WeatherSdk.getInstance().getAddresses().get(0).getAddressName());
    }

    @Test
    public void detectWithoutPermissionAsksForIt() {
        // With fine location denied, start shows the error view and asks for that permission.
        shadowOf((android.app.Application) context).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        start();
        assertEquals(View.VISIBLE, currentPage().findViewById(R.id.rl_error).getVisibility());
        assertTrue(java.util.Arrays.asList(shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions)
                .contains(android.Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void addressListJumpsAndHomeShowsHomePage() throws Exception {
        start();
        addLyon();
        click(currentPage().findViewById(R.id.tv_address_name));
        // The address dialog lists both places; choosing the second moves the pager to page 1.
        assertEquals(2, choose(1).getItems().size());
        assertEquals(1, pager().getCurrentItem());

        // The menu's Home goes back to page 0.
        click(controller.get().findViewById(R.id.rl_menu_home));
        assertEquals(0, pager().getCurrentItem());
    }

    @Test
    public void manageLocationsDeletesAndOpens() throws Exception {
        start();
        addLyon();
        MainActivity activity = controller.get();
        click(activity.findViewById(R.id.rl_menu_manage_location));
        ViewGroup rows = activity.findViewById(R.id.fr_fragment_detail).findViewById(R.id.ll_items);
        assertEquals(2, rows.getChildCount());
        // The first row's delete icon is invisible, so home cannot be deleted; deleting the second
        // row leaves one row and two pages.
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.iv_icon).getVisibility());
        click(rows.getChildAt(1).findViewById(R.id.iv_icon));
        assertEquals(1, rows.getChildCount());
        assertEquals(2, pager().getAdapter().getCount());
        // Tapping the remaining row closes the manage screen, leaving the back stack empty, and
        // shows page 0.
        click(rows.getChildAt(0));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(0, pager().getCurrentItem());
    }
}
