// Stand-in for OneSignal's 3.x API (a push service; its 3.x dependencies are not served): this device never
// subscribes, so the state has no user id or token and the observers and id handlers are never called.
package com.onesignal;

public final class OneSignal {

    private OneSignal() {
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return new OSPermissionSubscriptionState();
    }

    public static void addSubscriptionObserver(OSSubscriptionObserver observer) {
    }

    public static void removeSubscriptionObserver(OSSubscriptionObserver observer) {
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
    }
}
