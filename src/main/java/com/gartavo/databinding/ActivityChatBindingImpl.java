/*
 * Binds a chat screen layout to a ChatActivityViewModel. It maps the inflated views, watches
 * twelve observable fields of the view model, and pushes their values into visibility, text,
 * right-hand drawables, backgrounds, clickability and a toolbar margin. Each observable owns one
 * bit in mDirtyFlags: its change callback sets the bit and a rebind is requested. executeBindings
 * later takes and clears all bits at once and refreshes only the views whose group is dirty.
 * Clicks on six views pass through numbered listeners into _internalCallbackOnClick, which
 * forwards them to view model methods when a model is present.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavo.BR;
import com.gartavo.R;

/**
 * Implements the click Listener interface so each OnClickListener built in the constructor can
 * call back into _internalCallbackOnClick with its own source id.
 */
public class ActivityChatBindingImpl extends ActivityChatBinding implements com.gartavo.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry an id but no binding expression are placed in slots 23 to 28 of the
        // bindings array, so the superclass constructor can cast them from fixed positions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.remote_video_view_container, 23);
        sViewsWithIds.put(R.id.local_video_view_container, 24);
        sViewsWithIds.put(R.id.chat_fragment_back_container, 25);
        sViewsWithIds.put(R.id.chat_fragment_container, 26);
        sViewsWithIds.put(R.id.photo, 27);
        sViewsWithIds.put(R.id.name_text, 28);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Clicking calls onEmptySpaceClick through source id 1, and its visibility follows
     * videoCallInProgress.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Clicking calls onEndCallClicked through source id 5.
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    /**
     * Shown through setTargetViewVisible only when avatarUrl is non-null, and loaded with that url
     * by setStrokedAvatar.
     */
    @NonNull
    private final com.gartavo.widget.CircleImageViewEqualSides mboundView11;
    /**
     * Shows toolbarTitleVideoCall and takes the online or offline right drawable.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Receives the same avatar url as mboundView11, through setStrokedAvatarResized.
     */
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView14;
    /**
     * Its visibility flag follows isSupportChat directly.
     */
    @NonNull
    private final android.widget.ImageView mboundView15;
    /**
     * Shows toolbarTitle and shares the online or offline right drawable with mboundView12.
     */
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * Shows toolbarSubTitle, and is set to GONE when that text is empty.
     */
    @NonNull
    private final android.widget.TextView mboundView17;
    /**
     * Its background colour is transparent during a call and chat_bg otherwise.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView18;
    /**
     * Its visibility flag is true only during a call while the gifts panel is not shown.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView19;
    /**
     * Its visibility flag follows localVideoFrameVisible.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Its visibility flag follows videoCallInProgress.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    /**
     * Its visibility flag follows insufficientCreditsVisible, and clicking it calls
     * onBalanceViewClicked through source id 6.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView21;
    /**
     * Clicking calls onBalanceViewClicked through source id 2.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Clicking calls onCameraFlashButtonClick through source id 3.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    /**
     * Clicking calls onCameraSwitchButtonClick through source id 4.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    /**
     * Its background drawable is bg_transparent during a call and bg_actionbar_blue otherwise.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Its visibility flag follows videoCallInProgress.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    /**
     * Clickable only when isSupportChat is false.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback47;
    /**
     * Source id 5, attached to mboundView10.
     */
    private final android.view.View.OnClickListener mCallback50;
    /**
     * Source id 3, attached to mboundView4.
     */
    private final android.view.View.OnClickListener mCallback48;
    /**
     * Source id 6, attached to mboundView21.
     */
    private final android.view.View.OnClickListener mCallback51;
    /**
     * Source id 4, attached to mboundView5.
     */
    private final android.view.View.OnClickListener mCallback49;
    /**
     * Source id 1, attached to mboundView1.
     */
    private final android.view.View.OnClickListener mCallback46;

    /**
     * mapBindings walks the root's view tree and fills an array of 29 slots, one per bound or
     * id-carrying view. The private constructor then casts each slot by index.
     */
    public ActivityChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 12 equals the twelve localFieldId cases in onFieldChange. The slot order
        // passed here must match the superclass constructor's parameter order, or a cast throws
        // ClassCastException or a field ends up holding the wrong view.
        super(bindingComponent, root, 12
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.FrameLayout) bindings[23]
            , (android.support.v7.widget.Toolbar) bindings[7]
            );
        // Each bound view's tag is reset to null once the view is held in a field. The tag is only
        // needed to locate the view while mapBindings runs.
        this.actionBarTitlesContainer.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.gartavo.widget.CircleImageViewEqualSides) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (de.hdodenhof.circleimageview.CircleImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.RelativeLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.FrameLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.FrameLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.msgText.setTag(null);
        this.toolbar.setTag(null);
        // Associates this binding object with the root view, so it can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback47 = new com.gartavo.generated.callback.OnClickListener(this, 2);
        mCallback50 = new com.gartavo.generated.callback.OnClickListener(this, 5);
        mCallback48 = new com.gartavo.generated.callback.OnClickListener(this, 3);
        mCallback51 = new com.gartavo.generated.callback.OnClickListener(this, 6);
        mCallback49 = new com.gartavo.generated.callback.OnClickListener(this, 4);
        mCallback46 = new com.gartavo.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting mask with 0x2000 and schedules the first pass. Listeners
        // are therefore attached and every expression evaluated even before any view model is set,
        // using defaults.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so other pending bits are dropped. Nothing is lost, because 0x2000
     * is part of every mask tested in executeBindings, so the next pass rewrites every view.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags. Change callbacks may set bits while executeBindings reads
        // and clears the field.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Returns true from any change until the executeBindings pass that consumes its bit. For
     * example, 0x40 alone after an online-status change gives true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 12, which it routes to setViewModel. A value of another type fails
     * the cast with ClassCastException. Any other id leaves the binding unchanged and returns
     * false, so the caller can tell the variable was not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((com.gartavo.chat.ChatActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and then sets bit 0x1000, which every mask in executeBindings contains. The
     * next pass therefore re-reads all twelve observables from the new model and moves each
     * listener registration to them. Null is allowed and leads to defaults: null texts, false
     * flags and a margin of 0.
     */
    @Override
    public void setViewModel(@Nullable com.gartavo.chat.ChatActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that property 12 changed. requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Runs when a registered observable changes. localFieldId is the slot given to
     * updateRegistration, so these cases must stay in step with those calls; for example, slot 4
     * is videoCallInProgress. Returning true makes the base class schedule a rebind, and unknown
     * slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelToolbarTitle((androidx.databinding.ObservableField<android.text.Spannable>) object, fieldId);
            case 1 :
                return onChangeViewModelIsSupportChat((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelInsufficientCreditsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelVideoCallInProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelCreditsRunningOutCredits((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelToolbarIsOnline((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelLocalVideoFrameVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelToolbarTitleVideoCall((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelToolbarMarginTop((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeViewModelToolbarSubTitle((androidx.databinding.ObservableField<android.text.Spannable>) object, fieldId);
            case 11 :
                return onChangeViewModelGiftsPanelShown((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, a change to the whole observable, counts; any other field id returns false and
     * causes no rebind. Bit 0x1 marks the toolbar title group.
     */
    private boolean onChangeViewModelToolbarTitle(androidx.databinding.ObservableField<android.text.Spannable> ViewModelToolbarTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 marks isSupportChat, which drives two clickability settings and one visibility.
     */
    private boolean onChangeViewModelIsSupportChat(androidx.databinding.ObservableBoolean ViewModelIsSupportChat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 marks avatarUrl, which feeds one visibility and two avatar loads.
     */
    private boolean onChangeViewModelAvatarUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelAvatarUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 marks insufficientCreditsVisible, which drives mboundView21.
     */
    private boolean onChangeViewModelInsufficientCreditsVisible(androidx.databinding.ObservableBoolean ViewModelInsufficientCreditsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 marks videoCallInProgress, which appears in both masks 0x3010 and 0x3810 and so
     * drives the most views.
     */
    private boolean onChangeViewModelVideoCallInProgress(androidx.databinding.ObservableBoolean ViewModelVideoCallInProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 marks creditsRunningOutCredits, which is shown in msgText.
     */
    private boolean onChangeViewModelCreditsRunningOutCredits(androidx.databinding.ObservableField<java.lang.String> ViewModelCreditsRunningOutCredits, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 marks toolbarIsOnline, which picks the right drawable of two title views.
     */
    private boolean onChangeViewModelToolbarIsOnline(androidx.databinding.ObservableBoolean ViewModelToolbarIsOnline, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 marks localVideoFrameVisible, which drives mboundView2.
     */
    private boolean onChangeViewModelLocalVideoFrameVisible(androidx.databinding.ObservableBoolean ViewModelLocalVideoFrameVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 marks toolbarTitleVideoCall, the text of mboundView12.
     */
    private boolean onChangeViewModelToolbarTitleVideoCall(androidx.databinding.ObservableField<java.lang.String> ViewModelToolbarTitleVideoCall, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 marks toolbarMarginTop, which is passed to the toolbar margin adapter.
     */
    private boolean onChangeViewModelToolbarMarginTop(androidx.databinding.ObservableInt ViewModelToolbarMarginTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 marks toolbarSubTitle, which sets both the text and the visibility of
     * mboundView17.
     */
    private boolean onChangeViewModelToolbarSubTitle(androidx.databinding.ObservableField<android.text.Spannable> ViewModelToolbarSubTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 marks giftsPanelShown. It belongs to mask 0x3810, so a gifts change re-reads
     * videoCallInProgress first, since that decides whether the gifts value is read at all.
     */
    private boolean onChangeViewModelGiftsPanelShown(androidx.databinding.ObservableBoolean ViewModelGiftsPanelShown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. The first computes values for each dirty group; the second writes only
     * the views whose group is dirty. Locals of a clean group keep their defaults (null, false or
     * 0), but the same mask guards the write, so those defaults never reach a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock. A change that arrives during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelAvatarUrlGet = null;
        boolean ViewModelAvatarUrlGetNull = false;
        boolean JavaLangBooleanFalseViewModelIsSupportChatInt0 = false;
        // The model is read once, so every expression in this pass sees the same instance even if
        // setViewModel runs meanwhile.
        com.gartavo.chat.ChatActivityViewModel viewModel = mViewModel;
        java.lang.String viewModelToolbarTitleVideoCallGet = null;
        android.text.Spannable viewModelToolbarTitleGet = null;
        boolean JavaLangBooleanFalseViewModelIsSupportChatInt1 = false;
        android.graphics.drawable.Drawable actionbarBgViewMboundView6AndroidDrawableBgActionbarBlueViewMboundView6AndroidDrawableBgTransparent = null;
        boolean viewModelVideoCallInProgressGet = false;
        boolean viewModelVideoCallInProgressGetNot = false;
        android.text.Spannable viewModelToolbarSubTitleGet = null;
        int textUtilsIsEmptyViewModelToolbarSubTitleGetViewGONEViewVISIBLE = 0;
        int viewModelToolbarMarginTopGet = 0;
        boolean JavaLangBooleanFalseViewModelInsufficientCreditsVisibleInt2 = false;
        java.lang.String viewModelCreditsRunningOutCreditsGet = null;
        android.graphics.drawable.Drawable mboundView16DrawableRight = null;
        android.graphics.drawable.Drawable mboundView12DrawableRight = null;
        boolean viewModelToolbarIsOnlineGet = false;
        int chatBgViewMboundView18AndroidColorChatBgViewMboundView18AndroidColorTransparent = 0;
        boolean viewModelGiftsPanelShownGet = false;
        boolean viewModelVideoCallInProgressAndNotGiftsPanelShown = false;
        boolean JavaLangBooleanFalseViewModelLocalVideoFrameVisibleGet = false;

        // 0x3fff covers bits 0x1 through 0x2000: the twelve observables plus set-model and
        // invalidate-all.
        if ((dirtyFlags & 0x3fffL) != 0) {


                // Each group mask joins one observable bit with 0x3000, such as 0x3001 for
                // toolbarTitle. The group runs when that observable changed, when the model was
                // replaced, or after invalidateAll.
                if ((dirtyFlags & 0x3001L) != 0) {
                        // read viewModel.toolbarTitle
                        androidx.databinding.ObservableField<android.text.Spannable> viewModelToolbarTitle = null;
                    if (viewModel != null) {
                        // read viewModel.toolbarTitle
                        viewModelToolbarTitle = viewModel.toolbarTitle;
                    }
                    // Binds slot 0 to this observable so its later changes reach onFieldChange
                    // case 0. With null it drops the previous registration.
                    updateRegistration(0, viewModelToolbarTitle);


                    // With no model or no field, the title stays null.
                    if (viewModelToolbarTitle != null) {
                        // read viewModel.toolbarTitle.get()
                        viewModelToolbarTitleGet = viewModelToolbarTitle.get();
                    }
                }
                // A missing model or field counts as false. The negation is then true, leaving
                // mboundView9 and the titles container clickable.
                if ((dirtyFlags & 0x3002L) != 0) {
                        // read viewModel.isSupportChat
                        androidx.databinding.ObservableBoolean viewModelIsSupportChat = null;
                        // read viewModel.isSupportChat.get()
                    boolean JavaLangBooleanFalseViewModelIsSupportChat = false;
                    if (viewModel != null) {
                        // read viewModel.isSupportChat
                        viewModelIsSupportChat = viewModel.isSupportChat;
                    }
                    updateRegistration(1, viewModelIsSupportChat);


                    if (viewModelIsSupportChat != null) {
                        // read viewModel.isSupportChat.get()
                        JavaLangBooleanFalseViewModelIsSupportChat = viewModelIsSupportChat.get();
                    }


                    // read !viewModel.isSupportChat.get()
                    JavaLangBooleanFalseViewModelIsSupportChatInt0 = !JavaLangBooleanFalseViewModelIsSupportChat;
                    // read viewModel.isSupportChat.get()
                    JavaLangBooleanFalseViewModelIsSupportChatInt1 = JavaLangBooleanFalseViewModelIsSupportChat;
                }
                // ViewModelAvatarUrlGetNull is computed as url != null. It drives the visibility
                // of mboundView11, while the url itself goes to both avatar views.
                if ((dirtyFlags & 0x3004L) != 0) {
                        // read viewModel.avatarUrl
                        androidx.databinding.ObservableField<java.lang.String> viewModelAvatarUrl = null;
                        // read ViewModelAvatarUrlGet
                        java.lang.String viewModelAvatarUrlGet = null;
                    if (viewModel != null) {
                        // read viewModel.avatarUrl
                        viewModelAvatarUrl = viewModel.avatarUrl;
                    }
                    updateRegistration(2, viewModelAvatarUrl);


                    if (viewModelAvatarUrl != null) {
                        // read viewModel.avatarUrl.get()
                        viewModelAvatarUrlGet = viewModelAvatarUrl.get();
                    }


                    // read ViewModelAvatarUrlGetNull
                    ViewModelAvatarUrlGetNull = viewModelAvatarUrlGet != null;
                        // read ViewModelAvatarUrlGet
                        ViewModelAvatarUrlGet = viewModelAvatarUrlGet;
                }
                // Default false when the model or field is absent.
                if ((dirtyFlags & 0x3008L) != 0) {
                        // read viewModel.insufficientCreditsVisible
                        androidx.databinding.ObservableBoolean viewModelInsufficientCreditsVisible = null;
                        // read viewModel.insufficientCreditsVisible.get()
                        boolean JavaLangBooleanFalseViewModelInsufficientCreditsVisible = false;
                    if (viewModel != null) {
                        // read viewModel.insufficientCreditsVisible
                        viewModelInsufficientCreditsVisible = viewModel.insufficientCreditsVisible;
                    }
                    updateRegistration(3, viewModelInsufficientCreditsVisible);


                    if (viewModelInsufficientCreditsVisible != null) {
                        // read viewModel.insufficientCreditsVisible.get()
                        JavaLangBooleanFalseViewModelInsufficientCreditsVisible = viewModelInsufficientCreditsVisible.get();
                    }


                        // read JavaLangBooleanFalseViewModelInsufficientCreditsVisibleInt2
                        JavaLangBooleanFalseViewModelInsufficientCreditsVisibleInt2 = JavaLangBooleanFalseViewModelInsufficientCreditsVisible;
                }
                // Mask 0x3810 adds the gifts bit 0x800 to the call bits, so a gifts change also
                // re-reads videoCallInProgress, which the gifts expression needs.
                if ((dirtyFlags & 0x3810L) != 0) {
                        // read viewModel.videoCallInProgress
                        androidx.databinding.ObservableBoolean viewModelVideoCallInProgress = null;
                    if (viewModel != null) {
                        // read viewModel.videoCallInProgress
                        viewModelVideoCallInProgress = viewModel.videoCallInProgress;
                    }
                    updateRegistration(4, viewModelVideoCallInProgress);


                    if (viewModelVideoCallInProgress != null) {
                        // read viewModel.videoCallInProgress.get()
                        viewModelVideoCallInProgressGet = viewModelVideoCallInProgress.get();
                    }
                    if((dirtyFlags & 0x3810L) != 0) {
                        if(viewModelVideoCallInProgressGet) {
                                // 0x8000 is set only when a call is in progress, and it makes the
                                // gifts panel block below run in this same pass.
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    if ((dirtyFlags & 0x3010L) != 0) {
                        if(viewModelVideoCallInProgressGet) {
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x1000000L;
                        }
                    }


                    // Colours and drawables are resolved only under 0x3010, so a gifts-only change
                    // skips this work and the matching writes. During a call this gives
                    // transparent and bg_transparent; otherwise it gives chat_bg and
                    // bg_actionbar_blue.
                    if ((dirtyFlags & 0x3010L) != 0) {
                        // read viewModel.videoCallInProgress.get() ? @color/transparent : @color/chat_bg
                        chatBgViewMboundView18AndroidColorChatBgViewMboundView18AndroidColorTransparent = viewModelVideoCallInProgressGet ?
                            getColorFromResource(mboundView18, R.color.transparent) : getColorFromResource(mboundView18, R.color.chat_bg);
                        // read !viewModel.videoCallInProgress.get()
                        viewModelVideoCallInProgressGetNot = !viewModelVideoCallInProgressGet;
                        // read viewModel.videoCallInProgress.get() ? @drawable/bg_transparent : @drawable/bg_actionbar_blue
                        actionbarBgViewMboundView6AndroidDrawableBgActionbarBlueViewMboundView6AndroidDrawableBgTransparent = viewModelVideoCallInProgressGet ?
                            getDrawableFromResource(mboundView6, R.drawable.bg_transparent) : getDrawableFromResource(mboundView6, R.drawable.bg_actionbar_blue);
                    }
                }
                // The text stays null when the model or field is absent.
                if ((dirtyFlags & 0x3020L) != 0) {
                        // read viewModel.creditsRunningOutCredits
                        androidx.databinding.ObservableField<java.lang.String> viewModelCreditsRunningOutCredits = null;
                    if (viewModel != null) {
                        // read viewModel.creditsRunningOutCredits
                        viewModelCreditsRunningOutCredits = viewModel.creditsRunningOutCredits;
                    }
                    updateRegistration(5, viewModelCreditsRunningOutCredits);


                    if (viewModelCreditsRunningOutCredits != null) {
                        // read viewModel.creditsRunningOutCredits.get()
                        viewModelCreditsRunningOutCreditsGet = viewModelCreditsRunningOutCredits.get();
                    }
                }
                // If there is no model or field, the flag stays false, so both title views get
                // ic_offline.
                if ((dirtyFlags & 0x3040L) != 0) {
                        // read viewModel.toolbarIsOnline
                        androidx.databinding.ObservableBoolean viewModelToolbarIsOnline = null;
                    if (viewModel != null) {
                        // read viewModel.toolbarIsOnline
                        viewModelToolbarIsOnline = viewModel.toolbarIsOnline;
                    }
                    updateRegistration(6, viewModelToolbarIsOnline);


                    if (viewModelToolbarIsOnline != null) {
                        // read viewModel.toolbarIsOnline.get()
                        viewModelToolbarIsOnlineGet = viewModelToolbarIsOnline.get();
                    }
                    if((dirtyFlags & 0x3040L) != 0) {
                        if(viewModelToolbarIsOnlineGet) {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x400000L;
                        }
                    }


                        // read viewModel.toolbarIsOnline.get() ? @drawable/ic_online : @drawable/ic_offline
                        mboundView16DrawableRight = viewModelToolbarIsOnlineGet ?
                            getDrawableFromResource(mboundView16, R.drawable.ic_online) : getDrawableFromResource(mboundView16, R.drawable.ic_offline);
                        // read viewModel.toolbarIsOnline.get() ? @drawable/ic_online : @drawable/ic_offline
                        mboundView12DrawableRight = viewModelToolbarIsOnlineGet ?
                            getDrawableFromResource(mboundView12, R.drawable.ic_online) : getDrawableFromResource(mboundView12, R.drawable.ic_offline);
                }
                // Stays false when the model or field is absent.
                if ((dirtyFlags & 0x3080L) != 0) {
                        // read viewModel.localVideoFrameVisible
                        androidx.databinding.ObservableBoolean viewModelLocalVideoFrameVisible = null;
                    if (viewModel != null) {
                        // read viewModel.localVideoFrameVisible
                        viewModelLocalVideoFrameVisible = viewModel.localVideoFrameVisible;
                    }
                    updateRegistration(7, viewModelLocalVideoFrameVisible);


                    if (viewModelLocalVideoFrameVisible != null) {
                        // read viewModel.localVideoFrameVisible.get()
                        JavaLangBooleanFalseViewModelLocalVideoFrameVisibleGet = viewModelLocalVideoFrameVisible.get();
                    }
                }
                // The text stays null when the model or field is absent.
                if ((dirtyFlags & 0x3100L) != 0) {
                        // read viewModel.toolbarTitleVideoCall
                        androidx.databinding.ObservableField<java.lang.String> viewModelToolbarTitleVideoCall = null;
                    if (viewModel != null) {
                        // read viewModel.toolbarTitleVideoCall
                        viewModelToolbarTitleVideoCall = viewModel.toolbarTitleVideoCall;
                    }
                    updateRegistration(8, viewModelToolbarTitleVideoCall);


                    if (viewModelToolbarTitleVideoCall != null) {
                        // read viewModel.toolbarTitleVideoCall.get()
                        viewModelToolbarTitleVideoCallGet = viewModelToolbarTitleVideoCall.get();
                    }
                }
                // Stays 0 when the model or field is absent, and that 0 is still handed to the
                // margin adapter.
                if ((dirtyFlags & 0x3200L) != 0) {
                        // read viewModel.toolbarMarginTop
                        androidx.databinding.ObservableInt viewModelToolbarMarginTop = null;
                    if (viewModel != null) {
                        // read viewModel.toolbarMarginTop
                        viewModelToolbarMarginTop = viewModel.toolbarMarginTop;
                    }
                    updateRegistration(9, viewModelToolbarMarginTop);


                    if (viewModelToolbarMarginTop != null) {
                        // read viewModel.toolbarMarginTop.get()
                        viewModelToolbarMarginTopGet = viewModelToolbarMarginTop.get();
                    }
                }
                // TextUtils.isEmpty is true for null or zero length. So null or "" gives GONE for
                // mboundView17, while "x" gives VISIBLE.
                if ((dirtyFlags & 0x3400L) != 0) {
                        // read viewModel.toolbarSubTitle
                        androidx.databinding.ObservableField<android.text.Spannable> viewModelToolbarSubTitle = null;
                        // read TextUtilsIsEmptyViewModelToolbarSubTitleGet
                        boolean textUtilsIsEmptyViewModelToolbarSubTitleGet = false;
                    if (viewModel != null) {
                        // read viewModel.toolbarSubTitle
                        viewModelToolbarSubTitle = viewModel.toolbarSubTitle;
                    }
                    updateRegistration(10, viewModelToolbarSubTitle);


                    if (viewModelToolbarSubTitle != null) {
                        // read viewModel.toolbarSubTitle.get()
                        viewModelToolbarSubTitleGet = viewModelToolbarSubTitle.get();
                    }


                    // read TextUtils.isEmpty(viewModel.toolbarSubTitle.get())
                    textUtilsIsEmptyViewModelToolbarSubTitleGet = android.text.TextUtils.isEmpty(viewModelToolbarSubTitleGet);
                    if((dirtyFlags & 0x3400L) != 0) {
                        if(textUtilsIsEmptyViewModelToolbarSubTitleGet) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }


                        // read TextUtils.isEmpty(viewModel.toolbarSubTitle.get()) ? View.GONE : View.VISIBLE
                        textUtilsIsEmptyViewModelToolbarSubTitleGetViewGONEViewVISIBLE = textUtilsIsEmptyViewModelToolbarSubTitleGet ? android.view.View.GONE : android.view.View.VISIBLE;
                }
        }
        // the gifts panel is only read while a video call is in progress
        if ((dirtyFlags & 0x8000L) != 0) {
                // read viewModel.giftsPanelShown
                androidx.databinding.ObservableBoolean viewModelGiftsPanelShown = null;
            if (viewModel != null) {
                // read viewModel.giftsPanelShown
                viewModelGiftsPanelShown = viewModel.giftsPanelShown;
            }
            // Slot 11 is registered or replaced only on passes that set 0x8000, that is, while a
            // call is in progress.
            updateRegistration(11, viewModelGiftsPanelShown);


            if (viewModelGiftsPanelShown != null) {
                // read viewModel.giftsPanelShown.get()
                viewModelGiftsPanelShownGet = viewModelGiftsPanelShown.get();
            }
                // read !viewModel.giftsPanelShown.get()
                viewModelVideoCallInProgressAndNotGiftsPanelShown = !viewModelGiftsPanelShownGet;
        }
        // read viewModel.videoCallInProgress.get() ? !viewModel.giftsPanelShown.get() : false
        if ((dirtyFlags & 0x3810L) == 0 || !viewModelVideoCallInProgressGet) {
            viewModelVideoCallInProgressAndNotGiftsPanelShown = false;
        }
        // Support chat makes two views not clickable and passes true to the visibility of
        // mboundView15.
        if ((dirtyFlags & 0x3002L) != 0) {

            this.actionBarTitlesContainer.setClickable(JavaLangBooleanFalseViewModelIsSupportChatInt0);
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView15, JavaLangBooleanFalseViewModelIsSupportChatInt1);
            this.mboundView9.setClickable(JavaLangBooleanFalseViewModelIsSupportChatInt0);
        }
        // Listeners are attached only under 0x2000, that is, after invalidateAll. Replacing the
        // model needs no reattach, because each click reads mViewModel at the moment it happens.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.mboundView1.setOnClickListener(mCallback46);
            this.mboundView10.setOnClickListener(mCallback50);
            this.mboundView21.setOnClickListener(mCallback51);
            this.mboundView3.setOnClickListener(mCallback47);
            this.mboundView4.setOnClickListener(mCallback48);
            this.mboundView5.setOnClickListener(mCallback49);
        }
        // A null url hides mboundView11 through its flag and still passes null to both avatar
        // adapters.
        if ((dirtyFlags & 0x3004L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView11, ViewModelAvatarUrlGetNull);
            com.gartavo.widget.utils.BindingAdapters.setStrokedAvatar(this.mboundView11, ViewModelAvatarUrlGet);
            com.gartavo.widget.utils.BindingAdapters.setStrokedAvatarResized(this.mboundView14, ViewModelAvatarUrlGet);
        }
        // One call-state flag drives six views. The titles container is shown only outside a call;
        // mboundView1, 20 and 8 only during one; and the backgrounds of 18 and 6 switch.
        if ((dirtyFlags & 0x3010L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.actionBarTitlesContainer, viewModelVideoCallInProgressGetNot);
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView1, viewModelVideoCallInProgressGet);
            // The resolved colour int is turned into a Drawable before being set as the
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView18, androidx.databinding.adapters.Converters.convertColorToDrawable(chatBgViewMboundView18AndroidColorChatBgViewMboundView18AndroidColorTransparent));
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView20, viewModelVideoCallInProgressGet);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, actionbarBgViewMboundView6AndroidDrawableBgActionbarBlueViewMboundView6AndroidDrawableBgTransparent);
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView8, viewModelVideoCallInProgressGet);
        }
        // Runs for toolbarTitleVideoCall changes, model replacement or invalidateAll.
        if ((dirtyFlags & 0x3100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelToolbarTitleVideoCallGet);
        }
        // The toolbar title is a Spannable, so any styling it holds reaches mboundView16.
        if ((dirtyFlags & 0x3001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelToolbarTitleGet);
        }
        // Follows localVideoFrameVisible, false by default.
        if ((dirtyFlags & 0x3080L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView2, JavaLangBooleanFalseViewModelLocalVideoFrameVisibleGet);
        }
        // Follows insufficientCreditsVisible, false by default.
        if ((dirtyFlags & 0x3008L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView21, JavaLangBooleanFalseViewModelInsufficientCreditsVisibleInt2);
        }
        // Both title views receive the drawable computed in the toolbarIsOnline group.
        if ((dirtyFlags & 0x3040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.mboundView16, mboundView16DrawableRight);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.mboundView12, mboundView12DrawableRight);
        }
        // Text and visibility are set together, so an emptied subtitle is hidden in the same pass.
        if ((dirtyFlags & 0x3400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelToolbarSubTitleGet);
            this.mboundView17.setVisibility(textUtilsIsEmptyViewModelToolbarSubTitleGetViewGONEViewVISIBLE);
        }
        // Guarded by 0x3810, so it also runs when only the gifts panel changed.
        if ((dirtyFlags & 0x3810L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView19, viewModelVideoCallInProgressAndNotGiftsPanelShown);
        }
        // msgText gets the credits string, or null without a model.
        if ((dirtyFlags & 0x3020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgText, viewModelCreditsRunningOutCreditsGet);
        }
        // The toolbar margin adapter receives toolbarMarginTop, or 0 without a model.
        if ((dirtyFlags & 0x3200L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setMarginTopEqualsStatusBarHeight(this.toolbar, viewModelToolbarMarginTopGet);
        }
    }
    /**
     * Receives clicks from the six listeners; sourceId is the number each one was constructed
     * with.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // A click while no view model is set does nothing. Source id 1 comes from mboundView1.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.gartavo.chat.ChatActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onEmptySpaceClick();
                }
                break;
            }
            // Source id 2 comes from mboundView3, and id 6 calls this same method from
            // mboundView21.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.gartavo.chat.ChatActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBalanceViewClicked();
                }
                break;
            }
            // Source id 3 comes from mboundView4.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.gartavo.chat.ChatActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCameraFlashButtonClick();
                }
                break;
            }
            // Source id 4 comes from mboundView5.
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.gartavo.chat.ChatActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCameraSwitchButtonClick();
                }
                break;
            }
            // Source id 5 comes from mboundView10.
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.gartavo.chat.ChatActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onEndCallClicked();
                }
                break;
            }
            // Source id 6 comes from mboundView21, which is only visible while
            // insufficientCreditsVisible is true.
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.gartavo.chat.ChatActivityViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBalanceViewClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
