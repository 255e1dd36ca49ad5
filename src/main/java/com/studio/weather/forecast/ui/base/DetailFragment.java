/*
 * Base for the detail screens that open over the home pages. A saved location's id travels in the
 * fragment's arguments. The base class inflates one layout holding a SectionView and hands that
 * section to the subclass's fill. fill can call getAddress to look the location up through
 * WeatherSdk.
 */
package com.studio.weather.forecast.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.ui.home.views.SectionView;
import com.studio.weathersdk.WeatherSdk;
import com.studio.weathersdk.models.Address;

/**
 * A screen opened over the home pages: a scrolling section filled from a saved location.
 */
public abstract class DetailFragment extends BaseFragment {

    /**
     * Putting the id in the arguments Bundle lets it survive the fragment being recreated;
     * setArguments has to happen before the fragment is attached.
     */
    protected static <T extends DetailFragment> T withAddress(T fragment, long addressId) {
        Bundle args = new Bundle();
        args.putLong("ADDRESS_ID", addressId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        // fill runs each time the view is created, so a subclass rebuilds its rows from the
        // current stored address rather than keeping state.
        fill(view.findViewById(R.id.section));
        return view;
    }

    protected Address getAddress() {
        // Depends on the fragment having been built through withAddress; a Bundle without the key
        // would give getLong's default of 0.
        return WeatherSdk.getInstance().getAddress(getArguments().getLong("ADDRESS_ID"));
    }

    protected abstract void fill(SectionView section);
}
