/*
 * Takes a typed place name, geocodes it on a background thread and lists up to five results.
 * Tapping a result saves it through the weather SDK as a non-current location with its
 * coordinates, then closes the screen. places and the adapter are filled together on the UI
 * thread, so one list position indexes both a geocoder result and its shown name.
 */
package com.studio.weather.forecast.ui.search;

import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.storevn.meteo.weather.pro.R;
import com.studio.weathersdk.WeatherSdk;
import com.studio.weathersdk.models.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds places by name through the device's geocoder; the chosen one is saved as a location.
 */
public class SearchActivity extends AppCompatActivity {

    /**
     * This stays parallel to the adapter's items: index i here is row i of the list.
     */
    private final List<android.location.Address> places = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The SDK is initialised here because the item click handler below calls
        // WeatherSdk.getInstance().
        WeatherSdk.init(this);
        EditText etSearch = findViewById(R.id.et_search);
        ListView lvPlaces = findViewById(R.id.lv_places);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lvPlaces.setAdapter(adapter);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString().trim());
            // Any editor action starts a search, but the event counts as handled only for the
            // search action.
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
        findViewById(R.id.btn_search).setOnClickListener(v -> search(etSearch.getText().toString().trim()));
        lvPlaces.setOnItemClickListener((parent, view, position, id) -> {
            android.location.Address place = places.get(position);
            // The shown text, such as "Paris, France", becomes the saved name.
            WeatherSdk.getInstance().saveAddress(new Address(adapter.getItem(position),
                    place.getLatitude(), place.getLongitude(), false));
            finish();
        });
    }

    /**
     * Asks the geocoder off the main thread and lists what it finds; an empty query asks nothing.
     */
    private void search(String query) {
        if (query.isEmpty()) {
            return;
        }
        new Thread(() -> {
            List<android.location.Address> found = new ArrayList<>();
            try {
                // If the lookup throws, found keeps its empty list, so the results shown are
                // simply cleared.
                found = new Geocoder(this).getFromLocationName(query, 5);
            } catch (Exception ignored) {
                // Nothing found.
            }
            // found is reassigned, so it is copied to an effectively final variable that the
            // UI-thread lambda can capture.
            List<android.location.Address> result = found;
            // The adapter and places are changed only on the UI thread, where the item click reads
            // them.
            runOnUiThread(() -> {
                places.clear();
                adapter.clear();
                for (android.location.Address place : result) {
                    places.add(place);
                    // The locality is used when there is one, else the feature name; the country
                    // is appended only when it is known.
                    String name = place.getLocality() != null ? place.getLocality() : place.getFeatureName();
                    adapter.add(place.getCountryName() == null ? name : name + ", " + place.getCountryName());
                }
            });
        }).start();
    }
}
