package com.calredor.greenwood.api.fatwood.responses;

/**
 * Reply that carries no data.
 */
public class Completed extends FatwoodApiResponse {
}
