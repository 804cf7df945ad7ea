/*
 * Gson-mapped description of one store product: an id, the store SKU under shop_id, the credits it
 * grants and whether it is a subscription, plus normal and sale variants of its button and detail
 * labels.
 */
package com.gartavo.api.fatwood.responses.v2;

import com.google.gson.annotations.SerializedName;

/**
 * A product sold through Google Play: its SKU, credits and labels. The detail labels are
 * String.format templates.
 */
public class ProductData {

    @SerializedName("id")
    private int mId;
    @SerializedName("shop_id")
    private String mShopId;
    @SerializedName("credits")
    private int mCredits;
    @SerializedName("is_subscription")
    private boolean mIsSubscription;
    @SerializedName("button_label")
    private String mButtonLabel;
    @SerializedName("button_label_sale")
    private String mButtonLabelSale;
    @SerializedName("detail_label")
    private String mDetailLabel;
    @SerializedName("detail_label_sale")
    private String mDetailLabelSale;

    public int getId() {
        return mId;
    }

    public String getShopId() {
        return mShopId;
    }

    public int getCredits() {
        return mCredits;
    }

    public boolean getIsSubscription() {
        return mIsSubscription;
    }

    /**
     * Picks the sale variant when isSale is true; a label the server did not send comes back as
     * null.
     */
    public String getButtonLabel(boolean isSale) {
        return isSale ? mButtonLabelSale : mButtonLabel;
    }

    /**
     * Same choice for the detail label; the sale and normal templates can take different format
     * arguments, so a caller formats whichever one is returned.
     */
    public String getDetailLabel(boolean isSale) {
        return isSale ? mDetailLabelSale : mDetailLabel;
    }
}
