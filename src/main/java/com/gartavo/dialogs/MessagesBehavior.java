/*
 * Resizes a RecyclerView inside a CoordinatorLayout to follow an AppBarLayout sibling. Unlike the
 * header behavior, it writes the child's height instead of its top margin. CoordinatorLayout picks
 * the app bar through layoutDependsOn and calls onDependentViewChanged whenever the bar moves.
 * mMinimized stops the collapsed height from being set again on every callback below the
 * threshold.
 */
package com.gartavo.dialogs;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.gartavo.R;

public class MessagesBehavior extends CoordinatorLayout.Behavior<RecyclerView> {

    /**
     * Becomes true once the minimum height is applied, and is cleared whenever the bar's bottom
     * reaches the minimum app bar height again.
     */
    private boolean mMinimized = false;

    public MessagesBehavior() {
        super();
    }

    public MessagesBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RecyclerView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RecyclerView child, View dependency) {
        // A disabled app bar forces the list to the maximum messages height on each callback.
        if (dependency.isEnabled()) {
            if (dependency.getBottom() >= child.getContext().getApplicationContext().getResources().getDimension(R.dimen.dialogs_appbar_height_min)) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                // The height tracks the bar's bottom minus the header height. For example, a 400px
                // bottom with a 48px header gives a height of 352px.
                layoutParams.height = dependency.getBottom() - (int) child.getContext().getApplicationContext().getResources().getDimension(R.dimen.dialogs_header_height);
                child.setLayoutParams(layoutParams);
                mMinimized = false;
            } else {
                if (!mMinimized) {
                    mMinimized = true;
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                    // Set only on the first callback below the threshold, so a bar that keeps
                    // shrinking does not cause a new layout request each time.
                    layoutParams.height = (int) child.getContext().getApplicationContext().getResources().getDimension(R.dimen.dialogs_messages_height_min);
                    child.setLayoutParams(layoutParams);
                }
            }
        } else {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            layoutParams.height = (int) child.getContext().getApplicationContext().getResources().getDimension(R.dimen.dialogs_messages_height_max);
            child.setLayoutParams(layoutParams);
        }
        return true;
    }
}
