package com.drarovel.all_in_one.common;

/**
 * A push notification as the screens receive it through EventBus: the segment's data it carries.
 */
public class NotificationClass {

    private SegmentDataBean segment_data;

    public SegmentDataBean getSegment_data() {
        return segment_data;
    }

    public static class SegmentDataBean {
        private int order_id;

        public int getOrder_id() {
            return order_id;
        }
    }
}
