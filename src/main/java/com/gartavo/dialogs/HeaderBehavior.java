/*
 * Makes a TextView's top edge follow the bottom of an AppBarLayout sibling inside a
 * CoordinatorLayout. CoordinatorLayout uses layoutDependsOn to pick the app bar, then calls
 * onDependentViewChanged whenever the bar moves, and that callback rewrites the child's topMargin
 * from dimension resources. mMinimized records that the collapsed margin is already set, so
 * repeated callbacks below the threshold do not set the layout params again.
 */
package com.gartavo.dialogs;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gartavo.R;

public class HeaderBehavior extends CoordinatorLayout.Behavior<TextView> {

    /**
     * Becomes true once the collapsed margin is applied, and false again whenever the bar's bottom
     * is back at or above the minimum app bar height.
     */
    private boolean mMinimized = false;

    public HeaderBehavior() {
        super();
    }

    public HeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        // While the app bar is disabled, every callback pins the header at the maximum messages
        // offset, wherever the bar is.
        if (dependency.isEnabled()) {
            if (dependency.getBottom() >= child.getContext().getApplicationContext().getResources().getDimension(R.dimen.dialogs_appbar_height_min)) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                // Places the header one header height above the bar's bottom. For example, a
                // bottom of 300px with a 48px header gives a topMargin of 252.
                layoutParams.topMargin = dependency.getBottom() - (int) child.getContext().getApplicationContext().getResources().getDimension(R.dimen.dialogs_header_height);
                child.setLayoutParams(layoutParams);
                mMinimized = false;
            } else if (!mMinimized) {
                mMinimized = true;
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                layoutParams.topMargin = (int) child.getContext().getApplicationContext().getResources().getDimension(R.dimen.dialogs_messages_height_min);
                child.setLayoutParams(layoutParams);
            }
        } else {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            layoutParams.topMargin = (int) child.getContext().getApplicationContext().getResources().getDimension(R.dimen.dialogs_messages_height_max);
            child.setLayoutParams(layoutParams);
        }
        return true;
    }
}
