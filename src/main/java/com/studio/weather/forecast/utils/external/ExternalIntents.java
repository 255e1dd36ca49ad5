/*
 * Starts the intents behind the menu's links out of the app: a feedback e-mail, store pages for
 * the pro version and for this app, the developer's app list, and a plain-text share chooser. The
 * store-page methods build an address from STORE_PAGE or a developer query and hand it to open,
 * which starts an ACTION_VIEW intent on it.
 */
package com.studio.weather.forecast.utils.external;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.storevn.meteo.weather.pro.R;

/**
 * The menu's links out of the app: e-mail, store pages and sharing.
 */
public class ExternalIntents {

    /**
     * A package name is appended to this prefix; shareApp sends the same full address as text.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    public static void reportProblems(Context context) {
        // ACTION_SENDTO with a mailto address offers only mail handlers; the subject is the app
        // name plus a fixed suffix.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " 1.2");
        context.startActivity(intent);
    }

    public static void openProVersion(Context context) {
        open(context, STORE_PAGE + context.getString(R.string.pro_version_package));
    }

    public static void rateApp(Context context) {
        open(context, STORE_PAGE + context.getPackageName());
    }

    public static void openMoreApps(Context context) {
        // The developer name is encoded because it goes into a query parameter, where a space or
        // ampersand would break the address.
        open(context, "https://play.google.com/store/apps/developer?id=" + Uri.encode(context.getString(R.string.developer_name)));
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, STORE_PAGE + context.getPackageName());
        // The chooser makes the user pick a target on every share instead of going to a default
        // app.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.lbl_share)));
    }

    private static void open(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
