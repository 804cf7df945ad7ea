/*
 * Base fragment that lets subclasses read their arguments before the parent's onCreate runs, and
 * gives them a helper that hides the soft keyboard when the user scrolls or lifts a finger on a
 * chosen view. Subclasses override restoreArgs, trackScreenshotClientEvent and onBackPressed as
 * needed.
 */
package com.gartavo.base;

import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.calredor.greenwood.analytics.TrackedFragment;
import com.calredor.greenwood.utils.SystemUtils;

@SuppressWarnings("unused")
public abstract class BaseFragment extends TrackedFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are applied before super.onCreate, so subclass fields are already set when
        // the parent's creation logic runs. Nothing is restored when there are no arguments.
        Bundle arguments = getArguments();
        if (arguments != null) {
            restoreArgs(arguments);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The excluded views are passed unchanged to SystemUtils.hideSoftKeyboard on both triggers.
     */
    protected void attachOnScrollKeyboardDismisser(View touchable, View... excluded) {
        final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(
                getActivity(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
                        SystemUtils.hideSoftKeyboard(getActivity(), excluded);
                        return super.onScroll(e1, e2, distanceX, distanceY);
                    }
                }
        );
        // Every event is forwarded to the gesture detector, so scrolls are recognised there.
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        touchable.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    SystemUtils.hideSoftKeyboard(getActivity(), excluded);
                }
                gestureDetector.onTouchEvent(motionEvent);
                return false;
            }
        });
    }

    protected void restoreArgs(Bundle args) {}

    public void trackScreenshotClientEvent() {}

    public boolean onBackPressed() {
        return true;
    }
}
