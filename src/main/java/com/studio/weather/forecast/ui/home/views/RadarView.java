/*
 * Shows a web radar page inside a frame of fixed radar height, loaded from the URL that the
 * weather SDK's config builds for the given coordinates. A plain view of the same height lies over
 * the WebView and stays gone until setCallback makes it visible. Once visible it takes the taps
 * and forwards them to openRadar, in place of the page beneath.
 */
package com.studio.weather.forecast.ui.home.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.ui.home.HomeView;
import com.studio.weathersdk.WeatherSdk;

/**
 * The radar page of a place in a WebView, its address from the weather SDK's "radar_url"
 * setting. With a callback, a tap on it calls back openRadar.
 */
public class RadarView extends FrameLayout {

    private final WebView webView;
    private final View tapArea;

    @SuppressLint("SetJavaScriptEnabled")
    public RadarView(Context context) {
        super(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        int height = getResources().getDimensionPixelSize(R.dimen.radar_height);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        tapArea = new View(context);
        // It is added after the WebView, so the FrameLayout draws it on top, where it can catch
        // touches once it is visible.
        addView(tapArea, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        // While gone it gets no touches, so a view without a callback leaves the page itself
        // usable.
        tapArea.setVisibility(GONE);
    }

    public void setCallback(HomeView callback) {
        tapArea.setVisibility(VISIBLE);
        tapArea.setOnClickListener(v -> callback.openRadar());
    }

    public void setLocation(double latitude, double longitude) {
        webView.loadUrl(WeatherSdk.getInstance().getConfig().getRadarUrl(latitude, longitude));
    }
}
