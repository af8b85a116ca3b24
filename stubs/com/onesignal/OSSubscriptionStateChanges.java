// Stand-in for OneSignal's 3.x API: a change from one subscription state to another, which this device never makes.
package com.onesignal;

public abstract class OSSubscriptionStateChanges {

    public abstract OSSubscriptionState getFrom();

    public abstract OSSubscriptionState getTo();
}
