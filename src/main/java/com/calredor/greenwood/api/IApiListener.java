package com.calredor.greenwood.api;

/**
 * Result of one request: onSuccess or onError, then onEnd.
 */
public interface IApiListener<T> {

    void onSuccess(T response);

    void onError(ApiError error);

    void onEnd();
}
