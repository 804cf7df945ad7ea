/*
 * Extends the support ViewPager so that paging by swipe follows one flag. While the flag is false,
 * the pager neither handles nor intercepts touches, and child views are asked whether they can
 * scroll. While it is true, the base pager's touch handling runs as usual.
 */
package com.gartavo.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager с возможностью блокировки свайпов при помощи метода setIsSwipeEnabled(false)
 */

public class LockableViewPager extends ViewPager {

    /**
     * Starts false, so a new pager ignores swipes until setIsSwipeEnabled(true) is called.
     */
    private boolean mIsSwipeEnabled = false;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsSwipeEnabled(boolean isSwipeEnabled) {
        mIsSwipeEnabled = isSwipeEnabled;
    }

    public boolean isSwipeEnabled() {
        return mIsSwipeEnabled;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (isSwipeEnabled()) {
            try {
                // Any exception thrown by the base touch handling is swallowed and reported as an
                // unconsumed event.
                return super.onTouchEvent(event);
            } catch (Exception ignored) {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        return isSwipeEnabled() && super.onInterceptTouchEvent(ev);
    }

    // inner views may scroll only while paging swipes are disabled
    @Override
    protected boolean canScroll(View view, boolean checkV, int dx, int x, int y) {
        return !isSwipeEnabled() && super.canScroll(view, checkV, dx, x, y);
    }
}
