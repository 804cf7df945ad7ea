// Stand-in for Google Play services Analytics' HitBuilders: builders of hits that are never sent.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class AppViewBuilder {
        public Map<String, String> build() {
            return new HashMap<>();
        }
    }

    public static class EventBuilder {
        public EventBuilder setCategory(String category) {
            return this;
        }

        public EventBuilder setAction(String action) {
            return this;
        }

        public EventBuilder setLabel(String label) {
            return this;
        }

        public EventBuilder setValue(long value) {
            return this;
        }

        /**
         * Setters drop their values, so build always returns an empty map, unlike Analytics.
         */
        public Map<String, String> build() {
            return new HashMap<>();
        }
    }
}
