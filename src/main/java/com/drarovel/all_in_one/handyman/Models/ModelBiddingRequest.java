package com.drarovel.all_in_one.handyman.Models;

/**
 * The answer to CREATE_BIDDING: the new bidding order's id and status.
 */
public class ModelBiddingRequest {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int order_id;
        private String order_status;

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_status() {
            return order_status;
        }
    }
}
