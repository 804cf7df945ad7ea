package com.calredor.greenwood.analytics;

import com.google.android.gms.analytics.Tracker;

/**
 * Implemented by the application context to share one analytics Tracker.
 */
public interface ITrackerHolder {

    Tracker getTracker();
}
