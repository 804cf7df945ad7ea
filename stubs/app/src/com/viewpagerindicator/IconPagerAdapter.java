// Replacement for ViewPagerIndicator's IconPagerAdapter: a pager adapter that names an icon per page.
package com.viewpagerindicator;

public interface IconPagerAdapter {
    /** Icon (a drawable, selectable by state) of page {@code index}. */
    int getIconResId(int index);

    int getCount();
}
