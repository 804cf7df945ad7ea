/*
 * Implements a platform whose credentials are a JSON-serialized StPlatformData stored as a string
 * in the AuthorizationHelper, rather than a token from an external SDK. The static methods test,
 * read and rewrite that stored string. authorize copies data from the calling activity into
 * storage and at once reports a token built from it. logout empties the string, which makes
 * isTokenValid return false.
 */
package com.calredor.greenwood.authorization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calredor.greenwood.utils.JsonUtils;

public class StPlatform implements IPlatform {

    private AuthorizationHelper mAuthHelper;
    private PlatformSdkController.ITokenListener mTokenListener;

    /**
     * A stored value counts as valid whenever it is non-empty; its JSON content is not checked.
     */
    public static boolean isTokenValid(AuthorizationHelper helper) {
        return !TextUtils.isEmpty(helper.getStPlatformData());
    }

    public static IToken getToken(AuthorizationHelper helper) {
        return new StToken(helper.getStPlatformData());
    }

    /**
     * Re-stores the data rebuilt from only its email and password, so any other stored fields are
     * left out.
     */
    public static void clearRegisterDataAndSaveToken(AuthorizationHelper helper) {
        StPlatformData data = JsonUtils.fromJson(helper.getStPlatformData(), StPlatformData.class);
        helper.setStPlatformData(new StPlatformData(data.email, data.password));
    }

    @Override
    public void initialize(PlatformSdkController.ITokenListener listener) {
        mTokenListener = listener;
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Sets mAuthHelper, which authorize needs, so onCreate has to come first.
        mAuthHelper = AuthorizationHelper.obtainHelper(activity);
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void authorize(Activity activity) {
        // Only an activity implementing IStPlatformDataHolder supplies new data; otherwise the
        // previously stored data is used.
        if (activity instanceof IStPlatformDataHolder) {
            StPlatformData data = ((IStPlatformDataHolder) activity).getStPlatformData();
            mAuthHelper.setStPlatformData(data);
        }

        if (mTokenListener != null) {
            mTokenListener.onStartRetrieveToken();
            // The token is reported synchronously, right after the start notification, with no
            // network round trip.
            mTokenListener.onTokenReceived(new StToken(mAuthHelper.getStPlatformData()));
        }
    }

    @Override
    public void logout(Activity activity) {
        AuthorizationHelper.obtainHelper(activity).setStPlatformData("");
    }

    @Override
    public PlatformType getType() {
        return PlatformType.ST;
    }

    @Override
    public ShareHelper getShareHolder(Activity activity, AuthorizationHelper.Options options) {
        // This platform offers no share helper.
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, final int resultCode, Intent data) {

    }
}
