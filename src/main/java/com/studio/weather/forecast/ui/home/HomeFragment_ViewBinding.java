/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's field and wires click listeners that call the fragment's handler
 * methods. unbind undoes all of that. Each lookup throws if the id is absent or the view has the
 * wrong type, and the quoted text names the field or method in the error message. The views that
 * carry listeners are also held here, because unbind has to clear their listeners after the
 * fragment's fields are nulled.
 */
package com.studio.weather.forecast.ui.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.ui.custom.WrapContentHeightViewPager;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null after unbind, which is how a second unbind is detected.
   */
  private HomeFragment target;
  /**
   * This and the fields below hold each view that got a click listener, so unbind can remove those
   * listeners even after the fragment's own fields are cleared.
   */
  private View viewTvAddNewLocations;
  private View viewIvAddOrDetectLocation;
  private View viewTvAddressName;
  private View viewIvLeft;
  private View viewIvRight;
  private View viewIvNavMenu;
  private View viewGraph;

  /**
   * source is the root of the fragment's inflated layout; every id below must exist in it.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    target.errorView = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'errorView'", View.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llAddLocationPage = Utils.findRequiredViewAsType(source, R.id.ll_add_location_page, "field 'llAddLocationPage'", LinearLayout.class);
    // Looked up and cast in two steps because the same view also needs a listener, so the untyped
    // reference is kept as well.
    view = Utils.findRequiredView(source, R.id.tv_add_new_locations, "field 'tvAddNewLocations' and method 'onAddNewLocation'");
    target.tvAddNewLocations = Utils.castView(view, R.id.tv_add_new_locations, "field 'tvAddNewLocations'", TextView.class);
    viewTvAddNewLocations = view;
    // Butter Knife's debouncing listener ignores further clicks until its posted re-enable runs,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddNewLocation();
      }
    });
    target.containerWeatherData = Utils.findRequiredViewAsType(source, R.id.container_weather_data, "field 'containerWeatherData'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_or_detect_location, "field 'ivAddOrDetectLocation' and method 'onAddOrDetectLocation'");
    target.ivAddOrDetectLocation = Utils.castView(view, R.id.iv_add_or_detect_location, "field 'ivAddOrDetectLocation'", AppCompatImageView.class);
    viewIvAddOrDetectLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddOrDetectLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_name, "field 'tvAddressName' and method 'onAddressClicked'");
    target.tvAddressName = Utils.castView(view, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    viewTvAddressName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressClicked();
      }
    });
    target.frDetailWeather = Utils.findRequiredViewAsType(source, R.id.fr_detail_weather, "field 'frDetailWeather'", FrameLayout.class);
    target.frHourlyWeather = Utils.findRequiredViewAsType(source, R.id.fr_hourly_weather, "field 'frHourlyWeather'", FrameLayout.class);
    target.frDailyWeather = Utils.findRequiredViewAsType(source, R.id.fr_daily_weather, "field 'frDailyWeather'", FrameLayout.class);
    target.frWindPressureWeather = Utils.findRequiredViewAsType(source, R.id.fr_wind_pressure_weather, "field 'frWindPressureWeather'", FrameLayout.class);
    // Typed as plain View, so the fragment can only use View methods on the graph block.
    target.llGraphView = Utils.findRequiredViewAsType(source, R.id.ll_graph_view, "field 'llGraphView'", View.class);
    target.tvTitleOfGraph = Utils.findRequiredViewAsType(source, R.id.tv_title_of_graph, "field 'tvTitleOfGraph'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClickPreviousGraph'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPreviousGraph();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClickNextGraph'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNextGraph();
      }
    });
    // The graph pager is the custom pager that takes the height of its tallest page.
    target.viewPagerGraphs = Utils.findRequiredViewAsType(source, R.id.viewPager_graphs, "field 'viewPagerGraphs'", WrapContentHeightViewPager.class);
    target.frRadar = Utils.findRequiredViewAsType(source, R.id.fr_radar, "field 'frRadar'", FrameLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.frMediumAds = Utils.findRequiredViewAsType(source, R.id.fr_medium_ads, "field 'frMediumAds'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_nav_menu, "field 'ivNavMenu' and method 'onMenuClicked'");
    target.ivNavMenu = Utils.castView(view, R.id.iv_nav_menu, "field 'ivNavMenu'", ImageView.class);
    viewIvNavMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked();
      }
    });
    target.loadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'loadingIndicatorView'", AVLoadingIndicatorView.class);
    // This label is bound only for its click and gets no field in the fragment.
    view = Utils.findRequiredView(source, R.id.lbl_graph, "method 'onGraphsDetail'");
    viewGraph = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGraphsDetail();
      }
    });
  }

  /**
   * Must be called once, when the fragment's view goes away.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so even a call that fails partway cannot be
    // repeated.
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed view hierarchy.
    target.errorView = null;
    target.tvError = null;
    target.ivError = null;
    target.swipeRefreshLayout = null;
    target.llAddLocationPage = null;
    target.tvAddNewLocations = null;
    target.containerWeatherData = null;
    target.ivAddOrDetectLocation = null;
    target.tvAddressName = null;
    target.frDetailWeather = null;
    target.frHourlyWeather = null;
    target.frDailyWeather = null;
    target.frWindPressureWeather = null;
    target.llGraphView = null;
    target.tvTitleOfGraph = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.viewPagerGraphs = null;
    target.frRadar = null;
    target.ivBackground = null;
    target.frMediumAds = null;
    target.ivNavMenu = null;
    target.loadingIndicatorView = null;

    // Removing each listener breaks the link from the views back to the fragment, which the
    // anonymous listeners hold through target.
    viewTvAddNewLocations.setOnClickListener(null);
    viewTvAddNewLocations = null;
    viewIvAddOrDetectLocation.setOnClickListener(null);
    viewIvAddOrDetectLocation = null;
    viewTvAddressName.setOnClickListener(null);
    viewTvAddressName = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvNavMenu.setOnClickListener(null);
    viewIvNavMenu = null;
    viewGraph.setOnClickListener(null);
    viewGraph = null;
  }
}
