/*
 * Keeps the signed-in user's social platform and that platform's session data in a private
 * SharedPreferences file, and drives the login screen around it. The constructor requires a
 * context implementing IPlatformConfigurationHolder and starts the VK SDK when asked to. Platform
 * code saves its data through the package-private setters. getAuthPlatformType then picks the
 * static isTokenValid or getToken path that isAuthorized, getSessionRequest, getUniqueUserKey and
 * getDebugInfo follow. logout and cleanTokenAfterAuthError reset the stored type to UNKNOWN, and
 * from then on isAuthorized returns false until a new type is stored.
 */
package com.calredor.greenwood.authorization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.facebook.FacebookSdk;
import com.calredor.greenwood.api.fatwood.IAuthorizationHelper;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.utils.Debug;
import com.calredor.greenwood.utils.JsonUtils;
import com.calredor.greenwood.utils.config.AbstractConfig;
import com.vk.sdk.VKSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Helper class for authorization logic
 */
public class AuthorizationHelper extends AbstractConfig implements IPlatformConfigurationHolder, IAuthorizationHelper {

    @NonNull
    private static final String TAG = "AuthorizationHelper:: ";
    @NonNull
    private static final String CONFIG_KEY = "config_auth";

    /**
     * Preference keys. AUTH_PLATFORM_TYPE holds PlatformType.getName() of the platform used to log
     * in, and getTypeByName reads it back.
     */
    @NonNull
    private static final String AUTH_PLATFORM_TYPE = "config_auth_platform_type";
    //particular platform's params, stored to restore the session of the current user
    @NonNull
    private static final String VK_TOKEN_EXPIRE_TIME = "config_auth_vk_expires_in";
    @NonNull
    private static final String FB_TOKEN_USER_ID = "config_auth_fb_user_id";
    //store this data in json object
    @NonNull
    private static final String ST_PLATFORM_DATA = "config_auth_st_platform_data";

    /**
     * Held only in memory. Both startAuthorization overloads set it, and only
     * stopTryingToAuthorize clears it.
     */
    private boolean mTryingToAuthorize;
    @NonNull
    private Class mAuthorizationActivityClass = AuthorizationActivity.class;
    @NonNull
    private Options mOptions = new Options();

    /**
     * Created on the first addAuthorizationListener call, so it stays null while no one has
     * subscribed.
     */
    private List<IAuthorizationListener> mAuthorizationListeners;

    /**
     * Параметры для формирования внешнего вида и поведения авторизации
     */
    public static class Options {
        /**
         * Resource ids per platform, which ShareHelper implementations read through the getters
         * below.
         */
        private HashMap<PlatformType, Integer> mShareButtonsBackgrounds = new HashMap<PlatformType, Integer>();
        private HashMap<PlatformType, Integer> mShareButtonsTexts = new HashMap<PlatformType, Integer>();
        private SessionRequestFactory mFactory;

        /**
         * Returns this so calls can be chained. Registering the same type again replaces the
         * earlier id.
         */
        public Options addShareButtonBackground(@NonNull PlatformType type, @DrawableRes int res) {
            mShareButtonsBackgrounds.put(type, res);
            return this;
        }

        @NonNull
        public Options addShareButtonText(@NonNull PlatformType type, @StringRes int res) {
            mShareButtonsTexts.put(type, res);
            return this;
        }

        @NonNull
        public Options addSessionRequestFactory(@NonNull SessionRequestFactory factory) {
            mFactory = factory;
            return this;
        }

        public SessionRequestFactory getSessionRequestsFactory() {
            return mFactory;
        }

        @StringRes
        public int getShareButtonsTexts(@NonNull PlatformType type) {
            Integer res = mShareButtonsTexts.get(type);
            // A result of 0 means no resource was registered for this type.
            return res != null ? res : 0;
        }

        @DrawableRes
        public int getShareButtonBackground(@NonNull PlatformType type) {
            Integer res = mShareButtonsBackgrounds.get(type);
            return res != null ? res : 0;
        }
    }

    /**
     * Supplied by the app to turn the current platform's token into the request that
     * getSessionRequest returns.
     */
    public interface SessionRequestFactory {
        FatwoodApiRequest createSessionRequest(IToken token);
    }

    public enum UsedAuthSdk {
        VK, FB, BOTH
    }

    /**
     * @param context                    Context, реализующий IPlatformConfigurationHolder
     * @param authorizationActivityClass класс экрана авторизации
     * @param usedAuthSdk                используемые SDK соц. сетей
     */
    public AuthorizationHelper(@NonNull Context context, @NonNull Class authorizationActivityClass,
                               @NonNull UsedAuthSdk usedAuthSdk) {
        // The context must be handed to the superclass first, because the check below throws after
        // that call.
        super(context);
        if (context instanceof IPlatformConfigurationHolder) {
            initAuthSdk(context, usedAuthSdk, authorizationActivityClass);
        } else {
            throw new IllegalStateException(TAG + "context must implement IPlatformConfigurationHolder!");
        }
    }

    /**
     * Only VK and BOTH call VKSdk.initialize here. The Facebook SDK is started lazily by
     * FbPlatform.initSdkIfNeed. Every path ends with the screen class set to authActivityClass.
     */
    private void initAuthSdk(@NonNull Context context, @NonNull UsedAuthSdk usedAuthSdk, @NonNull Class authActivityClass) {
        switch (usedAuthSdk) {
            case VK:
                VKSdk.initialize(context);
                break;
            case FB:
                if (!FacebookSdk.isInitialized()) {
                    mAuthorizationActivityClass = authActivityClass;
                }
                break;
            case BOTH:
                VKSdk.initialize(context);
                if (!FacebookSdk.isInitialized()) {
                    mAuthorizationActivityClass = authActivityClass;
                }
                break;
            default:
                break;
        }
        mAuthorizationActivityClass = authActivityClass;
    }

    @Override
    protected void fillSettingsMap(@NonNull SettingsMap settingsMap) {
        // Defaults for a fresh install: an empty type name, which matches no platform and so reads
        // back as UNKNOWN, and an expiry of 0L.
        addField(settingsMap, AUTH_PLATFORM_TYPE, "");
        addField(settingsMap, VK_TOKEN_EXPIRE_TIME, 0L);
        addField(settingsMap, FB_TOKEN_USER_ID, "");
        addField(settingsMap, ST_PLATFORM_DATA, "");
    }

    @Override
    @NonNull
    protected SharedPreferences getPreferences() {
        return getContext().getSharedPreferences(CONFIG_KEY, Context.MODE_PRIVATE);
    }

    void setAuthPlatformType(@NonNull PlatformType platformType) {
        // Saved at once, so the choice survives a process restart.
        setField(getSettingsMap(), AUTH_PLATFORM_TYPE, platformType.getName());
        saveConfig();
    }

    @NonNull
    PlatformType getAuthPlatformType() {
        // Any stored name that matches no platform yields UNKNOWN.
        return PlatformType.getTypeByName(getStringField(getSettingsMap(), AUTH_PLATFORM_TYPE));
    }

    @Override
    public void startAuthorization() {
        @NonNull Context context = getContext();
        @NonNull Intent intent = new Intent(context, mAuthorizationActivityClass);
        // NEW_TASK is required when an activity is started from a context that is not an Activity.
        // SINGLE_TOP reuses an instance that is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        mTryingToAuthorize = true;
    }

    public void startAuthorization(@NonNull Activity currentActivity) {
        @NonNull Intent intent = new Intent(currentActivity, mAuthorizationActivityClass);
        // makeRestartActivityTask clears the current task and makes the authorization screen its
        // root, so Back cannot return to the screens shown before.
        currentActivity.startActivity(Intent.makeRestartActivityTask(intent.getComponent()));
        mTryingToAuthorize = true;
    }

    @Override
    public boolean isAuthorized() {
        boolean result = false;
        // VK checks the stored expiry timestamp, FB checks the SDK's current token, and ST
        // delegates to StPlatform. UNKNOWN reaches the default branch, logs an error and returns
        // false.
        switch (getAuthPlatformType()) {
            case VK:
                result = VkPlatform.isTokenValid(getVkTokenExpiresTimestamp());
                break;
            case FB:
                result = FbPlatform.isTokenValid(getContext());
                break;
            case ST:
                result = StPlatform.isTokenValid(this);
                break;
            default:
                Debug.error("Wrong platform type!");
                break;
        }
        return result;
    }

    @NonNull
    @Override
    public FatwoodApiRequest getSessionRequest() {
        if (mOptions == null) {
            throw new IllegalStateException("Missing Options in AuthorizationHelper");
        }
        SessionRequestFactory factory = mOptions.getSessionRequestsFactory();
        if (factory == null) {
            throw new IllegalStateException("Missing SessionRequestsFactory in AuthorizationHelper");
        }
        PlatformType platformType = getAuthPlatformType();
        // For UNKNOWN this is null, and the factory receives that null.
        IToken token = PlatformSdkController.getTokenByType(getContext(), platformType, this);
        return factory.createSessionRequest(token);
    }

    @Nullable
    public ShareHelper getShareHelper(Activity activity) {
        ShareHelper shareHelper = null;
        IPlatform platform = getPlatform();
        if (platform != null) {
            shareHelper = platform.getShareHolder(activity, mOptions);
        }
        return shareHelper;
    }

    /**
     * Builds a new platform instance on every call. For UNKNOWN it logs an error and returns null,
     * so getShareHelper returns null as well.
     */
    private IPlatform getPlatform() {
        IPlatform platform = null;
        switch (getAuthPlatformType()) {
            case VK:
                platform = new VkPlatform();
                break;
            case FB:
                platform = new FbPlatform();
                break;
            case ST:
                platform = new StPlatform();
                break;
            default:
                Debug.error("Wrong platform type!");
                break;
        }
        return platform;
    }

    boolean setVkTokenExpiresTimestamp(long expiresTimestamp) {
        // Persisted right away, like every setter below.
        boolean result = setField(getSettingsMap(), VK_TOKEN_EXPIRE_TIME, expiresTimestamp);
        saveConfig();
        return result;
    }

    private long getVkTokenExpiresTimestamp() {
        return getLongField(getSettingsMap(), VK_TOKEN_EXPIRE_TIME);
    }

    boolean setFbUserId(String userId) {
        boolean result = setField(getSettingsMap(), FB_TOKEN_USER_ID, userId);
        saveConfig();
        return result;
    }

    String getFbUserId() {
        return getStringField(getSettingsMap(), FB_TOKEN_USER_ID);
    }

    boolean setStPlatformData(String stPlatformData) {
        boolean result = setField(getSettingsMap(), ST_PLATFORM_DATA, stPlatformData);
        saveConfig();
        return result;
    }

    boolean setStPlatformData(StPlatformData stPlatformData) {
        // Stored as a JSON string under ST_PLATFORM_DATA, and StPlatform reads it back through
        // getStPlatformData.
        String jsonString = JsonUtils.toJson(stPlatformData);
        return setStPlatformData(jsonString);
    }

    String getStPlatformData() {
        return getStringField(getSettingsMap(), ST_PLATFORM_DATA);
    }

    public void logout(@NonNull Activity activity) {
        // The platform logs out of its SDK before the type is reset, because the reset would make
        // the lookup return null.
        final IPlatform platform = PlatformSdkController.createSocialPlatform(getAuthPlatformType());
        if (platform != null) {
            platform.logout(activity);
        }
        setAuthPlatformType(PlatformType.UNKNOWN);

        final Context applicationContext = activity.getApplicationContext();
        // The app clears its own session only when its Application implements IUserSessionCleaner.
        if (applicationContext instanceof IUserSessionCleaner) {
            ((IUserSessionCleaner) applicationContext).clearUserSession();
        }

        // Restarts the task on the login screen, then finishes the calling activity.
        startAuthorization(activity);
        activity.finish();

    }

    /**
     * Get unique identifier for each user account. Format: platformName@socialId
     *
     * @return unique user key
     * @throws IllegalStateException
     */
    @NonNull
    public String getUniqueUserKey() throws IllegalStateException {
        IToken token = PlatformSdkController.getTokenByType(getContext(), getAuthPlatformType(), this);
        if (token == null) {
            throw new IllegalStateException(TAG + "cannot build unique user key, because token is null");
        }
        // For example, an FB token whose social id is 12345 gives "fb@12345".
        return token.getPlatformType().getName() + '@' + token.getSocialId();
    }

    public void addAuthorizationListener(@NonNull IAuthorizationListener listener) {
        if (mAuthorizationListeners == null) {
            mAuthorizationListeners = new ArrayList<IAuthorizationListener>();
        }
        mAuthorizationListeners.add(listener);
    }

    @Override
    public void onAuthorized() {
        if (mAuthorizationListeners != null) {
            // Listeners are called in the order they were added. A listener added twice is called
            // twice.
            for (IAuthorizationListener listener : mAuthorizationListeners) {
                listener.onAuthorized();
            }
        }

        // Runs after the listeners have been notified. Only ST has follow-up work.
        switch (getAuthPlatformType()) {
            case ST:
                StPlatform.clearRegisterDataAndSaveToken(this);
                break;
        }
    }

    @Override
    public void cleanTokenAfterAuthError() {
        switch (getAuthPlatformType()) {
            case ST:
                // ST keeps its data in this file, so it must be erased here. Other platforms only
                // have the type reset.
                setStPlatformData("");
                break;
        }
        setAuthPlatformType(PlatformType.UNKNOWN);
    }

    /**
     * сбрасывает флаг попытки авторизации
     */
    public void stopTryingToAuthorize() {
        mTryingToAuthorize = false;
    }

    /**
     * @return true if authorization was started and not stopped yet
     */
    public boolean isTryingToAutorize() {
        return mTryingToAuthorize;
    }

    /**
     * Устанавливает параметры для формирования внешнего вида и поведения авторизации
     *
     * @param options Параметры для формирования внешнего вида и поведения авторизации
     */
    public void setOptions(@NonNull Options options) {
        mOptions = options;
    }

    /**
     * Builds debug information for this object
     *
     * @return debug information
     */
    @NonNull
    public String getDebugInfo() {
        final PlatformType authPlatformType = getAuthPlatformType();
        final IToken token = PlatformSdkController.getTokenByType(getContext(), authPlatformType, this);
        if (token != null) {
            String debugInfo = String.format("%s: %s\n\nSocialToken: %s",
                    token.getPlatformType().toString(),
                    token.getSocialId(),
                    token.getAccessToken());
            return debugInfo;
        }
        return TAG + "Error! cannot format token.debugInfo, because token is null";
    }

    @Nullable
    @Override
    public PlatformConfiguration getPlatformConfiguration(@NonNull PlatformType platform) {
        // The cast assumes getContext() returns an IPlatformConfigurationHolder. The constructor
        // rejects any context that is not one.
        final IPlatformConfigurationHolder holder = (IPlatformConfigurationHolder) getContext();
        return holder.getPlatformConfiguration(platform);
    }


    public static AuthorizationHelper obtainHelper(@NonNull Context context) {
        // Returns null when the Application does not implement IAuthorizer.
        final Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof IAuthorizer) {
            return ((IAuthorizer) applicationContext).getHelper();
        } else {
            return null;
        }
    }

    public interface IAuthorizationListener {
        void onAuthorized();
    }

    public interface IAuthorizer {
        @NonNull
        AuthorizationHelper getHelper();

        void logout(Activity activity);
    }

    public interface IUserSessionCleaner {
        void clearUserSession();
    }
}
