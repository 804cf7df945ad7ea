/*
 * Two view animations for the authorization screens, both lasting 300 ms: a staggered
 * fade-and-rise entrance for a list of views, and a fade that also switches visibility.
 */
package com.gartavo.utils.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Fade animations of the authorization screens.
 */
public class AuthViewsAnimator {

    private static final int DURATION = 300;
    private static final int STEP_DELAY = 80;

    /**
     * The views fade and slide in one after another once the root is laid out.
     */
    public static void createIntroAnimation(final View root, final View... views) {
        // Views are made transparent at once so they don't show in place before the posted
        // animation begins; null entries are skipped here and below.
        for (View view : views) {
            if (view != null) {
                view.setAlpha(0f);
            }
        }
        // Posted so it runs after layout, when root.getHeight() is known; a root 1000 px tall
        // gives each view a 100 px starting offset.
        root.post(new Runnable() {
            @Override
            public void run() {
                int delay = 0;
                float shift = root.getHeight() / 10f;
                for (View view : views) {
                    if (view != null) {
                        view.setTranslationY(shift);
                        view.animate().alpha(1f).translationY(0f).setStartDelay(delay).setDuration(DURATION).start();
                        // Only non-null views advance the delay, so three views start at 0, 80 and
                        // 160 ms.
                        delay += STEP_DELAY;
                    }
                }
            }
        });
    }

    /**
     * Fades the view in (VISIBLE first) or out (GONE at the end).
     */
    public static void createAlphaAnimation(final View view, final boolean show) {
        // Stops any fade still running before the view's visibility is changed again.
        view.animate().cancel();
        if (show) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            // Clears the listener that a previous hide left on the view's animator, which would
            // otherwise set GONE when this fade-in ends.
            view.animate().alpha(1f).setDuration(DURATION).setListener(null).start();
        } else {
            view.animate().alpha(0f).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            }).start();
        }
    }
}
