/*
 * Keyboard helper.
 */
package com.calredor.greenwood.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SystemUtils {

    /**
     * Hides the soft keyboard shown for any of the views' windows.
     */
    public static void hideSoftKeyboard(Context context, View... views) {
        // A null context or a null array does nothing, and null views are skipped.
        if (context == null || views == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View view : views) {
            if (imm != null && view != null) {
                // The call is made for each view, so views in different windows are all covered;
                // flag 0 sets no hide-only-implicit restriction.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
