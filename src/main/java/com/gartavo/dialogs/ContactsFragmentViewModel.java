/*
 * Holds the observable flags and counter text that the contacts screen layout binds to. The
 * fragment drives it through the setters, which keep each list's visible and empty flags opposite.
 */
package com.gartavo.dialogs;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class ContactsFragmentViewModel {
    public final ObservableBoolean unreadInvintesCounterVisible = new ObservableBoolean(false);
    public final ObservableField<String> unreadInvintesCount = new ObservableField<>();
    public final ObservableBoolean appBarEnabled = new ObservableBoolean(true);
    public final ObservableBoolean emptyMessagesVisible = new ObservableBoolean(false);
    public final ObservableBoolean emptyContactsVisible = new ObservableBoolean(false);
    public final ObservableBoolean messagesVisible = new ObservableBoolean(true);
    public final ObservableBoolean contactsVisible = new ObservableBoolean(true);

    public void setUnreadInvintesCount(int unreadInvitesCount) {
        // The text is set even for 0, but the badge is visible only for counts above zero.
        this.unreadInvintesCount.set(Integer.toString(unreadInvitesCount));
        this.unreadInvintesCounterVisible.set(unreadInvitesCount > 0);
    }

    /**
     * Hiding contacts shows the empty-contacts view and disables the app bar.
     */
    public void showContacts(boolean show) {
        contactsVisible.set(show);
        emptyContactsVisible.set(!show);
        appBarEnabled.set(show);
    }

    public void showMessages(boolean show) {
        messagesVisible.set(show);
        emptyMessagesVisible.set(!show);
    }

    /**
     * Sets only the empty hint, leaving messagesVisible as it is.
     */
    public void showEmptyMessagesHint(boolean show) {
        emptyMessagesVisible.set(show);
    }
}
