/*
 * Manages one conversation with a single opponent and owns its ChatRecyclerAdapter. Incoming
 * messages and status changes are filtered by opponent id, and new messages are inserted at index
 * 0. The constructor stores the listeners before creating the adapter and passes itself as the
 * adapter's action listener. Row, link and gift actions from view holders come back here and are
 * passed outward with the opponent id added. mEndOfMessagesList is only stored and returned here.
 */
package com.gartavo.chat;

import android.util.Log;

import com.gartavo.api.fatwood.events.MessageStatusEvent;
import com.gartavo.api.fatwood.responses.GiftsList;
import com.gartavo.api.fatwood.responses.MessagesList;

public class ChatModel implements ChatMessageViewHolder.IMessageActionListener {

    public interface IMessageActionListener {
        void onMessageClick(String opponentId, int position);
        void onSendGiftRequested(String opponentId, GiftsList.Gift gift);
        void onHyperlinkClick(String userId, String url);
    }

    public interface IMessageEventListener {
        void onNewMessage(MessagesList.Message message);
    }

    private ChatRecyclerAdapter mAdapter;
    private boolean mEndOfMessagesList = false;
    private String mOpponentId;
    private IMessageActionListener mMessageActionListener;
    private IMessageEventListener mMessageEventListener;

    public ChatModel(String opponentId, IMessageActionListener messageActionListener,
                     IMessageEventListener messageEventListener) {
        mOpponentId = opponentId;
        setListeners(messageActionListener, messageEventListener);
        mAdapter = new ChatRecyclerAdapter(this, mOpponentId);
    }

    public boolean getEndOfMessagesList() {
        return mEndOfMessagesList;
    }

    public void setEndOfMessagesList(boolean endOfMessagesList) {
        mEndOfMessagesList = endOfMessagesList;
    }

    /**
     * Accepts only messages sent by the opponent. It returns true even when addMessageItem skipped
     * the message as already present.
     */
    public boolean onMessageNew(MessagesList.Message messageModel) {
        boolean added = false;
        if (messageModel.equalsSender(mOpponentId)) {
            addMessageItem(messageModel);
            added = true;
        }
        return added;
    }

    /**
     * Applies only when the opponent is the receiver, meaning one of the user's own messages. The
     * message is added first so that changeStatus and updateMessageId, which search local ids for
     * the event's message id, can find it.
     */
    public boolean onMessageStatusChange(MessageStatusEvent messageStatus, MessagesList.Message fullMessage) {
        boolean changed = false;
        if (fullMessage.equalsReceiver(mOpponentId)) {
            addMessageItem(fullMessage);
            mAdapter.changeStatus(messageStatus);
            mAdapter.updateMessageId(messageStatus);
            changed = true;
        }
        return changed;
    }

    public ChatRecyclerAdapter getAdapter() {
        return mAdapter;
    }

    public String getOpponentId() {
        return mOpponentId;
    }

    public void setListeners(IMessageActionListener messageActionListener,
                             IMessageEventListener messageEventListener) {
        mMessageActionListener = messageActionListener;
        mMessageEventListener = messageEventListener;
    }

    /**
     * Passes the position outward with the opponent id attached.
     */
    @Override
    public void onMessageClick(int position) {
        if (mMessageEventListener != null) {
            mMessageActionListener.onMessageClick(mOpponentId, position);
        }
    }

    @Override
    public void onHyperlinkClick(String url) {
        if (mMessageEventListener != null) {
            mMessageActionListener.onHyperlinkClick(mOpponentId, url);
        }
        Log.d("ChatModel", "onHyperlinkClick: " + url);
    }

    @Override
    public void onSendGiftRequested(GiftsList.Gift gift) {
        if (mMessageEventListener != null) {
            mMessageActionListener.onSendGiftRequested(mOpponentId, gift);
        }
    }

    /**
     * Duplicates are detected with List.contains, so equality follows Message.equals. A new item
     * is flagged as just added and reported to the event listener, which must not be null here,
     * before it is inserted at index 0.
     */
    private boolean addMessageItem(MessagesList.Message messageItem) {
        boolean added = false;
        if (!mAdapter.containsMessage(messageItem)) {
            added = true;
            messageItem.setJustAdded(true);
            mMessageEventListener.onNewMessage(messageItem);
            mAdapter.add(0, messageItem);
        }
        return added;
    }
}
