/*
 * Binds one gift tile to a GiftItemViewModel: the view model's image URL and price go to an image
 * view and a text view, and a click on the card is sent back to the view model's onGiftClick.
 * Setters only record what changed in mDirtyFlags and ask for a rebind. executeBindings later
 * reads and clears those flags under the object's lock and touches only the views whose flags are
 * set. No observable fields are watched, so new values appear only after setViewModel or
 * invalidateAll.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavo.R;

public class GiftItemBindingImpl extends GiftItemBinding implements com.gartavo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The gift button has an id but no binding expression, so it is mapped to slot 4 of the
        // bindings array and handed to the parent as its view field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gift_button, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.CardView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public GiftItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 5-slot array: slots 0 to 3 hold the tagged
        // bound views and slot 4 holds the id-mapped gift button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GiftItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered, which is why onFieldChange never reports a
        // change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback31 = new com.gartavo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so the all-ones initial value is replaced by the
                // single invalidate-all bit 0x2.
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
        // Only id 12 is accepted; any other id leaves the binding untouched and returns false so
        // the caller can tell the variable was not set.
        if (12 == variableId) {
            setViewModel((com.gartavo.chat.GiftItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.chat.GiftItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks only the view model as changed, so the next pass rebinds image and
            // price but does not reattach the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock so a change arriving during this pass
            // sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGiftPrice = null;
        java.lang.String viewModelGiftImageUrl = null;
        com.gartavo.chat.GiftItemViewModel viewModel = mViewModel;

        // Mask 0x3 means view model changed or invalidate-all. With a null view model both strings
        // stay null and are still pushed to the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.giftPrice
                    viewModelGiftPrice = viewModel.getGiftPrice();
                    // read viewModel.giftImageUrl
                    viewModelGiftImageUrl = viewModel.getGiftImageUrl();
                }
        }
        // Example: after the constructor the flags are 0x2, so the listener is set; a later
        // setViewModel gives 0x1, 0x1 & 0x2 is 0, and the listener is left as it was.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setAttachmentThumbnail(this.mboundView2, viewModelGiftImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelGiftPrice);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.gartavo.chat.GiftItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read once into a local so the null check and the call use the same
        // reference; a click with no view model set does nothing, and sourceId is not consulted.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onGiftClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
