// Stand-in for OneSignal's 3.x API: the state of a device that has not subscribed.
package com.onesignal;

public class OSPermissionSubscriptionState {

    public OSSubscriptionState getSubscriptionStatus() {
        return new OSSubscriptionState();
    }

    public OSPermissionState getPermissionStatus() {
        return new OSPermissionState();
    }
}
