package com.drarovel.all_in_one.multiService.model;

/**
 * The answer to the strings request: the version of the strings it carries (the strings themselves are read raw).
 */
public class ModelUpdateString {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String latest_version;

        public String getLatest_version() {
            return latest_version;
        }
    }
}
