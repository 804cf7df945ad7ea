/*
 * Request me.getPersonalData, which takes no parameters and parses its reply as PersonalData. The
 * static send creates a new request on each call, attaches the listener and executes it, so
 * callers never hold the object.
 */
package com.gartavo.api.fatwood.requests;

import com.gartavo.api.fatwood.responses.PersonalData;
import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;

/**
 * Fetches everything the server stores about the current user (GDPR export).
 */
public class ProfileGetPersonalDataRequest extends FatwoodApiRequest<PersonalData> {

    public static void send(IApiListener<PersonalData> listener) {
        new ProfileGetPersonalDataRequest().setListener(listener).exec();
    }

    @Override
    public Class<PersonalData> getResponseClass() {
        return PersonalData.class;
    }

    @Override
    public String getMethodName() {
        return "me.getPersonalData";
    }
}
