/*
 * Models a server list of chat messages, together with the message and attachment types that pass
 * between the chat API and Android components. Message keeps a server bitmask in status and a
 * separate client-side Status enum, and setStatus keeps the delivered bit in step with the enum.
 * The factories build outgoing messages with a generated client id and no server id. equals
 * compares server ids when both messages have one and compares local client ids otherwise.
 * Attachments holds a photo's id and size links in a map that is rebuilt as nested LinkedTreeMaps
 * after parcelling.
 */
package com.gartavo.api.fatwood.responses;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.gartavo.api.fatwood.events.MessageStatusEvent;
import com.gartavo.utils.Utils;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;
import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse;
import com.calredor.greenwood.api.fatwood.responses.Photo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessagesList extends FatwoodApiResponse {

    private int count;
    /**
     * Returned as is by getMessages, so changes made through the returned list change this
     * response.
     */
    ArrayList<Message> items = new ArrayList<>();

    public List<Message> getMessages() {
        return items;
    }

    public static class Message implements Parcelable {
        /**
         * Set as the text of outgoing photo messages, in place of any text the caller gave.
         */
        private static final String ATTACHMENT_TEXT_PLACEHOLDER = "[Photo]";
        private final static int MSG_READ = 1;
        private final static int MSG_EDITED = 1 << 1;
        private final static int MSG_ONLINE = 1 << 2;
        private final static int MSG_DELIVERED = 1 << 3;
        private final static int MSG_SYSTEM = 1 << 4;
        private final static int MSG_BOMB = 1 << 5;
        private String receiverId;
        private String senderId;
        private String messageId;
        private String clientId;
        private String text;
        /**
         * Set for photo messages by createMessageToSend but not parcelled, like attachmentType and
         * justAdded, so all three are lost after a Parcel round trip.
         */
        private String attachmentInfo;
        private int attachmentType = 0;
        private long created;
        /**
         * Statuses:
         * - READ           1;
         * - EDITED         10;
         * - ONLINE         100;
         * - DELIVERED      1000;
         * - SYSTEM         10000;
         * - BOMB           100000;
         */
        private int status;
        /**
         * Client-side delivery state; Gson skips it by default because it is transient, but it
         * travels through Parcel as a Serializable enum.
         */
        private transient Status mLocalStatus;
        @SerializedName("type")
        private int type;
        /**
         * UI-side marker set through setJustAdded; it is transient and not parcelled.
         */
        private transient boolean justAdded;
        private Attachments attachment;
        private GiftsList.Gift gift;
        private GiftsList.Gift requestedGift;
        
        
        public Message() {
        }

        /**
         * Reads in the same order that writeToParcel writes; Parcel keeps no field names, so both
         * sides must change together.
         */
        public Message(Parcel in) {
            messageId = in.readString();
            clientId = in.readString();
            senderId = in.readString();
            receiverId = in.readString();
            text = in.readString();
            created = in.readLong();
            status = in.readInt();
            type = in.readInt();
            mLocalStatus = (Status) in.readSerializable();
            attachment = in.readParcelable(Attachments.class.getClassLoader());
            gift = in.readParcelable(GiftsList.Gift.class.getClassLoader());
            requestedGift = in.readParcelable(GiftsList.Gift.class.getClassLoader());
        }

        public GiftsList.Gift getGift() {
            return gift;
        }

        public GiftsList.Gift getRequestedGift() {
            return requestedGift;
        }

        public boolean isGift() {
            return gift != null;
        }

        public boolean isRequestedGift() {
            return requestedGift != null;
        }

        public String getServerId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public String getLocalId() {
            return clientId;
        }

        public String getText() {
            return text;
        }

        public String getReceiverId() {
            return receiverId;
        }

        /**
         * Integer.parseInt throws NumberFormatException when receiverId is null or not a decimal
         * int; getIntegerSenderId behaves the same way.
         */
        public Integer getIntegerReceiverId() {
            return Integer.parseInt(receiverId);
        }

        public String getSenderId() {
            return senderId;
        }

        public Integer getIntegerSenderId() {
            return Integer.parseInt(senderId);
        }

        public int getType() {
            return type;
        }

        public Attachments getAttachment() {
            return attachment;
        }

        /**
         * Starts from an outgoing text message and then overwrites it with the event's data: the
         * generated client id is replaced by the event's, and the server id is taken from
         * event.getMessage. status is first reset to the delivered bit alone, and setStatus then
         * keeps or clears that bit. An event status of NOT_DELIVERED leaves status at 0; any other
         * status leaves it at 8.
         */
        public static Message createMessageFromStatusEvent(final MessageStatusEvent event) {
            Message message = createMessageToSend(event.getSenderId(), event.getReceiverId(), event.getText());
            message.created = event.getCreated();
            message.status = MSG_DELIVERED;
            message.setStatus(event.getMessageStatus());
            message.attachment = event.getAttachments();
            message.gift = event.getGift();
            message.requestedGift = event.getRequestedGift();
            message.clientId = event.getClientId();
            message.messageId = event.getMessage();
            return message;
        }

        public static Message createMessageToSend(String senderId, String receiverId, String text) {
            return createMessageToSend(senderId, receiverId, text, null, Attachments.ATTACHMENT_TYPE_NONE, null);
        }

        public static Message createMessageToSend(String senderId, String receiverId, GiftsList.Gift gift) {
            return createMessageToSend(senderId, receiverId, null, null, Attachments.ATTACHMENT_TYPE_NONE, gift);
        }

        /**
         * Builds an outgoing message timestamped in seconds, with the delivered bit set, local
         * status SENT and no server id yet. The content is chosen in order. A photo wins,
         * replacing the text with the placeholder and building an Attachments. Otherwise a gift is
         * stored and the text stays null. Failing both, the given text is used. The type argument
         * matters only for photos.
         */
        public static Message createMessageToSend(String senderId, String receiverId, String text, Photo photo,
                                                  int type, final GiftsList.Gift gift) {
            Message message = new Message();
            message.senderId = senderId;
            message.receiverId = receiverId;
            message.created = (System.currentTimeMillis() / 1000);
            message.status = MSG_DELIVERED;
            message.mLocalStatus = Status.SENT;
            // This local id is what equals falls back on before the server assigns messageId.
            message.clientId = Utils.generateLocalId(message.senderId + message.receiverId);
            message.messageId = null;
            if (photo != null) {
                message.text = ATTACHMENT_TEXT_PLACEHOLDER;
                message.attachmentInfo = photo.getId();
                message.attachmentType = type;
                message.attachment = new Attachments(message.senderId, message.receiverId, message.attachmentType, photo);
            } else if (gift != null) {
                message.gift = gift;
            } else {
                message.text = text;
            }
            return message;
        }

        public boolean equalsSender(String id) {
            return senderId.equals(id);
        }

        public boolean equalsReceiver(String id) {
            return receiverId.equals(id);
        }

        /**
         * created holds seconds and this returns milliseconds, so 1000 becomes 1000000.
         */
        public long getCreationDate() {
            return created * 1000;
        }

        public Status getStatus() {
            return mLocalStatus;
        }

        /**
         * Updates both views of delivery: any status except NOT_DELIVERED sets the delivered bit,
         * and NOT_DELIVERED clears it.
         */
        public void setStatus(Status status) {
            setIsDelivered(status != Status.NOT_DELIVERED);
            this.mLocalStatus = status;
        }

        /**
         * A message is new while its read bit is clear; for example, status 8 (delivered only) is
         * new.
         */
        public boolean isNew() {
            return (status & MSG_READ) != MSG_READ;
        }

        /**
         * Clears the bit first and sets it again only if state is true, leaving other bits
         * untouched: setBit(9, 8, false) gives 1, and setBit(1, 8, true) gives 9.
         */
        private int setBit(int status, int bit, boolean state) {
            status &= ~bit;
            return state ? (status | bit) : status;
        }

        public void setIsDelivered(boolean isDelivered) {
            status = setBit(status, MSG_DELIVERED, isDelivered);
        }

        public boolean isDelivered() {
            return (status & MSG_DELIVERED) > 0;
        }

        public boolean isSystem() {
            return (status & MSG_SYSTEM) > 0;
        }

        public boolean isBomb() {
            return (status & MSG_BOMB) > 0;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * The write order here must match the Parcel constructor. The nested attachment and gifts
         * may be null, and Parcel writes a null marker that readParcelable turns back into null.
         */
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(messageId);
            out.writeString(clientId);
            out.writeString(senderId);
            out.writeString(receiverId);
            out.writeString(text);
            out.writeLong(created);
            out.writeInt(status);
            out.writeInt(type);
            out.writeSerializable(mLocalStatus);
            out.writeParcelable(attachment, flags);
            out.writeParcelable(gift, flags);
            out.writeParcelable(requestedGift, flags);
        }

        public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
            public Message createFromParcel(Parcel in) {
                return new Message(in);
            }

            public Message[] newArray(int size) {
                return new Message[size];
            }
        };

        public static class Type {
            public static final int TRIAL = 6;
        }

        public enum Status {
            SENT, DELIVERED, READ, ERROR, NOT_DELIVERED
        }

        public void setJustAdded(boolean justAdded) {
            this.justAdded = justAdded;
        }

        public boolean isJustAdded() {
            return justAdded;
        }

        @Override
        public String toString() {
            return "'" + text + "' from #" + senderId;
        }

        /**
         * Two messages match by server id only when both have one. Otherwise local ids decide,
         * including when either message is still unsent, so two messages with null local ids and
         * no server ids are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Message) {
                Message comparingMessage = ((Message) o);
                String serverId = comparingMessage.getServerId();
                if (!TextUtils.isEmpty(serverId) && !TextUtils.isEmpty(getServerId())) {
                    return TextUtils.equals(serverId, getServerId());
                } else {
                    return TextUtils.equals(comparingMessage.getLocalId(), getLocalId());
                }
            }
            return false;
        }

        /**
         * equals may match two messages by server id or by local id, so no single id can feed
         * the hash. A constant keeps equal messages in the same bucket.
         */
        @Override
        public int hashCode() {
            return 0;
        }
    }

    /**
     * A message attachment. Its fields map holds the photo id under "id" and the size links under
     * "links", and getPhotoId and photoAttachment read from that map.
     */
    public static class Attachments implements Parcelable {
        public static final int ATTACHMENT_TYPE_NONE = 0;
        public static final int ATTACHMENT_TYPE_PHOTO = 1;
        public static final int ATTACHMENT_TYPE_GIF = 2;

        /**
         * Values for paid; the photo constructor also stores ATTACHMENT_NOT_PAID in status, which
         * is a separate field from paid.
         */
        public static final int ATTACHMENT_NOT_PAID = 0;
        public static final int ATTACHMENT_PAID = 1;
        private String ownerId;
        private String userId;
        private String messageId;
        private LinkedTreeMap fields;
        private String photoId;

        public int getType() {
            return type;
        }

        public int getPaid() {
            return paid;
        }

        public void setPaid(final int paid) {
            this.paid = paid;
        }

        /**
         * Falls back to the map's "id" entry when photoId was not set directly, and caches the
         * value for later calls.
         */
        public String getPhotoId() {
            if (photoId == null && fields != null) {
                photoId = (String) fields.get("id");
            }
            return photoId;
        }

        protected int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        private int type;
        private int paid;

        /**
         * Builds the fields map from the photo: its id, plus one link for each named size, each
         * taken from getSuitableLink. paid stays 0 and messageId stays null.
         */
        public Attachments(String ownerId, String userId, int type, Photo photo) {
            this.ownerId = ownerId;
            this.userId = userId;
            this.type = type;
            fields = new LinkedTreeMap();
            photoId = photo.getId();
            fields.put("id", photo.getId());
            status = ATTACHMENT_NOT_PAID;
            LinkedTreeMap links = new LinkedTreeMap();
            links.put("c160x160", photo.getSuitableLink("c160x160"));
            links.put("c320x320", photo.getSuitableLink("c320x320"));
            links.put("c640x640", photo.getSuitableLink("c640x640"));
            links.put("original", photo.getSuitableLink("original"));
            links.put("r640x960", photo.getSuitableLink("r640x960"));
            fields.put("links", links);
        }


        /**
         * Only messageId, ownerId, userId, type, paid, photoId and fields are parcelled. After
         * this constructor, status is 0.
         */
        public Attachments(Parcel in) {
            messageId = in.readString();
            ownerId = in.readString();
            userId = in.readString();
            type = in.readInt();
            paid = in.readInt();
            photoId = in.readString();
            // Parcel gives back HashMaps, nested ones included, so toTreeMap rebuilds them as
            // LinkedTreeMap to match the types the photo constructor stores; a null map stays
            // null.
            HashMap map = in.readHashMap(LinkedTreeMap.class.getClassLoader());
            fields = map == null ? null : toTreeMap(map);
        }

        /**
         * Copies the entries recursively, turning every nested Map into a LinkedTreeMap and
         * keeping other values as they are; key order follows the source map's iteration.
         */
        private static LinkedTreeMap toTreeMap(Map<?, ?> map) {
            LinkedTreeMap result = new LinkedTreeMap();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object value = entry.getValue();
                result.put(entry.getKey(), value instanceof Map ? toTreeMap((Map<?, ?>) value) : value);
            }
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(messageId);
            out.writeString(ownerId);
            out.writeString(userId);
            out.writeInt(type);
            out.writeInt(paid);
            out.writeString(photoId);
            out.writeMap(fields);
        }

        public static final Parcelable.Creator<Attachments> CREATOR = new Parcelable.Creator<Attachments>() {
            public Attachments createFromParcel(Parcel in) {
                return new Attachments(in);
            }

            public Attachments[] newArray(int size) {
                return new Attachments[size];
            }
        };

        /**
         * Delegates to PhotoAttachment with the fields map, which can be null after parcelling a
         * null map.
         */
        public PhotoAttachment photoAttachment() {
            return PhotoAttachment.photoFromAttachment(fields);
        }


    }
}
