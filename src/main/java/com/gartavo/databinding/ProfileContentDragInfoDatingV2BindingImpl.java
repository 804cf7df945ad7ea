/*
 * Connects the drag-info dating layout to a ProfileFragmentUserViewModel. The heart view's
 * selected state follows viewModel.liked, and a tap on it calls viewModel.onLikeButtonClick().
 * Changes are tracked as bits in mDirtyFlags: 0x1 for liked, 0x2 for the model and 0x4 for a full
 * refresh. setViewModel and the change callbacks only set bits and schedule a rebind;
 * executeBindings later consumes the bits and touches only the affected views. The other seven
 * views are looked up by id and never written here.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavo.R;

public class ProfileContentDragInfoDatingV2BindingImpl extends ProfileContentDragInfoDatingV2Binding implements com.gartavo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array. Slots 0 and 1, the root holder
        // and the heart view, are not listed; mapBindings finds them through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.age_text, 3);
        sViewsWithIds.put(R.id.geo_text, 4);
        sViewsWithIds.put(R.id.profile_photos_count, 5);
        sViewsWithIds.put(R.id.photos_count, 6);
        sViewsWithIds.put(R.id.profile_video_present, 7);
        sViewsWithIds.put(R.id.videos_count, 8);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x4, so the first
     * executeBindings does a full pass.
     */
    private long mDirtyFlags = -1L;
    /**
     * A single listener for the heart view. Its id 1 is what reaches _internalCallbackOnClick as
     * sourceId.
     */
    private final android.view.View.OnClickListener mCallback1;

    public ProfileContentDragInfoDatingV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root holder, the heart view, and the seven id-only views from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProfileContentDragInfoDatingV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 2 reserves two observation slots: 0 for viewModel.liked and 1 for the view
        // model itself.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.profileDatingDragNameHolder.setTag(null);
        this.profileHeartBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.gartavo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already forces every expression in
                // executeBindings to run.
                mDirtyFlags = 0x4L;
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
        // Only id 12 is recognised, the same id setViewModel reports through
        // notifyPropertyChanged. Any other id returns false, telling the caller the variable does
        // not belong to this layout.
        if (12 == variableId) {
            setViewModel((com.gartavo.profile.ProfileFragmentUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.gartavo.profile.ProfileFragmentUserViewModel ViewModel) {
        // Moves observation slot 1 onto the new model, so notifications from the previous model no
        // longer mark this binding dirty.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((com.gartavo.profile.ProfileFragmentUserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiked(androidx.databinding.ObservableBoolean ViewModelLiked, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks liked dirty. Any other id returns false and causes no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.gartavo.profile.ProfileFragmentUserViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Same rule for the model itself: only field id 0 sets 0x2, and other ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock. A change that arrives mid-bind
            // therefore sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLiked = false;
        androidx.databinding.ObservableBoolean viewModelLiked1 = null;
        com.gartavo.profile.ProfileFragmentUserViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.liked
                    viewModelLiked1 = viewModel.liked;
                }
                // Re-registering on every pass keeps slot 0 on the current model's liked field.
                // With a null model it passes null, which drops the old listener, and the heart
                // ends up unselected because viewModelLiked stays false.
                updateRegistration(0, viewModelLiked1);

                if (viewModelLiked1 != null) {
                    // read viewModel.liked.get()
                    viewModelLiked = viewModelLiked1.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.profileHeartBtn.setSelected(viewModelLiked);
        }
        // Only the full-refresh bit attaches the click listener, so this happens after
        // construction or invalidateAll, not on every liked change. Example: a liked toggle sets
        // 0x1, which passes the 0x7 test and updates the selection but skips this block.
        if ((dirtyFlags & 0x4L) != 0) {

            this.profileHeartBtn.setOnClickListener(mCallback1);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.gartavo.profile.ProfileFragmentUserViewModel viewModel = mViewModel;



        // The model is read once into a local, so a concurrent setViewModel cannot make it null
        // between the check and the call. With no model the tap is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onLikeButtonClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.liked
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
