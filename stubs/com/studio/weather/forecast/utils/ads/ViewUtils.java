package com.studio.weather.forecast.utils.ads;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad banner, which is not rebuilt here: no ad is loaded, so its frame stays
 * hidden.
 */
public class ViewUtils {

    public static void showAdLayout(FrameLayout container, int mode) {
        container.setVisibility(View.GONE);
    }
}
