/*
 * Contract of one API request with its id, method name and response type; processResponse and
 * processError take the reply, while getAuthType and isRetainedOnReconnect govern when it is sent.
 */
package com.calredor.greenwood.api;

public interface IApiRequest<T> {

    String getId();

    void resetId();

    String getMethodName();

    Class<T> getResponseClass();

    IApiRequest setListener(IApiListener<T> listener);

    IApiListener<T> getListener();

    T getResponse();

    void exec();

    void processResponse(String response);

    void processError(ApiError error);

    ApiRequestAuthType getAuthType();

    boolean isRetainedOnReconnect();
}
