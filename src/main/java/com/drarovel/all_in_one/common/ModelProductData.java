package com.drarovel.all_in_one.common;

import java.util.List;

/**
 * The products of a category or sub-category, as the backend answers GROCERY_CATEGORY_PRODUCTS.
 */
public class ModelProductData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        String title;
        private int product_id;
        private int id;

        public int getProduct_id() {
            return product_id;
        }

        public int getId() {
            return id;
        }
    }
}
