/*
 * Sets the topup holder's colors and the button background from
 * NavigationDrawerViewModel.designVersion. setViewModel, invalidateAll and designVersion changes
 * only set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits,
 * registers on the current designVersion observable, and applies one of two resource sets
 * depending on whether the value equals 2. Bit 0x1 means designVersion changed, 0x2 means a new
 * view model and 0x4 means a full refresh. Any of these bits runs the same single update.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;

public class TopupButtonHolderBindingImpl extends TopupButtonHolderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is reached by id alone. All three views come from their binding slots.
        sViewsWithIds = null;
    }

    public TopupButtonHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the holder layout at 0, the balance at 1 and the buy button at 2, matching
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TopupButtonHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one tracked observable, designVersion, with local field id 0.
        super(bindingComponent, root, 1
            , (com.gartavo.widget.BalanceTextView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.topupBalance.setTag(null);
        this.topupBtnBuy.setTag(null);
        this.topupHolder.setTag(null);
        setRootTag(root);
        // Requests a full first pass, so the colors and background are applied without waiting for
        // a change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x4 alone is enough because the only mask
                // used, 0x7, includes it.
                mDirtyFlags = 0x4L;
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
        // 12 is the only variable id accepted, and it is the one setViewModel reports. Other ids
        // return false.
        if (12 == variableId) {
            setViewModel((com.gartavo.navigation.NavigationDrawerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.navigation.NavigationDrawerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model, or null, sets bit 0x2. That runs the whole update and moves the
            // listener to the new designVersion.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDesignVersion((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDesignVersion(androidx.databinding.ObservableInt ViewModelDesignVersion, int fieldId) {
        // A plain set() reports field id 0. Only that id marks bit 0x1 and returns true so a
        // rebind follows.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags in one locked step, so a change made during binding sets
            // new bits for another pass.
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable topupBtnBuyBackground = null;
        boolean viewModelDesignVersionInt2 = false;
        int topupBalanceTextColor = 0;
        com.gartavo.navigation.NavigationDrawerViewModel viewModel = mViewModel;
        int viewModelDesignVersionGet = 0;
        androidx.databinding.ObservableInt viewModelDesignVersion = null;
        int topupHolderBackgroundColor = 0;


        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                        // read ViewModel.designVersion
                        viewModelDesignVersion = viewModel.designVersion;
                }
                // Registering null drops the listener on the previous view model's designVersion.
                // With no view model the value reads as 0.
                updateRegistration(0, viewModelDesignVersion);


                if (viewModelDesignVersion != null) {
                    // read ViewModel.designVersion.get()
                    viewModelDesignVersionGet = viewModelDesignVersion.get();
                }


                    // read ViewModel.designVersion.get() == (int) 2
                    viewModelDesignVersionInt2 = (viewModelDesignVersionGet) == (2);
            // Marks in the local flag copy which branch each of the three values takes.
            // mDirtyFlags is untouched.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelDesignVersionInt2) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
                    // read ViewModel.designVersion.get() == (int) 2 ? @color/white_secondary_text : @color/topup_balance_text
                    topupBalanceTextColor = getColorFromResource(topupBalance, (viewModelDesignVersionInt2) ? (R.color.white_secondary_text) : (R.color.topup_balance_text));
                    // read ViewModel.designVersion.get() == (int) 2 ? @drawable/button_green_selector : @drawable/button_topup_selector
                    topupBtnBuyBackground = getDrawableFromResource(topupBtnBuy, (viewModelDesignVersionInt2) ? (R.drawable.button_green_selector) : (R.drawable.button_topup_selector));
                    // read ViewModel.designVersion.get() == (int) 2 ? @color/blue_gray_800 : @color/topup_bg
                    topupHolderBackgroundColor = getColorFromResource(topupHolder, (viewModelDesignVersionInt2) ? (R.color.blue_gray_800) : (R.color.topup_bg));
        }
        // Example: designVersion 2 gives white_secondary_text, button_green_selector and
        // blue_gray_800. A value of 1, 0 (also the result with no view model) or any other value
        // gives topup_balance_text, button_topup_selector and topup_bg.
        if ((dirtyFlags & 0x7L) != 0) {

            this.topupBalance.setTextColor(topupBalanceTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.topupBtnBuy, topupBtnBuyBackground);
            // The holder color is wrapped in a Drawable because setBackground takes a Drawable,
            // not a color int.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.topupHolder, androidx.databinding.adapters.Converters.convertColorToDrawable(topupHolderBackgroundColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
