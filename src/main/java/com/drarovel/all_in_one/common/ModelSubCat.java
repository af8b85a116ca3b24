package com.drarovel.all_in_one.common;

import java.util.List;

/**
 * The sub-categories of a category, as the backend answers GROCERY_SUB_CATEGORY.
 */
public class ModelSubCat {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String category_name;

        public int getId() {
            return id;
        }

        public String getCategory_name() {
            return category_name;
        }
    }
}
