/*
 * Keeps the widgets of a full-screen image preview in step with the observable fields of an
 * ImageFullscreenPreviewModel, and forwards taps on the dark overlay and on the lock icon to that
 * model. Change callbacks, setViewModel and invalidateAll each OR a bit into mDirtyFlags and then
 * ask for a rebind. executeBindings later takes and clears those bits under the object lock,
 * re-reads only the fields whose bits are set, moves its change listeners onto them and writes the
 * results to the views. The lock icon's visibility depends on both paid and progressVisible, so a
 * change to either one recomputes it.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavo.R;

/**
 * Implements the callback listener interface so that both click listeners route back into
 * _internalCallbackOnClick, each carrying its own source id.
 */
public class ImageFullscreenPreviewBindingImpl extends ImageFullscreenPreviewBinding implements com.gartavo.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so this layout has no included layouts and no views that are kept only
     * for their id; mapBindings finds only the views that carry binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * mCallback5 (source id 1) serves the overlay and mCallback6 (source id 2) serves the lock
     * icon. Both are created once in the constructor and attached only during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public ImageFullscreenPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 slots with the layout's views by their tag index, and
        // the private constructor unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ImageFullscreenPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots this binding tracks, one for each localFieldId from
        // 0 to 6 in onFieldChange. bindings[0] is the root frame, [1] the preview image, [2] the
        // overlay, [3] the lock icon and [4] the progress bar.
        super(bindingComponent, root, 7
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.blackOverlay.setTag(null);
        this.iconLock.setTag(null);
        this.imagePreview.setTag(null);
        this.progressBar.setTag(null);
        this.thumbnalilView.setTag(null);
        // Associates this binding with its root view so that it can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback5 = new com.gartavo.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.gartavo.generated.callback.OnClickListener(this, 2);
        // Schedules the first full binding pass. Without it the views keep their layout defaults
        // until some field changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so only bit 0x100 is set. Every view-writing
                // mask in executeBindings includes 0x100, so all views are rewritten and the click
                // listeners are attached. The assignment also replaces the all-ones starting value
                // of mDirtyFlags.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a pending full rebind, means the views are not yet up to
            // date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, which tells the caller that this binding has no such
        // variable.
        boolean variableSet = true;
        // 12 is the viewModel variable id
        if (12 == variableId) {
            setViewModel((com.gartavo.chat.ImageFullscreenPreviewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gartavo.chat.ImageFullscreenPreviewModel ViewModel) {
        // The model object itself is not registered for changes; only its fields are, during
        // executeBindings. Bit 0x80 is part of every field mask, so replacing the model rereads
        // all fields. It is not part of the listener mask, which is not needed because the
        // listeners read mViewModel at click time.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to updateRegistration: 0
        // fullSizeImageUrl, 1 ownerItem, 2 paid, 3 progressVisible, 4 fitImageCenter, 5 listener,
        // 6 attachmentMessage. An unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFullSizeImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOwnerItem((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPaid((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelFitImageCenter((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelListener((androidx.databinding.ObservableField<com.gartavo.chat.PhotoGalleryDialog.IImageDownloadCompleteListener>) object, fieldId);
            case 6 :
                return onChangeViewModelAttachmentMessage((androidx.databinding.ObservableField<com.gartavo.api.fatwood.responses.MessagesList.Message>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFullSizeImageUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelFullSizeImageUrl, int fieldId) {
        // fieldId 0 is the whole-value change that a set call on an observable field reports.
        // Returning true tells the caller that a rebind is needed, while any other fieldId is
        // ignored. The six handlers below follow the same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOwnerItem(androidx.databinding.ObservableBoolean ViewModelOwnerItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaid(androidx.databinding.ObservableBoolean ViewModelPaid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisible(androidx.databinding.ObservableBoolean ViewModelProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFitImageCenter(androidx.databinding.ObservableBoolean ViewModelFitImageCenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListener(androidx.databinding.ObservableField<com.gartavo.chat.PhotoGalleryDialog.IImageDownloadCompleteListener> ViewModelListener, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAttachmentMessage(androidx.databinding.ObservableField<com.gartavo.api.fatwood.responses.MessagesList.Message> ViewModelAttachmentMessage, int fieldId) {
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
        // The bits are copied and mDirtyFlags is zeroed under the lock. A change that arrives
        // during this pass then sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, false or 0, and that default is what the views receive when
        // the model or one of its fields is null.
        androidx.databinding.ObservableField<java.lang.String> viewModelFullSizeImageUrl = null;
        boolean viewModelPaidBooleanTrueViewModelProgressVisibleBooleanGet = false;
        java.lang.String viewModelFullSizeImageUrlGet = null;
        android.widget.ImageView.ScaleType viewModelFitImageCenterBooleanFitCenterViewModelFitImageCenterBooleanCenterCrop = null;
        androidx.databinding.ObservableBoolean viewModelPaid = null;
        int viewModelProgressVisibleViewVISIBLEIntViewINVISIBLEInt = 0;
        boolean viewModelPaidGet = false;
        androidx.databinding.ObservableBoolean viewModelFitImageCenter = null;
        boolean viewModelFitImageCenterBooleanGet = false;
        com.gartavo.chat.ImageFullscreenPreviewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelProgressVisible = null;
        androidx.databinding.ObservableField<com.gartavo.chat.PhotoGalleryDialog.IImageDownloadCompleteListener> viewModelListener = null;
        android.graphics.drawable.Drawable iconLockAndroidDrawableIconSendAttachmentIconLockWhite = null;
        androidx.databinding.ObservableBoolean viewModelOwnerItem = null;
        androidx.databinding.ObservableField<com.gartavo.api.fatwood.responses.MessagesList.Message> viewModelAttachmentMessage = null;
        boolean viewModelProgressVisibleBooleanGet = false;
        com.gartavo.api.fatwood.responses.MessagesList.Message viewModelAttachmentMessageGet = null;
        int blackOverlayAndroidColorColorTransparentBlackblackTransparent80 = 0;
        int viewModelPaidBooleanTrueViewModelProgressVisibleViewINVISIBLEViewVISIBLE = 0;
        boolean viewModelOwnerItemBooleanGet = false;
        com.gartavo.chat.PhotoGalleryDialog.IImageDownloadCompleteListener viewModelListenerGet = null;

        // 0x1ff covers bits 0 to 8, which are all the input bits. The branch bits above them are
        // set only on the local copy during this pass.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x1e1 covers fullSizeImageUrl, listener, attachmentMessage, the model and a full
            // rebind. The three values are read together because one adapter call uses all three
            // to load the image.
            if ((dirtyFlags & 0x1e1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fullSizeImageUrl
                        viewModelFullSizeImageUrl = viewModel.fullSizeImageUrl;
                        // read viewModel.listener
                        viewModelListener = viewModel.listener;
                        // read viewModel.attachmentMessage
                        viewModelAttachmentMessage = viewModel.attachmentMessage;
                    }
                    // updateRegistration moves the slot's change listener onto the current
                    // observable, or drops it when that observable is null. After that, a set call
                    // on a replaced observable no longer reaches onFieldChange.
                    updateRegistration(0, viewModelFullSizeImageUrl);
                    updateRegistration(5, viewModelListener);
                    updateRegistration(6, viewModelAttachmentMessage);


                    if (viewModelFullSizeImageUrl != null) {
                        // read viewModel.fullSizeImageUrl.get()
                        viewModelFullSizeImageUrlGet = viewModelFullSizeImageUrl.get();
                    }
                    if (viewModelListener != null) {
                        // read viewModel.listener.get()
                        viewModelListenerGet = viewModelListener.get();
                    }
                    if (viewModelAttachmentMessage != null) {
                        // read viewModel.attachmentMessage.get()
                        viewModelAttachmentMessageGet = viewModelAttachmentMessage.get();
                    }
            }
            // 0x182 covers ownerItem, the model and a full rebind. For example, ownerItem true
            // selects icon_send_attachment for the lock icon, and false or a null model selects
            // icon_lock_white.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ownerItem
                        viewModelOwnerItem = viewModel.ownerItem;
                    }
                    updateRegistration(1, viewModelOwnerItem);


                    if (viewModelOwnerItem != null) {
                        // read viewModel.ownerItem.get()
                        viewModelOwnerItemBooleanGet = viewModelOwnerItem.get();
                    }
                // Bits 0x400 and 0x200 record, in the local copy only, which drawable was chosen.
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelOwnerItemBooleanGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.ownerItem.get() ? @drawable/icon_send_attachment : @drawable/icon_lock_white
                    iconLockAndroidDrawableIconSendAttachmentIconLockWhite = getDrawableFromResource(iconLock, viewModelOwnerItemBooleanGet ? R.drawable.icon_send_attachment : R.drawable.icon_lock_white);
            }
            // 0x18c covers paid, progressVisible, the model and a full rebind. paid is read here
            // even when only progressVisible changed, because the lock icon's visibility further
            // down needs both values.
            if ((dirtyFlags & 0x18cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.paid
                        viewModelPaid = viewModel.paid;
                    }
                    updateRegistration(2, viewModelPaid);


                    if (viewModelPaid != null) {
                        // read viewModel.paid.get()
                        viewModelPaidGet = viewModelPaid.get();
                    }
                // 0x184 leaves out progressVisible, so the overlay colour is recomputed only when
                // paid, the model or everything changed.
                if((dirtyFlags & 0x184L) != 0) {
                    if(viewModelPaidGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // Bit 0x8000 marks the not-paid case, and it is the bit that lets the block after
                // this section read progressVisible for the lock icon.
                if((dirtyFlags & 0x18cL) != 0) {
                    if(viewModelPaidGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // paid true gives a transparent overlay; paid false gives the black_transparent_80
                // colour.
                if ((dirtyFlags & 0x184L) != 0) {

                        // read viewModel.paid.get() ? @color/transparent : @color/black_transparent_80
                        blackOverlayAndroidColorColorTransparentBlackblackTransparent80 = getColorFromResource(blackOverlay, viewModelPaidGet ? R.color.transparent : R.color.black_transparent_80);
                }
            }
            // 0x188 covers progressVisible, the model and a full rebind. true shows the progress
            // bar and false makes it INVISIBLE, which keeps its layout space.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressVisible
                        viewModelProgressVisible = viewModel.progressVisible;
                    }
                    updateRegistration(3, viewModelProgressVisible);


                    if (viewModelProgressVisible != null) {
                        // read viewModel.progressVisible.get()
                        viewModelProgressVisibleBooleanGet = viewModelProgressVisible.get();
                    }
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelProgressVisibleBooleanGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read viewModel.progressVisible.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelProgressVisibleViewVISIBLEIntViewINVISIBLEInt = ((viewModelProgressVisibleBooleanGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x190 covers fitImageCenter, the model and a full rebind. true gives the preview
            // image FIT_CENTER and false gives it CENTER_CROP.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fitImageCenter
                        viewModelFitImageCenter = viewModel.fitImageCenter;
                    }
                    updateRegistration(4, viewModelFitImageCenter);


                    if (viewModelFitImageCenter != null) {
                        // read viewModel.fitImageCenter.get()
                        viewModelFitImageCenterBooleanGet = viewModelFitImageCenter.get();
                    }
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelFitImageCenterBooleanGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read viewModel.fitImageCenter.get() ? android.widget.ImageView.ScaleType.FIT_CENTER : android.widget.ImageView.ScaleType.CENTER_CROP
                    viewModelFitImageCenterBooleanFitCenterViewModelFitImageCenterBooleanCenterCrop = ((viewModelFitImageCenterBooleanGet) ? (android.widget.ImageView.ScaleType.FIT_CENTER) : (android.widget.ImageView.ScaleType.CENTER_CROP));
            }
        }
        // progressVisible is only needed for the lock icon when not paid
        if ((dirtyFlags & 0x8000L) != 0) {

                // This block is reached only when paid is false on this pass. It repeats the
                // progressVisible read because that block may have been skipped. For example, if
                // only paid changed (bit 0x4), then 0x4 & 0x188 is 0, and progressVisible would
                // otherwise still hold its default of false.
                if (viewModel != null) {
                    // read viewModel.progressVisible
                    viewModelProgressVisible = viewModel.progressVisible;
                }
                updateRegistration(3, viewModelProgressVisible);


                if (viewModelProgressVisible != null) {
                    // read viewModel.progressVisible.get()
                    viewModelProgressVisibleBooleanGet = viewModelProgressVisible.get();
                }
            if((dirtyFlags & 0x188L) != 0) {
                if(viewModelProgressVisibleBooleanGet) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        // The lock icon is INVISIBLE when paid is true or progress is showing, and VISIBLE only
        // when the item is not paid and nothing is loading. For example, paid false with
        // progressVisible true gives true and hence INVISIBLE, while paid false with
        // progressVisible false gives VISIBLE.
        if ((dirtyFlags & 0x18cL) != 0) {

            // read viewModel.paid.get() ? true : viewModel.progressVisible.get()
            viewModelPaidBooleanTrueViewModelProgressVisibleBooleanGet = ((viewModelPaidGet) ? (true) : (viewModelProgressVisibleBooleanGet));
            if((dirtyFlags & 0x18cL) != 0) {
                if(viewModelPaidBooleanTrueViewModelProgressVisibleBooleanGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read (viewModel.paid.get() ? true : viewModel.progressVisible.get()) ? View.INVISIBLE : View.VISIBLE
                viewModelPaidBooleanTrueViewModelProgressVisibleViewINVISIBLEViewVISIBLE = ((viewModelPaidBooleanTrueViewModelProgressVisibleBooleanGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The chosen colour is wrapped in a ColorDrawable and set as the overlay's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.blackOverlay, androidx.databinding.adapters.Converters.convertColorToDrawable(blackOverlayAndroidColorColorTransparentBlackblackTransparent80));
        }
        // Only a full rebind sets 0x100, so the two click listeners are attached once per
        // invalidateAll and never again when fields change.
        if ((dirtyFlags & 0x100L) != 0) {

            this.blackOverlay.setOnClickListener(mCallback5);
            this.iconLock.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x18cL) != 0) {

            this.iconLock.setVisibility(viewModelPaidBooleanTrueViewModelProgressVisibleViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconLock, iconLockAndroidDrawableIconSendAttachmentIconLockWhite);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.imagePreview.setScaleType(viewModelFitImageCenterBooleanFitCenterViewModelFitImageCenterBooleanCenterCrop);
        }
        // Hands the url, the attachment message and the download listener to the app's adapter,
        // which loads them into imagePreview. Any of the three may be null when the model or a
        // field is null.
        if ((dirtyFlags & 0x1e1L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setFullSizeImageUrl(this.imagePreview, viewModelFullSizeImageUrlGet, viewModelAttachmentMessageGet, viewModelListenerGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.progressBar.setVisibility(viewModelProgressVisibleViewVISIBLEIntViewINVISIBLEInt);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id that was given to the OnClickListener instance: 1 for the overlay and
        // 2 for the lock icon.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.gartavo.chat.ImageFullscreenPreviewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // mViewModel is copied into a local variable so that the null check and the call
                // use the same reference even if setViewModel runs in between. A null model turns
                // the tap into a no-op.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {





                    viewModel.onBackgroundClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.gartavo.chat.ImageFullscreenPreviewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onLockIconClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.fullSizeImageUrl
        flag 1 (0x2L): viewModel.ownerItem
        flag 2 (0x4L): viewModel.paid
        flag 3 (0x8L): viewModel.progressVisible
        flag 4 (0x10L): viewModel.fitImageCenter
        flag 5 (0x20L): viewModel.listener
        flag 6 (0x40L): viewModel.attachmentMessage
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.ownerItem.get() ? @drawable/icon_send_attachment : @drawable/icon_lock_white
        flag 10 (0x400L): viewModel.ownerItem.get() ? @drawable/icon_send_attachment : @drawable/icon_lock_white
        flag 11 (0x800L): (viewModel.paid.get() ? true : viewModel.progressVisible.get()) ? View.INVISIBLE : View.VISIBLE
        flag 12 (0x1000L): (viewModel.paid.get() ? true : viewModel.progressVisible.get()) ? View.INVISIBLE : View.VISIBLE
        flag 13 (0x2000L): viewModel.paid.get() ? @color/transparent : @color/black_transparent_80
        flag 14 (0x4000L): viewModel.paid.get() ? @color/transparent : @color/black_transparent_80
        flag 15 (0x8000L): viewModel.paid.get() ? true : viewModel.progressVisible.get()
        flag 16 (0x10000L): viewModel.paid.get() ? true : viewModel.progressVisible.get()
        flag 17 (0x20000L): viewModel.fitImageCenter.get() ? android.widget.ImageView.ScaleType.FIT_CENTER : android.widget.ImageView.ScaleType.CENTER_CROP
        flag 18 (0x40000L): viewModel.fitImageCenter.get() ? android.widget.ImageView.ScaleType.FIT_CENTER : android.widget.ImageView.ScaleType.CENTER_CROP
        flag 19 (0x80000L): viewModel.progressVisible.get() ? View.VISIBLE : View.INVISIBLE
        flag 20 (0x100000L): viewModel.progressVisible.get() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
