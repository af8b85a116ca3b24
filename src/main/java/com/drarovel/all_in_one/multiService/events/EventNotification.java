package com.drarovel.all_in_one.multiService.events;

/**
 * A notification that reached the app, posted on the EventBus; its type says what it is about
 * ("PROMOTION_NOTIFICATION" for a promotion).
 */
public class EventNotification {

    private final String type;

    public EventNotification(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
