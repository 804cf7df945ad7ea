/*
 * Turns one chat message model into observable fields that a data-binding layout reads. These are
 * the text (markdown converted to a Spannable, with clickable URLs when the opponent is the
 * premium support agent), the attachment and gift image URLs, the row type and a not-delivered
 * flag. setModel fills the fields and returns this, so it chains with setActionListener and
 * setPosition in any order. Row clicks and URL span clicks are passed to the listener with the
 * stored position or the matched URL.
 */
package com.gartavo.chat;

import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.gartavo.App;
import com.gartavo.api.fatwood.responses.MessagesList;
import com.gartavo.utils.Utils;

import java.util.regex.Matcher;

public class ChatMessageViewModel {
    public final ObservableField<CharSequence> message = new ObservableField<>();
    public final ObservableField<String> attachmentUrl = new ObservableField<>();//showing only for paid
    public final ObservableField<String> attachmentUrlBlur = new ObservableField<>();
    public final ObservableField<String> giftUrl = new ObservableField<>();
    public final ObservableInt type = new ObservableInt();
    public final ObservableInt paid = new ObservableInt();
    public final ObservableBoolean notDelivered = new ObservableBoolean(false);
    public final ObservableBoolean hasAttachment = new ObservableBoolean(false);
    public final ObservableBoolean attachmentPending = new ObservableBoolean(false);
    public final ObservableBoolean isGif = new ObservableBoolean(true);
    public final ObservableField<MovementMethod> movementMethod =
            new ObservableField<>(LinkMovementMethod.getInstance());

    /**
     * Keeps the model given to the last setModel call.
     */
    MessagesList.Message mMessageModel;
    private ChatMessageViewHolder.IMessageActionListener actionListener;
    private int position;

    /**
     * Logs the URL, then forwards it if a listener is set. The listener is read at click time, so
     * spans built in setModel still reach a listener attached after setModel.
     */
    private void hyperUrlClicked(String url) {
        Log.d("ChatMessageViewModel", url);
        if (actionListener != null) {
            actionListener.onHyperlinkClick(url);
        }
    }

    public ChatMessageViewModel setModel(MessagesList.Message model, String opponentId) {
        mMessageModel = model;

        String messageText = model.getText();
        final Spannable spannable = (Spannable) Utils.markdownToSpannable(messageText);

        // Links are made clickable only in a conversation with the premium support agent. For
        // everyone else the markdown output is shown unchanged.
        if (TextUtils.equals(opponentId, App.getProfile().getPremiumSupportAgentUserId())) {
            Matcher matcher = Patterns.WEB_URL.matcher(spannable);
            // Each WEB_URL match gets its own span from start to start plus the match length, so a
            // 15-character match at offset 10 covers 10 to 25.
            while (matcher.find()) {
                // Captured as a final local so each span's onClick reports its own match and not
                // the last one found.
                final String url = matcher.group();
                int start = matcher.start();
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        hyperUrlClicked(url);
                    }
                };
                // Offsets come from the markdown result, the same text the span is set on.
                spannable.setSpan(clickableSpan, start, start + url.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Text, isGif, hasAttachment and the three URL fields are reset before the branches, so an
        // instance that is reused does not keep the previous message's images.
        message.set(spannable);
        isGif.set(false);
        hasAttachment.set(false);
        attachmentUrl.set(null);
        attachmentUrlBlur.set(null);
        giftUrl.set(null);
        if (model.getAttachment() != null) {
            hasAttachment.set(true);
            paid.set(model.getAttachment().getPaid());
            // Exactly one of the two URL fields gets the thumbnail and the other gets an empty
            // string. For example, paid 0 sends it to attachmentUrlBlur, while paid 1 sends it to
            // attachmentUrl.
            if (model.getAttachment().getPaid() <= 0) {
                attachmentUrl.set("");
                attachmentUrlBlur.set(
                        model.getAttachment().photoAttachment().get160ThumbnailUrl()
                );
            } else {
                attachmentUrlBlur.set("");
                attachmentUrl.set(
                        model.getAttachment().photoAttachment().get160ThumbnailUrl()
                );
            }
            // status 1: attachment is still being sent
            attachmentPending.set(model.getAttachment().getStatus() == 1);
            // type 2: gif attachment
            if (model.getAttachment().getType() == MessagesList.Attachments.ATTACHMENT_TYPE_GIF) {
                isGif.set(true);
            }
        } else if (model.getRequestedGift() != null) {
            giftUrl.set(model.getRequestedGift().getImageUrl());
        } else if (model.getGift() != null) {
            giftUrl.set(model.getGift().getImageUrl());
        } else {
            hasAttachment.set(false);
            attachmentPending.set(false);
        }

        // A system message of type 6 gets the trial row whoever sent it. Otherwise a message from
        // the opponent is OPPONENT and anything else is OWN, which matches the rule in
        // ChatRecyclerAdapter.getItemType.
        if (model.isSystem() && model.getType() == 6) {
            type.set(Type.SYSTEM_TRIAL);
        } else {
            type.set(
                    !model.equalsSender(opponentId) ? Type.OWN : Type.OPPONENT
            );
        }
        // An undelivered message is flagged unless it carries an attachment with paid <= 0. For
        // example, undelivered with paid 0 gives false, and undelivered with paid 1 gives true.
        notDelivered.set(!model.isDelivered());
        if (!model.isDelivered() && hasAttachment.get() && model.getAttachment().getPaid() <= 0) {
            notDelivered.set(false);
        }
        return this;
    }

    public ChatMessageViewModel setActionListener(
            ChatMessageViewHolder.IMessageActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    public ChatMessageViewModel setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * Reports the position stored by setPosition, not a position looked up at click time.
     */
    public void onClick(View v) {
        if (actionListener != null) {
            actionListener.onMessageClick(position);
        }
    }

    /**
     * A gift button click is handled exactly like a row click.
     */
    public void onSendGiftClick(View v) {
        onClick(v);
    }

    /**
     * Row kinds. setModel stores only OWN, OPPONENT or SYSTEM_TRIAL in type, while the adapter
     * uses all six as view types.
     */
    public static class Type {
        public static final int OWN = 1;
        public static final int OPPONENT = 2;
        public static final int SYSTEM_TRIAL = 3;
        public static final int ATTACHMENT = 4;
        public static final int REQUESTED_GIFT = 5;
        public static final int GIFT = 6;
    }
}
