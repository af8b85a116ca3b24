/*
 * Maps a payment-page answer: a result string and a data bean holding the page url, the success
 * and fail urls and the transaction id. All of these are Strings that stay null when their key is
 * absent.
 */
package com.drarovel.all_in_one.multiService.ui;

/**
 * The backend's online payment page for a gateway, with its transaction id.
 */
public class ModelPayWeb {

    private String result;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String success_url;
        private String fail_url;
        private String transaction_id;

        public String getUrl() {
            return url;
        }

        public String getSuccess_url() {
            return success_url;
        }

        public String getFail_url() {
            return fail_url;
        }

        public String getTransaction_id() {
            return transaction_id;
        }
    }
}
