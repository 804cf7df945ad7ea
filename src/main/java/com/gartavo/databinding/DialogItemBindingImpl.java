/*
 * Keeps the views of one dialog list row in step with a ContactViewModel through a bit mask of
 * pending changes. setViewModel, invalidateAll and the change callbacks from the model's
 * observable fields only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes
 * and clears that mask, re-reads only the model values whose bits are set, and pushes them into
 * seven views held from construction. Bit 0x100 (a new model) and bit 0x200 (invalidateAll) are in
 * every mask that executeBindings tests, so either one refreshes every view and moves every
 * observable registration.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.gartavo.R;

/**
 * Bits 0x1 to 0x80 of the dirty mask stand for local field ids 0 to 7, one per observable read
 * from the model. Bit 0x100 stands for the model itself (id 8) and 0x200 for a full invalidation,
 * so 0x3ff covers every input.
 */
public class DialogItemBindingImpl extends DialogItemBinding {

    /**
     * Both tables are null, so mapBindings finds no included layouts and no views with ids. Only
     * the seven tagged views it returns are reachable through this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.gartavo.widget.ImageViewVideoCallAvailabilityNoChat mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // click listeners
    private com.gartavo.databinding.DialogItemBindingImpl.OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Each listener object is made on first use and then kept, so a later rebind only points it at
     * the current model instead of allocating a new one.
     */
    private com.gartavo.databinding.DialogItemBindingImpl.OnClickListenerImpl1 mViewModelOnVideoButtonClickAndroidViewViewOnClickListener;

    public DialogItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 7 views whose indexes match the constructor's casts,
        // from 0 for the row's LinearLayout to 6 for the counter TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields give the listener slots 0 to 8 that updateRegistration and
        // onFieldChange use below.
        super(bindingComponent, root, 9);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared once mapBindings has used it to locate the view, so the view no
        // longer carries it after binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.gartavo.widget.ImageViewVideoCallAvailabilityNoChat) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Binds every view once at start, even before a model is set; with a null model each view
        // gets its null, false or zero value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with the single invalidate bit rather than OR-ing it in.
                // Bit 0x200 is enough because every check in executeBindings includes it.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whatever its source, counts as a pending binding.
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
            // 12 is the same id that setViewModel passes to notifyPropertyChanged; any other id
            // leaves the binding untouched and returns false.
            if (12 == variableId) {
                setViewModel((com.gartavo.dialogs.ContactViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.dialogs.ContactViewModel ViewModel) {
        // Slot 8 listens to the model object itself, so onChangeViewModel can mark bit 0x100 when
        // the model reports a change with field id 0.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps bits that are already pending from field changes that have not been
            // bound yet.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one given to updateRegistration in executeBindings, and it
        // decides which bit is set. For example, slot 3 is the isOnline boolean and marks 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUnreadCounter((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMessagePreview((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsOnline((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelIsNew((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsTrial((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelUserProfile((androidx.databinding.ObservableField<com.gartavo.api.fatwood.responses.Profile>) object, fieldId);
            case 8 :
                return onChangeViewModel((com.gartavo.dialogs.ContactViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUnreadCounter(androidx.databinding.ObservableInt ViewModelUnreadCounter, int fieldId) {
        // Only a notification with field id 0 marks the counter dirty. Any other id returns false,
        // so no rebind is scheduled for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessagePreview(androidx.databinding.ObservableField<java.lang.String> ViewModelMessagePreview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOnline(androidx.databinding.ObservableBoolean ViewModelIsOnline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNew(androidx.databinding.ObservableBoolean ViewModelIsNew, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTrial(androidx.databinding.ObservableBoolean ViewModelIsTrial, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserProfile(androidx.databinding.ObservableField<com.gartavo.api.fatwood.responses.Profile> ViewModelUserProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.gartavo.dialogs.ContactViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock. A change that arrives while views are
        // being set marks fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start at null, false or 0. A block that is skipped, or a null model or
        // field, therefore hands those defaults to the view setters below.
        int viewModelUnreadCounterInt0 = 0;
        java.lang.String viewModelMessagePreviewGet = null;
        java.lang.String viewModelAvatarUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMessagePreview = null;
        androidx.databinding.ObservableField<com.gartavo.api.fatwood.responses.Profile> viewModelUserProfile = null;
        android.graphics.drawable.Drawable viewModelIsOnlineBoolean0MboundView2AndroidDrawableIcOnlineViewModelIsOnlineBoolean1MboundView2AndroidDrawableIcOffline = null;
        androidx.databinding.ObservableInt viewModelUnreadCounter = null;
        int viewModelIsNewBoolean0MboundView0AndroidColorWhiteViewModelIsNewBoolean1ColorDialogsBgNewItem = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelAvatarUrl = null;
        androidx.databinding.ObservableBoolean viewModelIsTrial = null;
        androidx.databinding.ObservableBoolean viewModelIsNew = null;
        com.gartavo.databinding.DialogItemBindingImpl.OnClickListenerImpl1 viewModelOnVideoButtonClickAndroidViewViewOnClickListener = null;
        com.gartavo.databinding.DialogItemBindingImpl.OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelUnreadCounterGet = null;
        androidx.databinding.ObservableBoolean viewModelIsOnline = null;
        boolean viewModelIsOnlineGet = false;
        java.lang.String viewModelUserNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        com.gartavo.api.fatwood.responses.Profile viewModelUserProfileGet = null;
        com.gartavo.dialogs.ContactViewModel viewModel = mViewModel;
        boolean viewModelIsNewGet = false;
        boolean viewModelIsTrialGet = false;

        if ((dirtyFlags & 0x3ffL) != 0) {


            // Example: only the counter changed, so dirtyFlags is 0x1. 0x1 & 0x301 is nonzero, so
            // this block runs, while every other mask misses and only mboundView6's text is set
            // below.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unreadCounter
                        viewModelUnreadCounter = viewModel.unreadCounter;
                    }
                    // Registration runs before the null check, so a null field moves slot 0 off
                    // the previous counter and it stops triggering rebinds.
                    updateRegistration(0, viewModelUnreadCounter);


                    // A null model or counter leaves the value at 0, and counterToString is then
                    // called with 0.
                    if (viewModelUnreadCounter != null) {
                        // read viewModel.unreadCounter.get()
                        viewModelUnreadCounterInt0 = viewModelUnreadCounter.get();
                    }


                    // read UnreadCounterController.counterToString(viewModel.unreadCounter.get())
                    viewModelUnreadCounterGet = com.gartavo.profile.UnreadCounterController.counterToString(viewModelUnreadCounterInt0);
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatarUrl
                        viewModelAvatarUrl = viewModel.avatarUrl;
                    }
                    updateRegistration(1, viewModelAvatarUrl);


                    if (viewModelAvatarUrl != null) {
                        // read viewModel.avatarUrl.get()
                        viewModelAvatarUrlGet = viewModelAvatarUrl.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.messagePreview
                        viewModelMessagePreview = viewModel.messagePreview;
                    }
                    updateRegistration(2, viewModelMessagePreview);


                    if (viewModelMessagePreview != null) {
                        // read viewModel.messagePreview.get()
                        viewModelMessagePreviewGet = viewModelMessagePreview.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isOnline
                        viewModelIsOnline = viewModel.isOnline;
                    }
                    updateRegistration(3, viewModelIsOnline);


                    if (viewModelIsOnline != null) {
                        // read viewModel.isOnline.get()
                        viewModelIsOnlineGet = viewModelIsOnline.get();
                    }
                if((dirtyFlags & 0x308L) != 0) {
                    if(viewModelIsOnlineGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // A true isOnline loads ic_online and false loads ic_offline, both resolved
                // against mboundView2's resources. Below, the chosen drawable goes on the right
                // side of the name text.
                viewModelIsOnlineBoolean0MboundView2AndroidDrawableIcOnlineViewModelIsOnlineBoolean1MboundView2AndroidDrawableIcOffline = (viewModelIsOnlineGet) ? getDrawableFromResource(mboundView2, R.drawable.ic_online) : getDrawableFromResource(mboundView2, R.drawable.ic_offline);
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isNew
                        viewModelIsNew = viewModel.isNew;
                    }
                    updateRegistration(4, viewModelIsNew);


                    if (viewModelIsNew != null) {
                        // read viewModel.isNew.get()
                        viewModelIsNewGet = viewModelIsNew.get();
                    }
                if((dirtyFlags & 0x310L) != 0) {
                    if(viewModelIsNewGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // New rows get the dialogs_bg_new_item color and others get white; the int is
                // turned into a drawable for mboundView0's background below.
                viewModelIsNewBoolean0MboundView0AndroidColorWhiteViewModelIsNewBoolean1ColorDialogsBgNewItem = ((viewModelIsNewGet) ? (getColorFromResource(mboundView0, R.color.dialogs_bg_new_item)) : (getColorFromResource(mboundView0, R.color.white)));
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    updateRegistration(5, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            // The listeners depend only on the model reference, so only bits 0x100 and 0x200
            // refresh them.
            if ((dirtyFlags & 0x300L) != 0) {


                // With a null model both locals stay null and both click listeners are cleared
                // below.
                if (viewModel != null) {
                    // read viewModel::onClick
                    viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new com.gartavo.databinding.DialogItemBindingImpl.OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onVideoButtonClick
                    viewModelOnVideoButtonClickAndroidViewViewOnClickListener = (((mViewModelOnVideoButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnVideoButtonClickAndroidViewViewOnClickListener = new com.gartavo.databinding.DialogItemBindingImpl.OnClickListenerImpl1()) : mViewModelOnVideoButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTrial
                        viewModelIsTrial = viewModel.isTrial;
                    }
                    updateRegistration(6, viewModelIsTrial);


                    if (viewModelIsTrial != null) {
                        // read viewModel.isTrial.get()
                        viewModelIsTrialGet = viewModelIsTrial.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userProfile
                        viewModelUserProfile = viewModel.userProfile;
                    }
                    // Slot 7 is registered even when userProfile holds a null value, so a later
                    // set on the same field still reaches onFieldChange.
                    updateRegistration(7, viewModelUserProfile);


                    if (viewModelUserProfile != null) {
                        // read viewModel.userProfile.get()
                        viewModelUserProfileGet = viewModelUserProfile.get();
                    }
            }
        }
        // The isNew value drives two views: the row background and whether the counter view
        // mboundView6 is shown.
        if ((dirtyFlags & 0x310L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(viewModelIsNewBoolean0MboundView0AndroidColorWhiteViewModelIsNewBoolean1ColorDialogsBgNewItem));
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView6, viewModelIsNewGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            this.mboundView0.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(viewModelOnVideoButtonClickAndroidViewViewOnClickListener);
        }
        // The avatar URL goes to a project binding adapter that loads it into the ImageView; a
        // null URL is passed through unchanged.
        if ((dirtyFlags & 0x302L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setCirclePurchaseAvatar(this.mboundView1, viewModelAvatarUrlGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // Name text and the online drawable use separate masks (0x320 and 0x308), so a status
            // change never re-sets the name text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.mboundView2, viewModelIsOnlineBoolean0MboundView2AndroidDrawableIcOnlineViewModelIsOnlineBoolean1MboundView2AndroidDrawableIcOffline);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelMessagePreviewGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // The custom video button receives the whole Profile object, which may be null when
            // the model or field is missing.
            com.gartavo.widget.utils.BindingAdapters.setProfile(this.mboundView4, viewModelUserProfileGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // mboundView5's visibility follows isTrial alone, through the same visibility adapter
            // that isNew uses for the counter view.
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView5, viewModelIsTrialGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelUnreadCounterGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.gartavo.dialogs.ContactViewModel value;
        /**
         * Returning null for a null model makes the caller install no click listener instead of
         * one that would dispatch to nothing.
         */
        public OnClickListenerImpl setValue(com.gartavo.dialogs.ContactViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is non-null whenever this listener is attached, because setValue returns null,
            // and nothing is attached, when the model is null.
            this.value.onClick(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.gartavo.dialogs.ContactViewModel value;
        public OnClickListenerImpl1 setValue(com.gartavo.dialogs.ContactViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards taps on the video button view, mboundView4, to the model's video-button
            // handler, kept separate from the whole-row handler above.
            this.value.onVideoButtonClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
