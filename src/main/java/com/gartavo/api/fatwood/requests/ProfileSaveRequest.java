/*
 * Builds me.save API calls that update selected profile fields. Each static factory sets only its
 * own fields and leaves the rest null. Some factories execute at once, while others only build the
 * request and leave exec to the caller. Every parsed reply replaces the app-wide profile and
 * triggers a profile-updated broadcast. The FCM token field is declared in the TokenSaveRequest
 * base class.
 */
package com.gartavo.api.fatwood.requests;

import com.gartavo.App;
import com.gartavo.api.fatwood.responses.CitiesList;
import com.gartavo.api.fatwood.responses.Profile;
import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.fatwood.responses.Photo;

import java.util.Calendar;

public class ProfileSaveRequest extends TokenSaveRequest<Profile> {

    private String email = null;

    private String name = null;

    private Long birthday = null;

    private Integer sex = null;

    private String defaultPhoto = null;

    private String interests = null;

    private Long geonameId = null;

    private String[] languages = null;

    private String about = null;

    private Integer appState = null;

    private Profile.SearchParams searchParams = null;

    /**
     * The private constructor means requests can only come from the static factories, which decide
     * which fields are filled.
     */
    private ProfileSaveRequest() {
    }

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
     * photo must be non-null. Only defaultPhoto is set to the photo id, and the request is
     * executed before it is returned.
     */
    public static ProfileSaveRequest sendSaveAvatarRequest(Photo photo, IApiListener<Profile> listener) {
        ProfileSaveRequest request = new ProfileSaveRequest();
        request.defaultPhoto = photo.getId();
        request.setListener(listener).exec();
        return request;
    }

    /**
     * Sets sex and search parameters together and executes at once; the returned request is
     * already in flight.
     */
    public static ProfileSaveRequest sendSearchParamsRequest(int sex, Profile.SearchParams searchParams, IApiListener<Profile> listener) {
        ProfileSaveRequest request = new ProfileSaveRequest();
        request.sex = sex;
        request.searchParams = searchParams;
        request.setListener(listener).exec();
        return request;
    }

    /**
     * This factory only builds the request: no listener is attached and exec is not called, so the
     * caller must do both.
     */
    public static ProfileSaveRequest sendSaveProfileRequest(String email, String name, String about,
                                                            String interests, String[] languages,
                                                            Calendar birthdayCal,
                                                            CitiesList.City city) {
        ProfileSaveRequest request = new ProfileSaveRequest();
        request.email = email;
        request.name = name;
        request.about = about;
        request.interests = interests;
        request.languages = languages;
        // The birthday is stored in whole seconds; for example, 1000000000999 ms becomes
        // 1000000000. birthdayCal must be non-null.
        request.birthday = birthdayCal.getTimeInMillis() / 1000L;
        // With no city, geonameId stays null.
        if (city != null) {
            request.geonameId = city.getId();
        }
        return request;
    }

    /**
     * A listener is attached but exec is not called, despite the send prefix.
     */
    public static ProfileSaveRequest sendSaveProfileRequest(String email, IApiListener<Profile> listener) {
        ProfileSaveRequest request = new ProfileSaveRequest();
        request.email = email;
        request.setListener(listener);
        return request;
    }

    /**
     * Only builds the request; the caller must attach a listener if needed and call exec.
     */
    public static ProfileSaveRequest sendSaveSexRequest(int sex) {
        ProfileSaveRequest request = new ProfileSaveRequest();
        request.sex = sex;
        return request;
    }

    public static ProfileSaveRequest sendSaveAppStateRequest(boolean appState) {
        ProfileSaveRequest request = new ProfileSaveRequest();
        // The boolean is stored as an integer: true becomes 1 and false becomes 0.
        request.appState = appState ? 1 : 0;
        return request;
    }

    /**
     * Only sets the inherited tokenFCM field and returns the request without executing it.
     */
    public static ProfileSaveRequest sendFcmToken(String token) {
        ProfileSaveRequest request = new ProfileSaveRequest();
        request.tokenFCM = token;
        return request;
    }

    /**
     * Executes a request with every field left null.
     */
    public static void send(IApiListener<Profile> listener) {
        new ProfileSaveRequest().setListener(listener).exec();
    }

    @Override
    public String getMethodName() {
        return "me.save";
    }

}
