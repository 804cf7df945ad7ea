/*
 * Screen measurements read through the application context from App, so callers need no Activity.
 */
package com.gartavo.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.WindowManager;

import com.gartavo.App;

public class MetricsUtils {

    public static int dpToPx(int dp) {
        // applyDimension returns a float that the cast truncates: 3 dp at density 1.5 gives 4.5
        // px, which yields 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                App.getContext().getResources().getDisplayMetrics());
    }

    public static Point getScreenSize() {
        Point size = new Point();
        WindowManager wm = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(size);
        return size;
    }

    public static int getStatusBarHeight() {
        Resources res = App.getContext().getResources();
        // Looks up the platform's own status_bar_height dimension; getIdentifier returns 0 when it
        // is missing, and then the height reported is 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Keeps the toolbar's left inset and sets the right one, in pixels.
     */
    public static void setToolbarPadding(Toolbar toolbar, int rightPadding) {
        if (toolbar != null) {
            toolbar.setContentInsetsRelative(toolbar.getContentInsetStart(), rightPadding);
        }
    }
}
