package com.calredor.greenwood.analytics;

/**
 * Screen reported to analytics under getScreenName().
 */
public interface ITrackedScreen {

    String getScreenName();
}
