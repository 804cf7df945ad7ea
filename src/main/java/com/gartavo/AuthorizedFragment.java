/*
 * Fragment base class that, on every resume, calls onLoadProfile once the profile is loaded and
 * the user is authorized. Otherwise it subscribes to the local profile-load broadcast and checks
 * again when that broadcast arrives. The auth helper is obtained in onCreate and must exist before
 * onResume runs checkProfileLoad. The receiver is registered at most once and is unregistered in
 * onDestroy.
 */
package com.gartavo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.gartavo.base.BaseFragment;
import com.calredor.greenwood.authorization.AuthorizationHelper;
import com.calredor.greenwood.utils.Debug;

public abstract class AuthorizedFragment extends BaseFragment {
    private AuthorizationHelper mAuthHelper;
    private BroadcastReceiver mProfileLoadReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAuthHelper = AuthorizationHelper.obtainHelper(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onLoadProfile can run on every resume, so overrides must tolerate being called
        // repeatedly.
        checkProfileLoad();
    }

    @Override
    public void onDestroy() {
        // Without a host activity the LocalBroadcastManager cannot be reached, so in that case the
        // receiver field stays set.
        if (mProfileLoadReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mProfileLoadReceiver);
            mProfileLoadReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Вызывается, когда профиль загружен и пользователь авторизован.
     * Метод можно переопределить, чтобы реагировать на загрузку профиля
     */
    public void onLoadProfile() {
        Debug.log("onLoadProfile " + getClass().getName());
    }

    /**
     * Not loaded, and loaded but unauthorized, both wait for the profile-load broadcast.
     */
    private void checkProfileLoad() {
        if (App.isProfileLoaded()) {
            if (mAuthHelper.isAuthorized()) {
                onLoadProfile();
            } else {
                registerLoadProfileReceiver();
            }
        } else {
            registerLoadProfileReceiver();
        }
    }

    /**
     * Подписываемся на событие загрузки профиля
     */
    private void registerLoadProfileReceiver() {
        // The null check prevents a second registration, and isAdded ensures getActivity has a
        // host to register with.
        if (mProfileLoadReceiver == null && isAdded()) {
            mProfileLoadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Broadcasts that arrive while unauthorized are ignored, but the receiver
                    // stays registered for later ones.
                    if (mAuthHelper.isAuthorized()) {
                        checkProfileLoad();
                    }
                }
            };
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mProfileLoadReceiver,
                    new IntentFilter("com.calredor.PROFILE_LOAD_ACTION"));
        }
    }
}
