/*
 * Reports a screen view each time the list fragment is attached, passing itself and the
 * application context to TrackerHelper, which sends only if that context supplies a tracker.
 */
package com.calredor.greenwood.analytics;

import android.content.Context;
import android.support.v4.app.ListFragment;

/**
 * Базовый {@link android.support.v4.app.ListFragment}, реализующий учёт потока событий, для аналитики.
 */
public abstract class TrackedListFragment extends ListFragment implements ITrackedScreen {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        TrackerHelper.sendScreen(this, getActivity().getApplicationContext());
    }
}
