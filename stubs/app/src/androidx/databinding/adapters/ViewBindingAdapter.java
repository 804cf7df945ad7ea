// Replacement for androidx.databinding.adapters.ViewBindingAdapter (databinding-adapters, not served).
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }

    public static void setPaddingLeft(View view, float paddingLeft) {
        view.setPadding(toPixels(paddingLeft), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingTop(View view, float paddingTop) {
        view.setPadding(view.getPaddingLeft(), toPixels(paddingTop), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingBottom(View view, float paddingBottom) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), toPixels(paddingBottom));
    }

    /** Rounds a dimension to pixels; a non-zero size never becomes 0. */
    private static int toPixels(float value) {
        // Uses Math.round, so -1.7 gives -2; the library adds 0.5 and truncates toward zero,
        // giving -1.
        int pixels = Math.round(value);
        return pixels != 0 || value == 0 ? pixels : (value > 0 ? 1 : -1);
    }
}
