package com.studio.weather.forecast.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.afollestad.materialdialogs.MaterialDialog;
import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.data.preference.SettingsPreferences;

import java.util.Arrays;
import java.util.Locale;

/**
 * Lists the languages the app offers; the choice is stored and applied to the app's
 * configuration.
 */
public class LanguageDialog {

    public interface OnLanguageChangedListener {
        void onLanguageChanged(String language);
    }

    private final Context context;
    private final OnLanguageChangedListener listener;

    /**
     * @param listener told of the new language; with none, an Activity context is recreated in it
     */
    public LanguageDialog(Context context, OnLanguageChangedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        String[] codes = context.getResources().getStringArray(R.array.language_codes);
        int selected = Math.max(0, Arrays.asList(codes).indexOf(SettingsPreferences.getLanguage(context)));
        new MaterialDialog.Builder(context)
                .title(R.string.lbl_language)
                .items(R.array.language_names)
                .itemsCallbackSingleChoice(selected, (dialog, itemView, which, text) -> {
                    SettingsPreferences.setLanguage(context, codes[which]);
                    applyLanguage(context);
                    if (listener != null) {
                        listener.onLanguageChanged(codes[which]);
                    } else if (context instanceof Activity) {
                        ((Activity) context).recreate();
                    }
                    return true;
                })
                .show();
    }

    /**
     * Sets the stored language, or the device's when none is stored, as the default locale and
     * in the configuration of the context's and the app's resources.
     */
    public static void applyLanguage(Context context) {
        String language = SettingsPreferences.getLanguage(context);
        Locale locale = language.isEmpty() ? Resources.getSystem().getConfiguration().locale : new Locale(language);
        Locale.setDefault(locale);
        for (Resources resources : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }
}
