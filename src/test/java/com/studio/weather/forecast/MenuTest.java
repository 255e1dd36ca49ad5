/*
 * Drives the drawer menu of MainActivity through its switches and items and checks what each one
 * leaves behind: a stored preference, a scheduled alarm, a posted notification, a started intent,
 * a fragment in the detail container, or a changed locale. The activity field is shared by the
 * helpers: tap re-reads it from controller before each click, while flip uses whatever was last
 * stored there. Paid state, pro mode and the default locale are static, so the tests change them
 * and reset() puts them back after each test.
 */
package com.studio.weather.forecast;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.data.preference.SettingsPreferences;
import com.studio.weather.forecast.purchase.Billing;
import com.studio.weather.forecast.ui.main.MainActivity;
import com.studio.weather.forecast.ui.radar.RadarFragment;
import com.studio.weather.forecast.ui.settings.SettingsActivity;
import com.studio.weather.forecast.utils.notification.NotificationHelper;
import com.utility.DateFormatUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J7 and J8: the menu's switches and items.
 */
public class MenuTest extends AppTestCase {

    /**
     * Runs after every test because these three values are static and would otherwise carry over
     * into later tests. languageIsStoredAndApplied changes the default locale, which
     * DateFormatUtils.formatDate reads. paidOrProHidesItsItems turns both flags on.
     */
    @After
    public void reset() {
        Billing.setPurchasedForTest(false);
        AppConfig.isProVersion = false;
        Locale.setDefault(Locale.US);
    }

    /**
     * This is set by start() in some tests and by tap() in others. flip() reads it without
     * refreshing, so flip() only works after one of the two has run.
     */
    private MainActivity activity;

    private void tap(int id) {
        // The activity is re-read before every tap, so tests that ignore start()'s return value
        // can still use tap().
        activity = controller.get();
        activity.openDrawer();
        settle();
        click(activity.findViewById(id));
        // Every item that is tapped through this helper must close the drawer, or the tap itself
        // fails the test.
        assertFalse(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
    }

    private void flip(int id) {
        ((android.widget.CompoundButton) activity.findViewById(id)).toggle();
        settle();
    }

    @Test
    public void switchesStoreTheirFlagAndDoWhatTheyAreFor() {
        activity = start();
        // The shadows record which alarms were scheduled and which notifications were posted, so
        // the test can inspect and fire them without the system.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(android.content.Context.ALARM_SERVICE));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE));

        // Turning the switch on must store the flag and schedule exactly one alarm. The fired
        // alarm must then post the daily notification, whose title is the location name.
        flip(R.id.switch_daily_notification);
        assertTrue(SettingsPreferences.isDailyNotificationEnabled(context));
        assertEquals(1, alarms.getScheduledAlarms().size());
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        settle();
        assertEquals("Paris", notifications.getNotification(NotificationHelper.DAILY_ID).extras.getString(Notification.EXTRA_TITLE));
        // Turning it off must clear the flag and also cancel the alarm, leaving none scheduled.
        flip(R.id.switch_daily_notification);
        assertFalse(SettingsPreferences.isDailyNotificationEnabled(context));
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // The ongoing notification is posted as soon as the switch is on, without an alarm. It
        // must carry FLAG_ONGOING_EVENT and show the temperature and summary as its text.
        flip(R.id.switch_ongoing_notification);
        assertTrue(SettingsPreferences.isOngoingNotificationEnabled(context));
        Notification ongoing = notifications.getNotification(NotificationHelper.ONGOING_ID);
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("20°C Sunny", ongoing.extras.getString(Notification.EXTRA_TEXT));
        flip(R.id.switch_ongoing_notification);
        // Turning the switch off must cancel the ongoing notification, not just stop updating it.
        assertNull(notifications.getNotification(NotificationHelper.ONGOING_ID));

        // Without the permission: it is asked for and nothing is stored.
        flip(R.id.switch_weather_news);
        assertFalse(SettingsPreferences.isWeatherNewsEnabled(context));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        // Granted on the system screen: stored on return.
        ShadowSettings.setCanDrawOverlays(true);
        // The pause and resume stand for leaving the system screen and coming back. The stored
        // flag only changes after this cycle, not when the permission is granted.
        controller.pause().resume();
        assertTrue(SettingsPreferences.isWeatherNewsEnabled(context));
        // Off and then on again while the permission is held: the flag ends up true.
        flip(R.id.switch_weather_news);
        flip(R.id.switch_weather_news);
        assertTrue(SettingsPreferences.isWeatherNewsEnabled(context));
        // The permission lost: turned off on return, with the message.
        ShadowSettings.setCanDrawOverlays(false);
        controller.pause().resume();
        assertFalse(SettingsPreferences.isWeatherNewsEnabled(context));
        // The denial is reported with a toast, which ShadowToast records as its latest text.
        assertEquals(context.getString(R.string.msg_alert_daily_news_overlay_permission_denied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void itemsStartTheirScreenOrIntentAndCloseTheDrawer() {
        // The returned activity is not kept here because tap() fetches it itself.
        start();
        tap(R.id.rl_menu_radar);
        // The radar item replaces the content of the detail container inside MainActivity instead
        // of starting a new activity.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fr_fragment_detail) instanceof RadarFragment);
        tap(R.id.rl_menu_more_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.rl_menu_report_problems);
        // The mail intent is checked only by its mailto data, not by its action or extras.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:feedback@example.com", mail.getDataString());
        String store = "https://play.google.com/store/apps/";
        tap(R.id.rl_menu_get_pro_version);
        // The pro link names a fixed package, while the rate link at the next step uses
        // context.getPackageName(), so rating points at whichever package is running.
        assertEquals(store + "details?id=com.storevn.meteo.weather.pro", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(R.id.rl_menu_rate);
        assertEquals(store + "details?id=" + context.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        tap(R.id.rl_menu_more_app);
        assertEquals(store + "developer?id=Weather%20Studio", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(R.id.rl_menu_share);
        // The started intent is not the send intent itself; it carries the send intent in
        // EXTRA_INTENT, which is read here.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Version 1.2", ((TextView) activity.findViewById(R.id.tv_version_name)).getText().toString());
        // With the defaults restored by reset() (unpaid and not pro), the radar item and the
        // get-pro item stay visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_menu_radar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_menu_get_pro_version).getVisibility());
    }

    @Test
    public void paidOrProHidesItsItems() {
        // Both flags are set before start() because the items are already hidden when the activity
        // is created. With both set at once, this test does not tell which flag hides which item.
        Billing.setPurchasedForTest(true);
        AppConfig.isProVersion = true;
        activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_menu_radar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_menu_get_pro_version).getVisibility());
    }

    @Test
    public void languageIsStoredAndApplied() {
        start();
        tap(R.id.rl_menu_language);
        // choose(2) picks the third entry of the language list, which must be French.
        choose(2);
        assertEquals("fr", SettingsPreferences.getLanguage(context));
        assertEquals("fr", context.getResources().getConfiguration().locale.getLanguage());
        // formatDate uses Locale.getDefault(), so this check shows that the app changed the JVM
        // default locale and not only the resources' configuration.
        assertEquals("janvier", DateFormatUtils.formatDate(0, "MMMM"));
    }
}
