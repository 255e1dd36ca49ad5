/*
 * Binds the unit settings fragment to its layout: the constructor looks up each required view by
 * id, stores the six TextViews on the fragment, and attaches click listeners that call the
 * fragment's row and Done handlers. It keeps the clickable views so that unbind can later remove
 * their listeners and clear both the fragment's fields and its own. unbind may run only once per
 * binding, because a second call throws.
 */
package com.studio.weather.forecast.ui.menu.pager_version;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.storevn.meteo.weather.pro.R;

/**
 * ButterKnife.bind creates this object, and the fragment keeps it as an Unbinder until
 * onDestroyView calls unbind.
 */
public class DialogUnitSettingFragment_ViewBinding implements Unbinder {
  private DialogUnitSettingFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View temperatureUnitView;

  private View timeFormatView;

  private View dateFormatView;

  private View windSpeedUnitView;

  private View pressureUnitView;

  private View precipitationUnitView;

  private View doneView;

  public DialogUnitSettingFragment_ViewBinding(final DialogUnitSettingFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has the wrong type, and the
    // quoted string names the field in that error.
    target.tvTemperatureUnit = Utils.findRequiredViewAsType(source, R.id.tv_temperature_unit, "field 'tvTemperatureUnit'", TextView.class);
    target.tvWindSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_wind_speed_unit, "field 'tvWindSpeedUnit'", TextView.class);
    target.tvPressureUnit = Utils.findRequiredViewAsType(source, R.id.tv_pressure_unit, "field 'tvPressureUnit'", TextView.class);
    target.tvPrecipitationUnit = Utils.findRequiredViewAsType(source, R.id.tv_precipitation_unit, "field 'tvPrecipitationUnit'", TextView.class);
    target.tvTimeFormat = Utils.findRequiredViewAsType(source, R.id.tv_time_format, "field 'tvTimeFormat'", TextView.class);
    target.tvDateFormat = Utils.findRequiredViewAsType(source, R.id.tv_date_format, "field 'tvDateFormat'", TextView.class);
    // The quoted string names the handler method, for use in the error message when this view is
    // missing.
    view = Utils.findRequiredView(source, R.id.rl_temperature_unit, "method 'showDialogChangeTempUnit'");
    temperatureUnitView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, adding to the fragment's own
    // check that a picker is already showing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialogChangeTempUnit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_format, "method 'onTimeFormatClicked'");
    timeFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeFormatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_date_format, "method 'onDateFormatClicked'");
    dateFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateFormatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wind_speed_unit, "method 'onWindSpeedUnitClicked'");
    windSpeedUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWindSpeedUnitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pressure_unit, "method 'onPressureUnitClicked'");
    pressureUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPressureUnitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_precipitation_unit, "method 'onPrecipitationUnitClicked'");
    precipitationUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrecipitationUnitClicked();
      }
    });
    // Done is wired like the rows, but its handler closes the screen instead of opening a picker.
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onDone'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDone();
      }
    });
  }

  @Override
  public void unbind() {
    DialogUnitSettingFragment target = this.target;
    // Clearing target first turns a second unbind into this exception rather than a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding the destroyed view hierarchy after
    // onDestroyView.
    target.tvTemperatureUnit = null;
    target.tvWindSpeedUnit = null;
    target.tvPressureUnit = null;
    target.tvPrecipitationUnit = null;
    target.tvTimeFormat = null;
    target.tvDateFormat = null;

    // Listeners are removed before each reference is dropped, so the views no longer hold
    // callbacks into the fragment.
    temperatureUnitView.setOnClickListener(null);
    temperatureUnitView = null;
    timeFormatView.setOnClickListener(null);
    timeFormatView = null;
    dateFormatView.setOnClickListener(null);
    dateFormatView = null;
    windSpeedUnitView.setOnClickListener(null);
    windSpeedUnitView = null;
    pressureUnitView.setOnClickListener(null);
    pressureUnitView = null;
    precipitationUnitView.setOnClickListener(null);
    precipitationUnitView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
