/*
 * Binds a six-view list item (a LinearLayout root, a title TextView, a clickable FrameLayout, a
 * content TextView, an ImageView and a second TextView) to a ProfileListItemV2ViewModel. Changes
 * reach the views through the dirty-flag bits in mDirtyFlags. setViewModel and the onChange
 * handlers set bits and ask for a rebind, and executeBindings takes and clears the bits under the
 * lock, then re-reads only the view-model values whose bits are set. Nested observables sit in
 * local slots 0–2 and the view model in slot 3, so onFieldChange can route each notification to
 * its bit. Clicks on the frame and on the last TextView come back through
 * _internalCallbackOnClick, and both call onReadMoreClick.
 */
package com.gartavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ProfileViewListItemV2BindingImpl extends ProfileViewListItemV2Binding implements com.gartavo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback44;

    public ProfileViewListItemV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 6 bound views into an array indexed by view position; with no
        // included layouts and no id-only views, every entry of that array is one of the
        // mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProfileViewListItemV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local observable slots, matching slot ids 0–3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view's tag is cleared once it has been taken out of the bindings array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new com.gartavo.generated.callback.OnClickListener(this, 2);
        mCallback44 = new com.gartavo.generated.callback.OnClickListener(this, 1);
        // Starts from the init bit so the first executeBindings writes every view, including the
        // once-only click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x10 alone is enough because every mask tested in
                // executeBindings (0x1f, 0x1a, 0x19, 0x18, 0x1c, 0x10) contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted; any other id returns false, and a value of the wrong
        // type fails at the cast.
        if (12 == variableId) {
            setViewModel((com.gartavo.profile.ProfileListItemV2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gartavo.profile.ProfileListItemV2ViewModel ViewModel) {
        // Slot 3 tracks the new view model, so its whole-object notifications (field 0) land in
        // onChangeViewModel and set 0x8.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is inside every view-model mask, so a new view model refreshes title, content,
            // max lines and read-more state; only the 0x10-only click listener is left alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; returning true means a bit
        // was set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentMaxLinesCount((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelShowMoreListener((com.gartavo.profile.ProfileListItemV2ViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelReadMoreVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((com.gartavo.profile.ProfileListItemV2ViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentMaxLinesCount(androidx.databinding.ObservableInt ViewModelContentMaxLinesCount, int fieldId) {
        // Only fieldId 0 marks the value dirty; any other property id returns false and changes
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowMoreListener(com.gartavo.profile.ProfileListItemV2ViewModel ViewModelShowMoreListener, int fieldId) {
        // The show-more slot holds a ProfileListItemV2ViewModel, and a change sets 0x2, which
        // re-runs setExpandableText with the current content.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReadMoreVisible(androidx.databinding.ObservableBoolean ViewModelReadMoreVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.gartavo.profile.ProfileListItemV2ViewModel ViewModel, int fieldId) {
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
        int viewModelContentMaxLinesCountGet = 0;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelContent = null;
        boolean viewModelReadMoreVisibleGet = false;
        com.gartavo.profile.ProfileListItemV2ViewModel viewModelShowMoreListener = null;
        androidx.databinding.ObservableInt viewModelContentMaxLinesCount = null;
        androidx.databinding.ObservableBoolean viewModelReadMoreVisible = null;

        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives mid-pass sets fresh
            // bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gartavo.profile.ProfileListItemV2ViewModel viewModel = mViewModel;
        // 0x1f is the union of all five bits, so any dirty bit enters the read phase.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1a = 0x10 | 0x8 | 0x2; for example, a listener change alone (0x2) re-reads both
            // content and the listener.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.getContent();
                        // read viewModel.showMoreListener
                        viewModelShowMoreListener = viewModel.getShowMoreListener();
                    }
                    // Re-registering slot 1 moves observation to the current listener, or to none
                    // when the view model is null.
                    updateRegistration(1, viewModelShowMoreListener);
            }
            // 0x19 = init, new view model, or a max-lines change (0x1).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentMaxLinesCount
                        viewModelContentMaxLinesCount = viewModel.getContentMaxLinesCount();
                    }
                    updateRegistration(0, viewModelContentMaxLinesCount);


                    // With no observable the count stays 0, and that 0 is what setMaxLines
                    // receives.
                    if (viewModelContentMaxLinesCount != null) {
                        // read viewModel.contentMaxLinesCount.get()
                        viewModelContentMaxLinesCountGet = viewModelContentMaxLinesCount.get();
                    }
            }
            // Title has no observable slot, so it is re-read only on init or a view-model change
            // (0x18).
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            // 0x1c = init, new view model, or a read-more change (0x4); the value stays false when
            // there is nothing to read.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.readMoreVisible
                        viewModelReadMoreVisible = viewModel.getReadMoreVisible();
                    }
                    updateRegistration(2, viewModelReadMoreVisible);


                    if (viewModelReadMoreVisible != null) {
                        // read viewModel.readMoreVisible.get()
                        viewModelReadMoreVisibleGet = viewModelReadMoreVisible.get();
                    }
            }
        }
        // Each write uses the same mask as its read, so a view only receives values fetched in
        // this same pass.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The frame is clickable only while read-more is visible, and the same boolean drives
            // the visibility of the image and the last TextView.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView2, mCallback44, viewModelReadMoreVisibleGet);
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView4, viewModelReadMoreVisibleGet);
            com.gartavo.widget.utils.BindingAdapters.setTargetViewVisible(this.mboundView5, viewModelReadMoreVisibleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // For example, a contentMaxLinesCount holding 3 limits the content text to 3 lines.
            this.mboundView3.setMaxLines(viewModelContentMaxLinesCountGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Content and the show-more listener are always passed together, because both come
            // from the 0x1a read.
            com.gartavo.widget.utils.BindingAdapters.setExpandableText(this.mboundView3, viewModelContent, viewModelShowMoreListener);
        }
        // The listener object never changes, so it is attached only on the init pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView5.setOnClickListener(mCallback45);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.gartavo.profile.ProfileListItemV2ViewModel viewModel = mViewModel;



        // Case 2 is mboundView5 and case 1 is mboundView2, and both do the same thing; a null view
        // model or any other sourceId does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onReadMoreClick();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onReadMoreClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contentMaxLinesCount
        flag 1 (0x2L): viewModel.showMoreListener
        flag 2 (0x4L): viewModel.readMoreVisible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
