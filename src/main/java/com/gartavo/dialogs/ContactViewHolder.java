/*
 * Row holder for the contacts list: it binds its item view to one ContactViewModel when created
 * and feeds each new dialog and listener into that model.
 */
package com.gartavo.dialogs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.gartavo.api.fatwood.responses.DialogsList;
import com.gartavo.api.fatwood.responses.Profile;
import com.gartavo.databinding.DialogItemBinding;

public class ContactViewHolder extends RecyclerView.ViewHolder {

    private final ContactViewModel viewModel = new ContactViewModel();

    public ContactViewHolder(View itemView) {
        super(itemView);
        // The binding and view model are made once per holder; rebinding only swaps the model's
        // data.
        DialogItemBinding binding = DataBindingUtil.bind(itemView);
        binding.setViewModel(viewModel);
    }

    public void bindView(DialogsList.Dialog dialog, IContactsActionListener listener) {
        viewModel.setModel(dialog, listener);
    }

    /**
     * Drops the model's status listener registration, which setModel otherwise keeps in place.
     */
    public void unregisterListeners() {
        viewModel.unregisterListeners();
    }

    /**
     * Receives taps on a contact row and on its video button.
     */
    public interface IContactsActionListener {

        void onContactClick(DialogsList.Dialog dialog);

        void onVideoButtonClick(Profile profile);
    }
}
