/*
 * Binds one ChatMessageViewModel to an attachment chat bubble by pushing eight of its observable
 * fields into visibility, gravity, background, drawable, thumbnail and click-listener settings on
 * eleven views. Every change ends up as a bit in mDirtyFlags. onFieldChange sets one bit per
 * observable slot, from 0x1 to 0x80, setViewModel sets 0x100 and invalidateAll sets 0x200, and the
 * last two request a rebind directly. executeBindings takes and clears those bits and recomputes
 * only the expressions whose masks intersect them. It also sets extra high bits on its local copy
 * to choose which conditional operands to read, and finally writes only the affected views.
 */
package com.gartavo.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.gartavo.R;
import com.gartavo.chat.ChatMessageViewModel;
import com.gartavo.widget.utils.BindingAdapters;

/**
 * Concrete binding for the attachment layout. Five views are handed to the superclass and reached
 * as iconLock, lockLayout, photo, progressBar and thumbnalilView, while the six views only this
 * class drives are kept in the mboundView fields.
 */
public class ChatItemAttachmentBindingImpl extends ChatItemAttachmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both stay null, so mapBindings gets no included-layout table and no extra id map and
        // resolves only the tagged views by index.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Cached click forwarder, created on the first rebind with a non-null view model and
     * re-pointed at each new model afterwards, so rebinding does not allocate a new listener every
     * time.
     */
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root and returns an array of 11 views indexed 0 to 10 by their binding
     * tags, which the private constructor then unpacks.
     */
    public ChatItemAttachmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChatItemAttachmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 here is the number of observable slots, matching localFieldId 0 to 7 in
        // onFieldChange and the updateRegistration calls in executeBindings; array indices 3 to 7
        // become the superclass view fields.
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Each mapped view's tag is cleared after lookup, so the layout's binding tags do not
        // remain on the views.
        this.iconLock.setTag(null);
        this.lockLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.photo.setTag(null);
        this.progressBar.setTag(null);
        this.thumbnalilView.setTag(null);
        // Marks the root as belonging to this binding, and invalidateAll then forces the first
        // full bind; without it the views would stay unbound until some field changed.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: every mask checked in executeBindings includes
                // 0x200, so this one bit alone makes the next pass recompute everything.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left in mDirtyFlags, including the all-ones starting value, means a pass is
        // still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the variable id of viewModel
        if (12 == variableId) {
            setViewModel((com.gartavo.chat.ChatMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gartavo.chat.ChatMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every mask in executeBindings, so swapping the view model recomputes
            // all expressions and re-registers all eight observables against the new instance.
            mDirtyFlags |= 0x100L;
        }
        // Notifies listeners of property 12 before scheduling the rebind through the superclass.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to dirty bit 1 shifted left by n. For example, slot 6 (paid) sets 0x40 and
        // slot 7 (type) sets 0x80. A slot outside 0 to 7 returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAttachmentUrlBlur((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAttachmentPending((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelNotDelivered((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsGif((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelHasAttachment((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelAttachmentUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPaid((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelType((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    // field id 0 means that the whole observable changed
    private boolean onChangeViewModelAttachmentUrlBlur(androidx.databinding.ObservableField<java.lang.String> ViewModelAttachmentUrlBlur, int fieldId) {
        // Every handler below follows this shape: any nonzero field id returns false and leaves
        // the flags alone, so no rebind is marked for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAttachmentPending(androidx.databinding.ObservableBoolean ViewModelAttachmentPending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotDelivered(androidx.databinding.ObservableBoolean ViewModelNotDelivered, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsGif(androidx.databinding.ObservableBoolean ViewModelIsGif, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasAttachment(androidx.databinding.ObservableBoolean ViewModelHasAttachment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAttachmentUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelAttachmentUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaid(androidx.databinding.ObservableInt ViewModelPaid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelType(androidx.databinding.ObservableInt ViewModelType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being wiped at the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once for the whole pass; a null view model leaves every observable unregistered and
        // every value at its default false, 0 or null.
        ChatMessageViewModel viewModel = mViewModel;
        String viewModelAttachmentUrlBlurGet = null;
        ObservableBoolean viewModelAttachmentPending = null;
        boolean viewModelAttachmentPendingGet = false;
        int viewModelAttachmentPendingViewVISIBLEViewGONE = 0;
        boolean viewModelIsGifGet = false;
        String viewModelAttachmentUrlGet = null;
        int viewModelAttachmentUrlNotNullViewVISIBLEViewGONE = 0;
        boolean viewModelPaidGetNotEquals1 = false;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;
        ObservableInt viewModelType = null;
        int viewModelTypeGet = 0;
        boolean viewModelTypeGetEquals2 = false;
        boolean viewModelTypeGetEquals1 = false;
        Drawable iconLockDrawable = null;
        Drawable mboundView2Background = null;
        int mboundView0Gravity = 0;

        // 0x3ff covers the eight observable bits plus 0x100 and 0x200; this first phase computes
        // values straight from changed observables.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each block's mask is its own observable bit plus 0x300, for example 0x301 for
            // attachmentUrlBlur, so the block runs when that field, the view model or everything
            // changed.
            if ((dirtyFlags & 0x301L) != 0) {
                    ObservableField<String> viewModelAttachmentUrlBlur = null;

                    if (viewModel != null) {
                        // read viewModel.attachmentUrlBlur
                        viewModelAttachmentUrlBlur = viewModel.attachmentUrlBlur;
                    }
                    // Re-points slot 0 at the current observable; passing null when there is no
                    // view model drops the old registration, so the previous model's changes stop
                    // arriving.
                    updateRegistration(0, viewModelAttachmentUrlBlur);


                    if (viewModelAttachmentUrlBlur != null) {
                        // read viewModel.attachmentUrlBlur.get()
                        viewModelAttachmentUrlBlurGet = viewModelAttachmentUrlBlur.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.attachmentPending
                        viewModelAttachmentPending = viewModel.attachmentPending;
                    }
                    updateRegistration(1, viewModelAttachmentPending);


                    if (viewModelAttachmentPending != null) {
                        // read viewModel.attachmentPending.get()
                        viewModelAttachmentPendingGet = viewModelAttachmentPending.get();
                    }
                // The high bits set here and below exist only in the local copy. They record which
                // branch a condition took, so later blocks read an operand only when the chosen
                // branch needs it.
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelAttachmentPendingGet) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read viewModel.attachmentPending.get() ? View.VISIBLE : View.GONE
                    viewModelAttachmentPendingViewVISIBLEViewGONE = ((viewModelAttachmentPendingGet) ? (View.VISIBLE) : (View.GONE));
            }
            // isGif is read for the mboundView8 and mboundView9 rules, which also need type, hence
            // the mask 0x388 including 0x80.
            if ((dirtyFlags & 0x388L) != 0) {
                    ObservableBoolean viewModelIsGif = null;

                    if (viewModel != null) {
                        // read viewModel.isGif
                        viewModelIsGif = viewModel.isGif;
                    }
                    updateRegistration(3, viewModelIsGif);


                    if (viewModelIsGif != null) {
                        // read viewModel.isGif.get()
                        viewModelIsGifGet = viewModelIsGif.get();
                    }
                // isGif true sets 0x2000000 and 0x800, which later make the 0x4002000800 block
                // read type for the type != 1 and type == 1 operands even when type itself did not
                // change.
                if((dirtyFlags & 0x388L) != 0) {
                    if(viewModelIsGifGet) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
            }
            // A null URL, or a missing view model, hides thumbnalilView; any non-null string, even
            // an empty one, shows it.
            if ((dirtyFlags & 0x320L) != 0) {
                    ObservableField<String> viewModelAttachmentUrl = null;

                    if (viewModel != null) {
                        // read viewModel.attachmentUrl
                        viewModelAttachmentUrl = viewModel.attachmentUrl;
                    }
                    updateRegistration(5, viewModelAttachmentUrl);


                    if (viewModelAttachmentUrl != null) {
                        // read viewModel.attachmentUrl.get()
                        viewModelAttachmentUrlGet = viewModelAttachmentUrl.get();
                    }
                    // read viewModel.attachmentUrl.get() != null
                    boolean viewModelAttachmentUrlGetNotNull = (viewModelAttachmentUrlGet != null);
                if((dirtyFlags & 0x320L) != 0) {
                    if(viewModelAttachmentUrlGetNotNull) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // read viewModel.attachmentUrl.get() != null ? View.VISIBLE : View.GONE
                    viewModelAttachmentUrlNotNullViewVISIBLEViewGONE = ((viewModelAttachmentUrlGetNotNull) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x342L) != 0) {
                    ObservableInt viewModelPaid = null;
                    int viewModelPaidGet = 0;

                    if (viewModel != null) {
                        // read viewModel.paid
                        viewModelPaid = viewModel.paid;
                    }
                    updateRegistration(6, viewModelPaid);


                    if (viewModelPaid != null) {
                        // read viewModel.paid.get()
                        viewModelPaidGet = viewModelPaid.get();
                    }
                    // read viewModel.paid.get() != 1
                    viewModelPaidGetNotEquals1 = (viewModelPaidGet != 1);
                // paid != 1 sets 0x8000, which pulls in attachmentPending further down, because
                // the lock rule needs !attachmentPending only on that branch. When only paid
                // changed, the 0x302 block above did not run.
                if((dirtyFlags & 0x342L) != 0) {
                    if(viewModelPaidGetNotEquals1) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // The listener depends only on the view model itself, hence the bare 0x300 mask.
            if ((dirtyFlags & 0x300L) != 0) {

                        if (viewModel != null) {
                            // read (View.OnClickListener) viewModel::onClick
                        if (mViewModelOnClickAndroidViewViewOnClickListener == null) {
                            mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                            // This branch already excludes a null model; with no view model the
                            // local listener stays null and the root's listener is cleared below.
                            viewModelOnClickAndroidViewViewOnClickListener = mViewModelOnClickAndroidViewViewOnClickListener.setValue( viewModel );
                        }
            }
            // Mask 0x394 also includes notDelivered (0x4) and hasAttachment (0x10), because type
            // == 2 feeds the mboundView10 rule that combines all three.
            if ((dirtyFlags & 0x394L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.type
                        viewModelType = viewModel.type;
                    }
                    updateRegistration(7, viewModelType);


                    if (viewModelType != null) {
                        // read viewModel.type.get()
                        viewModelTypeGet = viewModelType.get();
                    }

                    // read viewModel.type.get() == 2
                    viewModelTypeGetEquals2 = (viewModelTypeGet == 2);
                if((dirtyFlags & 0x394L) != 0) {
                    // type == 2 sets 0x800000000, the only trigger for reading notDelivered in the
                    // 0x800000000 block below.
                    if(viewModelTypeGetEquals2) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                // Inside the 0x380 set, type != 2 sets 0x4000000000, so that type == 1 is computed
                // for the visibility rule type == 2 ? true : type == 1.
                if((dirtyFlags & 0x380L) != 0) {
                    if(viewModelTypeGetEquals2) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                // type == 1 is computed here only for changes to type, notDelivered or the model;
                // changes that reach it only through isGif go through the later 0x4002000800
                // block.
                if ((dirtyFlags & 0x384L) != 0) {

                        // read viewModel.type.get() == 1
                        viewModelTypeGetEquals1 = (viewModelTypeGet == 1);
                    if((dirtyFlags & 0x384L) != 0) {
                        if(viewModelTypeGetEquals1) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    if((dirtyFlags & 0x380L) != 0) {
                        if(viewModelTypeGetEquals1) {
                                dirtyFlags |= 0x80000000L;
                                dirtyFlags |= 0x20000000000L;
                                dirtyFlags |= 0x80000000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                                dirtyFlags |= 0x10000000000L;
                                dirtyFlags |= 0x40000000000L;
                        }
                    }
                    // Worked example: type 1 gives icon_send_attachment, Gravity.END and
                    // bubble_message_right, while type 0 or 2 gives icon_lock_white, Gravity.START
                    // and bubble_message_left.
                    if ((dirtyFlags & 0x380L) != 0) {
                            // read viewModel.type.get() == 1 ? @drawable/icon_send_attachment : @drawable/icon_lock_white
                            iconLockDrawable = ((viewModelTypeGetEquals1) ? (getDrawableFromResource(iconLock, R.drawable.icon_send_attachment)) : (getDrawableFromResource(iconLock, R.drawable.icon_lock_white)));
                            // read viewModel.type.get() == 1 ? Gravity.END : Gravity.START
                            mboundView0Gravity = ((viewModelTypeGetEquals1) ? (android.view.Gravity.END) : (android.view.Gravity.START));
                            // read viewModel.type.get() == 1 ? @drawable/bubble_message_right : @drawable/bubble_message_left
                            mboundView2Background = ((viewModelTypeGetEquals1) ? (getDrawableFromResource(mboundView2, R.drawable.bubble_message_right)) : (getDrawableFromResource(mboundView2, R.drawable.bubble_message_left)));
                    }
                }
            }
        }

        boolean viewModelAttachmentPendingGetNot = false;
        // Runs only when paid != 1 was recorded; pending is re-read here so its negation is
        // available even if the 0x302 block was skipped.
        if ((dirtyFlags & 0x8000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.attachmentPending
                    viewModelAttachmentPending = viewModel.attachmentPending;
                }
                updateRegistration(1, viewModelAttachmentPending);


                if (viewModelAttachmentPending != null) {
                    // read viewModel.attachmentPending.get()
                    viewModelAttachmentPendingGet = viewModelAttachmentPending.get();
                }
            if((dirtyFlags & 0x302L) != 0) {
                if(viewModelAttachmentPendingGet) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }

                // read !viewModel.attachmentPending.get()
                viewModelAttachmentPendingGetNot = !viewModelAttachmentPendingGet;
        }

        ObservableBoolean viewModelNotDelivered = null;
        boolean viewModelNotDeliveredGet = false;
        // Only type == 2 reads notDelivered here; for other types it is left unread through this
        // path.
        if ((dirtyFlags & 0x800000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.notDelivered
                    viewModelNotDelivered = viewModel.notDelivered;
                }
                updateRegistration(2, viewModelNotDelivered);


                if (viewModelNotDelivered != null) {
                    // read viewModel.notDelivered.get()
                    viewModelNotDeliveredGet = viewModelNotDelivered.get();
                }
        }

        boolean viewModelTypeGetNotEquals1 = false;
        // The mask joins 0x800 and 0x2000000 (isGif true) with 0x4000000000 (type != 2). Each of
        // those branches needs type, but the type block above may not have run.
        if ((dirtyFlags & 0x4002000800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.type
                    viewModelType = viewModel.type;
                }
                updateRegistration(7, viewModelType);


                if (viewModelType != null) {
                    // read viewModel.type.get()
                    viewModelTypeGet = viewModelType.get();
                }
            // type != 1 is needed only when isGif is true, for mboundView9.
            if ((dirtyFlags & 0x2000000L) != 0) {
                    // read viewModel.type.get() != 1
                    viewModelTypeGetNotEquals1 = (viewModelTypeGet != 1);
            }
            if ((dirtyFlags & 0x4000000800L) != 0) {

                    // read viewModel.type.get() == 1
                    viewModelTypeGetEquals1 = (viewModelTypeGet == 1);
                if((dirtyFlags & 0x384L) != 0) {
                    if(viewModelTypeGetEquals1) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x380L) != 0) {
                    if(viewModelTypeGetEquals1) {
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x20000000000L;
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x10000000000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                }
            }
        }

        int mboundView8Visibility = 0;
        int mboundView9Visibility = 0;
        // Example: isGif true with type 1 shows mboundView8 and hides mboundView9, isGif true with
        // type 2 shows mboundView9, and isGif false hides both.
        if ((dirtyFlags & 0x388L) != 0) {

                // read viewModel.isGif.get() ? viewModel.type.get() == 1 : false
                boolean viewModelIsGifGetViewModelTypeGetEquals1 = ((viewModelIsGifGet) ? (viewModelTypeGetEquals1) : (false));
                // read viewModel.isGif.get() ? viewModel.type.get() != 1 : false
                boolean viewModelIsGifGetViewModelTypeGetNotEquals1 = ((viewModelIsGifGet) ? (viewModelTypeGetNotEquals1) : (false));
            if((dirtyFlags & 0x388L) != 0) {
                if(viewModelIsGifGetViewModelTypeGetEquals1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x388L) != 0) {
                if(viewModelIsGifGetViewModelTypeGetNotEquals1) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }

                mboundView8Visibility = ((viewModelIsGifGetViewModelTypeGetEquals1) ? (View.VISIBLE) : (View.GONE));
                mboundView9Visibility = ((viewModelIsGifGetViewModelTypeGetNotEquals1) ? (View.VISIBLE) : (View.GONE));
        }

        int lockLayoutVisibility = 0;
        // Example: paid 0 with attachmentPending false shows lockLayout, while paid 1 or a pending
        // attachment hides it.
        if ((dirtyFlags & 0x342L) != 0) {

                // read viewModel.paid.get() != 1 ? !viewModel.attachmentPending.get() : false
                boolean viewModelPaidGetNotEquals1ViewModelAttachmentPendingGetNot = ((viewModelPaidGetNotEquals1) ? (viewModelAttachmentPendingGetNot) : (false));
            if((dirtyFlags & 0x342L) != 0) {
                if(viewModelPaidGetNotEquals1ViewModelAttachmentPendingGetNot) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }

                lockLayoutVisibility = ((viewModelPaidGetNotEquals1ViewModelAttachmentPendingGetNot) ? (View.VISIBLE) : (View.GONE));
        }

        boolean viewModelTypeGetEquals2ViewModelNotDeliveredGet = false;
        // type == 2 and notDelivered together gate mboundView10; a true result sets 0x80000, so
        // hasAttachment is read below.
        if ((dirtyFlags & 0x394L) != 0) {

                // read viewModel.type.get() == 2 ? viewModel.notDelivered.get() : false
                viewModelTypeGetEquals2ViewModelNotDeliveredGet = ((viewModelTypeGetEquals2) ? (viewModelNotDeliveredGet) : (false));
            if((dirtyFlags & 0x394L) != 0) {
                if(viewModelTypeGetEquals2ViewModelNotDeliveredGet) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }

        int mboundView0Visibility = 0;
        // mboundView0 is visible only for type 1 or 2; type 0, or any other value, hides the whole
        // item.
        if ((dirtyFlags & 0x380L) != 0) {

                // read viewModel.type.get() == 2 ? true : viewModel.type.get() == 1
                boolean viewModelTypeGetEquals2ViewModelTypeGetEquals1 = ((viewModelTypeGetEquals2) ? (true) : (viewModelTypeGetEquals1));
            if((dirtyFlags & 0x380L) != 0) {
                if(viewModelTypeGetEquals2ViewModelTypeGetEquals1) {
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000L;
                }
            }

                mboundView0Visibility = ((viewModelTypeGetEquals2ViewModelTypeGetEquals1) ? (View.VISIBLE) : (View.GONE));
        }

        // type == 1 recorded 0x200000, so notDelivered is read here for mboundView1. This covers
        // type 1, which the type == 2 read above skips.
        if ((dirtyFlags & 0x200000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.notDelivered
                    viewModelNotDelivered = viewModel.notDelivered;
                }
                updateRegistration(2, viewModelNotDelivered);


                if (viewModelNotDelivered != null) {
                    // read viewModel.notDelivered.get()
                    viewModelNotDeliveredGet = viewModelNotDelivered.get();
                }
        }

        boolean viewModelHasAttachmentGetNot = false;
        if ((dirtyFlags & 0x80000L) != 0) {
                ObservableBoolean viewModelHasAttachment = null;

                if (viewModel != null) {
                    // read viewModel.hasAttachment
                    viewModelHasAttachment = viewModel.hasAttachment;
                }
                // A null hasAttachment counts as false, so its negation comes out true.
                updateRegistration(4, viewModelHasAttachment);


                // read !viewModel.hasAttachment.get()
                viewModelHasAttachmentGetNot = !((viewModelHasAttachment != null) ? (viewModelHasAttachment.get()) : (false));
        }

        int mboundView10Visibility = 0;
        // Example: type 2 with notDelivered true and hasAttachment false shows mboundView10;
        // hasAttachment true or type 1 hides it.
        if ((dirtyFlags & 0x394L) != 0) {

                // read (viewModel.type.get() == 2 && viewModel.notDelivered.get()) ? !viewModel.hasAttachment.get() : false
                boolean mboundView10Visible = ((viewModelTypeGetEquals2ViewModelNotDeliveredGet) ? (viewModelHasAttachmentGetNot) : (false));
            if((dirtyFlags & 0x394L) != 0) {
                if(mboundView10Visible) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }

                mboundView10Visibility = ((mboundView10Visible) ? (View.VISIBLE) : (View.GONE));
        }

        int mboundView1Visibility = 0;
        // Example: type 1 with notDelivered true shows mboundView1; type 2 never shows it through
        // this rule.
        if ((dirtyFlags & 0x384L) != 0) {

                // read viewModel.type.get() == 1 ? viewModel.notDelivered.get() : false
                boolean viewModelTypeGetEquals1ViewModelNotDeliveredGet = ((viewModelTypeGetEquals1) ? (viewModelNotDeliveredGet) : (false));
            if((dirtyFlags & 0x384L) != 0) {
                if(viewModelTypeGetEquals1ViewModelNotDeliveredGet) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                mboundView1Visibility = ((viewModelTypeGetEquals1ViewModelNotDeliveredGet) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x380L) != 0) {

            // From here views are written only for groups whose masks hit the snapshot, so
            // untouched views keep their current state.
            ImageViewBindingAdapter.setImageDrawable(this.iconLock, iconLockDrawable);
            this.mboundView0.setGravity(mboundView0Gravity);
            this.mboundView0.setVisibility(mboundView0Visibility);
            ViewBindingAdapter.setBackground(this.mboundView2, mboundView2Background);
        }
        if ((dirtyFlags & 0x342L) != 0) {

            // Rewritten on paid, attachmentPending or view model changes, the same inputs the lock
            // rule reads.
            this.lockLayout.setVisibility(lockLayoutVisibility);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Installed on the root view; a null value when there is no view model removes any
            // earlier listener.
            this.mboundView0.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x384L) != 0) {

            this.mboundView1.setVisibility(mboundView1Visibility);
        }
        if ((dirtyFlags & 0x394L) != 0) {

            this.mboundView10.setVisibility(mboundView10Visibility);
        }
        if ((dirtyFlags & 0x388L) != 0) {

            this.mboundView8.setVisibility(mboundView8Visibility);
            this.mboundView9.setVisibility(mboundView9Visibility);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // Both photo setters act on the same view; when the URL and the blur URL are dirty
            // together, the thumbnail call runs before the blur call.
            BindingAdapters.setAttachmentThumbnail(this.photo, viewModelAttachmentUrlGet);
            this.thumbnalilView.setVisibility(viewModelAttachmentUrlNotNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            BindingAdapters.setAttachmentThumbnailBlur(this.photo, viewModelAttachmentUrlBlurGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // Visible while attachmentPending is true and gone otherwise, including when no view
            // model is set.
            this.progressBar.setVisibility(viewModelAttachmentPendingViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * View model that clicks are forwarded to; replaced through setValue on rebinds with a
         * model.
         */
        private com.gartavo.chat.ChatMessageViewModel value;
        /**
         * Returns itself only for a non-null model, so a null model yields a null listener and the
         * view loses its click handler.
         */
        public OnClickListenerImpl setValue(com.gartavo.chat.ChatMessageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click, with the clicked view, to the model's onClick.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
