/*
 * Keeps the two photo-switch buttons in step with a ProfileFragmentUserViewModel. The view model
 * itself and its prevPhotoButtonVisible and nextPhotoButtonVisible fields are each registered in
 * an observable slot, and a change in any of them sets a dirty bit and requests a rebind.
 * executeBindings takes and clears the bits, re-reads only the affected fields and sets each
 * button's visibility through BindingAdapters. Both click listeners are attached on full
 * invalidation and dispatch by source id to the view model present at tap time.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The previous (view 1) and next (view 2) photo buttons: each shows while the view model says there
 * is a photo that way, and a tap asks the view model to move the pager.
 */
public class ProfileSliderSwitchButtonsBindingImpl extends ProfileSliderSwitchButtonsBinding implements com.gartavo.generated.callback.OnClickListener.Listener {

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
    private final android.view.View mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ProfileSliderSwitchButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the FrameLayout at index 0 and the two buttons at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProfileSliderSwitchButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observable slots: 0 prevPhotoButtonVisible, 1 nextPhotoButtonVisible, 2 the view model.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[0]
            );
        this.btnDatingProfilePrevNext.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.gartavo.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 select the previous and next action in _internalCallbackOnClick.
        mCallback2 = new com.gartavo.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in every mask executeBindings tests (0xd, 0xe, 0x8), so a full rebind
                // re-reads both fields and attaches both listeners.
                mDirtyFlags = 0x8L;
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
        // Only id 12 is accepted; anything else returns false and leaves the binding unchanged.
        if (12 == variableId) {
            setViewModel((com.gartavo.profile.ProfileFragmentUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.profile.ProfileFragmentUserViewModel ViewModel) {
        // The view model itself is watched in slot 2, so a whole-object change notification from
        // it sets 0x4 and both visibility fields are read again.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of both 0xd and 0xe, so setting a view model refreshes both buttons but
            // not the listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeField(0x1L, fieldId);
            case 1 :
                return onChangeField(0x2L, fieldId);
            case 2 :
                return onChangeField(0x4L, fieldId);
        }
        return false;
    }
    private boolean onChangeField(long flag, int fieldId) {
        // Field id 0 is what an ObservableBoolean reports when set and the whole-object id for the
        // view model; other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= flag;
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
        boolean viewModelPrevPhotoButtonVisibleGet = false;
        boolean viewModelNextPhotoButtonVisibleGet = false;
        com.gartavo.profile.ProfileFragmentUserViewModel viewModel = mViewModel;

        // Example: nextPhotoButtonVisible changes and sets 0x2. Then 0x2 & 0xd is zero and 0x2 &
        // 0xe is not, so only the next button's field is read and its visibility set.
        if ((dirtyFlags & 0xdL) != 0) {
                androidx.databinding.ObservableBoolean viewModelPrevPhotoButtonVisible = null;
                if (viewModel != null) {
                    // read viewModel.prevPhotoButtonVisible
                    viewModelPrevPhotoButtonVisible = viewModel.prevPhotoButtonVisible;
                }
                // Re-registering each pass moves the slot-0 listener to the field of the current
                // view model; a null field leaves false to be passed on.
                updateRegistration(0, viewModelPrevPhotoButtonVisible);
                if (viewModelPrevPhotoButtonVisible != null) {
                    viewModelPrevPhotoButtonVisibleGet = viewModelPrevPhotoButtonVisible.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
                androidx.databinding.ObservableBoolean viewModelNextPhotoButtonVisible = null;
                if (viewModel != null) {
                    // read viewModel.nextPhotoButtonVisible
                    viewModelNextPhotoButtonVisible = viewModel.nextPhotoButtonVisible;
                }
                updateRegistration(1, viewModelNextPhotoButtonVisible);
                if (viewModelNextPhotoButtonVisible != null) {
                    viewModelNextPhotoButtonVisibleGet = viewModelNextPhotoButtonVisible.get();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView1, viewModelPrevPhotoButtonVisibleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView2, viewModelNextPhotoButtonVisibleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.gartavo.profile.ProfileFragmentUserViewModel viewModel = mViewModel;
        // With no view model a tap is dropped, and a source id other than 1 or 2 also does
        // nothing.
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                viewModel.onPrevPhotoButtonPressed();
                break;
            }
            case 2: {
                viewModel.onNextPhotoButtonPressed();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.prevPhotoButtonVisible
        flag 1 (0x2L): viewModel.nextPhotoButtonVisible
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
