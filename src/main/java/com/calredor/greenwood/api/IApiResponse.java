package com.calredor.greenwood.api;

/**
 * Marker of parsed API responses.
 */
public interface IApiResponse {
}
