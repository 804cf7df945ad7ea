package com.calredor.greenwood.api.fatwood.responses;

/**
 * The URL to POST a file to.
 */
public class UploadUrlResponse extends FatwoodApiResponse {

    public String url;
}
