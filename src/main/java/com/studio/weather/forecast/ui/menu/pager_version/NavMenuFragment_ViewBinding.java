/*
 * Connects NavMenuFragment to its inflated layout. The constructor looks up each required view by
 * id and assigns the six that the fragment keeps as fields. It also installs listeners that
 * forward checked changes and clicks to the fragment's handler methods. Every view given a
 * listener is kept in a private field here so unbind can remove that listener again. unbind clears
 * the fragment's fields and every listener, and may run only once per binding.
 */
package com.studio.weather.forecast.ui.menu.pager_version;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.storevn.meteo.weather.pro.R;

public class NavMenuFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as the already-cleared marker.
   */
  private NavMenuFragment target;

  /**
   * One field per view with a listener, fourteen in all: the three switches and eleven menu rows.
   * Only six of these are also fields of the fragment, so the rest can be cleared only through
   * these references.
   */
  private View viewSwitchDailyNotification;

  private View viewSwitchOngoingNotification;

  private View viewSwitchWeatherNews;

  private View viewGetProVersion;

  private View viewHome;

  private View viewRadar;

  private View viewManageLocation;

  private View viewMoreApp;

  private View viewReportProblems;

  private View viewUnitSettings;

  private View viewLanguage;

  private View viewMoreSettings;

  private View viewRate;

  private View viewShare;

  public NavMenuFragment_ViewBinding(final NavMenuFragment target, View source) {
    this.target = target;

    // One local is reused for each lookup in turn, and its value is copied into the matching
    // private field before the next lookup overwrites it.
    View view;
    // findRequiredView throws with this description if the id is absent from the layout, and
    // castView throws if the view is not a SwitchCompat. A layout edit that drops or retypes a
    // view therefore fails here at bind time.
    view = Utils.findRequiredView(source, R.id.switch_daily_notification, "field 'switchDailyNotification' and method 'onDailyNotificationSelected'");
    target.switchDailyNotification = Utils.castView(view, R.id.switch_daily_notification, "field 'switchDailyNotification'", SwitchCompat.class);
    viewSwitchDailyNotification = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onDailyNotificationSelected(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_ongoing_notification, "field 'switchOngoingNotification' and method 'onOngoingNotificationSelected'");
    target.switchOngoingNotification = Utils.castView(view, R.id.switch_ongoing_notification, "field 'switchOngoingNotification'", SwitchCompat.class);
    viewSwitchOngoingNotification = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onOngoingNotificationSelected(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_weather_news, "field 'switchWeatherNews' and method 'onWeatherNewsSelected'");
    target.switchWeatherNews = Utils.castView(view, R.id.switch_weather_news, "field 'switchWeatherNews'", SwitchCompat.class);
    viewSwitchWeatherNews = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onWeatherNewsSelected(buttonView, isChecked);
      }
    });
    // The version label has no handler, so no view reference is kept for it.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_menu_get_pro_version, "field 'rlMenuGetProVersion' and method 'onViewClicked'");
    target.rlMenuGetProVersion = Utils.castView(view, R.id.rl_menu_get_pro_version, "field 'rlMenuGetProVersion'", ViewGroup.class);
    viewGetProVersion = view;
    // ButterKnife's debouncing listener ignores further clicks on any view using it until a
    // re-enable posted to the main thread runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_radar, "field 'rlMenuRadar' and method 'onViewClicked'");
    target.rlMenuRadar = Utils.castView(view, R.id.rl_menu_radar, "field 'rlMenuRadar'", ViewGroup.class);
    viewRadar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Rows with no fragment field only need their click listener. The same onViewClicked receives
    // all eleven rows and chooses its action by view id.
    view = Utils.findRequiredView(source, R.id.rl_menu_home, "method 'onViewClicked'");
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_manage_location, "method 'onViewClicked'");
    viewManageLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_unit_settings, "method 'onViewClicked'");
    viewUnitSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_language, "method 'onViewClicked'");
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_more_settings, "method 'onViewClicked'");
    viewMoreSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_report_problems, "method 'onViewClicked'");
    viewReportProblems = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_rate, "method 'onViewClicked'");
    viewRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_more_app, "method 'onViewClicked'");
    viewMoreApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local and nulled first, so a second unbind hits the exception instead of
    // clearing twice.
    NavMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields become null here, so the fragment must not read them after
    // onDestroyView.
    target.switchDailyNotification = null;
    target.switchOngoingNotification = null;
    target.switchWeatherNews = null;
    target.tvVersionName = null;
    target.rlMenuGetProVersion = null;
    target.rlMenuRadar = null;

    ((CompoundButton) viewSwitchDailyNotification).setOnCheckedChangeListener(null);
    viewSwitchDailyNotification = null;
    ((CompoundButton) viewSwitchOngoingNotification).setOnCheckedChangeListener(null);
    viewSwitchOngoingNotification = null;
    ((CompoundButton) viewSwitchWeatherNews).setOnCheckedChangeListener(null);
    viewSwitchWeatherNews = null;
    viewGetProVersion.setOnClickListener(null);
    viewGetProVersion = null;
    viewRadar.setOnClickListener(null);
    viewRadar = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewManageLocation.setOnClickListener(null);
    viewManageLocation = null;
    viewUnitSettings.setOnClickListener(null);
    viewUnitSettings = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    viewMoreSettings.setOnClickListener(null);
    viewMoreSettings = null;
    viewReportProblems.setOnClickListener(null);
    viewReportProblems = null;
    viewRate.setOnClickListener(null);
    viewRate = null;
    viewMoreApp.setOnClickListener(null);
    viewMoreApp = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
