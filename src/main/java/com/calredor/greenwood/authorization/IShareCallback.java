package com.calredor.greenwood.authorization;

/**
 * Host of the share button: its look and the share action.
 */
public interface IShareCallback {

    void share(String caption, String message, String url, ShareHelper.IShareResultListener listener);

    String getShareButtonText();

    int getShareButtonBackground();
}
