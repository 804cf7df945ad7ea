/*
 * Gson-mapped contents of one purchase popup: large and small titles, a design version number and
 * the product entries in the order the server sent them.
 */
package com.gartavo.api.fatwood.responses.v2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Titles, design and the ordered products of one purchase popup.
 */
public class PopupInfo {

    @SerializedName("large_title")
    private String mLargeTitle;
    @SerializedName("small_title")
    private String mSmallTitle;
    @SerializedName("design_version")
    private int mDesignVersion;
    /**
     * Starts as an empty list, so the getter returns a list rather than null when the JSON has no
     * product_infos key.
     */
    @SerializedName("product_infos")
    private ArrayList<ProductInfo> mProductInfos = new ArrayList<>();

    public String getLargeTitle() {
        return mLargeTitle;
    }

    public String getSmallTitle() {
        return mSmallTitle;
    }

    public int getDesignVersion() {
        return mDesignVersion;
    }

    public ArrayList<ProductInfo> getProductInfos() {
        return mProductInfos;
    }
}
