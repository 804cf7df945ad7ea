/*
 * Fans the hosting Activity's lifecycle calls out to a fixed list of platforms, in list order,
 * after the constructor has handed each platform the shared token listener. onCreate must come
 * before onResume, because onResume uses the helper found in onCreate. On resume it restarts
 * authorization when a platform is stored but its token is no longer valid. The static methods map
 * a PlatformType to a new platform or its current token, and return null for UNKNOWN.
 */
package com.calredor.greenwood.authorization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

class PlatformSdkController {

    private List<IPlatform> mPlatforms;
    private AuthorizationHelper mAuthHelper;

    public PlatformSdkController(ITokenListener tokenListener, List<IPlatform> platforms) {
        // Copies the list, so later changes to the caller's list do not affect this controller.
        mPlatforms = new ArrayList<>(platforms);
        for (IPlatform platform : mPlatforms) {
            platform.initialize(tokenListener);
        }
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Null when the Application does not implement IAuthorizer.
        mAuthHelper = AuthorizationHelper.obtainHelper(activity);
        for (IPlatform platform : mPlatforms) {
            platform.onCreate(activity, savedInstanceState);
        }
    }

    public void onResume(Activity activity) {
        for (IPlatform platform : mPlatforms) {
            platform.onResume(activity);
        }
        PlatformType platformType = mAuthHelper.getAuthPlatformType();
        // UNKNOWN means no one has logged in, so a stale session is refreshed only for a known
        // platform.
        if (platformType != PlatformType.UNKNOWN && !mAuthHelper.isAuthorized()) {
            authorize(activity, platformType);
        }
    }

    public void onPause(Activity activity) {
        for (IPlatform platform : mPlatforms) {
            platform.onPause(activity);
        }
    }

    public void onDestroy(Activity activity) {
        for (IPlatform platform : mPlatforms) {
            platform.onDestroy(activity);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int responseCode,
                                 Intent data) {
        for (IPlatform platform : mPlatforms) {
            platform.onActivityResult(activity, requestCode, responseCode, data);
        }
    }

    public void authorize(Activity activity, PlatformType type) {
        IPlatform platform = getSocialPlatform(type);
        if (platform != null) {
            platform.authorize(activity);
        }
    }

    private IPlatform getSocialPlatform(PlatformType type) {
        IPlatform platform = null;
        // Returns the first platform with a matching type, or null when the list has none.
        for (IPlatform p : mPlatforms) {
            if (p.getType().equals(type)) {
                platform = p;
                break;
            }
        }
        return platform;
    }

    public void onSaveInstanceState(Bundle outState) {
        for (IPlatform platform : mPlatforms) {
            platform.onSaveInstanceState(outState);
        }
    }

    public void logout(Activity activity, PlatformType platformType) {
        IPlatform platform = getSocialPlatform(platformType);
        platform.logout(activity);
    }

    public interface ITokenListener {

        void onTokenReceived(IToken token);

        void onTokenReceiveFailed();

        void onStartRetrieveToken();
    }

    @Nullable
    public static IPlatform createSocialPlatform(@NonNull PlatformType type) {
        IPlatform result = null;
        // UNKNOWN matches no case and yields null.
        switch (type) {
            case VK:
                result = new VkPlatform();
                break;
            case FB:
                result = new FbPlatform();
                break;
            case ST:
                result = new StPlatform();
                break;
        }
        return result;
    }

    @Nullable
    public static IToken getTokenByType(@NonNull Context context, @NonNull PlatformType platformType,
                                        @NonNull AuthorizationHelper authHelper) {
        IToken result = null;
        // VK and ST need the helper for their stored data. FB reads the SDK directly.
        switch (platformType) {
            case VK:
                result = VkPlatform.getToken(context, authHelper);
                break;
            case FB:
                result = FbPlatform.getToken(context);
                break;
            case ST:
                result = StPlatform.getToken(authHelper);
                break;
        }
        return result;
    }
}
