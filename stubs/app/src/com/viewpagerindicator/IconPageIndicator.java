// Replacement for ViewPagerIndicator's IconPageIndicator: a row of page icons (or dots) following a ViewPager.
package com.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class IconPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout mIcons;
    private ViewPager mViewPager;
    private PagerAdapter mAdapter;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mIcons = new LinearLayout(context);
        mIcons.setGravity(Gravity.CENTER);
        addView(mIcons, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Rebinding the same pager rebuilds the icons, and a pager with no adapter shows none; the
     * library returns early on the same pager and throws when there is no adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager == viewPager) {
            notifyDataSetChanged();
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the icons from the pager's adapter; the adapter's own changes also call it. */
    public void notifyDataSetChanged() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        if (adapter != mAdapter) {
            if (mAdapter != null) {
                mAdapter.unregisterDataSetObserver(mObserver);
            }
            mAdapter = adapter;
            if (adapter != null) {
                adapter.registerDataSetObserver(mObserver);
            }
        }
        mIcons.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            ImageView icon = new ImageView(getContext());
            if (adapter instanceof IconPagerAdapter) {
                icon.setImageResource(((IconPagerAdapter) adapter).getIconResId(i));
            } else {
                // Adapters that are not IconPagerAdapter get dots here, where the library's cast
                // would fail.
                icon.setImageDrawable(dot());
            }
            int pad = dp(3);
            icon.setPadding(pad, pad, pad, pad);
            mIcons.addView(icon);
        }
        setCurrentItem(mViewPager == null ? 0 : mViewPager.getCurrentItem());
        requestLayout();
    }

    /**
     * Only marks and centers the icon; the library's version also moves the pager and throws when
     * none is bound.
     */
    public void setCurrentItem(int item) {
        for (int i = 0; i < mIcons.getChildCount(); i++) {
            boolean selected = i == item;
            mIcons.getChildAt(i).setSelected(selected);
            if (selected) {
                final ImageView icon = (ImageView) mIcons.getChildAt(i);
                post(new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollTo(icon.getLeft() - (getWidth() - icon.getWidth()) / 2, 0);
                    }
                });
            }
        }
    }

    /** A white dot, dimmed unless selected: the icon when the adapter names none. */
    private StateListDrawable dot() {
        StateListDrawable dot = new StateListDrawable();
        dot.addState(new int[]{android.R.attr.state_selected}, circle(Color.WHITE));
        dot.addState(new int[0], circle(0x80FFFFFF));
        return dot;
    }

    private GradientDrawable circle(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        circle.setSize(dp(7), dp(7));
        return circle;
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
