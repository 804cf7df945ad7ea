/*
 * Holds one dialog row in a RecyclerView. It binds the row's layout through data binding once, at
 * construction, and binds a single view model to it. On each rebind, bindView passes the dialog
 * and the click listener to that view model.
 */
package com.gartavo.dialogs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.gartavo.api.fatwood.responses.DialogsList;
import com.gartavo.databinding.ItemMessageHolderBinding;

public class MessageViewHolder extends RecyclerView.ViewHolder {

    private MessageHolderViewModel viewModel;

    public MessageViewHolder(View itemView) {
        super(itemView);
        // The binding and its view model are created once per holder, and the same view model is
        // refilled on every bindView call.
        ItemMessageHolderBinding binding = DataBindingUtil.bind(itemView);
        viewModel = new MessageHolderViewModel();
        binding.setViewModel(viewModel);
    }

    public void bindView(DialogsList.Dialog dialog, IMessageActionListener listener) {
        viewModel
            .setModel(dialog)
            .setActionListener(listener);
    }

    /**
     * Callback for a tap on a message row. It receives the dialog that row shows.
     */
    public interface IMessageActionListener {

        void onMessageClick(DialogsList.Dialog dialog);
    }
}
