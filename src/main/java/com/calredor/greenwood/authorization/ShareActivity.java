/*
 * Hosts sharing in an activity that owns a ShareHelper obtained from the AuthorizationHelper and
 * forwards each lifecycle, state-saving and activity-result callback to it. Every forward is
 * skipped while no helper exists. The activity also serves share requests and share-button
 * appearance queries through IShareCallback.
 */
package com.calredor.greenwood.authorization;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.calredor.greenwood.utils.Debug;

public class ShareActivity extends FragmentActivity implements IShareCallback {

    /**
     * Obtained once and then reused; it stays null if the AuthorizationHelper returns no helper,
     * which is why every use below is guarded.
     */
    private ShareHelper mShareHelper;
    private AuthorizationHelper mAuthHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initShareHelper, which reads mAuthHelper.
        mAuthHelper = AuthorizationHelper.obtainHelper(this);
        initShareHelper();
        if (mShareHelper != null) {
            mShareHelper.onCreate(savedInstanceState);
        }
    }

    private void initShareHelper() {
        if (mShareHelper == null) {
            mShareHelper = mAuthHelper.getShareHelper(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mShareHelper != null) {
            mShareHelper.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mShareHelper != null) {
            mShareHelper.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mShareHelper != null) {
            mShareHelper.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mShareHelper != null) {
            mShareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mShareHelper != null) {
            mShareHelper.onDestroy();
        }
    }

    @Override
    public void share(String caption, String message, String url, final ShareHelper.IShareResultListener listener) {
        // Retries obtaining the helper in case onCreate got none; if it is still null, the share
        // call throws and the catch below reports the error.
        initShareHelper();
        try {
            mShareHelper.share(getAppName(), caption, message, url, listener);

        } catch (Exception e) {
            Debug.log("Share failure caused by:" + e.toString());
            // A failed share reaches the caller only through onError, never as an exception.
            listener.onError();
        }
    }

    /**
     * Public and non-final, so a subclass can override it; its result is the first argument of
     * every share call.
     */
    public String getAppName() {
        return "";
    }

    @Override
    public String getShareButtonText() {
        // With no helper, falls back to an empty text and a zero background resource.
        return mShareHelper != null ? mShareHelper.getShareButtonText() : "";
    }

    @Override
    public int getShareButtonBackground() {
        return mShareHelper != null ? mShareHelper.getShareButtonBackground() : 0;
    }

}
