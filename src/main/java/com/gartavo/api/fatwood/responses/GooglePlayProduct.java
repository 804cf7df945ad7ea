/*
 * Combines a store product from the server with its sale information and, once it is set, its
 * billing SkuDetails for display and purchase. The constructor copies labels and amounts from
 * ProductData and ProductInfo. Price and currency are read from skuDetails and fall back to 0 and
 * an empty string until it is set.
 */
package com.gartavo.api.fatwood.responses;

import com.gartavo.api.fatwood.responses.v2.ProductData;
import com.gartavo.api.fatwood.responses.v2.ProductInfo;
import com.gartavo.billing.util.SkuDetails;

public class GooglePlayProduct {
    private String productId;
    private String title;
    private int value;
    private Boolean isBest;
    private boolean mIsSubscription;
    private int mSaleAmount;
    private String mDescription;
    private int mSaveAmount;
    private SkuDetails skuDetails;

    public GooglePlayProduct(ProductData productData, ProductInfo productInfo) {
        productId = productData.getShopId();
        title = productData.getButtonLabel(productInfo.isSale());
        isBest = productInfo.isBest();
        value = productData.getCredits();
        mIsSubscription = productData.getIsSubscription();
        mSaleAmount = productInfo.getSaleAmount();
        mSaveAmount=productInfo.getSaveAmount();
        // Must stay after mSaleAmount is assigned, because getIsSale reads it. The description
        // therefore takes its sale variant from a positive sale amount, while the title uses
        // productInfo.isSale.
        mDescription = productData.getDetailLabel(getIsSale());
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public void setSkuDetails(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    /**
     * A null isBest counts as false.
     */
    public boolean getIsBestValue() {
        return isBest != null ? isBest : false;
    }

    public int getSaleAmount() {
        return mSaleAmount;
    }
    public  int getSaveAmount(){
        return mSaveAmount;
    }

    public boolean getIsSale() {
        return getSaleAmount() > 0;
    }
    public boolean getIsSave(){
        return getSaveAmount() > 0;
    }

    public String getDescription() {
        return mDescription;
    }

    public boolean getIsSubscription() {
        return mIsSubscription;
    }

    public String getProductCurrencyCode() {
        return (skuDetails == null) ? "" : skuDetails.getCurrencyCode();
    }

    /**
     * Billing prices come in micros, so 1990000 gives 1.99.
     */
    public double getProductPrice() {
        return (skuDetails == null) ? 0 : skuDetails.getPriceAmountMicros() / 1000000.0;
    }

    /**
     * True as soon as any item has a positive sale amount; a null or empty array gives false.
     */
    public static boolean isListWithSale(GooglePlayProduct[] items) {
        boolean bResult = false;
        if (items != null && items.length > 0) {
            for (GooglePlayProduct item : items) {
                if (item.getIsSale()) {
                    bResult = true;
                    break;
                }
            }
        }
        return bResult;
    }

    public static GooglePlayProduct[] createEmptyProductList() {
        return new GooglePlayProduct[0];
    }
}
