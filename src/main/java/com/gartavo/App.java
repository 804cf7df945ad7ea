package com.gartavo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.calredor.greenwood.analytics.ITrackerHolder;
import com.calredor.greenwood.api.fatwood.FatwoodEventManager;
import com.calredor.greenwood.api.fatwood.FatwoodRequestManager;
import com.calredor.greenwood.api.fatwood.IUserAgentHolder;
import com.calredor.greenwood.authorization.AuthorizationHelper;
import com.calredor.greenwood.authorization.IPlatformConfigurationHolder;
import com.calredor.greenwood.authorization.PlatformConfiguration;
import com.calredor.greenwood.authorization.PlatformType;
import com.calredor.greenwood.authorization.StToken;
import com.calredor.greenwood.gcm.GcmBroadcastReceiverOreo;
import com.calredor.greenwood.utils.connection.ConnectionChangeReceiver;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.gartavo.api.fatwood.events.*;
import com.gartavo.api.fatwood.requests.FbLoginRequest;
import com.gartavo.api.fatwood.requests.ProfileSaveRequest;
import com.gartavo.api.fatwood.requests.RegistrationCreateRequest;
import com.gartavo.api.fatwood.requests.StLoginRequest;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.authorization.WiggumAuthorizationActivity;
import com.gartavo.chat.InviteToChatController;
import com.gartavo.configurations.AppConfig;
import com.gartavo.configurations.UserConfig;
import com.gartavo.dating.UserNewTrialsCache;
import com.gartavo.dialogs.DialogsAppHelper;
import com.gartavo.dialogs.UserVideoLinkCache;
import com.gartavo.profile.UnreadCounterController;
import com.gartavo.statistics.ClientStatManager;
import com.gartavo.statistics.KochavaHelper;
import com.gartavo.utils.ApiUrlHelper;
import com.gartavo.utils.NotificationsService;
import com.gartavo.utils.PingTimer;
import com.github.cyrevia.lollipin.lib.managers.LockManager;
import com.google.android.gms.analytics.Tracker;

/**
 * The application: creates the configs, the server connection, the authorization helper and the
 * process-wide controllers, and hands them out.
 */
public class App extends Application implements AuthorizationHelper.IAuthorizer, AuthorizationHelper.IUserSessionCleaner,
        IPlatformConfigurationHolder, FatwoodRequestManager.IHolder, IUserAgentHolder, ITrackerHolder,
        GcmBroadcastReceiverOreo.INotificationServiceHolder {

    private static App sInstance;
    private static AppConfig sAppConfig;
    private static UserConfig sUserConfig;
    private static Profile sProfile;
    private static InviteToChatController sInviteController;
    private static UserNewTrialsCache sUserNewTrialsCache;
    private static DialogsAppHelper sDialogsAppHelper;
    private static UserVideoLinkCache sUserVideoLinkCache;
    private static UnreadCounterController sUnreadCounterController;
    private static KochavaHelper sKochavaHelper;
    private static AppEventsLogger sFacebookLogger;
    private static ForegroundStateTrigger sForegroundStateTrigger;
    private static RateController sRateController;
    private static boolean sTempPhotoUploadStarted;

    private AuthorizationHelper mAuthHelper;
    private FatwoodRequestManager mRequestManager;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sAppConfig = new AppConfig(this);
        sForegroundStateTrigger = new ForegroundStateTrigger();
        sRateController = new RateController();
        sInviteController = new InviteToChatController();
        sUserNewTrialsCache = new UserNewTrialsCache();
        sDialogsAppHelper = new DialogsAppHelper();
        sUserVideoLinkCache = new UserVideoLinkCache();
        sUnreadCounterController = new UnreadCounterController();

        mAuthHelper = new AuthorizationHelper(this, WiggumAuthorizationActivity.class, AuthorizationHelper.UsedAuthSdk.FB);
        mAuthHelper.setOptions(new AuthorizationHelper.Options().addSessionRequestFactory(token -> {
            switch (token.getPlatformType()) {
                case ST:
                    return ((StToken) token).isForRegistration()
                            ? new RegistrationCreateRequest(token) : new StLoginRequest(token);
                case FB:
                    return new FbLoginRequest(token);
                default:
                    return null;
            }
        }));
        mAuthHelper.addAuthorizationListener(() -> ClientStatManager.getInstance().setIsAuthorized(true));

        FatwoodEventManager eventManager = new FatwoodEventManager();
        eventManager.registerEvent(AttachmentStatusEvent.EVENT_NAME, AttachmentStatusEvent.class);
        eventManager.registerEvent(DialogDeleteEvent.EVENT_NAME, DialogDeleteEvent.class);
        eventManager.registerEvent(DialogNewEvent.EVENT_NAME, DialogNewEvent.class);
        eventManager.registerEvent(DialogStatusEvent.EVENT_NAME, DialogStatusEvent.class);
        eventManager.registerEvent(MessageNewEvent.EVENT_NAME, MessageNewEvent.class);
        eventManager.registerEvent(MessageStatusEvent.EVENT_NAME, MessageStatusEvent.class);
        eventManager.registerEvent(UserBalanceEvent.EVENT_NAME, UserBalanceEvent.class);
        eventManager.registerEvent(UserChangedEvent.EVENT_NAME, UserChangedEvent.class);
        eventManager.registerEvent(UserStatusEvent.EVENT_NAME, UserStatusEvent.class);
        eventManager.registerEvent(UserVideoCallAvailabilityEvent.EVENT_NAME, UserVideoCallAvailabilityEvent.class);
        eventManager.registerEvent(VideoCallAcceptedEvent.EVENT_NAME, VideoCallAcceptedEvent.class);
        eventManager.registerEvent(VideoCallEndedEvent.EVENT_NAME, VideoCallEndedEvent.class);
        eventManager.registerEvent(VideoCallIncomingEvent.EVENT_NAME, VideoCallIncomingEvent.class);
        eventManager.registerEvent(VideoCallsChangedEvent.EVENT_NAME, VideoCallsChangedEvent.class);
        mRequestManager = new FatwoodRequestManager(this, eventManager, mAuthHelper, ApiUrlHelper.getApiUrl(this));
        final PingTimer pingTimer = new PingTimer(new Handler(Looper.getMainLooper()));
        mRequestManager.setRequestProcessedListener((method, time, error) -> pingTimer.onRequestProcessed());

        DependenciesGraph.getInstance().setModule(new AppContextModule(this));
        DependenciesGraph.getInstance().injectStatics();
        sUserConfig = new UserConfig(this);

        LockManager.getInstance().enableAppLock(this, PinCodeActivity.class);
        ClientStatManager.getInstance().initManager(this);
        sKochavaHelper = new KochavaHelper(this);
        registerReceiver(new ConnectionChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static Context getContext() {
        return sInstance;
    }

    public static AppConfig getAppConfig() {
        return sAppConfig;
    }

    public static UserConfig getUserConfig() {
        return sUserConfig;
    }

    public static Profile getProfile() {
        return sProfile;
    }

    /**
     * Keeps the signed-in user's profile, caches it for the next start and tells the screens.
     */
    public static void setProfile(Profile profile) {
        sProfile = profile;
        if (profile != null && !profile.isFromCache()) {
            sUserConfig.setProfileCache(profile);
        }
        LocalBroadcastManager.getInstance(sInstance).sendBroadcast(new Intent("com.calredor.PROFILE_LOAD_ACTION"));
    }

    public static boolean isProfileLoaded() {
        return sProfile != null;
    }

    public static InviteToChatController getInviteController() {
        return sInviteController;
    }

    public static UserNewTrialsCache getUserNewTrialsCache() {
        return sUserNewTrialsCache;
    }

    public static DialogsAppHelper getDialogsAppHelper() {
        return sDialogsAppHelper;
    }

    public static UserVideoLinkCache getUserVideoLinkCache() {
        return sUserVideoLinkCache;
    }

    public static UnreadCounterController getUnreadCounterController() {
        return sUnreadCounterController;
    }

    public static KochavaHelper getKochavaHelper() {
        return sKochavaHelper;
    }

    public static ForegroundStateTrigger getForegroundStateTrigger() {
        return sForegroundStateTrigger;
    }

    public static RateController getRateControler() {
        return sRateController;
    }

    public static AppEventsLogger getFacebookLogger() {
        if (sFacebookLogger == null) {
            if (!FacebookSdk.isInitialized()) {
                FacebookSdk.sdkInitialize(sInstance);
            }
            sFacebookLogger = AppEventsLogger.newLogger(sInstance);
        }
        return sFacebookLogger;
    }

    public static boolean getTempPhotoUploadStarted() {
        return sTempPhotoUploadStarted;
    }

    public static void setTempPhotoUploadStarted(boolean started) {
        sTempPhotoUploadStarted = started;
    }

    @Override
    public AuthorizationHelper getHelper() {
        return mAuthHelper;
    }

    @Override
    public FatwoodRequestManager getManager() {
        return mRequestManager;
    }

    @Override
    public void logout(Activity activity) {
        mRequestManager.logout();
        mAuthHelper.logout(activity);
    }

    /**
     * Ends a session the server has already closed (the account is deleted): no platform logout.
     */
    public void endLogout(Activity activity) {
        mRequestManager.logout();
        mAuthHelper.cleanTokenAfterAuthError();
        clearUserSession();
        mAuthHelper.startAuthorization(activity);
        activity.finish();
    }

    @Override
    public void clearUserSession() {
        sProfile = null;
        sAppConfig.setPlatformType(null);
    }

    @Override
    public PlatformConfiguration getPlatformConfiguration(PlatformType platform) {
        return platform == PlatformType.FB ? new PlatformConfiguration("public_profile", "email") : null;
    }

    @Override
    public String getUserAgent() {
        return getPackageName() + "/" + BuildConfig.VERSION_NAME + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    @Override
    public Tracker getTracker() {
        return null;
    }

    @Override
    public String getServiceName() {
        return NotificationsService.class.getName();
    }

    /**
     * Counts started activities to tell whether the app is in the background, and tells the
     * server when that changes.
     */
    public static class ForegroundStateTrigger {
        private int mStartedActivities;
        private long mLastCameInBackgroundTime;

        public void onActivityStart(Activity activity) {
            if (mStartedActivities++ == 0 && sInstance.mAuthHelper.isAuthorized()) {
                ProfileSaveRequest.sendSaveAppStateRequest(true).exec();
            }
        }

        public void onActivityStop(Activity activity) {
            if (--mStartedActivities == 0) {
                mLastCameInBackgroundTime = System.currentTimeMillis();
                if (sInstance.mAuthHelper.isAuthorized()) {
                    ProfileSaveRequest.sendSaveAppStateRequest(false).exec();
                }
            }
        }

        public boolean isInBackground() {
            return mStartedActivities <= 0;
        }

        /**
         * True when the app came back from the background after more than the given time.
         */
        public boolean needResetState(long ms) {
            return mLastCameInBackgroundTime > 0 && System.currentTimeMillis() - mLastCameInBackgroundTime > ms;
        }

        public void resetLastCameInBackgroundTime() {
            mLastCameInBackgroundTime = 0;
        }
    }

    /**
     * Holds the rate-the-app prompt back while a purchase dialog is shown.
     */
    public static class RateController {
        private boolean mIsBlocked;

        public void setIsBlocked(boolean isBlocked) {
            mIsBlocked = isBlocked;
        }
    }
}
