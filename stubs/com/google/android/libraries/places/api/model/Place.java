// Stand-in for the Google Places SDK's Place (Google's servers can't be had here): a place as the Places web
// service's details answer it, with only the fields that were asked for (the others are null).
package com.google.android.libraries.places.api.model;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class Place {

    /** A field to ask for, with its name in the web service's details request. */
    public enum Field {
        NAME("name"), LAT_LNG("geometry"), ADDRESS("formatted_address"), ADDRESS_COMPONENTS("address_components");

        public final String webName;

        Field(String webName) {
            this.webName = webName;
        }
    }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;

    public Place(String id, String name, String address, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    /** Third-party attributions: the web service's answers here carry none. */
    public List<String> getAttributions() {
        return null;
    }

    /** Not one of the fields that can be asked for here. */
    public Uri getWebsiteUri() {
        return null;
    }
}
