/*
 * Base for the Robolectric screen tests. Before each test it points the weather SDK's forecast_url
 * setting at a temporary directory, grants location permissions, puts the GPS last known location
 * at Paris and writes a Paris forecast file. The Places shadow replaces Geocoder with two fixed
 * cities, found by name prefix or by coordinates. Subclasses call start to launch MainActivity,
 * drive it with click, choose and waitFor, which all run settle so queued and delayed work
 * finishes, and read the screen with texts.
 */
package com.studio.weather.forecast;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.studio.weather.forecast.ui.main.MainActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would: forecast JSON served from a file of this machine through
 * the SDK's forecast_url setting, and the device's location at Paris.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestCase.Places.class)
public abstract class AppTestCase {

    /**
     * The device's geocoder: knows Paris and Lyon, by name and by coordinates.
     */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Match is a case-insensitive prefix of the locality: "ly" finds Lyon only, "PAR" finds
         * Paris.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            List<Address> found = new ArrayList<>();
            for (Address place : all()) {
                if (place.getLocality().toLowerCase().startsWith(name.toLowerCase())) {
                    found.add(place);
                }
            }
            return found;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            List<Address> found = new ArrayList<>();
            for (Address place : all()) {
                // Both axes must lie within 0.1 degree; Paris and Lyon are about three degrees
                // apart, so at most one of them matches.
                if (Math.abs(place.getLatitude() - lat) < 0.1 && Math.abs(place.getLongitude() - lon) < 0.1) {
                    found.add(place);
                }
            }
            return found;
        }

        /**
         * The addresses are built anew on each call, so a caller that changes a returned address
         * leaves later lookups unaffected.
         */
        private static List<Address> all() {
            List<Address> places = new ArrayList<>();
            places.add(place("Paris", 48.85, 2.35));
            places.add(place("Lyon", 45.76, 4.84));
            return places;
        }

        private static Address place(String name, double lat, double lon) {
            Address place = new Address(java.util.Locale.FRANCE);
            place.setLocality(name);
            place.setCountryName("France");
            place.setLatitude(lat);
            place.setLongitude(lon);
            return place;
        }
    }

    protected Context context;
    protected File forecastDir;
    protected ActivityController<MainActivity> controller;

    @Before
    public void setUpHost() throws Exception {
        context = RuntimeEnvironment.getApplication();
        forecastDir = Files.createTempDirectory("forecast").toFile();
        // The template ends in "{lat},{lon}.json", the same form writeForecast gives its file
        // names, such as 48.85,2.35.json; commit writes synchronously, so the setting is stored
        // before any activity starts.
        context.getSharedPreferences("weather_sdk", Context.MODE_PRIVATE).edit()
                .putString("forecast_url", forecastDir.toURI() + "{lat},{lon}.json").commit();
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location paris = new Location(LocationManager.GPS_PROVIDER);
        paris.setLatitude(48.85);
        paris.setLongitude(2.35);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // These coordinates match Places' Paris and the forecast file written next, so detection
        // finds both a name and a forecast.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, paris);
        // Paris at 20 degrees is the baseline the subclasses assert on, such as "20°C", "18°C" and
        // "15°C / 25°C".
        writeForecast(48.85, 2.35, 20);
    }

    /**
     * Writes the forecast of a place: now at temperature, 48 hours from now, 7 days.
     */
    protected void writeForecast(double lat, double lon, double temperature) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // Times are in seconds; now minus now % 86400 is the start of the current UTC day, where
        // the hourly and daily series begin.
        long midnight = now - now % 86400;
        StringBuilder hourly = new StringBuilder();
        for (int i = 0; i < 48; i++) {
            // The hour temperatures cycle through t, t+1, t+2: at 20 they read 20, 21, 22, 20 and
            // so on, and precipProbability 0.4 shows as 40%.
            hourly.append(i == 0 ? "" : ",").append(String.format(java.util.Locale.US,
                    "{\"time\":%d,\"icon\":\"rain\",\"temperature\":%.1f,\"precipProbability\":0.4,"
                            + "\"precipIntensity\":2,\"windSpeed\":5,\"humidity\":0.8,\"pressure\":1000}",
                    midnight + i * 3600, temperature + i % 3));
        }
        StringBuilder daily = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            // Sunrise 0 and sunset Long.MAX_VALUE / 2 put every current time in daylight, and min
            // and max are t-5 and t+5, for example 15 and 25 at 20.
            daily.append(i == 0 ? "" : ",").append(String.format(java.util.Locale.US,
                    "{\"time\":%d,\"summary\":\"Day %d\",\"icon\":\"snow\",\"temperatureMin\":%.1f,"
                            + "\"temperatureMax\":%.1f,\"sunriseTime\":%d,\"sunsetTime\":%d}",
                    midnight + i * 86400, i, temperature - 5, temperature + 5, 0, Long.MAX_VALUE / 2));
        }
        // The current apparent temperature is t-2; the other fixed values are the ones HomeTest
        // reads back in each unit.
        String json = String.format(java.util.Locale.US, "{\"currently\":{\"time\":%d,\"summary\":\"Sunny\","
                + "\"icon\":\"clear-day\",\"temperature\":%.1f,\"apparentTemperature\":%.1f,\"humidity\":0.5,"
                + "\"windSpeed\":10,\"windBearing\":90,\"pressure\":1013,\"precipIntensity\":1.5,"
                + "\"precipProbability\":0.3},\"hourly\":[%s],\"daily\":[%s]}",
                now, temperature, temperature - 2, hourly, daily);
        // The name comes from Double's text form, so 48.85 and 2.35 give "48.85,2.35.json",
        // matching the coordinates the app asks for.
        Files.write(new File(forecastDir, lat + "," + lon + ".json").toPath(), json.getBytes("UTF-8"));
    }

    protected MainActivity start() {
        // setup runs the activity through create, start, resume and visible before settling.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller.get();
    }

    /**
     * Runs the main looper, background work and delayed posts until all is quiet.
     */
    protected void settle() {
        // Each of the 20 rounds advances the looper by 500 ms and sleeps 20 ms of real time, so
        // background threads can post their results before the next round runs them.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (controller != null) {
                // A frame: lets animated views such as the drawer move on.
                controller.get().getWindow().getDecorView().draw(new android.graphics.Canvas(
                        android.graphics.Bitmap.createBitmap(320, 480, android.graphics.Bitmap.Config.ARGB_8888)));
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected void waitFor(BooleanSupplier condition) {
        // Gives up after 100 settles and then fails with the message.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            settle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    protected void click(View view) {
        // performClick returns false when the view has no click listener, so clicking a view that
        // does nothing fails the test.
        assertTrue(view.performClick());
        settle();
    }

    /**
     * Taps an item of the list dialog on screen; returns the dialog.
     */
    protected MaterialDialog choose(int index) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Measuring and laying out the list makes it create its item views; getChildAt would find
        // none without that pass.
        dialog.getRecyclerView().measure(0, 0);
        dialog.getRecyclerView().layout(0, 0, 300, 900);
        click(dialog.getRecyclerView().getChildAt(index));
        return dialog;
    }

    /**
     * Every text shown under the view.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown skips text in hidden views or under hidden parents, so the list holds only what
        // is on screen.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
