package com.calredor.greenwood.api;

/**
 * NORMAL requests wait for an authorized socket; AUTHORIZATION is the session request sent first
 * on a new socket; STANDALONE requests go out at once, without authorization.
 */
public enum ApiRequestAuthType {
    NORMAL,
    AUTHORIZATION,
    STANDALONE;

    public boolean isAuthorization() {
        return this == AUTHORIZATION;
    }

    public boolean isStandalone() {
        return this == STANDALONE;
    }
}
