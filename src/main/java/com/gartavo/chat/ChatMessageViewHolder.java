/*
 * Binds one chat list row. The constructor picks the generated binding class for the row's view
 * type and attaches a fresh ChatMessageViewModel. bindView refills that view model, its position
 * and its action listener for each message the holder is reused for. Newly added messages get a
 * one-time bubble animation.
 */
package com.gartavo.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;

import com.gartavo.R;
import com.gartavo.api.fatwood.responses.GiftsList;
import com.gartavo.api.fatwood.responses.MessagesList;
import com.gartavo.databinding.ChatItemAttachmentBinding;
import com.gartavo.databinding.ChatItemGiftBinding;
import com.gartavo.databinding.ChatItemMessageBinding;
import com.gartavo.databinding.ChatItemRequestedGiftBinding;
import com.gartavo.databinding.ChatItemTrialBinding;

public class ChatMessageViewHolder extends RecyclerView.ViewHolder {
    private ChatMessageViewModel viewModel;

    /**
     * Implemented by the list owner: a row click reports its adapter position, a link its URI, and
     * a gift row the gift to send.
     */
    public interface IMessageActionListener {
        void onMessageClick(int position);

        void onHyperlinkClick(String uri);

        void onSendGiftRequested(GiftsList.Gift gift);
    }

    /**
     * viewType must match the layout inflated for itemView. Any type not listed is bound as a
     * plain message layout, so a mismatched pairing fails the cast.
     */
    public ChatMessageViewHolder(final View itemView, final int viewType) {
        super(itemView);

        viewModel = new ChatMessageViewModel();
        switch (viewType) {
            case ChatMessageViewModel.Type.REQUESTED_GIFT:
                ((ChatItemRequestedGiftBinding) DataBindingUtil.bind(itemView)).setViewModel(viewModel);
                break;
            case ChatMessageViewModel.Type.ATTACHMENT:
                ((ChatItemAttachmentBinding) DataBindingUtil.bind(itemView)).setViewModel(viewModel);
                break;
            case ChatMessageViewModel.Type.GIFT:
                ((ChatItemGiftBinding) DataBindingUtil.bind(itemView)).setViewModel(viewModel);
                break;

            case ChatMessageViewModel.Type.SYSTEM_TRIAL:
                ((ChatItemTrialBinding)DataBindingUtil.bind(itemView)).setViewModel(viewModel);
                break;
            default:
                ((ChatItemMessageBinding) DataBindingUtil.bind(itemView)).setViewModel(viewModel);
                break;
        }
    }

    public void bindView(final MessagesList.Message message, final int position,
                         final IMessageActionListener messageActionListener, final String userId) {
        // The type is read after setModel, so it reflects this message rather than the one the
        // holder showed before.
        viewModel
                .setModel(message, userId)
                .setPosition(position)
                .setActionListener(messageActionListener);
        // trial items (type 3) are not animated; own messages (type 1) use their own animation
        if (message.isJustAdded() && viewModel.type.get() != 3) {
            itemView.startAnimation(AnimationUtils.loadAnimation(itemView.getContext(),
                    viewModel.type.get() == 1
                            ? R.anim.own_message_bubble_appears
                            : R.anim.oponent_message_bubble_appears));
            // Clearing the flag after starting the animation means a later rebind of the same
            // message shows it without animation.
            message.setJustAdded(false);
        }
    }
}
