package com.gartavo.api.fatwood.responses;

import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse;

/**
 * Reply to the terms acceptance; no data is read from it.
 */
public class TosAcceptResponse extends FatwoodApiResponse {
}
