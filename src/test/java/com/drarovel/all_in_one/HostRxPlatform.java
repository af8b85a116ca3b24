package com.drarovel.all_in_one;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 on this host: it looks for Android through the JVM's own class loader, whose android.os.Build can't
 * start outside the device (its system properties are native), and fails; here it is told the host's API level,
 * as on a device.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class HostRxPlatform {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
