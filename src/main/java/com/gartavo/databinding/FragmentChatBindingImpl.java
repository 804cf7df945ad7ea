/*
 * Binds a chat screen's views to a ChatViewModel and keeps them in step with its observable
 * fields. The constructor collects the tagged views and three included panel bindings. Each change
 * becomes a bit in a dirty mask: observable slot n sets bit n (slots 0 to 19), setViewModel sets
 * bit 20 and invalidateAll sets bit 21. executeBindings reads only the observables a dirty block
 * needs, derives visibility, sizes, colours and drawables, and writes them into the views. It then
 * passes the view model to the gifts, chat input and attachment panel bindings and runs their
 * pending bindings in the same pass.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.gartavo.R;

/**
 * Implements the callback Listener interface so that mCallback8 can route a click back into this
 * binding. mViewModel and the named view fields such as chatCostText are used here without being
 * declared, so they are inherited from FragmentChatBinding.
 */
public class FragmentChatBindingImpl extends FragmentChatBinding implements com.gartavo.generated.callback.OnClickListener.Listener {

    /**
     * Records which layouts are included inside which views. Each setIncludes call gives the index
     * of the parent view in the mapped array, the include's layout tag, the array slot its binding
     * will fill, and its layout resource. The capacity of 19 matches the array size mapBindings is
     * asked for.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // The root view at index 0 holds the gifts panel, and its binding lands in slot 18 of the
        // bindings array that the constructor reads back into mboundView01.
        sIncludes.setIncludes(0, 
            new String[] {"gifts_panel"},
            new int[] {18},
            new int[] {com.gartavo.R.layout.gifts_panel});
        // Attachment panel include inside view 13, with its binding placed in slot 17 and read
        // into mboundView13.
        sIncludes.setIncludes(13, 
            new String[] {"attachment_input_panel"},
            new int[] {17},
            new int[] {com.gartavo.R.layout.attachment_input_panel});
        // Chat input panel include inside view 11, with its binding placed in slot 16 and read
        // into mboundView11, even though the field name carries the parent's index.
        sIncludes.setIncludes(11, 
            new String[] {"chat_input_panel"},
            new int[] {16},
            new int[] {com.gartavo.R.layout.chat_input_panel});
        // Null because every view this binding uses is found through its binding tag, so no view
        // is looked up by id alone.
        sViewsWithIds = null;
    }
    /**
     * Bits 0 to 19 mark changed observables in the slot with the same number, bit 20 marks a new
     * view model and bit 21 a full invalidation. The field starts with every bit set, and the
     * invalidateAll call at the end of the constructor replaces that with bit 21 alone. Every read
     * and write happens under this object's monitor, so a change recorded while executeBindings
     * takes its snapshot is not lost.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Binding of the included gifts panel. Like the other two included bindings, it receives the
     * view model, lifecycle owner, invalidation and execution calls that this binding forwards.
     */
    private final com.gartavo.databinding.GiftsPanelBinding mboundView01;
    private final android.support.percent.PercentFrameLayout mboundView1;
    /**
     * Video call availability view. It is shown while no call is in progress, its profile follows
     * userProfile, and it is the only view that gets the click listener.
     */
    private final com.gartavo.widget.ImageViewVideoCallAvailabilityNoChat mboundView10;
    private final com.gartavo.databinding.ChatInputPanelBinding mboundView11;
    private final com.gartavo.databinding.AttachmentInputPanelBinding mboundView13;
    /**
     * mboundView2 and mboundView4 show the start banner header and footer texts, and mboundView3
     * loads the avatar URL. mboundView1 takes its visibility directly from
     * startChatPopupVisibility.
     */
    private final android.widget.TextView mboundView2;
    private final de.hdodenhof.circleimageview.CircleImageView mboundView3;
    private final android.widget.TextView mboundView4;
    /**
     * Chat area. Its visibility follows isChatVisible and its height switches with
     * securedChatVisible.
     */
    private final android.widget.LinearLayout mboundView7;
    /**
     * Shown only while a video call is in progress, the opposite of mboundView10.
     */
    private final android.widget.FrameLayout mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback8;

    /**
     * Collects the 19 tagged views and included bindings under root into an array and passes it to
     * the private constructor, which splits it into fields.
     */
    public FragmentChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Casts array entries to fixed view and binding types. The layout must therefore put the
     * expected type at each index, or a ClassCastException is thrown here.
     */
    private FragmentChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 20 is the number of observable slots this binding can register, matching cases 0 to 19
        // in onFieldChange.
        super(bindingComponent, root, 20
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Clears the tags that mapBindings used to locate each view, once the view is held in a
        // field. Included panels are instead attached with setContainedBinding.
        this.attachmentView.setTag(null);
        this.chatCostText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 18 holds the gifts panel binding, not a view, so it is registered as a contained
        // binding rather than having its tag cleared.
        this.mboundView01 = (com.gartavo.databinding.GiftsPanelBinding) bindings[18];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.support.percent.PercentFrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.gartavo.widget.ImageViewVideoCallAvailabilityNoChat) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.gartavo.databinding.ChatInputPanelBinding) bindings[16];
        setContainedBinding(this.mboundView11);
        this.mboundView13 = (com.gartavo.databinding.AttachmentInputPanelBinding) bindings[17];
        setContainedBinding(this.mboundView13);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        // The inherited view fields get the same tag clearing as the local ones above.
        this.messagesListView.setTag(null);
        this.securedChat.setTag(null);
        this.securedChatIcon.setTag(null);
        this.sendAttachmentButton.setTag(null);
        this.sendMessageButton.setTag(null);
        this.textMessageView.setTag(null);
        // Associates root with this binding so the binding can later be found from its root view.
        setRootTag(root);
        // listeners
        mCallback8 = new com.gartavo.generated.callback.OnClickListener(this, 1);
        // Must run after every field is assigned, because it calls into the included bindings and
        // schedules the first executeBindings pass. That first pass also attaches mCallback8,
        // since that step needs bit 21.
        invalidateAll();
    }

    /**
     * Assigns bit 21 instead of OR-ing it in. Bit 21 alone already selects every first-phase read
     * and every view update, so any other pending bits add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        // The included bindings are invalidated as well, so the next pass re-runs all of their
        // bindings through executeBindingsOn.
        mboundView11.invalidateAll();
        mboundView13.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or any of its three included bindings is dirty. Its own
     * flags are checked under the lock; the included bindings are asked outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 12, the id setViewModel announces. Any other id returns false and
     * changes nothing. The value is cast, so an object that is not a ChatViewModel throws
     * ClassCastException, while null is accepted and clears the view model.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((com.gartavo.chat.ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.gartavo.chat.ChatViewModel ViewModel) {
        // Bit 20 is part of every first-phase mask. The next pass therefore re-reads every
        // observable from the new model and moves each registration slot to its fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        // Tells listeners on this binding that variable 12 changed, before the rebind is
        // requested.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the three included bindings so they observe with the same lifecycle as
     * this one.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot that was
     * passed to updateRegistration in executeBindings, and each case casts to the type registered
     * in that slot. Returning true marks the change as handled so a rebind is scheduled; an
     * unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRateText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelStartBannerHeader((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSecuredChatVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelStartBannerFooter((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSecuredChatAnimation((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelGiftsPanelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelAttachmentPanelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelAttachmentAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 8 :
                return onChangeViewModelAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelIsChatVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelVideoCallInProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelInputChatIsTranslucent((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelAdapter((androidx.databinding.ObservableField<com.gartavo.chat.ChatRecyclerAdapter>) object, fieldId);
            case 13 :
                return onChangeViewModelBlinkAnimationListener((androidx.databinding.ObservableField<com.gartavo.widget.utils.BindingAdapters.IBlinkAnimationListener>) object, fieldId);
            case 14 :
                return onChangeViewModelFadeMessagesList((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelRateVisibile((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeViewModelInputChatPanelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeViewModelIsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeViewModelUserProfile((androidx.databinding.ObservableField<com.gartavo.api.fatwood.responses.Profile>) object, fieldId);
            case 19 :
                return onChangeViewModelStartChatPopupVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the id an observable wrapper reports when its whole
     * value changes, and ignores any other field id. On a match it sets the bit whose position
     * equals its slot number; here that is slot 0 and bit 0x1.
     */
    private boolean onChangeViewModelRateText(androidx.databinding.ObservableField<java.lang.String> ViewModelRateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartBannerHeader(androidx.databinding.ObservableField<java.lang.String> ViewModelStartBannerHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets 0x4. That bit belongs both to the secured chat block (0x300004) and to the chat
     * cost text mask 0x308424.
     */
    private boolean onChangeViewModelSecuredChatVisible(androidx.databinding.ObservableBoolean ViewModelSecuredChatVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartBannerFooter(androidx.databinding.ObservableField<java.lang.String> ViewModelStartBannerFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10, which shares mask 0x302010 with slot 13 because the blink adapter takes
     * both values.
     */
    private boolean onChangeViewModelSecuredChatAnimation(androidx.databinding.ObservableBoolean ViewModelSecuredChatAnimation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets 0x20, which has no block of its own. It only reruns the chat cost text chain
     * under mask 0x308424, where the gifts panel value is read late and only when needed.
     */
    private boolean onChangeViewModelGiftsPanelVisible(androidx.databinding.ObservableBoolean ViewModelGiftsPanelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40. It drives attachmentView through mask 0x300040 and the text input
     * visibility through mask 0x310040.
     */
    private boolean onChangeViewModelAttachmentPanelVisible(androidx.databinding.ObservableBoolean ViewModelAttachmentPanelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAttachmentAlpha(androidx.databinding.ObservableFloat ViewModelAttachmentAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsChatVisible(androidx.databinding.ObservableBoolean ViewModelIsChatVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets 0x400. It is used by the video call block (0x300400) and by the chat cost text
     * chain (0x308424).
     */
    private boolean onChangeViewModelVideoCallInProgress(androidx.databinding.ObservableBoolean ViewModelVideoCallInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 sets 0x800. That single bit controls three values: the cost text colour and two
     * backgrounds.
     */
    private boolean onChangeViewModelInputChatIsTranslucent(androidx.databinding.ObservableBoolean ViewModelInputChatIsTranslucent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdapter(androidx.databinding.ObservableField<com.gartavo.chat.ChatRecyclerAdapter> ViewModelAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 sets 0x2000 and shares mask 0x302010 with slot 4.
     */
    private boolean onChangeViewModelBlinkAnimationListener(androidx.databinding.ObservableField<com.gartavo.widget.utils.BindingAdapters.IBlinkAnimationListener> ViewModelBlinkAnimationListener, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFadeMessagesList(androidx.databinding.ObservableBoolean ViewModelFadeMessagesList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 sets 0x8000. It is the first input of the chat cost text chain, and the only one of
     * that chain that is always read.
     */
    private boolean onChangeViewModelRateVisibile(androidx.databinding.ObservableBoolean ViewModelRateVisibile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 sets 0x10000, which has no block of its own. It is part of mask 0x310040, so the
     * attachment panel value is re-read first and this one only if that panel is hidden.
     */
    private boolean onChangeViewModelInputChatPanelVisible(androidx.databinding.ObservableBoolean ViewModelInputChatPanelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 sets 0x20000. One value enables or disables both send buttons.
     */
    private boolean onChangeViewModelIsEnabled(androidx.databinding.ObservableBoolean ViewModelIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserProfile(androidx.databinding.ObservableField<com.gartavo.api.fatwood.responses.Profile> ViewModelUserProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 sets 0x80000. This ObservableInt is passed unchanged to setVisibility, so it must
     * hold a View visibility constant.
     */
    private boolean onChangeViewModelStartChatPopupVisibility(androidx.databinding.ObservableInt ViewModelStartChatPopupVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases. First it reads dirty observables into locals and re-registers them.
     * Then it evaluates chained conditions whose later inputs are read only when an earlier result
     * needs them. Last it pushes values into the views and runs the included bindings. Bits above
     * 21 are set only on the local copy, to record which way a condition went.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears the field in one locked step. A change that
        // arrives during this pass sets new bits and is bound in the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, false or 0. These defaults are what the views receive when the
        // view model or one of its observables is null.
        java.lang.String viewModelRateTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> rateText = null;
        java.lang.String viewModelStartBannerHeaderGet = null;
        androidx.databinding.ObservableField<java.lang.String> startBannerHeader = null;
        androidx.databinding.ObservableBoolean securedChatVisible = null;
        boolean viewModelSecuredChatVisibleGet = false;
        float viewModelSecuredChatVisibleGetZeroLayoutHeightCustomMatchParent = 0;
        java.lang.String viewModelStartBannerFooterGet = null;
        androidx.databinding.ObservableField<java.lang.String> startBannerFooter = null;
        androidx.databinding.ObservableBoolean securedChatAnimation = null;
        androidx.databinding.ObservableField<com.gartavo.widget.utils.BindingAdapters.IBlinkAnimationListener> blinkAnimationListener = null;
        boolean viewModelSecuredChatAnimationGet = false;
        com.gartavo.widget.utils.BindingAdapters.IBlinkAnimationListener viewModelBlinkAnimationListenerGet = null;
        androidx.databinding.ObservableBoolean attachmentPanelVisible = null;
        boolean viewModelAttachmentPanelVisibleGet = false;
        int viewModelAttachmentPanelVisibleGetViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableFloat attachmentAlpha = null;
        float viewModelAttachmentAlphaGet = 0;
        androidx.databinding.ObservableField<java.lang.String> avatarUrl = null;
        java.lang.String viewModelAvatarUrlGet = null;
        androidx.databinding.ObservableBoolean isChatVisible = null;
        boolean viewModelIsChatVisibleGet = false;
        int viewModelIsChatVisibleGetViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableBoolean videoCallInProgress = null;
        boolean viewModelVideoCallInProgressGet = false;
        boolean viewModelVideoCallInProgressGetNot = false;
        float viewModelVideoCallInProgressGetVideoCallPaddingRegularPadding = 0;
        androidx.databinding.ObservableBoolean inputChatIsTranslucent = null;
        boolean viewModelInputChatIsTranslucentGet = false;
        int viewModelInputChatIsTranslucentGetWhiteChatMessageText = 0;
        android.graphics.drawable.Drawable textMessageViewBackground = null;
        android.graphics.drawable.Drawable chatCostTextBackground = null;
        androidx.databinding.ObservableField<com.gartavo.chat.ChatRecyclerAdapter> adapter = null;
        com.gartavo.chat.ChatRecyclerAdapter viewModelAdapterGet = null;
        androidx.databinding.ObservableBoolean fadeMessagesList = null;
        boolean viewModelFadeMessagesListGet = false;
        androidx.databinding.ObservableBoolean rateVisibile = null;
        boolean viewModelRateVisibileGet = false;
        androidx.databinding.ObservableBoolean isEnabled = null;
        boolean viewModelIsEnabledGet = false;
        androidx.databinding.ObservableField<com.gartavo.api.fatwood.responses.Profile> userProfile = null;
        com.gartavo.api.fatwood.responses.Profile viewModelUserProfileGet = null;
        androidx.databinding.ObservableInt startChatPopupVisibility = null;
        int viewModelStartChatPopupVisibilityGet = 0;
        boolean viewModelSecuredChatVisibleGetNot = false;
        androidx.databinding.ObservableBoolean inputChatPanelVisible = null;
        boolean viewModelInputChatPanelVisibleGetNot = false;
        boolean rateVisibleAndSecuredChatHidden = false;
        boolean textMessageViewGone = false;
        int textMessageViewVisibility = 0;
        androidx.databinding.ObservableBoolean giftsPanelVisible = null;
        boolean viewModelGiftsPanelVisibleGetNot = false;
        boolean rateVisibleAndPanelsHidden = false;
        boolean chatCostTextVisible = false;
        // Read once, so the whole pass works against the same view model even if setViewModel is
        // called meanwhile.
        com.gartavo.chat.ChatViewModel viewModel = mViewModel;

        // 0x3fffff covers bits 0 to 21, so the read phase is skipped only when no input bit is
        // set, for instance in a pass that only re-runs the included bindings.
        if ((dirtyFlags & 0x3fffffL) != 0) {


            // Each block tests its own slot bit together with 0x300000, which stands for a new
            // view model or a full invalidation. With a null view model the observable stays null.
            if ((dirtyFlags & 0x300001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.rateText
                            rateText = viewModel.rateText;
                        }
                        // Registers rateText in slot 0, so a later change to it calls
                        // onFieldChange(0, ...) and sets 0x1. Passing null drops any earlier
                        // registration in that slot, so an old model's field stops triggering
                        // rebinds.
                        updateRegistration(0, rateText);


                        if (rateText != null) {
                            // read viewModel.rateText.get()
                            viewModelRateTextGet = rateText.get();
                        }
            }
            if ((dirtyFlags & 0x300002L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.startBannerHeader
                            startBannerHeader = viewModel.startBannerHeader;
                        }
                        updateRegistration(1, startBannerHeader);


                        if (startBannerHeader != null) {
                            // read viewModel.startBannerHeader.get()
                            viewModelStartBannerHeaderGet = startBannerHeader.get();
                        }
            }
            // Also picks the chat area height, from mboundView7's resources: zero_layout_height
            // while the secured chat is shown, custom_match_parent otherwise.
            if ((dirtyFlags & 0x300004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.securedChatVisible
                            securedChatVisible = viewModel.securedChatVisible;
                        }
                        updateRegistration(2, securedChatVisible);


                        if (securedChatVisible != null) {
                            // read viewModel.securedChatVisible.get()
                            viewModelSecuredChatVisibleGet = securedChatVisible.get();
                        }
                if((dirtyFlags & 0x300004L) != 0) {
                    if(viewModelSecuredChatVisibleGet) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                        // read viewModel.securedChatVisible.get() ? @dimen/zero_layout_height : @dimen/custom_match_parent
                        viewModelSecuredChatVisibleGetZeroLayoutHeightCustomMatchParent = ((viewModelSecuredChatVisibleGet) ? (mboundView7.getResources().getDimension(R.dimen.zero_layout_height)) : (mboundView7.getResources().getDimension(R.dimen.custom_match_parent)));
            }
            if ((dirtyFlags & 0x300008L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.startBannerFooter
                            startBannerFooter = viewModel.startBannerFooter;
                        }
                        updateRegistration(3, startBannerFooter);


                        if (startBannerFooter != null) {
                            // read viewModel.startBannerFooter.get()
                            viewModelStartBannerFooterGet = startBannerFooter.get();
                        }
            }
            // Slots 4 and 13 share one block because setBlinkAnimation takes both values. A change
            // to either one re-reads and re-registers both.
            if ((dirtyFlags & 0x302010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.securedChatAnimation
                            securedChatAnimation = viewModel.securedChatAnimation;
                            // read viewModel.blinkAnimationListener
                            blinkAnimationListener = viewModel.blinkAnimationListener;
                        }
                        updateRegistration(4, securedChatAnimation);
                        updateRegistration(13, blinkAnimationListener);


                        if (securedChatAnimation != null) {
                            // read viewModel.securedChatAnimation.get()
                            viewModelSecuredChatAnimationGet = securedChatAnimation.get();
                        }
                        if (blinkAnimationListener != null) {
                            // read viewModel.blinkAnimationListener.get()
                            viewModelBlinkAnimationListenerGet = blinkAnimationListener.get();
                        }
            }
            // Also runs for slot 16 (0x10000), because the text input visibility below needs this
            // value first.
            if ((dirtyFlags & 0x310040L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.attachmentPanelVisible
                            attachmentPanelVisible = viewModel.attachmentPanelVisible;
                        }
                        updateRegistration(6, attachmentPanelVisible);


                        if (attachmentPanelVisible != null) {
                            // read viewModel.attachmentPanelVisible.get()
                            viewModelAttachmentPanelVisibleGet = attachmentPanelVisible.get();
                        }
                if((dirtyFlags & 0x300040L) != 0) {
                    if(viewModelAttachmentPanelVisibleGet) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
                // A false value sets 0x100000000000, which makes the pass read
                // inputChatPanelVisible later. While the attachment panel is visible, that
                // observable is not read in this pass.
                if((dirtyFlags & 0x310040L) != 0) {
                    if(viewModelAttachmentPanelVisibleGet) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                }

                // The VISIBLE or GONE value is only needed under mask 0x300040, the one that
                // updates attachmentView. A change in slot 16 alone skips it.
                if ((dirtyFlags & 0x300040L) != 0) {

                        // read viewModel.attachmentPanelVisible.get() ? View.VISIBLE : View.GONE
                        viewModelAttachmentPanelVisibleGetViewVISIBLEViewGONE = ((viewModelAttachmentPanelVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if ((dirtyFlags & 0x300080L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.attachmentAlpha
                            attachmentAlpha = viewModel.attachmentAlpha;
                        }
                        updateRegistration(7, attachmentAlpha);


                        if (attachmentAlpha != null) {
                            // read viewModel.attachmentAlpha.get()
                            viewModelAttachmentAlphaGet = attachmentAlpha.get();
                        }
            }
            if ((dirtyFlags & 0x300100L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.avatarUrl
                            avatarUrl = viewModel.avatarUrl;
                        }
                        updateRegistration(8, avatarUrl);


                        if (avatarUrl != null) {
                            // read viewModel.avatarUrl.get()
                            viewModelAvatarUrlGet = avatarUrl.get();
                        }
            }
            // False maps to INVISIBLE, not GONE, so mboundView7 keeps its space in the layout
            // while hidden.
            if ((dirtyFlags & 0x300200L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isChatVisible
                            isChatVisible = viewModel.isChatVisible;
                        }
                        updateRegistration(9, isChatVisible);


                        if (isChatVisible != null) {
                            // read viewModel.isChatVisible.get()
                            viewModelIsChatVisibleGet = isChatVisible.get();
                        }
                if((dirtyFlags & 0x300200L) != 0) {
                    if(viewModelIsChatVisibleGet) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }


                        // read viewModel.isChatVisible.get() ? View.VISIBLE : View.INVISIBLE
                        viewModelIsChatVisibleGetViewVISIBLEViewINVISIBLE = ((viewModelIsChatVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // The negated flag decides mboundView10's visibility. Both padding sizes are resolved
            // from textMessageView's resources.
            if ((dirtyFlags & 0x300400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.videoCallInProgress
                            videoCallInProgress = viewModel.videoCallInProgress;
                        }
                        updateRegistration(10, videoCallInProgress);


                        if (videoCallInProgress != null) {
                            // read viewModel.videoCallInProgress.get()
                            viewModelVideoCallInProgressGet = videoCallInProgress.get();
                        }
                if((dirtyFlags & 0x300400L) != 0) {
                    if(viewModelVideoCallInProgressGet) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }


                        // read !viewModel.videoCallInProgress.get()
                        viewModelVideoCallInProgressGetNot = !viewModelVideoCallInProgressGet;
                        // read viewModel.videoCallInProgress.get() ? @dimen/input_chat_panel_video_call_padding : @dimen/input_chat_panel_regular_padding
                        viewModelVideoCallInProgressGetVideoCallPaddingRegularPadding = ((viewModelVideoCallInProgressGet) ? (textMessageView.getResources().getDimension(R.dimen.input_chat_panel_video_call_padding)) : (textMessageView.getResources().getDimension(R.dimen.input_chat_panel_regular_padding)));
            }
            // One boolean picks three values: the chat cost text colour and the backgrounds of
            // textMessageView and chatCostText, each resolved from that view's own resources.
            if ((dirtyFlags & 0x300800L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.inputChatIsTranslucent
                            inputChatIsTranslucent = viewModel.inputChatIsTranslucent;
                        }
                        updateRegistration(11, inputChatIsTranslucent);


                        if (inputChatIsTranslucent != null) {
                            // read viewModel.inputChatIsTranslucent.get()
                            viewModelInputChatIsTranslucentGet = inputChatIsTranslucent.get();
                        }
                if((dirtyFlags & 0x300800L) != 0) {
                    if(viewModelInputChatIsTranslucentGet) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000000L;
                    }
                }


                        // read viewModel.inputChatIsTranslucent.get() ? @color/white : @color/chat_message_text
                        viewModelInputChatIsTranslucentGetWhiteChatMessageText = ((viewModelInputChatIsTranslucentGet) ? (getColorFromResource(chatCostText, R.color.white)) : (getColorFromResource(chatCostText, R.color.chat_message_text)));
                        // read viewModel.inputChatIsTranslucent.get() ? @drawable/bg_video_chat_bottom_panel : @drawable/bg_chat_bottom_panel
                        textMessageViewBackground = ((viewModelInputChatIsTranslucentGet) ? (getDrawableFromResource(textMessageView, R.drawable.bg_video_chat_bottom_panel)) : (getDrawableFromResource(textMessageView, R.drawable.bg_chat_bottom_panel)));
                        // Same pair of drawables as for textMessageView, loaded separately for
                        // chatCostText.
                        chatCostTextBackground = ((viewModelInputChatIsTranslucentGet) ? (getDrawableFromResource(chatCostText, R.drawable.bg_video_chat_bottom_panel)) : (getDrawableFromResource(chatCostText, R.drawable.bg_chat_bottom_panel)));
            }
            // The adapter is handed to the messages list on each view model change or adapter
            // change. With no view model it is null.
            if ((dirtyFlags & 0x301000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.adapter
                            adapter = viewModel.adapter;
                        }
                        updateRegistration(12, adapter);


                        if (adapter != null) {
                            // read viewModel.adapter.get()
                            viewModelAdapterGet = adapter.get();
                        }
            }
            // Only the boolean is read here. setFadeElement on the messages list decides what
            // fading means.
            if ((dirtyFlags & 0x304000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.fadeMessagesList
                            fadeMessagesList = viewModel.fadeMessagesList;
                        }
                        updateRegistration(14, fadeMessagesList);


                        if (fadeMessagesList != null) {
                            // read viewModel.fadeMessagesList.get()
                            viewModelFadeMessagesListGet = fadeMessagesList.get();
                        }
            }
            // Starts the chat cost text condition. It runs when any of slots 2, 5, 10 or 15
            // changes, since each can change the result. Only rateVisibile is read
            // unconditionally. A true value sets 0x200000000 so that securedChatVisible is read
            // next.
            if ((dirtyFlags & 0x308424L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.rateVisibile
                            rateVisibile = viewModel.rateVisibile;
                        }
                        updateRegistration(15, rateVisibile);


                        if (rateVisibile != null) {
                            // read viewModel.rateVisibile.get()
                            viewModelRateVisibileGet = rateVisibile.get();
                        }
                if((dirtyFlags & 0x308424L) != 0) {
                    if(viewModelRateVisibileGet) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x320000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isEnabled
                            isEnabled = viewModel.isEnabled;
                        }
                        updateRegistration(17, isEnabled);


                        if (isEnabled != null) {
                            // read viewModel.isEnabled.get()
                            viewModelIsEnabledGet = isEnabled.get();
                        }
            }
            // The profile, possibly null, goes only to setProfile on mboundView10.
            if ((dirtyFlags & 0x340000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userProfile
                            userProfile = viewModel.userProfile;
                        }
                        updateRegistration(18, userProfile);


                        if (userProfile != null) {
                            // read viewModel.userProfile.get()
                            viewModelUserProfileGet = userProfile.get();
                        }
            }
            // A null view model leaves the value at 0.
            if ((dirtyFlags & 0x380000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.startChatPopupVisibility
                            startChatPopupVisibility = viewModel.startChatPopupVisibility;
                        }
                        updateRegistration(19, startChatPopupVisibility);


                        if (startChatPopupVisibility != null) {
                            // read viewModel.startChatPopupVisibility.get()
                            viewModelStartChatPopupVisibilityGet = startChatPopupVisibility.get();
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x200000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.securedChatVisible
                    securedChatVisible = viewModel.securedChatVisible;
                }
                updateRegistration(2, securedChatVisible);


                if (securedChatVisible != null) {
                    // read viewModel.securedChatVisible.get()
                    viewModelSecuredChatVisibleGet = securedChatVisible.get();
                }
            if((dirtyFlags & 0x300004L) != 0) {
                if(viewModelSecuredChatVisibleGet) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }

                    // read !viewModel.securedChatVisible.get()
                    viewModelSecuredChatVisibleGetNot = !viewModelSecuredChatVisibleGet;
        }
        // Reached only when the attachment panel is hidden. A null field counts as false, and its
        // negation then hides the text input.
        if ((dirtyFlags & 0x100000000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.inputChatPanelVisible
                    inputChatPanelVisible = viewModel.inputChatPanelVisible;
                }
                updateRegistration(16, inputChatPanelVisible);


                // read !viewModel.inputChatPanelVisible.get()
                viewModelInputChatPanelVisibleGetNot = !((inputChatPanelVisible != null) ? (inputChatPanelVisible.get()) : (false));
        }
        // Example: rateVisibile true and securedChatVisible false give true here and set 0x800000,
        // so the gifts panel value is read next. rateVisibile false gives false without reading
        // anything else.
        if ((dirtyFlags & 0x308424L) != 0) {

                // read viewModel.rateVisibile.get() ? !viewModel.securedChatVisible.get() : false
                rateVisibleAndSecuredChatHidden = ((viewModelRateVisibileGet) ? (viewModelSecuredChatVisibleGetNot) : (false));
            if((dirtyFlags & 0x308424L) != 0) {
                if(rateVisibleAndSecuredChatHidden) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }
        // Example: a visible attachment panel gives GONE without consulting inputChatPanelVisible.
        // A hidden attachment panel with inputChatPanelVisible true gives VISIBLE, and with it
        // false or null gives GONE.
        if ((dirtyFlags & 0x310040L) != 0) {

                // read viewModel.attachmentPanelVisible.get() ? true : !viewModel.inputChatPanelVisible.get()
                textMessageViewGone = ((viewModelAttachmentPanelVisibleGet) ? (true) : (viewModelInputChatPanelVisibleGetNot));
            if((dirtyFlags & 0x310040L) != 0) {
                if(textMessageViewGone) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }

                textMessageViewVisibility = ((textMessageViewGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Reached only when the rate text is visible and the secured chat hidden. A null
        // giftsPanelVisible counts as not visible, so its negation is true.
        if ((dirtyFlags & 0x800000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.giftsPanelVisible
                    giftsPanelVisible = viewModel.giftsPanelVisible;
                }
                updateRegistration(5, giftsPanelVisible);


                // read !viewModel.giftsPanelVisible.get()
                viewModelGiftsPanelVisibleGetNot = !((giftsPanelVisible != null) ? (giftsPanelVisible.get()) : (false));
        }
        // True only when rateVisibile is true and both the secured chat and the gifts panel are
        // hidden. False sets 0x1000000000 so that the video call flag is consulted next.
        if ((dirtyFlags & 0x308424L) != 0) {

                // read rateVisibleAndSecuredChatHidden ? !viewModel.giftsPanelVisible.get() : false
                rateVisibleAndPanelsHidden = ((rateVisibleAndSecuredChatHidden) ? (viewModelGiftsPanelVisibleGetNot) : (false));
            if((dirtyFlags & 0x308424L) != 0) {
                if(rateVisibleAndPanelsHidden) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
        }
        // videoCallInProgress is read again because the chain can run from a change in slot 2, 5
        // or 15 without the 0x300400 block having run in this pass.
        if ((dirtyFlags & 0x1000000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.videoCallInProgress
                    videoCallInProgress = viewModel.videoCallInProgress;
                }
                updateRegistration(10, videoCallInProgress);


                if (videoCallInProgress != null) {
                    // read viewModel.videoCallInProgress.get()
                    viewModelVideoCallInProgressGet = videoCallInProgress.get();
                }
            if((dirtyFlags & 0x300400L) != 0) {
                if(viewModelVideoCallInProgressGet) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
        }
        // Example: rate visible, secured chat hidden and gifts panel hidden give true whatever the
        // call state. If any of those fails, the result falls back to videoCallInProgress, so a
        // running call still shows the cost text.
        if ((dirtyFlags & 0x308424L) != 0) {

                // read rateVisibleAndPanelsHidden ? true : viewModel.videoCallInProgress.get()
                chatCostTextVisible = ((rateVisibleAndPanelsHidden) ? (true) : (viewModelVideoCallInProgressGet));
        }
        // batch finished
        if ((dirtyFlags & 0x300040L) != 0) {
            // api target 1

            this.attachmentView.setVisibility(viewModelAttachmentPanelVisibleGetViewVISIBLEViewGONE);
        }
        // Background and text colour are applied together whenever inputChatIsTranslucent was
        // re-read.
        if ((dirtyFlags & 0x300800L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.chatCostText, chatCostTextBackground);
            this.chatCostText.setTextColor(viewModelInputChatIsTranslucentGetWhiteChatMessageText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textMessageView, textMessageViewBackground);
        }
        // With a null view model or a null rateText, the text is set to null.
        if ((dirtyFlags & 0x300001L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatCostText, viewModelRateTextGet);
        }
        // Receives the combined result of the chain above, false whenever the view model is null.
        if ((dirtyFlags & 0x308424L) != 0) {
            // api target 1

            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.chatCostText, chatCostTextVisible);
        }
        // Passes the view model, possibly null, to all three included panels, but only on bit 20
        // or 21. The panels' own observable changes are handled by their own bindings, which run
        // at the end of this method.
        if ((dirtyFlags & 0x300000L) != 0) {
            // api target 1

            this.mboundView01.setViewModel(viewModel);
            this.mboundView11.setViewModel(viewModel);
            this.mboundView13.setViewModel(viewModel);
        }
        // The int is passed unchanged. With a null view model it stays 0, which equals
        // View.VISIBLE, so mboundView1 is shown.
        if ((dirtyFlags & 0x380000L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(viewModelStartChatPopupVisibilityGet);
        }
        // mboundView10 and mboundView9 get opposite visibility from the call flag. The same
        // padding value is applied to both the top and the bottom of textMessageView.
        if ((dirtyFlags & 0x300400L) != 0) {
            // api target 1

            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView10, viewModelVideoCallInProgressGetNot);
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView9, viewModelVideoCallInProgressGet);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.textMessageView, viewModelVideoCallInProgressGetVideoCallPaddingRegularPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.textMessageView, viewModelVideoCallInProgressGetVideoCallPaddingRegularPadding);
        }
        // Only bit 21 attaches the listener. That happens in the first pass after construction and
        // after each later invalidateAll, never on a plain view model change.
        if ((dirtyFlags & 0x200000L) != 0) {
            // api target 1

            this.mboundView10.setOnClickListener(mCallback8);
        }
        // Runs on view model, invalidation or userProfile changes. A null profile is passed
        // through to setProfile.
        if ((dirtyFlags & 0x340000L) != 0) {
            // api target 1

            com.gartavo.widget.utils.BindingAdapters.setProfile(this.mboundView10, viewModelUserProfileGet);
        }
        if ((dirtyFlags & 0x300002L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelStartBannerHeaderGet);
        }
        // The avatar URL, possibly null, is passed to setStrokedAvatarResized on the circular
        // image view.
        if ((dirtyFlags & 0x300100L) != 0) {
            // api target 1

            com.gartavo.widget.utils.BindingAdapters.setStrokedAvatarResized(this.mboundView3, viewModelAvatarUrlGet);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelStartBannerFooterGet);
        }
        // Visibility comes from the VISIBLE or INVISIBLE value computed in the read phase.
        if ((dirtyFlags & 0x300200L) != 0) {
            // api target 1

            this.mboundView7.setVisibility(viewModelIsChatVisibleGetViewVISIBLEViewINVISIBLE);
        }
        // The chat area height and the securedChat visibility both come from the same
        // securedChatVisible read.
        if ((dirtyFlags & 0x300004L) != 0) {
            // api target 1

            com.gartavo.widget.utils.BindingAdapters.setLayoutHeight(this.mboundView7, viewModelSecuredChatVisibleGetZeroLayoutHeightCustomMatchParent);
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.securedChat, viewModelSecuredChatVisibleGet);
        }
        if ((dirtyFlags & 0x304000L) != 0) {
            // api target 1

            com.gartavo.widget.utils.BindingAdapters.setFadeElement(this.messagesListView, viewModelFadeMessagesListGet);
        }
        // Runs for view model, invalidation or adapter slot changes only. A change inside the
        // adapter's own data does not reach this binding.
        if ((dirtyFlags & 0x301000L) != 0) {
            // api target 1

            com.gartavo.widget.utils.BindingAdapters.setAdapter(this.messagesListView, viewModelAdapterGet);
        }
        // Both values are passed together, so the adapter always receives a matching flag and
        // listener, either of which may be false or null.
        if ((dirtyFlags & 0x302010L) != 0) {
            // api target 1

            com.gartavo.widget.utils.BindingAdapters.setBlinkAnimation(this.securedChatIcon, viewModelSecuredChatAnimationGet, viewModelBlinkAnimationListenerGet);
        }
        // setAlpha exists from API level 11, hence the runtime check. On older builds the alpha is
        // not applied.
        if ((dirtyFlags & 0x300080L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                this.sendAttachmentButton.setAlpha(viewModelAttachmentAlphaGet);
            }
        }
        // One flag enables or disables both send buttons. A null view model leaves both disabled.
        if ((dirtyFlags & 0x320000L) != 0) {
            // api target 1

            this.sendAttachmentButton.setEnabled(viewModelIsEnabledGet);
            this.sendMessageButton.setEnabled(viewModelIsEnabledGet);
        }
        // Uses the visibility derived from attachmentPanelVisible and inputChatPanelVisible in the
        // chain above.
        if ((dirtyFlags & 0x310040L) != 0) {
            // api target 1

            this.textMessageView.setVisibility(textMessageViewVisibility);
        }
        // The included bindings run after this binding has handed them the view model, so they
        // bind against the current model in this same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView01);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the view model at click time, so the model set most recently receives the call. If
        // none is set, the click is ignored. sourceId is not checked because mCallback8 is the
        // only listener built with this binding.
        com.gartavo.chat.ChatViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onVideoCallButtonClick();
        }
    }
}
