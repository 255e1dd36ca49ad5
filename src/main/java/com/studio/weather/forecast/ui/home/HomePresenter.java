/*
 * Drives one home page. On attach it looks up the page's address. loadWeather fetches the weather
 * through WeatherSdk and reports back to the view. For the current-location page, detectLocation
 * reads the device's location, and onLocation names it through the geocoder and saves it. Results
 * come back on SDK callbacks, a location listener or a worker thread, so each checks that a view
 * is still attached. The worker returns its result through the handler. attachView, loadWeather
 * and onLocation all touch the shared address field. pause stops a pending location request.
 */
package com.studio.weather.forecast.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;

import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.data.preference.SettingsPreferences;
import com.studio.weather.forecast.ui.base.BasePresenter;
import com.studio.weather.forecast.ui.home.views.graphs.GraphType;
import com.studio.weather.forecast.ui.main.MainActivity;
import com.studio.weather.forecast.ui.search.SearchActivity;
import com.studio.weather.forecast.utils.notification.NotificationHelper;
import com.studio.weathersdk.WeatherSdk;
import com.studio.weathersdk.models.Address;

import java.util.List;
import java.util.Locale;

/**
 * Loads a home page's location and its weather, and finds the device's location for the
 * current-location page.
 */
public class HomePresenter extends BasePresenter<HomeView> {

    private final Context context;
    private final long addressId;
    /**
     * Bound to the looper of the thread that builds the presenter, so posts run there; building it
     * on the main thread keeps view calls on the main thread.
     */
    private final Handler handler = new Handler();
    /**
     * Null until the post in attachView runs or loadWeather is called.
     */
    private Address address;
    private LocationManager locationManager;
    private LocationListener locationListener;

    /**
     * The boxed id is unboxed here, so it must not be null.
     */
    public HomePresenter(Context context, Long addressId) {
        this.context = context;
        this.addressId = addressId;
    }

    /**
     * Posted, so that the fragment has finished building its views when the address arrives.
     */
    @Override
    public void attachView(HomeView view) {
        super.attachView(view);
        handler.post(() -> {
            // ADS_ID marks a page that is not a saved location; it gets Address.newAdsEntry()
            // instead of a lookup.
            address = addressId == Address.ADS_ID ? Address.newAdsEntry() : WeatherSdk.getInstance().getAddress(addressId);
            // The view may have been detached before the posted task ran.
            if (this.view != null) {
                this.view.setAddress(address);
            }
        });
    }

    /**
     * Fetches the weather; a current-location page without a place yet detects it first.
     */
    public void loadWeather(Address address) {
        this.address = address;
        // A current-location page whose latitude is still null has no place yet, so it is located
        // first and no fetch is made on this call.
        if (address.isCurrentAddress() && address.getLatitude() == null) {
            detectLocation();
            return;
        }
        WeatherSdk.getInstance().loadWeather(address, new WeatherSdk.WeatherListener() {
            @Override
            public void onWeatherLoaded(Address loaded) {
                // On each successful load with the ongoing notification switched on, the
                // notification is shown again.
                if (SettingsPreferences.isOngoingNotificationEnabled(context)) {
                    NotificationHelper.show(context, NotificationHelper.ONGOING_ID, true);
                }
                if (view != null) {
                    view.setAddress(loaded);
                    // Called on success and on failure alike, so the page learns that its load has
                    // ended either way.
                    view.onLoadComplete();
                }
            }

            @Override
            public void onWeatherFailed(String message) {
                if (view != null) {
                    view.showError(message);
                    view.onLoadComplete();
                }
            }
        });
    }

    public List<GraphType> getGraphTypes() {
        return GraphType.of(address);
    }

    public void toggleMenu() {
        if (context instanceof MainActivity) {
            ((MainActivity) context).toggleMenu();
        }
    }

    /**
     * On the current-location page, reads the device's location and stores it as that page's
     * place; on another page, opens the search to add a location.
     */
    public void detectLocation() {
        // A null address, as before the attach post has run, also opens the search.
        if (address == null || !address.isCurrentAddress()) {
            context.startActivity(new Intent(context, SearchActivity.class));
            return;
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The context must be an Activity for this cast. The request does not wait for the
            // answer: the error shows at once, and locating happens only on a later call once
            // permission is granted.
            ActivityCompat.requestPermissions((Activity) context, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
            showError(R.string.msg_location_unavailable);
            return;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // true limits the list to enabled providers.
        List<String> providers = locationManager.getProviders(true);
        // The first enabled provider with a cached fix wins, and no fresh fix is requested then.
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                onLocation(location);
                return;
            }
        }
        // Checked after the loop: with no enabled providers there is neither a cached fix nor
        // anything to ask.
        if (providers.isEmpty()) {
            showError(R.string.msg_location_unavailable);
            return;
        }
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // pause unregisters the listener and clears the field before the fix is handled.
                pause();
                onLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // Asks only the first enabled provider for one fix; a null looper delivers the callback on
        // the calling thread's looper.
        locationManager.requestSingleUpdate(providers.get(0), locationListener, null);
    }

    /**
     * Names the place through the geocoder off the main thread, stores it and loads its weather.
     */
    private void onLocation(Location location) {
        // The page's address is captured now, so a later change of the field cannot redirect where
        // the location is saved.
        final Address current = address;
        new Thread(() -> {
            // The fallback name uses the coordinates with three decimals: 21.0285, 105.8542 gives
            // "21.029, 105.854". Locale.US keeps the decimal point a dot.
            String name = String.format(Locale.US, "%.3f, %.3f", location.getLatitude(), location.getLongitude());
            try {
                // The geocoder lookup blocks, which is why this runs on its own thread; at most
                // one result is asked for.
                List<android.location.Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // A result without a locality leaves the coordinate name in place.
                if (found != null && !found.isEmpty() && found.get(0).getLocality() != null) {
                    name = found.get(0).getLocality();
                }
            } catch (Exception ignored) {
                // The coordinates stand as the name.
            }
            current.setLocation(name, location.getLatitude(), location.getLongitude());
            // The old weather is dropped, so it cannot be shown against the new place.
            current.setWeatherEntity(null);
            WeatherSdk.getInstance().saveAddress(current);
            // The view is touched only on the handler's thread.
            handler.post(() -> {
                if (view != null) {
                    view.setAddress(current);
                }
            });
        }).start();
    }

    /**
     * Ends the load as well as showing the message, as a failed fetch does.
     */
    private void showError(int messageRes) {
        if (view != null) {
            view.showError(context.getString(messageRes));
            view.onLoadComplete();
        }
    }

    /**
     * Stops waiting for a location fix.
     */
    public void pause() {
        if (locationListener != null) {
            // Clearing the field makes a second pause, or one with nothing pending, do nothing.
            locationManager.removeUpdates(locationListener);
            locationListener = null;
        }
    }
}
