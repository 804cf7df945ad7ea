/*
 * Makes a LinearLayout inside a CoordinatorLayout follow a sibling RecyclerView vertically. It
 * stops at a floor computed from the parent height, its own height and a label dimension.
 */
package com.gartavo.profile;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gartavo.R;

public class DatingProfileInfoBehavior extends CoordinatorLayout.Behavior<LinearLayout> {
    private boolean mMinimized = false;

    public DatingProfileInfoBehavior() {
    }

    public DatingProfileInfoBehavior(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        // Any RecyclerView sibling counts as a dependency.
        return dependency instanceof RecyclerView;
    }

    // Keeps the info panel just above the list until it reaches its minimized position above the label.
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {
        final float linearLayoutHeight = child.getHeight();
        // For example, a parent height of 1000, a child height of 200 and a label size of 50 give
        // a minimized Y of 750.
        final float linearLayoutMinimizedY = parent.getHeight() - linearLayoutHeight - child.getContext().getApplicationContext().getResources().getDimension(R.dimen.dating_label_size);
        final float distanceToMinimized = dependency.getY() - linearLayoutHeight;
        // With the numbers above, a list at Y 900 gives 700, which is below 750, so the child
        // moves to 700. A list at Y 1000 gives 800, so the child is pinned at 750.
        if (distanceToMinimized < linearLayoutMinimizedY) {
            child.setY(distanceToMinimized);
            mMinimized = false;
        } else {
            // The flag makes the pin to the minimized Y happen once, when the child enters that
            // state, not on every later change.
            if (!mMinimized) {
                mMinimized = true;
                child.setY(linearLayoutMinimizedY);
            }
        }
        return true;
    }
}
