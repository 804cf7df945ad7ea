package com.gartavo.configurations.features;

/**
 * Sending typing / entered_chat / left_chat statuses; typing at most once per
 * minRequestInterval milliseconds.
 */
public class UserStatusFeature extends Features.Feature {

    private long minRequestInterval = 5000L;

    public long getMinRequestInterval() {
        return minRequestInterval;
    }
}
