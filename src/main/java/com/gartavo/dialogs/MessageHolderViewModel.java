/*
 * Binds one dialog row of the messages strip to its layout through data binding. setModel stores
 * the dialog and announces the dialogModel change, so bound views read getDialogModel again.
 * setActionListener wires taps, and onClick hands the stored dialog to that listener.
 */
package com.gartavo.dialogs;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.gartavo.BR;
import com.gartavo.api.fatwood.responses.DialogsList;

/**
 * One row of the messages strip: the dialog shown by DialogsMessageView and its tap.
 */
public class MessageHolderViewModel extends BaseObservable {
    private DialogsList.Dialog mDialog;
    private MessageViewHolder.IMessageActionListener mActionListener;

    public MessageHolderViewModel setModel(DialogsList.Dialog dialog) {
        mDialog = dialog;
        // Without this notification, a recycled row that gets a new model would keep showing the
        // previous dialog.
        notifyPropertyChanged(BR.dialogModel);
        return this;
    }

    public MessageHolderViewModel setActionListener(MessageViewHolder.IMessageActionListener listener) {
        mActionListener = listener;
        return this;
    }

    @Bindable
    public DialogsList.Dialog getDialogModel() {
        return mDialog;
    }

    public void onClick(View view) {
        if (mActionListener != null) {
            mActionListener.onMessageClick(mDialog);
        }
    }
}
