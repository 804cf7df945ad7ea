/*
 * A public entry point for storing ST platform data through AuthorizationHelper's package-private
 * setter.
 */
package com.calredor.greenwood.authorization;

import android.support.annotation.NonNull;

public class BloomyAuthorizationUtils {

    public static void updateStPlatformData(@NonNull AuthorizationHelper authorizationHelper, @NonNull StPlatformData stPlatformData) {
        authorizationHelper.setStPlatformData(stPlatformData);
    }
}
