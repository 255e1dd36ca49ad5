/*
 * A detail screen that shows a RadarView in a section titled with the location's name and the
 * radar label. The view receives the coordinates only when a latitude is stored, so a location
 * without coordinates is left with a web view that has loaded nothing. No callback is set, so the
 * tap overlay stays gone and the page can be used.
 */
package com.studio.weather.forecast.ui.radar;

import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.ui.base.DetailFragment;
import com.studio.weather.forecast.ui.home.views.RadarView;
import com.studio.weather.forecast.ui.home.views.SectionView;
import com.studio.weathersdk.models.Address;

/**
 * The radar page of a location's coordinates.
 */
public class RadarFragment extends DetailFragment {

    public static RadarFragment newInstance(long addressId) {
        return withAddress(new RadarFragment(), addressId);
    }

    @Override
    protected void fill(SectionView section) {
        Address address = getAddress();
        section.setTitle(address.getAddressName() + " - " + getString(R.string.lbl_radar));
        RadarView radarView = new RadarView(getContext());
        section.addItem(radarView);
        // The coordinates are boxed: the current-location entry that MainActivity saves has null
        // for both, and unboxing null would throw.
        if (address.getLatitude() != null) {
            radarView.setLocation(address.getLatitude(), address.getLongitude());
        }
    }
}
