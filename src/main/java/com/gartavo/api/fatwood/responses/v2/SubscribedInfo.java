package com.gartavo.api.fatwood.responses.v2;

/**
 * Subscription state of the own profile.
 */
public class SubscribedInfo {

    private boolean isSubscribed;

    public boolean isSubscribed() {
        return isSubscribed;
    }
}
