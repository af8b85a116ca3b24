package com.drarovel.all_in_one;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;

/**
 * The device's geocoder on this host: a location reverse-geocodes to the nearest place of the backend replacement's
 * address data (its places and its saved addresses) within {@link #RANGE_KM}, or to nothing when none lies so near.
 */
@Implements(Geocoder.class)
public class HostGeocoder {

    static final double RANGE_KM = 5;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    /** The places and the saved addresses of the backend replacement's data. */
    private static final List<JsonElement> KNOWN = new ArrayList<>();

    static {
        JsonObject data = BackendServer.data("address");
        data.getAsJsonArray("places").forEach(KNOWN::add);
        data.getAsJsonArray("addresses").forEach(KNOWN::add);
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        JsonObject nearest = null;
        double nearestKm = RANGE_KM;
        for (JsonElement element : KNOWN) {
            JsonObject place = element.getAsJsonObject();
            double km = BackendServer.kilometres(latitude, longitude, coordinate(place, "lat", "latitude"), coordinate(place, "lng", "longitude"));
            if (km <= nearestKm) {
                nearest = place;
                nearestKm = km;
            }
        }
        List<Address> addresses = new ArrayList<>();
        if (nearest != null) {
            String line = (nearest.has("formatted_address") ? nearest.get("formatted_address") : nearest.get("address")).getAsString();
            Address found = new Address(Locale.getDefault());
            found.setAddressLine(0, line);
            found.setCountryCode(nearest.has("country") ? nearest.get("country").getAsString() : countryCode(line));
            found.setLatitude(latitude);
            found.setLongitude(longitude);
            addresses.add(found);
        }
        return addresses;
    }

    private static double coordinate(JsonObject place, String name, String otherName) {
        return (place.has(name) ? place.get(name) : place.get(otherName)).getAsDouble();
    }

    /** The code of the country an address line ends with ("..., India" is IN), or null. */
    private static String countryCode(String line) {
        String country = line.substring(line.lastIndexOf(',') + 1).trim();
        for (String code : Locale.getISOCountries()) {
            if (new Locale("", code).getDisplayCountry(Locale.ENGLISH).equals(country)) {
                return code;
            }
        }
        return null;
    }
}
