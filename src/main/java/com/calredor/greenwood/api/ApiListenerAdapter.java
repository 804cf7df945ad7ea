package com.calredor.greenwood.api;

/**
 * IApiListener with empty callbacks, so callers override only what they need.
 */
public class ApiListenerAdapter<T> implements IApiListener<T> {

    @Override
    public void onSuccess(T response) {
    }

    @Override
    public void onError(ApiError error) {
    }

    @Override
    public void onEnd() {
    }
}
