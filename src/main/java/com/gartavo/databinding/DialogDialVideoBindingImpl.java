/*
 * Binds a video dial dialog's views to a DialVideoViewModel: a blurred backdrop, an avatar, three
 * text lines, three clickable image buttons whose visibility follows observable flags, and two
 * included popup layouts that receive the same view model. Changes reach the views through a
 * dirty-bit mask. setViewModel, invalidateAll and the observable listeners in onFieldChange set
 * bits under the instance lock. executeBindings then takes and clears the mask, re-reads only the
 * properties whose bits are set, re-registers listeners on the current observables and pushes the
 * values to the views. Clicks on the three buttons go through numbered callbacks into
 * _internalCallbackOnClick, which forwards them to the view model.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogDialVideoBindingImpl extends DialogDialVideoBinding implements com.gartavo.generated.callback.OnClickListener.Listener {

    /**
     * Slot 0, the root, holds two included layouts, stored in binding slots 9 and 10; the size 11
     * matches the view count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"video_noanswer_popup", "video_permissions_popup"},
            new int[] {9, 10},
            new int[] {com.gartavo.R.layout.video_noanswer_popup,
                com.gartavo.R.layout.video_permissions_popup});
        // No extra views are collected by id, so the bindings array is filled only by the tagged
        // views and the two includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Child binding for the no-answer popup; it is invalidated, given the lifecycle owner, handed
     * the view model and flushed together with this binding, as is the permissions popup below.
     */
    @NonNull
    private final com.gartavo.databinding.VideoNoanswerPopupBinding mboundView01;
    @NonNull
    private final com.gartavo.databinding.VideoPermissionsPopupBinding mboundView02;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public DialogDialVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an 11-slot array: indexes 0 to 8
        // are this layout's views, and 9 and 10 are the included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogDialVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observables this binding can listen to, matching local field ids 0 to
        // 7 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 8
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.gartavo.databinding.VideoNoanswerPopupBinding) bindings[9];
        // Links the include to this binding so a rebind requested by the include is routed through
        // this one.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.gartavo.databinding.VideoPermissionsPopupBinding) bindings[10];
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        // Tags the root so DataBindingUtil can later find this binding from the root view.
        setRootTag(root);
        // listeners
        mCallback18 = new com.gartavo.generated.callback.OnClickListener(this, 1);
        // The ids 1 to 3 given to these three listeners are the sourceId values
        // _internalCallbackOnClick switches on; the listeners are created once and attached in
        // executeBindings.
        mCallback19 = new com.gartavo.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.gartavo.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty so the first executeBindings pass sets every view and attaches
        // the listeners.
        invalidateAll();
    }

    /**
     * Sets only bit 0x200, which is part of every mask tested in executeBindings, so one pass
     * refreshes all eight properties, re-attaches the click listeners and hands the view model to
     * both includes. Assigning rather than OR-ing drops other pending bits, which that pass covers
     * anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has dirty bits or if either include has pending
     * bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 12 is the only one this layout accepts; any other id returns false and changes
     * nothing, and a value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((com.gartavo.chat.DialVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers no listeners itself; bit 0x100 makes the next executeBindings re-read and
     * re-register all eight observables from the new view model and pass it to both includes.
     */
    public void setViewModel(@Nullable com.gartavo.chat.DialVideoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Passes the owner down so both includes share this binding's lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable fires. localFieldId is the slot given to
     * updateRegistration in executeBindings, so ids 0 to 7 map to dirty bits 0x1 to 0x80. Unknown
     * ids return false and cause no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEndCallVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelDialStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelVideoCallInfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelEndedCallVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelBlurredAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelAcceptCallVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each helper here marks its one bit only for field id 0, the id ObservableBoolean and
     * ObservableField report when their value is set; returning true lets the base class schedule
     * a rebind.
     */
    private boolean onChangeViewModelEndCallVisible(androidx.databinding.ObservableBoolean ViewModelEndCallVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDialStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelDialStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVideoCallInfo(androidx.databinding.ObservableField<java.lang.String> ViewModelVideoCallInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndedCallVisible(androidx.databinding.ObservableBoolean ViewModelEndedCallVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBlurredAvatarUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelBlurredAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAcceptCallVisible(androidx.databinding.ObservableBoolean ViewModelAcceptCallVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * A property is read only when its own bit, the view-model bit 0x100 or the full-refresh bit
     * 0x200 is set, and each view is written under the same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the bits and clears them under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDialStatusGet = null;
        boolean viewModelAcceptCallVisibleGet = false;
        boolean viewModelEndCallVisibleGet = false;
        boolean viewModelEndedCallVisibleGet = false;
        java.lang.String viewModelUserNameGet = null;
        java.lang.String viewModelVideoCallInfoGet = null;
        java.lang.String viewModelAvatarUrlGet = null;
        java.lang.String viewModelBlurredAvatarUrlGet = null;
        // The view model is read into a local once, so all reads in this pass use the same
        // instance.
        com.gartavo.chat.DialVideoViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelEndCallVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDialStatus = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVideoCallInfo = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        androidx.databinding.ObservableBoolean viewModelEndedCallVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBlurredAvatarUrl = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAvatarUrl = null;
        androidx.databinding.ObservableBoolean viewModelAcceptCallVisible = null;

        // 0x3ff covers bits 0 to 9; when none is set, nothing is read and every local keeps its
        // null or false default.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Example: 0x301 is endCallVisible's bit 0x1 plus 0x100 and 0x200. An endCallVisible
            // change (0x1) or a new view model (0x100) enters here, while a dialStatus change
            // alone gives 0x2 & 0x301 = 0 and skips it.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endCallVisible
                        viewModelEndCallVisible = viewModel.getEndCallVisible();
                    }
                    // Moves listener slot 0 to the observable the view model holds now, or drops
                    // it when that is null, so a replaced observable stops driving this binding.
                    updateRegistration(0, viewModelEndCallVisible);


                    // With no view model or no observable the value stays false, and false is
                    // still passed to the visibility adapter.
                    if (viewModelEndCallVisible != null) {
                        // read viewModel.endCallVisible.get()
                        viewModelEndCallVisibleGet = viewModelEndCallVisible.get();
                    }
            }
            // The remaining blocks follow the same pattern, each with its own slot and bit:
            // dialStatus slot 1 and bit 0x2, up to acceptCallVisible slot 7 and bit 0x80.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dialStatus
                        viewModelDialStatus = viewModel.getDialStatus();
                    }
                    updateRegistration(1, viewModelDialStatus);


                    // A missing observable leaves the string null, and null is still passed to
                    // setText below.
                    if (viewModelDialStatus != null) {
                        // read viewModel.dialStatus.get()
                        viewModelDialStatusGet = viewModelDialStatus.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.videoCallInfo
                        viewModelVideoCallInfo = viewModel.getVideoCallInfo();
                    }
                    updateRegistration(2, viewModelVideoCallInfo);


                    if (viewModelVideoCallInfo != null) {
                        // read viewModel.videoCallInfo.get()
                        viewModelVideoCallInfoGet = viewModelVideoCallInfo.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
                    updateRegistration(3, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endedCallVisible
                        viewModelEndedCallVisible = viewModel.getEndedCallVisible();
                    }
                    updateRegistration(4, viewModelEndedCallVisible);


                    if (viewModelEndedCallVisible != null) {
                        // read viewModel.endedCallVisible.get()
                        viewModelEndedCallVisibleGet = viewModelEndedCallVisible.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.blurredAvatarUrl
                        viewModelBlurredAvatarUrl = viewModel.getBlurredAvatarUrl();
                    }
                    updateRegistration(5, viewModelBlurredAvatarUrl);


                    if (viewModelBlurredAvatarUrl != null) {
                        // read viewModel.blurredAvatarUrl.get()
                        viewModelBlurredAvatarUrlGet = viewModelBlurredAvatarUrl.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatarUrl
                        viewModelAvatarUrl = viewModel.getAvatarUrl();
                    }
                    updateRegistration(6, viewModelAvatarUrl);


                    if (viewModelAvatarUrl != null) {
                        // read viewModel.avatarUrl.get()
                        viewModelAvatarUrlGet = viewModelAvatarUrl.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.acceptCallVisible
                        viewModelAcceptCallVisible = viewModel.getAcceptCallVisible();
                    }
                    updateRegistration(7, viewModelAcceptCallVisible);


                    if (viewModelAcceptCallVisible != null) {
                        // read viewModel.acceptCallVisible.get()
                        viewModelAcceptCallVisibleGet = viewModelAcceptCallVisible.get();
                    }
            }
        }
        // The includes get the view model only when it is replaced or everything is invalidated; a
        // change to a single observable does not touch them.
        if ((dirtyFlags & 0x300L) != 0) {

            this.mboundView01.setViewModel(viewModel);
            this.mboundView02.setViewModel(viewModel);
        }
        // The backdrop and the avatar are loaded from separate URL observables, so a change to one
        // leaves the other image alone.
        if ((dirtyFlags & 0x320L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setImageUrlBlur(this.mboundView1, viewModelBlurredAvatarUrlGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setStrokedAvatarResized(this.mboundView2, viewModelAvatarUrlGet);
        }
        // Each text view is rewritten only under its own property's mask, so, for example, a
        // userName change leaves the dialStatus and videoCallInfo text untouched.
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelDialStatusGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelVideoCallInfoGet);
        }
        // Only the full-refresh bit attaches the click listeners, because the three callbacks are
        // final and never change after construction.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView6.setOnClickListener(mCallback18);
            this.mboundView7.setOnClickListener(mCallback19);
            this.mboundView8.setOnClickListener(mCallback20);
        }
        // Each button's visibility follows its own flag: acceptCallVisible for mboundView6,
        // endCallVisible for mboundView7 and endedCallVisible for mboundView8, the same views that
        // carry callback ids 1, 2 and 3.
        if ((dirtyFlags & 0x380L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView6, viewModelAcceptCallVisibleGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView7, viewModelEndCallVisibleGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView8, viewModelEndedCallVisibleGet);
        }
        // The includes are flushed last, after receiving the view model above, so they bind
        // against the view model set in this same pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the callbacks built in the constructor: 1 for mboundView6, 2 for
        // mboundView7 and 3 for mboundView8. Each case reads mViewModel once and does nothing when
        // it is null, so a click before setViewModel is ignored; any other id is ignored too.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.gartavo.chat.DialVideoViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAcceptButtonClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.gartavo.chat.DialVideoViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCancelButtonClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.gartavo.chat.DialVideoViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onFinalizeCallClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.endCallVisible
        flag 1 (0x2L): viewModel.dialStatus
        flag 2 (0x4L): viewModel.videoCallInfo
        flag 3 (0x8L): viewModel.userName
        flag 4 (0x10L): viewModel.endedCallVisible
        flag 5 (0x20L): viewModel.blurredAvatarUrl
        flag 6 (0x40L): viewModel.avatarUrl
        flag 7 (0x80L): viewModel.acceptCallVisible
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
