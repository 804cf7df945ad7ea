/*
 * Lists one conversation's messages. It picks a view type and layout for each message and binds
 * each row through ChatMessageViewHolder with the shared action listener and opponent id. Lookups
 * by local id or server id return indices into getItems(), which change a message in place. Row
 * notifications add getHeadersCount() to those indices to get adapter positions.
 */
package com.gartavo.chat;

import android.text.TextUtils;
import android.view.View;

import com.gartavo.R;
import com.gartavo.adapters.RecyclerBindableAdapter;
import com.gartavo.api.fatwood.events.MessageStatusEvent;
import com.gartavo.api.fatwood.responses.MessagesList;

import java.util.ArrayList;
import java.util.List;

public class ChatRecyclerAdapter extends RecyclerBindableAdapter<MessagesList.Message, ChatMessageViewHolder> {
    private ChatMessageViewHolder.IMessageActionListener actionListener;
    private String opponentId;

    public ChatRecyclerAdapter(ChatMessageViewHolder.IMessageActionListener actionListener, String opponentId) {
        this.actionListener = actionListener;
        this.opponentId = opponentId;
    }

    @Override
    protected void onBindItemViewHolder(ChatMessageViewHolder viewHolder, int position, int type) {
        viewHolder.bindView(getItem(position), position, actionListener, opponentId);
    }

    @Override
    protected ChatMessageViewHolder viewHolder(View v, int viewType) {
        return new ChatMessageViewHolder(v, viewType);
    }

    /**
     * Two items count as the same message when their local ids match.
     */
    @Override
    protected boolean isItemsTheSame(MessagesList.Message item1, MessagesList.Message item2) {
        return TextUtils.equals(item1.getLocalId(), item2.getLocalId());
    }

    @Override
    protected int getItemType(int position) {
        // The position passed in includes headers, so the header count is subtracted before
        // reading the item.
        MessagesList.Message item = getItem(position - getHeadersCount());
        if (item != null) {
            // The checks run in order: system trial, attachment, requested gift, gift, then
            // sender. A message with both an attachment and a gift therefore gets the ATTACHMENT
            // row.
            if (item.isSystem() && item.getType() == 6) {
                return ChatMessageViewModel.Type.SYSTEM_TRIAL;
            } else if (item.getAttachment() != null) {
                return ChatMessageViewModel.Type.ATTACHMENT;
            } else if (item.getRequestedGift() != null) {
                return ChatMessageViewModel.Type.REQUESTED_GIFT;
            } else if (item.getGift() != null) {
                return ChatMessageViewModel.Type.GIFT;
            }
            return item.equalsSender(opponentId) ? ChatMessageViewModel.Type.OPPONENT : ChatMessageViewModel.Type.OWN;
        }
        // When no item is found, the superclass decides the type.
        return super.getItemType(position);
    }

    /**
     * Index 0 is where ChatModel inserts new messages.
     */
    public MessagesList.Message getFirstItem() {
        return getItem(0);
    }

    public MessagesList.Message getLastItem() {
        return getItem(getRealItemCount() - 1);
    }

    public boolean isEmpty() {
        return getRealItemCount() == 0;
    }

    /**
     * Matches the event's message id against local ids. When nothing matches, the -1 makes the
     * call do nothing.
     */
    public void changeStatus(MessageStatusEvent messageStatusEvent) {
        int messagePosition = findMessage(messageStatusEvent.getMessageId());
        changeStatus(messagePosition, messageStatusEvent.getMessageStatus());
    }

    /**
     * Stores the event's getMessage() value as the message id. Unlike changeStatus, it does not
     * refresh the row.
     */
    public void updateMessageId(MessageStatusEvent mse) {
        int messagePosition = findMessage(mse.getMessageId());
        if (messagePosition >= 0) {
            MessagesList.Message m = getItem(messagePosition);
            m.setMessageId(mse.getMessage());
        }
    }

    public void changeStatus(MessagesList.Message message, MessagesList.Message.Status status) {
        int messagePosition = findMessage(message.getLocalId());
        changeStatus(messagePosition, status);
    }

    /**
     * Negative positions are ignored, so a failed lookup is harmless.
     */
    public void changeStatus(int messagePosition, MessagesList.Message.Status status) {
        if (messagePosition >= 0) {
            MessagesList.Message m = getItem(messagePosition);
            m.setStatus(status);
            notifyItemChanged(getHeadersCount() + messagePosition);
        }
    }

    /**
     * Linear scan that returns the first item whose local id equals messageId, or -1. getLocalId()
     * is called on every element before a match is found, so each one needs a non-null local id.
     */
    private int findMessage(String messageId) {
        boolean itemFound = false;
        List<MessagesList.Message> list = getItems();
        int i = 0;
        for (; i < list.size(); ++i) {
            if (list.get(i).getLocalId().equals(messageId)) {
                itemFound = true;
                break;
            }
        }
        return itemFound ? i : -1;
    }

    /**
     * Items without a server id are skipped, and the first match wins.
     */
    private int findMessageWithServerId(String serverId) {
        boolean itemFound = false;
        List<MessagesList.Message> list = getItems();
        int i = 0;
        for (; i < list.size(); ++i) {
            MessagesList.Message message = list.get(i);
            if (message.getServerId() != null && message.getServerId().equals(serverId)) {
                itemFound = true;
                break;
            }
        }
        return itemFound ? i : -1;
    }

    /**
     * The pending status 1 is set on the argument's attachment, while the row that gets redrawn is
     * the one found by server id.
     */
    public void setMessagePendingState(MessagesList.Message messageItem) {
        int index = findMessageWithServerId(messageItem.getServerId());
        if (index >= 0) {
            MessagesList.Attachments attach = messageItem.getAttachment();
            attach.setStatus(1);
            notifyItemChanged(getHeadersCount() + index);
        }
    }

    public void updateMessagePaidState(MessagesList.Message messageItem, boolean isMessageRead) {
        updateMessagePaidState(messageItem.getServerId(), isMessageRead);
    }

    /**
     * When the message has been read, it is marked paid 1, status 2 and DELIVERED; otherwise it is
     * set back to paid 0 and status 0. Because ChatMessageViewModel routes paid > 0 to the
     * unblurred URL, this switches which image the row shows. Returns the updated message, or null
     * when the server id is not found.
     */
    public MessagesList.Message updateMessagePaidState(String serverId, boolean isMessageRead) {
        MessagesList.Message messageItem = null;
        int index = findMessageWithServerId(serverId);
        if (index >= 0) {
            messageItem = getItems().get(index);
            if (isMessageRead) {
                messageItem.getAttachment().setPaid(1);
                messageItem.getAttachment().setStatus(2);
                messageItem.setStatus(MessagesList.Message.Status.DELIVERED);
            } else {
                messageItem.getAttachment().setPaid(0);
                messageItem.getAttachment().setStatus(0);
            }
            notifyItemChanged(getHeadersCount() + index);
        }
        return messageItem;
    }

    /**
     * Collects messages with attachments into a new list in adapter order.
     */
    public ArrayList<MessagesList.Message> getItemsWithAttachment() {
        ArrayList<MessagesList.Message> attachments = new ArrayList<>();
        for (int i = 0; i < getRealItemCount(); i++) {
            MessagesList.Message m = getItem(i);
            if (m.getAttachment() != null) {
                attachments.add(m);
            }
        }
        return attachments;
    }

    /**
     * Finds the first message with no server id whose attachment photo id equals the result's,
     * gives it the result's server id and returns it. Returns null when nothing matches.
     */
    public MessagesList.Message updateMessageIdForSentAttachment(MessagesList.Message result) {
        List<MessagesList.Message> list = getItems();
        String photoId = result.getAttachment().getPhotoId();
        for (int i = 0; i < list.size(); i++) {
            MessagesList.Message m = list.get(i);
            if (m.getServerId() == null && m.getAttachment() != null && m.getAttachment().getPhotoId().equals(photoId)) {
                m.setMessageId(result.getServerId());
                return m;
            }
        }
        return null;
    }

    /**
     * Uses List.contains, so the match depends on Message.equals.
     */
    public boolean containsMessage(MessagesList.Message message) {
        return getItems().contains(message);
    }

    @Override
    protected int layoutId(int viewType) {
        int layout;
        switch (viewType) {
            case ChatMessageViewModel.Type.GIFT:
                layout = R.layout.chat_item_gift;
                break;
            case ChatMessageViewModel.Type.REQUESTED_GIFT:
                layout = R.layout.chat_item_requested_gift;
                break;
            case ChatMessageViewModel.Type.SYSTEM_TRIAL:
                layout = R.layout.chat_item_trial;
                break;
            case ChatMessageViewModel.Type.ATTACHMENT:
                layout = R.layout.chat_item_attachment;
                break;
            case ChatMessageViewModel.Type.OWN:
            case ChatMessageViewModel.Type.OPPONENT:
            default:
                layout = R.layout.chat_item_message;
        }
        return layout;
    }
}
