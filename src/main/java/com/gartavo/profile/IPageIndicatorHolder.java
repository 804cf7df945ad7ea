package com.gartavo.profile;

import com.viewpagerindicator.IconPageIndicator;

/**
 * Activity that owns the photo page indicator shown over profile photos.
 */
public interface IPageIndicatorHolder {
    IconPageIndicator getIconPageIndicator();
}
