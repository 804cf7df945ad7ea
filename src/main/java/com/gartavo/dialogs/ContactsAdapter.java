package com.gartavo.dialogs;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.gartavo.R;
import com.gartavo.api.fatwood.responses.DialogsList;

/**
 * Contact rows; the search box is its only header.
 */
public class ContactsAdapter extends BaseDialogsAdapter<DialogsList.Dialog,
        ContactViewHolder,
        ContactViewHolder.IContactsActionListener> {

    @Override
    protected void onBindItemViewHolder(ContactViewHolder viewHolder, int position, int viewType) {
        viewHolder.bindView(getItem(position), mActionListener);
    }

    @Override
    protected ContactViewHolder viewHolder(View v, int viewType) {
        return new ContactViewHolder(v);
    }

    @Override
    protected int layoutId(int viewType) {
        return R.layout.dialog_item;
    }

    /**
     * Item index of the dialog with this user, or -1.
     */
    private int findByUserId(String userId) {
        for (int i = 0; i < getRealItemCount(); i++) {
            DialogsList.Dialog dialog = getItem(i);
            if (dialog.getUser() != null && TextUtils.equals(userId, dialog.getUser().getUserId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Puts the dialog in place of the row of the same user and redraws that row.
     */
    public void replaceDialog(DialogsList.Dialog dialog) {
        int index = findByUserId(dialog.getUser().getUserId());
        if (index < 0) return;
        if (getItem(index) != dialog) {
            removeRange(index, 1);
            add(index, dialog);
        } else {
            notifyItemChanged(getHeadersCount() + index);
        }
    }

    public void setUnreadCounterToItemByUserId(String userId, int count) {
        int index = findByUserId(userId);
        if (index >= 0) {
            getItem(index).setUnreadCount(count);
            notifyItemChanged(getHeadersCount() + index);
        }
    }

    /**
     * Stops the status updates of the rows still attached to the list.
     */
    public void unregisterListeners(RecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof ContactViewHolder) {
                ((ContactViewHolder) holder).unregisterListeners();
            }
        }
    }
}
