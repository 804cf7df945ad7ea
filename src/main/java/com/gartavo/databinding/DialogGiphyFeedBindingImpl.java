/*
 * Binds the GIF search dialog's views to a GiphyFeedDialogViewModel. The model's
 * progressBarVisible and lblNothingFoundVisible observables switch the spinner and the empty label
 * between VISIBLE and GONE. Text typed into the keyword field is forwarded to the model's
 * onTextChanged. In mDirtyFlags, 0x1 and 0x2 stand for those two observables, 0x4 for a new view
 * model and 0x8 for a full rebind. setViewModel and onFieldChange set bits, and executeBindings
 * applies and clears them. The model object itself is not watched, so only a new setViewModel call
 * rebuilds the text listener.
 */
package com.gartavo.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavo.R;

public class DialogGiphyFeedBindingImpl extends DialogGiphyFeedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views 4, 5 and 6 are found by these ids, so they get no tag clearing below; only indices
        // 0 to 3 are reset with setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_frame, 4);
        sViewsWithIds.put(R.id.gif_list, 5);
        sViewsWithIds.put(R.id.gif_view, 6);
    }

    // listeners
    private com.gartavo.databinding.DialogGiphyFeedBindingImpl.OnTextChangedImpl onTextChangedListener;

    public DialogGiphyFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogGiphyFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for progressBarVisible and 1 for lblNothingFoundVisible.
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[5]
                , (android.widget.ProgressBar) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.EditText) bindings[1]
                , (android.widget.TextView) bindings[3]
                );
        this.gifSearchProgress.setTag(null);
        this.giphyFragmentWindow.setTag(null);
        this.keywords.setTag(null);
        this.lblNothingFound.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask executeBindings tests, so it alone forces a full pass,
                // including the search hint, which is set on no other occasion.
                mDirtyFlags = 0x8L;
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
        // Variable id 12 is the only one accepted; any other id returns false.
        if (12 == variableId) {
            setViewModel((com.gartavo.chat.GiphyFeedDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.chat.GiphyFeedDialogViewModel ViewModel) {
        // There is no updateRegistration here: only the two ObservableBoolean fields read during
        // binding are observed, not the model itself.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of masks 0xc, 0xd and 0xe, so a new model re-reads both flags and
            // rebuilds the text listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressBarVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelLblNothingFoundVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisible(androidx.databinding.ObservableBoolean ViewModelProgressBarVisible, int fieldId) {
        // A progressBarVisible notice with id 0 sets 0x1. The next pass then runs only the 0xd
        // block and the spinner's setVisibility, since 0xd is 0x8 | 0x4 | 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLblNothingFoundVisible(androidx.databinding.ObservableBoolean ViewModelLblNothingFoundVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock lets changes that arrive during this pass set
            // new bits for a later pass rather than being lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.gartavo.chat.GiphyFeedDialogViewModel viewModel = mViewModel;
        // viewModel.progressBarVisible.get()
        boolean viewModelProgressBarVisibleGet = false;
        // viewModel.lblNothingFoundVisible.get()
        boolean viewModelLblNothingFoundVisibleGet = false;
        int viewModelProgressBarVisibleViewVISIBLEViewGONE = 0;
        int viewModelLblNothingFoundVisibleViewVISIBLEViewGONE = 0;
        // viewModel::onTextChanged
        com.gartavo.databinding.DialogGiphyFeedBindingImpl.OnTextChangedImpl viewModelOnTextChangedListener = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means a full rebind or a new model. With a null model the listener stays null,
            // which removes the text callback from keywords.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // reuse the listener instance, pointing it at the current view model
                    com.gartavo.databinding.DialogGiphyFeedBindingImpl.OnTextChangedImpl listener = onTextChangedListener;
                    // One OnTextChangedImpl is kept and re-pointed at each new model rather than a
                    // new listener being created on every pass.
                    if (listener == null) {
                        listener = new com.gartavo.databinding.DialogGiphyFeedBindingImpl.OnTextChangedImpl();
                        this.onTextChangedListener = listener;
                    }
                    viewModelOnTextChangedListener = listener.setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.databinding.ObservableBoolean viewModelProgressBarVisible = null;
                if (viewModel != null) {
                    // read viewModel.progressBarVisible
                    viewModelProgressBarVisible = viewModel.progressBarVisible;
                }
                // Re-registering slot 0 moves the watch to the current model's field, or drops it
                // when there is none. A missing field or model then reads as false, leaving the
                // spinner GONE.
                updateRegistration(0, viewModelProgressBarVisible);
                if (viewModelProgressBarVisible != null) {
                    // read viewModel.progressBarVisible.get()
                    viewModelProgressBarVisibleGet = viewModelProgressBarVisible.get();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelProgressBarVisibleGet) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // read viewModel.progressBarVisible.get() ? View.VISIBLE : View.GONE
                viewModelProgressBarVisibleViewVISIBLEViewGONE = ((viewModelProgressBarVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {
                androidx.databinding.ObservableBoolean viewModelLblNothingFoundVisible = null;
                if (viewModel != null) {
                    // read viewModel.lblNothingFoundVisible
                    viewModelLblNothingFoundVisible = viewModel.lblNothingFoundVisible;
                }
                updateRegistration(1, viewModelLblNothingFoundVisible);
                if (viewModelLblNothingFoundVisible != null) {
                    // read viewModel.lblNothingFoundVisible.get()
                    viewModelLblNothingFoundVisibleGet = viewModelLblNothingFoundVisible.get();
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelLblNothingFoundVisibleGet) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // read viewModel.lblNothingFoundVisible.get() ? View.VISIBLE : View.GONE
                viewModelLblNothingFoundVisibleViewVISIBLEViewGONE = ((viewModelLblNothingFoundVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            this.gifSearchProgress.setVisibility(viewModelProgressBarVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The hint is the localised search string followed by " GIPHY". It depends on no model
            // value, so it is set only on a full rebind.
            this.keywords.setHint(this.keywords.getResources().getString(R.string.search) + " GIPHY");
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Only the on-text-changed hook is supplied; the before, after and inverse-binding
            // hooks are all null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.keywords, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, viewModelOnTextChangedListener, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, (androidx.databinding.InverseBindingListener) null);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.lblNothingFound.setVisibility(viewModelLblNothingFoundVisibleViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.gartavo.chat.GiphyFeedDialogViewModel value;
        public OnTextChangedImpl setValue(com.gartavo.chat.GiphyFeedDialogViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setTextWatcher to drop the callback.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            // Forwards all four arguments unchanged. value is non-null whenever this runs, because
            // the listener is only installed after setValue returned it for a non-null model.
            value.onTextChanged(s, start, before, count);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
