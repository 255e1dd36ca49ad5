/*
 * Builds the side menu that toggles three notification settings and routes taps on menu rows to
 * screens, dialogs and external intents. Each switch starts from its stored preference and sends
 * changes to a NavMenuPresenter. The presenter pushes corrected state back through the refresh
 * methods of NavMenuView. Switching on the weather news first needs the overlay permission, and
 * onResume settles the result once the user returns. Any row tap closes the menu afterwards when
 * the host is MainActivity.
 */
package com.studio.weather.forecast.ui.menu.pager_version;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.storevn.meteo.weather.pro.R;
import com.utility.DateFormatUtils;
import com.utility.PermissionUtils;
import com.studio.weather.forecast.AppConfig;
import com.studio.weather.forecast.data.preference.SettingsPreferences;
import com.studio.weather.forecast.purchase.PurchaseManager;
import com.studio.weather.forecast.dialogs.LanguageDialog;
import com.studio.weather.forecast.utils.HomeLocationHelper;
import com.studio.weather.forecast.utils.external.ExternalIntents;
import com.studio.weather.forecast.ui.base.BaseFragment;
import com.studio.weather.forecast.ui.main.MainActivity;
import com.studio.weather.forecast.ui.settings.SettingsActivity;

public class NavMenuFragment extends BaseFragment implements NavMenuView {

    /**
     * Host context captured once in onCreate and passed to the presenter and to every preference,
     * permission and intent helper below.
     */
    private Context context;
    /**
     * Created in onCreateView and detached in onDestroyView, so it lives exactly as long as the
     * view.
     */
    private NavMenuPresenter presenter;

    @BindView(R.id.switch_daily_notification)
    SwitchCompat switchDailyNotification;

    @BindView(R.id.switch_ongoing_notification)
    SwitchCompat switchOngoingNotification;

    @BindView(R.id.switch_weather_news)
    SwitchCompat switchWeatherNews;

    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    @BindView(R.id.rl_menu_get_pro_version)
    ViewGroup rlMenuGetProVersion;

    @BindView(R.id.rl_menu_radar)
    ViewGroup rlMenuRadar;

    private Unbinder butterKnifeUnbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nav_menu_pager_version, container, false);
        // Binding fills the annotated fields and wires the switch and click handlers, so it must
        // come before onViewCreated reads those fields.
        butterKnifeUnbinder = ButterKnife.bind(this, view);

        presenter = new NavMenuPresenter(context);
        // Once attached, the presenter calls back through the refresh methods below.
        presenter.attachView(this);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvVersionName.setText(String.format(
                "%s %s", getString(R.string.lbl_version), "1.2"));

        // setChecked here also fires the checked-change handlers, but each one finds the value
        // equal to the stored preference and returns without calling the presenter.
        switchDailyNotification.setChecked(SettingsPreferences.isDailyNotificationEnabled(context));
        switchOngoingNotification.setChecked(SettingsPreferences.isOngoingNotificationEnabled(context));
        switchWeatherNews.setChecked(SettingsPreferences.isWeatherNewsEnabled(context));

        // Pro builds hide the upgrade row, and the radar row is hidden whenever the purchase
        // manager reports it hidden.
        if (AppConfig.isProVersion) {
            rlMenuGetProVersion.setVisibility(View.GONE);
        }

        if (PurchaseManager.getInstance().isRadarHidden()) {
            rlMenuRadar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the switch is on but overlay permission is no longer granted, unchecking fires
        // onWeatherNewsSelected with false, which saves the flag as off when it was stored on.
        // If the permission was just granted for a switch turned on without it, the flag is saved.
        if (switchWeatherNews.isChecked()) {
            if (!PermissionUtils.canDrawOverlays(context)) {
                switchWeatherNews.setChecked(false);
                DateFormatUtils.showMessage(getContext(),
                        R.string.msg_alert_daily_news_overlay_permission_denied);
            } else if (!SettingsPreferences.isWeatherNewsEnabled(context)) {
                presenter.setWeatherNewsEnabled(true);
            }
        }
    }


    @OnCheckedChanged(R.id.switch_daily_notification)
    public void onDailyNotificationSelected(CompoundButton buttonView, boolean isChecked) {

        // Guard against echoes: setChecked calls from onViewCreated, onResume and the refresh
        // methods land here with the stored value, and returning early keeps them from writing the
        // same setting again.
        if (isChecked == SettingsPreferences.isDailyNotificationEnabled(context)) {
            return;
        }
        presenter.setDailyNotificationEnabled(isChecked);
    }

    @OnCheckedChanged(R.id.switch_ongoing_notification)
    public void onOngoingNotificationSelected(CompoundButton buttonView, boolean isChecked) {

        if (isChecked == SettingsPreferences.isOngoingNotificationEnabled(context)) {
            return;
        }
        presenter.setOngoingNotificationEnabled(isChecked);
    }

    @OnCheckedChanged(R.id.switch_weather_news)
    public void onWeatherNewsSelected(CompoundButton buttonView, boolean isChecked) {

        if (isChecked == SettingsPreferences.isWeatherNewsEnabled(context)) {
            return;
        }

        // Enabling the news needs the overlay permission first
        if (!SettingsPreferences.isWeatherNewsEnabled(context)) {
            if (!PermissionUtils.canDrawOverlays(context)) {
                PermissionUtils.requestOverlayPermission(context);
                return;
            }
        }
        presenter.setWeatherNewsEnabled(isChecked);
    }


    @Override
    public void refreshOngoingNotificationSwitch() {
        switchOngoingNotification.setChecked(SettingsPreferences.isOngoingNotificationEnabled(context));
    }

    @Override
    public void refreshDailyNotificationSwitch() {
        switchDailyNotification.setChecked(SettingsPreferences.isDailyNotificationEnabled(context));
    }

    @Override
    public void refreshWeatherNewsSwitch() {
        switchWeatherNews.setChecked(SettingsPreferences.isWeatherNewsEnabled(context));
    }


    @OnClick({R.id.rl_menu_home, R.id.rl_menu_manage_location, R.id.rl_menu_radar,
            R.id.rl_menu_get_pro_version, R.id.rl_menu_unit_settings, R.id.rl_menu_language,
            R.id.rl_menu_more_settings, R.id.rl_menu_report_problems,
            R.id.rl_menu_rate, R.id.rl_menu_more_app, R.id.rl_menu_share})
    public void onViewClicked(View view) {

        // After any branch the menu is closed below, so a row that opens a dialog or an activity
        // also dismisses the menu.
        switch (view.getId()) {
            case R.id.rl_menu_home:
                HomeLocationHelper.showLocation(presenter.getHomeLocationId());
                break;

            case R.id.rl_menu_manage_location:
                if (getActivity() instanceof MainActivity)
                    ((MainActivity) getContext()).openManageLocations();
                break;

            case R.id.rl_menu_unit_settings:
                // Any fragment already tagged "dialog" is removed in the same transaction, so at
                // most one unit settings dialog is shown. The back stack entry lets Back undo the
                // transaction.
                FragmentTransaction ft1 = getActivity().getSupportFragmentManager().beginTransaction();
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft1.remove(prev);
                }
                ft1.addToBackStack(null);
                // The transaction is built now but committed only when the delayed show runs, 500
                // ms later on this thread's looper.
                new Handler().postDelayed(() -> showUnitSettingsDialog(ft1), 500);

                break;

            case R.id.rl_menu_radar:

                if (getActivity() instanceof MainActivity)
                    ((MainActivity) getContext()).openRadar();
                break;

            case R.id.rl_menu_language:
                new LanguageDialog(context, null).show();
                break;

            case R.id.rl_menu_more_settings:
                startActivity(new Intent(context, SettingsActivity.class));
                break;

            case R.id.rl_menu_report_problems:
                ExternalIntents.reportProblems(context);
                break;

            case R.id.rl_menu_get_pro_version:
                ExternalIntents.openProVersion(context);
                break;

            case R.id.rl_menu_rate:
                ExternalIntents.rateApp(context);
                break;

            case R.id.rl_menu_more_app:
                ExternalIntents.openMoreApps(context);
                break;

            case R.id.rl_menu_share:
                ExternalIntents.shareApp(context);
                break;
        }
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getContext()).closeMenu();
    }


    /**
     * Being static, the posted lambda holds the transaction but no reference to this fragment.
     * show commits ft1 under the same "dialog" tag that the next click searches for.
     */
    private static void showUnitSettingsDialog(FragmentTransaction ft1) {
        // Create and show the dialog
        DialogUnitSettingFragment newFragment = DialogUnitSettingFragment.newInstance();
        newFragment.show(ft1, "dialog");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields and removes their listeners, so nothing may touch the
        // switches after this. The presenter is then detached, pairing with attachView in
        // onCreateView.
        butterKnifeUnbinder.unbind();
        presenter.detachView();
    }
}
