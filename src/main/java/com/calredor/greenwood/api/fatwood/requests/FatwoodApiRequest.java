/*
 * Base class for requests that go through the shared request manager. exec() queues the request,
 * and the manager passes back either reply text to processResponse or an ApiError to processError.
 * Both paths post the listener's callbacks to the main thread, ending with onEnd. The JSON form
 * wraps the request in a RequestContainer together with its method name and id. The id is a lazily
 * created UUID and is replaced before a request is resent.
 */
package com.calredor.greenwood.api.fatwood.requests;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.annotations.SerializedName;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.ApiRequestAuthType;
import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.IApiRequest;
import com.calredor.greenwood.api.fatwood.FatwoodRequestManager;
import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse;
import com.calredor.greenwood.utils.Debug;
import com.calredor.greenwood.utils.JsonUtils;

import java.util.UUID;

import javax.inject.Inject;

public abstract class FatwoodApiRequest<T extends FatwoodApiResponse> implements IApiRequest<T> {

	/**
	 * Static, so every request shares one manager. exec and processError dereference it, so
	 * injection must happen before either runs.
	 */
	@Inject
    static FatwoodRequestManager requestManager;

    /**
     * Stays null until setIsOfflineRequest is called.
     */
    @SerializedName("_isOfflineRequest")
    private Boolean isOfflineRequest = null;
    /**
     * The transient fields are skipped by Gson, so they never appear in the serialized request
     * body.
     */
    private transient String mId;
    private transient IApiListener<T> mListener;
    private transient T mResponse;

    public void setIsOfflineRequest(boolean isOfflineRequest) {
        this.isOfflineRequest = isOfflineRequest;
    }

    /**
     * The id is created on first use and stays the same on later calls until resetId replaces it.
     */
    public String getId() {
        if (mId == null) {
            resetId();
        }

        return mId;
    }

    public void resetId() {
        mId = UUID.randomUUID().toString();
    }

    @Override
    public String toString() {
        // Produces JSON with the method name, the request id and this request as "data", all read
        // at the moment of the call.
        return JsonUtils.toJson(new RequestContainer<>(this));
    }

    @Override
    public IApiRequest setListener(IApiListener<T> listener) {
        mListener = listener;
        return this;
    }

    @Override
    public IApiListener<T> getListener() {
        return mListener;
    }

    @Override
    public void processResponse(String response) {
        try {
            Class<T> responseClass = getResponseClass();

            // A null reply is checked before the response class, so it always yields code -1 even
            // when the class is missing.
            if (response == null) {
                processError(new ApiError(-1, "Response data is null"));
                return;
            }

            if (responseClass == null) {
                processError(new ApiError(-2, "Response class is null"));
                return;
            }

            // onDataParsed runs on the calling thread before the listener callback is posted. If
            // the JSON parses to null, the call below throws and the catch turns it into code -2.
            mResponse = JsonUtils.fromJson(response, responseClass);
            onDataParsed(mResponse);

            if (mListener != null) {
                // onSuccess and onEnd run in one runnable, so onEnd always follows onSuccess.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onSuccess(mResponse);
                        mListener.onEnd();
                    }
                });
            }
        } catch (Exception e) {
            processError(new ApiError(-2, "Response parse error"));
            Debug.error(e);
        }
    }

    /**
     * Calls when response data parsed completely.
     *
     * @param mResponse Response data object
     */
    protected void onDataParsed(T mResponse) {
        mResponse.afterDataParsed();
    }

    @Override
    public T getResponse() {
        return mResponse;
    }

    @Override
    public void exec() {
        requestManager.addRequest(this);
    }

    @Override
    public void processError(final ApiError error) {
        // action for error codes
        switch (error.getCode()) {
            // Code 501 drops and reopens the connection, gives the request a fresh id and queues
            // it again. The listener below still receives this error.
            case 501:
                requestManager.killConnection(true);
                requestManager.connect();
                resetId();
                this.exec();
                break;
            // Code 110 sends a local broadcast with the action "action_wait_turn" through the
            // manager's context.
            case 110:
                Intent intent = new Intent();
                intent.setAction("action_wait_turn");
                LocalBroadcastManager.getInstance(requestManager.getContext()).sendBroadcast(intent);
                break;
        }

        if (mListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mListener.onError(error);
                    mListener.onEnd();
                }
            });
        }
    }

    @Override
    public ApiRequestAuthType getAuthType() {
        return ApiRequestAuthType.NORMAL;
    }

    /**
     * Returns true by default; subclasses may override it.
     */
    public boolean isReconnectAllowedOnError(ApiError error) {
        return true;
    }

    @Override
    public boolean isRetainedOnReconnect() {
        return true;
    }

    public static class RequestContainer<T extends IApiRequest> {
        public String method;
        public T data;
        public String id;

        /**
         * The method name and id are copied when the container is built, so a later resetId does
         * not change an existing container.
         */
        public RequestContainer(T data) {
            method = data.getMethodName();
            id = data.getId();
            this.data = data;

        }
    }
}
