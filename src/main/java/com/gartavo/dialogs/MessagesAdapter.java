/*
 * Binds dialogs into MessageViewHolder rows for BaseDialogsAdapter, passing along the base class's
 * action listener. It also counts unread dialogs among the data rows.
 */
package com.gartavo.dialogs;

import android.view.View;

import com.gartavo.R;
import com.gartavo.api.fatwood.responses.DialogsList;

public class MessagesAdapter extends BaseDialogsAdapter<DialogsList.Dialog,
        MessageViewHolder,
        MessageViewHolder.IMessageActionListener> {

    @Override
    protected void onBindItemViewHolder(MessageViewHolder viewHolder, int position, int viewType) {
        // mActionListener comes from the base adapter and goes into every row, so all rows share
        // one listener.
        viewHolder.bindView(getItem(position), mActionListener);
    }

    @Override
    protected MessageViewHolder viewHolder(final View v, int viewType) {
        return new MessageViewHolder(v);
    }

    @Override
    protected int layoutId(int viewType) {
        return R.layout.item_message_holder;
    }

    public int getUnreadInvitesCount() {
        int count = 0;
        // Skips the header and footer positions. For example, with 1 header, 10 items in total and
        // 1 footer, only positions 1 through 8 are checked.
        for (int i = getHeadersCount(); i < getItemCount() - getFootersCount(); i++) {
            if (!getItem(i).isRead()) {
                count++;
            }
        }
        return count;
    }
}
