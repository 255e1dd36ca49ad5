/*
 * Connects UnitSettingFragment to its inflated layout. The constructor looks up each required view
 * by id, stores the TextViews and the container in the fragment's fields, and attaches debounced
 * click listeners that call the fragment's row handlers. The clickable views are also kept in
 * fields so that unbind() can remove their listeners. unbind() nulls the fragment's view fields
 * and its own, and can run only once.
 */
package com.studio.weather.forecast.ui.settings.units;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.storevn.meteo.weather.pro.R;

public class UnitSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind is detected.
   */
  private UnitSettingFragment target;

  /**
   * This and the view fields below are kept only so unbind() can clear their listeners.
   */
  private View viewFragmentContainer;

  private View viewTemperatureUnit;

  private View viewTimeFormat;

  private View viewDateFormat;

  private View viewWindSpeedUnit;

  private View viewPressureUnit;

  private View viewPrecipitationUnit;

  public UnitSettingFragment_ViewBinding(UnitSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so a layout missing any of these ids fails at bind time.
    target.tvTemperatureUnit = Utils.findRequiredViewAsType(source, R.id.tv_temperature_unit, "field 'tvTemperatureUnit'", TextView.class);
    target.tvTimeFormat = Utils.findRequiredViewAsType(source, R.id.tv_time_format, "field 'tvTimeFormat'", TextView.class);
    target.tvDateFormat = Utils.findRequiredViewAsType(source, R.id.tv_date_format, "field 'tvDateFormat'", TextView.class);
    target.tvWindSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_wind_speed_unit, "field 'tvWindSpeedUnit'", TextView.class);
    target.tvPressureUnit = Utils.findRequiredViewAsType(source, R.id.tv_pressure_unit, "field 'tvPressureUnit'", TextView.class);
    target.tvPrecipitationUnit = Utils.findRequiredViewAsType(source, R.id.tv_precipitation_unit, "field 'tvPrecipitationUnit'", TextView.class);
    // fragment_container is both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer' and method 'onFragmentContainerClicked'");
    target.fragmentContainer = Utils.castView(view, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
    viewFragmentContainer = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFragmentContainerClicked();
      }
    });
    // The rows have no field in the fragment; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.ll_temperature_unit, "method 'showDialogChangeTempUnit'");
    viewTemperatureUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialogChangeTempUnit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_format, "method 'onTimeFormatClicked'");
    viewTimeFormat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeFormatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date_format, "method 'onDateFormatClicked'");
    viewDateFormat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateFormatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wind_speed_unit, "method 'onWindSpeedUnitClicked'");
    viewWindSpeedUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWindSpeedUnitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pressure_unit, "method 'onPressureUnitClicked'");
    viewPressureUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPressureUnitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_precipitation_unit, "method 'onPrecipitationUnitClicked'");
    viewPrecipitationUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrecipitationUnitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UnitSettingFragment target = this.target;
    // Because target is cleared right after this check, any later unbind() call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the destroyed view hierarchy.
    target.tvTemperatureUnit = null;
    target.tvTimeFormat = null;
    target.tvDateFormat = null;
    target.tvWindSpeedUnit = null;
    target.tvPressureUnit = null;
    target.tvPrecipitationUnit = null;
    target.fragmentContainer = null;

    // Removing each listener stops clicks on a view that outlives the binding from reaching the
    // fragment.
    viewFragmentContainer.setOnClickListener(null);
    viewFragmentContainer = null;
    viewTemperatureUnit.setOnClickListener(null);
    viewTemperatureUnit = null;
    viewTimeFormat.setOnClickListener(null);
    viewTimeFormat = null;
    viewDateFormat.setOnClickListener(null);
    viewDateFormat = null;
    viewWindSpeedUnit.setOnClickListener(null);
    viewWindSpeedUnit = null;
    viewPressureUnit.setOnClickListener(null);
    viewPressureUnit = null;
    viewPrecipitationUnit.setOnClickListener(null);
    viewPrecipitationUnit = null;
  }
}
