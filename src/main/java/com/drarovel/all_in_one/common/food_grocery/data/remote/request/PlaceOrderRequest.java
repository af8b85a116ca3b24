/*
 * Holds an order of a checked-out cart and, for grocery orders, turns it into multipart parts.
 * getPartMap builds a new order from its arguments and flattens it to a name-to-text map through
 * NetworkService.fields. It adds the slot indexes when a slot was picked, then wraps each value as
 * a text/plain body.
 */
package com.drarovel.all_in_one.common.food_grocery.data.remote.request;

import com.drarovel.all_in_one.food.data.remote.NetworkService;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * An order of a checked-out cart: how it is paid, where it goes, the coupon, tip and instruction.
 */
public class PlaceOrderRequest {

    private String payment_option_id;
    private String payment_status;
    private String cart_id;
    private int segment_id;
    private String service_id;
    private int payment_method_id;
    private String coupon;
    private double latitude;
    private double longitude;
    private String address_id;
    private String address;
    private String tip_amount;
    private String card_id;
    private String otp_pin;
    private String date;
    private String phone_card_no;
    private String special_instruction;

    /**
     * Lets getPartMap be called on an empty instance; getPartMap reads only its arguments, never
     * this object's fields.
     */
    public PlaceOrderRequest() {
    }

    /** A grocery order as the parts of a multipart request (its photo goes beside them); the slot's indexes when one was picked. */
    public Map<String, RequestBody> getPartMap(String payment_option_id, String payment_status, String cart_id, int segment_id, String service_id,
                                               int payment_method_id, String coupon, double latitude, double longitude, String address_id, String address,
                                               Integer selectedDate, Integer selectedTime, String date, String tip_amount, String card_id) {
        // otp_pin, phone_card_no and special_instruction are passed as null. How
        // NetworkService.fields treats null fields decides whether they appear among the parts.
        Map<String, String> fields = NetworkService.fields(new PlaceOrderRequest(payment_option_id, payment_status, cart_id, segment_id, service_id,
                payment_method_id, coupon, latitude, longitude, address_id, address, tip_amount, card_id, null, date, null, null));
        // Only selectedDate is tested. When it is set, selectedTime is written beside it; e.g. 0
        // and 2 become "0" and "2".
        if (selectedDate != null) {
            fields.put("selected_date", "" + selectedDate);
            fields.put("selected_time", "" + selectedTime);
        }
        // Keyed by the same field names, so each part's name is the field's name.
        Map<String, RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            parts.put(field.getKey(), RequestBody.create(MediaType.parse("text/plain"), field.getValue()));
        }
        return parts;
    }

    /**
     * Each argument goes to the field of the same name.
     */
    public PlaceOrderRequest(String payment_option_id, String payment_status, String cart_id, int segment_id, String service_id,
                             int payment_method_id, String coupon, double latitude, double longitude, String address_id, String address,
                             String tip_amount, String card_id, String otp_pin, String date, String phone_card_no, String special_instruction) {
        this.payment_option_id = payment_option_id;
        this.payment_status = payment_status;
        this.cart_id = cart_id;
        this.segment_id = segment_id;
        this.service_id = service_id;
        this.payment_method_id = payment_method_id;
        this.coupon = coupon;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address_id = address_id;
        this.address = address;
        this.tip_amount = tip_amount;
        this.card_id = card_id;
        this.otp_pin = otp_pin;
        this.date = date;
        this.phone_card_no = phone_card_no;
        this.special_instruction = special_instruction;
    }
}
