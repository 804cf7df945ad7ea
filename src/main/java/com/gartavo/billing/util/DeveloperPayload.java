package com.gartavo.billing.util;

import com.calredor.greenwood.utils.JsonUtils;

/**
 * Sent with a purchase and returned with it: who bought what, where, and at which price.
 */
public class DeveloperPayload {
    public String userId;
    public String productId;
    public String source;
    public String currencyCode;
    public long priceInMicro;

    public DeveloperPayload(String userId, String productId, String source) {
        this.userId = userId;
        this.productId = productId;
        this.source = source;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setPriceInMicro(long priceInMicro) {
        this.priceInMicro = priceInMicro;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
