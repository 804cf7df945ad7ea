package com.gartavo.api.fatwood.requests;

import com.gartavo.App;
import com.gartavo.BuildConfig;
import com.gartavo.api.fatwood.responses.SessionResponse;
import com.gartavo.utils.Utils;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.ApiRequestAuthType;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.authorization.IToken;

/**
 * Base of the requests that authorize a new socket. Each carries the platform, locale, device and
 * app version; the locale sent is remembered so a later locale change forces a new session.
 */
public abstract class SessionRequest extends FatwoodApiRequest<SessionResponse> {

    private String platform;

    private String locale;

    private String deviceId;

    private String version;

    protected SessionRequest(IToken token) {
        platform = token.getPlatformType().getName();
        locale = Utils.getLocale();
        deviceId = Utils.getDeviceId(App.getContext());
        version = BuildConfig.VERSION_NAME;
        setIsOfflineRequest(getIsOffLineRequestInternal());
        App.getAppConfig().setPlatformType(token.getPlatformType());
        App.getAppConfig().setLastRequestedLocale(locale).saveConfig();
    }

    /**
     * A session opened while the app is in the background does not make the user online.
     */
    protected boolean getIsOffLineRequestInternal() {
        return App.getForegroundStateTrigger().isInBackground();
    }

    @Override
    public boolean isReconnectAllowedOnError(ApiError error) {
        // 106: the user was deleted, 112: wrong credentials. Retrying cannot help.
        return !(error.isEqualsTo(106) || error.isEqualsTo(112));
    }

    @Override
    public ApiRequestAuthType getAuthType() {
        return ApiRequestAuthType.AUTHORIZATION;
    }

    @Override
    public Class<SessionResponse> getResponseClass() {
        return SessionResponse.class;
    }
}
