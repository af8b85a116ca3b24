package com.drarovel.all_in_one.handyman.apis.requestbodies;

/**
 * The time-slot request: the segment and where the work is.
 */
public class TimeSlotsHandyManRequestBody {

    private final String segment_id;
    private final Double latitude;
    private final Double longitude;

    public TimeSlotsHandyManRequestBody(String segment_id, Double latitude, Double longitude) {
        this.segment_id = segment_id;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
