/*
 * Parses a store listing JSON into its SKU, its price in micros and its currency code, and keeps
 * the raw JSON and the item type it was queried under.
 */
package com.gartavo.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's store listing. Plain fields, so it survives the Gson round trip of the stored
 * product list.
 */
public class SkuDetails {
    private String itemType;
    private String sku;
    private long priceAmountMicros;
    private String currencyCode;
    private String json;

    /**
     * A missing productId or currency code becomes an empty string, a missing price becomes 0, and
     * malformed JSON throws JSONException.
     */
    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        JSONObject o = new JSONObject(jsonSkuDetails);
        this.itemType = itemType;
        this.json = jsonSkuDetails;
        this.sku = o.optString("productId");
        // optLong gives 0 when the key is missing or not numeric; an amount of 1990000 micros is
        // 1.99 in the listed currency.
        this.priceAmountMicros = o.optLong("price_amount_micros");
        this.currencyCode = o.optString("price_currency_code");
    }

    public String getSku() {
        return sku;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    @Override
    public String toString() {
        return "SkuDetails(" + itemType + "):" + json;
    }
}
