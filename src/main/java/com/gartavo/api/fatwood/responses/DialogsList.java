/*
 * Models a server list of chat dialogs, each pairing a user with its latest message, an unread
 * count and a status bitmask. Dialog is Parcelable: writeToParcel writes its fields in a fixed
 * order, and the Parcel constructor reads them back in that order. Status decodes the bitmask.
 * setMessageDelivered marks a dialog's latest message delivered when its server id matches a given
 * numeric id.
 */
package com.gartavo.api.fatwood.responses;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse;

import java.util.ArrayList;
import java.util.List;

public class DialogsList extends FatwoodApiResponse {

    private int count;
    /**
     * getDialogs returns this list itself and not a copy, so changes made through it change the
     * response.
     */
    ArrayList<Dialog> items = new ArrayList<>();

    public List<Dialog> getDialogs() {
        return items;
    }

    public static class Dialog implements Parcelable {

        private User user;
        /**
         * Bit flags decoded by Status; for example, 5 is active and online but not payed.
         */
        private int status;
        private MessagesList.Message message;
        long revision;
        private long updated;

        /**
         * Unread messages in this dialog; zero means read, so isNew and isRead are opposites for
         * any non-negative value.
         */
        private int numberUnreadMessages;

        private boolean contact;

        /**
         * Reads the fields in exactly the order writeToParcel writes them; changing one order
         * without the other corrupts every field after the change. contact travels as an int, 1
         * for true.
         */
        public Dialog(Parcel in) {
            status = in.readInt();
            revision = in.readLong();
            updated = in.readLong();
            numberUnreadMessages = in.readInt();
            user = in.readParcelable(User.class.getClassLoader());
            message = in.readParcelable(MessagesList.Message.class.getClassLoader());
            contact = in.readInt() == 1;
        }

        public User getUser() {
            return user;
        }

        public static class Status {
            final static int ACTIVE = 1;
            final static int PAYED = 1 << 1;
            final static int ONLINE = 1 << 2;

            public static boolean isActive(int status) {
                return gotBit(status, ACTIVE);
            }

            public static boolean isOnline(int status) {
                return gotBit(status, ONLINE);
            }

            public static boolean isPayed(int status) {
                return gotBit(status, PAYED);
            }

            /**
             * Any flag below bit 31 gives a positive result when set, so the > 0 test works as a
             * set test for these three flags.
             */
            public static boolean gotBit(int status, int bit) {
                return (status & bit) > 0;
            }

        }

        public int getStatus() {
            return status;
        }

        public String getPreviewMessage() {
            return message.getText();
        }

        public MessagesList.Message getMessage() {
            return message;
        }

        public long getRevision() {
            return revision;
        }

        public long getUpdateDate() {
            return updated;
        }

        public int getUnreadCount() {
            return numberUnreadMessages;
        }

        public void setUnreadCount(int unreadCount) {
            this.numberUnreadMessages = unreadCount;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(status);
            out.writeLong(revision);
            out.writeLong(updated);
            out.writeInt(numberUnreadMessages);
            out.writeParcelable(user, flags);
            out.writeParcelable(message, flags);
            out.writeInt(contact ? 1 : 0);
        }

        public static final Parcelable.Creator<Dialog> CREATOR = new Parcelable.Creator<Dialog>() {
            public Dialog createFromParcel(Parcel in) {
                return new Dialog(in);
            }

            public Dialog[] newArray(int size) {
                return new Dialog[size];
            }
        };


        public boolean isNew() {
            return numberUnreadMessages > 0;
        }

        public void onViewed() {
            numberUnreadMessages = 0;
        }

        public boolean isContact() {
            return contact;
        }

        /**
         * The server id is parsed as a double and rounded before the comparison, so "42" and
         * "42.0" both match 42. On a match the message is marked delivered and the unread count
         * drops to 0; an empty id returns false without parsing.
         */
        public static boolean setMessageDelivered(Dialog dialog, long messageId) {
            String serverMsgId = dialog.message.getServerId();
            if (!TextUtils.isEmpty(serverMsgId) && Math.round(Double.parseDouble(serverMsgId)) == messageId) {
                dialog.message.setIsDelivered(true);
                dialog.onViewed();
                return true;
            }
            return false;

        }

        public boolean isRead() {
            return numberUnreadMessages == 0;
        }

        public void markTopmostMessageAsRead() {
            numberUnreadMessages = 0;
        }
    }
}
