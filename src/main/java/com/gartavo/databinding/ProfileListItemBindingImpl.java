/*
 * Binds one navigation list row to a NavigationItemViewModel through four observable fields: text,
 * selected, imgUrl and designVersion. Each field owns an observation slot and a dirty bit (0x1,
 * 0x2, 0x4, 0x8); setting the model sets 0x10 and invalidateAll sets 0x20. The change callbacks
 * only set bits. executeBindings snapshots the bits, re-reads and re-registers only the fields
 * whose own bit, the model bit or the full bit is set, then updates just the matching views.
 * designVersion picks which of the two text views shows and which background selector the row
 * uses.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavo.R;

public class ProfileListItemBindingImpl extends ProfileListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id. All four bound views come from their binding tags, in slots 0 to
        // 3.
        sViewsWithIds = null;
    }
    /**
     * The row root; it receives the version-dependent background and the selected state.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Visible only when designVersion is 1.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Visible only when designVersion is 2.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ProfileListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProfileListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observation slots, numbered as in onFieldChange: 0 text, 1 selected, 2 imgUrl, 3
        // designVersion.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.navProfileAvatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is inside every mask in executeBindings (0x31, 0x32, 0x34, 0x38), so one
                // pass refreshes all views.
                mDirtyFlags = 0x20L;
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
        // Only id 12 is accepted, matching the id setViewModel passes to notifyPropertyChanged.
        // Any other id returns false.
        if (12 == variableId) {
            setViewModel((com.gartavo.navigation.NavigationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gartavo.navigation.NavigationItemViewModel ViewModel) {
        // The model object itself gets no observation slot. Later changes reach this binding only
        // through the four fields registered in executeBindings. A swap of models is still picked
        // up, because 0x10 is part of every mask.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings. An unknown slot
        // returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelImgUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDesignVersion((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * In each of the four handlers, only field id 0 sets that field's bit. Other ids return false
     * and leave the row alone.
     */
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelImgUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelImgUrl, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDesignVersion(androidx.databinding.ObservableInt ViewModelDesignVersion, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a change arriving during this pass sets
            // new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelText = null;
        com.gartavo.navigation.NavigationItemViewModel viewModel = mViewModel;
        boolean viewModelSelected = false;
        java.lang.String viewModelImgUrl = null;
        boolean isVersionOne = false;
        boolean isVersionTwo = false;
        int isVersionOneVisibility = 0;
        int isVersionTwoVisibility = 0;
        android.graphics.drawable.Drawable isVersionTwoBackground = null;
        int viewModelDesignVersion = 0;
        androidx.databinding.ObservableInt viewModelDesignVersion1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelText1 = null;
        androidx.databinding.ObservableBoolean viewModelSelected1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelImgUrl1 = null;

        // 0x3f is the union of the six input bits. When none of them is set, no model field is
        // read.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x31 is text 0x1 plus model 0x10 plus full 0x20, and the same pattern gives
                // 0x32, 0x34 and 0x38 for the other fields. A change to one field therefore
                // re-reads only that field. Example: selected toggles, the flags become 0x2, and
                // only the 0x32 block runs.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.text
                            viewModelText1 = viewModel.text;
                        }
                        // Moves slot 0 onto the current model's text field, or clears it when
                        // there is no model; in that case the text stays null.
                        updateRegistration(0, viewModelText1);

                        if (viewModelText1 != null) {
                            // read viewModel.text.get()
                            viewModelText = viewModelText1.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selected
                            viewModelSelected1 = viewModel.selected;
                        }
                        updateRegistration(1, viewModelSelected1);

                        if (viewModelSelected1 != null) {
                            // read viewModel.selected.get()
                            viewModelSelected = viewModelSelected1.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.imgUrl
                            viewModelImgUrl1 = viewModel.imgUrl;
                        }
                        updateRegistration(2, viewModelImgUrl1);

                        if (viewModelImgUrl1 != null) {
                            // read viewModel.imgUrl.get()
                            viewModelImgUrl = viewModelImgUrl1.get();
                        }
                }
            // designVersion feeds three outputs, so this block computes both visibilities and the
            // background together. With no model the version reads as 0.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.designVersion
                        viewModelDesignVersion1 = viewModel.designVersion;
                    }
                    updateRegistration(3, viewModelDesignVersion1);


                // Example: a version of 2 makes mboundView3 VISIBLE, hides mboundView2, and gives
                // the root drawer_menu_item_bg_2_selector. A version of 1 reverses the
                // visibilities and uses drawer_menu_item_bg_selector. A version of 0 or any other
                // value hides both text views and keeps drawer_menu_item_bg_selector.
                if (viewModelDesignVersion1 != null) {
                    // read viewModel.designVersion.get()
                    viewModelDesignVersion = viewModelDesignVersion1.get();
                }


                // read viewModel.designVersion == 2
                isVersionTwo = (viewModelDesignVersion) == (2);
                // read viewModel.designVersion == 1
                isVersionOne = (viewModelDesignVersion) == (1);
            // mark the branches taken for the design-version dependent expressions
            if((dirtyFlags & 0x38L) != 0) {
                if(isVersionTwo) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x38L) != 0) {
                if(isVersionOne) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                    // read isVersionTwo ? View.VISIBLE : View.GONE
                    isVersionTwoVisibility = ((isVersionTwo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read isVersionTwo ? @drawable/drawer_menu_item_bg_2_selector : @drawable/drawer_menu_item_bg_selector
                    isVersionTwoBackground = ((isVersionTwo) ? (getDrawableFromResource(mboundView0, R.drawable.drawer_menu_item_bg_2_selector)) : (getDrawableFromResource(mboundView0, R.drawable.drawer_menu_item_bg_selector)));
                    // read isVersionOne ? View.VISIBLE : View.GONE
                    isVersionOneVisibility = ((isVersionOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Runs only when the version, the model or the full bit changed. A text-only update leaves
        // visibility and background untouched.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, isVersionTwoBackground);
            this.mboundView2.setVisibility(isVersionOneVisibility);
            this.mboundView3.setVisibility(isVersionTwoVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The selected state goes to the whole row root, not to a text view.
            com.gartavo.widget.utils.BindingAdapters.setViewSelected(this.mboundView0, viewModelSelected);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Both text views always get the same string, and designVersion decides which of them
            // is visible.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelText);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // imgUrl may be null here, from a null field value or a missing model, and is passed
            // on unchanged.
            com.gartavo.widget.utils.BindingAdapters.setCirclePurchaseAvatar(this.navProfileAvatar, viewModelImgUrl);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.text
        flag 1 (0x2L): viewModel.selected
        flag 2 (0x4L): viewModel.imgUrl
        flag 3 (0x8L): viewModel.designVersion
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
