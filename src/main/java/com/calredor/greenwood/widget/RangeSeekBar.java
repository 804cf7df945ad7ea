/*
 * The selection is kept as two fractions, mapped to values through the absolute range and valueOf,
 * and to pixels along a line inset by a thumb radius. A touch down picks the nearer thumb. Moves
 * snap that thumb to a T value and keep the minimal interval from the other thumb. Release or
 * cancel notifies the listener, as does each move when notifying while dragging is enabled. Labels
 * are drawn in a text row above the line.
 */
package com.calredor.greenwood.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar with two thumbs selecting a range between an absolute minimum and maximum. The values
 * are drawn above the thumbs; the listener may name the top value (e.g. "99+").
 */
public abstract class RangeSeekBar<T extends Number> extends View {

    /**
     * Which thumb a touch is dragging; NONE when no drag is active.
     */
    private static final int NONE = 0, MIN = 1, MAX = 2;

    private final double mAbsoluteMin;
    private final double mAbsoluteMax;
    /**
     * Selection as fractions of the absolute range: 0 at the minimum, 1 at the maximum.
     */
    private double mNormalizedMin = 0d;
    private double mNormalizedMax = 1d;
    /**
     * Minimal gap between the thumbs as a fraction; 0 lets them meet.
     */
    private double mNormalizedInterval = 0d;
    private boolean mNotifyWhileDragging;
    private int mPressedThumb = NONE;
    private OnRangeSeekBarChangeListener<T> mListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private final float mLineHeight;
    private final float mTextGap;
    private final int mActiveColor;

    protected RangeSeekBar(Context context, AttributeSet attrs, T absoluteMin, T absoluteMax) {
        super(context, attrs);
        mAbsoluteMin = absoluteMin.doubleValue();
        mAbsoluteMax = absoluteMax.doubleValue();
        float density = getResources().getDisplayMetrics().density;
        mThumbRadius = 10 * density;
        mLineHeight = 3 * density;
        mTextGap = 4 * density;
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(0xDE000000);
        TypedValue value = new TypedValue();
        // Uses the theme accent when it resolves to a plain color int; a missing attribute or a
        // non-color value uses the fixed fallback.
        mActiveColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : 0xFF009688;
    }

    /**
     * The value of type T nearest to the given one.
     */
    protected abstract T valueOf(double value);

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        mListener = listener;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        mNotifyWhileDragging = notifyWhileDragging;
    }

    public void setMinRangeInterval(T interval) {
        // With range 0 to 100, interval 10 gives 0.1 and 150 is clamped to 1. Thumbs already
        // placed are not moved; the gap applies from the next drag.
        mNormalizedInterval = Math.min(1d, Math.max(0d, interval.doubleValue() / range()));
        invalidate();
    }

    public void setSelectedMinValue(T value) {
        // Out-of-range values are clamped to the ends, and the listener is not called.
        mNormalizedMin = normalize(value.doubleValue());
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        mNormalizedMax = normalize(value.doubleValue());
        invalidate();
    }

    private double range() {
        // A zero range divides by 1 instead of zero.
        return mAbsoluteMax - mAbsoluteMin == 0 ? 1 : mAbsoluteMax - mAbsoluteMin;
    }

    private double normalize(double value) {
        // With range 0 to 100, 25 gives 0.25 and 130 gives 1.
        return Math.min(1d, Math.max(0d, (value - mAbsoluteMin) / range()));
    }

    private T toValue(double normalized) {
        return valueOf(mAbsoluteMin + normalized * range());
    }

    private float lineLeft() {
        // The line is inset by one thumb radius, so thumbs at either end stay inside the padding.
        return getPaddingLeft() + mThumbRadius;
    }

    private float lineRight() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float toX(double normalized) {
        return (float) (lineLeft() + normalized * (lineRight() - lineLeft()));
    }

    private double toNormalized(float x) {
        float width = lineRight() - lineLeft();
        // A zero or negative width, as before layout, maps every touch to 0 instead of dividing by
        // it.
        return width <= 0 ? 0d : Math.min(1d, Math.max(0d, (x - lineLeft()) / width));
    }

    private float textHeight() {
        return mTextPaint.descent() - mTextPaint.ascent();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width gets 200dp; otherwise the full offered width is taken, also under
        // AT_MOST.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (200 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(widthMeasureSpec);
        // Label row, gap and thumb diameter stacked between the paddings; at density 2 the thumb
        // row alone is 40 px and the gap 8 px.
        int height = (int) Math.ceil(getPaddingTop() + textHeight() + mTextGap + 2 * mThumbRadius + getPaddingBottom());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Line centre: below the labels and the gap, half a thumb down.
        float lineY = getPaddingTop() + textHeight() + mTextGap + mThumbRadius;
        float minX = toX(mNormalizedMin);
        float maxX = toX(mNormalizedMax);

        mPaint.setColor(0xFFCCCCCC);
        canvas.drawRect(lineLeft(), lineY - mLineHeight / 2, lineRight(), lineY + mLineHeight / 2, mPaint);
        mPaint.setColor(mActiveColor);
        canvas.drawRect(minX, lineY - mLineHeight / 2, maxX, lineY + mLineHeight / 2, mPaint);
        // The pressed thumb is drawn at full radius, the other at 80%.
        canvas.drawCircle(minX, lineY, mPressedThumb == MIN ? mThumbRadius : mThumbRadius * 0.8f, mPaint);
        canvas.drawCircle(maxX, lineY, mPressedThumb == MAX ? mThumbRadius : mThumbRadius * 0.8f, mPaint);

        // The listener's label replaces the number only when the max thumb sits at the absolute
        // maximum.
        String maxText = mNormalizedMax >= 1d && mListener != null && mListener.maxValueStringToShow() != null
                ? mListener.maxValueStringToShow() : String.valueOf(toValue(mNormalizedMax));
        // ascent is negative, so subtracting it puts the top of the text at the top padding.
        float textY = getPaddingTop() - mTextPaint.ascent();
        drawLabel(canvas, String.valueOf(toValue(mNormalizedMin)), minX, textY);
        drawLabel(canvas, maxText, maxX, textY);
    }

    private void drawLabel(Canvas canvas, String text, float x, float y) {
        float half = mTextPaint.measureText(text) / 2;
        // The label centre is clamped so text never extends into the side padding; labels of close
        // thumbs can overlap.
        x = Math.max(getPaddingLeft() + half, Math.min(getWidth() - getPaddingRight() - half, x));
        canvas.drawText(text, x, y, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Tie example: with both thumbs at x 100, a touch at 90 gives equal distances, so
                // MIN is taken; a touch at 110 takes MAX. Down only picks a thumb and does not
                // move it.
                float toMin = Math.abs(x - toX(mNormalizedMin));
                float toMax = Math.abs(x - toX(mNormalizedMax));
                // Overlapping thumbs: the one in the direction of the touch is taken.
                mPressedThumb = toMin < toMax || (toMin == toMax && x < toX(mNormalizedMin)) ? MIN : MAX;
                setPressed(true);
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPressedThumb != NONE) {
                    moveThumb(x);
                    if (mNotifyWhileDragging) {
                        notifyListener();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPressedThumb != NONE) {
                    // The last touch x sets the final position, also on cancel; the listener is
                    // told even if nothing changed.
                    moveThumb(x);
                    mPressedThumb = NONE;
                    setPressed(false);
                    invalidate();
                    notifyListener();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Moves the pressed thumb to x, snapped to a value and kept the minimal interval away from the
     * other thumb.
     */
    private void moveThumb(float x) {
        // Snaps through a T value: with range 0 to 10, fraction 0.34 gives 3.4, which an int
        // valueOf rounds to 3, giving 0.3.
        double normalized = normalize(toValue(toNormalized(x)).doubleValue());
        if (mPressedThumb == MIN) {
            // The min thumb stays at least the interval below max and not under 0; the max thumb
            // mirrors this above min and not over 1.
            mNormalizedMin = Math.max(0d, Math.min(normalized, mNormalizedMax - mNormalizedInterval));
        } else {
            mNormalizedMax = Math.min(1d, Math.max(normalized, mNormalizedMin + mNormalizedInterval));
        }
        invalidate();
    }

    private void notifyListener() {
        if (mListener != null) {
            // The values come from the fractions through valueOf each time.
            mListener.onRangeSeekBarValuesChanged(this, toValue(mNormalizedMin), toValue(mNormalizedMax));
        }
    }

    public interface OnRangeSeekBarChangeListener<T> {

        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);

        /**
         * Label of the absolute maximum; null shows the value.
         */
        String maxValueStringToShow();
    }
}
