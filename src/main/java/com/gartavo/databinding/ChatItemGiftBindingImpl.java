/*
 * Binds a chat gift item to a ChatMessageViewModel, showing, aligning and filling the item's
 * container, two dividers and photo from the model's type, notDelivered, hasAttachment and giftUrl
 * observables. A change arrives either through setViewModel or through a registered observable
 * firing onFieldChange. Each one sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the lock, reads only the observables that the dirty bits
 * and the current type make relevant, and updates only the views whose inputs changed. mDirtyFlags
 * is shared between these callers and is only touched inside synchronized(this).
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.gartavo.chat.ChatMessageViewModel;

/**
 * Bits 0x1, 0x2, 0x4 and 0x8 of mDirtyFlags mark changes to notDelivered, hasAttachment, giftUrl
 * and type, 0x10 marks a new view model and 0x20 a full invalidation; bits from 0x40 up are only
 * set on the local copy in executeBindings, to record which way each condition went.
 */
public class ChatItemGiftBindingImpl extends ChatItemGiftBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout giftContainer;
    @NonNull
    private final android.view.View topDivider;
    @NonNull
    private final android.view.View bottomDivider;
    // variables
    @Nullable
    private OnClickListenerImpl viewModelClickListener;

    public ChatItemGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array with the layout's tagged views; slot 2 becomes the
        // inherited photo view and slots 0, 1 and 3 become the private views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatItemGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 4 is the number of observable registration slots, 0 to 3, that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[2]
            );
        this.giftContainer = (android.widget.LinearLayout) bindings[0];
        this.giftContainer.setTag(null);
        this.topDivider = (android.view.View) bindings[1];
        this.topDivider.setTag(null);
        this.bottomDivider = (android.view.View) bindings[3];
        this.bottomDivider.setTag(null);
        this.photo.setTag(null);
        setRootTag(root);
        // Schedules a first binding pass, so the views reflect the model, or its absence, before
        // anything is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is in each of the low-bit masks that
                // executeBindings tests, so one pass recomputes every view and replaces the
                // all-ones starting value.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including one set by a change that arrived after the last pass,
            // means the views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this binding's view model id is accepted; any other id returns false and changes
        // nothing.
        if (12 == variableId) {
            setViewModel((com.gartavo.chat.ChatMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.chat.ChatMessageViewModel ViewModel) {
        // The field is written outside the lock; the 0x10 bit then makes the next pass refresh the
        // click listener, the giftUrl path and the type path, and those re-read the other
        // observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 notDelivered,
        // 1 hasAttachment, 2 giftUrl, 3 type. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotDelivered((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelHasAttachment((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelGiftUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelType((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNotDelivered(androidx.databinding.ObservableBoolean ViewModelNotDelivered, int fieldId) {
        // Only fieldId 0, the id these observable holders send when their value is set, marks the
        // bit; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasAttachment(androidx.databinding.ObservableBoolean ViewModelHasAttachment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGiftUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelGiftUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelType(androidx.databinding.ObservableInt ViewModelType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the bits are copied and cleared under the lock, a change that arrives during
            // the pass sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatMessageViewModel viewModel = mViewModel;
        String viewModelGiftUrlGet = null;
        ObservableField<String> viewModelGiftUrl = null;
        ObservableInt viewModelType = null;
        ObservableBoolean viewModelNotDelivered = null;
        ObservableBoolean viewModelHasAttachment = null;
        int viewModelTypeGet = 0;
        boolean viewModelTypeEqualsOne = false;
        boolean viewModelTypeEqualsTwo = false;
        boolean viewModelNotDeliveredGet = false;
        boolean typeTwoAndNotDelivered = false;
        boolean viewModelHasNoAttachment = false;
        int gravity = 0;
        int giftContainerVisibility = 0;
        int topDividerVisibility = 0;
        int bottomDividerVisibility = 0;
        View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;

        // If none of the six change bits is set, no later test can pass either, so the pass leaves
        // every view as it is.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                // read viewModel != null
                if (viewModel != null) {
                    // One listener object is reused across view models; setValue only swaps its
                    // target.
                    if (viewModelClickListener == null) {
                        viewModelClickListener = new OnClickListenerImpl();
                    }
                    // read viewModel::onClick
                    viewModelOnClickAndroidViewViewOnClickListener = viewModelClickListener.setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.giftUrl
                    viewModelGiftUrl = viewModel.giftUrl;
                }
                // Registers slot 2 on the current holder and replaces any earlier one; a null
                // holder leaves the slot unregistered.
                updateRegistration(2, viewModelGiftUrl);

                if (viewModelGiftUrl != null) {
                    // read viewModel.giftUrl.get()
                    viewModelGiftUrlGet = viewModelGiftUrl.get();
                }
            }
            // 0x3b omits giftUrl, because type, notDelivered and hasAttachment changes all need
            // the type in order to recompute the divider flags.
            if ((dirtyFlags & 0x3bL) != 0) {
                if (viewModel != null) {
                    // read viewModel.type
                    viewModelType = viewModel.type;
                }
                updateRegistration(3, viewModelType);

                // read viewModel.type.get()
                viewModelTypeGet = viewModelType != null ? viewModelType.get() : 0;
                viewModelTypeEqualsTwo = viewModelTypeGet == 2;
                // 0x800 or 0x400 records on the local copy whether the type is 2; 0x800 later
                // causes notDelivered to be read.
                dirtyFlags |= viewModelTypeEqualsTwo ? 0x800L : 0x400L;
                if ((dirtyFlags & 0x38L) != 0) {
                    dirtyFlags |= viewModelTypeEqualsTwo ? 0x20000L : 0x10000L;
                }
                // 0x39 leaves out hasAttachment, so equalsOne stays false on a pass caused only by
                // an attachment change.
                if ((dirtyFlags & 0x39L) != 0) {
                    viewModelTypeEqualsOne = viewModelTypeGet == 1;
                    dirtyFlags |= viewModelTypeEqualsOne ? 0x2000L : 0x1000L;
                    if ((dirtyFlags & 0x38L) != 0) {
                        dirtyFlags |= viewModelTypeEqualsOne ? 0x80000L : 0x40000L;
                        // Example: type 1 gives END; type 2, or any other value, gives START.
                        gravity = viewModelTypeEqualsOne ? android.view.Gravity.END : android.view.Gravity.START;
                    }
                }
            }
        }

        // notDelivered is only needed when the type is 1 or 2
        if ((dirtyFlags & 0x2800L) != 0) {
            if (viewModel != null) {
                // read viewModel.notDelivered
                viewModelNotDelivered = viewModel.notDelivered;
            }
            // A null holder unregisters slot 0, and notDelivered then stays false.
            updateRegistration(0, viewModelNotDelivered);

            if (viewModelNotDelivered != null) {
                // read viewModel.notDelivered.get()
                viewModelNotDeliveredGet = viewModelNotDelivered.get();
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Example: type 1 or 2 shows the container; type 0 or 3 sets it GONE.
            final boolean containerShown = viewModelTypeEqualsTwo || viewModelTypeEqualsOne;
            dirtyFlags |= containerShown ? 0x200000L : 0x100000L;
            giftContainerVisibility = containerShown ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            // Example: type 2 with notDelivered true sets 0x200, and only that bit makes the
            // hasAttachment read below happen.
            typeTwoAndNotDelivered = viewModelTypeEqualsTwo && viewModelNotDeliveredGet;
            dirtyFlags |= typeTwoAndNotDelivered ? 0x200L : 0x100L;
        }
        if ((dirtyFlags & 0x39L) != 0) {
            final boolean typeOneAndNotDelivered = viewModelTypeEqualsOne && viewModelNotDeliveredGet;
            dirtyFlags |= typeOneAndNotDelivered ? 0x80L : 0x40L;
            // Example: type 1 with notDelivered true shows the top divider; notDelivered false, or
            // type 2, hides it.
            topDividerVisibility = typeOneAndNotDelivered ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x200L) != 0) {
            if (viewModel != null) {
                // read viewModel.hasAttachment
                viewModelHasAttachment = viewModel.hasAttachment;
            }
            // Slot 1 is only updated on passes where the item is type 2 and undelivered; other
            // passes don't call updateRegistration for it.
            updateRegistration(1, viewModelHasAttachment);

                // read !viewModel.hasAttachment.get()
                viewModelHasNoAttachment = !(viewModelHasAttachment != null ? viewModelHasAttachment.get() : false);
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            // Example: type 2, notDelivered true and hasAttachment false give VISIBLE; an
            // attachment or a delivered message hides the bottom divider.
            final boolean bottomDividerShown = typeTwoAndNotDelivered && viewModelHasNoAttachment;
            dirtyFlags |= bottomDividerShown ? 0x8000L : 0x4000L;
            bottomDividerVisibility = bottomDividerShown ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Gravity and visibility share mask 0x38 because both depend only on the type and the
            // model.
            this.giftContainer.setGravity(gravity);
            this.giftContainer.setVisibility(giftContainerVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // With a null model the listener stays null, so the container's click handler is
            // removed.
            this.giftContainer.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            this.topDivider.setVisibility(topDividerVisibility);
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            this.bottomDivider.setVisibility(bottomDividerVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The thumbnail adapter receives null when there is no model, no giftUrl holder or no
            // URL.
            com.gartavo.widget.utils.BindingAdapters.setAttachmentThumbnail(this.photo, viewModelGiftUrlGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Forwards container clicks to the current view model's onClick.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ChatMessageViewModel value;

        public OnClickListenerImpl setValue(ChatMessageViewModel value) {
            this.value = value;
            // Returning null for a null model means the container gets no listener, rather than
            // one whose target is null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
