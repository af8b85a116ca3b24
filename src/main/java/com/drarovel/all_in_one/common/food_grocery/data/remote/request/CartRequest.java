/*
 * Holds the body of a checkout call. Each constructor fills only its own fields, and any field it
 * leaves unset stays null or zero.
 */
package com.drarovel.all_in_one.common.food_grocery.data.remote.request;

/**
 * A checkout request: a new cart of products (update "NO"), or one product's new quantity in a cart (update "YES").
 */
public class CartRequest {

    private String cart_id;
    private int segment_id;
    private String service_id;
    private String update;
    private String product_details;
    private int product_id;
    private int quantity;
    private double latitude;
    private double longitude;

    /**
     * Whole-cart form: product_details is the cart's product list as text, in the shape
     * FoodDataBaseManager.getProducts builds. product_id and quantity stay 0.
     */
    public CartRequest(int segment_id, String service_id, String cart_id, String product_details, double latitude, double longitude, String update) {
        this.segment_id = segment_id;
        this.service_id = service_id;
        this.cart_id = cart_id;
        this.product_details = product_details;
        this.latitude = latitude;
        this.longitude = longitude;
        this.update = update;
    }

    /**
     * Single-product form, with product_details left null. Here cart_id comes first and update
     * fourth, unlike the other constructor, so callers must follow this order.
     */
    public CartRequest(String cart_id, int segment_id, String service_id, String update, int product_id, int quantity, double latitude, double longitude) {
        this.cart_id = cart_id;
        this.segment_id = segment_id;
        this.service_id = service_id;
        this.update = update;
        this.product_id = product_id;
        this.quantity = quantity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getUpdate() {
        return update;
    }
}
