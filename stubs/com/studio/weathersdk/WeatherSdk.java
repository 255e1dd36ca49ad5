package com.studio.weathersdk;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.studio.weathersdk.models.Address;
import com.studio.weathersdk.models.weather.WeatherEntity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maker's weather SDK, which can't be had: saved locations in SQLite and the
 * forecast fetched as JSON from the URL in the "forecast_url" setting ({lat} and {lon} replaced
 * by the coordinates), parsed into WeatherEntity and stored with its location.
 */
public class WeatherSdk {

    public interface WeatherListener {
        void onWeatherLoaded(Address address);

        void onWeatherFailed(String message);
    }

    private static WeatherSdk instance;

    private final Context context;
    private final Config config = new Config();
    private final SQLiteOpenHelper helper;
    private final Gson gson = new Gson();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WeatherSdk(Context context) {
        this.context = context;
        helper = new SQLiteOpenHelper(context, "weather_sdk.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE addresses (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                        + " latitude REAL, longitude REAL, is_current INTEGER, weather TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static void init(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new WeatherSdk(context.getApplicationContext());
        }
    }

    public static WeatherSdk getInstance() {
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * The saved locations, the current location first, then in the order they were added.
     */
    public List<Address> getAddresses() {
        return query(null, null);
    }

    public Address getAddress(long id) {
        List<Address> list = query("id = ?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    private List<Address> query(String selection, String[] args) {
        List<Address> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query("addresses", null, selection, args,
                null, null, "is_current DESC, id")) {
            while (c.moveToNext()) {
                Address address = new Address(c.getString(1), c.isNull(2) ? null : c.getDouble(2),
                        c.isNull(3) ? null : c.getDouble(3), c.getInt(4) == 1);
                address.setId(c.getLong(0));
                if (!c.isNull(5)) {
                    address.setWeatherEntity(gson.fromJson(c.getString(5), WeatherEntity.class));
                }
                list.add(address);
            }
        }
        return list;
    }

    /**
     * Inserts a new location or updates a saved one, its weather included.
     */
    public void saveAddress(Address address) {
        ContentValues values = new ContentValues();
        values.put("name", address.getAddressName());
        values.put("latitude", address.getLatitude());
        values.put("longitude", address.getLongitude());
        values.put("is_current", address.isCurrentAddress() ? 1 : 0);
        values.put("weather", address.getWeatherEntity() == null ? null : gson.toJson(address.getWeatherEntity()));
        SQLiteDatabase db = helper.getWritableDatabase();
        if (address.getId() == null) {
            address.setId(db.insert("addresses", null, values));
        } else {
            db.update("addresses", values, "id = ?", new String[]{String.valueOf(address.getId())});
        }
    }

    public void deleteAddress(long id) {
        helper.getWritableDatabase().delete("addresses", "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Fetches the forecast off the main thread, stores it with the address and reports back on
     * the main thread.
     */
    public void loadWeather(final Address address, final WeatherListener listener) {
        executor.execute(() -> {
            try {
                String json = read(config.getForecastUrl(address.getLatitude(), address.getLongitude()));
                WeatherEntity weatherEntity = gson.fromJson(json, WeatherEntity.class);
                if (weatherEntity == null || weatherEntity.getCurrently() == null) {
                    throw new IOException("No current conditions in the forecast");
                }
                address.setWeatherEntity(weatherEntity);
                saveAddress(address);
                mainHandler.post(() -> listener.onWeatherLoaded(address));
            } catch (Exception e) {
                mainHandler.post(() -> listener.onWeatherFailed(String.valueOf(e.getMessage())));
            }
        });
    }

    private static String read(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }

    public class Config {

        /**
         * True when the app may read the location and a location provider is on.
         */
        public boolean isLocationAvailable() {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        }

        public String getForecastUrl(Double latitude, Double longitude) throws IOException {
            String template = settings().getString("forecast_url", "");
            if (template.isEmpty() || latitude == null || longitude == null) {
                throw new IOException("No forecast URL or coordinates");
            }
            return fill(template, latitude, longitude);
        }

        public String getRadarUrl(double latitude, double longitude) {
            return fill(settings().getString("radar_url",
                    "https://www.rainviewer.com/map.html?loc={lat},{lon},8"), latitude, longitude);
        }

        private SharedPreferences settings() {
            return context.getSharedPreferences("weather_sdk", Context.MODE_PRIVATE);
        }

        private String fill(String template, double latitude, double longitude) {
            return template.replace("{lat}", String.valueOf(latitude)).replace("{lon}", String.valueOf(longitude));
        }
    }
}
