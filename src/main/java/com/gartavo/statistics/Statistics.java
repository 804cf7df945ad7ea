/*
 * Routes app analytics to several sinks. Backend statistics go out as StatisticsSendRequest or
 * StatisticsSendNonAuthorizedRequest calls. Client events go to ClientStatManager under a name
 * read from a string resource. The nested External class forwards to KochavaHelper, the logger
 * from App.getFacebookLogger() and GaHelper. Push metadata travels as JSON in an intent extra and
 * comes back through processIntent. Statistics and External keep no mutable state, so each call
 * goes straight through.
 */
package com.gartavo.statistics;

import android.content.Intent;
import android.os.Bundle;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.api.fatwood.requests.StatisticsSendNonAuthorizedRequest;
import com.gartavo.api.fatwood.requests.StatisticsSendRequest;
import com.google.android.gms.analytics.Tracker;
import com.calredor.greenwood.analytics.ITrackedScreen;
import com.calredor.greenwood.utils.JsonUtils;

import java.math.BigDecimal;
import java.util.Currency;

public class Statistics {

    /**
     * Intent extra key. processIntent reads its value as a JSON string with the PushInfo fields.
     */
    public static final String EXTRA_PUSH_INFO = "Statistics.extraPushInfo";

    /**
     * Does nothing if the intent has no extras or lacks the key. Otherwise it parses the JSON and
     * sends a PUSH_OPEN statistic whose value is the push type, but only for pushes not marked
     * local.
     */
    public static void processIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey(EXTRA_PUSH_INFO)) {
            PushInfo info = JsonUtils.fromJson(extras.getString(EXTRA_PUSH_INFO), PushInfo.class);
            if (!info.local) {
                send(Type.PUSH_OPEN, info.type);
            }
        }
    }

    /**
     * toString() yields JSON that JsonUtils.fromJson can read back into the same fields. That lets
     * an instance be stored as the EXTRA_PUSH_INFO string.
     */
    public static class PushInfo {

        String type;
        boolean local;

        public PushInfo(String type, boolean local) {
            this.local = local;
            this.type = type;
        }

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }
    }

    /**
     * Statistic type strings passed as the first argument of send.
     */
    public static class Type {
        public static final String PUSH_OPEN = "push_open";
        public static final String POPUP_RATE = "popup_rate";
        public static final String POPUP_NEED_CREDITS = "popup_need_credits";
        public static final String POPUP_PURCHASE = "popup_purchase";
        public static final String PIN_ENABLED = "pin_enabled";
        public static final String PIN_DISABLED = "pin_disabled";
    }

    /**
     * Uses the non-authorized request and sends only the event's code.
     */
    public static void sendAuth(AuthStatistic.Event loginMyPhoto) {
        new StatisticsSendNonAuthorizedRequest(loginMyPhoto.code)
                .exec();
    }

    public static void send(String type) {
        new StatisticsSendRequest(type)
                .exec();
    }

    public static void send(String type, String value) {
        new StatisticsSendRequest(type, value)
                .exec();
    }

    /**
     * The ce_skip_event id returns before any resource lookup, so passing it turns the event off.
     * Any other id is resolved to its string, which becomes the event name passed with params to
     * ClientStatManager.
     */
    public static void trackClientEvent(int ceEventNameResId, Object... params) {
        if (ceEventNameResId == R.string.ce_skip_event) {
            return;
        }
        String eventName = App.getContext().getResources().getString(ceEventNameResId);
        ClientStatManager.getInstance().trackEvent(eventName, params);
    }

    public static class External {

        public static class PurchaseData {

            public PurchaseData(double revenue, String contentId, String currencyCode) {
                this.revenue = revenue;
                this.contentId = contentId;
                this.currencyCode = currencyCode;
            }

            public double revenue;
            public String contentId;
            public String currencyCode;
        }

        public static void setAuthorized() {
            App.getKochavaHelper().setIsAuthorized(true);
        }

        /**
         * Reports registration completion to both the Facebook logger and KochavaHelper.
         */
        public static void sendLoginEvent() {
            App.getFacebookLogger().logEvent("fb_mobile_complete_registration");
            KochavaHelper.sendRegistrationEvent();
        }

        /**
         * Currency.getInstance throws IllegalArgumentException for a code that is not a valid ISO
         * 4217 code. BigDecimal.valueOf uses the double's decimal string form, so 4.99 stays 4.99.
         */
        public static void sendPurchaseEvent(PurchaseData purchaseData) {
            App.getFacebookLogger().logPurchase(BigDecimal.valueOf(purchaseData.revenue), Currency.getInstance(purchaseData.currencyCode));
        }

        public static void sendGaScreen(ITrackedScreen trackedScreen) {
            GaHelper.sendScreen(trackedScreen);
        }

        /**
         * The name is built each time GaHelper asks for it. The resource string is a format
         * pattern filled with the index plus one, so photo index 0 is reported as 1.
         */
        public static void sendGaPhotoScreen(final int gaPhotoScreenNameResId,
                                             final int photoOriginalIndex) {
            sendGaScreen(new ITrackedScreen() {
                @Override
                public String getScreenName() {
                    return String.format(App.getContext().getResources().getString(gaPhotoScreenNameResId), photoOriginalIndex + 1);
                }
            });
        }

        public static Tracker getGaTracker() {
            return GaHelper.getTracker();
        }

        /**
         * Every sendGaEvent overload resolves any resource id to its string through the app
         * context. All of them end in the four-argument String version, with label and value null
         * when not given.
         */
        public static void sendGaEvent(int categoryResId, String action) {
            sendGaEvent(App.getContext().getResources().getString(categoryResId), action);
        }

        public static void sendGaEvent(String categoryString, int actionResId) {
            sendGaEvent(categoryString, actionResId, null, null);
        }

        public static void sendGaEvent(String stringCategory, String action) {
            sendGaEvent(stringCategory, action, null, null);
        }

        public static void sendGaEvent(int categoryResId, int actionResId) {
            sendGaEvent(categoryResId, actionResId, null, null);
        }

        public static void sendGaEvent(int categoryResId, int actionResId, String label, Long value) {
            sendGaEvent(App.getContext().getResources().getString(categoryResId), actionResId, label, value);
        }

        public static void sendGaEvent(String category, int actionResId, String label, Long value) {
            sendGaEvent(category, App.getContext().getResources().getString(actionResId), label, value);
        }

        /**
         * Single exit point to GaHelper.sendEvent for all the overloads above.
         */
        public static void sendGaEvent(String category, String action, String label, Long value) {
            GaHelper.sendEvent(category, action, label, value);
        }
    }
}
