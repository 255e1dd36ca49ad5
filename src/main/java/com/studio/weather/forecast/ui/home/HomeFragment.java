/*
 * Shows the weather for one saved address. onCreateView inflates and binds the layout, then
 * creates a HomePresenter for the address id taken from the arguments. The presenter hands the
 * Address back through setAddress. That call does one of three things: shows an add-location page,
 * asks the presenter to load weather when there are no current conditions, or builds the details,
 * hourly, daily, wind and pressure, graph and radar sections through delayed Handler posts, each
 * section fading in. The open methods route to radar, hourly, daily and graph screens, through
 * MainActivity in single pane mode and otherwise by adding them over R.id.fr_fragment_detail.
 */
package com.studio.weather.forecast.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.FragmentUtils;
import com.logging.Logger;
import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.AppConfig;
import com.studio.weather.forecast.utils.HomeLocationHelper;
import com.studio.weather.forecast.utils.WeatherIcons;
import com.studio.weather.forecast.utils.ads.ViewConstants;
import com.studio.weather.forecast.utils.ads.ViewUtils;
import com.studio.weather.forecast.ui.base.BaseFragment;
import com.studio.weather.forecast.ui.custom.WrapContentHeightViewPager;
import com.studio.weather.forecast.ui.daily.DailyFragment;
import com.studio.weather.forecast.ui.home.views.DailySubview;
import com.studio.weather.forecast.ui.home.views.DetailsSubView;
import com.studio.weather.forecast.ui.home.views.HourlySubView;
import com.studio.weather.forecast.ui.home.views.RadarView;
import com.studio.weather.forecast.ui.home.views.WindPressureSubView;
import com.studio.weather.forecast.ui.home.views.adapters.GraphsPagerAdapter;
import com.studio.weather.forecast.ui.home.views.graphs.GraphsFragment;
import com.studio.weather.forecast.ui.hourly.HourlyFragment;
import com.studio.weather.forecast.ui.main.MainActivity;
import com.studio.weather.forecast.ui.radar.RadarFragment;
import com.studio.weather.forecast.ui.search.SearchActivity;
import com.studio.weathersdk.WeatherSdk;
import com.studio.weathersdk.models.Address;
import com.studio.weathersdk.models.weather.DataDay;
import com.studio.weathersdk.models.weather.WeatherEntity;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Implements HomeView so the presenter can call setAddress, showError and onLoadComplete. The
 * fragment is also handed to the hourly, daily and radar sub views as their callback, and it
 * exposes the open methods.
 */
public class HomeFragment extends BaseFragment implements HomeView {

    /**
     * The bound fields below are filled by ButterKnife.bind in onCreateView and set back to null
     * by unbind in onDestroyView, so they are null outside that span.
     */
    @BindView(R.id.rl_error)
    View errorView;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_add_location_page)
    LinearLayout llAddLocationPage;
    @BindView(R.id.tv_add_new_locations)
    TextView tvAddNewLocations;
    @BindView(R.id.container_weather_data)
    NestedScrollView containerWeatherData;
    @BindView(R.id.iv_add_or_detect_location)
    AppCompatImageView ivAddOrDetectLocation;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.fr_detail_weather)
    FrameLayout frDetailWeather;
    @BindView(R.id.fr_hourly_weather)
    FrameLayout frHourlyWeather;
    @BindView(R.id.fr_daily_weather)
    FrameLayout frDailyWeather;
    @BindView(R.id.fr_wind_pressure_weather)
    FrameLayout frWindPressureWeather;
    @BindView(R.id.ll_graph_view)
    View llGraphView;
    @BindView(R.id.tv_title_of_graph)
    TextView tvTitleOfGraph;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.viewPager_graphs)
    WrapContentHeightViewPager viewPagerGraphs;
    @BindView(R.id.fr_radar)
    FrameLayout frRadar;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.fr_medium_ads)
    FrameLayout frMediumAds;

    @BindView(R.id.iv_nav_menu)
    ImageView ivNavMenu;
    @BindView(R.id.loading_icon)
    AVLoadingIndicatorView loadingIndicatorView;

    /**
     * Base delay in milliseconds for the sub view stages. Because it is static, once any instance
     * in single pane mode raises it to 1000 in onCreate, every later instance in the process also
     * uses 1000; nothing sets it back to 300.
     */
    private static long loadDelay = 300;

    /**
     * Latest address given to setAddress. It is null until the first call and again after
     * onDestroyView. The refresh, open and first-set logic read it.
     */
    private Address address;
    /**
     * Id from the arguments, or 0 when none was given; it is handed to the presenter.
     */
    private Long addressId;
    private Context context;
    private Unbinder unbinder;
    private HomePresenter presenter;

    /**
     * Each sub view is created on its first load and reused for later addresses, with only its
     * data replaced. onDestroyView clears them so a new view hierarchy gets fresh ones.
     */
    private DetailsSubView detailsView;
    private HourlySubView hourlyView;
    private DailySubview dailyView;
    private WindPressureSubView windPressureView;
    private RadarView radarView;

    private GraphsPagerAdapter graphsAdapter;
    /**
     * Set from outside and only logged in onDestroyView; -1 means it was never set.
     */
    private int position = -1;

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * An id of 0 is not stored, and onCreate defaults addressId to 0 when the key is absent, so
     * both paths end with 0.
     */
    public static HomeFragment newInstance(long addressId) {
        Bundle args = new Bundle();
        if (addressId != 0L) {
            args.putLong("ADDRESS_ID", addressId);
        }
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is captured once and used later for the presenter, the sub views and
        // background loading.
        context = getContext();
        addressId = 0L;
        if (getArguments() != null) {
            if (getArguments().containsKey("ADDRESS_ID")) {
                addressId = getArguments().getLong("ADDRESS_ID");
            }
        }
        if (AppConfig.isSinglePane) {
            loadDelay = 1000;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must happen before any bound field below is used; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // A new presenter is made each time the view is created, matching the detachView call in
        // onDestroyView.
        presenter = new HomePresenter(context, addressId);
        presenter.attachView(this);

        // Starting state: only the loading indicator is shown until setAddress or showError
        // changes it.
        llGraphView.setVisibility(View.GONE);
        containerWeatherData.setVisibility(View.GONE);
        ivAddOrDetectLocation.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingIndicatorView.show();

        // In single pane mode the two top icons swap roles. The add/detect button shows the menu
        // icon and opens the drawer, and the nav menu button shows the location icon. The location
        // button is kept invisible, though it still takes its space, while the SDK config reports
        // location as available.
        if (AppConfig.isSinglePane) {
            ivAddOrDetectLocation.setImageResource(R.drawable.ic_menu);
            ivNavMenu.setImageResource(R.drawable.ic_location_home);
            ivAddOrDetectLocation.setVisibility(View.VISIBLE);
            if (WeatherSdk.getInstance().getConfig().isLocationAvailable()) {
                ivNavMenu.setVisibility(View.INVISIBLE);
            } else {
                ivNavMenu.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull to refresh reloads the current address; when there is no address yet, nothing is
        // loaded.
        swipeRefreshLayout.setOnRefreshListener(this::refreshWeather);
    }

    private void refreshWeather() {
        if (address != null) {
            presenter.loadWeather(address);
        }
    }

    /**
     * Used when an address has no current weather. The data and the error are hidden, and the
     * centered indicator replaces the pull-to-refresh spinner while the presenter loads.
     */
    private void showLoadingState() {
        containerWeatherData.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingIndicatorView.show();

        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * An error replaces both indicators and the weather data. setAddress hides the error again
     * once it receives data.
     */
    @Override
    public void showError(String message) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        loadingIndicatorView.hide();
        containerWeatherData.setVisibility(View.GONE);
        tvError.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAddress(Address address) {
        // A null address leaves the screen unchanged.
        if (address == null) return;

        // True for the first address or when the id differs from the previous one. For example, a
        // previous id of 3 and a new id of 3 gives false, so refreshing the same place keeps the
        // sections visible and the scroll position instead of blanking them.
        boolean isFirstSet = this.address == null || !this.address.getId().equals(address.getId());

        this.address = address;

        // In two pane mode the button shows a location icon for the current-location address and
        // an add icon otherwise. Single pane mode keeps the menu icon set in onCreateView.
        if (!AppConfig.isSinglePane) {
            if (this.address.isCurrentAddress()) {
                ivAddOrDetectLocation.setImageResource(R.drawable.ic_location_white);
            } else {
                ivAddOrDetectLocation.setImageResource(R.drawable.ic_add_white_24dp);
            }
        }

        // An ads entry is a placeholder page. The weather content is hidden, a fixed background
        // and an ad layout are shown, and no weather is loaded.
        if (this.address.isAds()) {
            swipeRefreshLayout.setVisibility(View.GONE);
            llAddLocationPage.setVisibility(View.VISIBLE);
            loadingIndicatorView.hide();
            tvAddressName.setText(getString(R.string.lbl_add_location));
            HomeLocationHelper.loadBackground(context, R.drawable.bg_cloudy_day, R.drawable.bg_dark_widget, ivBackground);
            ViewUtils.showAdLayout(frMediumAds, ViewConstants.AD_LAYOUT_MODE);
            return;
        } else {
            ivAddOrDetectLocation.setVisibility(View.VISIBLE);
        }

        Logger.debug("isFirstSet: " + isFirstSet);
        if (isFirstSet) {
            // The indicator is shown in a later message on this thread's looper, after this call
            // has returned.
            new Handler().post(() -> {
                showLoadingIndicator();
            });

            // The containers are hidden and set to alpha 0 immediately, so each later fadeInView
            // animates from transparent to opaque.
            frDetailWeather.setVisibility(View.INVISIBLE);
            frHourlyWeather.setVisibility(View.INVISIBLE);
            frDailyWeather.setVisibility(View.INVISIBLE);
            frWindPressureWeather.setVisibility(View.INVISIBLE);
            llGraphView.setVisibility(View.INVISIBLE);

            ViewCompat.animate(frDetailWeather).alpha(0f).setDuration(0).start();
            ViewCompat.animate(frHourlyWeather).alpha(0f).setDuration(0).start();
            ViewCompat.animate(frDailyWeather).alpha(0f).setDuration(0).start();
            ViewCompat.animate(frWindPressureWeather).alpha(0f).setDuration(0).start();
            ViewCompat.animate(llGraphView).alpha(0f).setDuration(0).start();

            // A new place starts at the top of the scroll.
            containerWeatherData.scrollTo(0, 0);
        }

        tvAddressName.setText(this.address.getAddressName());
        tvAddressName.setSelected(true);
        Logger.debug(this.address.getAddressName());

        // With no current conditions, the loading state is shown and the presenter is asked to
        // load weather for this address.
        if (address.getWeatherEntity() == null || address.getWeatherEntity().getCurrently() == null) {
            showLoadingState();
            presenter.loadWeather(this.address);
        } else {
            errorView.setVisibility(View.GONE);
            containerWeatherData.setVisibility(View.VISIBLE);
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            updateBackground();
            // Sections are built after loadDelay, and scheduleSubViews adds its own delays on top.
            // With the default of 300 ms, the details view loads about 600 ms after this call and
            // the other sections about 625 ms after it.
            new Handler().postDelayed(() -> {
                loadSubViews(address);
            }, loadDelay);
        }
    }

    /************************
     *    LOADING INDICATOR *
     ************************/

    private void showLoadingIndicator() {
        // The null check covers a post that runs after onDestroyView has unbound the views.
        if (loadingIndicatorView != null) {
            loadingIndicatorView.setVisibility(View.VISIBLE);
            loadingIndicatorView.show();
        }
    }

    private void hideLoadingIndicator() {
        if (loadingIndicatorView != null) {
            loadingIndicatorView.hide();
        }
    }


    /*************************
     *      LOAD SUBVIEWS    *
     *************************/

    private void loadSubViews(Address address) {
        scheduleSubViews(address);
    }

    /**
     * Each section loads in its own posted message rather than all in one. Details go first at
     * loadDelay, four sections share loadDelay + 25, and radar follows at loadDelay + 525; with
     * 300 that is 300, 325 and 825 ms. Each post keeps the address it was given, so a later
     * setAddress does not change what a pending post loads.
     */
    private void scheduleSubViews(final Address address) {
        // A null container means the view was destroyed, so nothing is scheduled.
        if (frDetailWeather == null) return;
        new Handler().postDelayed(() -> {
            loadDetailsView(address);
        }, loadDelay);
        new Handler().postDelayed(() -> {
            loadHourlyView(address);
        }, loadDelay + 25);
        new Handler().postDelayed(() -> {
            loadDailyView(address);
        }, loadDelay + 25);
        new Handler().postDelayed(() -> {
            loadWindPressureView(address);
        }, loadDelay + 25);
        new Handler().postDelayed(() -> {
            loadGraphs();
        }, loadDelay + 25);

        // Single pane mode never shows radar here: its container is hidden and no radar post is
        // made.
        if (AppConfig.isSinglePane) {
            frRadar.setVisibility(View.GONE);
            return;
        }

        new Handler().postDelayed(() -> {
            loadRadarView(address);
        }, loadDelay + 525);
    }

    /**
     * Creates the details view once and adds it to its container; later calls only refresh its
     * data. This method also hides the loading indicator, because details is the first section
     * scheduled.
     */
    private void loadDetailsView(Address address) {
        if (frDetailWeather == null) return;

        if (detailsView == null) {
            detailsView = new DetailsSubView(context);
            detailsView.setDataForViews(address);
            frDetailWeather.addView(detailsView);
        } else {
            detailsView.setDataForViews(address);
        }

        // The fade starts 100 ms after the data is set, and fadeInView then animates it over 200
        // ms.
        new Handler().postDelayed(() -> {
            fadeInDetails();
        }, 100);

        new Handler().post(() -> {
            hideLoadingIndicator();
        });
    }

    private void fadeInDetails() {
        fadeInView(frDetailWeather);
    }

    /**
     * Same create-once, refresh-later pattern as the details view. The fragment is passed in as
     * the hourly view's callback.
     */
    private void loadHourlyView(Address address) {
        if (frHourlyWeather == null) return;

        if (hourlyView == null) {
            hourlyView = new HourlySubView(context, this);
            hourlyView.setDataForViews(address);
            frHourlyWeather.addView(hourlyView);
        } else {
            hourlyView.setDataForViews(address);
        }

        new Handler().postDelayed(() -> {
            fadeInHourly();
        }, 100);
    }

    private void fadeInHourly() {
        fadeInView(frHourlyWeather);
    }

    private void loadDailyView(Address address) {
        if (frDailyWeather == null) return;

        if (dailyView == null) {
            // The fragment fills both callback parameters of the daily view.
            dailyView = new DailySubview(context, this, this);
            dailyView.setDataForViews(address);
            frDailyWeather.addView(dailyView);
        } else {
            dailyView.setDataForViews(address);
        }

        new Handler().postDelayed(() -> {
            fadeInDaily();
        }, 100);
    }

    private void fadeInDaily() {
        fadeInView(frDailyWeather);
    }

    /**
     * The wind and pressure view takes only the context and follows the same create-or-refresh
     * pattern.
     */
    private void loadWindPressureView(Address address) {
        if (frWindPressureWeather == null) return;

        if (windPressureView == null) {
            windPressureView = new WindPressureSubView(context);
            windPressureView.setDataForViews(address);
            frWindPressureWeather.addView(windPressureView);
        } else {
            windPressureView.setDataForViews(address);
        }

        new Handler().postDelayed(() -> {
            fadeInWindPressure();
        }, 100);
    }

    private void fadeInWindPressure() {
        fadeInView(frWindPressureWeather);
    }

    /**
     * Rebuilds the graph pager, then sets the arrows for the item the pager reports once the new
     * adapter is in place.
     */
    private void loadGraphs() {
        if (llGraphView == null) return;

        setupGraphPager();
        updateGraphArrows(viewPagerGraphs.getCurrentItem());

        new Handler().postDelayed(() -> {
            fadeInGraphs();
        }, 100);
    }

    private void fadeInGraphs() {
        fadeInView(llGraphView);
    }


    private void loadRadarView(Address address) {
        // Also checks the address field, which onDestroyView clears, while the coordinates come
        // from the parameter the post captured.
        if (frRadar == null || this.address == null) {
            return;
        }

        if (radarView == null) {
            radarView = new RadarView(context);
            // With this fragment as its callback, the radar view can reach openRadar.
            radarView.setCallback(this);
            radarView.setLocation(address.getLatitude(), address.getLongitude());
            frRadar.addView(radarView);
        } else {
            radarView.setLocation(address.getLatitude(), address.getLongitude());
        }

        new Handler().postDelayed(this::fadeInRadar, 100);
    }

    private void fadeInRadar() {
        fadeInView(frRadar);
    }

    /**
     * Makes the view visible and animates its alpha to 1 over 200 ms, starting from the 0 that
     * setAddress sets on a first set.
     */
    private void fadeInView(View view) {
        if (view == null) return;
        view.setVisibility(View.VISIBLE);
        ViewCompat.animate(view).alpha(1f).setDuration(200).start();
    }

    /**
     * Every call creates a new adapter from the fragment manager and the presenter's graph types.
     * The graph block is visible only when the address has a weather entity.
     */
    private void setupGraphPager() {
        if (address == null
                || llGraphView == null) {
            return;
        }

        if (address.getWeatherEntity() != null) {
            llGraphView.setVisibility(View.VISIBLE);
        } else {
            llGraphView.setVisibility(View.GONE);
        }

        graphsAdapter = new GraphsPagerAdapter(getFragmentManager(), presenter.getGraphTypes(), context);
        viewPagerGraphs.setVisibility(View.VISIBLE);
        viewPagerGraphs.setAdapter(graphsAdapter);
        // The listener of an earlier call is dropped, so each page change runs one handler.
        viewPagerGraphs.clearOnPageChangeListeners();
        viewPagerGraphs.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvTitleOfGraph.setText(graphsAdapter.getPageTitle(position));
                updateGraphArrows(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The title starts as page 0's title; onPageSelected updates it after that.
        tvTitleOfGraph.setText(graphsAdapter.getPageTitle(0));
    }

    /**
     * Both arrows are first reset to visible. Then the left arrow hides on page 0, and the right
     * arrow hides when the position is 5.
     */
    private void updateGraphArrows(int position) {
        ivLeft.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        if (position == 0) {
            ivLeft.setVisibility(View.INVISIBLE);
        } else if (position == 5) {
            ivRight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void openRadar() {
        // In single pane mode the context is cast to MainActivity and the radar screen is shown
        // there. Otherwise it is added over R.id.fr_fragment_detail with fade-in and fade-out
        // animations.
        if (address == null) {
            return;
        }
        if (AppConfig.isSinglePane) {
            ((MainActivity) getContext()).showFragment(RadarFragment.newInstance(address.getId()));
            return;
        }

        FragmentUtils.add(getFragmentManager(),
                RadarFragment.newInstance(address.getId()),
                R.id.fr_fragment_detail,
                true,
                R.anim.fade_in,
                R.anim.fade_out);
    }

    @Override
    public void openHourlyForDay(DataDay dailyDataDay) {
        // A null day is ignored. Otherwise the hourly screen opens at that day's time, routed the
        // same way as openRadar.
        if (dailyDataDay == null) return;

        if (AppConfig.isSinglePane) {
            ((MainActivity) getContext()).showFragment(HourlyFragment.newInstance(address.getId(),
                    dailyDataDay.getTime()));
            return;
        }

        FragmentUtils.add(getFragmentManager(),
                HourlyFragment.newInstance(address.getId(),
                        dailyDataDay.getTime()),
                R.id.fr_fragment_detail,
                true,
                R.anim.fade_in,
                R.anim.fade_out);
    }

    @Override
    public void openDaily() {
        // Opens the daily screen for the current address, routed like openRadar.
        if (address == null) {
            return;
        }

        if (AppConfig.isSinglePane) {
            ((MainActivity) getContext()).showFragment(DailyFragment.newInstance(address.getId()));
            return;
        }

        FragmentUtils.add(getFragmentManager(),
                DailyFragment.newInstance(address.getId()),
                R.id.fr_fragment_detail,
                true,
                R.anim.fade_in,
                R.anim.fade_out);
    }

    @Override
    public void openHourly() {
        // Opens the hourly screen without a day, routed like openRadar.
        if (address == null) {
            return;
        }

        if (AppConfig.isSinglePane) {
            ((MainActivity) getContext()).showFragment(HourlyFragment.newInstance(address.getId()));
            return;
        }

        FragmentUtils.add(getFragmentManager(),
                HourlyFragment.newInstance(address.getId()),
                R.id.fr_fragment_detail,
                true,
                R.anim.fade_in,
                R.anim.fade_out);
    }

    /**
     * The background follows the current conditions: the icon code and the time of day from the
     * entity choose the drawable. Without current data the background stays as it is.
     */
    private void updateBackground() {
        if(address != null) {
            WeatherEntity weatherEntity = address.getWeatherEntity();
            if (weatherEntity != null
                    && weatherEntity.getCurrently() != null) {
                HomeLocationHelper.loadBackground(context,
                        WeatherIcons.getIconResource(weatherEntity.getCurrently().getIcon(), WeatherIcons.getTimeOfDay(weatherEntity)), R.drawable.bg_dark_widget, ivBackground);
            }
        }
    }

    /*************************
     *           CLICK       *
     *************************/

    @OnClick(R.id.lbl_graph)
    void onGraphsDetail() {
        // The graph label opens the full graphs screen, routed like the other open methods.
        if (address == null) return;

        if (AppConfig.isSinglePane) {
            ((MainActivity) getContext()).showFragment(GraphsFragment.newInstance(address.getId()));
            return;
        }

        FragmentUtils.add(getFragmentManager(),
                GraphsFragment.newInstance(address.getId()),
                R.id.fr_fragment_detail,
                true,
                R.anim.fade_in,
                R.anim.fade_out);
    }

    @OnClick(R.id.iv_left)
    public void onClickPreviousGraph() {
        // Steps back one page and never goes below page 0.
        if (viewPagerGraphs.getCurrentItem() > 0) {
            viewPagerGraphs.setCurrentItem(viewPagerGraphs.getCurrentItem() - 1);
        }
    }

    @OnClick(R.id.iv_right)
    public void onClickNextGraph() {
        if (viewPagerGraphs.getCurrentItem() < graphsAdapter.getCount()) {
            viewPagerGraphs.setCurrentItem(viewPagerGraphs.getCurrentItem() + 1);
        }
    }

    @OnClick(R.id.tv_address_name)
    void onAddressClicked() {
        // The address title opens the address list only when the host is a MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).openAddressList();
        }
    }

    @OnClick(R.id.iv_nav_menu)
    void onMenuClicked() {
        if (presenter != null) {
            presenter.toggleMenu();
        }
    }

    @OnClick(R.id.iv_add_or_detect_location)
    void onAddOrDetectLocation() {
        // In single pane mode this button carries the menu icon, so it opens the drawer. In two
        // pane mode it asks the presenter to detect the location.
        if (AppConfig.isSinglePane) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).openDrawer();
            }
            return;
        }

        if (presenter != null) {
            presenter.detectLocation();
        }
    }

    @OnClick(R.id.tv_add_new_locations)
    public void onAddNewLocation() {
        // The add-location page opens the search screen.
        startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debug("position: " + position);

        // After unbind the bound fields are null, which is what the null checks in the delayed
        // loaders test. The address and the cached sub views are cleared because they belong to
        // the destroyed hierarchy.
        presenter.detachView();
        unbinder.unbind();

        address = null;
        detailsView = null;
        hourlyView = null;
        dailyView = null;
        windPressureView = null;
        radarView = null;
    }
}
