/*
 * Base type for parsed replies, plus a static helper that routes a raw reply container to its
 * request. A container with an error or without an id goes to the request's processError, and
 * anything else goes to processResponse as the data's JSON text.
 */
package com.calredor.greenwood.api.fatwood.responses;

import com.google.gson.JsonObject;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.IApiRequest;
import com.calredor.greenwood.api.IApiResponse;
import com.calredor.greenwood.utils.Debug;
import com.calredor.greenwood.utils.JsonUtils;

public class FatwoodApiResponse implements IApiResponse {

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }

    /**
     * Returns the error given to the request, or null. With no request it only logs and returns
     * null, without reading the container.
     */
    public static ApiError processResponse(IApiRequest request, ResponseContainer container) {

        ApiError error = null;

        if (request == null) {
            Debug.error("RequestManager:: request for response not found!");
        } else if (container.id == null || container.error != null) {
            error = container.error != null ? container.error : new ApiError(-1, "Response is null");
            request.processError(error);
        } else {
            // Null data is passed on as null, which FatwoodApiRequest turns into error -1.
            request.processResponse(container.data != null ? container.data.toString() : null);
        }

        return error;
    }

    public static class ResponseContainer {
        public String id;
        public String method;
        public String version;
        public JsonObject data;
        public ApiError error;
    }

    /**
     * Hook called by FatwoodApiRequest.onDataParsed after parsing; it does nothing here.
     */
    public void afterDataParsed() {

    }

}
