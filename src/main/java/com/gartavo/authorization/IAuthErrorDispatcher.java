package com.gartavo.authorization;

import com.calredor.greenwood.api.ApiError;

/**
 * The auth activity forwards server errors to the auth screen shown at the moment.
 */
public interface IAuthErrorDispatcher {

    void setOnAuthErrorListener(IAuthErrorListener listener);

    interface IAuthErrorListener {
        /**
         * @return true when the screen showed the error itself
         */
        boolean onAuthError(ApiError error);
    }
}
