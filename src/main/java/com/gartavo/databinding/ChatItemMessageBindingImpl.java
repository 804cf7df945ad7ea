/*
 * Binds one chat message row to a ChatMessageViewModel. It shows the message text with its
 * movement method, places and styles the bubble by message type, and shows or hides two indicator
 * views by delivery and attachment state. Setters and observable-field callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * object's lock, then recomputes just the view properties whose inputs changed. Bits 0x1 to 0x10
 * follow the five observed fields in onFieldChange's slot order, 0x20 marks a new view model and
 * 0x40 a full invalidation; higher bits are set only on a local copy to record which branch each
 * condition took.
 */
package com.gartavo.databinding;

import android.graphics.drawable.Drawable;
import android.text.method.MovementMethod;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.gartavo.R;
import com.gartavo.chat.ChatMessageViewModel;

/**
 * Drives a root LinearLayout (gravity, visibility, click), a TextView for the text and two plain
 * Views whose visibility depends on delivery state.
 */
public class ChatItemMessageBindingImpl extends ChatItemMessageBinding {

    /**
     * Both tables are null, so mapBindings locates views only through their binding tags, with no
     * included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Visible only for an undelivered message of type 1.
     */
    @NonNull
    private final View mboundView1;
    /**
     * Message text; hidden when the message has an attachment.
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * Visible only for an undelivered type 2 message without an attachment.
     */
    @NonNull
    private final View mboundView4;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

    public ChatItemMessageBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // mapBindings collects the 5 tagged views into an array indexed 0 to 4, which the private
        // constructor casts to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChatItemMessageBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // 5 is the number of observable slots, matching localFieldId 0 to 4 in onFieldChange; the
        // LinearLayout at index 2 is handed to the superclass instead of a field here.
        super(bindingComponent, root, 5
                , (LinearLayout) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared once each view has been found in bindings.
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.messageLayout.setTag(null);
        // Lets the root view be mapped back to this binding object.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is bit 0x40, which every mask in executeBindings includes, so all views are
            // recomputed; assigning rather than OR-ing drops partial bits that are now redundant.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 12 is handled; for any other id it returns false so the caller knows
        // this layout has no such variable.
        if (12 == variableId) {
            setViewModel((ChatMessageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChatMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 is also in every mask, so a new model makes all fields get re-read and
            // re-registered.
            mDirtyFlags |= 0x20L;
        }
        // Observers of this binding hear about the changed property before the rebind is
        // scheduled.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; each case turns
        // a change into its own dirty bit, and true means a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMessage((ObservableField<CharSequence>) object, fieldId);
            case 1:
                return onChangeViewModelNotDelivered((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelMovementMethod((ObservableField<MovementMethod>) object, fieldId);
            case 3:
                return onChangeViewModelHasAttachment((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelType((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMessage(ObservableField<CharSequence> viewModelMessage, int fieldId) {
        // The observable fields report a changed value with field id 0; other ids are ignored, so
        // no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelNotDelivered(ObservableBoolean viewModelNotDelivered, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelMovementMethod(ObservableField<MovementMethod> viewModelMovementMethod, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeViewModelHasAttachment(ObservableBoolean viewModelHasAttachment, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeViewModelType(ObservableInt viewModelType, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change arriving while views are updated sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatMessageViewModel viewModel = mViewModel;
        CharSequence viewModelMessageGet = null;
        MovementMethod viewModelMovementMethodGet = null;
        OnClickListenerImpl viewModelOnClickListener = null;
        ObservableBoolean viewModelHasAttachment = null;
        boolean viewModelHasAttachmentGet = false;
        boolean noAttachment = false;
        int messageVisibility = 0;
        boolean typeIsTwo = false;
        boolean typeIsOne = false;
        Drawable messageLayoutBackground = null;
        int rootGravity = 0;
        boolean viewModelNotDelivered = false;
        int rootVisibility = 0;
        boolean notDeliveredAndTypeTwo = false;
        int mboundView1Visibility = 0;
        int mboundView4Visibility = 0;

        // 0x7f covers all seven input bits; with none set, no value is read.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is message, new model or full invalidation, the only inputs the text depends
            // on.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<CharSequence> viewModelMessage = null;
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.message;
                }
                // Moves slot 0's listener to the current model's message field, so its later set()
                // calls raise bit 0x1.
                updateRegistration(0, viewModelMessage);

                if (viewModelMessage != null) {
                    // read viewModel.message.get()
                    viewModelMessageGet = viewModelMessage.get();
                }
            }
            // 0x64 combines movementMethod with new model or invalidation.
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<MovementMethod> viewModelMovementMethod = null;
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
            // The listener depends only on the model itself; with a null model it stays null,
            // which clears the root's click listener.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    OnClickListenerImpl listener = mViewModelOnClickAndroidViewViewOnClickListener;
                    if (listener == null) {
                        listener = new OnClickListenerImpl();
                        mViewModelOnClickAndroidViewViewOnClickListener = listener;
                    }
                    viewModelOnClickListener = listener.setValue(viewModel);
                }
            }
            // 0x68 combines hasAttachment with new model or invalidation.
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasAttachment
                    viewModelHasAttachment = viewModel.hasAttachment;
                }
                updateRegistration(3, viewModelHasAttachment);

                if (viewModelHasAttachment != null) {
                    // read viewModel.hasAttachment.get()
                    viewModelHasAttachmentGet = viewModelHasAttachment.get();
                }

                // read !viewModel.hasAttachment.get()
                noAttachment = !viewModelHasAttachmentGet;
                // Records the attachment branch on the local copy: 0x1000 for no attachment, 0x800
                // otherwise.
                if ((dirtyFlags & 0x68L) != 0) {
                    if (noAttachment) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                // The text is shown only when there is no attachment.
                messageVisibility = noAttachment ? View.VISIBLE : View.GONE;
            }
            // 0x7a includes notDelivered and hasAttachment besides type, because type also feeds
            // both indicator views.
            if ((dirtyFlags & 0x7aL) != 0) {
                ObservableInt viewModelType = null;
                int viewModelTypeGet = 0;
                if (viewModel != null) {
                    // read viewModel.type
                    viewModelType = viewModel.type;
                }
                updateRegistration(4, viewModelType);

                if (viewModelType != null) {
                    // read viewModel.type.get()
                    viewModelTypeGet = viewModelType.get();
                }

                // A null type field leaves viewModelTypeGet at 0, so neither known type matches.
                typeIsTwo = viewModelTypeGet == 2;
                if ((dirtyFlags & 0x7aL) != 0) {
                    if (typeIsTwo) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    if (typeIsTwo) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // 0x72 covers type, notDelivered, model and invalidation, the inputs of the type 1
                // checks below.
                if ((dirtyFlags & 0x72L) != 0) {
                    typeIsOne = viewModelTypeGet == 1;
                    if ((dirtyFlags & 0x70L) != 0) {
                        if (typeIsOne) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000000L;
                        } else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800000L;
                        }
                    }
                    if ((dirtyFlags & 0x72L) != 0) {
                        if (typeIsOne) {
                            dirtyFlags |= 0x40000L;
                        } else {
                            dirtyFlags |= 0x20000L;
                        }
                    }
                    // Example: type 1 gives the right bubble and END gravity; type 2 gives the
                    // left bubble and START.
                    if ((dirtyFlags & 0x70L) != 0) {
                        messageLayoutBackground = getDrawableFromResource(messageLayout,
                                typeIsOne ? R.drawable.bubble_message_right : R.drawable.bubble_message_left);
                        rootGravity = typeIsOne ? Gravity.END : Gravity.START;
                    }
                }
            }
        }
        // 0x50000 holds the two branch bits set when type is 2 or 1, so notDelivered is read and
        // registered only for those types; otherwise slot 1 is not touched and the value stays
        // false.
        if ((dirtyFlags & 0x50000L) != 0) {
            ObservableBoolean viewModelNotDeliveredField = null;
            if (viewModel != null) {
                // read viewModel.notDelivered
                viewModelNotDeliveredField = viewModel.notDelivered;
            }
            updateRegistration(1, viewModelNotDeliveredField);

            if (viewModelNotDeliveredField != null) {
                // read viewModel.notDelivered.get()
                viewModelNotDelivered = viewModelNotDeliveredField.get();
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // the row is shown only for the two known message types
            boolean knownType = typeIsTwo || typeIsOne;
            if ((dirtyFlags & 0x70L) != 0) {
                if (knownType) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            rootVisibility = knownType ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x7aL) != 0) {
            // Undelivered counts for the fourth view only when the type is 2.
            notDeliveredAndTypeTwo = typeIsTwo ? viewModelNotDelivered : false;
            if ((dirtyFlags & 0x7aL) != 0) {
                if (notDeliveredAndTypeTwo) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        if ((dirtyFlags & 0x72L) != 0) {
            // The same local is reused from here on to mean undelivered and type 1.
            viewModelNotDelivered = typeIsOne ? viewModelNotDelivered : false;
            if ((dirtyFlags & 0x72L) != 0) {
                if (viewModelNotDelivered) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            mboundView1Visibility = viewModelNotDelivered ? View.VISIBLE : View.GONE;
        }
        // 0x4000 is set only when notDeliveredAndTypeTwo holds; noAttachment is re-read here
        // because the 0x68 block is skipped when only type or notDelivered changed, which would
        // leave it false.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (viewModel != null) {
                // read viewModel.hasAttachment
                viewModelHasAttachment = viewModel.hasAttachment;
            }
            updateRegistration(3, viewModelHasAttachment);

            // read !viewModel.hasAttachment.get()
            noAttachment = !(viewModelHasAttachment != null ? viewModelHasAttachment.get() : viewModelHasAttachmentGet);
            if ((dirtyFlags & 0x68L) != 0) {
                if (noAttachment) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x7aL) != 0) {
            // Example: type 2, undelivered, no attachment gives VISIBLE; the same with an
            // attachment, or any type 1 message, gives GONE.
            boolean showMboundView4 = notDeliveredAndTypeTwo ? noAttachment : false;
            if ((dirtyFlags & 0x7aL) != 0) {
                if (showMboundView4) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            mboundView4Visibility = showMboundView4 ? View.VISIBLE : View.GONE;
        }
        // Gravity, visibility and background all come from type alone, so they share the 0x70
        // mask.
        if ((dirtyFlags & 0x70L) != 0) {
            this.mboundView0.setGravity(rootGravity);
            this.mboundView0.setVisibility(rootVisibility);
            ViewBindingAdapter.setBackground(this.messageLayout, messageLayoutBackground);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // A null listener removes any click handling left from an earlier model.
            this.mboundView0.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0x72L) != 0) {
            this.mboundView1.setVisibility(mboundView1Visibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelMessageGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.mboundView3.setMovementMethod(viewModelMovementMethodGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.mboundView3.setVisibility(messageVisibility);
        }
        if ((dirtyFlags & 0x7aL) != 0) {
            this.mboundView4.setVisibility(mboundView4Visibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Forwards root clicks to whichever view model was last set.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ChatMessageViewModel value;
        public OnClickListenerImpl setValue(ChatMessageViewModel value) {
            this.value = value;
            // Returns null for a null model, so no listener is attached in that case.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
