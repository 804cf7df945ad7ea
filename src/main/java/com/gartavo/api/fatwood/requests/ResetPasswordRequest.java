package com.gartavo.api.fatwood.requests;

import com.calredor.greenwood.api.ApiRequestAuthType;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.api.fatwood.responses.Completed;

/**
 * Asks the server to mail a password reset to the given address.
 */
public class ResetPasswordRequest extends FatwoodApiRequest<Completed> {

    private String email;

    public ResetPasswordRequest(String email) {
        this.email = email;
    }

    @Override
    public ApiRequestAuthType getAuthType() {
        // STANDALONE auth type, because it is sent from the login screen, before any session.
        return ApiRequestAuthType.STANDALONE;
    }

    @Override
    public Class<Completed> getResponseClass() {
        return Completed.class;
    }

    @Override
    public String getMethodName() {
        return "password.reset";
    }
}
