/*
 * A frame that inflates item_message into itself once and binds it to a single MessageViewModel
 * kept for the view's lifetime; setModel feeds that view model a new DialogsList.Dialog.
 */
package com.gartavo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.gartavo.api.fatwood.responses.DialogsList;
import com.gartavo.databinding.ItemMessageBinding;
import com.gartavo.dialogs.MessageViewModel;

/**
 * One row of the dialogs list: the item_message layout bound to a MessageViewModel.
 */
public class DialogsMessageView extends FrameLayout {

    private final MessageViewModel mViewModel = new MessageViewModel();

    public DialogsMessageView(Context context) {
        // Both shorter constructors chain to the three-argument one, where the binding is made.
        this(context, null);
    }

    public DialogsMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogsMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ItemMessageBinding binding = ItemMessageBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setViewModel(mViewModel);
    }

    public void setModel(DialogsList.Dialog dialog) {
        // A null dialog is ignored, leaving the previous content shown.
        if (dialog != null) {
            mViewModel.setModel(dialog);
        }
    }
}
