/*
 * Builds a search.like API call for one user id, taken either from a Profile or from a string, and
 * expects a Completed response.
 */
package com.gartavo.api.fatwood.requests;

import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.utils.Utils;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.api.fatwood.responses.Completed;

public class SearchLikeRequest extends FatwoodApiRequest<Completed> {

    private Long user;

    /**
     * profile must be non-null; its user id string goes through the string constructor.
     */
    public SearchLikeRequest(Profile profile) {
        this(profile.getUserId());
    }

    public SearchLikeRequest(String user) {
        this.user = Utils.stringToLong(user);
    }

    @Override
    public Class<Completed> getResponseClass() {
        return Completed.class;
    }

    @Override
    public String getMethodName() {
        return "search.like";
    }
}
