/*
 * Hosts the auth fragments in one container and turns each UserAuthAction into either a fragment
 * transaction or a screen action such as showing progress or going back. It leaves for
 * NavigationActivity when connected, on START_SEARCH, or after an avatar upload succeeds. onLogin
 * records which platform was used and whether the ST data is meant for registration. onConnected
 * reads those flags to decide whether to clear the registration info and send the login event.
 * Connection errors go first to the fragment registered through setOnAuthErrorListener, and a
 * toast appears only when that fragment does not claim them.
 */
package com.gartavo.authorization;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.gartavo.App;
import com.gartavo.DependenciesGraph;
import com.gartavo.NavigationActivity;
import com.gartavo.R;
import com.gartavo.configurations.AppConfig;
import com.gartavo.statistics.AuthStatistic;
import com.gartavo.statistics.Statistics;
import com.gartavo.utils.UploadHelper;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.IApiListener;
import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse;
import com.calredor.greenwood.api.fatwood.responses.Photo;
import com.calredor.greenwood.api.fatwood.responses.UploadResponse;
import com.calredor.greenwood.authorization.AuthorizationActivity;
import com.calredor.greenwood.authorization.PlatformType;
import com.calredor.greenwood.authorization.StPlatformData;

public class WiggumAuthorizationActivity extends AuthorizationActivity implements UserAuthAction.IUserAuthActionListener,
        UploadHelper.IActivityForResultStarter, IAuthErrorDispatcher {

    /**
     * Holds a single listener: the resumed fragment sets itself here and clears it on pause. While
     * it is null, every non-null connection error becomes a toast.
     */
    private IAuthErrorDispatcher.IAuthErrorListener mAuthErrorListener;
    /**
     * Both flags are reset and set in onLogin before the base login runs, and are read later in
     * onConnected.
     */
    private boolean mIsRegisteringViaST;
    private PlatformType mLoginViaPlatformType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DependenciesGraph.getInstance().inject(this);
        AppConfig config = App.getAppConfig();
        // The persisted flag makes AUTH_START go out only while the saved config lacks it, not on
        // every launch.
        if (!config.isAuthStartSet()) {
            config.setAuthStart().saveConfig();
            Statistics.sendAuth(AuthStatistic.Events.AUTH_START);
        }
    }

    @Override
    protected void loginFailed() {
        Toast.makeText(this, R.string.login_failed, Toast.LENGTH_LONG).show();
        Statistics.External.sendGaEvent(R.string.ga_auth_login, R.string.ga_err_fb_failed);
        Statistics.trackClientEvent(R.string.ce_err_auth_fb_failed,
                App.getContext().getResources().getString(R.string.login_failed));
    }

    @Override
    protected Fragment createLoginFragment() {
        return AuthMainFragment.newInstance();
    }

    @Override
    protected PlatformType[] getAvailablePlatforms() {
        return new PlatformType[]{PlatformType.ST, PlatformType.FB};
    }

    @Override
    protected void onConnectionError(ApiError error) {
        // The progress overlay is hidden first, so the screen unlocks whatever the error is, even
        // a null one.
        onUserAuthAction(new UserAuthAction(UserAuthAction.Type.HIDE_PROGRESS_BAR));

        // Тост показывается, только если ошибку не обработал текущий фрагмент
        if (error != null) {
            // Short-circuits: with no listener the toast is shown; a listener returning true
            // suppresses it.
            boolean errorShownInFragment = mAuthErrorListener != null && mAuthErrorListener.onAuthError(error);
            if (!errorShownInFragment) {
                Toast.makeText(this, error.getDescription(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLogin(PlatformType type) {
        Statistics.trackClientEvent(R.string.ce_app_signed_in);

        mIsRegisteringViaST = false;
        mLoginViaPlatformType = type;

        if (type == PlatformType.ST) {
            StPlatformData stPlatformData = getStPlatformData();
            // Only an ST login whose platform data is marked for registration sets the
            // registration flag.
            if (stPlatformData.isForRegistration()) {
                mIsRegisteringViaST = true;
            }
        }

        // Called last, so both flags already match this login.
        super.onLogin(type);
    }

    @Override
    protected void onConnected(FatwoodApiResponse answer) {
        // Registration via ST clears registrationInfo, stores the data back and always sends the
        // login event. Otherwise the event is sent only for non-ST platforms, so a plain ST login
        // sends none.
        if (mIsRegisteringViaST) {
            StPlatformData data = getStPlatformData();
            data.registrationInfo = null;
            setStPlatformData(data);
            Statistics.External.sendLoginEvent();
            startNavigationActivity();
        } else {
            if (mLoginViaPlatformType != PlatformType.ST) {
                Statistics.External.sendLoginEvent();
            }
            startNavigationActivity();
        }
    }

    private void startNavigationActivity() {
        // Переход к основной части приложения

        Intent intent = new Intent(this, NavigationActivity.class);
        // SINGLE_TOP reuses an existing NavigationActivity at the top of the stack. finish() then
        // removes this activity, so Back does not return to authorization.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        finish();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Every fragment opened by onUserAuthAction is added to the back stack, so Back first
        // returns to the previous auth screen. Only with an empty stack does the default behaviour
        // run.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onUserAuthAction(UserAuthAction action) {
        // Only types that map to a fragment go through the transaction branch; the rest are
        // handled by the switch, and UNKNOWN or unlisted types do nothing.
        Fragment fragment = UserAuthAction.createFragmentForAction(action);
        if (fragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            int fragmentContainerId = getContainerResId();
            ft.replace(fragmentContainerId, fragment);
            // A null name is enough here because popBackStack() only removes the top entry.
            ft.addToBackStack(null);
            ft.commit();

            findViewById(getContainerResId()).setVisibility(View.VISIBLE);
        } else {
            switch (action.getType()) {
                case UserAuthAction.Type.START_SEARCH:
                    startNavigationActivity();
                    break;

                case UserAuthAction.Type.BUTTON_BACK_PRESSED:
                    onBackPressed();
                    break;

                case UserAuthAction.Type.SHOW_PROGRESS_BAR:
                    // The lock view and progress bar are always shown and hidden together.
                    findViewById(getLockViewResId()).setVisibility(View.VISIBLE);
                    findViewById(getProgressBarResId()).setVisibility(View.VISIBLE);
                    break;

                case UserAuthAction.Type.HIDE_PROGRESS_BAR:
                    findViewById(getLockViewResId()).setVisibility(View.GONE);
                    findViewById(getProgressBarResId()).setVisibility(View.GONE);
                    break;

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful upload leaves for navigation. onEnd hides the progress overlay. Errors go
        // through onConnectionError, so the current fragment can claim them before a toast
        // appears.
        Object avatar = UploadHelper.processActivityResult("photo",
                requestCode, resultCode, data, this,
                new IApiListener<UploadResponse>() {
                    @Override
                    public void onSuccess(UploadResponse answer) {
                        startNavigationActivity();
                    }

                    @Override
                    public void onEnd() {
                        onUserAuthAction(new UserAuthAction(UserAuthAction.Type.HIDE_PROGRESS_BAR));
                    }

                    @Override
                    public void onError(ApiError error) {
                        WiggumAuthorizationActivity.this.onConnectionError(error);
                    }
                },
                new UploadHelper.ILocalFileUriListener() {
                    @Override
                    public void onFileUriObtained(Photo uriHolder) {
                        // Не нужно
                    }
                });
        // Only a null return hands the result on to the base activity.
        if (avatar == null) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setOnAuthErrorListener(IAuthErrorDispatcher.IAuthErrorListener listener) {
        // Replaces any previous listener; null clears it.
        mAuthErrorListener = listener;
    }

    @Override
    protected int getContainerResId() {
        return R.id.container_frame;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_authorization;
    }

    /**
     * Not an override; it is used only by the show and hide progress actions.
     */
    protected int getLockViewResId() {
        return R.id.auth_lock_view;
    }

    @Override
    protected int getProgressBarResId() {
        return R.id.progress_bar;
    }
}
