package com.drarovel.all_in_one.common;

import com.google.android.gms.maps.model.LatLng;

/**
 * A screen that shows services for a place, told that the user picked another place.
 */
public interface OnAddressChangeListenr {

    void onAddressSelected(LatLng latLng);
}
