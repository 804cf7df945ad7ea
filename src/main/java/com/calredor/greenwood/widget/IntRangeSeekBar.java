package com.calredor.greenwood.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Integer RangeSeekBar. The bounds come from the layout attributes absoluteMinValue and
 * absoluteMaxValue (no namespace; a number or an @integer reference), default 0 and 100.
 */
public class IntRangeSeekBar extends RangeSeekBar<Integer> {

    public IntRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, readInt(context, attrs, "absoluteMinValue", 0),
                readInt(context, attrs, "absoluteMaxValue", 100));
    }

    private static int readInt(Context context, AttributeSet attrs, String name, int defaultValue) {
        if (attrs == null) {
            return defaultValue;
        }
        int resId = attrs.getAttributeResourceValue(null, name, 0);
        return resId != 0 ? context.getResources().getInteger(resId)
                : attrs.getAttributeIntValue(null, name, defaultValue);
    }

    @Override
    protected Integer valueOf(double value) {
        return (int) Math.round(value);
    }
}
