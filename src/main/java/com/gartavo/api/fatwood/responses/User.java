package com.gartavo.api.fatwood.responses;

import android.os.Parcel;

import com.gartavo.api.fatwood.events.UserStatusEvent;

/**
 * Another user's public profile, with the state that only makes sense as seen by this user.
 */
public class User extends Profile {

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    private boolean isOnline;

    private boolean isInTrialDialog;

    /**
     * Whether this user is in my contacts, as opposed to the invites.
     */
    private boolean isContact;

    public User(String userId) {
        super(userId);
    }

    /**
     * The profile part is read first, then the flags written after it by writeToParcel.
     */
    protected User(Parcel in) {
        super(in);
        boolean[] flags = in.createBooleanArray();
        isOnline = flags[0];
        isInTrialDialog = flags[1];
        isContact = flags[2];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeBooleanArray(new boolean[]{isOnline, isInTrialDialog, isContact});
    }

    public boolean isOnline() {
        return isOnline;
    }

    public boolean isInTrialDialog() {
        return isInTrialDialog;
    }

    public boolean isContact() {
        return isContact;
    }

    /**
     * Only online/offline statuses change the user; chat statuses such as typing are ignored.
     */
    public void applyUserStatusResponse(UserStatusEvent event) {
        if (event.isOnlineStatus()) {
            isOnline = UserStatusEvent.ONLINE.equals(event.getStatus());
        }
    }
}
