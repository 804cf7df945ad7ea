/*
 * Binds one chat row's seven views to a ChatMessageViewModel. The row is shown only when type is 1
 * or 2: type 1 aligns it to the end with the right-hand bubble, and every other type aligns it to
 * the start with the left-hand bubble. The row also shows the message text, a gift thumbnail from
 * giftUrl, two status views and two click listeners. setViewModel and the six observable-field
 * callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings then takes and
 * clears those bits, re-reads and re-registers only the fields whose masks are hit, and pushes
 * values to the views behind the same masks.
 */
package com.gartavo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gartavo.R;

public class ChatItemRequestedGiftBindingImpl extends ChatItemRequestedGiftBinding  {

    /**
     * Both are null, so mapBindings has no included layouts to resolve and no extra id-only views
     * to collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView0 is the row root, which carries gravity, visibility and the row click listener;
     * mboundView1 is shown only for an undelivered type-1 message.
     */
    @NonNull
    private final android.view.View mboundView1;
    /**
     * Receives the left or right bubble drawable as its background.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Shows viewModel.message and uses viewModel.movementMethod.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Gets the gift thumbnail for viewModel.giftUrl.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Carries the send-gift click listener.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    /**
     * Shown only for an undelivered type-2 message that has no attachment.
     */
    @NonNull
    private final android.view.View mboundView6;
    // listeners
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Each listener object is created on the first bind that has a view model and then reused;
     * later binds only swap the view model it forwards to.
     */
    private OnClickListenerImpl1 mViewModelOnSendGiftClickAndroidViewViewOnClickListener;
    // bits 0-5: observable fields of the view model, bit 6: viewModel, bit 7: invalidateAll;
    // higher bits only mark which branch was taken inside executeBindings
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects the seven views into an array indexed 0 to 6, which the private
     * constructor casts in order.
     */
    public ChatItemRequestedGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChatItemRequestedGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields match the six observer slots, 0 to 5, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 6
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been mapped into bindings.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // The first executeBindings must bind every view, so all bits are marked dirty before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 alone is enough because every mask tested in executeBindings includes
                // it; assigning rather than OR-ing also drops the initial -1.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction onward, because the flags start at -1 and are only cleared
            // inside executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 12 is the same id setViewModel passes to notifyPropertyChanged; it is the only
        // variable this binding accepts.
        if (12 == variableId) {
            setViewModel((com.gartavo.chat.ChatMessageViewModel) variable);
        }
        else {
            // Any other id is rejected, so the caller knows the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.chat.ChatMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every mask, so a new view model re-reads all fields and moves every
            // observer registration off the old view model's fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 message, 1 notDelivered, 2
        // movementMethod, 3 hasAttachment, 4 giftUrl, 5 type.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessage((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeViewModelNotDelivered((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelMovementMethod((androidx.databinding.ObservableField<android.text.method.MovementMethod>) object, fieldId);
            case 3 :
                return onChangeViewModelHasAttachment((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelGiftUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelType((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks only its own bit, and only when fieldId is 0, meaning the observable's
     * whole value changed; any other fieldId returns false, so the change is not counted.
     */
    private boolean onChangeViewModelMessage(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotDelivered(androidx.databinding.ObservableBoolean ViewModelNotDelivered, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMovementMethod(androidx.databinding.ObservableField<android.text.method.MovementMethod> ViewModelMovementMethod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasAttachment(androidx.databinding.ObservableBoolean ViewModelHasAttachment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGiftUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelGiftUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelType(androidx.databinding.ObservableInt ViewModelType, int fieldId) {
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
            // The flags are taken and cleared under the lock, so a change that arrives while
            // binding runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gartavo.chat.ChatMessageViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelMessage = null;
        java.lang.CharSequence viewModelMessageGet = null;
        androidx.databinding.ObservableField<android.text.method.MovementMethod> viewModelMovementMethod = null;
        android.text.method.MovementMethod viewModelMovementMethodGet = null;
        OnClickListenerImpl viewModelOnClickListener = null;
        OnClickListenerImpl1 viewModelOnSendGiftClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGiftUrl = null;
        java.lang.String viewModelGiftUrlGet = null;
        androidx.databinding.ObservableInt viewModelType = null;
        int viewModelTypeGet = 0;
        boolean viewModelTypeIs2 = false;
        boolean viewModelTypeIs1 = false;
        int gravity = 0;
        android.graphics.drawable.Drawable bubbleBackground = null;
        androidx.databinding.ObservableBoolean viewModelNotDelivered = null;
        boolean viewModelNotDeliveredGet = false;
        int mboundView0Visibility = 0;
        boolean viewModelTypeIs2NotDelivered = false;
        boolean viewModelTypeIs1NotDelivered = false;
        int mboundView1Visibility = 0;
        androidx.databinding.ObservableBoolean viewModelHasAttachment = null;
        boolean viewModelHasAttachmentGet = false;
        boolean viewModelNoAttachment = false;
        boolean viewModelTypeIs2NotDeliveredNoAttachment = false;
        int mboundView6Visibility = 0;

        // 0xc1 is message, viewModel or invalidateAll; a change to any other field leaves the text
        // untouched.
        if ((dirtyFlags & 0xc1L) != 0) {


                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.message;
                }
                // Moves the slot-0 observer to the current message field, or drops it when there
                // is no view model.
                updateRegistration(0, viewModelMessage);


                if (viewModelMessage != null) {
                    // read viewModel.message.get()
                    viewModelMessageGet = viewModelMessage.get();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {


                if (viewModel != null) {
                    // read viewModel.movementMethod
                    viewModelMovementMethod = viewModel.movementMethod;
                }
                updateRegistration(2, viewModelMovementMethod);


                if (viewModelMovementMethod != null) {
                    // read viewModel.movementMethod.get()
                    viewModelMovementMethodGet = viewModelMovementMethod.get();
                }
        }
        // Listeners depend only on the view model itself, so only bits 0x40 or 0x80 rebuild them;
        // with a null view model both stay null.
        if ((dirtyFlags & 0xc0L) != 0) {



                if (viewModel != null) {
                    // read viewModel::onClick
                    viewModelOnClickListener = ((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel);
                    // read viewModel::onSendGiftClick
                    viewModelOnSendGiftClickListener = ((mViewModelOnSendGiftClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSendGiftClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnSendGiftClickAndroidViewViewOnClickListener).setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.giftUrl
                    viewModelGiftUrl = viewModel.giftUrl;
                }
                updateRegistration(4, viewModelGiftUrl);


                if (viewModelGiftUrl != null) {
                    // read viewModel.giftUrl.get()
                    viewModelGiftUrlGet = viewModelGiftUrl.get();
                }
        }
        // 0xea also covers notDelivered and hasAttachment, because both feed mboundView6 only
        // through the type == 2 test computed here.
        if ((dirtyFlags & 0xeaL) != 0) {


                if (viewModel != null) {
                    // read viewModel.type
                    viewModelType = viewModel.type;
                }
                updateRegistration(5, viewModelType);


                if (viewModelType != null) {
                    // read viewModel.type.get()
                    viewModelTypeGet = viewModelType.get();
                }


                // read (viewModel.type.get()) == (2)
                viewModelTypeIs2 = viewModelTypeGet == 2;
            if((dirtyFlags & 0xeaL) != 0) {
                if(viewModelTypeIs2) {
                        // 0x2000 records type == 2 so that notDelivered is read further down.
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xe0L) != 0) {
                if(viewModelTypeIs2) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // typeIs1 is computed only under 0xe2; when only hasAttachment changed, it stays
            // false, but nothing that depends on it is applied in that pass.
            if ((dirtyFlags & 0xe2L) != 0) {


                    // read (viewModel.type.get()) == (1)
                    viewModelTypeIs1 = viewModelTypeGet == 1;
                if((dirtyFlags & 0xe2L) != 0) {
                    if(viewModelTypeIs1) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelTypeIs1) {
                            dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                    }
                }
                // For example, type 1 gives Gravity.END with bubble_message_right, while type 2
                // (or any other type) gives Gravity.START with bubble_message_left.
                if ((dirtyFlags & 0xe0L) != 0) {


                        // read (viewModel.type.get()) == (1) ? (Gravity.END) : (Gravity.START)
                        gravity = ((viewModelTypeIs1) ? (android.view.Gravity.END) : (android.view.Gravity.START));


                        // read (viewModel.type.get()) == (1) ? (@drawable/bubble_message_right) : (@drawable/bubble_message_left)
                        bubbleBackground = getDrawableFromResource(mboundView2, viewModelTypeIs1 ? R.drawable.bubble_message_right : R.drawable.bubble_message_left);
                }
            }
        }
        // 0xa000 holds the type-2 bit 0x2000 and the type-1 bit 0x8000, so notDelivered is read
        // and observed only for those two types; otherwise it counts as false.
        if ((dirtyFlags & 0xa000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.notDelivered
                    viewModelNotDelivered = viewModel.notDelivered;
                }
                updateRegistration(1, viewModelNotDelivered);


                if (viewModelNotDelivered != null) {
                    // read viewModel.notDelivered.get()
                    viewModelNotDeliveredGet = viewModelNotDelivered.get();
                }
        }
        // The row root is VISIBLE for type 1 or 2 and GONE for any other type, such as 0.
        if ((dirtyFlags & 0xe0L) != 0) {


                // read (viewModel.type.get()) == (2) || (viewModel.type.get()) == (1)
                boolean viewModelTypeIs2Or1 = viewModelTypeIs2 || viewModelTypeIs1;
            if((dirtyFlags & 0xe0L) != 0) {
                if(viewModelTypeIs2Or1) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }


                mboundView0Visibility = ((viewModelTypeIs2Or1) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xeaL) != 0) {


                // read (viewModel.type.get()) == (2) ? (viewModel.notDelivered.get()) : (false)
                viewModelTypeIs2NotDelivered = ((viewModelTypeIs2) ? (viewModelNotDeliveredGet) : (false));
            if((dirtyFlags & 0xeaL) != 0) {
                if(viewModelTypeIs2NotDelivered) {
                        // 0x800 means type 2 and not delivered; it is the only case that needs
                        // hasAttachment.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0xe2L) != 0) {


                // read (viewModel.type.get()) == (1) ? (viewModel.notDelivered.get()) : (false)
                viewModelTypeIs1NotDelivered = ((viewModelTypeIs1) ? (viewModelNotDeliveredGet) : (false));
            if((dirtyFlags & 0xe2L) != 0) {
                if(viewModelTypeIs1NotDelivered) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // Example: type 1 with notDelivered true makes mboundView1 VISIBLE; type 2 with
                // the same flag keeps it GONE.
                mboundView1Visibility = ((viewModelTypeIs1NotDelivered) ? (View.VISIBLE) : (View.GONE));
        }
        // hasAttachment is read and registered only in the 0x800 case; otherwise
        // viewModelNoAttachment stays false.
        if ((dirtyFlags & 0x800L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hasAttachment
                    viewModelHasAttachment = viewModel.hasAttachment;
                }
                updateRegistration(3, viewModelHasAttachment);


                if (viewModelHasAttachment != null) {
                    // read viewModel.hasAttachment.get()
                    viewModelHasAttachmentGet = viewModelHasAttachment.get();
                }


                // read !(viewModel.hasAttachment.get())
                viewModelNoAttachment = !viewModelHasAttachmentGet;
        }
        if ((dirtyFlags & 0xeaL) != 0) {


                // Example: type 2, notDelivered true and hasAttachment false gives VISIBLE; an
                // attachment or a delivered message gives GONE.
                viewModelTypeIs2NotDeliveredNoAttachment = ((viewModelTypeIs2NotDelivered) ? (viewModelNoAttachment) : (false));
            if((dirtyFlags & 0xeaL) != 0) {
                if(viewModelTypeIs2NotDeliveredNoAttachment) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                mboundView6Visibility = ((viewModelTypeIs2NotDeliveredNoAttachment) ? (View.VISIBLE) : (View.GONE));
        }

            // In the apply phase, each view is written only when its mask matches the mask used to
            // compute its value above.
            if ((dirtyFlags & 0xe0L) != 0) {

                this.mboundView0.setGravity(gravity);
                this.mboundView0.setVisibility(mboundView0Visibility);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, bubbleBackground);
            }
        if ((dirtyFlags & 0xc0L) != 0) {

            // A null listener, from a missing view model, removes click handling from both views.
            this.mboundView0.setOnClickListener(viewModelOnClickListener);
            this.mboundView5.setOnClickListener(viewModelOnSendGiftClickListener);
        }
        if ((dirtyFlags & 0xe2L) != 0) {

            this.mboundView1.setVisibility(mboundView1Visibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelMessageGet);
        }

        if ((dirtyFlags & 0xc4L) != 0) {

            this.mboundView3.setMovementMethod(viewModelMovementMethodGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Passes a null URL when there is no view model or giftUrl holds null.
            com.gartavo.widget.utils.BindingAdapters.setAttachmentThumbnail(this.mboundView4, viewModelGiftUrlGet);
        }
        if ((dirtyFlags & 0xeaL) != 0) {

            this.mboundView6.setVisibility(mboundView6Visibility);
        }
    }
    /**
     * Forwards a click on the row root to the view model's onClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.gartavo.chat.ChatMessageViewModel value;
        public OnClickListenerImpl setValue(com.gartavo.chat.ChatMessageViewModel value) {
            this.value = value;
            // Returning null for a null view model makes the caller set no listener rather than
            // one that would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    /**
     * Same as OnClickListenerImpl, but forwards the click to onSendGiftClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.gartavo.chat.ChatMessageViewModel value;
        public OnClickListenerImpl1 setValue(com.gartavo.chat.ChatMessageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSendGiftClick(arg0); 
        }
    }
}
