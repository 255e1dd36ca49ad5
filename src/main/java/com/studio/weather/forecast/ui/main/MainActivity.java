/*
 * Hosts a ViewPager of HomeFragment pages built from the addresses list, a drawer holding
 * NavMenuFragment, and a container where detail screens are added over the pager on the back
 * stack. The addresses list is the pager's only data. reloadAddresses refills it from the weather
 * SDK, on create, on each resume and when asked, and notifies the adapter only when the sequence
 * of ids has changed. Because getItemPosition returns POSITION_NONE, each notify rebuilds the
 * pages, which is also how a change of units reaches them.
 */
package com.studio.weather.forecast.ui.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.data.preference.SettingsPreferences;
import com.studio.weather.forecast.dialogs.LanguageDialog;
import com.studio.weather.forecast.ui.home.HomeFragment;
import com.studio.weather.forecast.ui.locations.ManageLocationsFragment;
import com.studio.weather.forecast.ui.menu.pager_version.NavMenuFragment;
import com.studio.weather.forecast.ui.radar.RadarFragment;
import com.studio.weather.forecast.utils.HomeLocationHelper;
import com.studio.weathersdk.WeatherSdk;
import com.studio.weathersdk.models.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: a page for each saved location and the add-location page, the menu in a
 * drawer, and detail screens opened over the pages.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * These are the pager's entries: the saved addresses with the current location checked first,
     * then the entry from Address.newAdsEntry as the last page. openAddressList and openRadar rely
     * on that last entry being there.
     */
    private final List<Address> addresses = new ArrayList<>();
    private DrawerLayout drawerLayout;
    private ViewPager viewPager;
    private FragmentStatePagerAdapter adapter;
    /**
     * The pages show the stored units and formats: they are built again when those change.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener unitsListener =
            (preferences, key) -> adapter.notifyDataSetChanged();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView, so the layout is inflated only after the language has
        // been applied.
        LanguageDialog.applyLanguage(this);
        setContentView(R.layout.activity_main);
        // The SDK is initialised before reloadAddresses, which calls WeatherSdk.getInstance().
        WeatherSdk.init(this);
        HomeLocationHelper.setMainActivity(this);
        drawerLayout = findViewById(R.id.drawer_layout);
        viewPager = findViewById(R.id.view_pager);
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page positions match indexes in addresses, so each page gets that entry's id and
                // its own index.
                HomeFragment fragment = HomeFragment.newInstance(addresses.get(position).getId());
                fragment.setPosition(position);
                return fragment;
            }

            @Override
            public int getCount() {
                return addresses.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop every existing page on notifyDataSetChanged
                // and ask getItem for new ones, so the pages show fresh data.
                return POSITION_NONE;
            }
        };
        // The list is filled before setAdapter, so the pager's first layout already sees the full
        // count.
        reloadAddresses();
        viewPager.setAdapter(adapter);
        SettingsPreferences.units(this).registerOnSharedPreferenceChangeListener(unitsListener);
        // On a restore, the fragment manager brings back the menu fragment, so it is placed only
        // on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fr_nav_menu, new NavMenuFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        SettingsPreferences.units(this).unregisterOnSharedPreferenceChangeListener(unitsListener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadAddresses();
    }

    /**
     * Reads the saved locations again and rebuilds the pages when they changed. The current
     * location always has a page, first; the add-location page is last.
     */
    public void reloadAddresses() {
        WeatherSdk sdk = WeatherSdk.getInstance();
        List<Address> saved = sdk.getAddresses();
        // If nothing is saved, or the first saved address is not the current location, a
        // current-location entry with null coordinates is saved and the list is read again.
        if (saved.isEmpty() || !saved.get(0).isCurrentAddress()) {
            sdk.saveAddress(new Address(getString(R.string.lbl_current_location), null, null, true));
            saved = sdk.getAddresses();
        }
        // The ads entry is appended on every reload, so it also takes part in the id comparison
        // below.
        saved.add(Address.newAdsEntry());
        // If the ids are the same and in the same order, there is nothing to rebuild, so resuming
        // does not recreate the pages needlessly.
        if (ids(saved).equals(ids(addresses))) {
            return;
        }
        addresses.clear();
        addresses.addAll(saved);
        // Together with POSITION_NONE, this recreates every page.
        adapter.notifyDataSetChanged();
    }

    private static List<Long> ids(List<Address> list) {
        List<Long> ids = new ArrayList<>();
        for (Address address : list) {
            ids.add(address.getId());
        }
        return ids;
    }

    public void showLocation(long addressId) {
        // ids is built from the pager's own list, so an id's index is its page index; an unknown
        // id leaves the current page as it is.
        List<Long> ids = ids(addresses);
        if (ids.contains(addressId)) {
            viewPager.setCurrentItem(ids.indexOf(addressId));
        }
    }

    /**
     * Lists the saved locations; the chosen one's page is shown.
     */
    public void openAddressList() {
        List<String> names = new ArrayList<>();
        // The last entry, the ads page, is left out, so dialog positions equal pager positions:
        // choosing item 2 shows page 2.
        for (Address address : addresses.subList(0, addresses.size() - 1)) {
            names.add(address.getAddressName());
        }
        new MaterialDialog.Builder(this)
                .title(R.string.lbl_locations)
                .items(names)
                .itemsCallback((dialog, itemView, position, text) -> viewPager.setCurrentItem(position))
                .show();
    }

    /**
     * Opens a screen over the pages, on the back stack.
     */
    public void showFragment(Fragment fragment) {
        // add, unlike replace, keeps the pager and any screen already shown beneath the new one,
        // and back removes the newest screen first.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fr_fragment_detail, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void openManageLocations() {
        showFragment(new ManageLocationsFragment());
    }

    /**
     * The radar of the shown page's location; from the add-location page, of the first one.
     */
    public void openRadar() {
        Address address = addresses.get(viewPager.getCurrentItem());
        // The ads entry carries no location, so the radar falls back to entry 0, the current
        // location.
        showFragment(RadarFragment.newInstance(address.isAds() ? addresses.get(0).getId() : address.getId()));
    }

    public void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void closeMenu() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    public void toggleMenu() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeMenu();
        } else {
            openDrawer();
        }
    }
}
