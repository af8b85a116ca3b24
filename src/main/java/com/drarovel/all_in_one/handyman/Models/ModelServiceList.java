/*
 * Holds the services answer: one price card with its minimum booking amount, bill text and
 * services. Amounts stay as the text received. Only count can be changed by code, through
 * setCount, so the chosen quantities live on the same objects that were parsed.
 */
package com.drarovel.all_in_one.handyman.Models;

import java.util.List;

/**
 * The answer to SUB_SERVICE_API: a handyman segment's price card and its services.
 */
public class ModelServiceList {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int segment_price_card_id;
        /**
         * Kept as text, like each service's amount, so any comparison with a total needs parsing
         * first.
         */
        private String minimum_booking_amount;
        private String bill_description;
        private List<ArrServicesBean> arr_services;

        public int getSegment_price_card_id() {
            return segment_price_card_id;
        }

        public String getMinimum_booking_amount() {
            return minimum_booking_amount;
        }

        public String getBill_description() {
            return bill_description;
        }

        public List<ArrServicesBean> getArr_services() {
            return arr_services;
        }

        /** A service; count is how many of it the user chose. */
        public static class ArrServicesBean {
            private int id;
            private String service_name;
            private String category;
            private String amount;
            private int segment_price_card_detail_id;
            /**
             * Starts at 0 unless the answer sets it; setCount accepts any int, including
             * negatives, so keeping it in range is the caller's job.
             */
            private int count;

            public int getId() {
                return id;
            }

            public String getService_name() {
                return service_name;
            }

            public String getCategory() {
                return category;
            }

            public String getAmount() {
                return amount;
            }

            public int getSegment_price_card_detail_id() {
                return segment_price_card_detail_id;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
