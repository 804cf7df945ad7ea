/*
 * Binds a navigation list row to a NavigationItemViewModel. The view model's four observables
 * (selected, text, icon and designVersion) set the row's selection state, two text views, an icon
 * view, and the sizes, padding, margin and background that depend on the design. setViewModel,
 * invalidateAll and the onChange handlers only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object lock. It then re-reads only
 * the observables whose bits are set, registers on them again, and pushes the results to the
 * views. Each observable owns one bit. Bit 0x10 means a new view model and 0x20 means everything,
 * so either of them refreshes every group.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;

public class SupportListItemBindingImpl extends SupportListItemBinding {

    /**
     * There are no included layouts. The one id entry below puts the unread_counter view into
     * bindings slot 6, after the six bound views in slots 0 to 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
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

    public SupportListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has seven slots: six bound views plus the unread counter. mapBindings walks
        // the view tree under root and fills the array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SupportListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observables this binding watches, one for each local field id
        // from 0 to 3 used by updateRegistration and onFieldChange. Slot 6, the unread counter,
        // goes to the base class.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find this view, so the tag is free again.
        // The same step repeats for each bound view.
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
        // Stores this binding on the root view so that a later bind call on the same view can find
        // it.
        setRootTag(root);
        // Starts with a full refresh request, so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x20 alone is part of every group mask in
                // executeBindings, so it forces all groups and makes any older bits redundant.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any change bit is still waiting for executeBindings to take and
            // clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the only variable id this binding accepts, and it is the same id that setViewModel
        // reports. Any other id returns false.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every group mask. A new view model, even null, therefore makes
            // executeBindings re-read all four observables and move the listeners to the new ones.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration calls in executeBindings: 0 is selected, 1 is
        // text, 2 is icon and 3 is designVersion. Any other id returns false and causes no rebind.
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
        // A plain set() on an observable reports field id 0. Only that id marks selection bit 0x1
        // and returns true, and returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // A text change sets bit 0x2, which only the 0x32 group reads. So a new label never
        // recomputes sizes or backgrounds.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIcon(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelIcon, int fieldId) {
        // An icon change sets bit 0x4, which only the 0x34 group reads.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDesignVersion(androidx.databinding.ObservableInt ViewModelDesignVersion, int fieldId) {
        // A designVersion change sets bit 0x8. The 0x38 group then recomputes every size, padding,
        // margin, background and visibility.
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
        synchronized(this) {
            // Takes and clears the flags in one locked step. A change that arrives while the views
            // are being updated then sets fresh bits and gets its own pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextGet = null;
        android.graphics.drawable.Drawable viewModelIconGet = null;
        boolean viewModelSelectedGet = false;
        float mboundView1Size = 0f;
        android.graphics.drawable.Drawable mboundView0Background = null;
        com.gartavo.navigation.NavigationItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelIcon = null;
        float mboundView0PaddingLeft = 0f;
        androidx.databinding.ObservableInt viewModelDesignVersion = null;
        androidx.databinding.ObservableBoolean viewModelSelected = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelText = null;
        int viewModelDesignVersionGet = 0;
        boolean viewModelDesignVersionInt2 = false;
        boolean viewModelDesignVersionInt1 = false;
        int mboundView4Visibility = 0;
        int mboundView5Visibility = 0;
        float mboundView3Size = 0f;
        float mboundView3BottomMargin = 0f;

        // Mask 0x3f covers every bit that can be set from outside. When none of them is set,
        // nothing is read here.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Group mask 0x31 is the selected bit 0x1 plus view-model bit 0x10 plus full-refresh
            // bit 0x20. The text, icon and design groups use 0x32, 0x34 and 0x38 the same way.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.selected
                        viewModelSelected = viewModel.selected;
                    }
                    // Registering a null observable still matters. It drops the listener on the
                    // previous view model's field, so an old view model can no longer trigger
                    // rebinds of this row.
                    updateRegistration(0, viewModelSelected);


                    // With no view model, selected stays false, text and icon stay null, and
                    // designVersion reads as 0.
                    if (viewModelSelected != null) {
                        // read ViewModel.selected.get()
                        viewModelSelectedGet = viewModelSelected.get();
                    }
            }
            // The text group: it re-reads and re-registers the text observable only when the text,
            // the view model or everything changed.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.text
                        viewModelText = viewModel.text;
                    }
                    updateRegistration(1, viewModelText);


                    if (viewModelText != null) {
                        // read ViewModel.text.get()
                        viewModelTextGet = viewModelText.get();
                    }
            }
            // The icon group follows the same pattern and holds a Drawable or null.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.icon
                        viewModelIcon = viewModel.icon;
                    }
                    updateRegistration(2, viewModelIcon);


                    if (viewModelIcon != null) {
                        // read ViewModel.icon.get()
                        viewModelIconGet = viewModelIcon.get();
                    }
            }
            // The design group: designVersion is read once, then compared against 1 and against 2.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.designVersion
                        viewModelDesignVersion = viewModel.designVersion;
                    }
                    updateRegistration(3, viewModelDesignVersion);


                    if (viewModelDesignVersion != null) {
                        // read ViewModel.designVersion.get()
                        viewModelDesignVersionGet = viewModelDesignVersion.get();
                    }


                        // read ViewModel.designVersion.get() == (int) 2
                        viewModelDesignVersionInt2 = (viewModelDesignVersionGet) == (2);
                        // read ViewModel.designVersion.get() == (int) 1
                        viewModelDesignVersionInt1 = (viewModelDesignVersionGet) == (1);
                // Example: designVersion 2 makes Int2 true and Int1 false, and designVersion 1
                // does the reverse. A value of 0, which is also the result when there is no view
                // model, or any other number makes both false.
                if((dirtyFlags & 0x38L) != 0) {
                    // Sets one bit in the local flag copy for each value that depends on the
                    // design. The 0x80 group is for design 2 and the 0x40 group is for all other
                    // designs. mDirtyFlags itself is not changed.
                    if(viewModelDesignVersionInt2) {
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
                // Records the design-1 choice, which only the visibility of mboundView4 depends
                // on.
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelDesignVersionInt1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                        // read ViewModel.designVersion.get() == (int) 2 ? View.VISIBLE : View.GONE
                        mboundView5Visibility = ((viewModelDesignVersionInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read @dimen/nav_item_dialogs_icon_margin_v2 or @dimen/nav_item_dialogs_icon_margin_v1
                        mboundView3BottomMargin = mboundView3.getResources().getDimension((viewModelDesignVersionInt2) ? (R.dimen.nav_item_dialogs_icon_margin_v2) : (R.dimen.nav_item_dialogs_icon_margin_v1));
                    // Design 2 picks every _v2 dimension and the second background selector.
                    // Design 1 and all other values use the _v1 resources, so only the text-view
                    // visibility separates design 1 from the rest.
                    if(viewModelDesignVersionInt2) {

                        // read @dimen/nav_item_dialogs_padding_left_v2
                        mboundView0PaddingLeft = mboundView0.getResources().getDimension(R.dimen.nav_item_dialogs_padding_left_v2);
                    }
                    else {

                        // read @dimen/nav_item_dialogs_padding_left_v1
                        mboundView0PaddingLeft = mboundView0.getResources().getDimension(R.dimen.nav_item_dialogs_padding_left_v1);
                    }
                    // This one size is later used as both the height and the width of mboundView1.
                    if(viewModelDesignVersionInt2) {

                        // read @dimen/nav_item_dialogs_height_v2
                        mboundView1Size = mboundView1.getResources().getDimension(R.dimen.nav_item_dialogs_height_v2);
                    }
                    else {

                        // read @dimen/nav_item_dialogs_height_v1
                        mboundView1Size = mboundView1.getResources().getDimension(R.dimen.nav_item_dialogs_height_v1);
                    }
                    // The row background is a selector drawable, so its look can follow the
                    // selected state that setViewSelected applies below.
                    if(viewModelDesignVersionInt2) {

                        // read R.drawable.drawer_menu_item_bg_2_selector
                        mboundView0Background = getDrawableFromResource(mboundView0, R.drawable.drawer_menu_item_bg_2_selector);
                    }
                    else {

                        // read R.drawable.drawer_menu_item_bg_selector
                        mboundView0Background = getDrawableFromResource(mboundView0, R.drawable.drawer_menu_item_bg_selector);
                    }
                    // The icon size is applied to both the width and the height of mboundView3,
                    // next to its design-dependent bottom margin.
                    if(viewModelDesignVersionInt2) {

                        // read @dimen/nav_item_dialogs_icon_size_v2
                        mboundView3Size = mboundView3.getResources().getDimension(R.dimen.nav_item_dialogs_icon_size_v2);
                    }
                    else {

                        // read @dimen/nav_item_dialogs_icon_size_v1
                        mboundView3Size = mboundView3.getResources().getDimension(R.dimen.nav_item_dialogs_icon_size_v1);
                    }
                        // read ViewModel.designVersion.get() == (int) 1 ? View.VISIBLE : View.GONE
                        mboundView4Visibility = ((viewModelDesignVersionInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Design-dependent values are applied only when designVersion, the view model or
        // everything is dirty. A change to the text or the selection alone leaves the layout sizes
        // untouched.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0Background);
            // The dimensions come from getDimension, so they are already in pixels when the
            // adapters receive them.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.mboundView0, mboundView0PaddingLeft);
            // Height and width get the same size, so the frame is square. The icon view below is
            // squared the same way with its own size.
            com.gartavo.widget.utils.BindingAdapters.setLayoutHeight(this.mboundView1, mboundView1Size);
            com.gartavo.widget.utils.BindingAdapters.setLayoutWidth(this.mboundView1, mboundView1Size);
            com.gartavo.widget.utils.BindingAdapters.setLayoutHeight(this.mboundView3, mboundView3Size);
            com.gartavo.widget.utils.BindingAdapters.setBottomMargin(this.mboundView3, mboundView3BottomMargin);
            com.gartavo.widget.utils.BindingAdapters.setLayoutWidth(this.mboundView3, mboundView3Size);
            // mboundView4 shows only for design 1 and mboundView5 only for design 2, and both get
            // the same text below. For any other design, both are GONE.
            this.mboundView4.setVisibility(mboundView4Visibility);
            this.mboundView5.setVisibility(mboundView5Visibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Passes the selected flag to the app's setViewSelected adapter on the root row.
            com.gartavo.widget.utils.BindingAdapters.setViewSelected(this.mboundView0, viewModelSelectedGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The icon is set as the background of mboundView3, not as an image content. A null
            // icon clears that background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, viewModelIconGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Both text views receive the same label, so whichever one the design shows displays
            // it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelTextGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
