package com.calredor.greenwood.analytics;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Класс, отправляющий на сервер аналитики инфармацию от начале сеанса работы с
 * фрагментами и списками.
 */
class TrackerHelper {
    /**
     * Отпаравить на сервер аналитики данные о начале сеанса
     * использование фрагмента или списка.
     *
     * @param trackedScreen фрагмент, реализующий {@link com.calredor.greenwood.analytics.ITrackedScreen}
     * @param context       контекст; если он реализует {@link com.calredor.greenwood.analytics.ITrackerHolder},
     *                      через него будет получен {@link com.google.android.gms.analytics.Tracker}
     */
    static void sendScreen(ITrackedScreen trackedScreen, Context context) {
        // Without a tracker holder, or when it returns no tracker, the call silently sends
        // nothing.
        if (context instanceof ITrackerHolder) {
            Tracker tracker = ((ITrackerHolder) context).getTracker();
            if (tracker != null) {
                sendScreen(trackedScreen, tracker);
            }
        }
    }

    /**
     * Отправить на сервер аналитики информацию об использовании фрагмента или списка.
     *
     * @param object  фрагмент или список, использование которого нужно зафиксировать.
     * @param tracker {@link com.google.android.gms.analytics.Tracker}, испозуемый для
     *                сбора аналитики.
     */
    private static void sendScreen(Object object, Tracker tracker) {
        String name = object instanceof ITrackedScreen ?
                ((ITrackedScreen) object).getScreenName() :
                object.getClass().getSimpleName();
        // The name is set only for this hit and cleared afterwards, so later hits from the shared
        // tracker do not carry this screen's name.
        tracker.setScreenName(name);
        tracker.send(new HitBuilders.AppViewBuilder().build());
        tracker.setScreenName(null);
    }
}
