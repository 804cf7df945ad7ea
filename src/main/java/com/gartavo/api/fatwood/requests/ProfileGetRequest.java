/*
 * Fetches the current profile with me.get, stores it as the app-wide profile once it is parsed,
 * and announces the change with a profile-updated broadcast; send is a one-call shortcut.
 */
package com.gartavo.api.fatwood.requests;

import com.gartavo.App;
import com.gartavo.api.fatwood.responses.Profile;
import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;

public class ProfileGetRequest extends FatwoodApiRequest<Profile> {

    @Override
    public Class<Profile> getResponseClass() {
        return Profile.class;
    }

    @Override
    protected void onDataParsed(Profile data) {
        super.onDataParsed(data);
        App.setProfile(data);
        Profile.sendProfileUpdatedBroadcast();
    }

    /**
     * Creates the request, attaches the listener and executes it in one step, without returning
     * the request.
     */
    public static void send(IApiListener<Profile> listener) {
        new ProfileGetRequest().setListener(listener).exec();
    }

    @Override
    public String getMethodName() {
        return "me.get";
    }

}
