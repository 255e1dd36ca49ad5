package com.studio.weather.forecast.ui.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    /**
     * Called when a load that the fragment started has ended, whether it succeeded or not.
     */
    public void onLoadComplete() {
    }
}
