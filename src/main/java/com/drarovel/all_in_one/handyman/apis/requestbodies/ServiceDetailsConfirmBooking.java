package com.drarovel.all_in_one.handyman.apis.requestbodies;

import com.drarovel.all_in_one.multiService.utils.SingletonGson;

/**
 * One chosen service of a bidding order; its string form is the JSON object sent in service_details.
 */
public class ServiceDetailsConfirmBooking {

    private final int service_id;
    private final int quantity;
    private final String price;
    private final String segment_price_card_detail_id;

    public ServiceDetailsConfirmBooking(int service_id, int quantity, String price, String segment_price_card_detail_id) {
        this.service_id = service_id;
        this.quantity = quantity;
        this.price = price;
        this.segment_price_card_detail_id = segment_price_card_detail_id;
    }

    @Override
    public String toString() {
        return SingletonGson.getInstance().toJson(this);
    }
}
