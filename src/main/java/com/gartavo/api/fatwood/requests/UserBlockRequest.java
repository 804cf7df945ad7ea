/*
 * Request user.block, used both to block and to report a user. The private constructor is reached
 * through two factories that differ only in the report flag. The factories return the request
 * without executing it, so the caller sets a listener and runs it.
 */
package com.gartavo.api.fatwood.requests;

import com.gartavo.api.fatwood.responses.User;
import com.gartavo.utils.Utils;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.api.fatwood.responses.Completed;

/**
 * Blocks a user, or reports (complains about) them.
 */
public class UserBlockRequest extends FatwoodApiRequest<Completed> {

    private Long userId;

    private boolean report;

    private UserBlockRequest(User user, boolean report) {
        // Holds whatever Utils.stringToLong makes of the user's string id. The boxed type lets
        // this field be null.
        this.userId = Utils.stringToLong(user.getUserId());
        this.report = report;
    }

    public static UserBlockRequest blockRequest(User user) {
        return new UserBlockRequest(user, false);
    }

    public static UserBlockRequest reportRequest(User user) {
        return new UserBlockRequest(user, true);
    }

    @Override
    public Class<Completed> getResponseClass() {
        return Completed.class;
    }

    @Override
    public String getMethodName() {
        return "user.block";
    }
}
