/*
 * Drives the gifts panel from a ChatViewModel. Six observable fields of the view model (panel
 * visibility, grid layout manager, adapter, loading flag, panel height and animation-end listener)
 * are registered in local slots 0 to 5, and each change sets its own bit in mDirtyFlags.
 * executeBindings copies and clears the bits under the object's lock, re-reads only the
 * observables whose bits are set along with the view-model and invalidate-all bits, and pushes the
 * values into the progress bar, the gift RecyclerView and the outer container through
 * BindingAdapters. The close and top-up buttons get click listeners on invalidate-all and forward
 * clicks to the view model.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavo.R;

public class GiftsPanelBindingImpl extends GiftsPanelBinding implements com.gartavo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The gift button has an id but no expression; it lands in slot 5 and becomes the parent's
        // giftButton.
        sViewsWithIds.put(R.id.gift_button, 5);
    }
    // views
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    public GiftsPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the container, 1 the close button, 2 the progress bar, 3 the gift list,
        // 4 the top-up button and 5 the gift button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GiftsPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots later filled by updateRegistration, matching cases 0
        // to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the layout tag that marked this view for mapBindings.
        this.buttonClose.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.profileStartChatContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.gartavo.generated.callback.OnClickListener(this, 2);
        mCallback27 = new com.gartavo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is the invalidate-all bit; it falls inside every mask in
                // executeBindings, so the next pass reads every observable and sets both click
                // listeners.
                mDirtyFlags = 0x80L;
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
        // Only id 12 is routed to setViewModel; any other id returns false and changes nothing.
        if (12 == variableId) {
            setViewModel((com.gartavo.chat.ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.chat.ChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every value mask (0xc1, 0xc2, 0xc4, 0xc8, 0xf0), so a new view model
            // re-reads and re-registers all six observables. The click listeners are tied to 0x80
            // alone and are not reattached.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable reports a change; localFieldId is the slot given to
        // updateRegistration, and a true result schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGiftsPanelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelGiftsLayoutManager((androidx.databinding.ObservableField<android.support.v7.widget.GridLayoutManager>) object, fieldId);
            case 2 :
                return onChangeViewModelGiftsAdapter((androidx.databinding.ObservableField<com.gartavo.chat.GiftsAdapter>) object, fieldId);
            case 3 :
                return onChangeViewModelLoadingGiftsProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelGiftsPanelHeight((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelGiftPanelAnimationListener((androidx.databinding.ObservableField<com.gartavo.widget.utils.BindingAdapters.IGiftItemPanelAnimationEndListener>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGiftsPanelVisible(androidx.databinding.ObservableBoolean ViewModelGiftsPanelVisible, int fieldId) {
        // fieldId 0 is what ObservableBoolean, ObservableInt and ObservableField report when their
        // value is set; any other id is ignored and returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGiftsLayoutManager(androidx.databinding.ObservableField<android.support.v7.widget.GridLayoutManager> ViewModelGiftsLayoutManager, int fieldId) {
        // Slot 1 maps to bit 0x2, which lies only in mask 0xc2, so just the layout manager is
        // rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGiftsAdapter(androidx.databinding.ObservableField<com.gartavo.chat.GiftsAdapter> ViewModelGiftsAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingGiftsProgressVisible(androidx.databinding.ObservableBoolean ViewModelLoadingGiftsProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGiftsPanelHeight(androidx.databinding.ObservableInt ViewModelGiftsPanelHeight, int fieldId) {
        // Height and animation listener have separate bits but share mask 0xf0, so a change to
        // either recomputes both for the single setAnimatedHeight call.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGiftPanelAnimationListener(androidx.databinding.ObservableField<com.gartavo.widget.utils.BindingAdapters.IGiftItemPanelAnimationEndListener> ViewModelGiftPanelAnimationListener, int fieldId) {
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
            // Swapped under the lock so changes arriving mid-pass set new bits and cause another
            // rebind rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.gartavo.chat.GiftsAdapter> viewModelGiftsAdapter = null;
        androidx.databinding.ObservableBoolean viewModelLoadingGiftsProgressVisible = null;
        androidx.databinding.ObservableField<android.support.v7.widget.GridLayoutManager> viewModelGiftsLayoutManager = null;
        float viewModelLoadingGiftsProgressVisibleFloat00fFloat10f = 0f;
        android.support.v7.widget.GridLayoutManager viewModelGiftsLayoutManagerJavaLangObjectNull = null;
        androidx.databinding.ObservableBoolean viewModelGiftsPanelVisible = null;
        androidx.databinding.ObservableInt viewModelGiftsPanelHeight = null;
        com.gartavo.chat.GiftsAdapter viewModelGiftsAdapterJavaLangObjectNull = null;
        boolean viewModelLoadingGiftsProgressVisibleJavaLangObjectNull = false;
        androidx.databinding.ObservableField<com.gartavo.widget.utils.BindingAdapters.IGiftItemPanelAnimationEndListener> viewModelGiftPanelAnimationListener = null;
        boolean viewModelGiftsPanelVisibleJavaLangObjectNull = false;
        int viewModelGiftsPanelHeightGet = 0;
        com.gartavo.widget.utils.BindingAdapters.IGiftItemPanelAnimationEndListener viewModelGiftPanelAnimationListenerJavaLangObjectNull = null;
        com.gartavo.chat.ChatViewModel viewModel = mViewModel;

        // 0xff covers bits 0 to 7: the six observable bits plus the view-model and invalidate-all
        // bits. If none is set, no value is read.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is the visibility bit plus view-model and invalidate-all. A null view model
            // gives a null observable and false visibility, and slot 0 is unregistered.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.giftsPanelVisible
                        viewModelGiftsPanelVisible = viewModel.giftsPanelVisible;
                    }
                    // After registration, a later set on this observable calls onFieldChange with
                    // slot 0; passing a different or null object replaces the old registration.
                    updateRegistration(0, viewModelGiftsPanelVisible);


                    if (viewModelGiftsPanelVisible != null) {
                        // read viewModel.giftsPanelVisible.get()
                        viewModelGiftsPanelVisibleJavaLangObjectNull = viewModelGiftsPanelVisible.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.giftsLayoutManager
                        viewModelGiftsLayoutManager = viewModel.giftsLayoutManager;
                    }
                    updateRegistration(1, viewModelGiftsLayoutManager);


                    if (viewModelGiftsLayoutManager != null) {
                        // read viewModel.giftsLayoutManager.get()
                        viewModelGiftsLayoutManagerJavaLangObjectNull = viewModelGiftsLayoutManager.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.giftsAdapter
                        viewModelGiftsAdapter = viewModel.giftsAdapter;
                    }
                    updateRegistration(2, viewModelGiftsAdapter);


                    if (viewModelGiftsAdapter != null) {
                        // read viewModel.giftsAdapter.get()
                        viewModelGiftsAdapterJavaLangObjectNull = viewModelGiftsAdapter.get();
                    }
            }
            // Example: setting loadingGiftsProgressVisible to true gives bit 0x8; 0x8 & 0xc8 is
            // non-zero, the flag reads true, and the list alpha becomes 0.0f. Set to false, it
            // becomes 1.0f. Other masks miss 0x8, so nothing else is re-read.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingGiftsProgressVisible
                        viewModelLoadingGiftsProgressVisible = viewModel.loadingGiftsProgressVisible;
                    }
                    updateRegistration(3, viewModelLoadingGiftsProgressVisible);


                    if (viewModelLoadingGiftsProgressVisible != null) {
                        // read viewModel.loadingGiftsProgressVisible.get()
                        viewModelLoadingGiftsProgressVisibleJavaLangObjectNull = viewModelLoadingGiftsProgressVisible.get();
                    }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelLoadingGiftsProgressVisibleJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.loadingGiftsProgressVisible.get() ? 0.0f : 1.0f
                    viewModelLoadingGiftsProgressVisibleFloat00fFloat10f = ((viewModelLoadingGiftsProgressVisibleJavaLangObjectNull) ? (0.0f) : (1.0f));
            }
            // Height and listener are read together because setAnimatedHeight takes both; a null
            // view model yields height 0 and a null listener.
            if ((dirtyFlags & 0xf0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.giftsPanelHeight
                        viewModelGiftsPanelHeight = viewModel.giftsPanelHeight;
                        // read viewModel.giftPanelAnimationListener
                        viewModelGiftPanelAnimationListener = viewModel.giftPanelAnimationListener;
                    }
                    updateRegistration(4, viewModelGiftsPanelHeight);
                    updateRegistration(5, viewModelGiftPanelAnimationListener);


                    if (viewModelGiftsPanelHeight != null) {
                        // read viewModel.giftsPanelHeight.get()
                        viewModelGiftsPanelHeightGet = viewModelGiftsPanelHeight.get();
                    }
                    if (viewModelGiftPanelAnimationListener != null) {
                        // read viewModel.giftPanelAnimationListener.get()
                        viewModelGiftPanelAnimationListenerJavaLangObjectNull = viewModelGiftPanelAnimationListener.get();
                    }
            }
        }
        // Only invalidate-all attaches the click listeners; they read mViewModel at click time, so
        // they need no rebinding when the view model changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.buttonClose.setOnClickListener(mCallback27);
            this.mboundView4.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // While loading, the progress bar is shown and the list is hidden by alpha, so it
            // keeps its place in the layout.
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView2, viewModelLoadingGiftsProgressVisibleJavaLangObjectNull);
            // setAlpha is called only on API 11 or later; on older builds the list's alpha is left
            // unchanged.
            if(getBuildSdkInt() >= 11) {

                    this.mboundView3.setAlpha(viewModelLoadingGiftsProgressVisibleFloat00fFloat10f);
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // On a pass where both are dirty, such as the first bind, the layout manager is pushed
            // before the adapter.
            com.gartavo.widget.utils.BindingAdapters.setLayoutManager(this.mboundView3, viewModelGiftsLayoutManagerJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setAdapter(this.mboundView3, viewModelGiftsAdapterJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xf0L) != 0) {

            // Example: setting giftsPanelHeight to 300 gives bit 0x10; 0x10 & 0xf0 is non-zero, so
            // height 300 and the current listener go to setAnimatedHeight on the list.
            com.gartavo.widget.utils.BindingAdapters.setAnimatedHeight(this.mboundView3, viewModelGiftsPanelHeightGet, viewModelGiftPanelAnimationListenerJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Visibility of the whole container follows giftsPanelVisible; it is also false when
            // the view model or its observable is null.
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.profileStartChatContainer, viewModelGiftsPanelVisibleJavaLangObjectNull);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel into a local so the null check and call use the same
        // reference; with no view model the click is ignored, and an unknown sourceId does
        // nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.gartavo.chat.ChatViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onTopupButtonClick();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.gartavo.chat.ChatViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCloseGiftsButtonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.giftsPanelVisible
        flag 1 (0x2L): viewModel.giftsLayoutManager
        flag 2 (0x4L): viewModel.giftsAdapter
        flag 3 (0x8L): viewModel.loadingGiftsProgressVisible
        flag 4 (0x10L): viewModel.giftsPanelHeight
        flag 5 (0x20L): viewModel.giftPanelAnimationListener
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.loadingGiftsProgressVisible.get() ? 0.0f : 1.0f
        flag 9 (0x200L): viewModel.loadingGiftsProgressVisible.get() ? 0.0f : 1.0f
    flag mapping end*/
}
