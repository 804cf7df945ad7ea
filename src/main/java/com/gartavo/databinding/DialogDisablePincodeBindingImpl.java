/*
 * Wires the pin-code dialog's cancel and confirm buttons to the view model's dismiss and logout
 * handlers. The view model is the one observed object, in slot 0. setViewModel registers it and
 * sets bit 0x1, and a whole-object change event sets the same bit. executeBindings then rebuilds
 * both click listeners from reusable stub objects. Nothing else is bound, so the photo view is
 * only located by id.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavo.R;

public class DialogDisablePincodeBindingImpl extends DialogDisablePincodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes; the photo has no binding expression, so it is found by its id and placed in
        // slot 3.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photo, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnLogoutButtonClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelOnDismissButtonClickAndroidViewViewOnClickListener;

    public DialogDisablePincodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the confirm button, 2 the cancel button and 3 the
        // photo.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogDisablePincodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observable slot, used for the view model itself.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.cancelButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.okConfirmButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; executeBindings tests 0x3, so this bit alone
                // makes both listeners be set again.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((com.gartavo.security.DisablePincodeDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gartavo.security.DisablePincodeDialogViewModel ViewModel) {
        // Registering first moves the listener from the old view model to the new one, or removes
        // it on null, before the field is replaced.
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
                return onChangeViewModel((com.gartavo.security.DisablePincodeDialogViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.gartavo.security.DisablePincodeDialogViewModel ViewModel, int fieldId) {
        // Only field id 0, the whole-object notification, marks the binding dirty; a change to a
        // single property of the view model returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gartavo.security.DisablePincodeDialogViewModel viewModel = mViewModel;
        android.view.View.OnClickListener androidViewViewOnClickListenerViewModelOnDismissButtonClickAndroidViewView = null;
        android.view.View.OnClickListener viewModelOnLogoutButtonClickAndroidViewViewOnClickListener = null;

        // With a null view model both listener locals stay null, so both buttons get a null
        // listener and lose any earlier one.
        if ((dirtyFlags & 0x3L) != 0) {
                // Each stub is created once and then reused; setValue points it at the current
                // view model and returns the stub itself, or null when given null.
                if (viewModel != null) {
                    // read viewModel::onLogoutButtonClick
                    viewModelOnLogoutButtonClickAndroidViewViewOnClickListener = (((mViewModelOnLogoutButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnLogoutButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnLogoutButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onDismissButtonClick
                    androidViewViewOnClickListenerViewModelOnDismissButtonClickAndroidViewView = (((mViewModelOnDismissButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnDismissButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnDismissButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.cancelButton.setOnClickListener(androidViewViewOnClickListenerViewModelOnDismissButtonClickAndroidViewView);
            this.okConfirmButton.setOnClickListener(viewModelOnLogoutButtonClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Forwards clicks on the confirm button to onLogoutButtonClick; value is set through
         * setValue before the stub is attached.
         */
        private com.gartavo.security.DisablePincodeDialogViewModel value;
        public OnClickListenerImpl setValue(com.gartavo.security.DisablePincodeDialogViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLogoutButtonClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Works like the stub above, forwarding cancel-button clicks to onDismissButtonClick.
         */
        private com.gartavo.security.DisablePincodeDialogViewModel value;
        public OnClickListenerImpl1 setValue(com.gartavo.security.DisablePincodeDialogViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDismissButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
