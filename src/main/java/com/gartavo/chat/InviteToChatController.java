/*
 * Queues incoming chat messages, at most one per sender, and shows them one at a time as invite
 * popups through local broadcasts and two Handler timers. The queue head is the popup on screen:
 * adding to an empty, unpaused queue broadcasts SHOW_POPUP and starts a close timer. When that
 * timer fires or the UI reports POPUP_CLOSED, the head is removed and, if more remain, a next
 * timer shows the following one. Pausing hides the popup but keeps the queue, and a CHAT_STARTED
 * broadcast empties it.
 */
package com.gartavo.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.gartavo.App;
import com.gartavo.R;
import com.gartavo.api.fatwood.events.MessageNewEvent;
import com.gartavo.statistics.Statistics;

import java.util.LinkedList;

public class InviteToChatController {
    public static final String EXTRA_USER_ID = "com.gartavo.chat.InviteToChatController.EXTRA_USER_ID";

    public static class Action {
        public static final String SHOW_POPUP = "com.gartavo.chat.InviteToChatController.Action.SHOW_POPUP";
        public static final String POPUP_SHOWN = "com.gartavo.chat.InviteToChatController.Action.POPUP_SHOWN";
        public static final String CLOSE_POPUP = "com.gartavo.chat.InviteToChatController.Action.CLOSE_POPUP";
        public static final String POPUP_CLOSED = "com.gartavo.chat.InviteToChatController.Action.POPUP_CLOSED";
        public static final String CHAT_STARTED = "com.gartavo.chat.InviteToChatController.Action.CHAT_STARTED";
    }

    /**
     * Both handlers bind to the looper of the thread that constructs the controller, so their
     * runnables run on that thread.
     */
    private Handler mCloseHandler = new Handler();
    private Handler mNextHandler = new Handler();
    private LinkedList<MessageNewEvent> mMessageEvents = new LinkedList<>();
    private boolean mIsPaused;
    private boolean mIsAddingAllowed;
    private Runnable mCloseRunnable;
    private Runnable mNextRunnable;

    private BroadcastReceiver mPopupClosedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopCloseTimer();
            prepareNextPopup();
        }
    };

    private BroadcastReceiver mChatStartedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dropQueue();
        }
    };

    public InviteToChatController() {
        LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(mChatStartedReceiver,
                new IntentFilter(Action.CHAT_STARTED));
        LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(mPopupClosedReceiver,
                new IntentFilter(Action.POPUP_CLOSED));
    }

    public void dropQueue() {
        mMessageEvents.clear();
        sendClosePopup();
        stopCloseTimer();
        stopNextTimer();
    }

    public boolean isQueueEmpty() {
        return mMessageEvents.isEmpty();
    }

    /**
     * Returns false only when adding is disallowed or the message is a system message; a sender
     * already queued is skipped but still returns true. Example: with A queued, another message
     * from A leaves the size at 1 and returns true.
     */
    public boolean addMessageToQueue(MessageNewEvent event) {
        if (mIsAddingAllowed && !event.getMessage().isSystem()) {
            String user = event.getSender().getUserId();
            boolean hasEvent = false;
            for (MessageNewEvent messageEvent : mMessageEvents) {
                if (TextUtils.equals(user, messageEvent.getSender().getUserId())) {
                    hasEvent = true;
                    break;
                }
            }
            if (!hasEvent) {
                mMessageEvents.addLast(event);
                // Only the first item shows at once; later items wait for the head to be removed.
                // While paused even the first waits until setIsPaused(false).
                if (!mIsPaused && mMessageEvents.size() == 1) {
                    sendNewMessage();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Drops the head, whose popup has just closed, then schedules the next popup only if another
     * item remains.
     */
    private void prepareNextPopup() {
        if (!mMessageEvents.isEmpty()) {
            mMessageEvents.removeFirst();
        }
        if (!mMessageEvents.isEmpty()) {
            startNextTimer();
        }
    }

    private void sendNewMessage() {
        LocalBroadcastManager.getInstance(App.getContext())
                .sendBroadcast(new Intent(Action.SHOW_POPUP));
        startCloseTimer();
    }

    private void startCloseTimer() {
        // Cancelling first keeps at most one close runnable pending on the handler.
        stopCloseTimer();
        mCloseRunnable = new Runnable() {
            @Override
            public void run() {
                Statistics.External.sendGaEvent(R.string.ga_popup_dating, R.string.ga_auto_hide);
                Statistics.trackClientEvent(R.string.ce_auto_notification_dating_invite_hidden);
                sendClosePopup();
                prepareNextPopup();
            }
        };
        // The lifetime is in seconds; the long literal keeps the product in long arithmetic, e.g.
        // 10 gives 10000 ms.
        mCloseHandler.postDelayed(mCloseRunnable, App.getAppConfig().getInviteLifeTime() * 1000L);
    }

    private void stopCloseTimer() {
        mCloseHandler.removeCallbacks(mCloseRunnable);
        mCloseRunnable = null;
    }

    private void startNextTimer() {
        stopNextTimer();
        mNextRunnable = new Runnable() {
            @Override
            public void run() {
                sendNewMessage();
            }
        };
        mNextHandler.postDelayed(mNextRunnable, App.getAppConfig().getInviteNextDelay() * 1000L);
    }

    private void stopNextTimer() {
        mNextHandler.removeCallbacks(mNextRunnable);
        mNextRunnable = null;
    }

    private void sendClosePopup() {
        LocalBroadcastManager.getInstance(App.getContext())
                .sendBroadcast(new Intent(Action.CLOSE_POPUP));
    }

    public void setIsAddingAllowed(boolean isAddingAllowed) {
        mIsAddingAllowed = isAddingAllowed;
        // Only a pending next popup is cancelled; a popup already shown still closes on its timer
        // and the queue is kept.
        if (!mIsAddingAllowed) {
            stopNextTimer();
        }
    }

    public void setIsPaused(boolean isPaused) {
        mIsPaused = isPaused;
        // The head stays queued, so resuming shows it again after the next delay rather than at
        // once.
        if (mIsPaused) {
            sendClosePopup();
            stopNextTimer();
            stopCloseTimer();
        } else if (!mMessageEvents.isEmpty()) {
            startNextTimer();
        }
    }

    public MessageNewEvent getFirstMessage() {
        // The head is the message of the popup shown or about to be shown; null when the queue is
        // empty.
        return mMessageEvents.isEmpty() ? null : mMessageEvents.getFirst();
    }
}
