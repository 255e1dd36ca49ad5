/*
 * Lists every saved address as a row with a delete icon. Tapping a row closes this screen and has
 * MainActivity show that address's page. Tapping the icon deletes the address, makes MainActivity
 * reload its pages, and refills this list. The current location's icon is made invisible, so it
 * cannot be tapped.
 */
package com.studio.weather.forecast.ui.locations;

import android.view.View;

import com.storevn.meteo.weather.pro.R;
import com.studio.weather.forecast.ui.base.DetailFragment;
import com.studio.weather.forecast.ui.home.views.SectionView;
import com.studio.weather.forecast.ui.main.MainActivity;
import com.studio.weathersdk.WeatherSdk;
import com.studio.weathersdk.models.Address;

/**
 * The saved locations: a row opens its page, the delete icon removes it. The current location
 * stays.
 */
public class ManageLocationsFragment extends DetailFragment {

    @Override
    protected void fill(SectionView section) {
        section.setTitle(getString(R.string.lbl_manage_locations));
        // This clear is needed because the delete handler calls fill again on the same section;
        // without it the rows would be appended a second time.
        section.clearRows();
        for (Address address : WeatherSdk.getInstance().getAddresses()) {
            View row = section.addRow(address.getAddressName(), R.drawable.ic_delete, "", "");
            row.setOnClickListener(v -> {
                // This screen is popped off the back stack before the pager switches to the chosen
                // page.
                getFragmentManager().popBackStack();
                ((MainActivity) getActivity()).showLocation(address.getId());
            });
            View delete = row.findViewById(R.id.iv_icon);
            // INVISIBLE keeps the row laid out like the others while the icon can be neither seen
            // nor tapped.
            delete.setVisibility(address.isCurrentAddress() ? View.INVISIBLE : View.VISIBLE);
            delete.setOnClickListener(v -> {
                WeatherSdk.getInstance().deleteAddress(address.getId());
                ((MainActivity) getActivity()).reloadAddresses();
                // The list is rebuilt from the SDK, so the deleted address no longer shows.
                fill(section);
            });
        }
    }
}
