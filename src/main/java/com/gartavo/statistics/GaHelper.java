/*
 * Sends screen views and events to Google Analytics through one Tracker, created on first use from
 * R.xml.global_tracker with the library logger limited to errors. Both senders set the tracker's
 * screen name only for the single hit and then reset it to null.
 */
package com.gartavo.statistics;

import android.text.TextUtils;

import com.gartavo.App;
import com.gartavo.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.calredor.greenwood.analytics.ITrackedScreen;

class GaHelper {

    private static Tracker tracker;

    /**
     * Builds the tracker on first call and reuses it afterwards.
     */
    static Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(App.getContext());
            Logger googleLogger = googleAnalytics.getLogger();
            if (googleLogger != null) {
                googleLogger.setLogLevel(Logger.LogLevel.ERROR);
            }
            tracker = googleAnalytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    static void sendScreen(final ITrackedScreen object) {
        if (object != null) {
            Tracker tracker = getTracker();
            if (tracker != null) {
                sendScreen(object, tracker);
            }
        }
    }

    /**
     * Uses the screen's own name when it implements ITrackedScreen and the class simple name
     * otherwise; the public overload passes only ITrackedScreen values.
     */
    private static void sendScreen(final Object object, final Tracker tracker) {
        String screenName;
        if (object instanceof ITrackedScreen) {
            screenName = ((ITrackedScreen) object).getScreenName();
        } else {
            screenName = object.getClass().getSimpleName();
        }
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.AppViewBuilder().build());
        //Обнуляем имя экрана для предотвращения копирования предыдущего screenName в момент вызова функции
        tracker.setScreenName(null);
    }

    /**
     * Label and value are optional: an empty label or a null value is left out of the hit. The
     * category doubles as the screen name for this one hit.
     */
    static void sendEvent(String categoryId, String actionId, String labelId, Long value) {
        Tracker tracker = getTracker();
        if (tracker != null) {
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
            eventBuilder.setCategory(categoryId);
            eventBuilder.setAction(actionId);
            if (!TextUtils.isEmpty(labelId)) {
                eventBuilder.setLabel(labelId);
            }
            if (value != null) {
                eventBuilder.setValue(value);
            }
            tracker.setScreenName(categoryId);
            tracker.send(eventBuilder.build());
            tracker.setScreenName(null);
        }
    }
}
