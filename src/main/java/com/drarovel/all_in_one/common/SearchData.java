package com.drarovel.all_in_one.common;

import io.realm.RealmObject;

/**
 * A recent search, kept in Realm: the place's name and address, its coordinates, its place id and its row type
 * ("4" a searched place whose coordinates are looked up again, "5" a place picked in the autocomplete).
 */
public class SearchData extends RealmObject {

    private String address_name;
    private String address_description;
    private String latitude;
    private String longitude;
    private String place_id;
    private String TYPE;

    public SearchData(String address_name, String address_description, String latitude, String longitude,
                      String place_id, String TYPE) {
        this.address_name = address_name;
        this.address_description = address_description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.place_id = place_id;
        this.TYPE = TYPE;
    }

    public String getAddress_name() {
        return address_name;
    }

    public String getAddress_description() {
        return address_description;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPlace_id() {
        return place_id;
    }

    public String getTYPE() {
        return TYPE;
    }
}
