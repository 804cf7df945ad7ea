/*
 * Binds a change-email dialog layout to a ChangeEmailDialogViewModel. setViewModel and the
 * observable-field callbacks set bits in mDirtyFlags, and requestRebind schedules executeBindings,
 * which takes and clears those bits and pushes only the affected values into the views. The email
 * edit text is two-way: the text watcher installed on the full bind writes edits back into
 * viewModel.newEmail. Clicks on the two buttons reach _internalCallbackOnClick by source id and
 * call the view model's handlers. Bit layout: 0x1 progressVisible, 0x2 emailFieldEditable, 0x4
 * newEmail, 0x8 viewModel, 0x10 errorText, 0x20 full rebind.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavo.BR;
import com.gartavo.profile.edit.ChangeEmailDialogViewModel;

/**
 * Implements OnClickListener.Listener so the per-button callback objects can hand clicks back to
 * this binding, tagged with the source id each was built with.
 */
public class DialogChangeEmailBindingImpl extends DialogChangeEmailBinding implements com.gartavo.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts and no id-only views, so mapBindings gets null for both tables and
     * collects the six views by their tag index.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Change-email button; its click goes through mCallback2 (source id 2).
     */
    @NonNull
    private final android.widget.Button mboundView1;
    /**
     * Shows viewModel.errorText as its error message.
     */
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView2;
    /**
     * Email input; its text is bound both ways to viewModel.newEmail, and its editability follows
     * emailFieldEditable.
     */
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView3;
    /**
     * Visibility follows viewModel.progressVisible.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback1 (source 1) serves buttonDismissUnlock and mCallback2 (source 2) serves
     * mboundView1; both are attached once, on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // listeners
    @NonNull
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the edit text changes: reads its current text and stores it into
        // viewModel.newEmail, doing nothing when the view model or its newEmail field is null.
        // Setting newEmail notifies slot 2, so onChangeViewModelNewEmail marks 0x4 for the next
        // bind.
        @Override
        public void onChange() {
            // Inverse of viewModel.newEmail.get()
            //         is viewModel.newEmail.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel
            ChangeEmailDialogViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelNewEmailJavaLangObjectNull = false;
            // viewModel.newEmail
            androidx.databinding.ObservableField<java.lang.String> viewModelNewEmail = null;
            // viewModel.newEmail != null
            boolean viewModelNewEmailJavaLangObjectCallbackArg_0 = false;

            // mViewModel was copied into a local first, so a concurrent setViewModel cannot swap
            // it between the null check and the write.
            viewModelNewEmailJavaLangObjectNull = (viewModel) != (null);
            if (viewModelNewEmailJavaLangObjectNull) {


                viewModelNewEmail = viewModel.newEmail;

                viewModelNewEmailJavaLangObjectCallbackArg_0 = ((viewModelNewEmail) != (null));
                if (viewModelNewEmailJavaLangObjectCallbackArg_0) {
                    viewModelNewEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pending-change bits, guarded by synchronized(this); starts as -1L (all bits) until the
     * constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a six-slot array indexed by view tag, which the private
     * constructor unpacks.
     */
    public DialogChangeEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 4 is the button the superclass exposes as buttonDismissUnlock; 5 is the number of
     * observable slots that updateRegistration uses (ids 0 to 4).
     */
    private DialogChangeEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[4]
            );
        this.buttonDismissUnlock.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.design.widget.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.design.widget.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.gartavo.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.gartavo.generated.callback.OnClickListener(this, 2);
        // Marks a full rebind so the first executeBindings attaches listeners and pushes every
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x20 alone matches every branch mask in
                // executeBindings, which makes any other bits redundant.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between a change notification and the next executeBindings, which resets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 12 (the viewModel variable) is accepted; any other id returns false to tell the
        // caller this layout has no such variable.
        if (12 == variableId) {
            setViewModel((com.gartavo.profile.edit.ChangeEmailDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChangeEmailDialogViewModel ViewModel) {
        // Slot 3 observes the view model object itself, so its whole-object change notifications
        // also mark 0x8 through onChangeViewModel; registering on the new model replaces the
        // previous one in that slot.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of every value mask (0x29, 0x2a, 0x2c, 0x38), so a new view model
            // refreshes all bound values, but listeners are only attached under 0x20.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Routes a change from observable slot n, as registered through updateRegistration, to the
     * handler for that field; returning true tells the base class a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEmailFieldEditable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelNewEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((com.gartavo.profile.edit.ChangeEmailDialogViewModel) object, fieldId);
            case 4 :
                return onChangeViewModelErrorText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Unknown slot: nothing is marked and no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelProgressVisible(androidx.databinding.ObservableBoolean ViewModelProgressVisible, int fieldId) {
        switch (fieldId) {
            // Only whole-object notifications (BR._all) mark the bit; any other property id
            // returns false and causes no rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEmailFieldEditable(androidx.databinding.ObservableBoolean ViewModelEmailFieldEditable, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelNewEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelNewEmail, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.gartavo.profile.edit.ChangeEmailDialogViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // A notification for a single property of the view model, rather than BR._all, is
            // ignored here.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(androidx.databinding.ObservableField<java.lang.String> ViewModelErrorText, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Read and clear under the lock so changes arriving during this bind set fresh bits for a
        // later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelNewEmail = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelErrorText = null;
        androidx.databinding.ObservableBoolean viewModelProgressVisible = null;
        java.lang.String viewModelErrorTextGet = null;
        androidx.databinding.ObservableBoolean viewModelEmailFieldEditable = null;
        java.lang.String viewModelNewEmailGet = null;
        boolean viewModelEmailFieldEditableGet = false;
        boolean viewModelProgressVisibleGet = false;
        com.gartavo.profile.edit.ChangeEmailDialogViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisible = false;
        java.lang.String viewModelErrorTextJavaLangString = null;

        // 0x3f covers all six bits, so with any bit set the values are re-read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x29 is progress 0x1, viewModel 0x8 and full 0x20; for example, after setViewModel
            // only 0x8 is set, and 0x8 & 0x29 = 0x8, so this branch runs.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressVisible
                        viewModelProgressVisible = viewModel.progressVisible;
                    }
                    // Moves slot 0 onto the current progressVisible field, or clears it when that
                    // field is null, so changes on an old view model no longer trigger rebinds.
                    updateRegistration(0, viewModelProgressVisible);


                    // With a null view model or field the value stays false.
                    if (viewModelProgressVisible != null) {
                        // read viewModel.progressVisible.get()
                        viewModelProgressVisibleGet = viewModelProgressVisible.get();
                    }
                androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressVisibleGet);
            }
            // 0x2a is editable 0x2, viewModel 0x8 and full 0x20.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailFieldEditable
                        viewModelEmailFieldEditable = viewModel.emailFieldEditable;
                    }
                    updateRegistration(1, viewModelEmailFieldEditable);


                    if (viewModelEmailFieldEditable != null) {
                        // read viewModel.emailFieldEditable.get()
                        viewModelEmailFieldEditableGet = viewModelEmailFieldEditable.get();
                    }
            }
            // 0x2c is newEmail 0x4, viewModel 0x8 and full 0x20.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newEmail
                        viewModelNewEmail = viewModel.newEmail;
                    }
                    updateRegistration(2, viewModelNewEmail);


                    if (viewModelNewEmail != null) {
                        // read viewModel.newEmail.get()
                        viewModelNewEmailGet = viewModelNewEmail.get();
                    }
            }
            // 0x38 is errorText 0x10, viewModel 0x8 and full 0x20.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorText
                        viewModelErrorText = viewModel.errorText;
                    }
                    updateRegistration(4, viewModelErrorText);


                    if (viewModelErrorText != null) {
                        // read viewModel.errorText.get()
                        viewModelErrorTextGet = viewModelErrorText.get();
                    }


                    // A null error text stays null, and setError(null) on the TextInputLayout
                    // clears the shown error.
                    if (viewModelErrorTextGet != null) {
                        // read viewModel.errorText.get().toString()
                        viewModelErrorTextJavaLangString = viewModelErrorTextGet.toString();
                    }
            }
        }
        // Listeners are attached only on a full rebind, because the callback objects and the
        // inverse listener never change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.buttonDismissUnlock.setOnClickListener(mCallback1);
            this.mboundView1.setOnClickListener(mCallback2);
            // Only the inverse-binding listener is passed; it is what copies user edits into
            // newEmail.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.mboundView2.setError(viewModelErrorTextJavaLangString);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // echoing a value the watcher just stored does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelNewEmailGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // All four properties follow emailFieldEditable, so false keeps the text visible but
            // blocks clicks, focus and the cursor.
            this.mboundView3.setClickable(viewModelEmailFieldEditableGet);
            this.mboundView3.setCursorVisible(viewModelEmailFieldEditableGet);
            this.mboundView3.setFocusable(viewModelEmailFieldEditableGet);
            this.mboundView3.setFocusableInTouchMode(viewModelEmailFieldEditableGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The progress bar's visibility is set from progressVisible through the app's binding
            // adapter.
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisible);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was built with: 1 for buttonDismissUnlock, 2 for
        // mboundView1. Each case reads mViewModel once and ignores the click when no view model is
        // set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ChangeEmailDialogViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDismissButtonClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ChangeEmailDialogViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onChangeEmailButtonClick();
                }
                break;
            }
        }
    }
}
