/*
 * Holds a saved-address list read from a backend answer: the outer class wraps the list and each
 * DataBean carries one address's fields behind plain getters.
 */
package com.drarovel.all_in_one.common;

import java.util.List;

/**
 * The user's saved addresses, as GET_ADDRESS and VIEW_FAVOURITE_LOCATION answer them.
 */
public class AddAddressResponse {

    /**
     * Nothing in this class fills it, so it stays null until the answer is read into it, and
     * callers can meet null as well as an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One saved address. category is "1" home, "2" work, "3" other, or "" when it has none.
     */
    public static class DataBean {
        private int id;
        public String category;
        private String house_name;
        private String floor;
        private String building;
        private String address;
        private String address_title;
        /**
         * The coordinates are primitive doubles, so an address whose answer leaves them out reads
         * as 0.0 rather than null.
         */
        private double latitude;
        private double longitude;

        public int getId() {
            return id;
        }

        public String getCategory() {
            return category;
        }

        public String getHouse_name() {
            return house_name;
        }

        public String getFloor() {
            return floor;
        }

        public String getBuilding() {
            return building;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress_title() {
            return address_title;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
