/*
 * A detail screen that puts all six graphs of one location into a single section titled with the
 * location's name. Each graph gets a row carrying only its title, followed by its chart view.
 */
package com.studio.weather.forecast.ui.home.views.graphs;

import com.studio.weather.forecast.ui.base.DetailFragment;
import com.studio.weather.forecast.ui.home.views.SectionView;
import com.studio.weathersdk.models.Address;

/**
 * Every graph of the home pager at once, for one location.
 */
public class GraphsFragment extends DetailFragment {

    public static GraphsFragment newInstance(long addressId) {
        return withAddress(new GraphsFragment(), addressId);
    }

    @Override
    protected void fill(SectionView section) {
        // The address comes from the id that newInstance stored through withAddress.
        Address address = getAddress();
        section.setTitle(address.getAddressName());
        for (GraphType graphType : GraphType.of(address)) {
            section.addRow(graphType.getTitle(getContext()), 0, "", "");
            section.addItem(graphType.createView(getContext()));
        }
    }
}
