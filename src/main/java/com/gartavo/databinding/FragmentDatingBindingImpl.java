/*
 * Tracks pending work as bits in mDirtyFlags. setViewModel, changes of the observed fields and
 * invalidateAll set bits and request a rebind. executeBindings takes and clears the bits under a
 * lock, then re-reads and re-registers only the fields whose masks match. It applies the
 * start-chat selection, the video button background and the video button visibility. Clicks come
 * back through source ids 1 and 2 and go to the current view model.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;

/**
 * Binds the dating screen's chat and video-call buttons to a DatingViewModel. The start-chat button
 * is selected while a trial chat can be started; the video-call button shows while the feature is
 * on, with the available or unavailable background.
 */
public class FragmentDatingBindingImpl extends FragmentDatingBinding implements com.gartavo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no bindings go to indexes 3 and 4 of the mapped views array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dating_swipe_cards, 3);
        sViewsWithIds.put(R.id.invite_container, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public FragmentDatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are collected into the bindings array: index 0 is the root layout, and
        // indexes 3 and 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observable slots: 0 isTrialStartAvailable, 1 userAvailableForVideoCall, 2 videoCallFeatureEnabled.
        super(bindingComponent, root, 3
            , (com.lorentzos.flingswipe.SwipeFlingAdapterView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.Button) bindings[1]
            );
        // Clearing the tags used to find the views during mapping.
        this.dialVideo.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.startChat.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.gartavo.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.gartavo.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask in executeBindings (0x19, 0x1a, 0x1c), so this
                // one bit makes the next pass rebind everything, click listeners included.
                mDirtyFlags = 0x10L;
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
        // 12 is the variable id of viewModel; any other id is reported as not set.
        if (12 == variableId) {
            setViewModel((com.gartavo.dating.DatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.dating.DatingViewModel ViewModel) {
        // DatingViewModel is not observable itself; only its fields are registered.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three field masks but not in 0x10, so a new view model re-reads
            // every field without reattaching click listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0, 1 and 2 map to bits 0x1, 0x2
        // and 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelField(0x1L, fieldId);
            case 1 :
                return onChangeViewModelField(0x2L, fieldId);
            case 2 :
                return onChangeViewModelField(0x4L, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelField(long flag, int fieldId) {
        // Only a change with field id 0 marks the field dirty; ObservableBoolean.set notifies with
        // that id.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a change that arrives during binding
            // sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsTrialStartAvailableGet = false;
        android.graphics.drawable.Drawable dialVideoBackground = null;
        boolean viewModelVideoCallFeatureEnabledGet = false;
        com.gartavo.dating.DatingViewModel viewModel = mViewModel;

        // 0x19 is bit 0, the view model bit and the full-invalidate bit. For example, if only
        // userAvailableForVideoCall changed, the flags are 0x2 and only the 0x1a blocks run.
        if ((dirtyFlags & 0x19L) != 0) {
                androidx.databinding.ObservableBoolean viewModelIsTrialStartAvailable = null;
                if (viewModel != null) {
                    // read viewModel.isTrialStartAvailable
                    viewModelIsTrialStartAvailable = viewModel.isTrialStartAvailable;
                }
                // Moves observation in slot 0 to the current field object, or drops it when the
                // field or view model is null.
                updateRegistration(0, viewModelIsTrialStartAvailable);
                if (viewModelIsTrialStartAvailable != null) {
                    viewModelIsTrialStartAvailableGet = viewModelIsTrialStartAvailable.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                androidx.databinding.ObservableBoolean viewModelUserAvailableForVideoCall = null;
                if (viewModel != null) {
                    // read viewModel.userAvailableForVideoCall
                    viewModelUserAvailableForVideoCall = viewModel.userAvailableForVideoCall;
                }
                updateRegistration(1, viewModelUserAvailableForVideoCall);
                // A null view model or field counts as unavailable and gets the unavailable
                // background.
                boolean viewModelUserAvailableForVideoCallGet = viewModelUserAvailableForVideoCall != null && viewModelUserAvailableForVideoCall.get();
                dialVideoBackground = getDrawableFromResource(this.dialVideo,
                        viewModelUserAvailableForVideoCallGet ? R.drawable.bg_profile_start_video_call_button_v2
                        : R.drawable.bg_profile_video_cal_unavailable_button_v2);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                androidx.databinding.ObservableBoolean viewModelVideoCallFeatureEnabled = null;
                if (viewModel != null) {
                    // read viewModel.videoCallFeatureEnabled
                    viewModelVideoCallFeatureEnabled = viewModel.videoCallFeatureEnabled;
                }
                updateRegistration(2, viewModelVideoCallFeatureEnabled);
                if (viewModelVideoCallFeatureEnabled != null) {
                    viewModelVideoCallFeatureEnabledGet = viewModelVideoCallFeatureEnabled.get();
                }
        }
        // Listeners are set only on full invalidation; they read mViewModel at click time, so a
        // view-model swap needs no new listener.
        if ((dirtyFlags & 0x10L) != 0) {
            this.dialVideo.setOnClickListener(mCallback2);
            this.startChat.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dialVideo, dialVideoBackground);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // With no view model the flag stays false and the video button is hidden.
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.dialVideo, viewModelVideoCallFeatureEnabledGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With no view model the start-chat button is shown unselected.
            com.gartavo.widget.utils.BindingAdapters.setViewSelected(this.startChat, viewModelIsTrialStartAvailableGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.gartavo.dating.DatingViewModel viewModel = mViewModel;
        // Clicks do nothing while no view model is set.
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                viewModel.onStartChatRequested();
                break;
            }
            case 2: {
                viewModel.onVideoCallRequested();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isTrialStartAvailable
        flag 1 (0x2L): viewModel.userAvailableForVideoCall
        flag 2 (0x4L): viewModel.videoCallFeatureEnabled
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
