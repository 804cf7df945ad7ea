/*
 * A CircleImageView subclass that turns its measured size into a square sized by the width.
 */
package com.gartavo.widget;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A CircleImageView whose height always equals its measured width.
 */
public class CircleImageViewEqualSides extends CircleImageView {

    public CircleImageViewEqualSides(Context context) {
        super(context);
    }

    public CircleImageViewEqualSides(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageViewEqualSides(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Super measures first so the width is known; the height is then replaced, so 120 by 80
        // becomes 120 by 120.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
