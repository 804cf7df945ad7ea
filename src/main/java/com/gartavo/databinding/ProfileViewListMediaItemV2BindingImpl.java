/*
 * Shows a media list item: a title TextView plus a RecyclerView whose layout manager and adapter
 * come from the view model. The view model occupies the single observable slot, 0, and two dirty
 * bits are in use. setViewModel or a whole-object notification sets 0x1, and invalidateAll sets
 * 0x2. When either bit is set, executeBindings reads title, layout manager and adapter, then
 * writes all three together.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ProfileViewListMediaItemV2BindingImpl extends ProfileViewListMediaItemV2Binding {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView2;

    public ProfileViewListMediaItemV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 covers the root, the title and the RecyclerView, which land in bindings[0..2].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProfileViewListMediaItemV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used only by the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the init bit; it is part of the 0x3 mask, so the first pass writes every
                // view.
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
        // Only id 12 sets the view model; anything else returns false.
        if (12 == variableId) {
            setViewModel((com.gartavo.profile.ProfileListMediaItemV2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.profile.ProfileListMediaItemV2ViewModel ViewModel) {
        // Slot 0 now observes this view model, replacing whatever was registered there before.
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
                return onChangeViewModel((com.gartavo.profile.ProfileListMediaItemV2ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.gartavo.profile.ProfileListMediaItemV2ViewModel ViewModel, int fieldId) {
        // Only fieldId 0 marks the item dirty; a notification for any other property id returns
        // false and leaves the views as they are.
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
        java.lang.String viewModelTitle = null;
        com.gartavo.profile.ProfileMediaAdapter viewModelDataAdapter = null;
        android.support.v7.widget.GridLayoutManager viewModelLayoutManager = null;

        synchronized(this) {
            // Taking and clearing the bits under the lock keeps changes that arrive during binding
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gartavo.profile.ProfileListMediaItemV2ViewModel viewModel = mViewModel;
        // When viewModel is null, all three values stay null and are still written, which clears
        // the title text and hands null to both RecyclerView helpers.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.getLayoutManager();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.dataAdapter
                    viewModelDataAdapter = viewModel.getDataAdapter();
                }
        }
        // Same 0x3 mask as the read, so the writes always use values fetched in this pass.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
            // Both helpers target mboundView2, first with the layout manager and then with the
            // adapter.
            com.gartavo.widget.utils.BindingAdapters.setLayoutManager(this.mboundView2, viewModelLayoutManager);
            com.gartavo.widget.utils.BindingAdapters.setAdapter(this.mboundView2, viewModelDataAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
