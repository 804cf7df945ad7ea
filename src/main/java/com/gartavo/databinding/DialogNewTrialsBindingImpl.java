/*
 * Keeps a dialog's frame, two text views and a button in step with a NewTrialsPopupViewModel
 * through Android data binding. Changes arrive either through setViewModel or through observer
 * callbacks routed by onFieldChange. Each change sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock, re-reads only the
 * view-model fields whose bits are set, re-registers observers on them and pushes the values to
 * the views. One shared click listener forwards clicks on the frame and the button to the view
 * model.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogNewTrialsBindingImpl extends DialogNewTrialsBinding  {

    /**
     * Both stay null, so mapBindings receives no included layouts and no id-only views to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // OnClickListener
    private com.gartavo.databinding.DialogNewTrialsBindingImpl.OnClickListenerImpl mViewModelOnButtonClickAndroidViewViewOnClickListener;

    public DialogNewTrialsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observer slots, matching cases 0 to 3 in onFieldChange.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogNewTrialsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
        );
        // Indexes 0 to 3 of the mapped array hold the frame, the header text, the message text and
        // the button; clearing each tag removes the binding tag used to find it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit and is part of every mask in executeBindings, so all
                // blocks run; plain assignment is enough because 0x10 already covers every other
                // bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 12 is handled, by passing it to setViewModel; any other id returns false so the
        // caller knows the variable was not set.
        if (12 == variableId) {
            setViewModel((com.gartavo.newtrials.NewTrialsPopupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gartavo.newtrials.NewTrialsPopupViewModel ViewModel) {
        // Slot 2 watches the view model object itself, so its own change notifications reach
        // onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every mask, so a new view model refreshes all three texts and the
            // listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is message (bit 0x1), 1 is
        // header (0x2), 2 is the view model (0x4), 3 is button (0x8); unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessageText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelHeaderText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.gartavo.newtrials.NewTrialsPopupViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessageText(androidx.databinding.ObservableField<java.lang.String> ViewModelMessageText, int fieldId) {
        // Only fieldId 0 counts as a change here; returning true tells the base class a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderText(androidx.databinding.ObservableField<java.lang.String> ViewModelHeaderText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.gartavo.newtrials.NewTrialsPopupViewModel ViewModel, int fieldId) {
        // Only fieldId 0 on the view model sets 0x4; notifications carrying any other property id
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(androidx.databinding.ObservableField<java.lang.String> ViewModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives during binding sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHeaderTextHeaderText = null;
        com.gartavo.newtrials.NewTrialsPopupViewModel viewModel = mViewModel;
        java.lang.String viewModelMessageTextMessageText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHeaderText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMessageText = null;
        com.gartavo.databinding.DialogNewTrialsBindingImpl.OnClickListenerImpl viewModelOnButtonClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelButtonText = null;
        java.lang.String viewModelButtonTextButtonText = null;

        // 0x16 is 0x10|0x4|0x2. Example: only headerText changes, so dirty is 0x2; this block and
        // the header setText run, while 0x2 & 0x15 and 0x2 & 0x1c are both 0, so message and
        // button are skipped.
        if ((dirtyFlags & 0x16L) != 0) {



                if (viewModel != null) {
                    // read viewModel.headerText
                    viewModelHeaderText = viewModel.headerText;
                }
                // Registers even a null field so slot 1 always follows the current field; with no
                // view model both the field and the text stay null.
                updateRegistration(1, viewModelHeaderText);


                if (viewModelHeaderText != null) {
                    // read viewModel.headerText.get()
                    viewModelHeaderTextHeaderText = viewModelHeaderText.get();
                }
        }
        // 0x15 covers a full rebind, a new view model or a message change.
        if ((dirtyFlags & 0x15L) != 0) {



                if (viewModel != null) {
                    // read viewModel.messageText
                    viewModelMessageText = viewModel.messageText;
                }
                updateRegistration(0, viewModelMessageText);


                if (viewModelMessageText != null) {
                    // read viewModel.messageText.get()
                    viewModelMessageTextMessageText = viewModelMessageText.get();
                }
        }
        // 0x1c covers a full rebind, a new view model or a button change.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.buttonText
                    viewModelButtonText = viewModel.buttonText;
                }
                updateRegistration(3, viewModelButtonText);


                if (viewModelButtonText != null) {
                    // read viewModel.buttonText.get()
                    viewModelButtonTextButtonText = viewModelButtonText.get();
                }
        }
        // 0x14 ties the listener only to the view model; with a null view model it stays null, and
        // the views below get a null listener.
        if ((dirtyFlags & 0x14L) != 0) {

                if (viewModel != null) {
                    // read ViewModel::onButtonClick
                    viewModelOnButtonClickAndroidViewViewOnClickListener = (((mViewModelOnButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnButtonClickAndroidViewViewOnClickListener = new com.gartavo.databinding.DialogNewTrialsBindingImpl.OnClickListenerImpl()) : mViewModelOnButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The same listener goes on the frame and the button, so a tap on either calls
            // onButtonClick.
            this.mboundView0.setOnClickListener(viewModelOnButtonClickAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(viewModelOnButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The text passed here is null when the view model or its headerText field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelHeaderTextHeaderText);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMessageTextMessageText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelButtonTextButtonText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.gartavo.newtrials.NewTrialsPopupViewModel value;
        /**
         * Returns null for a null value, so no listener gets installed; otherwise returns this so
         * the call can be used inline.
         */
        public OnClickListenerImpl setValue(com.gartavo.newtrials.NewTrialsPopupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is the view model given by the last setValue call in executeBindings.
            this.value.onButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.messageText
        flag 1 (0x2L): viewModel.headerText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.buttonText
        flag 4 (0x10L): null
    flag mapping end*/
}
