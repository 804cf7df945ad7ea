package com.gartavo.configurations.features;

/**
 * Security features and how much the app promotes them: pin lock, screenshot blocking, the secure
 * chat label and popup.
 */
public class SecurityMarketing extends Features.Feature {

    private boolean pinEnabled;
    /**
     * Milliseconds in the background before the pin is asked again.
     */
    private long pinTimeout;
    private boolean screenshotsEnabled = true;
    /**
     * The security popup is shown on this chat opening.
     */
    private int opensCountToShow;
    private boolean showSecureChatLabel;
    private boolean showDeleteAccountButton;
    private boolean showOpenSecurityPopupButton;

    public boolean pinEnabled() {
        return pinEnabled;
    }

    public long getPinTimeout() {
        return pinTimeout;
    }

    public boolean screenshotsEnabled() {
        return screenshotsEnabled;
    }

    public int getOpensCountToShow() {
        return opensCountToShow;
    }

    public boolean showSecureChatLabel() {
        return showSecureChatLabel;
    }

    public boolean showDeleteAccountButton() {
        return showDeleteAccountButton;
    }

    public boolean showOpenSecurityPopupButton() {
        return showOpenSecurityPopupButton;
    }
}
