/*
 * Keeps one message list item in step with a MessageViewModel: the user name text, the avatar
 * image and its border colour, an availability view driven by the profile, and the unread
 * counter's text and visibility. The model itself is registered as an observable in slot 5, so a
 * whole-model notification rereads every field. Change callbacks and setViewModel OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits, reads only the
 * fields whose bits are set, moves its listeners onto them and writes the views.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavo.R;

public class ItemMessageBindingImpl extends ItemMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // photo_container has an id but no binding expression, so it is listed here to give it
        // slot 5 in the array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photo_container, 5);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.gartavo.widget.ImageViewVideoCallAvailabilityNoChat mboundView4;

    public ItemMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: 0 the root frame, 1 the name text, 2 the avatar photo, 3 the
        // unread count, 4 the availability view and 5 the photo container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 observable slots match localFieldIds 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.descriptionHolder.setTag(null);
        // The root frame and the availability view have no public field in the base class, so this
        // class keeps them.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.gartavo.widget.ImageViewVideoCallAvailabilityNoChat) bindings[4];
        this.mboundView4.setTag(null);
        this.photo.setTag(null);
        this.unreadMessagesCount.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass, so the views show the model's values instead of
        // their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 alone starts a full rebind, because 0x80 is part of every view
                // mask in executeBindings. The assignment also replaces the all-ones starting
                // value of mDirtyFlags.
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
        // Any id other than 12 returns false, which tells the caller that this binding has no such
        // variable.
        boolean variableSet = true;
        // 12 is the viewModel variable id
        if (12 == variableId) {
            setViewModel((com.gartavo.dialogs.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gartavo.dialogs.MessageViewModel ViewModel) {
        // Registering the model first moves the change listener from the previous model to this
        // one, or drops it when the new model is null. Whole-model changes then arrive as slot 5.
        // Bit 0x20 is part of every view mask, so every field is reread.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration: 0 userName, 1 avatarUrl, 2
        // color, 3 userProfile, 4 unreadMessagesCount, 5 the model itself, 6
        // unreadMessagesCounterVisible. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelColor((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelUserProfile((androidx.databinding.ObservableField<com.gartavo.api.fatwood.responses.Profile>) object, fieldId);
            case 4 :
                return onChangeViewModelUnreadMessagesCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModel((com.gartavo.dialogs.MessageViewModel) object, fieldId);
            case 6 :
                return onChangeViewModelUnreadMessagesCounterVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        // fieldId 0 is a whole-value change, and returning true asks for a rebind. The other field
        // handlers repeat this pattern with their own bit.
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
    private boolean onChangeViewModelColor(androidx.databinding.ObservableInt ViewModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserProfile(androidx.databinding.ObservableField<com.gartavo.api.fatwood.responses.Profile> ViewModelUserProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnreadMessagesCount(androidx.databinding.ObservableField<java.lang.String> ViewModelUnreadMessagesCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.gartavo.dialogs.MessageViewModel ViewModel, int fieldId) {
        // Only a whole-model notification (fieldId 0) marks the model dirty. A notification about
        // a single property of the model has a non-zero fieldId, returns false and rebinds
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnreadMessagesCounterVisible(androidx.databinding.ObservableBoolean ViewModelUnreadMessagesCounterVisible, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits under the lock means a change that arrives during this
            // pass sets a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its null, 0 or false default when the model or one of its fields is
        // null, and the views then receive that default: null text, colour 0 or INVISIBLE.
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        com.gartavo.dialogs.MessageViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelUnreadMessagesCount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAvatarUrl = null;
        androidx.databinding.ObservableField<com.gartavo.api.fatwood.responses.Profile> viewModelUserProfile = null;
        int viewModelUnreadMessagesCounterVisibleViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelAvatarUrlGet = null;
        androidx.databinding.ObservableBoolean viewModelUnreadMessagesCounterVisible = null;
        boolean viewModelUnreadMessagesCounterVisibleGet = false;
        int viewModelColorGet = 0;
        androidx.databinding.ObservableInt viewModelColor = null;
        java.lang.String viewModelUserNameGet = null;
        com.gartavo.api.fatwood.responses.Profile viewModelUserProfileGet = null;
        java.lang.String viewModelUnreadMessagesCountGet = null;

        // 0xff covers bits 0 to 7, which are all the input bits.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each mask pairs one field bit with 0x20 for the model and 0x80 for a full rebind:
            // 0xa1 is userName, 0xa2 avatarUrl, 0xa4 color, 0xa8 userProfile, 0xb0
            // unreadMessagesCount and 0xe0 unreadMessagesCounterVisible.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    // updateRegistration moves slot 0's listener onto the current field object, or
                    // drops it when that object is null, so a replaced field stops reporting
                    // changes.
                    updateRegistration(0, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0xa2L) != 0) {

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
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.color
                        viewModelColor = viewModel.color;
                    }
                    updateRegistration(2, viewModelColor);


                    if (viewModelColor != null) {
                        // read viewModel.color.get()
                        viewModelColorGet = viewModelColor.get();
                    }
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userProfile
                        viewModelUserProfile = viewModel.userProfile;
                    }
                    updateRegistration(3, viewModelUserProfile);


                    if (viewModelUserProfile != null) {
                        // read viewModel.userProfile.get()
                        viewModelUserProfileGet = viewModelUserProfile.get();
                    }
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unreadMessagesCount
                        viewModelUnreadMessagesCount = viewModel.unreadMessagesCount;
                    }
                    updateRegistration(4, viewModelUnreadMessagesCount);


                    if (viewModelUnreadMessagesCount != null) {
                        // read viewModel.unreadMessagesCount.get()
                        viewModelUnreadMessagesCountGet = viewModelUnreadMessagesCount.get();
                    }
            }
            // For example, setting unreadMessagesCounterVisible to false calls onFieldChange with
            // slot 6 and fieldId 0 and sets 0x40. Only the 0xe0 mask matches, so the counter
            // becomes INVISIBLE and no other view is touched.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unreadMessagesCounterVisible
                        viewModelUnreadMessagesCounterVisible = viewModel.unreadMessagesCounterVisible;
                    }
                    updateRegistration(6, viewModelUnreadMessagesCounterVisible);


                    if (viewModelUnreadMessagesCounterVisible != null) {
                        // read viewModel.unreadMessagesCounterVisible.get()
                        viewModelUnreadMessagesCounterVisibleGet = viewModelUnreadMessagesCounterVisible.get();
                    }
                // Bits 0x200 and 0x100 record the chosen branch only in the local copy.
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelUnreadMessagesCounterVisibleGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.unreadMessagesCounterVisible.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelUnreadMessagesCounterVisibleViewVISIBLEViewINVISIBLE = ((viewModelUnreadMessagesCounterVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // Shows the user name in the description text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionHolder, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            // Passes the profile, which may be null, to the app's adapter for the availability
            // view.
            com.gartavo.widget.utils.BindingAdapters.setProfile(this.mboundView4, viewModelUserProfileGet);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // The border colour and the avatar url go through separate adapters, so each one runs
            // only when its own bit, the model bit or the full-rebind bit is set.
            com.gartavo.widget.utils.BindingAdapters.setCivBorderColor(this.photo, viewModelColorGet);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setStrokedAvatarResized(this.photo, viewModelAvatarUrlGet);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // 0xb0 covers the unread count string, and a null model or field passes null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unreadMessagesCount, viewModelUnreadMessagesCountGet);
            this.unreadMessagesCount.setText(viewModelUnreadMessagesCountGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // INVISIBLE hides the counter but keeps its layout space, so the rest of the row does
            // not shift.
            this.unreadMessagesCount.setVisibility(viewModelUnreadMessagesCounterVisibleViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userName
        flag 1 (0x2L): viewModel.avatarUrl
        flag 2 (0x4L): viewModel.color
        flag 3 (0x8L): viewModel.userProfile
        flag 4 (0x10L): viewModel.unreadMessagesCount
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): viewModel.unreadMessagesCounterVisible
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.unreadMessagesCounterVisible.get() ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): viewModel.unreadMessagesCounterVisible.get() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
