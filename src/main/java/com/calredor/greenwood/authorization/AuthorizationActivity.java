/*
 * Base login screen. Subclasses supply the layout, view ids, login fragment, available platforms
 * and result callbacks. onLogin starts platform authorization, and the shared token listener shows
 * progress, records the platform and connects the request manager. The outcome is then routed to
 * onConnected or onConnectionError on the UI thread. Each lifecycle callback and activity result
 * is forwarded to the PlatformSdkController.
 */
package com.calredor.greenwood.authorization;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.fatwood.FatwoodRequestManager;
import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class AuthorizationActivity extends FragmentActivity implements ILoginListener, IStPlatformDataHolder {

    /**
     * Used in onDestroy and in the token listener, so both fields must be injected before those
     * run.
     */
    @Inject
    FatwoodRequestManager mRequestManager;
    @Inject
    AuthorizationHelper mAuthHelper;
    private PlatformSdkController mPlatformSdkController;
    private PlatformSdkController.ITokenListener mTokenListener;
    private View mProgressBar;
    private View mContainerView;
    /**
     * Set through setStPlatformData; getStPlatformData throws while it is null.
     */
    private StPlatformData mStPlatformData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResId());

        // initialize platform sdk controller
        mPlatformSdkController = createPlatformSdkController(getAvailablePlatforms());
        mPlatformSdkController.onCreate(this, savedInstanceState);

        mProgressBar = findViewById(getProgressBarResId());

        int containerId = getContainerResId();
        mContainerView = findViewById(containerId);

        // The login fragment is added only on first creation. On recreation the fragment manager
        // restores the existing one, so no duplicate is added.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(containerId, createLoginFragment())
                    .commit();
        }
    }

    private PlatformSdkController createPlatformSdkController(PlatformType... platformTypes) {
        // Creates one platform per requested type, kept in the given order.
        List<IPlatform> platforms = new ArrayList<>(platformTypes.length);
        for (PlatformType platformType : platformTypes) {
            platforms.add(PlatformSdkController.createSocialPlatform(platformType));
        }

        return new PlatformSdkController(getTokenListener(), platforms);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlatformSdkController.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlatformSdkController.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlatformSdkController.onDestroy(this);
        mAuthHelper.stopTryingToAuthorize();
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        mPlatformSdkController.onSaveInstanceState(outstate);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPlatformSdkController.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onLogin(PlatformType platformType) {
        mPlatformSdkController.authorize(this, platformType);
    }

    /**
     * Created once and reused, so the controller and any later caller share the same listener.
     */
    protected PlatformSdkController.ITokenListener getTokenListener() {
        if (mTokenListener == null) {
            mTokenListener = new PlatformSdkController.ITokenListener() {

                @Override
                public void onStartRetrieveToken() {
                    // Skipped once the activity is finishing, so views of a closing screen are not
                    // touched.
                    if (!isFinishing()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showProgress();
                            }
                        });
                    }
                }

                @Override
                public void onTokenReceived(final IToken token) {
                    // The platform is recorded before connecting; for ST it is reset below if the
                    // connection fails with a common error.
                    mAuthHelper.setAuthPlatformType(token.getPlatformType());
                    mRequestManager.connect(new FatwoodRequestManager.ConnectedListener() {
                        @Override
                        public void onConnected(final FatwoodApiResponse response) {
                            if (!isFinishing()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AuthorizationActivity.this.onConnected(response);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(final ApiError error) {
                            // A null error counts as common. An error with code 6 does nothing
                            // here: the progress stays visible and neither callback runs.
                            boolean isCommonError = error == null || error.getCode() != 6;
                            if (isCommonError) {
                                // A failed ST login clears the stored platform type and the ST
                                // data.
                                if (PlatformType.ST == token.getPlatformType()) {
                                    mAuthHelper.setAuthPlatformType(PlatformType.UNKNOWN);
                                    mAuthHelper.setStPlatformData("");
                                }
                                if (!isFinishing()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideProgress();
                                            onConnectionError(error);
                                        }
                                    });
                                }
                            }
                        }
                    });
                }

                @Override
                public void onTokenReceiveFailed() {
                    if (!isFinishing()) {
                        // The token is cleared before the UI update, and only while the activity
                        // is not finishing.
                        mAuthHelper.cleanTokenAfterAuthError();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                                loginFailed();
                            }
                        });
                    }
                }
            };
        }

        return mTokenListener;
    }

    public abstract int getLayoutResId();

    protected abstract int getContainerResId();

    protected abstract int getProgressBarResId();

    protected abstract Fragment createLoginFragment();

    protected abstract PlatformType[] getAvailablePlatforms();

    protected abstract void loginFailed();

    protected abstract void onConnected(FatwoodApiResponse response);

    protected abstract void onConnectionError(ApiError error);

    @Override
    public StPlatformData getStPlatformData() {
        if (mStPlatformData == null) {
            throw new IllegalStateException("AuthorizationActivity:: St platform data cannot be null!");
        }
        return mStPlatformData;
    }

    @Override
    public void setStPlatformData(StPlatformData stPlatformData) {
        mStPlatformData = stPlatformData;
    }

    /**
     * The container and the progress view swap visibility, so only one of them shows at a time.
     */
    private void hideProgress() {
        mContainerView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        mContainerView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }
}
