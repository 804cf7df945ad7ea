/*
 * Builds a kochava.installData API call that carries one install-data string exactly as given and
 * expects a Completed response.
 */
package com.gartavo.api.fatwood.requests;

import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.api.fatwood.responses.Completed;

public class KochavaInitialRequest extends FatwoodApiRequest<Completed> {

    private String installData;

    public KochavaInitialRequest(String installData) {
        this.installData = installData;
    }

    @Override
    public Class<Completed> getResponseClass() {
        return Completed.class;
    }

    @Override
    public String getMethodName() {
        return "kochava.installData";
    }
}
