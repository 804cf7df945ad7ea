/*
 * Non-cancelable dialog showing the lock layout in a translucent theme with no arguments; while it
 * is shown, the base class pauses invite handling.
 */
package com.gartavo;

import android.os.Bundle;

public class LockDialog extends FloatDialogFragment {

    public static final String TAG = "com.gartavo.LockDialog.TAG";

    public static LockDialog newInstance() {
        return new LockDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super so it overrides the cancelable true that the base onCreate sets.
        setCancelable(false);
        // A lock dialog recreated from saved state has no request left that would dismiss it.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.dialog_lock;
    }

    @Override
    protected int getDialogThemeId() {
        return R.style.AppTheme_Dialog_Translucent_Lock;
    }

    @Override
    protected void restoreArgs(Bundle args) {

    }
}
