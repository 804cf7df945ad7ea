/*
 * Authorization state of the socket: the session request, plus hooks for start, success and
 * clearing the token after an auth error.
 */
package com.calredor.greenwood.api.fatwood;

import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;

public interface IAuthorizationHelper {

    boolean isAuthorized();

    FatwoodApiRequest getSessionRequest();

    void startAuthorization();

    void onAuthorized();

    void cleanTokenAfterAuthError();
}
