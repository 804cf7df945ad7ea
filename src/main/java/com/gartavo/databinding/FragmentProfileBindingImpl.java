/*
 * Connects a ProfileFragmentUserViewModel to the included profile_slider_switch_buttons binding
 * and watches the view model for changes. setViewModel registers the object in observable slot 0,
 * so a change event with field id 0 sets dirty bit 0x1 and the base class schedules a rebind.
 * invalidateAll sets bit 0x2 and also invalidates the child. executeBindings clears the mask under
 * the lock, passes the view model to the child when either bit is set, and then always flushes the
 * child.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;

/**
 * Passes the profile view model on to the included photo switch buttons. The info views are filled
 * by the fragment.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The switch buttons are included in the photo frame (view 1) and fill slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Parallel arrays: include tag name, bindings slot and layout id line up by index; the
        // include sits in the FrameLayout at slot 1.
        sIncludes.setIncludes(1, 
            new String[] {"profile_slider_switch_buttons"},
            new int[] {2},
            new int[] {R.layout.profile_slider_switch_buttons});
        // Slots 3 to 10 are found by view id; with slots 0, 1 and 2 they make up the 11 entries
        // that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_photo_pager, 3);
        sViewsWithIds.put(R.id.name_text, 4);
        sViewsWithIds.put(R.id.age_text, 5);
        sViewsWithIds.put(R.id.geo_text, 6);
        sViewsWithIds.put(R.id.photos_count, 7);
        sViewsWithIds.put(R.id.profile_video_present, 8);
        sViewsWithIds.put(R.id.videos_count, 9);
        sViewsWithIds.put(R.id.profile_info_list, 10);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.gartavo.databinding.ProfileSliderSwitchButtonsBinding mboundView11;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 11 entries, index 0 to 10, so the highest slot, 10 for profile_info_list,
        // fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Example of the slot-to-field mapping: bindings[5], the age_text view, becomes ageText, and
     * bindings[10], profile_info_list, becomes profileInfoList.
     */
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, for the view model itself.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (com.gartavo.widget.LockableViewPager) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 2 holds the included layout's binding object, not a view, hence the cast to the
        // binding type.
        this.mboundView11 = (com.gartavo.databinding.ProfileSliderSwitchButtonsBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // Marks everything dirty, so the first pass hands the current view model, possibly null,
        // to the switch buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced by 0x2 alone; because executeBindings tests 0x3, this still
                // forces the hand-off to the child.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too makes a full refresh reach the switch buttons.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Child work counts, so this reports pending until both bindings are flushed.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 12 is accepted; a non-null value of another type for that id fails at the cast.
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
        // Moves the change listener from the old view model to this one before storing it; with
        // null, nothing is observed afterwards.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Set after registration, so the next pass sees the new object.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Shares this binding's lifecycle owner with the switch buttons.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so every other local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.gartavo.profile.ProfileFragmentUserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.gartavo.profile.ProfileFragmentUserViewModel ViewModel, int fieldId) {
        // Only field id 0 dirties the binding; any other property id returns false and causes no
        // rebind, since no view here reads single properties.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true lets the base class schedule the rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps a change event arriving mid-pass from being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gartavo.profile.ProfileFragmentUserViewModel viewModel = mViewModel;

        // Example: a change event with id 0 sets the mask to 0x1, and 0x1 & 0x3 is nonzero, so the
        // same view model object is handed to the child again.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView11.setViewModel(viewModel);
        }
        // Flushes the child on every pass, even when this binding's mask was clear.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
