/*
 * Shows and edits the user's display settings for temperature, time format, date format, wind
 * speed, pressure and precipitation. onCreateView binds the layout's views, and onViewCreated
 * fills each row's summary from SettingsPreferences and loads the label and value string arrays
 * the pickers use. A tap on a row opens a single-choice MaterialDialog preselected from the stored
 * value. Done writes the chosen value back to SettingsPreferences and redraws that row's summary;
 * the temperature, time and date pickers also refresh all app widgets. All pickers share one
 * dialog field, so only one can be open, and onDestroyView dismisses it before unbinding the
 * views.
 */
package com.studio.weather.forecast.ui.settings.units;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.appwidgets.helper.WidgetUpdater;
import com.studio.weather.forecast.data.preference.SettingsPreferences;
import com.studio.weather.forecast.models.PrecipitationUnit;
import com.studio.weather.forecast.models.PressureUnit;
import com.studio.weather.forecast.models.WindSpeedUnit;
import com.studio.weather.forecast.ui.base.BaseFragment;
import com.studio.weather.forecast.utils.HomeLocationHelper;
import com.studio.weather.forecast.utils.date.DateFormats;
import com.studio.weather.forecast.utils.notification.AlarmHelper;
import com.utility.DateFormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class UnitSettingFragment extends BaseFragment {
    /**
     * Taken from getContext() in onCreate and used for resources and preferences for the rest of
     * the fragment's life.
     */
    private Context context;
    @BindView(R.id.tv_temperature_unit)
    TextView tvTemperatureUnit;
    @BindView(R.id.tv_time_format)
    TextView tvTimeFormat;
    @BindView(R.id.tv_date_format)
    TextView tvDateFormat;
    @BindView(R.id.tv_wind_speed_unit)
    TextView tvWindSpeedUnit;
    @BindView(R.id.tv_pressure_unit)
    TextView tvPressureUnit;
    @BindView(R.id.tv_precipitation_unit)
    TextView tvPrecipitationUnit;
    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;

    /**
     * The one picker dialog shared by every row; each click handler returns early while it is
     * showing, so a second tap cannot stack dialogs.
     */
    private MaterialDialog dialog;
    /**
     * Returned by ButterKnife.bind in onCreateView; unbind() in onDestroyView nulls the bound view
     * fields and clears their click listeners.
     */
    private Unbinder binding;
    /**
     * Each *Entries array holds the labels shown in a picker, and the matching *EntryValues array
     * holds the strings stored in preferences, paired by index. The *Index field beside them holds
     * the current choice between opening a picker and pressing Done.
     */
    private String[] timeFormatEntries, timeFormatEntryValues;
    private int timeFormatIndex = 0;
    private String[] temperatureEntries, temperatureEntryValues;
    private int temperatureIndex = 0;
    private String[] windSpeedEntries, windSpeedEntryValues;
    private int windSpeedIndex = 0;
    private String[] pressureEntries, pressureEntryValues;
    private int pressureIndex = 0;
    private String[] precipitationEntries, precipitationEntryValues;
    private int precipitationIndex = 0;
    /**
     * Stored date pattern; empty or "SYSTEM_DATE_FORMAT" means the device's own date format.
     */
    private String dateFormatPattern = "";

    public static UnitSettingFragment newInstance() {
        UnitSettingFragment fragment = new UnitSettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_units, container, false);
        // Binding here, before onViewCreated runs, is what lets refreshSummaries write to the
        // TextViews.
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs only preferences and the bound views, so it can run before the picker arrays below
        // are loaded.
        refreshSummaries();

        timeFormatEntries = context.getResources().getStringArray(R.array.time_format_entries_list_preference);
        timeFormatEntryValues = context.getResources().getStringArray(R.array.time_format_entryvalues_list_preference);

        // Temperature labels come from HomeLocationHelper rather than a resource array, but their
        // order must still match temperature_unit_entryvalues, because showDialogChangeTempUnit
        // maps Fahrenheit to index 1.
        temperatureEntries = HomeLocationHelper.getTemperatureUnitEntries(context);
        temperatureEntryValues = context.getResources().getStringArray(R.array.temperature_unit_entryvalues_list_preference);

        windSpeedEntries = context.getResources().getStringArray(R.array.wind_speed_entries_list_preference);
        windSpeedEntryValues = context.getResources().getStringArray(R.array.wind_speed_entryvalues_list_preference);

        pressureEntries = context.getResources().getStringArray(R.array.pressure_entries_list_preference);
        pressureEntryValues = context.getResources().getStringArray(R.array.pressure_entryvalues_list_preference);

        precipitationEntries = context.getResources().getStringArray(R.array.precipitation_entries_list_preference);
        precipitationEntryValues = context.getResources().getStringArray(R.array.precipitation_entryvalues_list_preference);
    }

    /**
     * Rereads every setting from SettingsPreferences and writes the summaries; it also reloads
     * dateFormatPattern, which onDateFormatClicked later uses to preselect a row.
     */
    private void refreshSummaries() {
        dateFormatPattern = SettingsPreferences.getDateFormat(context);
        tvTimeFormat.setText(SettingsPreferences.getTimeFormat(context));
        // Empty or "SYSTEM_DATE_FORMAT" shows the System label; any other pattern is shown as
        // today's date formatted with it, so the summary is an example date, not the pattern text.
        tvDateFormat.setText(TextUtils.isEmpty(dateFormatPattern) || "SYSTEM_DATE_FORMAT".equals(dateFormatPattern)
                ? context.getString(R.string.lbl_system)
                : DateFormatUtils.formatDate(System.currentTimeMillis(), dateFormatPattern));

        refreshTemperatureUnit();
        refreshWindSpeedUnit();
        refreshPressureUnit();
        refreshPrecipitationUnit();
    }

    private void refreshTemperatureUnit() {
        if (SettingsPreferences.isFahrenheit(context)) {
            tvTemperatureUnit.setText(getString(R.string.temp_f));
        } else {
            tvTemperatureUnit.setText(getString(R.string.temp_c));
        }
    }

    /**
     * Matches the stored string against each WindSpeedUnit's toString(); a stored value that
     * matches none leaves the summary text as it was.
     */
    private void refreshWindSpeedUnit() {
        if (SettingsPreferences.getWindSpeedUnit(context).equals(WindSpeedUnit.Kmh.toString())) {
            tvWindSpeedUnit.setText(getString(R.string.unit_km_per_h));
        } else if (SettingsPreferences.getWindSpeedUnit(context).equals(WindSpeedUnit.Mph.toString())) {
            tvWindSpeedUnit.setText(getString(R.string.unit_mph));
        } else if (SettingsPreferences.getWindSpeedUnit(context).equals(WindSpeedUnit.Ms.toString())) {
            tvWindSpeedUnit.setText(getString(R.string.unit_met_per_s));
        } else if (SettingsPreferences.getWindSpeedUnit(context).equals(WindSpeedUnit.Fts.toString())) {
            tvWindSpeedUnit.setText(getString(R.string.unit_fts));
        } else if (SettingsPreferences.getWindSpeedUnit(context).equals(WindSpeedUnit.Knot.toString())) {
            tvWindSpeedUnit.setText(getString(R.string.unit_knot));
        }
    }

    /**
     * Same matching as for wind speed, against PressureUnit values; no match leaves the text
     * unchanged.
     */
    private void refreshPressureUnit() {
        if (SettingsPreferences.getPressureUnit(context).equals(PressureUnit.mBar.toString())) {
            tvPressureUnit.setText(getString(R.string.unit_mBar));
        } else if (SettingsPreferences.getPressureUnit(context).equals(PressureUnit.hPa.toString())) {
            tvPressureUnit.setText(getString(R.string.unit_hPa));
        } else if (SettingsPreferences.getPressureUnit(context).equals(PressureUnit.inHg.toString())) {
            tvPressureUnit.setText(getString(R.string.unit_inHg));
        } else if (SettingsPreferences.getPressureUnit(context).equals(PressureUnit.mmHg.toString())) {
            tvPressureUnit.setText(getString(R.string.unit_mmHg));
        }
    }

    /**
     * Only mm and in are recognised; any other stored value leaves the text unchanged.
     */
    private void refreshPrecipitationUnit() {
        if (SettingsPreferences.getPrecipitationUnit(context).equals(PrecipitationUnit.mm.toString())) {
            tvPrecipitationUnit.setText(getString(R.string.unit_mm));
        } else if (SettingsPreferences.getPrecipitationUnit(context).equals(PrecipitationUnit.in.toString())) {
            tvPrecipitationUnit.setText(getString(R.string.unit_in));
        }
    }

    @OnClick(R.id.ll_temperature_unit)
    public void showDialogChangeTempUnit() {

        // Ignores the tap while any picker from this fragment is still open.
        if (dialog != null && dialog.isShowing()) return;

        // Item 0 for Celsius, item 1 for Fahrenheit; this assumes the labels and entry values list
        // Fahrenheit second.
        temperatureIndex = 0;
        if (SettingsPreferences.isFahrenheit(context)) {
            temperatureIndex = 1;
        }
        dialog = new MaterialDialog.Builder(context)
                .items(temperatureEntries)
                .itemsCallbackSingleChoice(temperatureIndex, (dialog, view, which, text) -> {
                    // alwaysCallSingleChoiceCallback makes this run on every tap, so
                    // temperatureIndex tracks the highlighted row; returning true lets the tapped
                    // row become checked.
                    temperatureIndex = which;
                    return true;
                })
                .alwaysCallSingleChoiceCallback()
                .negativeText(context.getString(R.string.action_cancel))
                .positiveText(context.getString(R.string.action_done))
                .onPositive((dialog, which) -> {
                    // Choosing the unit that is already stored ends here, skipping the alarm
                    // rescheduling and widget refresh below.
                    if (SettingsPreferences.getTemperatureUnit(context).equals(temperatureEntryValues[temperatureIndex])) return;
                    SettingsPreferences.setTemperatureUnit(context, temperatureEntryValues[temperatureIndex]);
                    refreshTemperatureUnit();

                    //Notification
                    if (SettingsPreferences.isDailyNotificationEnabled(context)) {
                        // Rescheduled only when the daily notification is enabled.
                        AlarmHelper.reschedule(context);
                    }
                    //Widget
                    WidgetUpdater.updateAll(context);
                })
                .build();
        dialog.show();
    }

    @OnClick(R.id.ll_time_format)
    public void onTimeFormatClicked() {
        if (dialog != null && dialog.isShowing()) return;
        // Item 0 when the stored format is 24-hour, item 1 otherwise; the time format arrays are
        // expected to follow that order.
        timeFormatIndex = 0;
        if (!SettingsPreferences.is24HourFormat(context)) {
            timeFormatIndex = 1;
        }
        dialog = new MaterialDialog.Builder(context)
                .items(timeFormatEntries)
                .itemsCallbackSingleChoice(timeFormatIndex, (dialog, view, which, text) -> {
                    timeFormatIndex = which;
                    return true;
                })
                .alwaysCallSingleChoiceCallback()
                .negativeText(context.getString(R.string.action_cancel))
                .positiveText(context.getString(R.string.action_done))
                .onPositive((dialog, which) -> {
                    // Unlike the temperature picker, this saves and refreshes widgets even when
                    // the choice did not change.
                    SettingsPreferences.setTimeFormat(context, timeFormatEntryValues[timeFormatIndex]);
                    // The summary shows the stored entry value rather than its label, the same
                    // text refreshSummaries reads back from getTimeFormat.
                    tvTimeFormat.setText(timeFormatEntryValues[timeFormatIndex]);
                    //Widget
                    WidgetUpdater.updateAll(context);
                })
                .build();
        dialog.show();
    }

    /**
     * The SimpleDateFormat below is built from the device pattern without a locale argument, which
     * is what this lint suppression covers.
     */
    @SuppressLint("SimpleDateFormat")
    @OnClick(R.id.ll_date_format)
    public void onDateFormatClicked() {
        if (dialog != null && dialog.isShowing()) return;

        List<String> listDateFormats = new ArrayList<>();
        // Device date pattern from system settings. When it is empty, the application context's
        // medium date format is used instead; either way today's date becomes the System row.
        String dateFormat = Settings.System.getString(context.getContentResolver(), Settings.System.DATE_FORMAT);

        java.text.DateFormat sdf = TextUtils.isEmpty(dateFormat)
                ? DateFormat.getMediumDateFormat(context.getApplicationContext())
                : new SimpleDateFormat(dateFormat);
        String date = sdf.format(System.currentTimeMillis());

        listDateFormats.add(date.trim() + " (" + context.getString(R.string.lbl_system) + ")");
        // One row per pattern, each showing today's date formatted with that pattern, followed by
        // the pattern itself in parentheses.
        for (int i = 0; i < DateFormats.PATTERNS.length; i++) {
            String pattern = DateFormats.PATTERNS[i];
            String formattedDate = DateFormatUtils.formatDate(System.currentTimeMillis(), pattern);
            listDateFormats.add(formattedDate + " (" + DateFormats.PATTERNS[i] + ")");
        }
        // Index 0 is the system format, the patterns follow from index 1
        int patternsSelected = 0;
        // Finds the stored pattern in PATTERNS and shifts it by one for the System row; for
        // example, a match at PATTERNS[2] preselects row 3. There is no break, so with duplicate
        // patterns the last match wins; an empty, system or unknown pattern leaves row 0.
        for (int i = 0; i < DateFormats.PATTERNS.length; i++) {
            if (DateFormats.PATTERNS[i].equals(dateFormatPattern)) {
                patternsSelected = i + 1;
            }
        }
        // No alwaysCallSingleChoiceCallback here, so the choice is not tracked in a field; it is
        // read from getSelectedIndex when Done is pressed.
        dialog = new MaterialDialog.Builder(context)
                .title(R.string.lbl_choose_date_format)
                .items(listDateFormats)
                .itemsCallbackSingleChoice(patternsSelected, (dialog, view, which, text) -> false)
                .negativeText(R.string.action_cancel)
                .positiveText(R.string.action_done)
                .onPositive((dialog, which) -> {
                    int selectedIndex = dialog.getSelectedIndex();
                    // Row 0 maps back to the system marker and row n to PATTERNS[n - 1], undoing
                    // the shift used for preselection.
                    if (selectedIndex == 0) {
                        dateFormatPattern = "SYSTEM_DATE_FORMAT";
                    } else {
                        dateFormatPattern = DateFormats.PATTERNS[selectedIndex - 1];
                    }
                    SettingsPreferences.setDateFormat(context, dateFormatPattern);
                    // Same summary rule as in refreshSummaries.
                    tvDateFormat.setText(TextUtils.isEmpty(dateFormatPattern) || "SYSTEM_DATE_FORMAT".equals(dateFormatPattern)
                            ? context.getString(R.string.lbl_system)
                            : DateFormatUtils.formatDate(System.currentTimeMillis(), dateFormatPattern));
                    //Widget
                    WidgetUpdater.updateAll(context);
                })
                .build();
        dialog.show();
    }

    @OnClick(R.id.ll_wind_speed_unit)
    public void onWindSpeedUnitClicked() {
        if (dialog != null && dialog.isShowing()) return;
        // Preselects the row whose entry value equals the stored unit. windSpeedIndex is not reset
        // first, so if nothing matches, the row from the last time this picker was open (or 0)
        // stays selected.
        String unit = SettingsPreferences.getWindSpeedUnit(context);
        for (int i = 0; i < windSpeedEntryValues.length; i++) {
            if (windSpeedEntryValues[i].equals(unit)) {
                windSpeedIndex = i;
                break;
            }
        }
        dialog = new MaterialDialog.Builder(context)
                .items(windSpeedEntries)
                .itemsCallbackSingleChoice(windSpeedIndex, (dialog, view, which, text) -> {
                    windSpeedIndex = which;
                    return true;
                })
                .alwaysCallSingleChoiceCallback()
                .negativeText(context.getString(R.string.action_cancel))
                .positiveText(context.getString(R.string.action_done))
                .onPositive((dialog, which) -> {
                    // Saves and redraws the summary only; unlike the temperature, time and date
                    // pickers, no widget refresh is requested here.
                    SettingsPreferences.setWindSpeedUnit(context, windSpeedEntryValues[windSpeedIndex]);
                    refreshWindSpeedUnit();
                })
                .build();
        dialog.show();
    }

    @OnClick(R.id.ll_pressure_unit)
    public void onPressureUnitClicked() {
        if (dialog != null && dialog.isShowing()) return;
        // Same lookup as for wind speed, with the same fallback to the previous index when nothing
        // matches.
        String unit = SettingsPreferences.getPressureUnit(context);
        for (int i = 0; i < pressureEntryValues.length; i++) {
            if (pressureEntryValues[i].equals(unit)) {
                pressureIndex = i;
                break;
            }
        }
        dialog = new MaterialDialog.Builder(context)
                .items(pressureEntries)
                .itemsCallbackSingleChoice(pressureIndex, (dialog, view, which, text) -> {
                    pressureIndex = which;
                    return true;
                })
                .alwaysCallSingleChoiceCallback()
                .negativeText(context.getString(R.string.action_cancel))
                .positiveText(context.getString(R.string.action_done))
                .onPositive((dialog, which) -> {
                    // Saves and redraws the pressure summary only.
                    SettingsPreferences.setPressureUnit(context, pressureEntryValues[pressureIndex]);
                    refreshPressureUnit();
                })
                .build();
        dialog.show();
    }

    @OnClick(R.id.ll_precipitation_unit)
    public void onPrecipitationUnitClicked() {
        if (dialog != null && dialog.isShowing()) return;
        // Same lookup as for wind speed, with the same fallback to the previous index when nothing
        // matches.
        String unit = SettingsPreferences.getPrecipitationUnit(context);
        for (int i = 0; i < precipitationEntryValues.length; i++) {
            if (precipitationEntryValues[i].equals(unit)) {
                precipitationIndex = i;
                break;
            }
        }
        dialog = new MaterialDialog.Builder(context)
                .items(precipitationEntries)
                .itemsCallbackSingleChoice(precipitationIndex, (dialog, view, which, text) -> {
                    precipitationIndex = which;
                    return true;
                })
                .alwaysCallSingleChoiceCallback()
                .negativeText(context.getString(R.string.action_cancel))
                .positiveText(context.getString(R.string.action_done))
                .onPositive((dialog, which) -> {
                    // Saves and redraws the precipitation summary only.
                    SettingsPreferences.setPrecipitationUnit(context, precipitationEntryValues[precipitationIndex]);
                    refreshPrecipitationUnit();
                })
                .build();
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An open picker goes with the view, so no callback touches the unbound views.
        if (dialog != null) {
            dialog.dismiss();
        }
        // After this the bound view fields are null; the binding throws IllegalStateException if
        // it is unbound a second time.
        binding.unbind();
    }

    /**
     * Does nothing; the binding still attaches a click listener to fragment_container, which makes
     * the container clickable.
     */
    @OnClick(R.id.fragment_container)
    public void onFragmentContainerClicked() {

    }
}
