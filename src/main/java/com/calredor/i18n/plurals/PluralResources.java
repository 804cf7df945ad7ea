package com.calredor.i18n.plurals;

import android.content.res.Resources;

/**
 * Plural strings chosen by the plural rules of the resources' locale.
 */
public class PluralResources {

    private final Resources mResources;

    public PluralResources(Resources resources) {
        mResources = resources;
    }

    public String getQuantityString(int id, int quantity, Object... formatArgs) {
        return mResources.getQuantityString(id, quantity, formatArgs);
    }
}
