package com.gartavo.api.fatwood.requests;

import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse;

/**
 * Base of the saves that can also carry the FCM push token.
 */
public abstract class TokenSaveRequest<T extends FatwoodApiResponse> extends FatwoodApiRequest<T> {

    protected String tokenFCM;
}
