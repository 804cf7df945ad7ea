/*
 * Connects the VK SDK to the app's platform interface. authorize starts a VK login, and the SDK's
 * login result arrives through onActivityResult, which reports the token or the failure to the
 * listener. A flag blocks overlapping logins between those two steps. Tokens are wrapped in
 * VkToken, which records their expiry timestamp in the AuthorizationHelper so that isTokenValid
 * can later check it without the SDK. getShareHolder returns a helper that posts to the user's
 * wall.
 */
package com.calredor.greenwood.authorization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

class VkPlatform implements IPlatform {

    private AuthorizationHelper mAuthHelper;
    private PlatformSdkController.ITokenListener mTokenListener;
    /**
     * Set when a login starts and cleared in both result callbacks, so a login whose result never
     * arrives leaves further authorize calls ignored.
     */
    private boolean mAuthorizationInProcess = false;

    @Override
    public void initialize(PlatformSdkController.ITokenListener listener) {
        mTokenListener = listener;
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Must run before authorize and onActivityResult, which both use mAuthHelper.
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
    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        // The VK SDK interprets the result of its own login activity and calls back with a token
        // or an error.
        VKSdk.onActivityResult(requestCode, resultCode, data,
                new VKCallback<VKAccessToken>() {

                    @Override
                    public void onResult(VKAccessToken res) {
                        mAuthorizationInProcess = false;
                        if (mTokenListener != null) {
                            mTokenListener.onTokenReceived(
                                    new VkToken(res, mAuthHelper));
                        }
                    }

                    @Override
                    public void onError(VKError vkError) {
                        mAuthorizationInProcess = false;
                        if (mTokenListener != null) {
                            mTokenListener.onTokenReceiveFailed();
                        }
                    }

                });

    }

    @Override
    public void authorize(Activity activity) {
        // While the flag is set, further calls start no new login.
        if (!mAuthorizationInProcess) {
            // The requested permissions come from the VK entry of the platform configuration.
            VKSdk.login(activity, mAuthHelper.getPlatformConfiguration(PlatformType.VK).getPermissions());
            mAuthorizationInProcess = true;
            if (mTokenListener != null) {
                mTokenListener.onStartRetrieveToken();
            }
        }
    }

    @Override
    public void logout(Activity activity) {
        VKSdk.logout();
    }

    @Override
    public PlatformType getType() {
        return PlatformType.VK;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Zero means the token never expires; for example, a stored timestamp one minute in the past
     * gives false, and zero gives true.
     */
    public static boolean isTokenValid(long tokenExpiresTimestamp) {
        return tokenExpiresTimestamp == 0 || tokenExpiresTimestamp > System.currentTimeMillis();
    }

    public static IToken getToken(Context context, AuthorizationHelper helper) {
        // Restores the saved SDK session so currentToken can return a previously stored token; a
        // null token is handled by VkToken.
        VKSdk.wakeUpSession(context);
        return new VkToken(VKAccessToken.currentToken(), helper);
    }

    private static class VkToken implements IToken {

        VKAccessToken mAccessToken;

        /**
         * The expiry is recorded only for a non-null token, so a missing token leaves the stored
         * timestamp unchanged.
         */
        VkToken(VKAccessToken token, AuthorizationHelper helper) {
            mAccessToken = token;
            if (token != null) {
                helper.setVkTokenExpiresTimestamp(getExpireTimestamp());
            }
        }

        private long getExpireTimestamp() {
            // expiresIn is scaled by 1000 and added to created; for expiresIn 86400 the result is
            // created plus 86,400,000, and zero stays zero to mean no expiry.
            return mAccessToken.expiresIn == 0 ? 0
                    : (mAccessToken.expiresIn * 1000 + mAccessToken.created);
        }

        @Override
        public String getAccessToken() {
            // Without a token, both the access token and the social id are empty strings.
            return mAccessToken == null ? "" : mAccessToken.accessToken;
        }

        @Override
        public String getSocialId() {
            return mAccessToken == null ? "" : mAccessToken.userId;
        }

        @Override
        public PlatformType getPlatformType() {
            return PlatformType.VK;
        }
    }

    @Override
    public ShareHelper getShareHolder(final Activity activity, final AuthorizationHelper.Options options) {
        return new ShareHelper() {
            @Override
            public void share(String caption, String message, String url, IShareResultListener listener) {
                // The four-argument form delegates with an empty attachments string.
                share(caption, message, url, "", listener);
            }

            @Override
            public void share(String caption, String message, String url, String attachments, final IShareResultListener listener) {
                // Posts a wall entry whose message is the message text and whose attachments
                // parameter is the url.
                VKRequest request = VKApi.wall().post(VKParameters.from(
                        "message", message,
                        "attachments", url
                ));
                // Lets the SDK make up to three attempts before reporting an error.
                request.attempts = 3;
                request.executeWithListener(new VKRequest.VKRequestListener() {
                    @Override
                    public void onComplete(VKResponse response) {
                        super.onComplete(response);
                        listener.onSuccess();
                    }

                    @Override
                    public void onError(VKError error) {
                        super.onError(error);
                        listener.onError();
                    }
                });
            }

            @Override
            public void onCreate(Bundle savedInstanceState) {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onDestroy() {

            }

            @Override
            public String getShareButtonText() {
                // The button text and background are looked up in the options under the VK
                // platform type.
                return activity.getString(options.getShareButtonsTexts(VkPlatform.this.getType()));
            }

            @Override
            public int getShareButtonBackground() {
                return options.getShareButtonBackground(VkPlatform.this.getType());
            }

            @Override
            public void onSaveInstanceState(Bundle outState) {

            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

            }
        };
    }
}
