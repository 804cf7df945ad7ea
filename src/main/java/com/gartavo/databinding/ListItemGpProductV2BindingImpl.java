/*
 * Binds one product row to a GoogleProductViewModel. It fills the row's title, description,
 * modifier and badge texts, sets the badge-driven title color and background, controls the
 * visibility of several views, and installs a click listener on the frame at index 2. Setters and
 * observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the instance lock, re-reads only the view-model values whose
 * bits are set, and writes them into the matching views. Registrations in local slots 0 to 3
 * connect the view model and its three observable fields to onFieldChange, which maps each change
 * to its bit. The separate fullVisibility integer only affects the LinearLayout at index 0.
 */
package com.gartavo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;
import com.gartavo.widget.utils.BindingAdapters;

public class ListItemGpProductV2BindingImpl extends ListItemGpProductV2Binding  {

    /**
     * There are no included layouts, so mapBindings gets null here and only this row's own views
     * fill the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 9 is found through the buy button's id rather than a binding tag; the private
        // constructor reads it back as the first view passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gp_product_button_buy, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    private OnClickListenerImpl mGpViewModelOnProductClickListener;

    /**
     * Gathers the row's views into a 10-slot array, indexes 0 to 9, so the private constructor can
     * cast each slot to its view type.
     */
    public ListItemGpProductV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemGpProductV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots this binding registers, matching cases 0 to 3 in
        // onFieldChange; the four views passed here are exposed through the base class fields used
        // below.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the marker tag each mapped view carries from the layout; every view stored below
        // gets the same treatment.
        this.gpProductDescription.setTag(null);
        this.gpProductModifier.setTag(null);
        this.gpProductTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Tags the root as owned by this binding, then invalidateAll schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, dropping the all-ones starting value.
                // 0x800 is part of every mask in executeBindings, so the next pass rewrites every
                // bound view from current values.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed; this layout has no included bindings to
            // check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell the variable was ignored. Ids 8 and 6
        // need non-null values, because they are unboxed into primitive setter parameters.
        boolean variableSet = true;
        if (8 == variableId) {
            setIsEnabled((Boolean) variable);
        }
        else if (6 == variableId) {
            setFullVisibility((Integer) variable);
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
            // 0x20 appears only in mask 0x820. A change to this value alone therefore skips every
            // view-model read and just sets the outer LinearLayout's visibility.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setGpViewModel(@Nullable com.gartavo.billing.GoogleProductViewModel GpViewModel) {
        // Slot 3 moves the change listener to the new view model, so its later notifications
        // arrive as onFieldChange case 3.
        updateRegistration(3, GpViewModel);
        this.mGpViewModel = GpViewModel;
        synchronized(this) {
            // 0x8 is in every view-model mask, so swapping the model re-reads all its values and
            // re-registers its three observable fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the slot it was registered in: slots 0 to 2 are the model's
        // observable fields and slot 3 is the model itself. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeGpViewModelBadgeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeGpViewModelModifierVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeGpViewModelDescriptionVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeGpViewModel((com.gartavo.billing.GoogleProductViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGpViewModelBadgeVisible(androidx.databinding.ObservableBoolean GpViewModelBadgeVisible, int fieldId) {
        // Field id 0 is the whole-value notification an ObservableBoolean sends on set; any other
        // id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGpViewModelModifierVisible(androidx.databinding.ObservableBoolean GpViewModelModifierVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
    /**
     * fieldId 0 marks the whole model and re-reads everything, as a swap does. The other ids each
     * mark one getter-backed value: 10 is title (0x40), 9 modifier text (0x80), 3 badge title
     * (0x100), 2 badge subtitle (0x200) and 4 description (0x400). Unlisted ids return false.
     */
    private boolean onChangeGpViewModel(com.gartavo.billing.GoogleProductViewModel GpViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags inside the lock, so a change that arrives while views are
        // being written sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults, null, false or 0, are what the views receive for any set bit whose
        // source is a null model or a null observable.
        androidx.databinding.ObservableBoolean gpViewModelBadgeVisible = null;
        int fullVisibility = mFullVisibility;
        java.lang.String gpViewModelBadgeTitle = null;
        com.gartavo.billing.GoogleProductViewModel gpViewModel = mGpViewModel;
        boolean gpViewModelBadgeVisibleGet = false;
        OnClickListenerImpl gpViewModelOnProductClickAndroidViewViewOnClickListener = null;
        java.lang.String gpViewModelBadgeSubtitle = null;
        androidx.databinding.ObservableBoolean gpViewModelModifierVisible = null;
        java.lang.String gpViewModelModifierText = null;
        androidx.databinding.ObservableInt gpViewModelDescriptionVisibility = null;
        android.text.Spannable gpViewModelDescription = null;
        java.lang.String gpViewModelTitle = null;
        android.graphics.drawable.Drawable gpViewModelBadgeVisibleMboundView1Background = null;
        boolean gpViewModelModifierVisibleGet = false;
        int gpViewModelBadgeVisibleGpProductTitleTextColor = 0;
        int gpViewModelDescriptionVisibilityInt = 0;

        // 0xfcf covers every bit except 0x10 and 0x20, so a pass caused only by fullVisibility
        // skips all view-model reads.
        if ((dirtyFlags & 0xfcfL) != 0) {


                // For example, badgeVisible true gives the frame at index 1 the gradient shadow,
                // makes the title white, and passes true to setTargetViewVisible for the layout at
                // index 5. False, or a null model, gives the plain shadow, a black title and
                // false.
                if ((dirtyFlags & 0x809L) != 0) {

                        if (gpViewModel != null) {
                            // read gpViewModel.badgeVisible
                            gpViewModelBadgeVisible = gpViewModel.badgeVisible;
                        }
                        // Runs even when the model is null, handing null to slot 0 so the slot
                        // always follows the current model's badgeVisible field.
                        updateRegistration(0, gpViewModelBadgeVisible);


                        if (gpViewModelBadgeVisible != null) {
                            // read gpViewModel.badgeVisible.get()
                            gpViewModelBadgeVisibleGet = gpViewModelBadgeVisible.get();
                        }
                    if((dirtyFlags & 0x809L) != 0) {
                        if(gpViewModelBadgeVisibleGet) {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read gpViewModel.badgeVisible.get() ? @drawable/bg_dialog_chat_buy_product_shadow_gradient_v2 : @drawable/bg_dialog_chat_buy_product_shadow_v2
                        gpViewModelBadgeVisibleMboundView1Background = gpViewModelBadgeVisibleGet ? getDrawableFromResource(mboundView1, R.drawable.bg_dialog_chat_buy_product_shadow_gradient_v2) : getDrawableFromResource(mboundView1, R.drawable.bg_dialog_chat_buy_product_shadow_v2);


                        // read gpViewModel.badgeVisible.get() ? white : black
                        gpViewModelBadgeVisibleGpProductTitleTextColor = gpViewModelBadgeVisibleGet ? 0xffffffff : 0xff000000;
                }


                if ((dirtyFlags & 0x80aL) != 0) {

                        if (gpViewModel != null) {
                            // read gpViewModel.modifierVisible
                            gpViewModelModifierVisible = gpViewModel.modifierVisible;
                        }
                        // Slot 1 follows modifierVisible the same way; a null model leaves false,
                        // which is then passed to setTargetViewVisible for the modifier view.
                        updateRegistration(1, gpViewModelModifierVisible);


                        if (gpViewModelModifierVisible != null) {
                            // read gpViewModel.modifierVisible.get()
                            gpViewModelModifierVisibleGet = gpViewModelModifierVisible.get();
                        }
                }


                if ((dirtyFlags & 0x80cL) != 0) {

                        if (gpViewModel != null) {
                            // read gpViewModel.descriptionVisibility
                            gpViewModelDescriptionVisibility = gpViewModel.descriptionVisibility;
                        }
                        // Slot 2 follows descriptionVisibility; a null model or null field leaves
                        // 0, which equals View.VISIBLE, so the description is shown.
                        updateRegistration(2, gpViewModelDescriptionVisibility);


                        if (gpViewModelDescriptionVisibility != null) {
                            // read gpViewModel.descriptionVisibility.get()
                            gpViewModelDescriptionVisibilityInt = gpViewModelDescriptionVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x908L) != 0) {

                    if (gpViewModel != null) {
                        // read gpViewModel.badgeTitle
                        gpViewModelBadgeTitle = gpViewModel.getBadgeTitle();
                    }
                }
                // A single listener object is created lazily and reused across passes, with only
                // its model replaced. With a null model the local stays null and the frame at
                // index 2 receives no listener.
                if ((dirtyFlags & 0x808L) != 0) {

                    if (gpViewModel != null) {
                        // read gpViewModel::onProductClick
                        gpViewModelOnProductClickAndroidViewViewOnClickListener = (((mGpViewModelOnProductClickListener == null) ? (mGpViewModelOnProductClickListener = new OnClickListenerImpl()) : mGpViewModelOnProductClickListener).setValue(gpViewModel));
                    }
                }
                if ((dirtyFlags & 0xa08L) != 0) {

                    if (gpViewModel != null) {
                        // read gpViewModel.badgeSubtitle
                        gpViewModelBadgeSubtitle = gpViewModel.getBadgeSubtitle();
                    }
                }
                if ((dirtyFlags & 0x888L) != 0) {

                    if (gpViewModel != null) {
                        // read gpViewModel.modifierText
                        gpViewModelModifierText = gpViewModel.getModifierText();
                    }
                }
                if ((dirtyFlags & 0xc08L) != 0) {

                    if (gpViewModel != null) {
                        // read gpViewModel.description
                        gpViewModelDescription = gpViewModel.getDescription();
                    }
                }
                if ((dirtyFlags & 0x848L) != 0) {

                    if (gpViewModel != null) {
                        // read gpViewModel.title
                        gpViewModelTitle = gpViewModel.getTitle();
                    }
                }
        }

        // Each write runs only when its own bits are set. For example, a lone
        // descriptionVisibility change (0x4) matches only mask 0x80c and updates just the
        // description's visibility.
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gpProductDescription, gpViewModelDescription);
        }
        if ((dirtyFlags & 0x80cL) != 0) {

            this.gpProductDescription.setVisibility(gpViewModelDescriptionVisibilityInt);
        }
        if ((dirtyFlags & 0x888L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gpProductModifier, gpViewModelModifierText);
        }
        if ((dirtyFlags & 0x80aL) != 0) {

            BindingAdapters.setTargetViewVisible(this.gpProductModifier, gpViewModelModifierVisibleGet);
        }
        if ((dirtyFlags & 0x848L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gpProductTitle, gpViewModelTitle);
        }
        // Badge state drives three views at once: the title color, the background of the frame at
        // index 1, and the visibility call for the layout at index 5.
        if ((dirtyFlags & 0x809L) != 0) {

            this.gpProductTitle.setTextColor(gpViewModelBadgeVisibleGpProductTitleTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, gpViewModelBadgeVisibleMboundView1Background);
            BindingAdapters.setTargetViewVisible(this.mboundView5, gpViewModelBadgeVisibleGet);
        }
        // fullVisibility is passed through unchanged, so it must be one of the View visibility
        // constants.
        if ((dirtyFlags & 0x820L) != 0) {

            this.mboundView0.setVisibility(fullVisibility);
        }
        if ((dirtyFlags & 0x808L) != 0) {

            this.mboundView2.setOnClickListener(gpViewModelOnProductClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x908L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, gpViewModelBadgeTitle);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, gpViewModelBadgeSubtitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the model that clicks are forwarded to; setValue replaces it on every rebind that
         * carries 0x808.
         */
        private com.gartavo.billing.GoogleProductViewModel value;
        public OnClickListenerImpl setValue(com.gartavo.billing.GoogleProductViewModel value) {
            this.value = value;
            // Returns null for a null model so the caller installs no listener; otherwise it
            // returns this same reused instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onProductClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
