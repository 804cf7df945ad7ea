/*
 * Groups the products payload into two popup descriptions, one for credits and one for
 * subscriptions, plus a flat list of product data that both popups refer to by id. choosePopup
 * gives a subscribed user the credits popup and any other user the subscription popup. The title,
 * description and design-version accessors all go through it. createGPList and
 * createGoogleProductByIdV2 join a popup's ProductInfo entries with ProductData entries of the
 * same id to build GooglePlayProduct objects.
 */
package com.gartavo.api.fatwood.responses.v2;

import com.gartavo.App;
import com.gartavo.api.fatwood.responses.GooglePlayProduct;
import com.gartavo.api.fatwood.responses.Profile;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Данные о продуктах сгруппированны по типу для удобства работы со списком
 * Пакеты кредитов ( products )
 * Информация для отображения пакетов кредитов
 * Информациция для отображения подписок
 */
public class Products {

    @SerializedName("credits_popup")
    private PopupInfo mCreditsPopupInfo;
    @SerializedName("subscription_popup")
    private PopupInfo mSubscriptionPopupInfo;
    /**
     * Data shared by both popups; popup entries point into this list through getProductDataId.
     */
    @SerializedName("products")
    private ArrayList<ProductData> mProductsData;

    public PopupInfo getCreditsPopupInfo() {
        return mCreditsPopupInfo;
    }

    public PopupInfo getSubscriptionPopupInfo() {
        return mSubscriptionPopupInfo;
    }

    public ArrayList<ProductData> getProductsData() {
        return mProductsData;
    }

    /**
     * Both arguments are dereferenced without a check. Walks the chosen popup's entries in order
     * and, for each one, takes the first ProductData with the same id. The array has one slot per
     * entry, so an entry with no matching data leaves a null at the end. For example, 3 entries
     * with one unmatched give [a, b, null].
     */
    public static GooglePlayProduct[] createGPList(Products products, Profile profile) {
        PopupInfo popupInfo = products.choosePopup(profile.isSubscribed());
        GooglePlayProduct[] result = new GooglePlayProduct[popupInfo.getProductInfos().size()];
        int index = 0;
        ArrayList<ProductData> data = products.getProductsData();
        for (ProductInfo info : popupInfo.getProductInfos()) {
            for (ProductData productData : data) {
                if (productData.getId() == info.getProductDataId()) {
                    result[index] = new GooglePlayProduct(productData, info);
                    index++;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Reads the products saved in the app config and searches the credits popup first, then the
     * subscription popup. Returns the first product whose popup entry and data both carry the
     * given id, or null if none match.
     */
    public static GooglePlayProduct createGoogleProductByIdV2(int id) {
        Products products = App.getAppConfig().getProducts();

        for (PopupInfo popupInfo : new PopupInfo[]{products.getCreditsPopupInfo(), products.getSubscriptionPopupInfo()}) {
            for (ProductInfo productInfo : popupInfo.getProductInfos()) {
                if (productInfo.getProductDataId() == id) {
                    for (ProductData productData : products.getProductsData()) {
                        if (productData.getId() == id) {
                            return new GooglePlayProduct(productData, productInfo);
                        }
                    }
                }
            }
        }

        return null;
    }

    public String getTitle(boolean userSubscribed) {
        return choosePopup(userSubscribed).getLargeTitle();
    }

    /**
     * Unlike getTitle and getDescription, reads the subscription state from the app's current
     * profile instead of taking it as an argument.
     */
    public int getDesignVersion() {
        return choosePopup(App.getProfile().isSubscribed()).getDesignVersion();
    }

    public String getDescription(boolean userSubscribed) {
        return choosePopup(userSubscribed).getSmallTitle();
    }

    /**
     * Subscribed users get the credits popup; any other user gets the subscription popup.
     */
    public PopupInfo choosePopup(boolean userSubscribed) {
        return userSubscribed ? getCreditsPopupInfo() : getSubscriptionPopupInfo();
    }
}
