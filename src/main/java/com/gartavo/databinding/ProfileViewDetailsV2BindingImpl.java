/*
 * Binds a ProfileDetailsV2ViewModel to a LinearLayout holding four TextViews, filling them with
 * its resides, languages, relations and kids strings. setViewModel and change notifications from
 * the registered view model set dirty bits and request a rebind. executeBindings later takes and
 * clears those bits under the object lock, then writes all four texts at once. invalidateAll runs
 * from the constructor, so the first pass happens even when no view model is set.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Shows resides (view 1), languages (2), relations (3) and kids (4) of a ProfileDetailsV2ViewModel.
 */
public class ProfileViewDetailsV2BindingImpl extends ProfileViewDetailsV2Binding {

    /**
     * With both tables null, mapBindings collects only the tagged bound views, with no included
     * layouts and no extra id lookups.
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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ProfileViewDetailsV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five views, indexes 0 to 4: the root LinearLayout and the four text
        // rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProfileViewDetailsV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is declared; slot 0 is the one setViewModel passes to
        // updateRegistration to observe the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags that the layout puts on bound views are cleared once each view has been
        // mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // invalidateAll overwrites the all-bits initial value with 0x2, so the first
        // executeBindings passes the 0x3 test even while mViewModel is null and writes null text
        // to all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 bit is dropped. 0x2 alone
                // still passes the 0x3 test in executeBindings, which reads mViewModel either way.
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
        // Only variable id 12 is routed to setViewModel; any other id returns false to tell the
        // caller this layout does not take it. An object of the wrong type for id 12 throws
        // ClassCastException.
        if (12 == variableId) {
            setViewModel((com.gartavo.profile.ProfileDetailsV2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.profile.ProfileDetailsV2ViewModel ViewModel) {
        // Registering slot 0 before storing the field lets later notifications from this view
        // model reach onFieldChange. Passing null drops the observation of the previous one.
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
        // Only field id 0 on slot 0 marks the view model dirty; notifications for any other field
        // id return false and cause no rebind here.
        if (localFieldId == 0 && fieldId == 0) {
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
        // Copying and clearing the flags in one locked step means a change that arrives during the
        // text writes sets a fresh bit and gets its own pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelResides = null;
        java.lang.String viewModelLanguages = null;
        java.lang.String viewModelRelations = null;
        java.lang.String viewModelKids = null;
        com.gartavo.profile.ProfileDetailsV2ViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model the four strings stay null, and each TextView is set to
                // null text.
                if (viewModel != null) {
                    viewModelResides = viewModel.getResides();
                    viewModelLanguages = viewModel.getLanguages();
                    viewModelRelations = viewModel.getRelations();
                    viewModelKids = viewModel.getKids();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelResides);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelLanguages);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelRelations);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelKids);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
