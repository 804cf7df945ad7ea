/*
 * Sizes the empty-state TextView from the position of an AppBarLayout sibling in a
 * CoordinatorLayout. The height is the bar's bottom minus the header height, or the fixed minimum
 * messages height once the bar drops below the minimum app bar height. There is no check on
 * whether the bar is enabled, so a disabled bar still drives the height.
 */
package com.gartavo.dialogs;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gartavo.R;

public class MessagesEmptyBehavior extends CoordinatorLayout.Behavior<TextView> {

    /**
     * Keeps the collapsed height from being set again while the bar stays below the threshold.
     */
    private boolean mMinimized = false;

    public MessagesEmptyBehavior() {
        super();
    }

    public MessagesEmptyBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        if (dependency.getBottom() >= child.getContext().getApplicationContext().getResources().getDimension(R.dimen.dialogs_appbar_height_min)) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            // For example, with the bar's bottom at 250px and a 48px header, the empty view
            // becomes 202px tall.
            layoutParams.height = dependency.getBottom() - (int) child.getContext().getApplicationContext().getResources().getDimension(R.dimen.dialogs_header_height);
            child.setLayoutParams(layoutParams);
            mMinimized = false;
        } else {
            // The first drop below the threshold applies the minimum height, and later callbacks
            // leave it as it is.
            if (!mMinimized) {
                mMinimized = true;
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                layoutParams.height = (int) child.getContext().getApplicationContext().getResources().getDimension(R.dimen.dialogs_messages_height_min);
                child.setLayoutParams(layoutParams);
            }
        }
        return true;
    }
}
