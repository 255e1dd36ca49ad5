/*
 * Shows UnitSettingFragment across the whole content area. It is added only on a fresh start,
 * because after a recreation the fragment manager restores it and adding it again would stack a
 * second copy.
 */
package com.studio.weather.forecast.ui.settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.studio.weather.forecast.ui.settings.units.UnitSettingFragment;

/**
 * The settings screen: the unit settings.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, UnitSettingFragment.newInstance())
                    .commit();
        }
    }
}
