/*
 * A floating dialog whose content is the dialog_disable_pincode layout, bound to a
 * DisablePincodeDialogViewModel that holds this fragment and handles its buttons.
 */
package com.gartavo.security;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.gartavo.FloatDialogFragment;
import com.gartavo.R;
import com.gartavo.databinding.DialogDisablePincodeBinding;

/**
 * "Forgot PIN" on the PIN screen: logging out is the way to turn the lock off.
 */
public class DisablePincodeDialog extends FloatDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through getDialogLayoutResId so the layout is named in one place; the root is
        // not attached here but returned for the fragment to use.
        DialogDisablePincodeBinding binding = DataBindingUtil.inflate(inflater, getDialogLayoutResId(), container, false);
        binding.setViewModel(new DisablePincodeDialogViewModel(this));
        return binding.getRoot();
    }

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.dialog_disable_pincode;
    }

    /**
     * Nothing to restore, because the dialog takes no arguments.
     */
    @Override
    protected void restoreArgs(Bundle args) {
    }

    @Override
    protected int getDialogThemeId() {
        return R.style.AppTheme_Dialog_Float_PopInOut;
    }
}
