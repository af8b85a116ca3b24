/*
 * Holds the parsed orders answer as private fields with getters only. No setter or constructor
 * exists, so the values come solely from setting fields by name, as a JSON parser does.
 */
package com.drarovel.all_in_one.handyman.Models;

import java.util.List;

/**
 * The answer to GET_ORDERS: the user's bidding orders, newest first.
 */
public class ModelBiddingOrders {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order; its field names have to match the answer's keys, because nothing else fills them.
     */
    public static class DataBean {
        private int order_id;
        private String segment_name;
        private String booking_date;
        private String slot_time_text;
        private String status_slug;

        public int getOrder_id() {
            return order_id;
        }

        public String getSegment_name() {
            return segment_name;
        }

        public String getBooking_date() {
            return booking_date;
        }

        public String getSlot_time_text() {
            return slot_time_text;
        }

        public String getStatus_slug() {
            return status_slug;
        }
    }
}
