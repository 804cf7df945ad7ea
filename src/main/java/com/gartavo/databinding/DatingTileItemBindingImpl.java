/*
 * Keeps the views of one dating tile in step with a DatingTileViewModel. Each of the thirteen
 * observable slots (the view model plus twelve of its fields) owns one bit of mDirtyFlags, and bit
 * 0x2000 means rebind everything. setViewModel and the onChangeViewModel handlers only set bits
 * and ask for a rebind. executeBindings later takes and clears the bits under the object's lock,
 * re-reads just the fields whose mask matches, re-registers listeners on the observables it reads,
 * and pushes the values into the views. Three click listeners built in the constructor route back
 * through _internalCallbackOnClick to the view model's profile and chat actions.
 */
package com.gartavo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gartavo.BR;
import com.gartavo.R;
import com.gartavo.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the per-view click wrappers can call back into this
 * binding with their source id.
 */
public class DatingTileItemBindingImpl extends DatingTileItemBinding implements com.gartavo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both stay null because the layout has no included layouts and no extra views looked up
        // by id, so mapBindings finds every view through its binding tag alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.CardView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.FrameLayout mboundView12;
    @NonNull
    private final com.gartavo.widget.ImageViewVideoCallAvailability mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.FrameLayout mboundView7;
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x2000 before
     * any binding runs. Bits: 0x1 fullSizeImageUrl, 0x2 userAbout, 0x4 userAge, 0x8 blurred URL,
     * 0x10 isOnline, 0x20 photosCount, 0x40 userName, 0x80 videoCallFeatureEnabled, 0x100
     * userProfile, 0x200 videoExists, 0x400 isLocked, 0x800 the view model itself, 0x1000
     * videosCount, 0x2000 full rebind.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback55;
    private final View.OnClickListener mCallback54;
    private final View.OnClickListener mCallback53;

    public DatingTileItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 14-slot array indexed by each view's
        // binding tag number, so slots 0 to 13 match mboundView0 to mboundView13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DatingTileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observable slots, ids 0 through 12, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 13
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once it has been mapped, so the layout's binding tags do not
        // stay on the views. setRootTag then stores this binding on the root so it can be found
        // from the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.gartavo.widget.ImageViewVideoCallAvailability) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback55 = new OnClickListener(this, 3);
        mCallback54 = new OnClickListener(this, 2);
        mCallback53 = new OnClickListener(this, 1);
        // Must run after the listeners exist, because the first executeBindings pass uses the
        // 0x2000 bit to attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings includes 0x2000,
                // so this bit alone re-reads all fields and reattaches the click listeners.
                mDirtyFlags = 0x2000L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several changes
        // in a row fold into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has copied and zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the only variable id this binding accepts. Any other id leaves state untouched and
        // returns false, so the caller can tell the variable was not used.
        if (12 == variableId) {
            setViewModel((com.gartavo.dating.DatingTileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.dating.DatingTileViewModel ViewModel) {
        // Slot 11 watches the view model object itself, and passing null drops the old
        // registration. The 0x800 bit below is part of every field's mask (for example 0x2810 for
        // isOnline), so a new view model refreshes all fields.
        updateRegistration(11, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Announces the change under the same id 12 that setVariable maps to this setter.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so this switch
        // must stay in step with those calls. Slot n maps to dirty bit 1<<n; for example, slot 4
        // (isOnline) maps to 0x10 and slot 12 (videosCount) maps to 0x1000.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFullSizeImageUrl((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserAbout((ObservableField<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeViewModelUserAge((ObservableField<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onChangeViewModelFullSizeBlurredImageUrl((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsOnline((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelPhotosCount((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelUserName((ObservableField<java.lang.CharSequence>) object, fieldId);
            case 7 :
                return onChangeViewModelVideoCallFeatureEnabled((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelUserProfile((ObservableField<com.gartavo.api.fatwood.responses.Profile>) object, fieldId);
            case 9 :
                return onChangeViewModelVideoExists((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelIsLocked((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModel((com.gartavo.dating.DatingTileViewModel) object, fieldId);
            case 12 :
                return onChangeViewModelVideosCount((ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind follows.
        return false;
    }
    private boolean onChangeViewModelFullSizeImageUrl(ObservableField<java.lang.String> ViewModelFullSizeImageUrl, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty. A change reported under any
        // other property id is ignored and returns false, and the handlers below follow the same
        // rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAbout(ObservableField<java.lang.CharSequence> ViewModelUserAbout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAge(ObservableField<java.lang.CharSequence> ViewModelUserAge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFullSizeBlurredImageUrl(ObservableField<java.lang.String> ViewModelFullSizeBlurredImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOnline(ObservableBoolean ViewModelIsOnline, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhotosCount(ObservableField<java.lang.String> ViewModelPhotosCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(ObservableField<java.lang.CharSequence> ViewModelUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVideoCallFeatureEnabled(ObservableBoolean ViewModelVideoCallFeatureEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserProfile(ObservableField<com.gartavo.api.fatwood.responses.Profile> ViewModelUserProfile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVideoExists(ObservableBoolean ViewModelVideoExists, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLocked(ObservableBoolean ViewModelIsLocked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the view model slot, BR._all sets 0x800 and so refreshes every field on the next pass.
     */
    private boolean onChangeViewModel(com.gartavo.dating.DatingTileViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVideosCount(ObservableField<java.lang.String> ViewModelVideosCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives while the views are
        // being updated then sets fresh bits and brings another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every read in this pass uses one view model even if
        // setViewModel runs meanwhile.
        com.gartavo.dating.DatingTileViewModel ViewModel = mViewModel;
        // These defaults stand when the view model or a field is null: views then get null for
        // text, profile and image URLs, and false for every flag.
        ObservableBoolean ViewModelVideoCallFeatureEnabled = null;
        boolean ViewModelVideoCallFeatureEnabledGet = false;
        ObservableField<com.gartavo.api.fatwood.responses.Profile> ViewModelUserProfile = null;
        com.gartavo.api.fatwood.responses.Profile ViewModelUserProfileGet = null;
        ObservableField<java.lang.CharSequence> ViewModelUserAbout = null;
        java.lang.CharSequence ViewModelUserAboutGet = null;
        ObservableBoolean ViewModelIsLocked = null;
        boolean ViewModelIsLockedGet = false;
        ObservableBoolean ViewModelVideoExists = null;
        boolean ViewModelVideoExistsGet = false;
        ObservableField<java.lang.CharSequence> ViewModelUserName = null;
        java.lang.CharSequence ViewModelUserNameGet = null;
        ObservableField<java.lang.CharSequence> ViewModelUserAge = null;
        java.lang.CharSequence ViewModelUserAgeGet = null;
        ObservableField<java.lang.String> ViewModelPhotosCount = null;
        java.lang.String ViewModelPhotosCountGet = null;
        ObservableBoolean ViewModelIsOnline = null;
        boolean ViewModelIsOnlineGet = false;
        android.graphics.drawable.Drawable mboundView10mboundView = null;
        ObservableField<java.lang.String> ViewModelFullSizeImageUrl = null;
        java.lang.String ViewModelFullSizeImageUrlGet = null;
        ObservableField<java.lang.String> ViewModelFullSizeBlurredImageUrl = null;
        java.lang.String ViewModelFullSizeBlurredImageUrlGet = null;
        ObservableField<java.lang.String> ViewModelVideosCount = null;
        java.lang.String ViewModelVideosCountGet = null;

        // 0x3fff covers bits 0x1 through 0x2000. Each block below re-reads a field only when its
        // mask, made of the field's own bit plus 0x800 and 0x2000, hits a set bit. For example,
        // when only userName changed the flags are 0x40, so just the 0x2840 block runs.
        if ((dirtyFlags & 0x3fffL) != 0) {
            if ((dirtyFlags & 0x2880L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.videoCallFeatureEnabled
                        ViewModelVideoCallFeatureEnabled = ViewModel.getVideoCallFeatureEnabled();
                    }
                    // Registers on each pass a block runs, even when the observable is null or
                    // unchanged. Slot 7 then follows whatever observable the view model now
                    // returns, so later changes to it reach onFieldChange.
                    updateRegistration(7, ViewModelVideoCallFeatureEnabled);

                    if (ViewModelVideoCallFeatureEnabled != null) {
                        ViewModelVideoCallFeatureEnabledGet = ViewModelVideoCallFeatureEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x2900L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.userProfile
                        ViewModelUserProfile = ViewModel.getUserProfile();
                    }
                    updateRegistration(8, ViewModelUserProfile);

                    if (ViewModelUserProfile != null) {
                        ViewModelUserProfileGet = ViewModelUserProfile.get();
                    }
            }
            if ((dirtyFlags & 0x2802L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.userAbout
                        ViewModelUserAbout = ViewModel.getUserAbout();
                    }
                    updateRegistration(1, ViewModelUserAbout);

                    if (ViewModelUserAbout != null) {
                        ViewModelUserAboutGet = ViewModelUserAbout.get();
                    }
            }
            if ((dirtyFlags & 0x2c00L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.isLocked
                        ViewModelIsLocked = ViewModel.isLocked();
                    }
                    updateRegistration(10, ViewModelIsLocked);

                    if (ViewModelIsLocked != null) {
                        ViewModelIsLockedGet = ViewModelIsLocked.get();
                    }
            }
            if ((dirtyFlags & 0x2a00L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.videoExists
                        ViewModelVideoExists = ViewModel.getVideoExists();
                    }
                    updateRegistration(9, ViewModelVideoExists);

                    if (ViewModelVideoExists != null) {
                        ViewModelVideoExistsGet = ViewModelVideoExists.get();
                    }
            }
            if ((dirtyFlags & 0x2840L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.userName
                        ViewModelUserName = ViewModel.getUserName();
                    }
                    updateRegistration(6, ViewModelUserName);

                    if (ViewModelUserName != null) {
                        ViewModelUserNameGet = ViewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0x2804L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.userAge
                        ViewModelUserAge = ViewModel.getUserAge();
                    }
                    updateRegistration(2, ViewModelUserAge);

                    if (ViewModelUserAge != null) {
                        ViewModelUserAgeGet = ViewModelUserAge.get();
                    }
            }
            if ((dirtyFlags & 0x2820L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.photosCount
                        ViewModelPhotosCount = ViewModel.getPhotosCount();
                    }
                    updateRegistration(5, ViewModelPhotosCount);

                    if (ViewModelPhotosCount != null) {
                        ViewModelPhotosCountGet = ViewModelPhotosCount.get();
                    }
            }
            if ((dirtyFlags & 0x2810L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.isOnline
                        ViewModelIsOnline = ViewModel.isOnline();
                    }
                    updateRegistration(4, ViewModelIsOnline);

                    if (ViewModelIsOnline != null) {
                        ViewModelIsOnlineGet = ViewModelIsOnline.get();
                    }
                if((dirtyFlags & 0x2810L) != 0) {
                    // Chooses ic_online when isOnline is true and ic_offline otherwise, including
                    // when the field or view model is null. The drawable is loaded for
                    // mboundView10, the same TextView that shows the age.
                    if(ViewModelIsOnlineGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // online/offline indicator drawable for mboundView10
                    mboundView10mboundView = getDrawableFromResource(this.mboundView10, ViewModelIsOnlineGet ? R.drawable.ic_online : R.drawable.ic_offline);
            }
            if ((dirtyFlags & 0x2801L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.fullSizeImageUrl
                        ViewModelFullSizeImageUrl = ViewModel.getFullSizeImageUrl();
                    }
                    updateRegistration(0, ViewModelFullSizeImageUrl);

                    if (ViewModelFullSizeImageUrl != null) {
                        ViewModelFullSizeImageUrlGet = ViewModelFullSizeImageUrl.get();
                    }
            }
            if ((dirtyFlags & 0x2808L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.fullSizeBlurredImageUrl
                        ViewModelFullSizeBlurredImageUrl = ViewModel.getFullSizeBlurredImageUrl();
                    }
                    updateRegistration(3, ViewModelFullSizeBlurredImageUrl);

                    if (ViewModelFullSizeBlurredImageUrl != null) {
                        ViewModelFullSizeBlurredImageUrlGet = ViewModelFullSizeBlurredImageUrl.get();
                    }
            }
            // videosCount uses mask 0x3800, which is its own bit 0x1000 plus the view model bit
            // and the full-rebind bit.
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.videosCount
                        ViewModelVideosCount = ViewModel.getVideosCount();
                    }
                    updateRegistration(12, ViewModelVideosCount);

                    if (ViewModelVideosCount != null) {
                        ViewModelVideosCountGet = ViewModelVideosCount.get();
                    }
            }
        }
        // The click listeners never change, so they are attached only on a full rebind (0x2000).
        // The card opens the profile, while mboundView8 and mboundView12 both start the chat
        // action.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.mboundView1.setOnClickListener(mCallback53);
            this.mboundView12.setOnClickListener(mCallback55);
            this.mboundView8.setOnClickListener(mCallback54);
        }
        // mboundView10 carries two bindings: the age text here and, under the isOnline mask, the
        // online icon on its right edge.
        if ((dirtyFlags & 0x2804L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView10, ViewModelUserAgeGet);
        }
        if ((dirtyFlags & 0x2810L) != 0) {

            TextViewBindingAdapter.setDrawableRight(this.mboundView10, mboundView10mboundView);
        }
        if ((dirtyFlags & 0x2802L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView11, ViewModelUserAboutGet);
        }
        if ((dirtyFlags & 0x2880L) != 0) {

            // Both the mboundView12 frame and the mboundView7 frame follow the video call flag
            // through setTargetViewVisible. mboundView12 is also a chat click target.
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView12, ViewModelVideoCallFeatureEnabledGet);
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView7, ViewModelVideoCallFeatureEnabledGet);
        }
        if ((dirtyFlags & 0x2900L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setProfile(this.mboundView13, ViewModelUserProfileGet);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            // mboundView2 receives both the full-size URL and, under 0x2808, the blurred URL. When
            // both bits are set in one pass, setImageUrl runs before setImageUrlBlur.
            com.gartavo.widget.utils.BindingAdapters.setImageUrl(this.mboundView2, ViewModelFullSizeImageUrlGet);
        }
        if ((dirtyFlags & 0x2808L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setImageUrlBlur(this.mboundView2, ViewModelFullSizeBlurredImageUrlGet);
        }
        if ((dirtyFlags & 0x2c00L) != 0) {

            // mboundView3 follows isLocked.
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView3, ViewModelIsLockedGet);
        }
        if ((dirtyFlags & 0x2820L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, ViewModelPhotosCountGet);
        }
        if ((dirtyFlags & 0x2a00L) != 0) {

            // mboundView5 and mboundView6 follow videoExists, and mboundView6 also shows the
            // videos count below. A pass with both bits set therefore updates its visibility
            // before its text.
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView5, ViewModelVideoExistsGet);
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView6, ViewModelVideoExistsGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, ViewModelVideosCountGet);
        }
        if ((dirtyFlags & 0x2840L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView9, ViewModelUserNameGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.gartavo.dating.DatingTileViewModel ViewModel = mViewModel;
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;



        // sourceId is the id given to each OnClickListener in the constructor: 1 for the card, 2
        // for mboundView8 and 3 for mboundView12. With a null view model the click does nothing.
        switch(sourceId) {
            case 3: {
                // ViewModel != null
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onChatActionClick();
                }
                break;
            }
            // Source 2 calls the same chat action as source 3, so both click targets behave alike.
            case 2: {
                // ViewModel != null
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.onChatActionClick();
                }
                break;
            }
            case 1: {
                // ViewModel != null
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    // Only the card, source 1, opens the profile.
                    ViewModel.onOpenProfileClick();
                }
                break;
            }
        }
    }
}
