/*
 * Sends an email-confirmation token with me.confirmEmail and parses the reply as a Profile. After
 * parsing, that profile replaces the app-wide profile and a profile-updated broadcast is sent.
 */
package com.gartavo.api.fatwood.requests;

import com.gartavo.App;
import com.gartavo.api.fatwood.responses.Profile;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;

public class ProfileConfirmEmailRequest extends FatwoodApiRequest<Profile> {

    private String token;

    public ProfileConfirmEmailRequest(String token) {
        this.token = token;
    }

    @Override
    public Class<Profile> getResponseClass() {
        return Profile.class;
    }

    @Override
    protected void onDataParsed(Profile data) {
        // The base handling runs first, then App.setProfile, then the broadcast, so broadcast
        // receivers that read the app profile see the new data.
        super.onDataParsed(data);
        App.setProfile(data);
        Profile.sendProfileUpdatedBroadcast();
    }

    @Override
    public String getMethodName() {
        return "me.confirmEmail";
    }
}
