package com.drarovel.all_in_one;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoder on this host: every location reverse-geocodes to {@link #address}, or to nothing when it
 * is null.
 */
@Implements(Geocoder.class)
public class HostGeocoder {

    public static Address address;

    /** Sets the one address every location resolves to. */
    public static void answer(String line, String countryCode) {
        address = new Address(Locale.getDefault());
        address.setAddressLine(0, line);
        address.setCountryCode(countryCode);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> addresses = new ArrayList<>();
        if (address != null) {
            Address found = new Address(address.getLocale());
            found.setAddressLine(0, address.getAddressLine(0));
            found.setCountryCode(address.getCountryCode());
            found.setLatitude(latitude);
            found.setLongitude(longitude);
            addresses.add(found);
        }
        return addresses;
    }
}
