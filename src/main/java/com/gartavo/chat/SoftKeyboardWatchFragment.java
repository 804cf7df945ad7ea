/*
 * Base fragment that infers soft keyboard visibility from changes in its root view's height and
 * reports them to subclasses through two abstract callbacks. A global layout listener is attached
 * once the view exists and removed in onDestroyView before the superclass call.
 */
package com.gartavo.chat;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.gartavo.base.BaseFragment;

public abstract class SoftKeyboardWatchFragment extends BaseFragment {
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewTreeObserver vto = view.getViewTreeObserver();
        if (vto.isAlive()) {
            // The anonymous listener keeps the previous root height between layout passes. The
            // value -1 means no pass has been seen yet, so the first pass only records a baseline.
            mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                public int mLastViewHeight = -1;

                @Override
                public void onGlobalLayout() {
                    if (mLastViewHeight != -1) {
                        int heightDiff = view.getHeight() - mLastViewHeight;
                        // A taller view means the keyboard closed and a shorter one means it
                        // opened. For example, heights of 1200 then 700 give -500 and call
                        // onSoftKeyboardOpened. Equal heights call nothing.
                        if (heightDiff > 0) {
                            onSoftKeyboardClosed();
                        } else if (heightDiff < 0) {
                            onSoftKeyboardOpened();
                        }
                    }
                    mLastViewHeight = view.getHeight();
                }
            };
            vto.addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
    }

    @Override
    public void onDestroyView() {
        if (getView() != null) {
            ViewTreeObserver vto = getView().getViewTreeObserver();
            // Below API 16 the removal method has an older name, so the version check picks the
            // one that exists on the device.
            if (Build.VERSION.SDK_INT < 16) {
                vto.removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
            } else {
                vto.removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            }
        }
        super.onDestroyView();
    }

    @Override
    public abstract String getScreenName();

    protected abstract void onSoftKeyboardOpened();

    protected abstract void onSoftKeyboardClosed();
}
