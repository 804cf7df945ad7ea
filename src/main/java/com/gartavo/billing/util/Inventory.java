/*
 * Collects what one inventory query found: owned purchases and store listings, each keyed by SKU,
 * plus a map from each owned SKU to its item type. IabHelper fills it through the package-private
 * adders and reads getAllOwnedSkus to choose which listings to request.
 */
package com.gartavo.billing.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product details and owned purchases from one inventory query.
 */
public class Inventory {
    private final Map<String, SkuDetails> mSkuMap = new HashMap<>();
    private final Map<String, Purchase> mPurchaseMap = new HashMap<>();
    private final Map<String, String> mPurchaseTypes = new HashMap<>();

    /**
     * Null when the query returned no listing for that SKU.
     */
    public SkuDetails getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    /**
     * Scans the type map, so the order follows HashMap iteration, not purchase order; with no
     * purchase of that type the result is an empty list.
     */
    public List<String> getAllOwnedSkus(String itemType) {
        List<String> result = new ArrayList<>();
        for (Map.Entry<String, String> entry : mPurchaseTypes.entrySet()) {
            if (entry.getValue().equals(itemType)) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    void addSkuDetails(SkuDetails details) {
        mSkuMap.put(details.getSku(), details);
    }

    void addPurchase(String itemType, Purchase purchase) {
        // A later purchase with the same SKU replaces the earlier one in both maps, which keeps
        // the two maps in step.
        mPurchaseMap.put(purchase.getSku(), purchase);
        mPurchaseTypes.put(purchase.getSku(), itemType);
    }
}
