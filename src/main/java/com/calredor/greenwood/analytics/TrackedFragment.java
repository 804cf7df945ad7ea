package com.calredor.greenwood.analytics;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Базовый {@link android.support.v4.app.Fragment}, реализующий учёт потока событий, для аналитики.
 */
public abstract class TrackedFragment extends Fragment implements ITrackedScreen {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Sends a screen hit on every attach. Nothing is sent unless the application context
        // implements ITrackerHolder.
        TrackerHelper.sendScreen(this, getActivity().getApplicationContext());
    }
}
