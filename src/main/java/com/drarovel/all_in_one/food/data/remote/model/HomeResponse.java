/*
 * Gson fills a restaurant listing from the backend's JSON: a result flag and message, then under
 * data the page numbers and that page's restaurants. Field names must match the JSON keys, so
 * renaming one loses its value. Restaurant is Serializable so it can travel as the "resto_data"
 * extra to the menu screen.
 */
package com.drarovel.all_in_one.food.data.remote.model;

import java.io.Serializable;
import java.util.List;

/**
 * A list of restaurants: a page of the food home listing, or the answer of a restaurant search or the favourites.
 */
public class HomeResponse {

    /**
     * The food tab treats "1" as success and shows message only otherwise.
     */
    private String result;
    private String message;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int current_page;
        private int total_pages;
        private List<Restaurant> restaurants;

        public int getCurrent_page() {
            return current_page;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public List<Restaurant> getRestaurants() {
            return restaurants;
        }
    }

    public static class Restaurant implements Serializable {
        private int id;
        private String name;
        private String address;
        private String delivery_time;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getDelivery_time() {
            return delivery_time;
        }
    }
}
