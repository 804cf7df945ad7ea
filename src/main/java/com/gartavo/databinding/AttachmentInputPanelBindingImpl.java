/*
 * Keeps the attachment panel's progress bar and thumbnail in step with three observable fields of
 * a ChatViewModel. A 64-bit dirty mask records what has changed. setViewModel, invalidateAll and
 * the onFieldChange callbacks set bits in it under the object's lock and then ask for a rebind.
 * executeBindings later takes the mask and clears it in one locked step, reads only the values the
 * set bits call for, re-registers listeners on the current observables, and writes visibility,
 * image and alpha to the views. Bits 0 to 2 stand for the three observables, bit 3 for the model
 * and bit 4 for a full refresh.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavo.R;

public class AttachmentInputPanelBindingImpl extends AttachmentInputPanelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the cancel button slot 3 so mapBindings captures it even though no expression
        // binds to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.attachment_cancel_button, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public AttachmentInputPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills 4 slots: 0 is the root FrameLayout, 1 the thumbnail, 2 the progress
        // bar and 3 the cancel button, matching the casts in the private constructor.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private AttachmentInputPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 3 is the number of observable slots, matching localFieldIds 0 to 2 used in
        // updateRegistration and onFieldChange.
        super(bindingComponent, roots[0], 3
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags that were used to locate these views during mapping.
        this.attachmentProgressBar.setTag(null);
        this.attachmentThumbnail.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(roots);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 4 (0x10) is part of every section mask in
                // executeBindings (0x19, 0x1a, 0x1c), so all three views refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The mask starts as all ones and is only zeroed in executeBindings, so this stays
            // true until the first pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the viewModel variable id, the same id passed to notifyPropertyChanged; any other
        // id is rejected with false.
        if (12 == variableId) {
            setViewModel((com.gartavo.chat.ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gartavo.chat.ChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 (0x8) is in all three section masks, so a new model refreshes every view and
            // moves the listener registrations to its observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for progress visibility, 1 for
        // alpha, 2 for thumbnail URI; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAttachmentProgressVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelAttachmentAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeViewModelAttachmentThumbnailUri((androidx.databinding.ObservableField<android.net.Uri>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAttachmentProgressVisible(androidx.databinding.ObservableBoolean ViewModelAttachmentProgressVisible, int fieldId) {
        // fieldId 0 means the observable's whole value changed; only then is bit 0 marked and true
        // returned so the base class schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAttachmentAlpha(androidx.databinding.ObservableFloat ViewModelAttachmentAlpha, int fieldId) {
        // Same rule as the progress handler, marking bit 1 so that only the alpha section reruns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAttachmentThumbnailUri(androidx.databinding.ObservableField<android.net.Uri> ViewModelAttachmentThumbnailUri, int fieldId) {
        // Marks bit 2, which only the thumbnail section's mask 0x1c checks among the observable
        // bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gartavo.chat.ChatViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelAttachmentProgressVisible = null;
        android.net.Uri viewModelAttachmentThumbnailUriGet = null;
        boolean viewModelAttachmentProgressVisibleGet = false;
        int viewModelAttachmentProgressVisibleViewVISIBLEViewGONE = 0;
        float viewModelAttachmentAlphaGet = 0f;
        androidx.databinding.ObservableFloat viewModelAttachmentAlpha = null;
        androidx.databinding.ObservableField<android.net.Uri> viewModelAttachmentThumbnailUri = null;

        // 0x1f covers bits 0 to 4; with none of them set, nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is bits 0, 3 and 4. For example, a progress change sets 0x1: 0x1 & 0x19 is
            // nonzero, while 0x1 & 0x1a and 0x1 & 0x1c are zero, so only visibility is recomputed.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.attachmentProgressVisible
                        viewModelAttachmentProgressVisible = viewModel.attachmentProgressVisible;
                    }
                    // Listens to the current observable in slot 0; for a null model this passes
                    // null and leaves slot 0 without a source.
                    updateRegistration(0, viewModelAttachmentProgressVisible);


                    // With no model or no observable, the value stays false and the bar becomes
                    // GONE.
                    if (viewModelAttachmentProgressVisible != null) {
                        // read viewModel.attachmentProgressVisible.get()
                        viewModelAttachmentProgressVisibleGet = viewModelAttachmentProgressVisible.get();
                    }
                // Records the chosen branch in the local copy only, bit 6 for true and bit 5 for
                // false; mDirtyFlags is not touched.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelAttachmentProgressVisibleGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read viewModel.attachmentProgressVisible.get() ? View.VISIBLE : View.GONE
                    viewModelAttachmentProgressVisibleViewVISIBLEViewGONE = ((viewModelAttachmentProgressVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1a is bits 1, 3 and 4; with no observable, alpha stays 0f, which is fully
            // transparent.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.attachmentAlpha
                        viewModelAttachmentAlpha = viewModel.attachmentAlpha;
                    }
                    updateRegistration(1, viewModelAttachmentAlpha);
                if (viewModelAttachmentAlpha != null) {
                    // read viewModel.attachmentAlpha.get()
                    viewModelAttachmentAlphaGet = viewModelAttachmentAlpha.get();
                }
            }
            // 0x1c is bits 2, 3 and 4; with no observable, a null Uri reaches setThumbnailUri.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.attachmentThumbnailUri
                        viewModelAttachmentThumbnailUri = viewModel.attachmentThumbnailUri;
                    }
                    updateRegistration(2, viewModelAttachmentThumbnailUri);
                if (viewModelAttachmentThumbnailUri != null) {
                    // read viewModel.attachmentThumbnailUri.get()
                    viewModelAttachmentThumbnailUriGet = viewModelAttachmentThumbnailUri.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            this.attachmentProgressBar.setVisibility(viewModelAttachmentProgressVisibleViewVISIBLEViewGONE);
        }
        // Shares its mask with the read above, so the adapter sees the URI read in the same pass.
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            com.gartavo.widget.utils.BindingAdapters.setThumbnailUri(this.attachmentThumbnail, viewModelAttachmentThumbnailUriGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {
                // View.setAlpha is available from API 11, which is why the call is guarded.
                this.attachmentThumbnail.setAlpha(viewModelAttachmentAlphaGet);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.attachmentProgressVisible
        flag 1 (0x2L): viewModel.attachmentAlpha
        flag 2 (0x4L): viewModel.attachmentThumbnailUri
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.attachmentProgressVisible.getter ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.attachmentProgressVisible.getter ? View.VISIBLE : View.GONE
    flag mapping end*/
}
