/*
 * Shows a frameless, cancelable dialog asking whether to retry the item at a given position, and
 * reports the choice to the parent fragment. newInstance stores the position in the arguments,
 * which onCreate reads back, so it also survives recreation. Retry calls onRetry, and every
 * dismissal then calls onDismiss with the same position.
 */
package com.gartavo.chat;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartavo.R;

public class MessageRetryConfirmDialog extends DialogFragment implements View.OnClickListener {

    private static final String ARG_ITEM_POSITION = "arg_item_position";
    public static final String TAG = "MessageRetryConfirmDialog";

    private int mItemPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreArgs();
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_Dialog_MessageRetryConfirm);
        setCancelable(true);
    }

    private void restoreArgs() {
        final Bundle args = getArguments();
        // Without arguments the position stays 0.
        if (args != null) {
            mItemPosition = args.getInt(ARG_ITEM_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_retry_message_confirm, container);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping the root view outside the buttons closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.cancel_button).setOnClickListener(this);
        view.findViewById(R.id.retry_button).setOnClickListener(this);
    }

    public static DialogFragment newInstance(int itemPosition) {
        final MessageRetryConfirmDialog dialog = new MessageRetryConfirmDialog();
        final Bundle args = new Bundle();
        args.putInt(ARG_ITEM_POSITION, itemPosition);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        final IRetryConfirmListener listener = getRetryConfirmListener();
        switch (v.getId()) {
            case R.id.cancel_button:
                dismiss();
                break;
            case R.id.retry_button:
                // Without a listening parent the retry button only dismisses.
                if (listener != null) {
                    listener.onRetry(mItemPosition);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        final IRetryConfirmListener listener = getRetryConfirmListener();
        // Also runs after onRetry when retry was tapped, so a listener gets both calls for one
        // retry.
        if (listener != null) {
            listener.onDismiss(mItemPosition);
        }
    }

    private IRetryConfirmListener getRetryConfirmListener() {
        // Only the parent fragment is checked, so callbacks arrive only when the dialog is added
        // through a fragment's child fragment manager and that fragment implements the interface.
        final Fragment fragment = getParentFragment();
        if (fragment instanceof IRetryConfirmListener) {
            return (IRetryConfirmListener) fragment;
        } else {
            return null;
        }
    }

    public interface IRetryConfirmListener {
        void onRetry(int itemPosition);
        void onDismiss(int itemPosition);
    }
}
