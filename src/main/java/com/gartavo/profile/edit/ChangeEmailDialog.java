/*
 * Floating dialog that hosts the change email form. It binds a ChangeEmailDialogViewModel with
 * itself as the listener. On that model's callbacks it either tells the host and closes, or just
 * closes. The host is the listener passed to newInstance or, when that is null, a parent fragment
 * that implements IChangeEmailDialog.
 */
package com.gartavo.profile.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.gartavo.FloatDialogFragment;
import com.gartavo.R;
import com.gartavo.databinding.DialogChangeEmailBinding;

/**
 * Popup to change the account email. The host is told once the server saved the new address.
 */
public class ChangeEmailDialog extends FloatDialogFragment implements ChangeEmailDialogViewModel.IChangeEmailViewModelListener {

    private IChangeEmailDialog mListener;

    public static ChangeEmailDialog newInstance(IChangeEmailDialog listener) {
        ChangeEmailDialog dialog = new ChangeEmailDialog();
        // Kept in a field, not in the arguments, so after the dialog is recreated it is null and
        // onEmailSaved falls back to the parent fragment.
        dialog.mListener = listener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogChangeEmailBinding binding = DataBindingUtil.inflate(inflater, getDialogLayoutResId(), container, false);
        binding.setViewModel(new ChangeEmailDialogViewModel(this));
        return binding.getRoot();
    }

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.dialog_change_email;
    }

    @Override
    protected void restoreArgs(Bundle args) {
    }

    @Override
    protected int getDialogThemeId() {
        return R.style.AppTheme_Dialog_Float_PopInOut;
    }

    @Override
    public void onEmailSaved() {
        IChangeEmailDialog listener = mListener != null ? mListener
                : getParentFragment() instanceof IChangeEmailDialog ? (IChangeEmailDialog) getParentFragment() : null;
        if (listener != null) {
            listener.onEmailChanged();
        }
        // Dismisses even after the host has saved its state, since the server's answer can arrive
        // late.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismissRequested() {
        dismiss();
    }

    public interface IChangeEmailDialog {
        void onEmailChanged();
    }
}
