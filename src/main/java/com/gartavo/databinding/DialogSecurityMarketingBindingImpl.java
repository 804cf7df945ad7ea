/*
 * Binds the security marketing dialog's confirm button to a SecurityMarketingDialogViewModel, so
 * that clicks on okConfirmButton reach the model's onButtonClick. The model itself is registered
 * as the one observable under local id 0. Setting a new model, or the model reporting a
 * whole-object change, sets bit 0x1, while invalidateAll sets 0x2. executeBindings consumes either
 * bit and re-points the button's listener. A single OnClickListenerImpl is created lazily and
 * reused, with its target swapped on each bind.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavo.R;

public class DialogSecurityMarketingBindingImpl extends DialogSecurityMarketingBinding {

    /**
     * No included layouts are used.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * photo is located by its id and stored in slot 2 of the three-slot bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photo, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Reused listener, created on the first bind that has a non-null model.
     */
    @Nullable
    private OnClickListenerImpl mViewModelOnButtonClickAndroidViewViewOnClickListener;

    public DialogSecurityMarketingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogSecurityMarketingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the view model registration under id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.okConfirmButton.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with 0x2 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 12 is accepted; any other id returns false.
        if (12 == variableId) {
            setViewModel((com.gartavo.security.SecurityMarketingDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.security.SecurityMarketingDialogViewModel ViewModel) {
        // Registering before storing moves the change listener from the old model to the new one;
        // a null model just removes it.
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
                return onChangeViewModel((com.gartavo.security.SecurityMarketingDialogViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the flags. A notification naming a single property returns false and
     * causes no rebind, because the button listener depends only on the model reference.
     */
    private boolean onChangeViewModel(com.gartavo.security.SecurityMarketingDialogViewModel ViewModel, int fieldId) {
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
        com.gartavo.security.SecurityMarketingDialogViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnButtonClickAndroidViewViewOnClickListener = null;

        // 0x3 matches both the model bit and the invalidate bit. With a null model the local
        // listener stays null and the button's listener is cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                // setValue points the shared listener at the current model and returns it, so the
                // same instance is handed to the button on every rebind.
                if (viewModel != null) {
                    // read viewModel::onButtonClick
                    viewModelOnButtonClickAndroidViewViewOnClickListener = (((mViewModelOnButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.okConfirmButton.setOnClickListener(viewModelOnButtonClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards clicks to value.onButtonClick along with the clicked view. setValue returns null
     * for a null model, which the caller uses to clear the button's listener, so onClick only runs
     * with a value set.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.gartavo.security.SecurityMarketingDialogViewModel value;
        public OnClickListenerImpl setValue(com.gartavo.security.SecurityMarketingDialogViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onButtonClick(arg0); 
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll sets it to 0x2, and every later
     * access holds the object's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
