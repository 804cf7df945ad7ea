/*
 * Binds a profile screen layout to a ProfileFragmentUserViewModel, keeping view visibility, one
 * background and four click handlers in step with four ObservableBoolean fields on that model. A
 * change arrives through onFieldChange, which sets a bit in mDirtyFlags and returns true.
 * executeBindings then takes and clears those bits and updates only the views whose mask overlaps
 * them. Two included layouts get the same view model and share invalidation, flushing and the
 * lifecycle owner with this binding. All four click listeners route to _internalCallbackOnClick,
 * which reads the current view model when the click happens.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavo.R;

/**
 * Implementing the callback Listener lets each numbered OnClickListener made in the constructor
 * call _internalCallbackOnClick with its own id.
 */
public class FragmentProfileV2BindingImpl extends FragmentProfileV2Binding implements com.gartavo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 13 slots. Each setIncludes call names the parent slot holding an
        // included layout, then the slot where that layout's binding is stored, then its layout
        // resource.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Slot 1, the CoordinatorLayout, hosts the drag-info layout, whose binding lands in slot
        // 11.
        sIncludes.setIncludes(1, 
            new String[] {"profile_content_drag_info_dating_v2"},
            new int[] {11},
            new int[] {R.layout.profile_content_drag_info_dating_v2});
        // Slot 2 hosts the slider switch buttons layout, whose binding lands in slot 10.
        sIncludes.setIncludes(2, 
            new String[] {"profile_slider_switch_buttons"},
            new int[] {10},
            new int[] {R.layout.profile_slider_switch_buttons});
        sViewsWithIds = new android.util.SparseIntArray();
        // The list has no binding expression, so it is located by its id and stored in slot 12.
        sViewsWithIds.put(R.id.profile_info_list, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView1;
    @Nullable
    private final com.gartavo.databinding.ProfileContentDragInfoDatingV2Binding mboundView11;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @Nullable
    private final com.gartavo.databinding.ProfileSliderSwitchButtonsBinding mboundView21;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final android.widget.FrameLayout mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback32;
    /**
     * Bits are 0x1 userAvailableForVideoCall, 0x2 startChatButtonVisible, 0x4
     * videoCallFeatureEnabled, 0x8 fullScreenEnabled, 0x10 the view model and 0x20 full rebind.
     * The starting -1 is replaced by 0x20 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public FragmentProfileV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the 13-slot array, using sIncludes and
        // sViewsWithIds, before the private constructor reads from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentProfileV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 gives observable slots 0 to 4, which match the cases in onFieldChange. The four
        // views passed up are held as fields by the superclass.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.Button) bindings[6]
            );
        // Each mapped view has its tag cleared once it is held in a field.
        this.dialVideo.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.design.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.gartavo.databinding.ProfileContentDragInfoDatingV2Binding) bindings[11];
        // setContainedBinding makes this binding the parent of the included one.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.gartavo.databinding.ProfileSliderSwitchButtonsBinding) bindings[10];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.profileStartChatContainer.setTag(null);
        this.startChat.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback35 = new com.gartavo.generated.callback.OnClickListener(this, 4);
        mCallback33 = new com.gartavo.generated.callback.OnClickListener(this, 2);
        mCallback34 = new com.gartavo.generated.callback.OnClickListener(this, 3);
        mCallback32 = new com.gartavo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because 0x20 is in every mask tested in
                // executeBindings, so any other pending bit adds nothing.
                mDirtyFlags = 0x20L;
        }
        // The included bindings are invalidated as well, because executeBindings flushes them at
        // its end.
        mboundView21.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, since this binding's pass flushes
        // it.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is handled. Any other id leaves the binding unchanged and returns
        // false to tell the caller it was not handled.
        if (12 == variableId) {
            setViewModel((com.gartavo.profile.ProfileFragmentUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.profile.ProfileFragmentUserViewModel ViewModel) {
        // Slot 4 watches the view model itself, so a whole-object change on it sets 0x10 through
        // onChangeViewModel. Passing null drops the watch.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Observers of this binding are told about the new view model under the same id 12 that
        // setVariable accepts.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down to both included bindings, which keep their own observers.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 to 3 are the four
        // ObservableBoolean fields read in executeBindings, and 4 is the view model. Returning
        // true tells the library to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserAvailableForVideoCall((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelStartChatButtonVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelVideoCallFeatureEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelFullScreenEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((com.gartavo.profile.ProfileFragmentUserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserAvailableForVideoCall(androidx.databinding.ObservableBoolean ViewModelUserAvailableForVideoCall, int fieldId) {
        // Field id 0 means the whole observable changed, which is how set() on an
        // ObservableBoolean reports. Any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartChatButtonVisible(androidx.databinding.ObservableBoolean ViewModelStartChatButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVideoCallFeatureEnabled(androidx.databinding.ObservableBoolean ViewModelVideoCallFeatureEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFullScreenEnabled(androidx.databinding.ObservableBoolean ViewModelFullScreenEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.gartavo.profile.ProfileFragmentUserViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelUserAvailableForVideoCallDrawable = null;
        boolean viewModelStartChatButtonVisibleGet = false;
        boolean viewModelStartChatButtonVisibleGetBoolean = false;
        boolean viewModelVideoCallFeatureEnabledGet = false;
        boolean viewModelFullScreenEnabledGetBoolean = false;
        // localize variables for thread safety
        com.gartavo.profile.ProfileFragmentUserViewModel viewModel = mViewModel;

        // 0x3f covers the six real bits. Each nested mask joins one field bit with 0x10 and 0x20,
        // so a new view model or a full rebind rereads every field.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.databinding.ObservableBoolean viewModelUserAvailableForVideoCall = null;
                boolean viewModelUserAvailableForVideoCallGet = false;

                if (viewModel != null) {
                    // read viewModel.userAvailableForVideoCall
                    viewModelUserAvailableForVideoCall = viewModel.userAvailableForVideoCall;
                }
                // Registering slot 0 on the current field, or on null, moves the watch when the
                // view model or its field is replaced.
                updateRegistration(0, viewModelUserAvailableForVideoCall);

                if (viewModelUserAvailableForVideoCall != null) {
                    // read viewModel.userAvailableForVideoCall.get()
                    viewModelUserAvailableForVideoCallGet = viewModelUserAvailableForVideoCall.get();
                }
                // 0x200 and 0x100 record which drawable branch was chosen. They live only in this
                // local copy, since mDirtyFlags is already cleared.
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelUserAvailableForVideoCallGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // background depends on whether the user can take a video call
                viewModelUserAvailableForVideoCallDrawable = getDrawableFromResource(this.mboundView8,
                        viewModelUserAvailableForVideoCallGet ? R.drawable.bg_profile_start_video_call_button_v2
                        : R.drawable.bg_profile_video_cal_unavailable_button_v2);
            }
            // 0x3a is 0x20|0x10|0x8|0x2, so startChatButtonVisible is reread when
            // fullScreenEnabled (0x8) changes too, because mboundView3's visibility depends on
            // both.
            if ((dirtyFlags & 0x3aL) != 0) {
                androidx.databinding.ObservableBoolean viewModelStartChatButtonVisible = null;

                if (viewModel != null) {
                    // read viewModel.startChatButtonVisible
                    viewModelStartChatButtonVisible = viewModel.startChatButtonVisible;
                }
                updateRegistration(1, viewModelStartChatButtonVisible);

                if (viewModelStartChatButtonVisible != null) {
                    // read viewModel.startChatButtonVisible.get()
                    viewModelStartChatButtonVisibleGet = viewModelStartChatButtonVisible.get();
                }

                // read !viewModel.startChatButtonVisible.get()
                viewModelStartChatButtonVisibleGetBoolean = !viewModelStartChatButtonVisibleGet;
                // A hidden button sets 0x80, which lets the fullScreenEnabled block below run;
                // 0x40 marks the visible case.
                if((dirtyFlags & 0x3aL) != 0) {
                    if(viewModelStartChatButtonVisibleGetBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                androidx.databinding.ObservableBoolean viewModelVideoCallFeatureEnabled = null;

                if (viewModel != null) {
                    // read viewModel.videoCallFeatureEnabled
                    viewModelVideoCallFeatureEnabled = viewModel.videoCallFeatureEnabled;
                }
                updateRegistration(2, viewModelVideoCallFeatureEnabled);

                if (viewModelVideoCallFeatureEnabled != null) {
                    // read viewModel.videoCallFeatureEnabled.get()
                    viewModelVideoCallFeatureEnabledGet = viewModelVideoCallFeatureEnabled.get();
                }
            }
        }

        // fullScreenEnabled is read and registered only when 0x80 was set, that is, when the
        // start-chat button is hidden. Otherwise its value could not change mboundView3.
        if ((dirtyFlags & 0x80L) != 0) {
                androidx.databinding.ObservableBoolean viewModelFullScreenEnabled = null;

                if (viewModel != null) {
                    // read viewModel.fullScreenEnabled
                    viewModelFullScreenEnabled = viewModel.fullScreenEnabled;
                }
                updateRegistration(3, viewModelFullScreenEnabled);

                // read !viewModel.fullScreenEnabled.get()
                viewModelFullScreenEnabledGetBoolean = !(viewModelFullScreenEnabled != null ? viewModelFullScreenEnabled.get() : false);
        }
        // mboundView3 shows only when the start-chat button is hidden and full screen is off.
        // Example: startChatButtonVisible false and fullScreenEnabled false give true && true, so
        // it is visible. startChatButtonVisible true gives false without reading full screen.
        boolean mboundView3Visible = ((dirtyFlags & 0x3aL) != 0)
                ? (viewModelStartChatButtonVisibleGetBoolean ? viewModelFullScreenEnabledGetBoolean : false) : false;
        // Listeners are attached only on a full rebind. They never need replacing, because each
        // one reads mViewModel at click time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.dialVideo.setOnClickListener(mCallback35);
            this.mboundView5.setOnClickListener(mCallback32);
            this.mboundView7.setOnClickListener(mCallback34);
            this.startChat.setOnClickListener(mCallback33);
        }
        // The included layouts receive the same view model whenever it is set, and on a full
        // rebind.
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView11.setViewModel(viewModel);
            this.mboundView21.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView3, mboundView3Visible);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView7, viewModelVideoCallFeatureEnabledGet);
        }
        // A null view model or field reads as false, so mboundView8 gets the unavailable drawable
        // in that case.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, viewModelUserAvailableForVideoCallDrawable);
        }
        // The container follows startChatButtonVisible directly under mask 0x32, unlike
        // mboundView3, which also needs 0x8.
        if ((dirtyFlags & 0x32L) != 0) {
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.profileStartChatContainer, viewModelStartChatButtonVisibleGet);
        }
        // The included bindings are flushed last, after the setViewModel calls above have marked
        // them.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView11);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.gartavo.profile.ProfileFragmentUserViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        switch(sourceId) {
            // Ids 1 and 2 (mboundView5 and startChat) both start a chat, and ids 3 and 4
            // (mboundView7 and dialVideo) both start a video call. With a null view model, or an
            // unknown id, a click does nothing.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onStartChatButtonClick();

                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onStartChatButtonClick();

                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onStartVideoCallButtonPressed();

                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onStartVideoCallButtonPressed();

                }
                break;
            }
            default: {
            }
        }
    }
}
