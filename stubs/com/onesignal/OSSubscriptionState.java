// Stand-in for OneSignal's 3.x API: no subscription, so no user id or push token.
package com.onesignal;

public class OSSubscriptionState {

    public String getUserId() {
        return null;
    }

    public String getPushToken() {
        return null;
    }

    public boolean getSubscribed() {
        return false;
    }

    public boolean getUserSubscriptionSetting() {
        return false;
    }
}
