/*
 * Parses one purchase JSON string into its order id, SKU, developer payload and token, and keeps
 * the string unchanged together with the item type that IabHelper passes in. Keys missing from the
 * JSON become empty strings through optString, while malformed JSON throws JSONException.
 */
package com.gartavo.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as reported by the billing service; the original JSON goes to the server as is.
 */
public class Purchase {
    private final String mItemType;
    private final String mOrderId;
    private final String mSku;
    private final String mDeveloperPayload;
    private final String mToken;
    private final String mOriginalJson;

    public Purchase(String itemType, String jsonPurchaseInfo) throws JSONException {
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        mItemType = itemType;
        mOriginalJson = jsonPurchaseInfo;
        mOrderId = o.optString("orderId");
        mSku = o.optString("productId");
        mDeveloperPayload = o.optString("developerPayload");
        // Reads "token" and falls back to "purchaseToken", e.g. {"purchaseToken":"x"} gives x;
        // with neither key the token is an empty string.
        mToken = o.optString("token", o.optString("purchaseToken"));
    }

    public String getSku() {
        return mSku;
    }

    public String getToken() {
        return mToken;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    /**
     * Decided by the item type given at construction, not by anything in the JSON.
     */
    public boolean isSubscription() {
        return IabHelper.ITEM_TYPE_SUBS.equals(mItemType);
    }

    @Override
    public String toString() {
        return "Purchase(" + mItemType + "):" + mOriginalJson;
    }
}
