/*
 * Turns a DialogsList.Dialog into observable fields that a data-binding layout can read. setModel
 * copies the user's avatar link, profile, name, a relative update time, a read-state color and the
 * unread counter into the fields, and bound views update when they change.
 */
package com.gartavo.dialogs;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.gartavo.R;
import com.gartavo.api.fatwood.responses.DialogsList;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.api.fatwood.responses.User;
import com.gartavo.utils.TimeUtils;
import com.calredor.greenwood.api.fatwood.responses.Photo;

public class MessageViewModel extends BaseObservable {
    /**
     * Unread counts must be strictly greater than this value for the counter to show. A count of 1
     * hides it, and a count of 3 shows it.
     */
    private final int
            UNREAD_COUNTER_VISIBILITY_THRESHOLD =
            1;

    public final ObservableField<String> avatarUrl = new ObservableField<>();
    public final ObservableField<String> unreadMessagesCount = new ObservableField<>();
    public final ObservableField<Profile> userProfile = new ObservableField<>();
    public final ObservableField<String> userName = new ObservableField<>();
    public final ObservableField<String> when = new ObservableField<>();
    /**
     * Holds a color resource id, not a resolved color value, so the binding side must resolve it.
     * It starts as the read color.
     */
    public final ObservableInt color = new ObservableInt(R.color.gray_c700);
    public final ObservableBoolean unreadMessagesCounterVisible = new ObservableBoolean(false);

    public void setModel(DialogsList.Dialog dialog) {
        // If the dialog or its user is null, the method returns without changing any field.
        if (dialog == null) {
            return;
        }
        User user = dialog.getUser();
        if (user == null) {
            return;
        }
        Photo avatar = user.getAvatar();
        // A dialog whose user has no avatar leaves avatarUrl unchanged.
        if (avatar != null) {
            this.avatarUrl.set(avatar.getSuitableLink("c160x160"));
        }
        this.userProfile.set(user);
        this.userName.set(user.getName());
        // The update date is scaled by 1000 in long arithmetic before it is formatted as a
        // relative date.
        this.when.set(TimeUtils.getRelativeDate(dialog.getUpdateDate() * 1000L, true));
        this.color.set(dialog.isRead() ? R.color.gray_c700 : R.color.red_400);
        unreadMessagesCounterVisible.set(
            dialog.getUnreadCount() > UNREAD_COUNTER_VISIBILITY_THRESHOLD
        );
        // The count text is set even when the counter is hidden.
        unreadMessagesCount.set(Integer.toString(dialog.getUnreadCount()));
    }
}
