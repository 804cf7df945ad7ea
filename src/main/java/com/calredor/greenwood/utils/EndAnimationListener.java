/*
 * Start and repeat are no-ops; onAnimationEnd stays abstract for subclasses.
 */
package com.calredor.greenwood.utils;

import android.view.animation.Animation;

/**
 * AnimationListener that only needs onAnimationEnd.
 */
public abstract class EndAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
