/*
 * Sends an update broadcast to each widget provider that belongs to this app, carrying all of that
 * provider's widget ids so that every placed widget can redraw.
 */
package com.studio.weather.forecast.appwidgets.helper;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;

/**
 * Asks every widget provider of this app to update its widgets.
 */
public class WidgetUpdater {

    public static void updateAll(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // With no widget manager there are no widgets to reach, so nothing is sent.
        if (manager == null) {
            return;
        }
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            // getInstalledProviders lists the providers of every installed app, so the package
            // check keeps only this app's own.
            if (info.provider.getPackageName().equals(context.getPackageName())) {
                context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .setComponent(info.provider)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, manager.getAppWidgetIds(info.provider)));
            }
        }
    }
}
