/*
 * Builds the registration.create call from a token that must be an StToken. The name, birthday and
 * sex come from the registration-info JSON held in that token's platform data. The class also
 * decides which error codes stop a reconnect attempt.
 */
package com.gartavo.api.fatwood.requests;

import com.gartavo.authorization.UserRegistrationInfo;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.authorization.IToken;
import com.calredor.greenwood.authorization.StToken;
import com.calredor.greenwood.utils.JsonUtils;

public class RegistrationCreateRequest extends StSessionRequest {

    private String name;

    private long birthday;

    private int sex;

    public RegistrationCreateRequest(IToken token) {
        super(token);
        // Casting to StToken throws ClassCastException for any other IToken. The JSON is parsed
        // into UserRegistrationInfo before its fields are copied.
        UserRegistrationInfo info = JsonUtils.fromJson(((StToken) token).getStPlatformData().registrationInfo, UserRegistrationInfo.class);
        name = info.getName();
        birthday = info.getBirthday();
        sex = info.getSex();
    }

    @Override
    public boolean isReconnectAllowedOnError(ApiError error) {
        // Reconnecting is refused only for error codes 102, 103 and 111 and is allowed for every
        // other error.
        return !(error.isEqualsTo(102) ||
                error.isEqualsTo(103) ||
                error.isEqualsTo(111));
    }

    @Override
    protected boolean getIsOffLineRequestInternal() {
        return false;
    }

    @Override
    public String getMethodName() {
        return "registration.create";
    }

}
