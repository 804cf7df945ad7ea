/*
 * Binds a photo gallery dialog's views to a PhotoGalleryViewModel: the model's observable booleans
 * and strings drive visibility, alpha, background colour, fades, texts and the lock icon, and two
 * buttons forward clicks to the model. Each change path only sets a bit in mDirtyFlags under the
 * object's lock and asks for a rebind. executeBindings later takes and clears those bits and
 * touches only the views whose bits are set. Bits 0x1 to 0x400 belong to the eleven observables
 * registered under local ids 0 to 10, 0x800 marks a new view model and 0x1000 a full invalidation,
 * so either of the last two refreshes every view. Click callbacks read mViewModel at click time,
 * so they need no re-attachment when the model changes.
 */
package com.gartavo.databinding;

import android.support.v4.view.ViewPager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavo.R;

public class DialogPhotoGalleryBindingImpl extends DialogPhotoGalleryBinding implements com.gartavo.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are used, so mapBindings receives a null include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the view pager's id to slot 12 of the bindings array, the one view located by its id;
     * the slot number must match the cast in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 12);
    }
    /**
     * Root FrameLayout from slot 0, whose background colour follows isSemiTransparent.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * RelativeLayout from slot 1, whose alpha follows isFullscreenPreviewVisible.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Click callback with source id 2, attached to buttonDismissUnlock.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Click callback with source id 1, attached to buttonUnlock.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback38;

    /**
     * Collects the layout's views into a 13-slot array (slots 0 to 12) and hands it to the private
     * constructor.
     */
    public DialogPhotoGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogPhotoGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the local field count, one slot for each observable registration id 0 to 10 used
        // in executeBindings; each cast must match the view type stored in that slot, or a
        // ClassCastException is thrown.
        super(bindingComponent, root, 11
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (ViewPager) bindings[12]
            );
        // Tags of the bound views are reset to null; the view pager, found by id, is not in this
        // list.
        this.attachmentProgressBar.setTag(null);
        this.buttonDismissUnlock.setTag(null);
        this.buttonUnlock.setTag(null);
        this.iconLockBlack.setTag(null);
        this.lblCount.setTag(null);
        this.lblCountFrame.setTag(null);
        this.lblPrice.setTag(null);
        this.lblUnlock.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressBar.setTag(null);
        this.unlockView.setTag(null);
        setRootTag(root);
        // Each callback carries its source id, which _internalCallbackOnClick uses to choose the
        // model method.
        mCallback39 = new com.gartavo.generated.callback.OnClickListener(this, 2);
        mCallback38 = new com.gartavo.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with only the 0x1000 bit and schedules
        // the first bind, which attaches the click listeners and reads every field of whatever
        // model is set by then.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, but this is harmless because 0x1000 alone falls in every mask used
     * in executeBindings: all views are refreshed and the click listeners are reattached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to clear it.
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
     * Only variable id 12 is accepted and routed to setViewModel; any other id returns false. A
     * value of another type under id 12 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((com.gartavo.chat.PhotoGalleryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets bit 0x800, which falls in every field mask, so the next pass
     * re-reads and re-registers all eleven observables from the new model; a null model resets
     * each view to its default. No listener is put on the model object itself, only on its fields.
     */
    @Override
    public void setViewModel(@Nullable com.gartavo.chat.PhotoGalleryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // requestRebind schedules a pass rather than running one, so several changes made before
        // it runs are merged into one executeBindings call.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change; localFieldId is the id given to
     * updateRegistration in executeBindings (0 isSemiTransparent through 10 lblCountText). A true
     * result tells the base class a rebind is needed, and unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSemiTransparent((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelFadeCountFrame((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelLockIconImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLockIconLocked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelLblPriceText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsFullscreenPreviewVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelFadeUnlockView((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelProgressBarVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelLblUnlockText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelAttachmentProgressBarVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelLblCountText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChangeViewModel handler acts only on fieldId 0, the id ObservableBoolean and
     * ObservableField report from set, and then marks its own bit, from 0x1 here up to 0x400 for
     * lblCountText; any other fieldId leaves the flags alone and returns false.
     */
    private boolean onChangeViewModelIsSemiTransparent(androidx.databinding.ObservableBoolean ViewModelIsSemiTransparent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFadeCountFrame(androidx.databinding.ObservableBoolean ViewModelFadeCountFrame, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLockIconImage(androidx.databinding.ObservableField<java.lang.String> ViewModelLockIconImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLockIconLocked(androidx.databinding.ObservableBoolean ViewModelLockIconLocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLblPriceText(androidx.databinding.ObservableField<java.lang.String> ViewModelLblPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFullscreenPreviewVisible(androidx.databinding.ObservableBoolean ViewModelIsFullscreenPreviewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFadeUnlockView(androidx.databinding.ObservableBoolean ViewModelFadeUnlockView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisible(androidx.databinding.ObservableBoolean ViewModelProgressBarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLblUnlockText(androidx.databinding.ObservableField<java.lang.String> ViewModelLblUnlockText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAttachmentProgressBarVisible(androidx.databinding.ObservableBoolean ViewModelAttachmentProgressBarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLblCountText(androidx.databinding.ObservableField<java.lang.String> ViewModelLblCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads and registers each observable whose own bit, 0x800 or
     * 0x1000 is set and computes the value to apply; then it writes only the matching views.
     * Example: after fadeCountFrame changes only 0x2 is set, so only fadeCountFrame is read and
     * only lblCountFrame is faded.
     */
    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed inside the lock, so a change arriving while views are
        // being written sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, false or 0 and stay so whenever the model or one of its
        // observables is null; they are still applied, so a missing model gives null texts, a
        // black background, alpha 0, INVISIBLE bars and the unlocked icon.
        androidx.databinding.ObservableBoolean viewModelIsSemiTransparent = null;
        androidx.databinding.ObservableBoolean viewModelFadeCountFrame = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLockIconImage = null;
        androidx.databinding.ObservableBoolean viewModelLockIconLocked = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLblPriceText = null;
        androidx.databinding.ObservableBoolean viewModelIsFullscreenPreviewVisible = null;
        androidx.databinding.ObservableBoolean viewModelFadeUnlockView = null;
        androidx.databinding.ObservableBoolean viewModelProgressBarVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLblUnlockText = null;
        androidx.databinding.ObservableBoolean viewModelAttachmentProgressBarVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLblCountText = null;
        boolean viewModelIsFullscreenPreviewVisibleGetJavaLangObjectNullViewModelIsFullscreenPreviewVisibleGetInt0 = false;
        java.lang.String viewModelLblPriceTextGet = null;
        boolean viewModelLockIconLockedGet = false;
        boolean viewModelIsSemiTransparentGet = false;
        android.graphics.drawable.Drawable viewModelLockIconLockedGetIconLockBlackAndroidDrawableIconLockIconLockBlackAndroidDrawableIconLockUnlocked = null;
        int viewModelIsSemiTransparentGetMboundView0RColorBlackTransparent80MboundView0RColorBlack = 0;
        java.lang.String viewModelLockIconImageJavaLangObjectNullViewModelLockIconImageGet = null;
        boolean viewModelAttachmentProgressBarVisibleGetJavaLangObjectNullViewModelAttachmentProgressBarVisibleGetInt0 = false;
        boolean viewModelProgressBarVisibleGetJavaLangObjectNullViewModelProgressBarVisibleGetInt0 = false;
        boolean viewModelFadeUnlockViewGet = false;
        boolean viewModelFadeCountFrameGet = false;
        int viewModelProgressBarVisibleGetProgressBarAndroidVisibilityVISIBLEProgressBarAndroidVisibilityINVISIBLE = 0;
        com.gartavo.chat.PhotoGalleryViewModel viewModel = mViewModel;
        java.lang.String viewModelLblCountTextGetJavaLangObjectNullViewModelLblCountTextGet = null;
        java.lang.String viewModelLblUnlockTextGetJavaLangObjectNullViewModelLblUnlockTextGet = null;
        int viewModelAttachmentProgressBarVisibleGetAttachmentProgressBarAndroidVisibilityVISIBLEAttachmentProgressBarAndroidVisibilityINVISIBLE = 0;
        float viewModelIsFullscreenPreviewVisibleGetJavaLangObjectNullViewModelIsFullscreenPreviewVisibleGetInt0OverlayTransparentInt0OverlayOpaque = 0;

        // 0x1fff covers the eleven field bits plus 0x800 and 0x1000; with none of them set nothing
        // is read.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each block's mask is its own bit plus 0x1800, so a new model or a full invalidation
            // re-reads every field, while a single field change re-reads only that field.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSemiTransparent
                        viewModelIsSemiTransparent = viewModel.isSemiTransparent;
                    }
                    // updateRegistration moves the local-id-0 listener onto the observable the
                    // model holds now, so replacing the model's field object is followed; a null
                    // observable just drops the registration.
                    updateRegistration(0, viewModelIsSemiTransparent);

                    if (viewModelIsSemiTransparent != null) {
                        viewModelIsSemiTransparentGet = viewModelIsSemiTransparent.get();
                    }
                if((dirtyFlags & 0x1801L) != 0) {
                    if(viewModelIsSemiTransparentGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // Example: true picks R.color.black_transparent_80, while false or a missing
                    // model picks R.color.black. The colour is resolved through mboundView0's
                    // resources here and is turned into a drawable only when applied.
                    viewModelIsSemiTransparentGetMboundView0RColorBlackTransparent80MboundView0RColorBlack = getColorFromResource(mboundView0, viewModelIsSemiTransparentGet ? R.color.black_transparent_80 : R.color.black);
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fadeCountFrame
                        viewModelFadeCountFrame = viewModel.fadeCountFrame;
                    }
                    updateRegistration(1, viewModelFadeCountFrame);

                    if (viewModelFadeCountFrame != null) {
                        viewModelFadeCountFrameGet = viewModelFadeCountFrame.get();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lockIconImage
                        viewModelLockIconImage = viewModel.lockIconImage;
                    }
                    updateRegistration(2, viewModelLockIconImage);

                    if (viewModelLockIconImage != null) {
                        viewModelLockIconImageJavaLangObjectNullViewModelLockIconImageGet = viewModelLockIconImage.get();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lockIconLocked
                        viewModelLockIconLocked = viewModel.lockIconLocked;
                    }
                    updateRegistration(3, viewModelLockIconLocked);

                    if (viewModelLockIconLocked != null) {
                        viewModelLockIconLockedGet = viewModelLockIconLocked.get();
                    }
                if((dirtyFlags & 0x1808L) != 0) {
                    if(viewModelLockIconLockedGet) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // True picks R.drawable.icon_lock and false picks icon_lock_unlocked, resolved
                    // through iconLockBlack's resources.
                    viewModelLockIconLockedGetIconLockBlackAndroidDrawableIconLockIconLockBlackAndroidDrawableIconLockUnlocked = getDrawableFromResource(iconLockBlack, viewModelLockIconLockedGet ? R.drawable.icon_lock : R.drawable.icon_lock_unlocked);
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lblPriceText
                        viewModelLblPriceText = viewModel.lblPriceText;
                    }
                    updateRegistration(4, viewModelLblPriceText);

                    if (viewModelLblPriceText != null) {
                        viewModelLblPriceTextGet = viewModelLblPriceText.get();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFullscreenPreviewVisible
                        viewModelIsFullscreenPreviewVisible = viewModel.isFullscreenPreviewVisible;
                    }
                    updateRegistration(5, viewModelIsFullscreenPreviewVisible);

                    if (viewModelIsFullscreenPreviewVisible != null) {
                        viewModelIsFullscreenPreviewVisibleGetJavaLangObjectNullViewModelIsFullscreenPreviewVisibleGetInt0 = viewModelIsFullscreenPreviewVisible.get();
                    }
                if((dirtyFlags & 0x1820L) != 0) {
                    if(viewModelIsFullscreenPreviewVisibleGetJavaLangObjectNullViewModelIsFullscreenPreviewVisibleGetInt0) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // A visible preview gives mboundView1 alpha 1.0 and a hidden one gives 0.0, so
                    // that layout is either fully shown or fully transparent.
                    viewModelIsFullscreenPreviewVisibleGetJavaLangObjectNullViewModelIsFullscreenPreviewVisibleGetInt0OverlayTransparentInt0OverlayOpaque = ((viewModelIsFullscreenPreviewVisibleGetJavaLangObjectNullViewModelIsFullscreenPreviewVisibleGetInt0) ? (1.0f) : (0.0f));
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fadeUnlockView
                        viewModelFadeUnlockView = viewModel.fadeUnlockView;
                    }
                    updateRegistration(6, viewModelFadeUnlockView);

                    if (viewModelFadeUnlockView != null) {
                        viewModelFadeUnlockViewGet = viewModelFadeUnlockView.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressBarVisible
                        viewModelProgressBarVisible = viewModel.progressBarVisible;
                    }
                    updateRegistration(7, viewModelProgressBarVisible);

                    if (viewModelProgressBarVisible != null) {
                        viewModelProgressBarVisibleGetJavaLangObjectNullViewModelProgressBarVisibleGetInt0 = viewModelProgressBarVisible.get();
                    }
                if((dirtyFlags & 0x1880L) != 0) {
                    if(viewModelProgressBarVisibleGetJavaLangObjectNullViewModelProgressBarVisibleGetInt0) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // INVISIBLE rather than GONE, so the hidden bar keeps its place in the layout.
                    viewModelProgressBarVisibleGetProgressBarAndroidVisibilityVISIBLEProgressBarAndroidVisibilityINVISIBLE = ((viewModelProgressBarVisibleGetJavaLangObjectNullViewModelProgressBarVisibleGetInt0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lblUnlockText
                        viewModelLblUnlockText = viewModel.lblUnlockText;
                    }
                    updateRegistration(8, viewModelLblUnlockText);

                    if (viewModelLblUnlockText != null) {
                        viewModelLblUnlockTextGetJavaLangObjectNullViewModelLblUnlockTextGet = viewModelLblUnlockText.get();
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.attachmentProgressBarVisible
                        viewModelAttachmentProgressBarVisible = viewModel.attachmentProgressBarVisible;
                    }
                    updateRegistration(9, viewModelAttachmentProgressBarVisible);

                    if (viewModelAttachmentProgressBarVisible != null) {
                        viewModelAttachmentProgressBarVisibleGetJavaLangObjectNullViewModelAttachmentProgressBarVisibleGetInt0 = viewModelAttachmentProgressBarVisible.get();
                    }
                if((dirtyFlags & 0x1a00L) != 0) {
                    if(viewModelAttachmentProgressBarVisibleGetJavaLangObjectNullViewModelAttachmentProgressBarVisibleGetInt0) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // Same VISIBLE or INVISIBLE mapping as for progressBar, here for
                    // attachmentProgressBar.
                    viewModelAttachmentProgressBarVisibleGetAttachmentProgressBarAndroidVisibilityVISIBLEAttachmentProgressBarAndroidVisibilityINVISIBLE = ((viewModelAttachmentProgressBarVisibleGetJavaLangObjectNullViewModelAttachmentProgressBarVisibleGetInt0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lblCountText
                        viewModelLblCountText = viewModel.lblCountText;
                    }
                    updateRegistration(10, viewModelLblCountText);

                    if (viewModelLblCountText != null) {
                        viewModelLblCountTextGetJavaLangObjectNullViewModelLblCountTextGet = viewModelLblCountText.get();
                    }
            }
        }
        // Each setter below runs under the same mask as the block that computed its value, so a
        // value is applied only right after it was recomputed.
        if ((dirtyFlags & 0x1a00L) != 0) {

            this.attachmentProgressBar.setVisibility(viewModelAttachmentProgressBarVisibleGetAttachmentProgressBarAndroidVisibilityVISIBLEAttachmentProgressBarAndroidVisibilityINVISIBLE);
        }
        // Listeners are bound only on the 0x1000 bit, meaning the first bind or a later
        // invalidateAll, not on model changes, because each callback looks up mViewModel when
        // clicked.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.buttonDismissUnlock.setOnClickListener(mCallback39);
            this.buttonUnlock.setOnClickListener(mCallback38);
        }
        // This thumbnail call and the lock drawable below both write to iconLockBlack; whenever
        // both bits are dirty, as on any full rebind, the drawable is set after the thumbnail
        // call.
        if ((dirtyFlags & 0x1804L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setAttachmentThumbnail(this.iconLockBlack, viewModelLockIconImageJavaLangObjectNullViewModelLockIconImageGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconLockBlack, viewModelLockIconLockedGetIconLockBlackAndroidDrawableIconLockIconLockBlackAndroidDrawableIconLockUnlocked);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblCount, viewModelLblCountTextGetJavaLangObjectNullViewModelLblCountTextGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            com.gartavo.widget.utils.BindingAdapters.setFadeElement(this.lblCountFrame, viewModelFadeCountFrameGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblPrice, viewModelLblPriceTextGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblUnlock, viewModelLblUnlockTextGetJavaLangObjectNullViewModelLblUnlockTextGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // The colour int is wrapped in a drawable by Converters.convertColorToDrawable before
            // it becomes the root's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelIsSemiTransparentGetMboundView0RColorBlackTransparent80MboundView0RColorBlack));
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // Alpha is applied only when getBuildSdkInt() reports API level 11 or higher; below
            // that mboundView1 keeps its current alpha.
            if (getBuildSdkInt() >= 11) {
                this.mboundView1.setAlpha(viewModelIsFullscreenPreviewVisibleGetJavaLangObjectNullViewModelIsFullscreenPreviewVisibleGetInt0OverlayTransparentInt0OverlayOpaque);
            }
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            this.progressBar.setVisibility(viewModelProgressBarVisibleGetProgressBarAndroidVisibilityVISIBLEProgressBarAndroidVisibilityINVISIBLE);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // unlockView and lblCountFrame share the setFadeElement adapter, each driven by its
            // own flag.
            com.gartavo.widget.utils.BindingAdapters.setFadeElement(this.unlockView, viewModelFadeUnlockViewGet);
        }
    }
    /**
     * Receives clicks from both callbacks: source 1 (buttonUnlock) calls onUnlockButtonClick and
     * source 2 (buttonDismissUnlock) calls onUnlockCancelButtonClick. The model is read from
     * mViewModel at click time, so a click with no model set does nothing, and any other source id
     * matches no case.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.gartavo.chat.PhotoGalleryViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onUnlockCancelButtonClick();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onUnlockButtonClick();
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll overwrites it with 0x1000;
     * every later read and write happens under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
