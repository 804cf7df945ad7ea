/*
 * Binds the permissions popup: it shows or hides the root FrameLayout from the view model's
 * acceptPermissionsVisible flag and routes both buttons' clicks to the view model. setViewModel,
 * the field-change callback and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and applies just the parts they
 * mark. Clicks pass through two OnClickListener objects tagged 1 and 2, which call back into
 * _internalCallbackOnClick with their tag.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoPermissionsPopupBindingImpl extends VideoPermissionsPopupBinding implements com.gartavo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    private final View.OnClickListener mCallback36;
    private final View.OnClickListener mCallback37;
    // bit 0: viewModel.acceptPermissionsVisible, bit 1: viewModel, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public VideoPermissionsPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills slots 0 to 2 with the three tagged views; sIncludes and sViewsWithIds
        // are null, so no view is found by id.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private VideoPermissionsPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // One local field slot is reserved, for the acceptPermissionsVisible observable registered
        // in executeBindings.
        super(bindingComponent, roots[0], 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(roots);
        mCallback36 = new com.gartavo.generated.callback.OnClickListener(this, 1);
        mCallback37 = new com.gartavo.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first rebind sets visibility and attaches both click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because bit 2 alone passes both the 0x7 and 0x4
                // tests, so every branch of executeBindings runs.
                mDirtyFlags = 0x4L;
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
        // Only id 12 is accepted; any other id returns false and changes nothing, and a value of
        // the wrong type fails the cast.
        if (12 == variableId) {
            setViewModel((com.gartavo.chat.DialVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.chat.DialVideoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 1 passes the 0x7 test, so the next pass re-reads visibility from the new model
            // and moves the slot-0 registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAcceptPermissionsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAcceptPermissionsVisible(androidx.databinding.ObservableBoolean ViewModelAcceptPermissionsVisible, int fieldId) {
        // Only fieldId 0 marks bit 0; any other id returns false and schedules nothing.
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
            // Reading and zeroing the bits together under the lock means a change that arrives
            // during the pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelAcceptPermissionsVisible = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAcceptPermissionsVisibleGet = false;
        com.gartavo.chat.DialVideoViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.acceptPermissionsVisible
                    viewModelAcceptPermissionsVisible = viewModel.getAcceptPermissionsVisible();
                }
                // Slot 0 is re-registered on each pass through this branch, with the current
                // model's observable or null, so later slot-0 field changes come from that object.
                updateRegistration(0, viewModelAcceptPermissionsVisible);


                // If there is no model or no observable, the value stays false and the view is
                // passed false.
                if (viewModelAcceptPermissionsVisible != null) {
                    // read viewModel.acceptPermissionsVisible.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAcceptPermissionsVisibleGet = viewModelAcceptPermissionsVisible.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxViewModelAcceptPermissionsVisibleGet);
        }
        // Listeners are attached only on a full rebind; they read mViewModel at click time, so a
        // later model change needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback36);
            this.mboundView2.setOnClickListener(mCallback37);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The model is read at click time, so a click before setViewModel, or after setting null,
        // does nothing.
        com.gartavo.chat.DialVideoViewModel viewModel = mViewModel;



        // sourceId is the tag given at construction: 1 comes from mCallback36 on the first button
        // and 2 from mCallback37 on the second; any other value is ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCancelButtonClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onRequestPermissionsButtonClick();
                }
                break;
            }
        }
    }
}
