/*
 * Gson-mapped presentation data for one product inside a popup: the product_id it refers to, a
 * best-value flag, and sale and save amounts.
 */
package com.gartavo.api.fatwood.responses.v2;

import com.google.gson.annotations.SerializedName;

/**
 * How a popup shows one product: best-value mark and sale/save amounts.
 */
public class ProductInfo {

    @SerializedName("product_id")
    private int mProductDataId;
    @SerializedName("is_best")
    private boolean mIsBest;
    @SerializedName("sale_amount")
    private int mSaleAmount;
    @SerializedName("save_amount")
    private int mSaveAmount;

    public int getProductDataId() {
        return mProductDataId;
    }

    public boolean isBest() {
        return mIsBest;
    }

    /**
     * Only a positive sale_amount counts as a sale, e.g. 15 gives true, while 0, a missing key or
     * a negative value gives false.
     */
    public boolean isSale() {
        return mSaleAmount > 0;
    }

    public int getSaleAmount() {
        return mSaleAmount;
    }

    public int getSaveAmount() {
        return mSaveAmount;
    }
}
