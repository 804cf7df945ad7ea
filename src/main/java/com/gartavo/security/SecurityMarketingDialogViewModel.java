/*
 * Button handler for the security notice; dismissing with state loss allowed avoids the exception
 * dismiss throws once the host's state has been saved.
 */
package com.gartavo.security;

import android.support.v4.app.DialogFragment;
import android.view.View;

import androidx.databinding.BaseObservable;

public class SecurityMarketingDialogViewModel extends BaseObservable {
    private final DialogFragment mDialog;

    public SecurityMarketingDialogViewModel(DialogFragment dialog) {
        mDialog = dialog;
    }

    public void onButtonClick(View view) {
        mDialog.dismissAllowingStateLoss();
    }
}
