/*
 * Holds one bidding order's details: its ids, status, the user's offered price, and the providers
 * who acted on it. Each provider carries profile figures and a counter-offer flag and text. Values
 * are read through getters, except segment_id, which has no getter, and a provider's image, which
 * is public as well.
 */
package com.drarovel.all_in_one.handyman.Models;

import java.util.List;

/**
 * The answer to GET_BIDDING_DETAILS: a bidding order and the providers who answered it.
 */
public class ModelSpecificBidding {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int order_id;
        private String segment_name;
        /**
         * Public and without a getter, unlike the fields around it, so callers read it directly.
         */
        public int segment_id;
        /**
         * A text id kept alongside the numeric order_id; the two are separate fields and neither
         * is derived from the other.
         */
        private String handyman_order_id;
        private String status_slug;
        private PaymentDetailBean payment_detail;
        /**
         * The providers in the order the answer lists them.
         */
        private List<ActionDriverbean> actioned_drivers;

        public int getOrder_id() {
            return order_id;
        }

        public String getSegment_name() {
            return segment_name;
        }

        public String getHandyman_order_id() {
            return handyman_order_id;
        }

        public String getStatus_slug() {
            return status_slug;
        }

        public PaymentDetailBean getPayment_detail() {
            return payment_detail;
        }

        public List<ActionDriverbean> getActioned_drivers() {
            return actioned_drivers;
        }

        public static class PaymentDetailBean {
            /**
             * Text, like rating and counter_offer, so a caller parses it before any arithmetic.
             */
            private String user_offer_price;

            public String getUser_offer_price() {
                return user_offer_price;
            }
        }

        /** A provider: on an order, with the offer made; in the provider list, as offered for choice. */
        public static class ActionDriverbean {
            private int driver_id;
            private String full_name;
            /**
             * A count held as an int, while rating is kept as text.
             */
            private int job_done;
            private String rating;
            /**
             * Public as well as behind getImage, so it can be read or replaced without the getter.
             */
            public String image;
            /**
             * Exposed as getShow_counter_offer rather than an is-prefixed getter; counter_offer is
             * a separate field, so the flag and the text are not tied together here.
             */
            private boolean show_counter_offer;
            private String counter_offer;
            private String description;

            public int getDriver_id() {
                return driver_id;
            }

            public String getFull_name() {
                return full_name;
            }

            public int getJob_done() {
                return job_done;
            }

            public String getRating() {
                return rating;
            }

            public String getImage() {
                return image;
            }

            public boolean getShow_counter_offer() {
                return show_counter_offer;
            }

            public String getCounter_offer() {
                return counter_offer;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
