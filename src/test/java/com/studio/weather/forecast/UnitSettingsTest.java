/*
 * Exercises the unit pickers in two places, the unit dialog opened from the menu and the settings
 * activity's fragment, and checks the stored preference value and the label shown next to each
 * row. All lookups go through the screen field, which each test sets first, and pick and label
 * read it. Besides the unit values, the tests check that closing the dialog refreshes the main
 * page, how picker positions map to date patterns, and that only a changed temperature unit
 * reschedules the daily alarm.
 */
package com.studio.weather.forecast;

import android.app.AlarmManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.data.preference.SettingsPreferences;
import com.studio.weather.forecast.ui.settings.SettingsActivity;
import com.studio.weather.forecast.utils.date.DateFormats;
import com.utility.DateFormatUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J9: the unit settings, in the menu's dialog and in the settings screen.
 */
public class UnitSettingsTest extends AppTestCase {

    /**
     * This must be set before pick() or label() is called. It is the dialog fragment's view in the
     * menu test and the settings activity's fragment_container in the others.
     */
    private View screen;

    /**
     * Opens a row's picker, taps an item and presses Done.
     */
    private void pick(int row, int index) {
        click(screen.findViewById(row));
        // choose(index) returns the open picker dialog, and its positive action button is the one
        // clicked. The index is zero-based: for example, index 2 of the wind row in the dialog
        // stores "Ms" and shows "m/s".
        click(choose(index).getActionButton(DialogAction.POSITIVE));
    }

    private String label(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void dialogFromMenuStoresUnitAndDoneClosesIt() {
        start();
        controller.get().openDrawer();
        settle();
        click(controller.get().findViewById(R.id.rl_menu_unit_settings));
        // The dialog is found by its fragment tag "dialog". After Done, the same lookup returns
        // null, which proves that the fragment was removed and not just hidden.
        Fragment dialog = controller.get().getSupportFragmentManager().findFragmentByTag("dialog");
        screen = dialog.getView();
        assertEquals("km/h", label(R.id.tv_wind_speed_unit));
        pick(R.id.rl_wind_speed_unit, 2);
        assertEquals("Ms", SettingsPreferences.getWindSpeedUnit(context));
        assertEquals("m/s", label(R.id.tv_wind_speed_unit));
        click(screen.findViewById(R.id.btn_done));
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("dialog"));
        View page = ((ViewPager) controller.get().findViewById(R.id.view_pager)).getChildAt(0);
        // After the dialog closes, the main pager's first page must show wind speed in the newly
        // picked unit.
        assertTrue(texts(page).contains("10.0 m/s"));
    }

    @Test
    public void screenPickersStoreAndShowTheirValue() {
        // The settings activity is built on its own, without start(), so no MainActivity exists in
        // this test. setup() takes it through create, start and resume.
        screen = Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.fragment_container);
        pick(R.id.ll_temperature_unit, 1);
        assertEquals("F", SettingsPreferences.getTemperatureUnit(context));
        assertEquals("°F", label(R.id.tv_temperature_unit));
        pick(R.id.ll_time_format, 1);
        assertEquals("12h", SettingsPreferences.getTimeFormat(context));
        assertEquals("12h", label(R.id.tv_time_format));
        // For knots, only the label is checked; the stored value is not asserted.
        pick(R.id.ll_wind_speed_unit, 4);
        assertEquals("knots", label(R.id.tv_wind_speed_unit));
        pick(R.id.ll_pressure_unit, 2);
        assertEquals("inHg", SettingsPreferences.getPressureUnit(context));
        assertEquals("inHg", label(R.id.tv_pressure_unit));
        pick(R.id.ll_precipitation_unit, 1);
        assertEquals("in", SettingsPreferences.getPrecipitationUnit(context));
        assertEquals("in", label(R.id.tv_precipitation_unit));

        // Picker position 0 is the system format, so position i stores PATTERNS[i - 1]. Position 3
        // stores PATTERNS[2], and the label is today's date in that pattern. Position 0 stores
        // "SYSTEM_DATE_FORMAT" and shows "System".
        pick(R.id.ll_date_format, 3);
        assertEquals(DateFormats.PATTERNS[2], SettingsPreferences.getDateFormat(context));
        assertEquals(DateFormatUtils.formatDate(System.currentTimeMillis(), DateFormats.PATTERNS[2]), label(R.id.tv_date_format));
        pick(R.id.ll_date_format, 0);
        assertEquals("SYSTEM_DATE_FORMAT", SettingsPreferences.getDateFormat(context));
        assertEquals("System", label(R.id.tv_date_format));
    }

    @Test
    public void newTemperatureUnitRefreshesTheDailyAlarmTheSameOneNothing() {
        // Only the preference flag is turned on here, before the activity is built, so the screen
        // starts with daily notifications on and no alarm scheduled yet.
        SettingsPreferences.setDailyNotificationEnabled(context, true);
        screen = Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.fragment_container);
        AlarmManager alarms = (AlarmManager) context.getSystemService(android.content.Context.ALARM_SERVICE);
        // Position 0 must be the unit already in effect: choosing it schedules nothing. Position 1
        // (°F in the test above) is a change and must schedule exactly one alarm.
        pick(R.id.ll_temperature_unit, 0);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        pick(R.id.ll_temperature_unit, 1);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }
}
