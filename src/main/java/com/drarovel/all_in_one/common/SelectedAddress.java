package com.drarovel.all_in_one.common;

import java.io.Serializable;

/**
 * An address the user picked: its saved id ("" when it is not a saved one), its coordinates and its text.
 */
public class SelectedAddress implements Serializable {

    public String address_id;
    public double latitude;
    public double longitude;
    public String address;

    public SelectedAddress(String address_id, double latitude, double longitude, String address) {
        this.address_id = address_id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }
}
