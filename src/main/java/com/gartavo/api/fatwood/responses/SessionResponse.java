/*
 * Holds the session payload that Gson parses from the server and, once parsing finishes, pushes it
 * into the app's global state. Most getters read straight through the nested Options object and
 * its Strings, Rates, ProfileSettings and SearchSettings groups, so those parts must be present in
 * the payload. Only the ToS, features, left-menu, ping-timeout and invite-popup getters supply
 * defaults. afterDataParsed is where the data flows out: it stores the profile, copies the options
 * into the app config in one builder chain, saves it, broadcasts ACTION_UPDATED and then starts
 * the billing and data services.
 */
package com.gartavo.api.fatwood.responses;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.gartavo.App;
import com.gartavo.api.fatwood.responses.v2.Products;
import com.gartavo.billing.BaseGoogleBillingService;
import com.gartavo.configurations.features.Features;
import com.gartavo.data.BaseDataService;
import com.gartavo.statistics.Statistics;
import com.google.gson.annotations.SerializedName;
import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class SessionResponse extends FatwoodApiResponse {
    /**
     * Local broadcast action, sent only after afterDataParsed has saved the new config, so
     * receivers read the updated values.
     */
    public static final String ACTION_UPDATED = "com.calredor.SESSION_UPDATE_ACTION";
    @SerializedName("features")
    private Features mFeatures;
    /**
     * Only getLeftMenu checks this for null; every other option getter, getPingTimeout included,
     * dereferences it directly, so it must be present before they are called.
     */
    private Options options;
    private String userId;
    private Profile user;
    // Информация о TOS
    private Tos tos;

    public int getMaxPhotosCount() {
        return options.photosMaxCount;
    }

    public String getPrivacyPolicyUrl() {
        return options.privacyPolicyUrl;
    }

    public String getTosUrl() {
        return options.tosUrl;
    }

    /**
     * A missing tos block means nothing is pending acceptance.
     */
    public boolean getShowTosPopup() {
        return tos == null ? false : tos.pendingAcceptance;
    }

    /**
     * Returns 0 when the tos block is absent; afterDataParsed stores this value unchanged.
     */
    public long getTosAcceptanceTs() {
        return tos == null ? 0 : tos.acceptanceTs;
    }

    public String getInviteText() {
        return options.strings.inviteMessage;
    }

    public String getShareText() {
        return options.strings.shareText;
    }

    public String getShareLink() {
        return options.shareLink;
    }

    public String getShareImageLink() {
        return options.shareImageLink;
    }

    public boolean getGiftsEnabled() {
        return options.giftsEnabled;
    }

    public boolean getVideoCallsEnabled() {
        return options.videoCallsEnabled;
    }

    /**
     * These package-private getters read options.rates, so the rates object must be present;
     * afterDataParsed passes their values to the config as prices.
     */
    int getOfflineCost() {
        return options.rates.costOfflineChat;
    }

    int getVideoCallMinuteCost() {
        return options.rates.costVideoCallMinute;
    }

    int getOnlineCost() {
        return options.rates.costOnlineChat;
    }

    public String getCostUnlockChatPhotoTitle() {
        return options.strings.costUnlockChatPhoto;
    }

    public String getCostSendChatPhotoTitle() {
        return options.strings.costSendChatPhoto;
    }

    /**
     * Comes from options.search.view, while the profile design version below comes from
     * options.profile.view.
     */
    public int getDatingDesignVersion() {
        return options.search.view;
    }

    public int getProfileDesignVersion() {
        return options.profile.view;
    }

    public String getCostUnlockChatGifTitle() {
        return options.strings.costUnlockChatGif;
    }

    public String getCostSendChatGifTitle() {
        return options.strings.costSendChatGif;
    }

    public String getCostVideoCallMinute() {
        return options.strings.costVideoCallMinute;
    }

    String getOffLineChatTitle() {
        return options.strings.costOfflineChatMessage;
    }

    String getOnLineChatTitle() {
        return options.strings.costOnlineChatMessage;
    }

    String getVideoLockTitle() {
        return options.strings.videoLockTitle;
    }

    String getVideoLockMessage() {
        return options.strings.videoLockMessage;
    }

    String getPhotoLockTitle() {
        return options.strings.lockedProfilePhotoTitle;
    }

    String getPhotoLockMessage() {
        return options.strings.lockedProfilePhotoText;
    }

    public HashMap<String, String> getAvailableLanguages() {
        return options.availableLanguages;
    }

    public Products getProducts() {
        return options.getProducts();
    }

    /**
     * Delegates to Options, which replaces a zero or negative timeout with 30.
     */
    public long getPingTimeout() {
        return options.getPingTimeout();
    }

    /**
     * Never returns null, because Options creates a default popup with 5 and 5 on first access and
     * keeps it.
     */
    public Options.InvitePopup getInvitePopup() {
        return options.getInvitePopup();
    }

    /**
     * Falls back to Features.createDefault() when the payload has no features, creating a new
     * default on every call.
     */
    public Features getFeatures() {
        return mFeatures != null ? mFeatures : Features.createDefault();
    }

    public ArrayList<Integer> getLeftMenu() {
        // Empty list when options or its menu list is missing, so the menu setter never gets null.
        return options != null && options.leftMenu != null ? options.leftMenu : new ArrayList<Integer>();
    }

    public Profile getProfile() {
        return user;
    }

    /**
     * Runs after Gson has filled the fields. The profile steps run only when a user object came
     * back. The config update, broadcast, statistics and service starts run in every case. The
     * same profile is passed to Products.createGPList, which uses it to choose the popup whose
     * products become the Google Play list.
     */
    @Override
    public void afterDataParsed() {
        // Lets the base response run its own post-parse step before this data is applied.
        super.afterDataParsed();
        Profile profile = getProfile();
        if (profile != null) {
            App.getUserConfig().onAuthorized();
            App.setProfile(profile);
            App.getUnreadCounterController().setCounter(profile.getUnreadCounter());
            // Sent after the profile and the unread counter are set, so receivers see both.
            Profile.sendProfileUpdatedBroadcast();
        }
        // Each setter returns the config, so the whole session is written in one chain and saved
        // once at the end. The ToS flag is stored as a long: 1 when acceptance is pending and 0
        // otherwise.
        App.getAppConfig()
                .setInviteText(getInviteText())
                .setShareText(getShareText())
                .setShareLink(getShareLink())
                .setShareImgLink(getShareImageLink())
                .setGiftsEnabled(getGiftsEnabled())
                .setVideoCallsEnabled(getVideoCallsEnabled())
                .setAvailableLanguages(getAvailableLanguages())
                .setProducts(getProducts())
                .setGooglePlayProducts(Products.createGPList(getProducts(), profile))
                .setOfflinePrice(getOfflineCost())
                .setOnlinePrice(getOnlineCost())
                .setVideoCallPrice(getVideoCallMinuteCost())
                .setOfflineChatTitle(getOffLineChatTitle())
                .setOnlineChatTitle(getOnLineChatTitle())
                .setDatingDesignVersion(getDatingDesignVersion())
                .setProfileDesignVersion(getProfileDesignVersion())
                .setCostUnlockChatPhotoTitle(getCostUnlockChatPhotoTitle())
                .setCostSendChatPhotoTitle(getCostSendChatPhotoTitle())
                .setCostUnlockChatGifTitle(getCostUnlockChatGifTitle())
                .setCostSendChatGifTitle(getCostSendChatGifTitle())
                .setVideoCallTitle(getCostVideoCallMinute())
                .setVideoLockMessage(getVideoLockMessage())
                .setVideoLockTitle(getVideoLockTitle())
                .setPhotoLockMessage(getPhotoLockMessage())
                .setPhotoLockTitle(getPhotoLockTitle())
                .setLeftMenu(getLeftMenu())
                .setPingTimeout(getPingTimeout())
                .setInviteLifeTime(getInvitePopup().getLifeTime())
                .setInviteNextDelay(getInvitePopup().getNextDelay())
                .setFeatures(getFeatures())
                .setTosUrl(getTosUrl())
                .setPrivacyPolicyUrl(getPrivacyPolicyUrl())
                .setShowTosPopup(getShowTosPopup() ? 1L : 0L)
                .setTosAcceptanceTs(getTosAcceptanceTs())
                .saveConfig();
        // Уведомляем всех о том что настройки обновились
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(new Intent(ACTION_UPDATED));
        Statistics.External.setAuthorized();
        Statistics.External.sendLoginEvent();
        // The services start only after the config has been saved and broadcast.
        App.getContext().startService(new Intent(App.getContext(), BaseGoogleBillingService.class));
        App.getContext().startService(new Intent(App.getContext(), BaseDataService.class));
    }

    /**
     * Mirrors the options JSON object. Nested fields map by their own names, except mProducts,
     * which comes from the productsV2 key.
     */
    class Options {
        int photosMaxCount;
        private InvitePopup invitePopup;
        private ArrayList<Integer> leftMenu;
        private long pingTimeout;
        Strings strings;
        private HashMap<String, String> availableLanguages;
        ProfileSettings profile;
        Rates rates;
        String supportedLocale;
        private boolean giftsEnabled;
        private boolean videoCallsEnabled;
        private String shareLink;
        private String shareImageLink;
        SearchSettings search;
        @SerializedName("productsV2")
        private Products mProducts;
        private String privacyPolicyUrl;
        private String tosUrl;

        /**
         * Example: a payload with pingTimeout missing leaves the field at 0, so this returns 30. A
         * value of 45 is returned as 45.
         */
        public long getPingTimeout() {
            if (pingTimeout <= 0) {
                return 30;
            }
            return pingTimeout;
        }

        public Products getProducts() {
            return mProducts;
        }

        /**
         * Creates the default popup lazily and stores it, so later calls return the same object.
         */
        public InvitePopup getInvitePopup() {
            if (invitePopup == null) {
                invitePopup = new InvitePopup();
            }
            return invitePopup;
        }

        /**
         * Supplies the values afterDataParsed reads for the invite popup. When the payload has no
         * invitePopup object, both the lifetime and the next delay are 5.
         */
        class InvitePopup {
            int lifeTime = 5;
            int nextDelay = 5;

            public InvitePopup() {
            }

            public int getLifeTime() {
                return lifeTime;
            }

            public int getNextDelay() {
                return nextDelay;
            }
        }

        /**
         * Display texts sent by the server. Each field feeds one SessionResponse getter and,
         * through it, one config setter.
         */
        private class Strings {
            String inviteMessage;
            String shareText;
            String costUnlockChatPhoto;
            String costSendChatPhoto;
            String costUnlockChatGif;
            String costSendChatGif;
            String costVideoCallMinute;
            String costOfflineChatMessage;
            String costOnlineChatMessage;
            String videoLockTitle;
            String videoLockMessage;
            String lockedProfilePhotoTitle;
            String lockedProfilePhotoText;
        }

        /**
         * Integer prices for an offline chat, an online chat and each video-call minute.
         */
        private class Rates {
            int costOfflineChat;
            int costVideoCallMinute;
            int costOnlineChat;
        }
    }

    /**
     * Its view value becomes the profile design version.
     */
    class ProfileSettings {
        int view;
    }

    /**
     * Its view value becomes the dating design version.
     */
    class SearchSettings {
        int view;
    }

    class Search {
        int view;
    }

    /**
     * SessionResponse treats a missing tos block as not pending, with an acceptance timestamp of
     * 0.
     */
    class Tos {
        boolean pendingAcceptance;
        long acceptanceTs;
    }
}
