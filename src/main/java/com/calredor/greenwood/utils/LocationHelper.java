/*
 * Requests a single network-provider location fix for IOnLocationUpdated callers.
 * addUpdateLocationListener wraps the caller in a LocationListener that forwards the first fix
 * while the caller is alive and then unregisters itself. The wrapper is recorded in a static map
 * keyed by the caller so removeLocationListener can unregister it. If the network provider is
 * disabled, the last known location is delivered at once and the caller is killed.
 */
package com.calredor.greenwood.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class LocationHelper {

    /**
     * Minimum 5000 ms and 1500 m between updates, as passed to requestLocationUpdates.
     */
    private static final long MIN_TIME = 5000L;
    private static final float MIN_DISTANCE = 1500F;
    /**
     * Static and shared across contexts; entries are removed only by removeLocationListener, not
     * when a fix arrives.
     */
    private static final Map<IOnLocationUpdated, LocationListener> mListeners =
            new HashMap<IOnLocationUpdated, LocationListener>();

    public static LocationManager getLocationManager(Context context) {
        return (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void addUpdateLocationListener(Context context, IOnLocationUpdated listener) {
        LocationManager lm = getLocationManager(context);
        boolean isSupported = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        LocationListener locationListener = getSingleUpdateListenerWrapper(lm, listener);

        if (isSupported) {
            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME, MIN_DISTANCE, locationListener);
            mListeners.put(listener, locationListener);
        } else {
            // getLastKnownLocation may return null, so the caller can receive null here.
            listener.onLocationUpdatedOnce(getLastLocation(context));
            listener.kill();
        }
    }

    public static void removeLocationListener(Context context, IOnLocationUpdated listener) {
        LocationListener locationListener = mListeners.remove(listener);
        // Killing first makes the wrapper ignore any fix that still arrives.
        listener.kill();
        if (locationListener != null) {
            getLocationManager(context).removeUpdates(locationListener);
        }
    }

    public static Location getLastLocation(Context context) {
        final LocationManager lm = getLocationManager(context);
        return lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    private static LocationListener getSingleUpdateListenerWrapper(final LocationManager manager, final IOnLocationUpdated listener) {
        return new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // After kill the fix is dropped and the wrapper stays registered until
                // removeLocationListener removes it.
                if(listener.isAlive()){
                    listener.onLocationUpdatedOnce(location);
                    manager.removeUpdates(this);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };
    }

    public interface IOnLocationUpdated {
        void onLocationUpdatedOnce(Location location);
        void kill();
        boolean isAlive();
    }

    public static abstract class SimpleOnLocationUpdated implements IOnLocationUpdated {
        /**
         * Starts alive; nothing sets it back to true after kill.
         */
        boolean mAlive = true;

        @Override
        public void kill() {
            mAlive = false;
        }

        @Override
        public boolean isAlive(){
            return mAlive;
        }
    }
}
