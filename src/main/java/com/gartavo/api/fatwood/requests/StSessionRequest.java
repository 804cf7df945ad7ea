package com.gartavo.api.fatwood.requests;

import com.calredor.greenwood.authorization.IToken;
import com.calredor.greenwood.authorization.StPlatformData;
import com.calredor.greenwood.authorization.StToken;

/**
 * Session request of the e-mail platform; the token must be an StToken.
 */
public abstract class StSessionRequest extends SessionRequest {

    private String email;

    private String password;

    public StSessionRequest(IToken token) {
        super(token);
        StPlatformData data = ((StToken) token).getStPlatformData();
        email = data.email;
        password = data.password;
    }
}
