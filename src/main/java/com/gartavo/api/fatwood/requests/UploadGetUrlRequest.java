package com.gartavo.api.fatwood.requests;

import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.api.fatwood.responses.UploadUrlResponse;

/**
 * Asks for a one-time URL to POST a file of the given type to: photo, private_photo or
 * private_gif.
 */
public class UploadGetUrlRequest extends FatwoodApiRequest<UploadUrlResponse> {

    private String type;

    public UploadGetUrlRequest(String type) {
        this.type = type;
    }

    @Override
    public Class<UploadUrlResponse> getResponseClass() {
        return UploadUrlResponse.class;
    }

    @Override
    public String getMethodName() {
        return "upload.getUrl";
    }
}
