package com.drarovel.all_in_one.multiService.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;

/**
 * Gets the device's location from Android's LocationManager: the newest last known location at once when there is
 * one, otherwise the next one an enabled provider reports (only that one when singleUpdate, each one otherwise).
 */
public class SamLocationRequestService {

    public interface SamLocationListener {
        void onLocationUpdate(Location location);
    }

    private final LocationManager locationManager;
    private final boolean singleUpdate;

    public SamLocationRequestService(Context context, boolean singleUpdate) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.singleUpdate = singleUpdate;
    }

    /**
     * @throws IllegalStateException when no location provider is on
     */
    @SuppressLint("MissingPermission")
    public void executeService(SamLocationListener listener) {
        List<String> providers = locationManager.getProviders(true);
        Location best = null;
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null && singleUpdate) {
            listener.onLocationUpdate(best);
        } else if (providers.isEmpty()) {
            throw new IllegalStateException("No location provider is on");
        } else if (singleUpdate) {
            locationManager.requestSingleUpdate(providers.get(0), listener::onLocationUpdate, Looper.getMainLooper());
        } else {
            if (best != null) {
                listener.onLocationUpdate(best);
            }
            locationManager.requestLocationUpdates(providers.get(0), 0, 0, listener::onLocationUpdate, Looper.getMainLooper());
        }
    }
}
