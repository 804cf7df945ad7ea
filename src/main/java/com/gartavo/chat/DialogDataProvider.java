/*
 * Holds one chat dialog for a screen, taken either ready-made from a Bundle under "dialog" or
 * created on the server through a DialogCreateRequest for the Bundle's "user_to_chat" user. A
 * single IDialogChangedListener hears when the dialog arrives or when the request fails. The
 * constructor may already have the dialog, or have started the request, before any listener
 * exists, so setListener replays the current state; callers construct first and attach a listener
 * afterwards. Until the dialog is set, getDialog throws and getUser falls back to the user passed
 * in.
 */
package com.gartavo.chat;

import android.os.Bundle;

import com.gartavo.api.fatwood.requests.DialogCreateRequest;
import com.gartavo.api.fatwood.responses.DialogCreate;
import com.gartavo.api.fatwood.responses.DialogsList;
import com.gartavo.api.fatwood.responses.User;
import com.calredor.greenwood.api.ApiError;
import com.calredor.greenwood.api.IApiListener;

/**
 * Provide an access for a Dialog object.
 * If there is a Dialog, returns it to listeners; otherwise,
 * if the DialogDataProvider was created with a user to chat, it will
 * request the Dialog from the server.
 */
public class DialogDataProvider {
    /**
     * Only one listener is kept; setListener ignores null, so the listener can be replaced but
     * never cleared.
     */
    private IDialogChangedListener mListener;
    /**
     * Set by the request's onError and reset at each new request, so setListener can report a
     * failure that happened before it was called.
     */
    private boolean mDialogLoadFailed = false;
    private DialogsList.Dialog mDialog;
    private User mUser;

    /**
     * A Bundle with both keys uses "dialog" and sends no request; a Bundle with neither key, or a
     * null Bundle, throws.
     */
    public DialogDataProvider(Bundle bundle) {
        if (bundle == null) {
            throw new IllegalStateException("DialogDataProvider::no data provided to constructor!");
        } else if (bundle.containsKey("dialog")) {
            mDialog = bundle.getParcelable("dialog");
            notifyDialogChanged();
        } else if (bundle.containsKey("user_to_chat")) {
            mUser = bundle.getParcelable("user_to_chat");
            requestDialog();
        } else {
            throw new IllegalStateException("DialogDataProvider::no data provided to constructor!");
        }
    }

    public void setDialog(DialogsList.Dialog dialog) {
        mDialog = dialog;
        notifyDialogChanged();
    }

    private void requestDialog() {
        mDialogLoadFailed = false;
        new DialogCreateRequest(mUser.getUserId())
                .setListener(new IApiListener<DialogCreate>() {
                    @Override
                    public void onSuccess(DialogCreate data) {
                        DialogDataProvider.this.mDialog = data.getDialog();
                        notifyDialogChanged();
                    }

                    @Override
                    public void onError(ApiError error) {
                        mDialogLoadFailed = true;
                        notifyDialogLoadFailed();
                    }

                    @Override
                    public void onEnd() {
                    }
                })
                .exec();
    }

    public void setListener(IDialogChangedListener listener) {
        if (listener != null) {
            mListener = listener;
            if (isReady()) {
                notifyDialogChanged();
            } else if (mDialogLoadFailed) {
                notifyDialogLoadFailed();
            }
        }
    }

    /**
     * Prefers the dialog's own user once a dialog exists, so after the server reply the user comes
     * from the dialog rather than from the Bundle.
     */
    public User getUser() {
        if (mDialog != null) {
            return mDialog.getUser();
        }
        return mUser;
    }

    public DialogsList.Dialog getDialog() throws IllegalStateException {
        if (isReady()) {
            return mDialog;
        }
        throw new IllegalStateException("DialogDataProvider:: dialog is still empty, cannot return null");
    }

    public boolean isReady() {
        return mDialog != null;
    }

    private void notifyDialogChanged() {
        if (mListener != null) {
            mListener.onDialogUpdated();
        }
    }

    private void notifyDialogLoadFailed() {
        if (mListener != null) {
            mListener.onDialogLoadFailed();
        }
    }

    public interface IDialogChangedListener {
        void onDialogUpdated();

        void onDialogLoadFailed();
    }
}
