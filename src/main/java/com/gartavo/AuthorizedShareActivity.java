/*
 * Adds sharing to the authorized activity by taking a ShareHelper from the auth helper and
 * forwarding lifecycle callbacks and activity results to it. The helper is created lazily: in
 * onCreate, again in onLoadProfile if it is still null, and on demand in isShareAvailable and
 * share. Each forwarding call is skipped while the helper is null.
 */
package com.gartavo;

import android.content.Intent;
import android.os.Bundle;

import com.calredor.greenwood.authorization.IShareCallback;
import com.calredor.greenwood.authorization.ShareHelper;
import com.calredor.greenwood.utils.Debug;

/**
 * Авторизованная активити с поддержкой шаринга через ShareHelper.
 */
public class AuthorizedShareActivity extends AuthorizedActivity implements IShareCallback {

    /**
     * Stays null until getShareHelper returns a helper, and may remain null.
     */
    private ShareHelper mShareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent always assigns the auth helper, even when it finishes an unauthorized
        // activity, so getAuthHelper is non-null afterwards.
        super.onCreate(savedInstanceState);
        initShareHelper();
        if (mShareHelper != null) {
            mShareHelper.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onLoadProfile() {
        super.onLoadProfile();
        if (mShareHelper == null) {
            initShareHelper();
            if (mShareHelper != null) {
                // The helper is created after onCreate, so there is no saved state to restore and
                // null is passed.
                mShareHelper.onCreate(null);
            }
        }
    }

    private void initShareHelper() {
        if (mShareHelper == null) {
            // Requires the auth helper from AuthorizedActivity.onCreate, so this must not run
            // before super.onCreate.
            mShareHelper = getAuthHelper().getShareHelper(this);
        }
    }

    /**
     * Проверка возможности шаринга.
     *
     * @return Если шаринг невозможен - false, иначе true.
     */
    protected boolean isShareAvailable() {
        // Gives the helper one more chance to be created before sharing is reported as
        // unavailable.
        if (mShareHelper == null) {
            initShareHelper();
            if (mShareHelper == null) {
                return false;
            }
        }
        return true;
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
    public void share(String title, String description, String link, ShareHelper.IShareResultListener resultListener) {
        initShareHelper();
        try {
            // Any exception thrown here is logged and reported to the listener through onError
            // instead of propagating.
            mShareHelper.share(getAppName(), title, description, link, resultListener);
        } catch (Exception e) {
            Debug.log("Share failure caused by:" + e.toString());
            resultListener.onError();
        }
    }

    @Override
    public String getShareButtonText() {
        // Without a helper, the button text is empty and the background is 0.
        return mShareHelper != null ? mShareHelper.getShareButtonText() : "";
    }

    @Override
    public int getShareButtonBackground() {
        return mShareHelper != null ? mShareHelper.getShareButtonBackground() : 0;
    }

    public String getAppName() {
        // This app name is passed to every share call; it is empty unless a subclass overrides it.
        return "";
    }

}
