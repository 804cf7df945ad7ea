package com.gartavo.billing.util;

/**
 * The fields read from a purchase's original JSON, with the price taken from its payload.
 */
public class OriginGoogleSku {
    private String productId;
    private String currencyCode;
    private long priceAmountMicros;

    public String getProductId() {
        return productId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }
}
