/*
 * Binds a chat input panel (attachment button, gift button, message field and the layout around
 * them) to observable properties of a ChatViewModel. Setting the view model, or a change in any
 * observed property, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes
 * and clears those bits, re-reads only the properties whose bits are set, moves its listeners onto
 * the current observables and pushes the values into the views. The two click listeners report
 * back through _internalCallbackOnClick by source id, which forwards to the view model. Every
 * method that touches mDirtyFlags does so inside synchronized(this).
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavo.R;

/**
 * Implements the click callback interface so both button listeners built in the constructor can
 * call back into this binding with their source id.
 */
public class ChatInputPanelBindingImpl extends ChatInputPanelBinding implements com.gartavo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no extra id-only views, so mapBindings only fills the slots for
        // the bound views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x100; bit
     * meanings are listed in the flag mapping at the end.
     */
    private long mDirtyFlags = -1L;

    public ChatInputPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Four slots: 0 attachment button, 1 gift button, 2 the RelativeLayout, 3 the message
        // EditText, matching the casts in the private constructor.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private ChatInputPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // 7 is the number of observed properties, matching localFieldId 0 to 6 in onFieldChange
        // and the updateRegistration slots in executeBindings.
        super(bindingComponent, roots[0], 7
            , (android.widget.ImageView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[3]
            );
        this.attachmentButton.setTag(null);
        this.giftButton.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.messageEditText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(roots);
        // listeners
        mCallback60 = new com.gartavo.generated.callback.OnClickListener(this, 1);
        mCallback61 = new com.gartavo.generated.callback.OnClickListener(this, 2);
        // Called last, once both listeners exist, because only the 0x100 pass in executeBindings
        // attaches them to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the "all" bit; every top-level mask in executeBindings includes it, so
                // the next pass re-reads every property and attaches the click listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left in mDirtyFlags means a change has not yet been applied; executeBindings
            // zeroes the field when it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the view model's, telling the caller this binding
        // has no such variable.
        boolean variableSet = true;
        // 12 is the id of the viewModel variable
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
        // The view model is stored before the bit is set, so the rebind sees the new object; 0x80
        // is in every property mask, so all properties are re-read, falling back to false or null
        // when the model is null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that the variable with id 12, the view model, changed.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; each handler
        // sets bit 1 << slot, e.g. slot 3 (focus listener) gives 0x8. Unknown slots return false
        // and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSoftKeyboardHidden((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelVideoCallInProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelGiftsButtonlVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelInputFieldOnFocusListener((androidx.databinding.ObservableField<com.gartavo.widget.utils.BindingAdapters.ITextEditOnFocusListener>) object, fieldId);
            case 4 :
                return onChangeViewModelInputChatIsTranslucent((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelAttachmentButtonlVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelIsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change that ObservableBoolean and ObservableField send from
     * set(); returning true makes the base class request a rebind, while other field ids are
     * ignored.
     */
    private boolean onChangeViewModelSoftKeyboardHidden(androidx.databinding.ObservableBoolean ViewModelSoftKeyboardHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVideoCallInProgress(androidx.databinding.ObservableBoolean ViewModelVideoCallInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is part of the 0x1a2 mask, so a change in the video call state
                    // re-runs the attachment visibility logic rather than a block of its own.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGiftsButtonlVisible(androidx.databinding.ObservableBoolean ViewModelGiftsButtonlVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputFieldOnFocusListener(androidx.databinding.ObservableField<com.gartavo.widget.utils.BindingAdapters.ITextEditOnFocusListener> ViewModelInputFieldOnFocusListener, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputChatIsTranslucent(androidx.databinding.ObservableBoolean ViewModelInputChatIsTranslucent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAttachmentButtonlVisible(androidx.databinding.ObservableBoolean ViewModelAttachmentButtonlVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEnabled(androidx.databinding.ObservableBoolean ViewModelIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits for the next rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or one of its observables
        // is null.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSoftKeyboardHidden = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGiftsButtonlVisible = false;
        com.gartavo.widget.utils.BindingAdapters.ITextEditOnFocusListener viewModelInputFieldOnFocusListenerGet = null;
        android.graphics.drawable.Drawable viewModelInputChatIsTranslucentBackground = null;
        boolean viewModelAttachmentButtonlVisible = false;
        boolean isEnabled = false;
        com.gartavo.chat.ChatViewModel viewModel = mViewModel;
        // 0x1ff covers bits 0 to 8; if none is set, no property is read and no view is touched.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is the soft keyboard bit 0x1 plus the view model bit 0x80 and the all bit
            // 0x100; each following block uses the same pattern with its own property bit.
            if ((dirtyFlags & 0x181L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelSoftKeyboardHidden = null;
                    if (viewModel != null) {
                        // read viewModel.softKeyboardHidden
                        viewModelSoftKeyboardHidden = viewModel.softKeyboardHidden;
                    }
                    // Moves slot 0's listener onto the current observable, or drops it when null,
                    // so later set() calls arrive in onFieldChange as slot 0.
                    updateRegistration(0, viewModelSoftKeyboardHidden);

                    if (viewModelSoftKeyboardHidden != null) {
                        androidxDatabindingViewDataBindingSafeUnboxViewModelSoftKeyboardHidden = viewModelSoftKeyboardHidden.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelGiftsButtonlVisible = null;
                    if (viewModel != null) {
                        // read viewModel.giftsButtonlVisible
                        viewModelGiftsButtonlVisible = viewModel.giftsButtonlVisible;
                    }
                    updateRegistration(2, viewModelGiftsButtonlVisible);

                    if (viewModelGiftsButtonlVisible != null) {
                        androidxDatabindingViewDataBindingSafeUnboxViewModelGiftsButtonlVisible = viewModelGiftsButtonlVisible.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    androidx.databinding.ObservableField<com.gartavo.widget.utils.BindingAdapters.ITextEditOnFocusListener> viewModelInputFieldOnFocusListener = null;
                    if (viewModel != null) {
                        // read viewModel.inputFieldOnFocusListener
                        viewModelInputFieldOnFocusListener = viewModel.inputFieldOnFocusListener;
                    }
                    updateRegistration(3, viewModelInputFieldOnFocusListener);

                    if (viewModelInputFieldOnFocusListener != null) {
                        viewModelInputFieldOnFocusListenerGet = viewModelInputFieldOnFocusListener.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelInputChatIsTranslucentObservable = null;
                    boolean viewModelInputChatIsTranslucent = false;
                    if (viewModel != null) {
                        // read viewModel.inputChatIsTranslucent
                        viewModelInputChatIsTranslucentObservable = viewModel.inputChatIsTranslucent;
                    }
                    updateRegistration(4, viewModelInputChatIsTranslucentObservable);

                    if (viewModelInputChatIsTranslucentObservable != null) {
                        viewModelInputChatIsTranslucent = viewModelInputChatIsTranslucentObservable.get();
                    }
                    if((dirtyFlags & 0x190L) != 0) {
                        if(viewModelInputChatIsTranslucent) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // read viewModel.inputChatIsTranslucent ? @drawable/bg_rounded_white_r24 : @drawable/bg_transparent
                    viewModelInputChatIsTranslucentBackground = viewModelInputChatIsTranslucent ? getDrawableFromResource(mboundView2, R.drawable.bg_rounded_white_r24) : getDrawableFromResource(mboundView2, R.drawable.bg_transparent);
            }
            // 0x1a2 also contains the video call bit 0x2, since attachment visibility depends on
            // both properties.
            if ((dirtyFlags & 0x1a2L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelAttachmentButtonlVisibleObservable = null;
                    if (viewModel != null) {
                        // read viewModel.attachmentButtonlVisible
                        viewModelAttachmentButtonlVisibleObservable = viewModel.attachmentButtonlVisible;
                    }
                    updateRegistration(5, viewModelAttachmentButtonlVisibleObservable);

                    if (viewModelAttachmentButtonlVisibleObservable != null) {
                        viewModelAttachmentButtonlVisible = viewModelAttachmentButtonlVisibleObservable.get();
                    }
                    // Marks the branch in the local flags: 0x400 only when attachments are
                    // allowed, which gates reading the video call state below.
                    if((dirtyFlags & 0x1a2L) != 0) {
                        if(viewModelAttachmentButtonlVisible) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelIsEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.isEnabled
                        viewModelIsEnabled = viewModel.isEnabled;
                    }
                    updateRegistration(6, viewModelIsEnabled);

                    if (viewModelIsEnabled != null) {
                        isEnabled = viewModelIsEnabled.get();
                    }
            }
        }

        boolean notViewModelVideoCallInProgress = false;
        // The video call property is read and observed (slot 1) only when attachments are allowed;
        // otherwise notViewModelVideoCallInProgress stays false.
        if ((dirtyFlags & 0x400L) != 0) {
                androidx.databinding.ObservableBoolean viewModelVideoCallInProgress = null;
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVideoCallInProgress = false;
                if (viewModel != null) {
                    // read viewModel.videoCallInProgress
                    viewModelVideoCallInProgress = viewModel.videoCallInProgress;
                }
                updateRegistration(1, viewModelVideoCallInProgress);

                if (viewModelVideoCallInProgress != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelVideoCallInProgress = viewModelVideoCallInProgress.get();
                }
            notViewModelVideoCallInProgress = !androidxDatabindingViewDataBindingSafeUnboxViewModelVideoCallInProgress;
        }

        // the attachment button is shown only when allowed and no video call is in progress
        boolean attachmentButtonVisible = false;
        if ((dirtyFlags & 0x1a2L) != 0) {
            // Example: allowed true and no call gives true; allowed true with a call in progress
            // gives false; allowed false gives false without reading the call state.
            attachmentButtonVisible = viewModelAttachmentButtonlVisible ? notViewModelVideoCallInProgress : false;
        }

        if ((dirtyFlags & 0x1a2L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.attachmentButton, attachmentButtonVisible);
        }
        // Listeners are attached only on a full invalidation; a new view model needs no re-attach
        // because the callbacks read mViewModel at click time.
        if ((dirtyFlags & 0x100L) != 0) {

            this.attachmentButton.setOnClickListener(mCallback60);
            this.giftButton.setOnClickListener(mCallback61);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // One isEnabled value drives all three views together, so a null model or observable
            // disables the attachment button, gift button and message field.
            this.attachmentButton.setEnabled(isEnabled);
            this.giftButton.setEnabled(isEnabled);
            this.messageEditText.setEnabled(isEnabled);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.giftButton, androidxDatabindingViewDataBindingSafeUnboxViewModelGiftsButtonlVisible);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, viewModelInputChatIsTranslucentBackground);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Applies the keyboard state to the message field through the app's binding adapter.
            com.gartavo.widget.utils.BindingAdapters.setSoftKeyboardHidden(this.messageEditText, androidxDatabindingViewDataBindingSafeUnboxViewModelSoftKeyboardHidden);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Gets null when the view model or its inputFieldOnFocusListener field is null.
            com.gartavo.widget.utils.BindingAdapters.setOnFocusTrackEvent(this.messageEditText, viewModelInputFieldOnFocusListenerGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.gartavo.chat.ChatViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Source ids come from the constructor, 1 for mCallback60 on the attachment button and 2
        // for mCallback61 on the gift button; other ids are ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onAttachmentButtonClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onGiftButtonClick();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.softKeyboardHidden
        flag 1 (0x2L): viewModel.videoCallInProgress
        flag 2 (0x4L): viewModel.giftsButtonlVisible
        flag 3 (0x8L): viewModel.inputFieldOnFocusListener
        flag 4 (0x10L): viewModel.inputChatIsTranslucent
        flag 5 (0x20L): viewModel.attachmentButtonlVisible
        flag 6 (0x40L): viewModel.isEnabled
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): all
        flag 9 (0x200L): viewModel.attachmentButtonlVisible is false
        flag 10 (0x400L): viewModel.attachmentButtonlVisible is true
        flag 11 (0x800L): viewModel.inputChatIsTranslucent is false
        flag 12 (0x1000L): viewModel.inputChatIsTranslucent is true
    flag mapping end*/
}
