// Stand-in for the Kochava SDK's Tracker: no attribution service, events go nowhere.
package com.kochava.base;

import android.content.Context;

public final class Tracker {

    private Tracker() {
    }

    /**
     * Ignores the configuration, so the attribution listener set on it is never called here.
     */
    public static void configure(Configuration configuration) {
    }

    /** No Kochava device id without the service. */
    public static String getDeviceId() {
        return null;
    }

    /** No attribution without the service. */
    public static String getAttribution() {
        return "";
    }

    public static void sendEvent(Event event) {
    }

    public static class Configuration {
        public Configuration(Context context) {
        }

        public Configuration setAppGuid(String appGuid) {
            return this;
        }

        public Configuration setLogLevel(int logLevel) {
            return this;
        }

        public Configuration setAttributionUpdateListener(AttributionUpdateListener listener) {
            return this;
        }
    }

    public static class Event {
        public Event(int eventType) {
        }

        public Event setName(String name) {
            return this;
        }

        public Event setPrice(double price) {
            return this;
        }

        public Event setCurrency(String currency) {
            return this;
        }
    }
}
