/*
 * A floating notice dialog: the dialog_security_marketing layout bound to a
 * SecurityMarketingDialogViewModel whose button closes it, shown with the ConfirmOk variant of the
 * pop-in theme.
 */
package com.gartavo.security;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.gartavo.FloatDialogFragment;
import com.gartavo.R;
import com.gartavo.databinding.DialogSecurityMarketingBinding;

/**
 * Tells the user that chats are private and protected.
 */
public class SecurityMarketingDialog extends FloatDialogFragment {

    public static SecurityMarketingDialog newInstance() {
        return new SecurityMarketingDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout ID comes from getDialogLayoutResId so inflation and the override agree; the
        // root is not attached here but returned to the fragment.
        DialogSecurityMarketingBinding binding = DataBindingUtil.inflate(inflater, getDialogLayoutResId(), container, false);
        binding.setViewModel(new SecurityMarketingDialogViewModel(this));
        return binding.getRoot();
    }

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.dialog_security_marketing;
    }

    /**
     * Takes no arguments, so there is nothing to restore.
     */
    @Override
    protected void restoreArgs(Bundle args) {
    }

    @Override
    protected int getDialogThemeId() {
        return R.style.AppTheme_Dialog_Float_PopInOut_ConfirmOk;
    }
}
