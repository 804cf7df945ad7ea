/*
 * Binds a chat purchase message layout to a ChatPurchaseViewModel, showing the buyer's name and
 * avatar, a buy button and an embedded product row from the list_item_gp_product layout.
 * Observable changes arrive through onFieldChange and setViewModel, which only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes those bits, re-reads just the
 * view-model values whose masks match and pushes them into the views and the nested product
 * binding. The nested binding is invalidated, rebound and given the lifecycle owner together with
 * this one, so both stay in step.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ChatMessageBuyBindingImpl extends ChatMessageBuyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots: the seven tagged views at indices 0 to 6 and the included product
        // binding at index 7, whose include sits inside the view at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"list_item_gp_product"},
            new int[] {7},
            new int[] {com.gartavo.R.layout.list_item_gp_product});
        // Null because no views are looked up by id alone; every view kept here is found through
        // its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Nested binding for the included product layout; it is registered as a contained binding, so
     * its pending work is run from executeBindings.
     */
    @NonNull
    private final com.gartavo.databinding.ListItemGpProductBinding mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView4;

    public ChatMessageBuyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the eight-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChatMessageBuyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the number of observable slots this binding can track, matching local field ids 0
        // to 5 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the binding tags once the views are captured leaves the tags free for other
        // uses and stops the views being mapped again.
        this.chatMessageBuyBtn.setTag(null);
        this.chatMessageBuyContainer.setTag(null);
        this.chatPurchaseUserName.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.gartavo.databinding.ListItemGpProductBinding) bindings[7];
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (de.hdodenhof.circleimageview.CircleImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is part of every mask tested in executeBindings, so the next pass
                // recomputes every value instead of a subset.
                mDirtyFlags = 0x100L;
        }
        // The included product binding has its own dirty state and must be invalidated separately.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the nested product binding also counts, because executeBindings runs it
        // through executeBindingsOn.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the view model, so callers can tell that the
        // variable was not taken.
        boolean variableSet = true;
        // 12: id of the viewModel variable
        if (12 == variableId) {
            setViewModel((com.gartavo.chat.ChatPurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.chat.ChatPurchaseViewModel ViewModel) {
        // Slot 3 listens to the view model's own property changes and drops any listener on a
        // previous model; passing null only unregisters.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is included in every field mask, so a new model causes every field to be
            // read again.
            mDirtyFlags |= 0x8L;
        }
        // Lets observers of this binding know that its viewModel variable changed.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included product binding observes with the same lifecycle as this one.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id is the slot given to updateRegistration in executeBindings; an
        // unknown id returns false, meaning nothing was marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGpViewModel((com.gartavo.billing.GoogleProductViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelIsSingleProduct((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelDesignVersion((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModel((com.gartavo.chat.ChatPurchaseViewModel) object, fieldId);
            case 4 :
                return onChangeViewModelIsButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelPurchaseViewVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGpViewModel(com.gartavo.billing.GoogleProductViewModel ViewModelGpViewModel, int fieldId) {
        // fieldId 0 is the whole-object change signal; other property ids on the product model are
        // ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSingleProduct(androidx.databinding.ObservableBoolean ViewModelIsSingleProduct, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDesignVersion(androidx.databinding.ObservableInt ViewModelDesignVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.gartavo.chat.ChatPurchaseViewModel ViewModel, int fieldId) {
        // fieldId 0 means every property changed, so the whole-model bit is set; the named
        // property ids below set only their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 1) {
            // avatarUrl
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 11) {
            // userName
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 7) {
            // gpViewModel
            synchronized(this) {
                    // A gpViewModel property change shares bit 0x1 with a change inside the
                    // product model, since both lead to re-reading and passing the product model
                    // on.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsButtonEnabled(androidx.databinding.ObservableBoolean ViewModelIsButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPurchaseViewVisible(androidx.databinding.ObservableBoolean ViewModelPurchaseViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gartavo.billing.GoogleProductViewModel viewModelGpViewModel = null;
        androidx.databinding.ObservableBoolean viewModelIsSingleProduct = null;
        com.gartavo.chat.ChatPurchaseViewModel viewModel = mViewModel;
        int viewModelDesignVersionGet = 0;
        java.lang.String viewModelUserName = null;
        androidx.databinding.ObservableInt viewModelDesignVersion = null;
        java.lang.String viewModelAvatarUrl = null;
        androidx.databinding.ObservableBoolean viewModelIsButtonEnabled = null;
        androidx.databinding.ObservableBoolean viewModelPurchaseViewVisible = null;
        boolean viewModelIsSingleProductGet = false;
        boolean viewModelIsButtonEnabledGet = false;
        boolean viewModelPurchaseViewVisibleGet = false;
        int viewModelIsSingleProductBooleanVisibleViewGone = 0;
        boolean viewModelDesignVersionGetInt2BooleanBooleanFalseBooleanTrue = false;
        int viewModelIsSingleProductBooleanVisibleViewVisible = 0;
        boolean viewModelDesignVersionGetInt1BooleanBooleanFalseBooleanTrue = false;
        int viewModelDesignVersionGetInt2BooleanBooleanViewVisibleViewGone = 0;
        int viewModelDesignVersionGetInt1BooleanBooleanViewVisibleViewGone = 0;

        // 0x1ff covers bits 0 to 8, every source flag; with none set, all the reads below are
        // skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x109 is the gpViewModel bit, the whole-model bit and the invalidate bit; for
            // example a change of avatarUrl alone (0x40) does not match, so the product model is
            // not fetched again.
            if ((dirtyFlags & 0x109L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gpViewModel
                        viewModelGpViewModel = viewModel.getGpViewModel();
                    }
                // Moves the slot-0 listener onto the current product model, or drops it when the
                // model or view model is null.
                updateRegistration(0, viewModelGpViewModel);
            }
            if ((dirtyFlags & 0x148L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatarUrl
                        viewModelAvatarUrl = viewModel.getAvatarUrl();
                    }
            }
            if ((dirtyFlags & 0x10aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSingleProduct
                        viewModelIsSingleProduct = viewModel.isSingleProduct;
                    }
                updateRegistration(1, viewModelIsSingleProduct);


                // With no view model the flag stays false, so the buy button shows and the product
                // row is hidden.
                if (viewModelIsSingleProduct != null) {
                    // read viewModel.isSingleProduct.get()
                    viewModelIsSingleProductGet = viewModelIsSingleProduct.get();
                }
                if ((dirtyFlags & 0x10aL) != 0) {
                    if (viewModelIsSingleProductGet) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }

                if ((dirtyFlags & 0x10aL) != 0) {
                    // read viewModel.isSingleProduct.get() ? View.GONE : View.VISIBLE
                    viewModelIsSingleProductBooleanVisibleViewGone = ((viewModelIsSingleProductGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.isSingleProduct.get() ? View.VISIBLE : View.GONE
                    viewModelIsSingleProductBooleanVisibleViewVisible = ((viewModelIsSingleProductGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
            }
            if ((dirtyFlags & 0x10cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.designVersion
                        viewModelDesignVersion = viewModel.designVersion;
                    }
                updateRegistration(2, viewModelDesignVersion);


                // With no view model the version stays 0, which hides both layout variants.
                if (viewModelDesignVersion != null) {
                    // read viewModel.designVersion.get()
                    viewModelDesignVersionGet = viewModelDesignVersion.get();
                }

                    // read viewModel.designVersion.get() == 2
                    viewModelDesignVersionGetInt2BooleanBooleanFalseBooleanTrue = ((viewModelDesignVersionGet) == (2)) ? true : false;
                    // read viewModel.designVersion.get() == 1
                    viewModelDesignVersionGetInt1BooleanBooleanFalseBooleanTrue = ((viewModelDesignVersionGet) == (1)) ? true : false;
                if ((dirtyFlags & 0x10cL) != 0) {
                    if (viewModelDesignVersionGetInt2BooleanBooleanFalseBooleanTrue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x10cL) != 0) {
                    if (viewModelDesignVersionGetInt1BooleanBooleanFalseBooleanTrue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // read viewModel.designVersion.get() == 2 ? View.VISIBLE : View.GONE
                viewModelDesignVersionGetInt2BooleanBooleanViewVisibleViewGone = ((viewModelDesignVersionGetInt2BooleanBooleanFalseBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.designVersion.get() == 1 ? View.VISIBLE : View.GONE
                viewModelDesignVersionGetInt1BooleanBooleanViewVisibleViewGone = ((viewModelDesignVersionGetInt1BooleanBooleanFalseBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x118L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isButtonEnabled
                        viewModelIsButtonEnabled = viewModel.isButtonEnabled;
                    }
                // Re-pointing the listener on each pass means replacing the isButtonEnabled object
                // on the model is picked up, not only calls to set on the old object.
                updateRegistration(4, viewModelIsButtonEnabled);


                if (viewModelIsButtonEnabled != null) {
                    // read viewModel.isButtonEnabled.get()
                    viewModelIsButtonEnabledGet = viewModelIsButtonEnabled.get();
                }
            }
            if ((dirtyFlags & 0x128L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.purchaseViewVisible
                        viewModelPurchaseViewVisible = viewModel.purchaseViewVisible;
                    }
                updateRegistration(5, viewModelPurchaseViewVisible);


                if (viewModelPurchaseViewVisible != null) {
                    // read viewModel.purchaseViewVisible.get()
                    viewModelPurchaseViewVisibleGet = viewModelPurchaseViewVisible.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x118L) != 0) {

            // The same enabled state goes to the buy button and to the nested product row, so both
            // agree.
            this.chatMessageBuyBtn.setEnabled(viewModelIsButtonEnabledGet);
            this.mboundView1.setIsEnabled(viewModelIsButtonEnabledGet);
        }
        if ((dirtyFlags & 0x10aL) != 0) {

            this.chatMessageBuyBtn.setVisibility(viewModelIsSingleProductBooleanVisibleViewGone);
            // The nested row's visibility is the inverse of the button's, as set up above.
            this.mboundView1.setFullVisibility(viewModelIsSingleProductBooleanVisibleViewVisible);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatPurchaseUserName, viewModelUserName);
        }
        if ((dirtyFlags & 0x128L) != 0) {

            // The project adapter decides how the root frame is shown or collapsed from the
            // boolean; when it is false or the model is null, the collapsed state is asked for.
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisibleCollapsed(this.mboundView0, viewModelPurchaseViewVisibleGet);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            this.mboundView1.setGpViewModel(viewModelGpViewModel);
        }
        if ((dirtyFlags & 0x10cL) != 0) {

            // mboundView2 holds the version 1 layout and mboundView3 the version 2 layout.
            this.mboundView2.setVisibility(viewModelDesignVersionGetInt1BooleanBooleanViewVisibleViewGone);
            this.mboundView3.setVisibility(viewModelDesignVersionGetInt2BooleanBooleanViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            // The avatar URL may be null when there is no view model; the project adapter receives
            // it as is.
            com.gartavo.widget.utils.BindingAdapters.setStrokedAvatar(this.mboundView4, viewModelAvatarUrl);
        }
        // Runs the nested binding after its setters above, so the product row shows the new values
        // in the same pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.gpViewModel
        flag 1 (0x2L): viewModel.isSingleProduct
        flag 2 (0x4L): viewModel.designVersion
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.isButtonEnabled
        flag 5 (0x20L): viewModel.purchaseViewVisible
        flag 6 (0x40L): viewModel.avatarUrl
        flag 7 (0x80L): viewModel.userName
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.isSingleProduct.get() ? View.GONE : View.VISIBLE
        flag 10 (0x400L): viewModel.isSingleProduct.get() ? View.GONE : View.VISIBLE
        flag 11 (0x800L): viewModel.designVersion.get() == 2 ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.designVersion.get() == 2 ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.isSingleProduct.get() ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.isSingleProduct.get() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.designVersion.get() == 1 ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.designVersion.get() == 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
