/*
 * Turns a GoogleProductViewModel and a visibility int into updates on a product row: the title,
 * description and modifier texts, the description and modifier visibility, the buy button's click
 * listener and the root LinearLayout's visibility. Setters and observer callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings takes a snapshot of those bits and
 * rewrites each view property only when one of the flags it depends on is set. Slot 0 observes
 * modifierVisible, slot 1 the view model and slot 2 descriptionVisibility.
 */
package com.gartavo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemGpProductBindingImpl extends ListItemGpProductBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private ListItemGpProductBindingImpl.OnClickListenerImpl mGpViewModelOnProductClickAndroidViewViewOnClickListener;

    public ListItemGpProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five entries: the root at index 0 and the four named views at the indices
        // unpacked below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemGpProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is the buy button, 4 the description, 3 the modifier and 2 the title; the 3 is
        // the number of observable slots handled in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.gpProductButtonBuy.setTag(null);
        this.gpProductDescription.setTag(null);
        this.gpProductModifier.setTag(null);
        // Clears the tags that mapBindings used to locate these views, so the tags are free again.
        this.gpProductTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x100 is set, and every mask in executeBindings includes it, so the
                // first pass writes all seven view properties.
                mDirtyFlags = 0x100L;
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
        // Ids 8, 6 and 7 map to isEnabled, fullVisibility and gpViewModel; the primitive casts
        // unbox, so passing null for id 8 or 6 throws a NullPointerException.
        boolean variableSet = true;
        // 8: isEnabled, 6: fullVisibility, 7: gpViewModel
        if (8 == variableId) {
            setIsEnabled((boolean) variable);
        }
        else if (6 == variableId) {
            setFullVisibility((int) variable);
        }
        else if (7 == variableId) {
            setGpViewModel((com.gartavo.billing.GoogleProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEnabled(boolean IsEnabled) {
        this.mIsEnabled = IsEnabled;
    }
    @Override
    public void setFullVisibility(int FullVisibility) {
        this.mFullVisibility = FullVisibility;
        synchronized(this) {
            // Flag 0x10 appears only in the 0x110 mask, so a visibility change rewrites the root
            // view alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setGpViewModel(@Nullable com.gartavo.billing.GoogleProductViewModel GpViewModel) {
        // Points slot 1 at the new view model so its notifications reach onChangeGpViewModel; the
        // nested observables are re-registered later, in executeBindings.
        updateRegistration(1, GpViewModel);
        this.mGpViewModel = GpViewModel;
        synchronized(this) {
            // 0x2 is in every mask except 0x110, so replacing the view model refreshes every view
            // except the root's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slots 0 and 2 hold the current view model's ObservableBoolean and ObservableInt
                // fields; executeBindings registers them, not setGpViewModel.
                return onChangeGpViewModelModifierVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeGpViewModel((com.gartavo.billing.GoogleProductViewModel) object, fieldId);
            case 2 :
                return onChangeGpViewModelDescriptionVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGpViewModelModifierVisible(androidx.databinding.ObservableBoolean GpViewModelModifierVisible, int fieldId) {
        // For a plain observable field, fieldId 0 means its stored value changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each known property id sets one flag and returns true, which makes ViewDataBinding request a
     * rebind; other ids return false. Example: a title change (id 10) sets 0x20, which only the
     * 0x122 mask contains, so only the title is re-read and set.
     */
    private boolean onChangeGpViewModel(com.gartavo.billing.GoogleProductViewModel GpViewModel, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 10: title changed
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // 9: modifier text changed
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // 4: description changed
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGpViewModelDescriptionVisibility(androidx.databinding.ObservableInt GpViewModelDescriptionVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Copies and clears the flags under the lock, so a change that arrives while views are
            // being written sets fresh bits and schedules another pass.
            mDirtyFlags = 0;
        }
        int fullVisibility = mFullVisibility;
        androidx.databinding.ObservableBoolean GpViewModelModifierVisible = null;
        androidx.databinding.ObservableInt GpViewModelDescriptionVisibility = null;
        java.lang.String gpViewModelTitle = null;
        android.text.Spannable gpViewModelDescriptionTextEmptyGpViewModelDescriptionHtmlI = null;
        com.gartavo.billing.GoogleProductViewModel gpViewModel = mGpViewModel;
        // These are the fallbacks when the view model or one of its fields is null: a description
        // visibility of 0, which equals View.VISIBLE, and a modifier flag of false.
        int gpViewModelDescriptionVisibilityGet = 0;
        java.lang.String gpViewModelModifierText = null;
        boolean gpViewModelModifierVisibleGet = false;
        ListItemGpProductBindingImpl.OnClickListenerImpl gpViewModelOnProductClickAndroidViewViewOnClickListener = null;

        // Mask 0x102 means a new view model or invalidate-all; a null view model leaves the
        // listener variable null.
        if ((dirtyFlags & 0x102L) != 0) {


                if (gpViewModel != null) {
                    // read gpViewModel::onProductClick
                    gpViewModelOnProductClickAndroidViewViewOnClickListener = (((mGpViewModelOnProductClickAndroidViewViewOnClickListener == null) ? (mGpViewModelOnProductClickAndroidViewViewOnClickListener = new ListItemGpProductBindingImpl.OnClickListenerImpl()) : mGpViewModelOnProductClickAndroidViewViewOnClickListener).setValue(gpViewModel));
                }
        }
        if ((dirtyFlags & 0x182L) != 0) {


                if (gpViewModel != null) {
                    // read gpViewModel.description
                    gpViewModelDescriptionTextEmptyGpViewModelDescriptionHtmlI = gpViewModel.getDescription();
                }
        }
        if ((dirtyFlags & 0x142L) != 0) {


                if (gpViewModel != null) {
                    // read gpViewModel.modifierText
                    gpViewModelModifierText = gpViewModel.getModifierText();
                }
        }
        // Mask 0x103 adds the modifierVisible flag, so toggling that ObservableBoolean re-reads
        // only its value and leaves the other views alone.
        if ((dirtyFlags & 0x103L) != 0) {


                if (gpViewModel != null) {
                    // read gpViewModel.modifierVisible
                    GpViewModelModifierVisible = gpViewModel.modifierVisible;
                }
                // Registering on each pass moves slot 0 to the field of the current view model;
                // when that field is null, the old registration is dropped.
                updateRegistration(0, GpViewModelModifierVisible);


                if (GpViewModelModifierVisible != null) {
                    // read gpViewModel.modifierVisible.get()
                    gpViewModelModifierVisibleGet = GpViewModelModifierVisible.get();
                }
        }
        if ((dirtyFlags & 0x122L) != 0) {


                if (gpViewModel != null) {
                    // read gpViewModel.title
                    gpViewModelTitle = gpViewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x106L) != 0) {


                if (gpViewModel != null) {
                    // read gpViewModel.descriptionVisibility
                    GpViewModelDescriptionVisibility = gpViewModel.descriptionVisibility;
                }
                // Same re-registration for slot 2, which keeps description-visibility
                // notifications tied to the current view model.
                updateRegistration(2, GpViewModelDescriptionVisibility);


                // Example: with a null view model the ObservableInt is null, the value stays 0,
                // and the description is shown as View.VISIBLE.
                if (GpViewModelDescriptionVisibility != null) {
                    // read gpViewModel.descriptionVisibility.get()
                    gpViewModelDescriptionVisibilityGet = GpViewModelDescriptionVisibility.get();
                }
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // A null listener here removes any click listener left over from an earlier view
            // model.
            this.gpProductButtonBuy.setOnClickListener(gpViewModelOnProductClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The description is a Spannable, which TextViewBindingAdapter.setText accepts as a
            // CharSequence.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gpProductDescription, gpViewModelDescriptionTextEmptyGpViewModelDescriptionHtmlI);
        }
        if ((dirtyFlags & 0x106L) != 0) {
            this.gpProductDescription.setVisibility(gpViewModelDescriptionVisibilityGet);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gpProductModifier, gpViewModelModifierText);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            // Modifier visibility is handed to BindingAdapters.setTargetViewVisible along with the
            // boolean read above.
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.gpProductModifier, gpViewModelModifierVisibleGet);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gpProductTitle, gpViewModelTitle);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            // fullVisibility goes straight to setVisibility, so it is expected to be one of the
            // View visibility constants.
            this.mboundView0.setVisibility(fullVisibility);
        }
    }
    /**
     * One instance per binding is created lazily and reused, with setValue swapping in the current
     * view model.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.gartavo.billing.GoogleProductViewModel value;
        public OnClickListenerImpl setValue(com.gartavo.billing.GoogleProductViewModel value) {
            this.value = value;
            // Returns null for a null view model so the caller installs no listener; otherwise
            // onClick forwards to onProductClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onProductClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gpViewModel.modifierVisible
        flag 1 (0x2L): gpViewModel
        flag 2 (0x4L): gpViewModel.descriptionVisibility
        flag 4 (0x10L): fullVisibility
        flag 5 (0x20L): gpViewModel.title
        flag 6 (0x40L): gpViewModel.modifierText
        flag 7 (0x80L): gpViewModel.description
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
