/*
 * Request me.delete, with no fields of its own, whose reply is parsed as a Profile. The static
 * send builds a fresh request, sets the listener and executes it in one call.
 */
package com.gartavo.api.fatwood.requests;

import com.gartavo.api.fatwood.responses.Profile;
import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;

/**
 * Deletes the account of the current user.
 */
public class ProfileDeleteRequest extends FatwoodApiRequest<Profile> {

    public static void send(IApiListener<Profile> listener) {
        new ProfileDeleteRequest().setListener(listener).exec();
    }

    @Override
    public Class<Profile> getResponseClass() {
        return Profile.class;
    }

    @Override
    public String getMethodName() {
        return "me.delete";
    }
}
