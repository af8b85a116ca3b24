// Stand-in for OneSignal's 3.x API: notifications are not enabled through OneSignal.
package com.onesignal;

public class OSPermissionState {

    public boolean getEnabled() {
        return false;
    }
}
