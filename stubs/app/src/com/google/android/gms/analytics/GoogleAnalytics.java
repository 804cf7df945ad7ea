// Stand-in for Google Play services Analytics' GoogleAnalytics: hands out trackers that send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /** No logger in this stand-in. */
    public Logger getLogger() {
        return null;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
