/*
 * Holds a backend answer made of a message and a product list. The product screen reads the first
 * item and the message, while the favourites list draws every item.
 */
package com.drarovel.all_in_one.common;

import java.util.List;

/**
 * Products as the product screen and the favourites show them (PRODUCT_DETAILS, FAV_LIST).
 */
public class ModelProductDataProductScreen {

    /**
     * Shown to the user only after a favourite toggle on the product screen.
     */
    private String message;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        int id;
        private int product_id;
        private String title;
        private String image;
        private String weight_unit;
        private String currency;
        /**
         * Kept as text and read directly by the product screen, which puts the currency in front
         * of it.
         */
        String price;
        private String description;
        private boolean is_favourite;

        public int getProduct_id() {
            return product_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getWeight_unit() {
            return weight_unit;
        }

        public String getCurrency() {
            return currency;
        }

        public String getDescription() {
            return description;
        }

        public boolean isIs_favourite() {
            return is_favourite;
        }
    }
}
