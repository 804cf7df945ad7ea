/*
 * The contract each social platform implements: lifecycle hooks that PlatformSdkController
 * forwards from the hosting Activity, login and logout, its PlatformType, and an optional share
 * helper configured by AuthorizationHelper.Options.
 */
package com.calredor.greenwood.authorization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

interface IPlatform {

    void initialize(PlatformSdkController.ITokenListener listener);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int responseCode, Intent data);

    void authorize(Activity activity);

    void logout(Activity activity);

    PlatformType getType();

    void onSaveInstanceState(Bundle outState);

    @Nullable
    ShareHelper getShareHolder(Activity activity, @NonNull AuthorizationHelper.Options options);
}
