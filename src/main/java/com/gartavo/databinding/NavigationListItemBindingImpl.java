/*
 * Binds one navigation row to a NavigationItemViewModel. The item text and icon go to both text
 * views, the selected flag goes to the outer frame, and a design-version number picks the frame's
 * background and which of the two text views is visible. Setting the model and changes to its four
 * observable fields only OR bits into mDirtyFlags and request a rebind. executeBindings then takes
 * and clears the bits under the instance lock, re-reads the matching fields, and registers each
 * observable in slots 0 to 3 so its next change reaches onFieldChange. Only the affected views are
 * updated.
 */
package com.gartavo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;

public class NavigationListItemBindingImpl extends NavigationListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * With no includes and no id-only views, mapBindings finds all three views by their binding
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public NavigationListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the outer FrameLayout at 0 and the two TextViews at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NavigationListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, one for each view-model field that executeBindings registers.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Tags the root as owned by this binding, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask in executeBindings, so this pass rewrites all three views;
                // it also replaces the all-ones value the field starts with.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a bind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 12 is accepted; any other id returns false and leaves the binding unchanged.
        if (12 == variableId) {
            setViewModel((com.gartavo.navigation.NavigationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.navigation.NavigationItemViewModel ViewModel) {
        // The model itself is not registered for changes; only its observable fields are, once
        // executeBindings runs. 0x10 is in every field mask, so a new model re-reads and
        // re-registers all four fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 are text, selected, icon and designVersion in the order executeBindings
        // registers them; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeViewModelDesignVersion((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // Field id 0 is the whole-value notification each observable sends on set; each handler
        // ORs in its own bit, 0x1 to 0x8, and ignores other ids.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDesignVersion(androidx.databinding.ObservableInt ViewModelDesignVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes arriving mid-pass set fresh bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These null, false or 0 defaults reach the views whenever the model or one of its
        // observables is null.
        int viewModelDesignVersionInt1View8View0View8 = 0;
        int viewModelDesignVersionInt2View8View0View8 = 0;
        java.lang.String viewModelTextGet = null;
        boolean viewModelDesignVersionInt2 = false;
        boolean viewModelSelectedGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelText = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelIcon = null;
        com.gartavo.navigation.NavigationItemViewModel viewModel = mViewModel;
        boolean viewModelDesignVersionInt1 = false;
        android.graphics.drawable.Drawable viewModelIconGet = null;
        android.graphics.drawable.Drawable viewModelDesignVersionInt2MboundView0Background = null;
        androidx.databinding.ObservableBoolean viewModelSelected = null;
        int viewModelDesignVersionInt = 0;
        androidx.databinding.ObservableInt viewModelDesignVersion = null;

        // 0x3f spans all six state bits, so any pending change enters the read block.
        if ((dirtyFlags & 0x3fL) != 0) {


                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.text
                            viewModelText = viewModel.text;
                        }
                        // Called even with a null model, so slot 0 always tracks the current
                        // model's text field; the other three slots work the same way.
                        updateRegistration(0, viewModelText);


                        if (viewModelText != null) {
                            // read viewModel.text.get()
                            viewModelTextGet = viewModelText.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selected
                            viewModelSelected = viewModel.selected;
                        }
                        updateRegistration(1, viewModelSelected);


                        if (viewModelSelected != null) {
                            // read viewModel.selected.get()
                            viewModelSelectedGet = viewModelSelected.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.icon
                            viewModelIcon = viewModel.icon;
                        }
                        updateRegistration(2, viewModelIcon);


                        if (viewModelIcon != null) {
                            // read viewModel.icon.get()
                            viewModelIconGet = viewModelIcon.get();
                        }
                }
                // For example, version 2 shows the TextView at index 2, hides the one at index 1,
                // and uses the second selector background. Version 1 does the reverse with the
                // default selector. Any other value, including 0 from a null model or null
                // observable, hides both text views and keeps the default selector.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.designVersion
                            viewModelDesignVersion = viewModel.designVersion;
                        }
                        updateRegistration(3, viewModelDesignVersion);


                        if (viewModelDesignVersion != null) {
                            // read viewModel.designVersion.get()
                            viewModelDesignVersionInt = viewModelDesignVersion.get();
                        }


                        // read viewModel.designVersion.get() == 2
                        viewModelDesignVersionInt2 = (viewModelDesignVersionInt)==(2);
                        // read viewModel.designVersion.get() == 1
                        viewModelDesignVersionInt1 = (viewModelDesignVersionInt)==(1);
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelDesignVersionInt2) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelDesignVersionInt1) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read viewModel.designVersion.get() == 2 ? View.VISIBLE : View.GONE
                        viewModelDesignVersionInt2View8View0View8 = ((viewModelDesignVersionInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                        // read viewModel.designVersion.get() == 2 ? @drawable/drawer_menu_item_bg_2_selector : @drawable/drawer_menu_item_bg_selector
                        viewModelDesignVersionInt2MboundView0Background = viewModelDesignVersionInt2 ? getDrawableFromResource(mboundView0, R.drawable.drawer_menu_item_bg_2_selector) : getDrawableFromResource(mboundView0, R.drawable.drawer_menu_item_bg_selector);


                        // read viewModel.designVersion.get() == 1 ? View.VISIBLE : View.GONE
                        viewModelDesignVersionInt1View8View0View8 = ((viewModelDesignVersionInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }

        // Both text views always receive the same text and icon; only these visibility calls
        // decide which one is seen.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewModelDesignVersionInt2MboundView0Background);
            this.mboundView1.setVisibility(viewModelDesignVersionInt1View8View0View8);
            this.mboundView2.setVisibility(viewModelDesignVersionInt2View8View0View8);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The selected flag is applied to the outer frame through setViewSelected, not to
            // either text view.
            com.gartavo.widget.utils.BindingAdapters.setViewSelected(this.mboundView0, viewModelSelectedGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView1, viewModelIconGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView2, viewModelIconGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTextGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
