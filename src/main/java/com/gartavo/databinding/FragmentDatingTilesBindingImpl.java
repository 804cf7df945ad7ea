/*
 * Pushes a DatingTilesViewModel's layout manager and adapter into the tiles RecyclerView. Changes
 * are tracked in a dirty-flag mask: setViewModel sets bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings copies and clears the mask under the object's lock, then reads both values from
 * the view model and applies them through BindingAdapters when either bit is set. The view model
 * is not observed, so a later change to its layout manager or adapter is not picked up until
 * setViewModel or invalidateAll runs again.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;

/**
 * Gives the tiles RecyclerView (view 1) the layout manager and adapter of a DatingTilesViewModel.
 */
public class FragmentDatingTilesBindingImpl extends FragmentDatingTilesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the invite container is looked up by id, into slot 2; slot 0 is the root and slot 1
        // the RecyclerView, three slots in all, which matches the count given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.invite_container, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView1;

    public FragmentDatingTilesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 3 entries indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDatingTilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable slots to the base class and the slot-2 view as inviteContainer.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag served only to locate this view while mapping, so it is cleared once the view is
        // held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        // Ties this binding to the root view so a later bind call on that view can find it.
        setRootTag(root);
        // Marks everything dirty so the first pass applies the view model's values, or nulls if
        // none is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x2 instead of OR-ing; bit 0x1 is lost, but
                // executeBindings tests both bits together, so a full pass still follows.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any dirty bit is set; there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted; any other id returns false and leaves the view model
        // untouched.
        if (12 == variableId) {
            setViewModel((com.gartavo.dating.DatingTilesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.dating.DatingTilesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any bit already set, such as 0x2 from an earlier invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that variable 12 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a flag set during the pass triggers
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.support.v7.widget.RecyclerView.LayoutManager viewModelLayoutManager = null;
        com.gartavo.dating.DatingTilesAdapter viewModelDataAdapter = null;
        com.gartavo.dating.DatingTilesViewModel viewModel = mViewModel;

        // Example: after setViewModel the mask is 0x1, and 0x1 & 0x3 = 1, so the values are read;
        // after only invalidateAll it is 0x2, which passes too.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model both locals stay null, so the RecyclerView is handed a
                // null layout manager and a null adapter.
                if (viewModel != null) {
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.getLayoutManager();
                    // read viewModel.dataAdapter
                    viewModelDataAdapter = viewModel.getDataAdapter();
                }
        }
        // Same test as above, so the RecyclerView is only touched in passes where the values were
        // read.
        if ((dirtyFlags & 0x3L) != 0) {
            com.gartavo.widget.utils.BindingAdapters.setLayoutManager(this.mboundView1, viewModelLayoutManager);
            com.gartavo.widget.utils.BindingAdapters.setAdapter(this.mboundView1, viewModelDataAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
