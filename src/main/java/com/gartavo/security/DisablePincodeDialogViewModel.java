package com.gartavo.security;

import android.support.v4.app.DialogFragment;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.gartavo.utils.ProfileUtils;

/**
 * "Forgot PIN": either keep the lock, or log out, which also resets the PIN.
 */
public class DisablePincodeDialogViewModel extends BaseObservable {
    private final DialogFragment mDialog;

    public DisablePincodeDialogViewModel(DialogFragment dialog) {
        mDialog = dialog;
    }

    public void onDismissButtonClick(View view) {
        mDialog.dismissAllowingStateLoss();
    }

    public void onLogoutButtonClick(View view) {
        ProfileUtils.performLogout(mDialog, true);
        mDialog.dismissAllowingStateLoss();
    }
}
