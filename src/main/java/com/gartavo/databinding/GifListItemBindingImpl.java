/*
 * Keeps a GIF grid cell in step with a GifViewModel: a spinner while loading, the GIF loaded from
 * a URL string, a square size and a click handler. Observable fields are watched through slots 0
 * to 3. Each change sets a bit in mDirtyFlags and schedules executeBindings, which clears the bits
 * and reapplies only the affected views. Clicks go through one reused OnClickListenerImpl that
 * forwards to the view model given at the last bind.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavo.R;
import com.gartavo.chat.GifViewModel;

public class GifListItemBindingImpl extends GifListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // item_frame has no binding expression, so it is found by id and stored in slot 3. The
        // root, the GIF image and the spinner fill slots 0 to 2.
        sViewsWithIds.put(R.id.item_frame, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Bits are 0x1 loading, 0x2 itemSize, 0x4 gifUrl, 0x8 the view model and 0x10 full rebind.
     * 0x20 and 0x40 appear only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    public GifListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is both the size of the bindings array and, in the private constructor, the number of
        // observable slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GifListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.gifProgressBar.setTag(null);
        this.gifView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask tested in executeBindings, so assigning it rebinds
                // everything.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // Only variable id 12 is handled; other ids return false.
        if (12 == variableId) {
            setViewModel((com.gartavo.chat.GifViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.chat.GifViewModel ViewModel) {
        // Slot 3 watches the view model itself, so a whole-object change on it sets 0x8 through
        // onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 are the loading, itemSize and gifUrl fields registered in executeBindings.
        // Only field id 0, a whole-value change, marks a bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelItemSize((androidx.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeViewModelGifUrl((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModel((com.gartavo.chat.GifViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemSize(androidx.databinding.ObservableFloat ViewModelItemSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGifUrl(androidx.databinding.ObservableField<String> ViewModelGifUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.gartavo.chat.GifViewModel ViewModel, int fieldId) {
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
            // The bits are taken and cleared under the lock, so changes made during this pass
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float viewModelItemSizeFloat = 0f;
        boolean viewModelLoading = false;
        androidx.databinding.ObservableField<String> viewModelGifUrl = null;
        androidx.databinding.ObservableFloat viewModelItemSize = null;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;
        com.gartavo.chat.GifViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelLoading1 = null;
        java.lang.String viewModelGifUrlGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is the loading bit plus the view model and full rebind bits.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading1 = viewModel.loading;
                }

                // Registering slot 0 follows the current view model's loading field, or drops the
                // watch when there is none.
                updateRegistration(0, viewModelLoading1);

                if (viewModelLoading1 != null) {
                    // read viewModel.loading.get()
                    viewModelLoading = viewModelLoading1.get();
                }
                // 0x40 and 0x20 mark the loading and not-loading branches in the local copy only.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelLoading) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read viewModelLoading ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // With no view model, the local listener stays null and the click handler is removed.
            // One OnClickListenerImpl is created once and reused, with its target swapped by
            // setValue.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                    // read viewModel::onClick
                    if(mViewModelOnClickAndroidViewViewOnClickListener == null) {
                        mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelOnClickAndroidViewViewOnClickListener = mViewModelOnClickAndroidViewViewOnClickListener.setValue(viewModel);
                }

            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemSize
                    viewModelItemSize = viewModel.itemSize;
                }

                updateRegistration(1, viewModelItemSize);

                if (viewModelItemSize != null) {
                    // read viewModel.itemSize.get()
                    viewModelItemSizeFloat = viewModelItemSize.get();
                }
            }

            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.gifUrl
                    viewModelGifUrl = viewModel.gifUrl;
                }

                updateRegistration(2, viewModelGifUrl);

                if (viewModelGifUrl != null) {
                    // read viewModel.gifUrl.get()
                    viewModelGifUrlGet = viewModelGifUrl.get();
                }
            }
        }
        // Example: loading true shows the spinner with VISIBLE. False, or a null view model or
        // field, uses GONE, so the spinner takes no space.
        if ((dirtyFlags & 0x19L) != 0) {
            this.gifProgressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.gifView.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The URL stays null when the view model or its field is null, and the adapter
            // receives that null.
            com.gartavo.widget.utils.BindingAdapters.setGifImage(this.gifView, viewModelGifUrlGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The same itemSize value sets both height and width, so the cell is square. The size
            // is 0 when no view model or field is present.
            com.gartavo.widget.utils.BindingAdapters.setLayoutHeight(this.mboundView0, viewModelItemSizeFloat);
            com.gartavo.widget.utils.BindingAdapters.setLayoutWidth(this.mboundView0, viewModelItemSizeFloat);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model whose onClick receives clicks. It is replaced on each bind that touches
         * 0x18.
         */
        private GifViewModel value;
        /**
         * Returning null for a null value leaves the view with no listener, so onClick never runs
         * without a target.
         */
        public OnClickListenerImpl setValue(GifViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight to the view model.
            this.value.onClick(arg0);
        }
    }
}
