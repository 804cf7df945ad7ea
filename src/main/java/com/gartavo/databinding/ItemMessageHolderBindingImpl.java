/*
 * Binds one MessageHolderViewModel to the single DialogsMessageView at the root of
 * item_message_holder. setViewModel and the view model's change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads those bits, re-reads the dialog
 * model and the click listener as needed, and pushes them into the view. The view model is
 * observed through local field slot 0, so notifications for the whole object or for property id 5
 * reach onChangeViewModel.
 */
package com.gartavo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavo.widget.utils.BindingAdapters;

public class ItemMessageHolderBindingImpl extends ItemMessageHolderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.gartavo.widget.DialogsMessageView mboundView0;
    // variables
    private ItemMessageHolderBindingImpl.OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

    public ItemMessageHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the one tagged view, the root, into a one-element array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemMessageHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (com.gartavo.widget.DialogsMessageView) bindings[0];
        // Clears the tag that mapBindings used to find the view, so the tag is free again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only the invalidate-all bit 0x4; both masks in executeBindings contain it, so the
        // first pass writes the listener and the dialog model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between any change and the next executeBindings, which resets the flags to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12: viewModel
        if (12 == variableId) {
            setViewModel((com.gartavo.dialogs.MessageHolderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.dialogs.MessageHolderViewModel ViewModel) {
        // Moves the slot-0 observer from the previous view model to this one, so its property
        // changes reach onFieldChange with localFieldId 0; with null, the old registration is
        // simply dropped.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.gartavo.dialogs.MessageHolderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true makes ViewDataBinding request a rebind; unknown property ids return false and
     * change nothing. Example: fieldId 5 sets 0x2, which passes the 0x7 test but not the 0x5 test,
     * so only the dialog model is re-applied.
     */
    private boolean onChangeViewModel(com.gartavo.dialogs.MessageHolderViewModel ViewModel, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 5: dialogModel changed
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during binding
            // sets fresh bits and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gartavo.dialogs.MessageHolderViewModel viewModel = mViewModel;
        com.gartavo.api.fatwood.responses.DialogsList.Dialog dialogModel = null;
        ItemMessageHolderBindingImpl.OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // 0x5 covers a new view model or invalidate-all; a dialogModel-only change (0x2)
            // leaves the listener alone.
            if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onClick
                    viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new ItemMessageHolderBindingImpl.OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }

                // With a null view model, dialogModel stays null and the adapter receives null.
                if (viewModel != null) {
                    // read viewModel.dialogModel
                    dialogModel = viewModel.getDialogModel();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null view model leaves this variable null, which removes any click listener set
            // earlier.
            this.mboundView0.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setDialogModel(this.mboundView0, dialogModel);
        }
    }
    /**
     * One instance per binding is created lazily and reused, with setValue swapping in the current
     * view model.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.gartavo.dialogs.MessageHolderViewModel value;
        public OnClickListenerImpl setValue(com.gartavo.dialogs.MessageHolderViewModel value) {
            this.value = value;
            // Returning null for a null view model makes the caller install no listener rather
            // than one that would forward to nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.dialogModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
