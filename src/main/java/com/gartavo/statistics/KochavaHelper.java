/*
 * Configures the Kochava tracker with the app GUID and forwards its attribution to the server
 * through KochavaInitialRequest. trySendData is called from both the attribution callback and
 * setIsAuthorized, so the request goes out once authorization, a device id and attribution are all
 * present, whichever of them arrives last. Each such call sends again. Static methods send
 * registration and purchase-related events straight through the tracker.
 */
package com.gartavo.statistics;

import android.content.Context;

import com.gartavo.R;
import com.gartavo.api.fatwood.requests.KochavaInitialRequest;
import com.kochava.base.AttributionUpdateListener;
import com.kochava.base.Tracker;

public class KochavaHelper {
    private boolean mIsAuthorized = false;

    /**
     * Each attribution update retries the send, covering attribution that arrives after login.
     */
    private AttributionUpdateListener mAttributionUpdateListener = new AttributionUpdateListener() {
        @Override
        public void onAttributionUpdated(String attributionRaw) {
            trySendData();
        }
    };

    /**
     * Configuration happens once per instance and registers the listener above.
     */
    public KochavaHelper(Context context) {
        final Context applicationContext = context.getApplicationContext();
        Tracker.configure(new Tracker.Configuration(applicationContext)
                .setAppGuid(applicationContext.getString(R.string.kochava_app_guid))
                .setLogLevel(0)
                .setAttributionUpdateListener(mAttributionUpdateListener)
        );
    }

    public void setIsAuthorized(boolean isAuthorized) {
        mIsAuthorized = isAuthorized;
        trySendData();
    }

    private void trySendData() {
        String kochavaDeviceId = Tracker.getDeviceId();
        String attribution = Tracker.getAttribution();
        // Requires authorization, a device id and non-empty attribution before sending.
        if (mIsAuthorized && kochavaDeviceId != null && attribution != null && !attribution.isEmpty()) {
            new KochavaInitialRequest(attribution).exec();
        }
    }

    public static void sendRegistrationEvent() {
        Tracker.sendEvent(new Tracker.Event(8)); // registration event type
    }

    /**
     * Отправляет событие, связанное с покупкой.
     * Допустимые идентификаторы eventType находятся в классе com.kochava.base.Tracker
     *
     * @param eventType - тип события
     * @param skuId     - идентификатор товара
     * @param price     - цена
     * @param currency  - валюта
     */
    public static void sendPurchaseRelatedEvent(int eventType, String skuId, double price, String currency) {
        Tracker.Event event = new Tracker.Event(eventType);
        // The SKU id travels as the event name, together with price and currency.
        event.setName(skuId).setPrice(price).setCurrency(currency);
        Tracker.sendEvent(event);
    }

    public static void sendAddToCartEvent(String skuId, double price, String currency) {
        sendPurchaseRelatedEvent(2, skuId, price, currency); // add-to-cart event type
    }

    public static void sendPurchaseEvent(String skuId, double price, String currency) {
        sendPurchaseRelatedEvent(6, skuId, price, currency); // purchase event type
    }
}
