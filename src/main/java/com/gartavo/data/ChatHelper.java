/*
 * Keeps all its state in maps and sets keyed by opponent user id. Chat models are created lazily
 * by getChatModel and kept until resetChatModel. mFirstPageLoaded decides whether loadNewMessages
 * fetches the newest page or the gap after the newest known message. Each chat has at most one
 * newer-page and one older-page request in flight. A response is dropped if the chat's model was
 * replaced while the request ran. UI listeners are both the target of forwarded clicks and the
 * condition for sending read receipts, so a chat counts as open while one is registered.
 */
package com.gartavo.data;

import com.gartavo.api.fatwood.events.MessageNewEvent;
import com.gartavo.api.fatwood.events.MessageStatusEvent;
import com.gartavo.api.fatwood.requests.MessageReadRequest;
import com.gartavo.api.fatwood.requests.MessagesGetList;
import com.gartavo.api.fatwood.responses.GiftsList;
import com.gartavo.api.fatwood.responses.MessagesList;
import com.gartavo.chat.ChatModel;
import com.gartavo.chat.ChatRecyclerAdapter;
import com.gartavo.utils.Utils;
import com.calredor.greenwood.api.ApiListenerAdapter;
import com.calredor.greenwood.api.fatwood.FatwoodEventManager;
import com.calredor.greenwood.api.fatwood.IApiEventListener;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;
import com.calredor.greenwood.api.fatwood.responses.Completed;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps one ChatModel per opponent for the life of the data service, loads its messages page by
 * page, applies message events to it and forwards its clicks to the open chat screen.
 */
public class ChatHelper implements ChatModel.IMessageActionListener {
    /**
     * Page size; a page with fewer messages means the server has no more in that direction.
     */
    private static final int LIMIT = 20;

    public interface IChatUIEventListener {
        void showStartPopup(boolean show);

        void scrollToPosition(int position);

        void updateDialog();

        void onMessageClick(int position);

        void onHyperlinkClick(String link);

        void onSendGiftRequested(GiftsList.Gift gift);
    }

    public interface IChatDataEventListener {
        void onNewMessage(MessagesList.Message message);
    }

    private final Map<String, ChatModel> mChatModels = new HashMap<>();
    /**
     * One UI listener per chat; adding another for the same user replaces the first.
     */
    private final Map<String, IChatUIEventListener> mUiListeners = new HashMap<>();
    private final Map<String, IChatDataEventListener> mDataListeners = new HashMap<>();
    /**
     * Chats with a newer-page request in flight; loadNewMessages skips a chat that is already
     * here.
     */
    private final Set<String> mLoadingNew = new HashSet<>();
    private final Set<String> mLoadingOld = new HashSet<>();
    /**
     * Chats whose newest page has arrived since their model was created or reset.
     */
    private final Set<String> mFirstPageLoaded = new HashSet<>();

    /**
     * A message from an opponent joins that chat if it is cached; an open chat marks it read.
     */
    private final IApiEventListener messageNewListener = new IApiEventListener<MessageNewEvent>() {
        @Override
        public Class<MessageNewEvent> getEventClass() {
            return MessageNewEvent.class;
        }

        @Override
        public void onEvent(MessageNewEvent event) {
            MessagesList.Message message = event.getMessage();
            // Events without a message or a sender are ignored.
            if (message == null || event.getSender() == null) return;
            String senderId = event.getSender().getUserId();
            ChatModel model = mChatModels.get(senderId);
            // Messages for chats that were never opened are not cached here, and only when
            // onMessageNew returns true is the message marked read and the list scrolled.
            if (model != null && model.onMessageNew(message)) {
                markRead(senderId, Collections.singletonList(message));
                IChatUIEventListener ui = mUiListeners.get(senderId);
                if (ui != null) {
                    // Position 0 holds the newest message, because newer messages are inserted at
                    // index 0 and older ones appended.
                    ui.scrollToPosition(0);
                }
            }
        }
    };

    /**
     * Status of an own message: it is added to the chat with its receiver if missing, then gets
     * its state and server id.
     */
    private final IApiEventListener messageStatusListener = new IApiEventListener<MessageStatusEvent>() {
        @Override
        public Class<MessageStatusEvent> getEventClass() {
            return MessageStatusEvent.class;
        }

        @Override
        public void onEvent(MessageStatusEvent event) {
            MessagesList.Message message = MessagesList.Message.createMessageFromStatusEvent(event);
            ChatModel model = mChatModels.get(message.getReceiverId());
            if (model != null) {
                model.onMessageStatusChange(event, message);
            }
        }
    };

    ChatHelper(FatwoodEventManager eventsManager) {
        // onDestroy must be given this same manager to unregister both listeners.
        eventsManager.registerEventListener(messageNewListener);
        eventsManager.registerEventListener(messageStatusListener);
    }

    void onDestroy(FatwoodEventManager eventsManager) {
        eventsManager.unregisterEventListener(messageNewListener);
        eventsManager.unregisterEventListener(messageStatusListener);
        // Only listeners are cleared; the cached models stay in the map.
        mUiListeners.clear();
        mDataListeners.clear();
    }

    /**
     * Asks the server to pay for the attachment; the outcome arrives as an AttachmentStatusEvent.
     */
    public static void unlockAttachment(MessagesList.Message message) {
        // The server id string is converted to a Long inside the request.
        new AttachmentUnlockRequest(message.getServerId()).exec();
    }

    public ChatModel getChatModel(final String userId) {
        ChatModel model = mChatModels.get(userId);
        if (model == null) {
            // Listeners are looked up by userId each time a message arrives, so a screen
            // registered after the model was created is still notified.
            model = new ChatModel(userId, this, new ChatModel.IMessageEventListener() {
                @Override
                public void onNewMessage(MessagesList.Message message) {
                    IChatUIEventListener ui = mUiListeners.get(userId);
                    if (ui != null) {
                        ui.showStartPopup(false);
                    }
                    IChatDataEventListener data = mDataListeners.get(userId);
                    if (data != null) {
                        data.onNewMessage(message);
                    }
                }
            });
            mChatModels.put(userId, model);
        }
        return model;
    }

    /**
     * The next getChatModel builds a fresh model and the next loadNewMessages fetches the newest
     * page again. Replies to requests still in flight fail the model identity check and are
     * dropped, but they keep their loading flag until their onEnd.
     */
    public void resetChatModel(String userId) {
        mChatModels.remove(userId);
        mFirstPageLoaded.remove(userId);
    }

    public void addChatUiListener(String userId, IChatUIEventListener listener) {
        // Registering a UI listener also enables read receipts for this chat.
        mUiListeners.put(userId, listener);
    }

    public void removeChatUiListener(String userId) {
        mUiListeners.remove(userId);
    }

    public void addChatDataListener(String userId, IChatDataEventListener listener) {
        mDataListeners.put(userId, listener);
    }

    public void removeChatDataListener(String userId) {
        mDataListeners.remove(userId);
    }

    /**
     * The first call for a chat gets its newest page, kept below messages already shown (an
     * opening message or live ones); later calls fetch the messages after the newest known one,
     * page by page, and put them on top.
     */
    public void loadNewMessages(final String userId) {
        // Set.add returns false while a request for this chat is in flight, so a second call does
        // nothing until onEnd removes the flag.
        if (!mLoadingNew.add(userId)) return;
        final ChatModel model = getChatModel(userId);
        final ChatRecyclerAdapter adapter = model.getAdapter();
        final String newestId = findServerId(adapter, true);
        // For example, a chat holding only one message still being sent has no server id, so
        // newestId is null and the newest page is fetched.
        final boolean firstPage = newestId == null || !mFirstPageLoaded.contains(userId);
        MessagesGetList request = firstPage
                ? new MessagesGetList(userId, LIMIT)
                : new MessagesGetList(userId, LIMIT, newestId);
        request.setListener(new ApiListenerAdapter<MessagesList>() {
            private boolean hasMore;

            @Override
            public void onSuccess(MessagesList data) {
                List<MessagesList.Message> messages = data.getMessages();
                // The model was reset while the request ran, so this page belongs to a discarded
                // model.
                if (model != mChatModels.get(userId)) return;
                if (firstPage) {
                    mFirstPageLoaded.add(userId);
                    // The newest page goes below anything already shown, which is newer than or
                    // equal to it; duplicates are skipped.
                    appendOlder(adapter, messages);
                    // For example, a first page of 12 messages marks the end, so
                    // loadMessagesOnScroll fetches nothing older.
                    model.setEndOfMessagesList(messages.size() < LIMIT);
                } else {
                    // The page is newest first, so it is put on top from its oldest message.
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        if (!adapter.containsMessage(messages.get(i))) {
                            adapter.add(0, messages.get(i));
                        }
                    }
                }
                markRead(userId, messages);
                IChatUIEventListener ui = mUiListeners.get(userId);
                if (ui != null) {
                    // The start popup shows only while the chat has no messages at all.
                    ui.showStartPopup(adapter.isEmpty());
                    ui.scrollToPosition(0);
                    if (firstPage) {
                        ui.updateDialog();
                    }
                }
                // Only a full gap page chains: 20 newer messages trigger another gap request from
                // the new newest id. A first page never chains, because older history is loaded on
                // scroll.
                hasMore = !firstPage && messages.size() >= LIMIT;
            }

            @Override
            public void onEnd() {
                // The flag is cleared before the chained call, otherwise the guard at the top of
                // loadNewMessages would reject it.
                mLoadingNew.remove(userId);
                if (hasMore) {
                    loadNewMessages(userId);
                }
            }
        }).exec();
    }

    /**
     * Appends the page older than the oldest known message, until the server has no more.
     */
    public void loadMessagesOnScroll(final String userId) {
        final ChatModel model = getChatModel(userId);
        final ChatRecyclerAdapter adapter = model.getAdapter();
        final String oldestId = findServerId(adapter, false);
        // The loading flag is added last, so it is set only when a request really starts and its
        // onEnd will clear it.
        if (model.getEndOfMessagesList() || oldestId == null || !mLoadingOld.add(userId)) return;
        new MessagesGetList(userId, oldestId, LIMIT).setListener(new ApiListenerAdapter<MessagesList>() {
            @Override
            public void onSuccess(MessagesList data) {
                List<MessagesList.Message> messages = data.getMessages();
                // Pages for a model discarded by resetChatModel are dropped.
                if (model != mChatModels.get(userId)) return;
                appendOlder(adapter, messages);
                // A short page ends older loading; a full page waits for the next scroll to
                // request more.
                if (messages.size() < LIMIT) {
                    model.setEndOfMessagesList(true);
                }
                markRead(userId, messages);
            }

            @Override
            public void onEnd() {
                mLoadingOld.remove(userId);
            }
        }).exec();
    }

    private static void appendOlder(ChatRecyclerAdapter adapter, List<MessagesList.Message> messages) {
        for (MessagesList.Message message : messages) {
            if (!adapter.containsMessage(message)) {
                // Inserting at getRealItemCount keeps the page's newest-first order at the bottom,
                // so the list stays newest at the top.
                adapter.add(adapter.getRealItemCount(), message);
            }
        }
    }

    /**
     * Server id of the newest (or oldest) message that has one; messages still being sent have
     * none.
     */
    private static String findServerId(ChatRecyclerAdapter adapter, boolean newest) {
        // Scans from the top for the newest and from the bottom for the oldest. With 5 items and
        // newest false, i = 0, 1 read indexes 4, 3.
        int count = adapter.getRealItemCount();
        for (int i = 0; i < count; i++) {
            MessagesList.Message message = adapter.getItem(newest ? i : count - 1 - i);
            if (message.getServerId() != null) {
                return message.getServerId();
            }
        }
        return null;
    }

    /**
     * Sends a read receipt for the unread messages from the opponent, if the chat is open.
     */
    private void markRead(String userId, List<MessagesList.Message> messages) {
        // No receipt is sent while no screen has this chat open.
        if (!mUiListeners.containsKey(userId)) return;
        MessageReadRequest request = new MessageReadRequest(userId);
        for (MessagesList.Message message : messages) {
            // Only unread messages sent by the opponent that already have a server id qualify.
            if (message.isNew() && message.equalsSender(userId) && message.getServerId() != null) {
                request.addMessage(message);
            }
        }
        request.exec();
    }

    @Override
    public void onMessageClick(String opponentId, int position) {
        // Clicks are dropped while no chat screen is registered for this opponent.
        IChatUIEventListener ui = mUiListeners.get(opponentId);
        if (ui != null) {
            ui.onMessageClick(position);
        }
    }

    @Override
    public void onSendGiftRequested(String opponentId, GiftsList.Gift gift) {
        IChatUIEventListener ui = mUiListeners.get(opponentId);
        if (ui != null) {
            ui.onSendGiftRequested(gift);
        }
    }

    @Override
    public void onHyperlinkClick(String userId, String url) {
        IChatUIEventListener ui = mUiListeners.get(userId);
        if (ui != null) {
            ui.onHyperlinkClick(url);
        }
    }

    /**
     * attachment.unlock: pays for an attachment by its server message id.
     */
    private static class AttachmentUnlockRequest extends FatwoodApiRequest<Completed> {
        private Long messageId;

        AttachmentUnlockRequest(String messageId) {
            this.messageId = Utils.stringToLong(messageId);
        }

        @Override
        public Class<Completed> getResponseClass() {
            return Completed.class;
        }

        @Override
        public String getMethodName() {
            // Method name of the server call.
            return "attachment.unlock";
        }
    }
}
