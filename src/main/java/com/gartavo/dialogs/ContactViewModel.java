/*
 * Holds the observable fields a contact row binds to and fills them from a dialog and its user in
 * setModel. Each model owns one status listener, which setModel registers again for each new user.
 * On a change, that listener updates the online flag and refreshes the profile field. Row taps and
 * video button taps go to the action listener passed with the dialog.
 */
package com.gartavo.dialogs;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.gartavo.api.fatwood.responses.DialogsList;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.chat.VideoCallsController;
import com.calredor.greenwood.api.fatwood.responses.Photo;

/**
 * One contacts row (dialog_item). The online dot and the video button follow the user's status
 * and call availability while the row is registered with VideoCallsController.
 */
public class ContactViewModel extends BaseObservable {
    public final ObservableField<String> avatarUrl = new ObservableField<>();
    public final ObservableField<String> messagePreview = new ObservableField<>();
    public final ObservableField<String> userName = new ObservableField<>();
    public final ObservableBoolean isNew = new ObservableBoolean(false);
    public final ObservableBoolean isOnline = new ObservableBoolean(false);
    public final ObservableBoolean isTrial = new ObservableBoolean(false);
    public final ObservableInt unreadCounter = new ObservableInt(0);
    /**
     * Holds the shown user; the status listener re-notifies this field without changing its value,
     * so bindings that read it are evaluated again.
     */
    public final ObservableField<Profile> userProfile = new ObservableField<>();

    private DialogsList.Dialog mDialog;
    private ContactViewHolder.IContactsActionListener mActionListener;

    /**
     * Created once per model; every register and unregister call passes this same instance.
     */
    private final VideoCallsController.UserStatusVideoAvialabilityListenerInterface mUserListener =
            new VideoCallsController.UserStatusVideoAvialabilityListenerInterface() {
                @Override
                public void onChanged(User user) {
                    isOnline.set(user.isOnline());
                    userProfile.notifyChange();
                }
            };

    /**
     * The dialog and listener are stored before the null check, so taps still reach the listener
     * for a dialog without a user.
     */
    public void setModel(DialogsList.Dialog dialog, ContactViewHolder.IContactsActionListener listener) {
        mDialog = dialog;
        mActionListener = listener;
        unregisterListeners();
        User user = dialog.getUser();
        if (user == null) {
            // Without a user, no field is set and no listener is registered.
            return;
        }
        Photo avatar = user.getAvatar();
        // A missing avatar sets the URL to null rather than keeping the previous row's one.
        avatarUrl.set(avatar != null ? avatar.getSuitableLink("c160x160") : null);
        userName.set(user.getName());
        messagePreview.set(dialog.getPreviewMessage());
        isNew.set(dialog.isNew());
        isOnline.set(user.isOnline());
        isTrial.set(user.isInTrialDialog());
        unreadCounter.set(dialog.getUnreadCount());
        userProfile.set(user);
        // One listener follows one user, so the previous registration is dropped above.
        VideoCallsController.registerUserStatusVideoAvialabilityListener(user, mUserListener);
    }

    public void unregisterListeners() {
        VideoCallsController.unregisterUserStatusVideoAvialabilityListener(mUserListener);
    }

    public void onClick(View view) {
        // Without a listener taps are ignored; if no dialog was ever set, the listener receives
        // null.
        if (mActionListener != null) {
            mActionListener.onContactClick(mDialog);
        }
    }

    public void onVideoButtonClick(View view) {
        // Both the listener and the dialog are required; the dialog's user, which may be null, is
        // passed on.
        if (mActionListener != null && mDialog != null) {
            mActionListener.onVideoButtonClick(mDialog.getUser());
        }
    }
}
