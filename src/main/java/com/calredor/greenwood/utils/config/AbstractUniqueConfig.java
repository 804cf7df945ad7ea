package com.calredor.greenwood.utils.config;

import android.content.Context;

/**
 * Config whose keys are stored per user: each key goes through generateUniqueKey.
 */
public abstract class AbstractUniqueConfig extends AbstractConfig {

    public AbstractUniqueConfig(Context context) {
        super(context);
    }

    protected abstract String generateUniqueKey(String key);

    @Override
    protected String getPreferenceKey(String key) {
        return generateUniqueKey(key);
    }
}
