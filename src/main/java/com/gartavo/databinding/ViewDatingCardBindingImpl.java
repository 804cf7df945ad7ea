/*
 * Binds the dating card: it wires four buttons to DatingCardViewModel click handlers and makes
 * like and dislike clickable or not from two ObservableBoolean fields of the model. setViewModel,
 * the two field-change callbacks and invalidateAll only OR bits into mDirtyFlags and request a
 * rebind. executeBindings then takes and clears the bits under a lock and reapplies just the
 * marked parts. Each button's OnClickListener carries a numeric tag that _internalCallbackOnClick
 * switches on to pick the model method, reading the model at click time.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.gartavo.R;

public class ViewDatingCardBindingImpl extends ViewDatingCardBinding implements com.gartavo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // stamp_no, stamp_yes and button_holder are found by id into slots 5, 6 and 7, which the
        // constructor casts and passes to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stamp_no, 5);
        sViewsWithIds.put(R.id.stamp_yes, 6);
        sViewsWithIds.put(R.id.button_holder, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Tags: 3 is dislike, 4 open profile, 1 previous profile and 2 like; the switch in
     * _internalCallbackOnClick depends on this mapping.
     */
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback24;
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback22;
    // bit 0: viewModel.isDislikeButtonClickable, bit 1: viewModel.isLikeButtonClickable,
    // bit 2: viewModel, bit 3: full rebind
    private long mDirtyFlags = -1L;

    public ViewDatingCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 to 4 are the four buttons, and 5 to 7 are the views listed
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewDatingCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 watches isDislikeButtonClickable and slot 1 watches isLikeButtonClickable.
        // Argument order must match the superclass constructor: binding 3 is btnDislike, 2 is
        // btnLike, 4 is btnOpenProfile and 1 is btnPrevProfile.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.btnDislike.setTag(null);
        this.btnLike.setTag(null);
        this.btnOpenProfile.setTag(null);
        this.btnPrevProfile.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback23 = new com.gartavo.generated.callback.OnClickListener(this, 3);
        mCallback24 = new com.gartavo.generated.callback.OnClickListener(this, 4);
        mCallback21 = new com.gartavo.generated.callback.OnClickListener(this, 1);
        mCallback22 = new com.gartavo.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because bit 3 lies in 0xd, 0xe and 0x8, so it
                // alone makes executeBindings run every branch.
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
        if (12 == variableId) {
            setViewModel((com.gartavo.widget.DatingCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.widget.DatingCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 lies in both 0xd and 0xe, so a new model re-reads and re-registers both flags,
            // while the open and previous listeners (0x8) are left alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings; any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDislikeButtonClickable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsLikeButtonClickable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsDislikeButtonClickable(androidx.databinding.ObservableBoolean ViewModelIsDislikeButtonClickable, int fieldId) {
        // Only fieldId 0 sets bit 0; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLikeButtonClickable(androidx.databinding.ObservableBoolean ViewModelIsLikeButtonClickable, int fieldId) {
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
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelIsDislikeButtonClickable = null;
        com.gartavo.widget.DatingCardViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsLikeButtonClickable = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsDislikeButtonClickableGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLikeButtonClickableGet = false;

        if ((dirtyFlags & 0xfL) != 0) {



                // 0xd covers bit 0, bit 2 and bit 3. If only the like flag changed, dirtyFlags is
                // 0x2 and 0x2 & 0xd is 0, so this block is skipped.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isDislikeButtonClickable
                            viewModelIsDislikeButtonClickable = viewModel.isDislikeButtonClickable;
                        }
                        // Slot 0 is re-registered on the current model's field, or on null when
                        // there is no model.
                        updateRegistration(0, viewModelIsDislikeButtonClickable);


                        if (viewModelIsDislikeButtonClickable != null) {
                            // read viewModel.isDislikeButtonClickable.get()
                            androidxDatabindingViewDataBindingSafeUnboxViewModelIsDislikeButtonClickableGet = viewModelIsDislikeButtonClickable.get();
                        }
                }
                // 0xe covers bits 1, 2 and 3, so a dislike-only change (0x1) skips this block.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isLikeButtonClickable
                            viewModelIsLikeButtonClickable = viewModel.isLikeButtonClickable;
                        }
                        updateRegistration(1, viewModelIsLikeButtonClickable);


                        if (viewModelIsLikeButtonClickable != null) {
                            // read viewModel.isLikeButtonClickable.get()
                            androidxDatabindingViewDataBindingSafeUnboxViewModelIsLikeButtonClickableGet = viewModelIsLikeButtonClickable.get();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The dislike flag is passed as the clickable argument; it stays false when the model
            // or its field is null.
            ViewBindingAdapter.setOnClick(this.btnDislike, this.mCallback23, androidxDatabindingViewDataBindingSafeUnboxViewModelIsDislikeButtonClickableGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // mCallback22 carries tag 2, which the switch maps to onLikeClick.
            ViewBindingAdapter.setOnClick(this.btnLike, this.mCallback22, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLikeButtonClickableGet);
        }
        // These listeners depend on no observable, so only a full rebind sets them.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnOpenProfile.setOnClickListener(mCallback24);
            this.btnPrevProfile.setOnClickListener(mCallback21);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The model is read at click time, so a click with no model set does nothing.
        com.gartavo.widget.DatingCardViewModel viewModel = mViewModel;



        // Each case checks for a null model before calling; an unknown tag falls through with no
        // action.
        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onDislikeClick();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onOpenProfileClick();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onPreviousProfileClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onLikeClick();
                }
                break;
            }
        }
    }
}
