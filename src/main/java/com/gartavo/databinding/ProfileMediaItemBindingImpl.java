/*
 * Keeps a profile photo cell in step with a ProfileMediaItemViewModel. Setting the view model, or
 * a change in one of its three observable fields, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock. It then re-reads only the
 * fields whose bits are set, re-registers listeners on them and pushes the values through
 * BindingAdapters. The click listener is attached only on a full invalidation, and each tap reads
 * the view model current at that moment, so swapping view models needs no new listener.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * A profile photo cell: the photo (view 1) loads the full-size or, when locked, the blurred URL, the
 * lock icon (view 2) shows while locked, and a tap on the cell calls onMediaClick.
 */
public class ProfileMediaItemBindingImpl extends ProfileMediaItemBinding implements com.gartavo.generated.callback.OnClickListener.Listener {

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
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ProfileMediaItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views into an array indexed 0 to 2: the root at 0, the photo
        // at 1 and the lock icon at 2. The private constructor then casts them into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProfileMediaItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observable slots: 0 fullSizeImageUrl, 1 fullSizeBlurredImageUrl, 2 isLocked.
        super(bindingComponent, root, 3
            , (com.gartavo.widget.SquareRelativeLayout) bindings[0]
            );
        this.elementRootView.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.gartavo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, yet every mask executeBindings tests (0x19, 0x1a, 0x1c,
                // 0x10) contains it, so a full rebind refreshes all three views and attaches the
                // click listener. Assigning instead of OR-ing also replaces the all-ones start
                // value.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted and is cast to ProfileMediaItemViewModel, so another
        // type there throws ClassCastException. Any other id returns false and changes nothing.
        if (12 == variableId) {
            setViewModel((com.gartavo.profile.ProfileMediaItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.profile.ProfileMediaItemViewModel ViewModel) {
        // ProfileMediaItemViewModel is not observable itself; only its fields are registered.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in all three field masks, so a new view model re-reads and re-registers
            // every field but does not reattach the click listener, which needs 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each listener slot registered in executeBindings (0, 1, 2) to its dirty bit (0x1,
        // 0x2, 0x4); an unknown slot reports no change.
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
        // Only field id 0, the id ObservableField and ObservableBoolean report when their value is
        // set, marks the slot dirty and returns true; other ids are ignored.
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
        // Taking and clearing the flags under the lock means a field that changes while views are
        // being set adds bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFullSizeImageUrlGet = null;
        java.lang.String viewModelFullSizeBlurredImageUrlGet = null;
        boolean viewModelIsLockedGet = false;
        com.gartavo.profile.ProfileMediaItemViewModel viewModel = mViewModel;

        // Example: a change to fullSizeImageUrl sets 0x1. Then 0x1 & 0x19 is non-zero while 0x1 &
        // 0x1a and 0x1 & 0x1c are zero, so only the full-size URL is read and pushed to the photo.
        if ((dirtyFlags & 0x19L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelFullSizeImageUrl = null;
                if (viewModel != null) {
                    // read viewModel.fullSizeImageUrl
                    viewModelFullSizeImageUrl = viewModel.getFullSizeImageUrl();
                }
                // Registering on every pass moves the slot-0 listener to the current view model's
                // field; with no view model the field is null and the URL passed on stays null.
                updateRegistration(0, viewModelFullSizeImageUrl);
                if (viewModelFullSizeImageUrl != null) {
                    viewModelFullSizeImageUrlGet = viewModelFullSizeImageUrl.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelFullSizeBlurredImageUrl = null;
                if (viewModel != null) {
                    // read viewModel.fullSizeBlurredImageUrl
                    viewModelFullSizeBlurredImageUrl = viewModel.getFullSizeBlurredImageUrl();
                }
                updateRegistration(1, viewModelFullSizeBlurredImageUrl);
                if (viewModelFullSizeBlurredImageUrl != null) {
                    viewModelFullSizeBlurredImageUrlGet = viewModelFullSizeBlurredImageUrl.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                androidx.databinding.ObservableBoolean viewModelIsLocked = null;
                if (viewModel != null) {
                    // read viewModel.isLocked
                    viewModelIsLocked = viewModel.isLocked();
                }
                updateRegistration(2, viewModelIsLocked);
                // With no view model or no isLocked field, false reaches the adapter for the lock
                // icon.
                if (viewModelIsLocked != null) {
                    viewModelIsLockedGet = viewModelIsLocked.get();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.elementRootView.setOnClickListener(mCallback1);
        }
        // Only one of the two URLs is set; the adapters skip an empty one.
        if ((dirtyFlags & 0x19L) != 0) {
            com.gartavo.widget.utils.BindingAdapters.setImageUrl(this.mboundView1, viewModelFullSizeImageUrlGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            com.gartavo.widget.utils.BindingAdapters.setImageUrlBlur(this.mboundView1, viewModelFullSizeBlurredImageUrlGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView2, viewModelIsLockedGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.gartavo.profile.ProfileMediaItemViewModel viewModel = mViewModel;
        // A tap while no view model is set does nothing.
        if (viewModel != null) {
            viewModel.onMediaClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.fullSizeImageUrl
        flag 1 (0x2L): viewModel.fullSizeBlurredImageUrl
        flag 2 (0x4L): viewModel.isLocked
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
