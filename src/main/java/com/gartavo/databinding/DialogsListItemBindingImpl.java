/*
 * Binds a NavigationItemViewModel to the dialogs list item views: a selected state, a label, an
 * icon, and a design version that picks sizes, background and which of two labels shows. Changes
 * arrive two ways: setViewModel marks the whole model dirty, and observable fields registered at
 * local ids 0 to 3 call onFieldChange, which sets one dirty bit each. Either path calls
 * requestRebind, and executeBindings later takes and clears the bits under the lock and writes
 * only the groups whose bits are set. Bit meanings: 0x1 selected, 0x2 text, 0x4 icon, 0x8
 * designVersion, 0x10 view model, 0x20 full invalidate.
 */
package com.gartavo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;

public class DialogsListItemBindingImpl extends DialogsListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // unread_counter has no binding expression, so it is found by id and placed in slot 6, the
        // one slot after the six tagged views 0 to 5.
        sViewsWithIds.put(R.id.unread_counter, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public DialogsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 7 slots from the view tree: slots 0 to 5 from the tagged
        // views and slot 6 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots, matching the registration ids 0 to 3 used
        // in executeBindings.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view is captured, as it served only to locate the view in
        // mapBindings.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root so it can be found again from that view.
        setRootTag(root);
        // Ensures the first executeBindings writes every view, even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is included in every group mask checked in executeBindings (0x31, 0x32,
                // 0x34, 0x38), so one full pass rewrites all views; assignment rather than OR
                // drops any bits set before.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use, so a bit set on another thread is not
            // missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the only variable id this layout accepts; any other id returns false so the caller
        // knows nothing was set.
        if (12 == variableId) {
            setViewModel((com.gartavo.navigation.NavigationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gartavo.navigation.NavigationItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 sits in all four group masks, so a new model, or null, refreshes every view
            // group on the next pass.
            mDirtyFlags |= 0x10L;
        }
        // Lets listeners on this binding learn that variable 12 was replaced.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so slot 0 is
        // selected, 1 text, 2 icon and 3 designVersion; an unknown slot returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIcon((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeViewModelDesignVersion((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        // Only fieldId 0 counts as a change here; any other id returns false and leaves the flags
        // as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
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
        // The flags are copied and zeroed inside the lock, so a change that arrives while views
        // are being written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelSelected = null;
        boolean viewModelSelectedGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelText = null;
        java.lang.String viewModelTextGet = null;
        // Read once into a local so every group below uses the same model even if setViewModel
        // runs meanwhile; when it is null every read below keeps its default, giving an empty
        // label, no icon, not selected and design version 0.
        com.gartavo.navigation.NavigationItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelIcon = null;
        android.graphics.drawable.Drawable viewModelIconGet = null;
        androidx.databinding.ObservableInt viewModelDesignVersion = null;
        float boundViewViewModelDesignVersionGetInt22MboundView3BoundViewViewModelDesignVersionGetInt22ViewGONEViewVISIBLEFloat0MboundView3BoundViewViewModelDesignVersionGetInt22DimenNavItemDialogsIconMarginV2DimenNavItemDialogsIconMarginV1 = 0;
        android.graphics.drawable.Drawable viewModelDesignVersionGetInt21MboundView0AndroidDrawableDrawerMenuItemBg2SelectorMboundView0AndroidDrawableDrawerMenuItemBgSelector = null;
        int viewModelDesignVersionGetInt25MboundView4AndroidViewVISIBLEMboundView4AndroidViewGONE = 0;
        float viewModelDesignVersionGetInt21MboundView3AndroidDimenNavItemDialogsPaddingLeftV2MboundView3AndroidDimenNavItemDialogsPaddingLeftV1 = 0;
        float viewModelDesignVersionGetInt21MboundView1AndroidDimenNavItemDialogsHeightV2MboundView1AndroidDimenNavItemDialogsHeightV1 = 0;
        float boundViewViewModelDesignVersionGetInt22MboundView3AndroidDimenNavItemDialogsIconSizeV2MboundView3AndroidDimenNavItemDialogsIconSizeV1 = 0;
        int viewModelDesignVersionGetInt23MboundView5AndroidViewGONEMboundView5AndroidViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedGet = false;
        int viewModelDesignVersionGetInt2 = 0;
        boolean boundViewViewModelDesignVersionGetInt22 = false;
        boolean boundViewViewModelDesignVersionGetInt2V1 = false;

        // 0x3f covers all six change bits; none set means nothing is recomputed here.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected = viewModel.selected;
                    }
                    // Moves the listener in slot 0 onto the current selected field, or drops it
                    // when that field is null, so later changes come back through onFieldChange.
                    updateRegistration(0, viewModelSelected);

                    if (viewModelSelected != null) {
                        // read viewModel.selected.get()
                        viewModelSelectedGet = viewModelSelected.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selected.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedGet);
            }
            // 0x32 is text, view model or full invalidate; a change to only the icon (0x4) skips
            // this group.
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.text;
                    }
                    updateRegistration(1, viewModelText);

                    if (viewModelText != null) {
                        // read viewModel.text.get()
                        viewModelTextGet = viewModelText.get();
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
            // designVersion drives sizes, background and both labels' visibility, so all of them
            // are recomputed together when it, the model or a full invalidate is dirty.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.designVersion
                        viewModelDesignVersion = viewModel.designVersion;
                    }
                    updateRegistration(3, viewModelDesignVersion);

                    if (viewModelDesignVersion != null) {
                        // read viewModel.designVersion.get()
                        viewModelDesignVersionGetInt2 = viewModelDesignVersion.get();
                    }


                    // read (viewModel.designVersion.get()) == (2)
                    boundViewViewModelDesignVersionGetInt22 = (viewModelDesignVersionGetInt2) == (2);
                    // read (viewModel.designVersion.get()) == (1)
                    boundViewViewModelDesignVersionGetInt2V1 = (viewModelDesignVersionGetInt2) == (1);
                // Bits from 0x40 to 0x80000 record which branch each design-version choice took;
                // they exist only in this local copy and are not saved back to mDirtyFlags.
                if((dirtyFlags & 0x38L) != 0) {
                    if(boundViewViewModelDesignVersionGetInt22) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(boundViewViewModelDesignVersionGetInt2V1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read (viewModel.designVersion.get()) == (2) ? @dimen/nav_item_dialogs_icon_margin_v2 : @dimen/nav_item_dialogs_icon_margin_v1
                boundViewViewModelDesignVersionGetInt22MboundView3BoundViewViewModelDesignVersionGetInt22ViewGONEViewVISIBLEFloat0MboundView3BoundViewViewModelDesignVersionGetInt22DimenNavItemDialogsIconMarginV2DimenNavItemDialogsIconMarginV1 = ((viewModelDesignVersionGetInt2) == (2)) ? mboundView3.getResources().getDimension(R.dimen.nav_item_dialogs_icon_margin_v2) : mboundView3.getResources().getDimension(R.dimen.nav_item_dialogs_icon_margin_v1);
                // read (viewModel.designVersion.get()) == (2) ? @dimen/nav_item_dialogs_padding_left_v2 : @dimen/nav_item_dialogs_padding_left_v1
                viewModelDesignVersionGetInt21MboundView3AndroidDimenNavItemDialogsPaddingLeftV2MboundView3AndroidDimenNavItemDialogsPaddingLeftV1 = ((viewModelDesignVersionGetInt2) == (2)) ? mboundView0.getResources().getDimension(R.dimen.nav_item_dialogs_padding_left_v2) : mboundView0.getResources().getDimension(R.dimen.nav_item_dialogs_padding_left_v1);
                // read (viewModel.designVersion.get()) == (2) ? @dimen/nav_item_dialogs_height_v2 : @dimen/nav_item_dialogs_height_v1
                viewModelDesignVersionGetInt21MboundView1AndroidDimenNavItemDialogsHeightV2MboundView1AndroidDimenNavItemDialogsHeightV1 = ((viewModelDesignVersionGetInt2) == (2)) ? mboundView1.getResources().getDimension(R.dimen.nav_item_dialogs_height_v2) : mboundView1.getResources().getDimension(R.dimen.nav_item_dialogs_height_v1);
                // read (viewModel.designVersion.get()) == (2) ? @dimen/nav_item_dialogs_icon_size_v2 : @dimen/nav_item_dialogs_icon_size_v1
                boundViewViewModelDesignVersionGetInt22MboundView3AndroidDimenNavItemDialogsIconSizeV2MboundView3AndroidDimenNavItemDialogsIconSizeV1 = ((viewModelDesignVersionGetInt2) == (2)) ? mboundView3.getResources().getDimension(R.dimen.nav_item_dialogs_icon_size_v2) : mboundView3.getResources().getDimension(R.dimen.nav_item_dialogs_icon_size_v1);
                // read (viewModel.designVersion.get()) == (1) ? View.VISIBLE : View.GONE
                viewModelDesignVersionGetInt25MboundView4AndroidViewVISIBLEMboundView4AndroidViewGONE = ((viewModelDesignVersionGetInt2) == (1)) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read (viewModel.designVersion.get()) == (2) ? @drawable/drawer_menu_item_bg_2_selector : @drawable/drawer_menu_item_bg_selector
                viewModelDesignVersionGetInt21MboundView0AndroidDrawableDrawerMenuItemBg2SelectorMboundView0AndroidDrawableDrawerMenuItemBgSelector = ((viewModelDesignVersionGetInt2) == (2)) ? getDrawableFromResource(mboundView0, R.drawable.drawer_menu_item_bg_2_selector) : getDrawableFromResource(mboundView0, R.drawable.drawer_menu_item_bg_selector);
                // read (viewModel.designVersion.get()) == (2) ? View.VISIBLE : View.GONE
                viewModelDesignVersionGetInt23MboundView5AndroidViewGONEMboundView5AndroidViewVISIBLE = ((viewModelDesignVersionGetInt2) == (2)) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Worked case: designVersion 2 gives the v2 dimensions, drawer_menu_item_bg_2_selector,
        // mboundView5 VISIBLE and mboundView4 GONE; 1 gives the v1 set with mboundView4 VISIBLE
        // and mboundView5 GONE; any other value, including 0 from a null model, gives the v1 set
        // with both labels GONE.
        if ((dirtyFlags & 0x38L) != 0) {

            // The background and left padding of the root LinearLayout follow the design version.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewModelDesignVersionGetInt21MboundView0AndroidDrawableDrawerMenuItemBg2SelectorMboundView0AndroidDrawableDrawerMenuItemBgSelector);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.mboundView0, viewModelDesignVersionGetInt21MboundView3AndroidDimenNavItemDialogsPaddingLeftV2MboundView3AndroidDimenNavItemDialogsPaddingLeftV1);
            com.gartavo.widget.utils.BindingAdapters.setLayoutHeight(this.mboundView1, viewModelDesignVersionGetInt21MboundView1AndroidDimenNavItemDialogsHeightV2MboundView1AndroidDimenNavItemDialogsHeightV1);
            // Width takes the same height dimension, so mboundView1 is sized equally in both
            // directions.
            com.gartavo.widget.utils.BindingAdapters.setLayoutWidth(this.mboundView1, viewModelDesignVersionGetInt21MboundView1AndroidDimenNavItemDialogsHeightV2MboundView1AndroidDimenNavItemDialogsHeightV1);
            com.gartavo.widget.utils.BindingAdapters.setLayoutHeight(this.mboundView3, boundViewViewModelDesignVersionGetInt22MboundView3AndroidDimenNavItemDialogsIconSizeV2MboundView3AndroidDimenNavItemDialogsIconSizeV1);
            // The bottom margin uses the icon margin dimension chosen by design version.
            com.gartavo.widget.utils.BindingAdapters.setBottomMargin(this.mboundView3, boundViewViewModelDesignVersionGetInt22MboundView3BoundViewViewModelDesignVersionGetInt22ViewGONEViewVISIBLEFloat0MboundView3BoundViewViewModelDesignVersionGetInt22DimenNavItemDialogsIconMarginV2DimenNavItemDialogsIconMarginV1);
            com.gartavo.widget.utils.BindingAdapters.setLayoutWidth(this.mboundView3, boundViewViewModelDesignVersionGetInt22MboundView3AndroidDimenNavItemDialogsIconSizeV2MboundView3AndroidDimenNavItemDialogsIconSizeV1);
            // Only one of the two labels is visible for design versions 1 and 2, and neither is
            // visible for any other value.
            this.mboundView4.setVisibility(viewModelDesignVersionGetInt25MboundView4AndroidViewVISIBLEMboundView4AndroidViewGONE);
            this.mboundView5.setVisibility(viewModelDesignVersionGetInt23MboundView5AndroidViewGONEMboundView5AndroidViewVISIBLE);
        }
        // Runs only when selected, the model or a full invalidate changed; a null selected field
        // gives false.
        if ((dirtyFlags & 0x31L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setViewSelected(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The icon drawable is set as the background of mboundView3 rather than as image
            // content; null removes the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, viewModelIconGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Both labels receive the same text; design version decides which one can be seen.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelTextGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
