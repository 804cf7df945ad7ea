/*
 * Facebook login and link sharing behind IPlatform. After initialize stores the token listener,
 * onCreate must run before authorize or onActivityResult. It looks up the AuthorizationHelper,
 * starts the SDK if needed and registers a login callback. authorize starts the login with the
 * configured read permissions. The result comes back through onActivityResult into the
 * CallbackManager, whose callbacks store the user id and report an FbToken or a failure. The
 * static isTokenValid and getToken read the SDK's current token directly, without an instance.
 */
package com.calredor.greenwood.authorization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;
import java.util.Date;

class FbPlatform implements IPlatform {
    /**
     * Created in onCreate. onActivityResult would fail with a NullPointerException if it were
     * called first.
     */
    private CallbackManager mCallbackManager;
    private PlatformSdkController.ITokenListener mTokenListener;
    /**
     * Can be null when the Application does not implement IAuthorizer.
     */
    private AuthorizationHelper mAuthHelper;

    public FbPlatform() {
    }

    @Override
    public void initialize(PlatformSdkController.ITokenListener listener) {
        mTokenListener = listener;
    }

    @Override
    public void onCreate(final Activity activity, Bundle savedInstanceState) {
        mAuthHelper = AuthorizationHelper.obtainHelper(activity);
        // The SDK has to be initialized before the LoginManager is used below.
        initSdkIfNeed(activity);
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken token = loginResult.getAccessToken();
                        // The user id is persisted before the listener hears of the token.
                        mAuthHelper.setFbUserId(token.getUserId());
                        if (mTokenListener != null) {
                            mTokenListener.onTokenReceived(new FbToken(token));
                        }
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled login and a failed login are reported the same way.
                        if (mTokenListener != null) {
                            mTokenListener.onTokenReceiveFailed();
                        }
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        if (mTokenListener != null) {
                            mTokenListener.onTokenReceiveFailed();
                        }
                    }
                }
        );
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int responseCode, Intent data) {
        // Passes the activity result on, and this is what fires the callback registered in
        // onCreate.
        mCallbackManager.onActivityResult(requestCode, responseCode, data);
    }

    @Override
    public void authorize(Activity activity) {
        // The FB configuration comes from the app's context through the helper. Its permission
        // array becomes the read permissions requested.
        PlatformConfiguration platformConfiguration = mAuthHelper.getPlatformConfiguration(
                PlatformType.FB);
        LoginManager.getInstance().logInWithReadPermissions(activity,
                Arrays.asList(platformConfiguration.getPermissions()));
        if (mTokenListener != null) {
            mTokenListener.onStartRetrieveToken();
        }
    }

    @Override
    public void logout(Activity activity) {
        // logout can run on a fresh instance, as AuthorizationHelper.logout does, so the SDK and
        // the helper are both set up here if they are missing.
        initSdkIfNeed(activity);
        LoginManager.getInstance().logOut();
        if (mAuthHelper == null) {
            mAuthHelper = AuthorizationHelper.obtainHelper(activity);
        }
        if (mAuthHelper != null) {
            mAuthHelper.setFbUserId("");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public PlatformType getType() {
        return PlatformType.FB;
    }

    public static boolean isTokenValid(Context context) {
        initSdkIfNeed(context);
        AccessToken token = AccessToken.getCurrentAccessToken();
        // Valid only when a current token exists and its expiry lies after the present moment.
        return token != null && token.getExpires().getTime() > new Date().getTime();
    }

    public static IToken getToken(Context context) {
        initSdkIfNeed(context);
        // Wraps whatever token the SDK currently holds, including none.
        return new FbToken(AccessToken.getCurrentAccessToken());
    }

    private static void initSdkIfNeed(Context context) {
        // Uses the application context, so a destroyed activity is not referenced.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(context.getApplicationContext());
        }
    }

    @Override
    public ShareHelper getShareHolder(final Activity activity, @NonNull final AuthorizationHelper.Options options) {
        // Sharing keeps its own CallbackManager and ShareDialog, created in onCreate, separate
        // from the ones used for login.
        final ShareHelper shareHelper = new ShareHelper() {

            @Nullable
            private CallbackManager mCallbackManager;

            @Nullable
            private ShareDialog mShareDialog;

            private ShareHelper.IShareResultListener mShareResultListener;

            @Override
            public void share(String caption, String text, String url, IShareResultListener shareResultListener) {
                // Delegates with an empty image URL.
                share(caption, text, url, "", shareResultListener);
            }

            @Override
            public void share(String caption, String text, String url, String imgUrl, final IShareResultListener shareResultListener) {
                mShareResultListener = shareResultListener;
                // When the dialog cannot show link content, nothing is shown and the listener is
                // not called.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent build = new ShareLinkContent.Builder()
                            .setContentTitle(caption)
                            .setImageUrl(Uri.parse(imgUrl))
                            .setContentUrl(Uri.parse(url))
                            .setContentDescription(text).build();
                    mShareDialog.show(build);
                }
            }

            @Override
            public String getShareButtonText() {
                // Looks up the text resource registered in Options for FB.
                return activity.getString(options.getShareButtonsTexts(FbPlatform.this.getType()));
            }

            @Override
            public int getShareButtonBackground() {
                return options.getShareButtonBackground(FbPlatform.this.getType());
            }

            @Override
            public void onCreate(Bundle savedInstanceState) {
                initSdkIfNeed(activity);
                // Must run before share or onActivityResult, because both use the objects created
                // here.
                mCallbackManager = CallbackManager.Factory.create();
                mShareDialog = new ShareDialog(activity);

                mShareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        if (mShareResultListener != null) {
                            mShareResultListener.onSuccess();
                        }
                    }

                    // A cancelled share does not notify the listener.
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException e) {
                        if (mShareResultListener != null) {
                            mShareResultListener.onError();
                        }
                    }
                });
            }

            @Override
            public void onSaveInstanceState(Bundle outState) {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // The share result reaches the callback above only through this call.
                mCallbackManager.onActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onDestroy() {

            }
        };
        return shareHelper;
    }

    /**
     * Adapts the SDK's AccessToken to IToken. The social id is the Facebook user id.
     */
    static class FbToken implements IToken {

        private final AccessToken mAccessToken;

        FbToken(final AccessToken accessToken) {
            mAccessToken = accessToken;
        }

        @Override
        public String getAccessToken() {
            return mAccessToken.getToken();
        }

        @Override
        public String getSocialId() {
            return mAccessToken.getUserId();
        }

        @Override
        public PlatformType getPlatformType() {
            return PlatformType.FB;
        }
    }
}
