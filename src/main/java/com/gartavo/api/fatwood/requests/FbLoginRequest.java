package com.gartavo.api.fatwood.requests;

import com.calredor.greenwood.authorization.IToken;

/**
 * Logs in with the Facebook access token and user id.
 */
public class FbLoginRequest extends SessionRequest {

    private String accessToken;

    private String socialId;

    public FbLoginRequest(IToken token) {
        super(token);
        accessToken = token.getAccessToken();
        socialId = token.getSocialId();
    }

    @Override
    public String getMethodName() {
        return "session.create";
    }
}
