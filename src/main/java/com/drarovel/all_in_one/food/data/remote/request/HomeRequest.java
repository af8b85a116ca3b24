package com.drarovel.all_in_one.food.data.remote.request;

/**
 * A page of the restaurants near a place; type 0 lists the delivery service's restaurants, 1 the others'.
 */
public class HomeRequest {

    private int segment_id;
    private double latitude;
    private double longitude;
    private int page;
    private int type;

    public HomeRequest(int segment_id, double latitude, double longitude, int page, int type) {
        this.segment_id = segment_id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.page = page;
        this.type = type;
    }
}
