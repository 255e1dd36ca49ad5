/*
 * Shows a settings dialog that displays the current temperature, wind speed, pressure,
 * precipitation, time-format and date-format choices, and lets the user change each one through a
 * single-choice picker. Labels are filled from SettingsPreferences when the view is created, and
 * the option arrays are loaded from resources right after, so they must be in place before any row
 * is tapped. Each row handler builds a picker into the shared dialog field, so only one picker is
 * open at a time. On confirm, a handler writes the chosen value back to SettingsPreferences,
 * redraws its label and, for temperature and the time and date formats, asks WidgetUpdater to
 * refresh all widgets.
 */
package com.studio.weather.forecast.ui.menu.pager_version;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.utility.DateFormatUtils;
import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.appwidgets.helper.WidgetUpdater;
import com.studio.weather.forecast.data.preference.SettingsPreferences;
import com.studio.weather.forecast.models.PrecipitationUnit;
import com.studio.weather.forecast.models.PressureUnit;
import com.studio.weather.forecast.models.WindSpeedUnit;
import com.studio.weather.forecast.utils.HomeLocationHelper;
import com.studio.weather.forecast.utils.notification.AlarmHelper;
import com.studio.weather.forecast.utils.date.DateFormats;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DialogUnitSettingFragment extends DialogFragment {

    @BindView(R.id.tv_temperature_unit)
    TextView tvTemperatureUnit;
    @BindView(R.id.tv_wind_speed_unit)
    TextView tvWindSpeedUnit;
    @BindView(R.id.tv_pressure_unit)
    TextView tvPressureUnit;
    @BindView(R.id.tv_precipitation_unit)
    TextView tvPrecipitationUnit;
    @BindView(R.id.tv_time_format)
    TextView tvTimeFormat;
    @BindView(R.id.tv_date_format)
    TextView tvDateFormat;

    /**
     * Captured in onCreate and used for every preference read and write, for resources and for
     * building pickers.
     */
    private Context context;
    private Unbinder unbinder;
    /**
     * The single picker currently built by a row handler; each handler returns early while it is
     * showing, which keeps two pickers from stacking.
     */
    private MaterialDialog dialog;

    /**
     * The arguments bundle is empty, so the fragment reads all of its state from preferences
     * rather than from its arguments.
     */
    public static DialogUnitSettingFragment newInstance() {

        Bundle args = new Bundle();

        DialogUnitSettingFragment fragment = new DialogUnitSettingFragment();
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
        View view = inflater.inflate(R.layout.dialog_unit_settings, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The title feature has to be requested before the dialog's content is shown, so it is
        // done here while the view is being created.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Labels come only from preferences and string resources, so they can be drawn before the
        // option arrays below are loaded.
        refreshLabels();

        // Each entries array gives the text shown in a picker, and the values array at the same
        // position holds the string stored in preferences, so both arrays must list options in the
        // same order.
        timeFormatEntries = context.getResources().getStringArray(R.array.time_format_entries_list_preference);
        timeFormatValues = context.getResources().getStringArray(R.array.time_format_entryvalues_list_preference);

        temperatureUnitEntries = HomeLocationHelper.getTemperatureUnitEntries(context);
        temperatureUnitValues = context.getResources().getStringArray(R.array.temperature_unit_entryvalues_list_preference);

        windSpeedEntries = context.getResources().getStringArray(R.array.wind_speed_entries_list_preference);
        windSpeedValues = context.getResources().getStringArray(R.array.wind_speed_entryvalues_list_preference);

        pressureEntries = context.getResources().getStringArray(R.array.pressure_entries_list_preference);
        pressureValues = context.getResources().getStringArray(R.array.pressure_entryvalues_list_preference);

        precipitationEntries = context.getResources().getStringArray(R.array.precipitation_entries_list_preference);
        precipitationValues = context.getResources().getStringArray(R.array.precipitation_entryvalues_list_preference);
    }

    /**
     * Redraws every label from the stored settings; the date label falls back to the "system"
     * string when the stored format is empty or the SYSTEM_DATE_FORMAT marker, and otherwise shows
     * today's date in that pattern.
     */
    private void refreshLabels() {
        // Keeps the dateFormat field in step with preferences, because onDateFormatClicked uses it
        // to preselect the current pattern.
        dateFormat = SettingsPreferences.getDateFormat(context);
        tvTimeFormat.setText(SettingsPreferences.getTimeFormat(context));
        tvDateFormat.setText(!TextUtils.isEmpty(dateFormat) && !"SYSTEM_DATE_FORMAT".equals(dateFormat) ? DateFormatUtils.formatDate(System.currentTimeMillis(), dateFormat) : context.getString(R.string.lbl_system));

        updateTemperatureUnit();
        updateWindSpeedUnit();
        updatePressureUnit();
        updatePrecipitationUnit();
    }

    private void updateTemperatureUnit() {
        if (SettingsPreferences.isFahrenheit(context)) {
            tvTemperatureUnit.setText(getString(R.string.temp_f));
        } else {
            tvTemperatureUnit.setText(getString(R.string.temp_c));
        }
    }

    private void updateWindSpeedUnit() {
        // Compares the stored string with each enum's toString; if it matches no branch, the label
        // keeps its previous text.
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

    private void updatePressureUnit() {
        // Same chain as for wind speed: an unmatched stored value leaves the label as it was.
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

    private void updatePrecipitationUnit() {
        // Only mm and in are handled; any other stored value leaves the label unchanged.
        if (SettingsPreferences.getPrecipitationUnit(context).equals(PrecipitationUnit.mm.toString())) {
            tvPrecipitationUnit.setText(getString(R.string.unit_mm));
        } else if (SettingsPreferences.getPrecipitationUnit(context).equals(PrecipitationUnit.in.toString())) {
            tvPrecipitationUnit.setText(getString(R.string.unit_in));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An open picker goes with the view, so no callback touches the unbound views.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Clears the bound TextViews and click listeners, so no view field may be touched after
        // this point.
        unbinder.unbind();
    }

    /**
     * Position in temperatureUnitValues that the picker has selected; a confirm writes the value
     * at this position.
     */
    private int temperatureUnitIndex = 0;
    private String[] temperatureUnitEntries, temperatureUnitValues;

    @OnClick(R.id.rl_temperature_unit)
    public void showDialogChangeTempUnit() {
        if (dialog != null && dialog.isShowing())
            return;
        // Preselects 1 when Fahrenheit is stored and 0 otherwise, so temperatureUnitValues must
        // keep Celsius first and Fahrenheit second.
        temperatureUnitIndex = 0;
        if (SettingsPreferences.isFahrenheit(context))
            temperatureUnitIndex = 1;
        dialog = new MaterialDialog.Builder(context)
                .items(temperatureUnitEntries)
                .itemsCallbackSingleChoice(temperatureUnitIndex, (dialog, itemView, position, text) -> {
                    temperatureUnitIndex = position;
                    return true;
                })
                .alwaysCallSingleChoiceCallback()
                .negativeText(context.getString(R.string.action_cancel))
                .positiveText(context.getString(R.string.action_done))
                .onPositive((MaterialDialog materialDialog, DialogAction action) -> {
                    // Returns early when the chosen value equals the stored one, which skips
                    // rescheduling the alarm and refreshing the widgets.
                    if (SettingsPreferences.getTemperatureUnit(context).equals(temperatureUnitValues[temperatureUnitIndex])) return;
                    SettingsPreferences.setTemperatureUnit(context, temperatureUnitValues[temperatureUnitIndex]);
                    updateTemperatureUnit();
                    // The daily notification alarm is rescheduled only while that notification is
                    // enabled.
                    if (SettingsPreferences.isDailyNotificationEnabled(context))
                        AlarmHelper.reschedule(context);
                    WidgetUpdater.updateAll(context);
                })
                .build();
        dialog.show();
    }

    private int timeFormatIndex = 0;
    private String[] timeFormatEntries, timeFormatValues;

    @OnClick(R.id.rl_time_format)
    public void onTimeFormatClicked() {
        if (dialog != null && dialog.isShowing())
            return;
        // Preselects 0 for 24-hour and 1 for 12-hour, so timeFormatValues must keep that order.
        timeFormatIndex = 0;
        if (!SettingsPreferences.is24HourFormat(context))
            timeFormatIndex = 1;

        dialog = new MaterialDialog.Builder(context)
                .items(timeFormatEntries)
                .itemsCallbackSingleChoice(timeFormatIndex, (dialog, itemView, position, text) -> {
                    timeFormatIndex = position;
                    return true;
                })
                .alwaysCallSingleChoiceCallback()
                .negativeText(context.getString(R.string.action_cancel))
                .positiveText(context.getString(R.string.action_done))
                .onPositive((MaterialDialog materialDialog, DialogAction action) -> {
                    SettingsPreferences.setTimeFormat(context, timeFormatValues[timeFormatIndex]);
                    // Shows the stored value string itself, matching how refreshLabels draws the
                    // time format from getTimeFormat.
                    tvTimeFormat.setText(timeFormatValues[timeFormatIndex]);
                    WidgetUpdater.updateAll(context);
                })
                .build();
        dialog.show();
    }

    /**
     * Holds the stored pattern, the SYSTEM_DATE_FORMAT marker, or the empty string until
     * refreshLabels first reads preferences.
     */
    private String dateFormat = "";

    @SuppressLint("SimpleDateFormat")
    @OnClick(R.id.rl_date_format)
    public void onDateFormatClicked() {
        if (dialog != null && dialog.isShowing())
            return;
        // Position 0 of the list is the system format, and position i + 1 is
        // DateFormats.PATTERNS[i], each shown as today's date followed by its pattern in brackets.
        List<String> patternList = new ArrayList<>();
        // When the device has no date format setting, the locale's medium date format is used for
        // the system entry's preview.
        String sysDateFormat = Settings.System.getString(context.getContentResolver(), Settings.System.DATE_FORMAT);
        patternList.add((TextUtils.isEmpty(sysDateFormat) ? android.text.format.DateFormat.getMediumDateFormat(context.getApplicationContext()) : new SimpleDateFormat(sysDateFormat))
                .format(System.currentTimeMillis()).trim() + " (" + context.getString(R.string.lbl_system) + ")");
        for (int i = 0; i < DateFormats.PATTERNS.length; i++)
            patternList.add(DateFormatUtils.formatDate(System.currentTimeMillis(), DateFormats.PATTERNS[i]) + " (" + DateFormats.PATTERNS[i] + ")");
        // Maps the stored pattern to its list position: if dateFormat equals PATTERNS[2], index
        // becomes 3; an empty value, the system marker or an unknown pattern leaves index at 0,
        // the system entry.
        int index = 0;
        for (int i = 0; i < DateFormats.PATTERNS.length; i++) {
            if (DateFormats.PATTERNS[i].equals(dateFormat))
                index = i + 1;
        }
        dialog = new MaterialDialog.Builder(context)
                .title(R.string.lbl_choose_date_format)
                .items(patternList)
                .itemsCallbackSingleChoice(index, (dialog, itemView, position, text) -> false)
                .negativeText(R.string.action_cancel)
                .positiveText(R.string.action_done)
                .onPositive((MaterialDialog materialDialog, DialogAction action) -> {
                    // The selection is read from the dialog when Done is pressed, and this date
                    // picker has no index field of its own.
                    int position = materialDialog.getSelectedIndex();
                    // Position 0 stores the SYSTEM_DATE_FORMAT marker, and any other position p
                    // stores PATTERNS[p - 1], reversing the mapping used to build the list.
                    if (position == 0)
                        dateFormat = "SYSTEM_DATE_FORMAT";
                    else
                        dateFormat = DateFormats.PATTERNS[position - 1];
                    SettingsPreferences.setDateFormat(context, dateFormat);
                    tvDateFormat.setText(!TextUtils.isEmpty(dateFormat) && !"SYSTEM_DATE_FORMAT".equals(dateFormat) ? DateFormatUtils.formatDate(System.currentTimeMillis(), dateFormat) : context.getString(R.string.lbl_system));
                    WidgetUpdater.updateAll(context);
                }).build();
        dialog.show();
    }

    private int windSpeedIndex = 0;
    private String[] windSpeedEntries, windSpeedValues;

    @OnClick(R.id.rl_wind_speed_unit)
    public void onWindSpeedUnitClicked() {
        if (dialog != null && dialog.isShowing())
            return;
        // Preselects the row whose stored value matches; if none matches, windSpeedIndex keeps its
        // value from the last time.
        String value = SettingsPreferences.getWindSpeedUnit(context);
        for (int i = 0; i < windSpeedValues.length; i++) {
            if (windSpeedValues[i].equals(value)) {
                windSpeedIndex = i;
                break;
            }
        }
        dialog = new MaterialDialog.Builder(context)
                .items(windSpeedEntries)
                .itemsCallbackSingleChoice(windSpeedIndex, (dialog, itemView, position, text) -> {
                    windSpeedIndex = position;
                    return true;
                })
                .alwaysCallSingleChoiceCallback()
                .negativeText(context.getString(R.string.action_cancel))
                .positiveText(context.getString(R.string.action_done))
                .onPositive((MaterialDialog materialDialog, DialogAction action) -> {
                    // Only the preference and its label change; no widget refresh is made for wind
                    // speed.
                    SettingsPreferences.setWindSpeedUnit(context, windSpeedValues[windSpeedIndex]);
                    updateWindSpeedUnit();
                })
                .build();
        dialog.show();
    }

    private int pressureIndex = 0;
    private String[] pressureEntries, pressureValues;

    @OnClick(R.id.rl_pressure_unit)
    public void onPressureUnitClicked() {
        if (dialog != null && dialog.isShowing())
            return;
        // Same lookup as for wind speed: the first value equal to the stored one sets
        // pressureIndex.
        String value = SettingsPreferences.getPressureUnit(context);
        for (int i = 0; i < pressureValues.length; i++) {
            if (pressureValues[i].equals(value)) {
                pressureIndex = i;
                break;
            }
        }
        dialog = new MaterialDialog.Builder(context)
                .items(pressureEntries)
                .itemsCallbackSingleChoice(pressureIndex, (dialog, itemView, position, text) -> {
                    pressureIndex = position;
                    return true;
                })
                .alwaysCallSingleChoiceCallback()
                .negativeText(context.getString(R.string.action_cancel))
                .positiveText(context.getString(R.string.action_done))
                .onPositive((MaterialDialog materialDialog, DialogAction action) -> {
                    // Only the preference and its label change; no widget refresh is made for
                    // pressure.
                    SettingsPreferences.setPressureUnit(context, pressureValues[pressureIndex]);
                    updatePressureUnit();
                })
                .build();
        dialog.show();
    }

    private int precipitationIndex = 0;
    private String[] precipitationEntries, precipitationValues;

    @OnClick(R.id.rl_precipitation_unit)
    public void onPrecipitationUnitClicked() {
        if (dialog != null && dialog.isShowing())
            return;
        // Same lookup as for wind speed: the first value equal to the stored one sets
        // precipitationIndex.
        String value = SettingsPreferences.getPrecipitationUnit(context);
        for (int i = 0; i < precipitationValues.length; i++) {
            if (precipitationValues[i].equals(value)) {
                precipitationIndex = i;
                break;
            }
        }
        dialog = new MaterialDialog.Builder(context)
                .items(precipitationEntries)
                .itemsCallbackSingleChoice(precipitationIndex, (dialog, itemView, position, text) -> {
                    precipitationIndex = position;
                    return true;
                })
                .alwaysCallSingleChoiceCallback()
                .negativeText(context.getString(R.string.action_cancel))
                .positiveText(context.getString(R.string.action_done))
                .onPositive((MaterialDialog materialDialog, DialogAction action) -> {
                    // Only the preference and its label change; no widget refresh is made for
                    // precipitation.
                    SettingsPreferences.setPrecipitationUnit(context, precipitationValues[precipitationIndex]);
                    updatePrecipitationUnit();
                })
                .build();
        dialog.show();
    }

    /**
     * Closes the screen by passing a back press to the hosting Activity, which context must be for
     * the cast to succeed.
     */
    @OnClick(R.id.btn_done)
    public void onDone() {
        ((Activity) context).onBackPressed();
    }
}
