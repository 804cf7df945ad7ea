/*
 * Stores app-wide settings and server-supplied values (texts, prices, flags, timestamps, tokens,
 * URLs) as keyed fields. Each field is registered with a typed default in fillSettingsMap and then
 * read or written through the inherited typed getter and setter helpers. Structured values
 * (languages, features, products, menu) are kept as JSON strings, decoded on each read, with a
 * fallback when nothing is stored. Most setters return this so calls can be chained, while the
 * popup-flag and chat-count setters return setField's boolean result. Storing Google Play products
 * first carries over sku details from the previously stored list, then sends a local broadcast.
 */
package com.gartavo.configurations;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.gartavo.App;
import com.gartavo.api.fatwood.responses.GooglePlayProduct;
import com.gartavo.api.fatwood.responses.MessagesList;
import com.gartavo.api.fatwood.responses.v2.Products;
import com.gartavo.configurations.features.Features;
import com.calredor.greenwood.authorization.PlatformType;
import com.calredor.greenwood.utils.JsonUtils;
import com.calredor.greenwood.utils.config.AbstractConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class AppConfig extends AbstractConfig {
    /**
     * Registered below as the PING_TIMEOUT default; being a long, it makes that field a long, read
     * with getLongField.
     */
    public static final long DEFAULT_PING_TIMEOUT = 30;
    /**
     * Public constant exposed to callers; the settings map registers the same value 5 for
     * INVITE_LIFE_TIME as a literal.
     */
    public static final int DEFAULT_INVITE_LIFE_TIME = 5;
    public static final int DEFAULT_INVITE_NEXT_DELAY = 5;
    /**
     * Local broadcast action sent by setGooglePlayProducts after the new product list is written;
     * receivers must register through LocalBroadcastManager to get it.
     */
    public static final String ACTION_GP_PRODUCTS_UPDATED = "com.gartavo.GP_PRODUCTS_UPDATED_ACTION";
    /**
     * Name of the SharedPreferences file returned by getPreferences.
     */
    private static final String CONFIG_KEY = "config_app";
    // Invite keys
    private static final String INVITE_TEXT = "config_app_invite_text";
    private static final String SHARE_TEXT = "config_app_share_text";
    private static final String SHARE_LINK = "config_app_share_link";
    private static final String SHARE_IMG_LINK = "config_app_share_img_link";

    private static final String DEVICE_ID = "config_app_device_id";
    private static final String LANGUAGES = "config_app_available_languages";
    private static final String LAST_REQUESTED_LOCALE = "config_app_last_requested_locale";
    // google play billing
    private static final String GP_PRODUCTS = "config_app_google_play_products";
    private static final String GP_PRODUCTS_V2 = "config_app_google_play_products_v2";

    private static final String COST_OFFLINE_PRICE = "config_app_cost_real_offline_price";
    private static final String COST_ONLINE_PRICE = "config_app_cost_online_price";
    private static final String COST_VIDEO_CALL_PRICE = "config_app_cost_video_call_price";

    private static final String INVITE_LIFE_TIME = "config_app_invite_popup_life_time";
    private static final String INVITE_NEXT_DELAY = "config_app_invite_popup_next_delay";

    private static final String COST_OFFLINE_TITLE = "config_app_cost_offline_price";
    private static final String COST_ONLINE_TITLE = "config_app_cost_online_title";
    private static final String COST_VIDEO_CALL_TITLE = "config_app_cost_video_call_title";

    private static final String COST_UNLOCK_CHAT_PHOTO_TITLE = "config_app_cost_unlock_chat_photo_title";
    private static final String COST_SEND_CHAT_PHOTO_TITLE = "config_app_cost_send_chat_photo_title";
    private static final String COST_UNLOCK_CHAT_GIF_TITLE = "config_app_cost_unlock_chat_gif_title";
    private static final String COST_SEND_CHAT_GIF_TITLE = "config_app_cost_send_chat_gif_title";

    private static final String DATING_DESIGN_VERSION = "config_app_dating_design_version";
    private static final String PROFILE_DESIGN_VERSION = "config_app_dating_profile_version";
    private static final String LEFT_MENU = "config_app_left_menu";
    private static final String PING_TIMEOUT = "config_app_ping_timeout";
    private static final String AUTH_STARTED_TIMESTAMP = "config_auth_started_timestamp";
    private static final String AUTH_START_CLIENT_ID = "config_auth_start_client_id";
    private static final String AUTH_START_SERVER_ID = "config_auth_start_server_id";
    private static final String FEATURES = "config_features";


    private static final String VIDEO_LOCK_TITLE = "config_app_video_lock_title";
    private static final String VIDEO_LOCK_MESSAGE = "config_app_video_lock_message";
    private static final String PHOTO_LOCK_TITLE = "config_app_photo_lock_title";
    private static final String PHOTO_LOCK_MESSAGE = "config_app_photo_lock_message";

    // Photo / gif values
    private static final String UNLOCK_OWNER_PHOTO_POPUP_SHOWN_ONCE = "unlock_owner_photo_popup_shown_once";
    private static final String UNLOCK_FOREIGN_PHOTO_POPUP_SHOWN_ONCE = "unlock_foreign_photo_popup_shown_once";
    private static final String UNLOCK_OWNER_GIF_POPUP_SHOWN_ONCE = "unlock_owner_gif_popup_shown_once";
    private static final String UNLOCK_FOREIGN_GIF_POPUP_SHOWN_ONCE = "unlock_foreign_gif_popup_shown_once";

    private static final String CHAT_OPENS_COUNT = "chat_opens_count";

    private static final String GIFTS_ENABLED = "gifts_enabled";
    private static final String VIDEO_CALLS_ENABLED = "video_calls_enabled";
    private static final String TOS_URL = "tos_url";
    private static final String PRIVACY_POLICY_URL = "privacy_policy_url";

    private static final String DEFAULT_TOS_URL = "https://app.example/terms";
    private static final String DEFAULT_PRIVACY_POLICY_URL = "https://app.example/privacy";

    private static final String SHOW_TOS_POPUP = "show_tos_popup";
    private static final String TOS_ACCEPTANCE_TS = "tos_acceptance_ts";

    private static final String PENDING_DEEPLINK = "pending_deeplink";

    private static final String FCM_TOKEN = "fcm_token";


    /**
     * Held only in this object's memory and not registered in the settings map, so it is null
     * until setPlatformType is called and is not restored on a new instance.
     */
    private PlatformType platformType;

    /**
     * The context goes to the base class and is read back through getContext() in getPreferences.
     */
    public AppConfig(Context context) {
        super(context);
    }

    /**
     * Registers every key with its default, and the default's Java type matches the typed getter
     * used for that key (string, int, long or boolean). A new setting needs an entry here before
     * its accessors are used.
     */
    @Override
    protected void fillSettingsMap(SettingsMap settings) {
        addField(settings, INVITE_TEXT, "");
        addField(settings, SHARE_TEXT, "");
        addField(settings, SHARE_LINK, "");
        addField(settings, SHARE_IMG_LINK, "");
        addField(settings, DEVICE_ID, "");
        addField(settings, LANGUAGES, "");
        addField(settings, GP_PRODUCTS, "");
        addField(settings, GP_PRODUCTS_V2, "");
        addField(settings, COST_OFFLINE_PRICE, 1);
        addField(settings, COST_ONLINE_PRICE, 1);
        addField(settings, COST_VIDEO_CALL_PRICE, 1);
        // Invite popup life time and next delay both default to 5 here, matching the public
        // DEFAULT_INVITE_* constants.
        addField(settings, INVITE_LIFE_TIME, 5);
        addField(settings, INVITE_NEXT_DELAY, 5);
        addField(settings, COST_OFFLINE_TITLE, "");
        addField(settings, COST_ONLINE_TITLE, "");
        addField(settings, COST_VIDEO_CALL_TITLE, "");

        addField(settings, COST_UNLOCK_CHAT_PHOTO_TITLE, "");
        addField(settings, COST_SEND_CHAT_PHOTO_TITLE, "");
        addField(settings, COST_UNLOCK_CHAT_GIF_TITLE, "");

        // Design versions default to 0 until a value is stored.
        addField(settings, DATING_DESIGN_VERSION, 0);
        addField(settings, PROFILE_DESIGN_VERSION, 0);

        addField(settings, COST_SEND_CHAT_GIF_TITLE, "");
        addField(settings, VIDEO_LOCK_MESSAGE, "");
        addField(settings, VIDEO_LOCK_TITLE, "");
        addField(settings, PHOTO_LOCK_MESSAGE, "");
        addField(settings, PHOTO_LOCK_TITLE, "");
        addField(settings, LAST_REQUESTED_LOCALE, "");
        addField(settings, LEFT_MENU, "");
        addField(settings, PING_TIMEOUT, DEFAULT_PING_TIMEOUT);

        // The cast makes the default a long rather than an int, matching getLongField in
        // getAuthStart and the long written by setAuthStart and resetAuthStart.
        addField(settings, AUTH_STARTED_TIMESTAMP, (long) 0);
        addField(settings, AUTH_START_CLIENT_ID, "");
        addField(settings, AUTH_START_SERVER_ID, "");
        addField(settings, FEATURES, "");

        addField(settings, UNLOCK_OWNER_PHOTO_POPUP_SHOWN_ONCE, false);
        addField(settings, UNLOCK_FOREIGN_PHOTO_POPUP_SHOWN_ONCE, false);
        addField(settings, UNLOCK_OWNER_GIF_POPUP_SHOWN_ONCE, false);
        addField(settings, UNLOCK_FOREIGN_GIF_POPUP_SHOWN_ONCE, false);

        addField(settings, GIFTS_ENABLED, false);
        addField(settings, VIDEO_CALLS_ENABLED, false);

        addField(settings, CHAT_OPENS_COUNT, 0);

        addField(settings, PRIVACY_POLICY_URL, "");
        addField(settings, TOS_URL, "");
        // Stored as a long, where 0 means no TOS popup is pending; see needShowTosPopup.
        addField(settings, SHOW_TOS_POPUP, 0L);
        addField(settings, TOS_ACCEPTANCE_TS, 0L);
        addField(settings, PENDING_DEEPLINK, "");
        addField(settings, FCM_TOKEN, "");
    }

    /**
     * Each call asks the Context for the same private preferences file by name, so every AppConfig
     * instance in the process works against one shared store.
     */
    @Override
    protected SharedPreferences getPreferences() {
        return getContext().getSharedPreferences(CONFIG_KEY, Context.MODE_PRIVATE);
    }


    public PlatformType getPlatformType() {
        return platformType;
    }

    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }

    /**
     * Setters of this form write one key into the settings map and return this, so calls can be
     * chained, e.g. config.setShareText(t).setShareLink(l).
     */
    public AppConfig setInviteText(String inviteText) {
        setField(getSettingsMap(), INVITE_TEXT, inviteText);
        return this;
    }

    public String getInviteText() {
        return getStringField(getSettingsMap(), INVITE_TEXT);
    }

    /**
     * Long value, 0 by default, so 0 can be read as no acceptance recorded.
     */
    public long getTosAcceptanceTs() {
        return getLongField(getSettingsMap(), TOS_ACCEPTANCE_TS);
    }

    public AppConfig setTosAcceptanceTs(long timestamp) {
        setField(getSettingsMap(), TOS_ACCEPTANCE_TS, timestamp);
        return this;
    }

    /**
     * Any nonzero value marks the popup as pending, and passing 0 clears it.
     */
    public AppConfig setShowTosPopup(long timestamp) {
        setField(getSettingsMap(), SHOW_TOS_POPUP, timestamp);
        return this;
    }

    public long getShowTosPopup() {
        return getLongField(getSettingsMap(), SHOW_TOS_POPUP);
    }

    /**
     * True for any nonzero stored value, e.g. setShowTosPopup(1234) makes this true and
     * setShowTosPopup(0) makes it false again.
     */
    public boolean needShowTosPopup() {
        return getShowTosPopup() != 0;
    }

    public AppConfig setGiftsEnabled(boolean giftsEnabled) {
        setField(getSettingsMap(), GIFTS_ENABLED, giftsEnabled);
        return this;
    }

    public boolean getGiftsEnabled() {
        return getBooleanField(getSettingsMap(), GIFTS_ENABLED);
    }

    public AppConfig setVideoCallsEnabled(boolean mode) {
        setField(getSettingsMap(), VIDEO_CALLS_ENABLED, mode);
        return this;
    }

    public boolean getVideoCallsEnabled() {
        return getBooleanField(getSettingsMap(), VIDEO_CALLS_ENABLED);
    }

    public AppConfig setTosUrl(String url) {
        setField(getSettingsMap(), TOS_URL, url);
        return this;
    }

    /**
     * The stored default is empty, so until a URL is set this returns DEFAULT_TOS_URL.
     */
    public String getTosUrl() {
        String url = getStringField(getSettingsMap(), TOS_URL);
        // TextUtils.isEmpty treats null and "" alike, so setTosUrl("") or setTosUrl(null) brings
        // back the built-in default.
        return TextUtils.isEmpty(url) ? DEFAULT_TOS_URL : url;
    }

    public String getPendingDeeplink() {
        return getStringField(getSettingsMap(), PENDING_DEEPLINK);
    }

    public AppConfig setPendingDeeplink(String deeplink) {
        setField(getSettingsMap(), PENDING_DEEPLINK, deeplink);
        return this;
    }

    public String getFcmToken() {
        return getStringField(getSettingsMap(), FCM_TOKEN);
    }

    public AppConfig setFcmToken(String fcmToken) {
        setField(getSettingsMap(), FCM_TOKEN, fcmToken);
        return this;
    }


    public AppConfig setPrivacyPolicyUrl(String url) {
        setField(getSettingsMap(), PRIVACY_POLICY_URL, url);
        return this;
    }

    public String getPrivacyPolicyUrl() {
        // Same fallback as getTosUrl: a null or empty stored value yields
        // DEFAULT_PRIVACY_POLICY_URL.
        String url = getStringField(getSettingsMap(), PRIVACY_POLICY_URL);
        return TextUtils.isEmpty(url) ? DEFAULT_PRIVACY_POLICY_URL : url;
    }

    public AppConfig setShareText(String shareText) {
        setField(getSettingsMap(), SHARE_TEXT, shareText);
        return this;
    }

    public String getShareText() {
        return getStringField(getSettingsMap(), SHARE_TEXT);
    }

    public AppConfig setShareLink(String link) {
        setField(getSettingsMap(), SHARE_LINK, link);
        return this;
    }

    public String getShareLink() {
        return getStringField(getSettingsMap(), SHARE_LINK);
    }

    public AppConfig setShareImgLink(String link) {
        setField(getSettingsMap(), SHARE_IMG_LINK, link);
        return this;
    }

    public String getShareImgLink() {
        return getStringField(getSettingsMap(), SHARE_IMG_LINK);
    }

    public AppConfig setDeviceId(String deviceId) {
        setField(getSettingsMap(), DEVICE_ID, deviceId);
        return this;
    }

    public String getDeviceId() {
        return getStringField(getSettingsMap(), DEVICE_ID);
    }

    public AppConfig setAuthStartServerId(String authStartServerId) {
        setField(getSettingsMap(), AUTH_START_SERVER_ID, authStartServerId);
        return this;
    }

    public String getAuthStartServerId() {
        return getStringField(getSettingsMap(), AUTH_START_SERVER_ID);
    }

    public AppConfig setAuthStartClientId(String authStartClientId) {
        setField(getSettingsMap(), AUTH_START_CLIENT_ID, authStartClientId);
        return this;
    }

    public String getAuthStartClientId() {
        return getStringField(getSettingsMap(), AUTH_START_CLIENT_ID);
    }

    public AppConfig setLastRequestedLocale(String locale) {
        setField(getSettingsMap(), LAST_REQUESTED_LOCALE, locale);
        return this;
    }

    public String getLastRequestedLocale() {
        return getStringField(getSettingsMap(), LAST_REQUESTED_LOCALE);
    }

    /**
     * Prices are ints with a default of 1, not 0, when no value has been stored.
     */
    public AppConfig setOfflinePrice(int price) {
        setField(getSettingsMap(), COST_OFFLINE_PRICE, price);
        return this;
    }

    public int getOfflinePrice() {
        return getIntegerField(getSettingsMap(), COST_OFFLINE_PRICE);
    }

    public AppConfig setInviteLifeTime(int inviteLifeTime) {
        setField(getSettingsMap(), INVITE_LIFE_TIME, inviteLifeTime);
        return this;
    }

    public int getInviteLifeTime() {
        return getIntegerField(getSettingsMap(), INVITE_LIFE_TIME);
    }

    public AppConfig setInviteNextDelay(int inviteNextDelay) {
        setField(getSettingsMap(), INVITE_NEXT_DELAY, inviteNextDelay);
        return this;
    }

    public int getInviteNextDelay() {
        return getIntegerField(getSettingsMap(), INVITE_NEXT_DELAY);
    }

    public AppConfig setOnlinePrice(int price) {
        setField(getSettingsMap(), COST_ONLINE_PRICE, price);
        return this;
    }

    public int getVideoCallPrice() {
        return getIntegerField(getSettingsMap(), COST_VIDEO_CALL_PRICE);
    }

    public AppConfig setVideoCallPrice(int price) {
        setField(getSettingsMap(), COST_VIDEO_CALL_PRICE, price);
        return this;
    }

    public int getOnlinePrice() {
        return getIntegerField(getSettingsMap(), COST_ONLINE_PRICE);
    }

    public AppConfig setPingTimeout(long timeout) {
        setField(getSettingsMap(), PING_TIMEOUT, timeout);
        return this;
    }

    public long getPingTimeout() {
        return getLongField(getSettingsMap(), PING_TIMEOUT);
    }

    /**
     * Stores seconds, not milliseconds: a clock reading of 1234567890 ms becomes 1234567. Anything
     * compared with getAuthStart must use seconds too.
     */
    public AppConfig setAuthStart() {
        setField(getSettingsMap(), AUTH_STARTED_TIMESTAMP, System.currentTimeMillis() / 1000);
        return this;
    }

    /**
     * Writes 0, which isAuthStartSet reads as not set; the cast keeps the value a long like the
     * registered default.
     */
    public AppConfig resetAuthStart() {
        setField(getSettingsMap(), AUTH_STARTED_TIMESTAMP, (long) 0);
        return this;
    }

    public long getAuthStart() {
        return getLongField(getSettingsMap(), AUTH_STARTED_TIMESTAMP);
    }

    /**
     * 0 is the unset marker, so a timestamp of exactly 0 seconds cannot be told apart from no
     * timestamp.
     */
    public boolean isAuthStartSet() {
        return getAuthStart() != 0;
    }

    public AppConfig setOnlineChatTitle(String title) {
        setField(getSettingsMap(), COST_ONLINE_TITLE, title);
        return this;
    }

    public String getOnlineChatTitle() {
        return getStringField(getSettingsMap(), COST_ONLINE_TITLE);
    }

    public AppConfig setOfflineChatTitle(String title) {
        setField(getSettingsMap(), COST_OFFLINE_TITLE, title);
        return this;
    }

    public String getVideoCallTitle() {
        return getStringField(getSettingsMap(), COST_VIDEO_CALL_TITLE);
    }

    public AppConfig setVideoCallTitle(String title) {
        setField(getSettingsMap(), COST_VIDEO_CALL_TITLE, title);
        return this;
    }

    public String getOfflineChatTitle() {
        return getStringField(getSettingsMap(), COST_OFFLINE_TITLE);
    }
    /////////////////CHAT PHOTO AND GIF TITLE////////////
    public String getCostUnlockChatPhotoTitle() {
        // The four chat photo/gif cost titles are plain strings, empty by default.
        return getStringField(getSettingsMap(), COST_UNLOCK_CHAT_PHOTO_TITLE);
    }

    public AppConfig setCostUnlockChatPhotoTitle(String title) {
        setField(getSettingsMap(), COST_UNLOCK_CHAT_PHOTO_TITLE, title);
        return this;
    }

    public String getCostSendChatPhotoTitle() {
        return getStringField(getSettingsMap(), COST_SEND_CHAT_PHOTO_TITLE);
    }

    public AppConfig setCostSendChatPhotoTitle(String title) {
        setField(getSettingsMap(), COST_SEND_CHAT_PHOTO_TITLE, title);
        return this;
    }

    public String getCostUnlockChatGifTitle() {
        return getStringField(getSettingsMap(), COST_UNLOCK_CHAT_GIF_TITLE);
    }

    public AppConfig setCostUnlockChatGifTitle(String title) {
        setField(getSettingsMap(), COST_UNLOCK_CHAT_GIF_TITLE, title);
        return this;
    }

    public String getCostSendChatGifTitle() {
        return getStringField(getSettingsMap(), COST_SEND_CHAT_GIF_TITLE);
    }

    public AppConfig setCostSendChatGifTitle(String title) {
        setField(getSettingsMap(), COST_SEND_CHAT_GIF_TITLE, title);
        return this;
    }

    public int getDatingDesignVersion() {
        return getIntegerField(getSettingsMap(), DATING_DESIGN_VERSION);
    }

    public AppConfig setDatingDesignVersion(int title) {
        setField(getSettingsMap(), DATING_DESIGN_VERSION, title);
        return this;
    }

    public int getProfileDesignVersion() {
        return getIntegerField(getSettingsMap(), PROFILE_DESIGN_VERSION);
    }

    public AppConfig setProfileDesignVersion(int title) {
        setField(getSettingsMap(), PROFILE_DESIGN_VERSION, title);
        return this;
    }

    //////////////////VIDEO & PHOTO LOCK TITLE / MESSAGE//////////
    public AppConfig setVideoLockTitle(String text) {
        // Lock titles and messages are stored strings with empty defaults and no fallback text.
        setField(getSettingsMap(), VIDEO_LOCK_TITLE, text);
        return this;
    }

    public String getVideoLockTitle() {
        return getStringField(getSettingsMap(), VIDEO_LOCK_TITLE);
    }

    public String getVideoLockMessage() {
        return getStringField(getSettingsMap(), VIDEO_LOCK_MESSAGE);
    }

    public AppConfig setVideoLockMessage(String text) {
        setField(getSettingsMap(), VIDEO_LOCK_MESSAGE, text);
        return this;
    }

    public String getPhotoLockTitle() {
        return getStringField(getSettingsMap(), PHOTO_LOCK_TITLE);
    }

    public String getPhotoLockMessage() {
        return getStringField(getSettingsMap(), PHOTO_LOCK_MESSAGE);
    }

    public AppConfig setPhotoLockTitle(String text) {
        setField(getSettingsMap(), PHOTO_LOCK_TITLE, text);
        return this;
    }

    public AppConfig setPhotoLockMessage(String text) {
        setField(getSettingsMap(), PHOTO_LOCK_MESSAGE, text);
        return this;
    }

    /////////////////////LANGUAGES/////////////////
    public AppConfig setAvailableLanguages(HashMap<String, String> languages) {
        // A null or empty map is ignored and leaves the previous value in place, so this setter
        // cannot clear the stored languages.
        if (languages != null && !languages.isEmpty()) {
            // The map is kept as one JSON string under LANGUAGES.
            String jsonList = JsonUtils.toJson(languages);
            setField(getSettingsMap(), LANGUAGES, jsonList);
        }
        return this;
    }

    /**
     * Returns a raw HashMap decoded with HashMap.class, so the key and value types are whatever
     * JsonUtils produces for that target.
     */
    public HashMap getAvailableLanguages() {
        String userLanguages = getStringField(getSettingsMap(), LANGUAGES);
        if (!TextUtils.isEmpty(userLanguages)) {
            return JsonUtils.fromJson(userLanguages, HashMap.class);
        }
        // With nothing stored, callers get a new empty map rather than null.
        return new HashMap(0);
    }

    public AppConfig setFeatures(Features features) {
        // A null argument is ignored and keeps the previous features.
        if (features != null) {
            String jsonList = JsonUtils.toJson(features);
            setField(getSettingsMap(), FEATURES, jsonList);
        }
        return this;
    }

    /**
     * The returned object is built from the stored JSON, so changes to it are not stored unless it
     * is passed back to setFeatures.
     */
    public Features getFeatures() {
        String features = getStringField(getSettingsMap(), FEATURES);
        if (!TextUtils.isEmpty(features)) {
            return JsonUtils.fromJson(features, Features.class);
        }
        // With no stored JSON, Features.createDefault() is returned, so this method never returns
        // null on that path.
        return Features.createDefault();
    }

    ////////////////GOOGLE PLAY BILLING//////////////
    public AppConfig setGooglePlayProducts(GooglePlayProduct[] googlePlayProducts) {
        // A null array is ignored entirely: nothing is written and no broadcast is sent.
        if (googlePlayProducts != null) {
            // Read before writing, so the merge below sees the previous list; with nothing stored
            // this is the empty list from createEmptyProductList and the length check skips the
            // merge.
            GooglePlayProduct[] storedProducts = getGooglePlayProducts();
            if (storedProducts != null && storedProducts.length > 0) {
                // keep already known sku details for products that come without them
                for (GooglePlayProduct webProduct : googlePlayProducts) {
                    // Incoming products that already carry sku details keep their own details;
                    // only products without them are patched.
                    if (webProduct.getSkuDetails() == null) {
                        for (GooglePlayProduct storedProduct : storedProducts) {
                            // Matches on productId with TextUtils.equals, which treats two null
                            // ids as equal. Example: stored [A with details, B] and incoming [A
                            // without details, C] gives A the stored details, while C stays
                            // without details.
                            if (TextUtils.equals(storedProduct.getProductId(), webProduct.getProductId())) {
                                webProduct.setSkuDetails(storedProduct.getSkuDetails());
                                // The first stored product with the same id supplies the details.
                                break;
                            }
                        }
                    }
                }
            }

            // Serialized after the merge so the copied sku details are saved. The whole stored
            // list is replaced, so stored products missing from the new array are dropped.
            String jsonString = JsonUtils.toJson(googlePlayProducts);
            setField(getSettingsMap(), GP_PRODUCTS, jsonString);

            // Sent after the write, so a receiver that calls getGooglePlayProducts sees the new
            // list. It goes through App.getContext() rather than this config's own context.
            LocalBroadcastManager.getInstance(App.getContext())
                    .sendBroadcast(new Intent(ACTION_GP_PRODUCTS_UPDATED));
        }
        return this;
    }


    /**
     * Decodes the whole stored array on each call; each call returns a newly decoded array.
     */
    public GooglePlayProduct[] getGooglePlayProducts() {
        String googlePlayProducts = getStringField(getSettingsMap(), GP_PRODUCTS);
        if (!TextUtils.isEmpty(googlePlayProducts)) {
            return JsonUtils.fromJson(googlePlayProducts, GooglePlayProduct[].class);
        }
        // With nothing stored, the list comes from GooglePlayProduct.createEmptyProductList()
        // instead of null.
        return GooglePlayProduct.createEmptyProductList();
    }

    /**
     * Kept under its own key, GP_PRODUCTS_V2, separate from the older product list, with no
     * sku-detail merge and no broadcast; null is ignored.
     */
    public AppConfig setProducts(Products googlePlayProducts) {
        if (googlePlayProducts != null) {
            String jsonString = JsonUtils.toJson(googlePlayProducts);
            setField(getSettingsMap(), GP_PRODUCTS_V2, jsonString);
        }
        return this;
    }


    /**
     * Unlike the other JSON getters, this has no default object.
     */
    public Products getProducts() {
        String googlePlayProducts = getStringField(getSettingsMap(), GP_PRODUCTS_V2);
        if (!TextUtils.isEmpty(googlePlayProducts)) {
            return JsonUtils.fromJson(googlePlayProducts, Products.class);
        }
        // Callers must handle null when no product data has been stored yet.
        return null;
    }

    /////////////LEFT MENU///////////////////////////////
    public AppConfig setLeftMenu(ArrayList<Integer> menu) {
        // Stores the menu order as a JSON array of integers, replacing the previous order
        // completely.
        setField(getSettingsMap(), LEFT_MENU, JsonUtils.toJson(menu));
        return this;
    }

    /**
     * The stored order is returned as given; the default list applies only when nothing has been
     * stored.
     */
    public ArrayList<Integer> getLeftMenu() {
        String userMenu = getStringField(getSettingsMap(), LEFT_MENU);
        if (!TextUtils.isEmpty(userMenu)) {
            // Decoded as Integer[] and then copied into an ArrayList, because the list from
            // Arrays.asList is fixed-size; the copy lets callers add and remove entries.
            Integer[] tempArray = JsonUtils.fromJson(userMenu, Integer[].class);
            return new ArrayList<>(Arrays.asList(tempArray));
        }
        // Used when the stored string is empty, which is the registered default.
        return createDefaultMenu();
    }

    /**
     * Builds a new list on each call, so a caller that changes the returned list does not change
     * later defaults. The order is 0, 1, 2, 3, 5, 6.
     */
    private ArrayList<Integer> createDefaultMenu() {
        ArrayList<Integer> defaultMenu = new ArrayList<>();
        defaultMenu.add(0);
        defaultMenu.add(1);
        defaultMenu.add(2);
        defaultMenu.add(3);
        defaultMenu.add(5);
        defaultMenu.add(6);
        return defaultMenu;
    }

    /////////////  PHOTO / GIF //////////

    public boolean getUnlockOwnerPhotoPopupShownOnce() {
        // Four separate one-time flags cover the unlock popups, owner versus foreign and photo
        // versus gif, each defaulting to false.
        return getBooleanField(getSettingsMap(), UNLOCK_OWNER_PHOTO_POPUP_SHOWN_ONCE);
    }

    /**
     * Returns setField's result instead of this, so these setters cannot be chained.
     */
    public boolean setUnlockOwnerPhotoPopupShownOnce(boolean newVal) {
        return setField(getSettingsMap(), UNLOCK_OWNER_PHOTO_POPUP_SHOWN_ONCE, new Boolean(newVal));
    }

    public boolean getUnlockForeignPhotoPopupShownOnce() {
        return getBooleanField(getSettingsMap(), UNLOCK_FOREIGN_PHOTO_POPUP_SHOWN_ONCE);
    }

    public boolean setUnlockForeignPhotoPopupShownOnce(boolean newVal) {
        return setField(getSettingsMap(), UNLOCK_FOREIGN_PHOTO_POPUP_SHOWN_ONCE, new Boolean(newVal));
    }

    public boolean getUnlockOwnerGifPopupShownOnce() {
        return getBooleanField(getSettingsMap(), UNLOCK_OWNER_GIF_POPUP_SHOWN_ONCE);
    }

    public boolean setUnlockOwnerGifPopupShownOnce(boolean newVal) {
        return setField(getSettingsMap(), UNLOCK_OWNER_GIF_POPUP_SHOWN_ONCE, new Boolean(newVal));
    }

    public boolean getUnlockForeignGifPopupShownOnce() {
        return getBooleanField(getSettingsMap(), UNLOCK_FOREIGN_GIF_POPUP_SHOWN_ONCE);
    }

    public boolean setUnlockForeignGifPopupShownOnce(boolean newVal) {
        return setField(getSettingsMap(), UNLOCK_FOREIGN_GIF_POPUP_SHOWN_ONCE, new Boolean(newVal));
    }


    public boolean getUnlockPhotoPopupShownOnce(String opponentId) {
        // Picks the owner flag when opponentId equals the current profile's user id and the
        // foreign flag otherwise. equals is called on opponentId, so it must not be null, and
        // App.getProfile() must return a profile.
        if (opponentId.equals(App.getProfile().getUserId())) {
            return getUnlockOwnerPhotoPopupShownOnce();
        } else {
            return getUnlockForeignPhotoPopupShownOnce();
        }

    }

    /**
     * Uses the same id test as getUnlockPhotoPopupShownOnce, so a get and a set with the same id
     * touch the same key.
     */
    public boolean setUnlockPhotoPopupShownOnce(String opponentId, boolean newVal) {
        if (opponentId.equals(App.getProfile().getUserId())) {
            return setUnlockOwnerPhotoPopupShownOnce(newVal);
        } else {
            return setUnlockForeignPhotoPopupShownOnce(newVal);
        }
    }


    /**
     * Same owner/foreign split as the photo case, applied to the gif flags.
     */
    public boolean getUnlockGifPopupShownOnce(String opponentId) {
        if (opponentId.equals(App.getProfile().getUserId())) {
            return getUnlockOwnerGifPopupShownOnce();
        } else {
            return getUnlockForeignGifPopupShownOnce();
        }
    }

    public boolean setUnlockGifPopupShownOnce(String opponentId, boolean newVal) {
        if (opponentId.equals(App.getProfile().getUserId())) {
            return setUnlockOwnerGifPopupShownOnce(newVal);
        } else {
            return setUnlockForeignGifPopupShownOnce(newVal);
        }

    }


    // attachment type 1 is a photo, anything else is treated as a gif
    public boolean getUnlockPopupShownOnce(MessagesList.Message messageToopponent) {
        // Routes first by attachment type and then by sender. Example: a type-1 message whose
        // sender id equals the current user's id reads UNLOCK_OWNER_PHOTO_POPUP_SHOWN_ONCE, and
        // the same sender with another type reads the owner gif flag. getAttachment() must not be
        // null.
        if (messageToopponent.getAttachment().getType() == 1) {
            return getUnlockPhotoPopupShownOnce(messageToopponent.getSenderId());
        } else {
            return getUnlockGifPopupShownOnce(messageToopponent.getSenderId());
        }
    }

    public boolean setUnlockPopupShownOnce(MessagesList.Message messageToopponent, boolean newVal) {
        // Follows the same routing as getUnlockPopupShownOnce, so reading and writing with the
        // same message use one key.
        if (messageToopponent.getAttachment().getType() == 1) {
            return setUnlockPhotoPopupShownOnce(messageToopponent.getSenderId(), newVal);
        } else {
            return setUnlockGifPopupShownOnce(messageToopponent.getSenderId(), newVal);
        }
    }


    /**
     * Int counter with a default of 0; there is no increment helper.
     */
    public int getChatOpensCount() {
        return getIntegerField(getSettingsMap(), CHAT_OPENS_COUNT);
    }

    /**
     * Writes the given count as is, so counting up means reading getChatOpensCount, adding one and
     * writing the sum back.
     */
    public boolean setChatOpensCount(int count) {
        return setField(getSettingsMap(), CHAT_OPENS_COUNT, count);
    }



    /**
     * Sets all four popup flags back to false so each popup can show again; the boolean results of
     * the setters are discarded.
     */
    public void resetUnlockPopups() {
        setUnlockOwnerPhotoPopupShownOnce(false);
        setUnlockForeignPhotoPopupShownOnce(false);
        setUnlockOwnerGifPopupShownOnce(false);
        setUnlockForeignGifPopupShownOnce(false);
    }


}
