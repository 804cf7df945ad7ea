package com.gartavo.api.fatwood.requests;

import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.api.fatwood.responses.Completed;

/**
 * Keeps an idle socket alive; the reply re-arms the ping timer.
 */
public class PingRequest extends FatwoodApiRequest<Completed> {

    @Override
    public Class<Completed> getResponseClass() {
        return Completed.class;
    }

    @Override
    public String getMethodName() {
        return "ping";
    }
}
