/*
 * Requests one user through the user.get method and parses the answer as User; the id string is
 * converted to a Long with Utils.stringToLong when the request is built.
 */
package com.gartavo.api.fatwood.requests;

import com.gartavo.api.fatwood.responses.User;
import com.gartavo.utils.Utils;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;

public class UserGetRequest extends FatwoodApiRequest<User> {

    Long id;

    public UserGetRequest(String id) {
        this.id = Utils.stringToLong(id);
    }

    @Override
    public Class<User> getResponseClass() {
        return User.class;
    }

    @Override
    public String getMethodName() {
        return "user.get";
    }
}
