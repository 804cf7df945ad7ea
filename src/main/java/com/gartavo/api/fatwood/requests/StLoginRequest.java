package com.gartavo.api.fatwood.requests;

import com.calredor.greenwood.authorization.IToken;

/**
 * Logs in with the stored e-mail and password.
 */
public class StLoginRequest extends StSessionRequest {

    public StLoginRequest(IToken token) {
        super(token);
    }

    @Override
    public String getMethodName() {
        return "session.create";
    }
}
